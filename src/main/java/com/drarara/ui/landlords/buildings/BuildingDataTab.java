/*
 * Data tab of the building tabbed panel, showing one association in a BuildingDataPanel. It shares
 * the buildings Vector and selected row handed down by BuildingTabbedPanel. onNew appends a
 * dialog-chosen association and shows it. onList writes the form back and drops a blank entry
 * before returning to the table. onDelete marks the shown association with status "delete" before
 * the base class handles the rest.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.Association;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class BuildingDataTab extends TabbedButtonPanel {

  private BuildingDataPanel buildingPanel;
  private com.drarara.ui.landlords.dialogs.BuildingAssociationDialog addDialog = new com.drarara.ui.landlords.dialogs.BuildingAssociationDialog();
  /**
   * Same Vector object the table tab holds once setBuildings has run, so additions here show up
   * there.
   */
  private Vector buildings = new Vector();
  private int selectedRow = -1;


  public BuildingDataTab(BuildingTabbedPanel componentA, CardPanel cardPanelA) {
    super(componentA, cardPanelA);
  }

  public void populate(Object dataA) {

  }

  public void setHandler(CardPanel handlerA) {
    super.setHandler(handlerA);
    buildingPanel.setWorkArea(handlerA);
  }


  /**
   * The returned value is discarded; the call is kept for its side effect of copying the form text
   * into the held association.
   */
  public void refresh() {
    buildingPanel.getBuilding();
  }

  public String newButtonText() {
    return "tabbedPanel/addTabbedButton";
  }

  public String deleteButtonText() {
    return "tabbedPanel/removeTabbedButton";
  }

  public void setBuilding(Association buildingA) {
    buildingPanel.setBuilding(buildingA);
  }

  public JPanel buildContent() {
    buildingPanel = new BuildingDataPanel(getHandler());
    return buildingPanel;
  }

  public void onNew(ActionEvent event) {
    addDialog.setSelectedIndex(selectedRow);
    addDialog.setAssociations(buildings);
    addDialog.show();
    // 2 is the dialog's cancel result
    if(addDialog.getResult() == 2) return;
    // Copies the dialog's chosen building into a new association and gives it the entered
    // percentage.
    Association newBuilding = new Association(addDialog.getSelectedBuilding());
    newBuilding.setAmount(addDialog.getPercentage());
    getBuildings().add(newBuilding);
    buildingPanel.setBuilding(newBuilding);
    getCardPanel().getHandler().refresh();
  }

  public void onList(ActionEvent event) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Collecting first means isBlank sees what is typed now rather than the values loaded earlier.
    Association newBuilding = buildingPanel.collectBuilding();
    // If the shown association is still blank, it is removed from the list before returning to the
    // table.
    if(newBuilding.isBlank())getBuildings().remove(newBuilding);
    super.onList(event);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public void onDelete(ActionEvent event) {
    // Answer 1 from the warning cancels the removal.
    if(WarningDialog.showWarning("Are you sure you want to remove this association ?")
                         ==
                         1)return;

    buildingPanel.collectBuilding().setStatus("delete");
    super.onDelete(event);
  }

  public void setBuildings(Vector buildingsA, int indexA) {
    buildings = buildingsA;
    selectedRow = indexA;
  }

  public Vector getBuildings() {
    return buildings;
  }

}
