/*
 * Table tab listing a landlord's building associations with add, view and remove buttons. The
 * buildings Vector is shared by reference with the table model and, through BuildingTabbedPanel,
 * with the data tab. Adding appends a dialog-chosen association; viewing maps the selected row to
 * its Vector element and opens it in the data tab. Removing marks the selected associations with
 * status "delete" instead of taking them out. After an add or a remove, the table and the tabbed
 * panel's handler are refreshed.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.Association;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.ui.landlords.dialogs.BuildingAssociationDialog;

import java.util.Vector;

import javax.swing.ListSelectionModel;

public class BuildingTablePanel extends TabbedTableComponent {

  private BuildingAssociationDialog addDialog = new BuildingAssociationDialog();

  private BuildingDataTab dataPanel;
  private BuildingTableModel tableModel;
  private BuildingTabbedPanel tabbedPanel;

  private int selectedRow = -1;
  private Vector buildings = new Vector();


  public BuildingTablePanel(BuildingDataTab dataPanelA, BuildingTabbedPanel tabbedPanelA) {
    tabbedPanel = tabbedPanelA;
    dataPanel = dataPanelA;
    // Multiple selection lets one remove action mark several rows.
    createTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  }

  public void setSelectedRow(int selectedRowA) {
    selectedRow = selectedRowA;
  }

  public TabbedDataComponent createDataView() {
    tableModel = new BuildingTableModel(this);
    tableModel.setData(getData());
    return tableModel;
  }

  public Vector getBuildings(){
    return buildings;
  }

  /**
   * Keeps the caller's Vector and passes it to the model, so later additions appear in the table
   * after a refresh.
   */
  public void setBuildings(Vector buildingsA, int selectedRowA) {
    selectedRow = selectedRowA;
    buildings = buildingsA;
    tableModel.setAssociations(buildings);
  }

  public boolean hasNewButton() {
    return true;
  }

  public boolean hasDeleteButton() {
    return true;
  }

  public String getNewButtonKey() {
    return "tabbedPanel/addTabbedButton";
  }

  public String getViewButtonKey() {
    return "tabbedPanel/viewTabbedButton";
  }

  public String getDeleteButtonKey() {
    return "tabbedPanel/removeTabbedButton";
  }

  public void onView() {
    int row = tableModel.getSelectedRow();
    if(row < 0) {
      MessageDialogs.showErrorDialog("You must first select which building to view",
                                     "No Building Selected");
      return;
    }
    // The row index equals the Vector index because loading the model sorts this same Vector.
    Association building = (Association) getBuildings().elementAt(row);
    tabbedPanel.showData(building);
  }

 public void onNew() {
   addDialog.setSelectedIndex(selectedRow);
   addDialog.setAssociations(buildings);
   addDialog.show();
   // 2 is the dialog's cancel result
   if(addDialog.getResult() == 2) return;
   // The dialog received the current list and selected row; the new association copies the chosen
   // building and takes the entered percentage.
   Association newBuilding = new Association(addDialog.getSelectedBuilding());
   newBuilding.setAmount(addDialog.getPercentage());
   buildings.add(newBuilding);
   tableModel.refresh();
   tabbedPanel.getHandler().refresh();
 }

 public void onDelete() {
   if(tableModel.getSelectedRowCount() <= 0) {
     MessageDialogs.showErrorDialog("You must first select which item to remove","No Item Selected");
     return;
   }
   // The prompt is singular for one row and plural otherwise; answer 1 cancels.
   if(WarningDialog.showWarning(tableModel.getSelectedRowCount() == 1 ?
       "Are you sure you want to delete this association ?"
      :"Are you sure you want to delete these associations ?")
      ==
      1)return;

   int[] selected = tableModel.getSelectedRows();
   // Associations stay in the Vector with only their status changed, so selecting rows 0 and 2 of
   // three marks two and still shows three rows.
   for(int x=0; x < selected.length; x++) {
     ((Association) getBuildings().elementAt(selected[x])).setStatus("delete");
     tableModel.setData(getData());
   }
   tableModel.refresh();
   tabbedPanel.getHandler().refresh();
 }

}
