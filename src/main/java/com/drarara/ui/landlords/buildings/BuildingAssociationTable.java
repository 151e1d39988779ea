/*
 * Supplies a tabbed table with one row per association in building-name order. getRowData sorts
 * the held vector in place, then copies six string fields from each record. configureColumns gives
 * the first column a delete-icon renderer and the last column an alignment renderer.
 * setAssociations swaps the held vector, so the next getRowData call reads the newly set list.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.AssociationRecord;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * Table of building associations for one landlord. The Vector is shared by reference with the
 * controller and action handler, so their additions show here.
 */
public final class BuildingAssociationTable extends TabbedTableSource {
  private DeleteIconRenderer iconRenderer = new DeleteIconRenderer();
  private ColumnAlignmentRenderer percentRenderer = new ColumnAlignmentRenderer();
  private Vector associations = new Vector();
  /**
   * Orders rows by building name. A null name throws NullPointerException.
   */
  private Comparator associationComparator = new Comparator() {
    public int compare(Object obj1, Object obj2) {
      AssociationRecord assoc1 = (AssociationRecord) obj1;
      AssociationRecord assoc2 = (AssociationRecord) obj2;

      return assoc1.getBuildingName().compareTo(assoc2.getBuildingName());
    }
  };

  /**
   * configureColumns addresses these by index, so " " must stay at 0 and "% Owned" at 5.
   */
  public static final String[] COLUMN_NAMES = {" ", "Name", "Address", "City", "Building Type", "% Owned"};

  public BuildingAssociationTable(TabbedTablePanel tablePanel) {
    super(tablePanel, "2612050307pm");
  }

  public final void setAssociations(Vector associations) {
    this.associations = associations;
  }

  private Vector getAssociations() {
    return associations;
  }

  @Override
  public final Object[][] getRowData() {
    // Sorting first makes row i match associations.elementAt(i). Because the sort is in place, it
    // also reorders the vector the controller holds.
    sortAssociations();
    // An empty vector yields a zero-length array and no rows.
    String[][] data = new String[associations.size()][];

    for(int i = 0; i < associations.size(); i++ ) {
      AssociationRecord assoc = (AssociationRecord) associations.elementAt(i);

      // Column order must match COLUMN_NAMES. Column 0 holds the status and column 4 the building
      // key.
      data[i] = new String[] {assoc.getStatus(),assoc.getBuildingName(), assoc.getAddress(), assoc.getCity(), assoc.getBuildingKey(), assoc.getAmountText()};
    }
    return data;
  }

  @Override
  public final void configureColumns() {
    TableColumn iconColumn = getTable().getColumnModel().getColumn(0);
    iconColumn.setCellRenderer(iconRenderer);
    // Capped at 10 pixels wide so the status column stays narrow.
    iconColumn.setMaxWidth(10);
    // Index 5 is the "% Owned" column, filled from getAmountText.
    TableColumn percentColumn = getTable().getColumnModel().getColumn(5);
    percentColumn.setCellRenderer(percentRenderer);
  }

  @Override
  public final Object[] getColumnNames() {
    return COLUMN_NAMES;
  }

  private void sortAssociations() {
    Collections.sort(associations, associationComparator);
  }
}
