/*
 * Tabbed container that pairs a BuildingTabbedController table with a BuildingActionHandler entry
 * panel, both built by the factory methods createTablePanel and createDataPanel. setAssociations
 * hands the same association Vector and landlord row to both of them. showData passes a chosen
 * record on to the handler. The controller is built with the handler, so createDataPanel must run
 * before createTablePanel.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.Record;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

public final class BuildingTabbedComponent extends TabbedContainerPanel {
  private BuildingActionHandler actionHandler;
  private BuildingTabbedController tabbedController;
  private Vector associations;
  private int selectedIndex = -1;

  public BuildingTabbedComponent(CardPanel context) {
    super(context);
    // actionHandler is set only by createDataPanel, so it must already exist once super returns.
    actionHandler.setContext(context);
  }

  @Override
  public final void setData(Record data) {
    // Record data is always refused here; association data arrives through setAssociations or
    // showData instead.
    throw new BaseRuntimeException("2511030517pm");
  }

  @Override
  public final void showData(Object data) {
    super.showData(data);
    // data must be an AssociationRecord, otherwise the cast throws.
    actionHandler.showAssociation((AssociationRecord) data);
  }

  public final void showAssociations(Vector associations, int row) {
    setAssociations(associations, row, true);
  }

  public final void setAssociations(Vector associations, int row, boolean forceShow) {
    selectedIndex = row;
    tabbedController.setAssociations(associations, row);
    actionHandler.setAssociations(associations, row);

    if(forceShow) {
      // showAssociations always passes true, so it also brings the table into view.
      showTable();
    }
  }

  private void setAssociationArray(AssociationRecord[] associations) {
    // A null array becomes an empty Vector. Otherwise the elements are copied into a new Vector in
    // order, and the stored selectedIndex is reused as the row.
    if(associations == null) {
      showAssociations(new Vector(), selectedIndex);
    }
    else {
      Vector associationVec = new Vector();

      for(int i = 0; i < associations.length; i++) {
        associationVec.add(associations[i]);
      }

      showAssociations(associationVec, selectedIndex);
    }
  }

  @Override
  public final TabbedEntryPanel createDataPanel() {
    actionHandler = new BuildingActionHandler(this, getContext());
    return actionHandler;
  }

  @Override
  public final TabbedTablePanel createTablePanel() {
    tabbedController = new BuildingTabbedController(actionHandler, this);
    return tabbedController;
  }

  private void setActionHandler(BuildingActionHandler actionHandler) {
    this.actionHandler = actionHandler;
  }

  private void setTabbedController(BuildingTabbedController tabbedController) {
    this.tabbedController = tabbedController;
  }
}
