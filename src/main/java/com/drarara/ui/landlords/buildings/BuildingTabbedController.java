/*
 * Table side of the building association tabs. It keeps the association Vector passed to
 * setAssociations, which BuildingTabbedComponent also passes to the action handler, so additions
 * made here land in the list both of them hold. Deleting does not remove records but sets their
 * state to "delete". After an add or a delete, the table is reloaded and refresh is called on the
 * tabbed component's context.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.AssociationRecord;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.landlords.dialogs.BuildingAssociationDialog2;

import java.util.Vector;

/**
 * Table-side controller for building associations. onView opens the selected record and onNew adds
 * a new one.
 */
public final class BuildingTabbedController extends TabbedTablePanel {
  /**
   * One dialog is reused for every onNew call, and the landlord row and current associations are
   * set on it before each show.
   */
  private BuildingAssociationDialog2 dialog = new BuildingAssociationDialog2();
  private BuildingActionHandler actionHandler;
  private BuildingAssociationTable tablePanel;
  private BuildingTabbedComponent workarea;
  /**
   * Landlord row from setAssociations, handed to the dialog in onNew.
   */
  private int selectedIndex = -1;
  private Vector associations = new Vector();

  public BuildingTabbedController(BuildingActionHandler actionHandler, BuildingTabbedComponent workarea) {
    super(null);

    this.workarea = workarea;
    getTableComponent().applySelectionMode(2);
  }

  private void setSelectedIndex(int index) {
    selectedIndex = index;
  }

  @Override
  public final TabbedTableSource createTable() {
    // tablePanel stays null until this runs, and both setAssociations and every action use it.
    tablePanel = new BuildingAssociationTable(this);
    tablePanel.setData(getData());
    return tablePanel;
  }

  private Vector getAssociations() {
    return associations;
  }

  public final void setAssociations(Vector associations, int landlordRowA) {
    selectedIndex = landlordRowA;
    // Keeps the caller's Vector itself rather than a copy.
    this.associations = associations;
    tablePanel.setAssociations(associations);
  }

  @Override
  public final boolean isAddEnabled() {
    return true;
  }

  @Override
  public final boolean isDeleteEnabled() {
    return true;
  }

  public final String getAddButtonKey() {
    return "tabbedPanel/addTabbedButton";
  }

  public final String getViewButtonKey() {
    return "tabbedPanel/viewTabbedButton";
  }

  public final String getRemoveButtonKey() {
    return "tabbedPanel/removeTabbedButton";
  }

  @Override
  public final void onView() {
    int selectedRow = tablePanel.getSelectedRow();

    // A negative row means nothing is selected; otherwise the row is used directly as an index
    // into associations.
    if(selectedRow >= 0) {
      AssociationRecord association = (AssociationRecord) associations.elementAt(selectedRow);
      workarea.showData(association);
    }
    else {
      MessageBox.showTitledMessage("You must first select which building to view", "No Building Selected");
    }
  }

  @Override
  public final void onNew() {
    dialog.setLandlordRow(selectedIndex);
    dialog.setAssociations(associations);
    dialog.show();

    // 2 means the dialog was cancelled
    if(dialog.getResult() == 2) {
      return;
    }

    // The new record is built from the chosen building and the entered percentage text, and it is
    // appended at the end.
    AssociationRecord association = new AssociationRecord(dialog.getSelectedBuilding());
    association.setAmountText(dialog.getPercentageText());
    associations.add(association);
    tablePanel.reloadData();
    workarea.getContext().refresh();
  }

  @Override
  public final void onDelete() {
    if(tablePanel.getSelectedRowCount() <= 0) {
      MessageBox.showTitledMessage("You must first select which item to remove", "No Item Selected");
      return;
    }

    String message = (tablePanel.getSelectedRowCount() == 1) ? "Are you sure you want to delete this association ?" : "Are you sure you want to delete these associations ?";
    int choice = WarningDialog.showWarning(message);

    // 1 means the user declined
    if(choice == 1) {
      return;
    }

    int[] selectedRows = tablePanel.getSelectedRows();

    // Mark each selected association for deletion
    for(int i = 0; i < selectedRows.length; i++) {
      AssociationRecord association = (AssociationRecord) associations.elementAt(selectedRows[i]);
      association.setState("delete");
      tablePanel.setData(getData());
    }

    tablePanel.reloadData();
    workarea.getContext().refresh();
  }
}
