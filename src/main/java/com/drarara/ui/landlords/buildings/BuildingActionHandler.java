/*
 * Edits building associations on the entry side of a tabbed panel. createContent builds the
 * BuildingDetailPanel that setContext, commitFields, showAssociation and the three button handlers
 * all work through, so it must run before any of them. onNew and onDelete ask the user through
 * BuildingAssociationDialog2 or WarningDialog, then change the associations Vector that
 * setAssociations may share with the caller.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.AssociationRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.landlords.dialogs.BuildingAssociationDialog2;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Entry-side handler showing one association in BuildingDetailPanel.
 */
public final class BuildingActionHandler extends TabbedEntryPanel {
  /**
   * Assigned in createContent. setContext and every field method dereference it.
   */
  private BuildingDetailPanel detailPanel;
  private BuildingAssociationDialog2 dialog = new BuildingAssociationDialog2();
  /**
   * Starts as a private empty Vector; records added by onNew go here until setAssociations
   * replaces it with the caller's Vector.
   */
  private Vector associations = new Vector();
  /**
   * Stays -1 until setAssociations runs, and is passed unchanged to the dialog as the landlord
   * row.
   */
  private int selectedIndex = -1;

  public BuildingActionHandler(BuildingTabbedComponent workArea, CardPanel context) {
    super(workArea, context);
  }

  @Override
  public final void resetFields() {
  }

  @Override
  public final void setContext(CardPanel newContext) {
    super.setContext(newContext);
    // The superclass takes the new context first, then the detail panel is given the same one.
    detailPanel.setEntryContext(newContext);
  }

  @Override
  public final void commitFields() {
    detailPanel.initBuilder();
  }

  @Override
  public final String getNewButtonKey() {
    return "tabbedPanel/addTabbedButton";
  }

  @Override
  public final String getDeleteButtonKey() {
    return "tabbedPanel/removeTabbedButton";
  }

  public final void showAssociation(AssociationRecord association) {
    detailPanel.addCategory(association);
  }

  @Override
  public final JPanel createContent() {
    detailPanel = new BuildingDetailPanel(getContext());
    return detailPanel;
  }

  @Override
  public final void onNew() {
    // The row and the current list are given to the dialog before show, so it works against the
    // associations held here.
    dialog.setLandlordRow(selectedIndex);
    dialog.setAssociations(associations);
    dialog.show();

    // 2 means the dialog was cancelled
    if(dialog.getResult() == 2) {
      return;
    }

    AssociationRecord association = new AssociationRecord(dialog.getSelectedBuilding());
    association.setAmountText(dialog.getPercentageText());
    // Adding to the Vector makes the record visible to any holder of the same Vector, and
    // addCategory shows it in the detail panel.
    associations.add(association);
    detailPanel.addCategory(association);
    getTabbedPanel().getContext().refresh();
  }

  @Override
  public final void onList(ActionEvent actionEvent) {
    // The wait cursor covers both reading the fields and the superclass switch to the list view.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    AssociationRecord association = detailPanel.readFields();

    // A blank record is taken out of the Vector before the list is shown. Vector.remove drops only
    // the first equal element.
    if(association.isBlank()) {
      associations.remove(association);
    }

    super.onList(actionEvent);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onDelete(ActionEvent actionEvent) {
    int choice =  WarningDialog.showWarning("Are you sure you want to remove this association ?");

    // 1 means the user declined
    if(choice == 1) {
      return;
    }

    // readFields returns the record held in the shared Vector, so the "delete" mark is visible to
    // the table. The record itself is not removed.
    AssociationRecord association = detailPanel.readFields();
    // The mark is set before super.onDelete runs.
    association.setState("delete");
    super.onDelete(actionEvent);
  }

  /**
   * Holds the caller's Vector by reference, matching the controller.
   */
  public final void setAssociations(Vector associations, int landlordRow) {
    // The Vector and the landlord row are replaced together.
    this.associations = associations;
    this.selectedIndex = landlordRow;
  }

  private Vector getAssociations() {
    return associations;
  }
}
