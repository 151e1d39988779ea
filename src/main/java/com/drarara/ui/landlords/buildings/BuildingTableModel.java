/*
 * Table data for the building tab. loadData sorts the associations by name in place, then builds
 * one six-string row per association in the column order that getColumnNames gives.
 * configureColumns gives column 0 (status) the delete-icon renderer at most 10 pixels wide and
 * column 5 (percentage) an aligned renderer.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.Association;
import com.drarara.ui.components.common.renderers.AlignedCellRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableColumn;

public class BuildingTableModel extends TabbedDataComponent {
  private DeleteIconRenderer selectRenderer = new DeleteIconRenderer();
  private AlignedCellRenderer percentRenderer = new AlignedCellRenderer();

  private Vector associations = new Vector();

  public BuildingTableModel(TabbedTableComponent parentA) {
    super(parentA);
  }

  public void setAssociations(Vector associationsA) {
    associations = associationsA;
  }

  public Vector getAssociations() {
    return associations;
  }

  public Object[][] loadData() {
    // Sorting the held Vector itself keeps row i and element i in step, which
    // BuildingTablePanel.onView relies on; for example "Oak" then "Elm" becomes "Elm" at row 0 and
    // "Oak" at row 1.
    sortByName();
    String[][] data = new String[associations.size()][];
    for (int x = 0; x < associations.size(); x++) {
      Association building = (Association) associations.elementAt(x);
      data[x] = new String[]{
          building.getStatus(),
          building.getName(),
          building.getAddress(),
          building.getCity(),
          building.getCounty(),
          building.getAmountText()
      };

    }
    return data;

  }

  public void configureColumns() {
    TableColumn statusColumn = getColumnModel().getColumn(0);
    statusColumn.setCellRenderer(selectRenderer);
    statusColumn.setMaxWidth(10);
    TableColumn amountColumn = getColumnModel().getColumn(5);
    amountColumn.setCellRenderer(percentRenderer);
  }

  public Object[] getColumnNames() {
    return new String[]{" ", "Name", "Address", "City", "Building Type", "% Owned"};
  }

  private Comparator nameComparator = new Comparator() {

    // Plain String.compareTo, so ordering is case-sensitive and every name must be non-null.
    public int compare(Object o1, Object o2) {
      Association first = (Association) o1;
      Association second = (Association) o2;
      return first.getName().compareTo(second.getName());
    }
  };

  public void sortByName() {
    Collections.sort(associations,nameComparator);
  }
}
