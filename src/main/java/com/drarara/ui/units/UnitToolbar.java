/*
 * Toolbar for the unit screen that drives a UnitWorkArea and adds one extra button for opening a
 * unit's building. setupButtons must run before setButtonVisible, because that method uses the
 * button it creates. The building handler must be set before the button is pressed. New entries
 * are refused while buildingAvailable is false. Opening an entry and returning to the list both
 * pass the work area's selected building across the card change, so the same building stays
 * selected. Saving and the save check are delegated to the work area.
 */
package com.drarara.ui.units;

import com.drarara.data.Building;
import com.drarara.ui.WorkareaPanel;
import com.drarara.ui.components.CrudPanel;
import com.drarara.ui.components.dialogs.MessageBox;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

public final class UnitToolbar extends CrudPanel {
  private UnitWorkArea workArea;
  /**
   * Defaults to true, so new units are allowed until a caller reports that no multi-unit building
   * exists.
   */
  private boolean buildingAvailable = true;

  protected static final String LIST_LABEL = "Unit List";
  protected static final String ENTRY_LABEL = "Unit Entry";

  private JButton buildingButton;
  private WorkareaPanel buildingHandler;

  public UnitToolbar(UnitWorkArea workArea) {
    this.workArea = workArea;
    setTitle(LIST_LABEL);
  }

  @Override
  public final void setupButtons(Vector usrButtons) {
    // The button starts hidden and is shown only on the entry card by onNew; onList hides it
    // again.
    buildingButton = new JButton("building");
    setButtonVisible(false);
    usrButtons.add(buildingButton);
    ActionListener listener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Object eventTarget = e.getSource();
        if (eventTarget == buildingButton) {
          openBuilding();

        }
      }
    };
    buildingButton.addActionListener(listener);
  }

  public final void setButtonVisible(boolean visible) {
    buildingButton.setVisible(visible);
  }

  /**
   * Shows the building selected in the work area through the handler set by setBuildingHandler.
   */
  final void openBuilding() {
    buildingHandler.showBuilding(workArea.getSelectedBuilding());
  }

  public final void setBuildingHandler(WorkareaPanel buildingHandler) {
    this.buildingHandler = buildingHandler;
  }

  @Override
  public final boolean saveRecord() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Unlike the to-do toolbar, the work area's own result is returned, so a failed save can be
    // reported to the caller.
    boolean saved = workArea.saveEntry();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return saved;
  }

  public final void setBuildingAvailable(boolean available) {
    buildingAvailable = available;
  }

  public final boolean isBuildingAvailable() {
    return buildingAvailable;
  }

  @Override
  public final boolean canSave() {
    return workArea.isEntryValid();
  }

  @Override
  public final void onNew(ActionEvent evt) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    if (!buildingAvailable) {
      // The cursor is restored before the early return, otherwise the wait cursor would stay after
      // the refusal.
      MessageBox.showTitledMessage(
          "Before you can create a new unit at least one multi-unit building must exist",
          "Error creating new unit");
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    }
    super.onNew(evt);
    // The building is read while the list is still current, then given to the entry after the card
    // changes.
    Building buildingForEntry = workArea.getSelectedBuilding();
    workArea.navigateTo(UnitWorkArea.ENTRY_PANEL_KEY);
    workArea.setEntryBuilding(buildingForEntry);

    leaveEditMode();
    setButtonVisible(true);
    setTitle(ENTRY_LABEL);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onEdit() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // The base edit handling runs only when the work area reports that the selected unit was
    // shown.
    if (workArea.viewSelectedUnit()) {
      super.onEdit();
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onList() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    super.onList();
    // The selected building is saved before switching to the list card and selected again
    // afterwards, so the list stays on the same building.
    Building center = workArea.getSelectedBuilding();
    workArea.navigateTo(UnitWorkArea.LIST_PANEL_KEY);
    workArea.selectBuilding(center);
    setButtonVisible(false);

    leaveEditMode();

    enterListMode();
    setTitle(LIST_LABEL);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onPrint(ActionEvent e) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    super.onPrint(e);
    workArea.printReport();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

}
