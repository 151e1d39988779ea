/*
 * Toolbar for the landlord workarea that turns new, edit, list, print and save actions into calls
 * on its LandlordWorkarea, which switches cards and handles the record. Each action shows the wait
 * cursor while it runs and then restores the default cursor. The title moves between the list and
 * entry titles as the card changes.
 */
package com.drarara.ui.landlords;

import com.drarara.ui.components.CrudPanel;
import com.drarara.ui.landlords.dialogs.LandlordTypeDialog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class LandlordToolbar extends CrudPanel {
  private LandlordWorkarea workarea;
  /**
   * LandlordWorkarea reads both titles too, so the toolbar and the workarea set the same strings.
   */
  protected static final String LIST_TITLE = "Landlord List";
  protected static final String ENTRY_TITLE = "Landlord Entry";

  public LandlordToolbar(LandlordWorkarea workarea) {
    this.workarea = workarea;
    setTitle(LIST_TITLE);
  }

  @Override
  public final boolean saveRecord() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // The result is whatever LandlordWorkarea.saveEntry returns, and that call already turns an
    // AccessException into false.
    boolean success = workarea.saveEntry();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return success;
  }

  @Override
  public final void onNew(ActionEvent actionEvent) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    LandlordTypeDialog typeDialog = new LandlordTypeDialog();
    typeDialog.setVisible(true);

    // 2 means the dialog was cancelled
    if(typeDialog.getResult() == 2) {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      typeDialog.dispose();
      return;
    }

    // The company or person choice is read before the dialog is disposed.
    boolean isCompany = typeDialog.isCompanySelected();
    typeDialog.dispose();

    // Order matters: reset the panel, switch to the entry card, then set up the new record.
    // newLandlord also sets the entry title.
    super.onNew(null);
    workarea.navigateTo(LandlordWorkarea.ENTRY_KEY);
    workarea.newLandlord(isCompany);
    leaveEditMode();

    setTitle(ENTRY_TITLE);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

   @Override
   public final void onEdit() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // viewSelectedLandlord returns false when the entry card is already showing or when
    // openSelected returns false, so edit mode starts only after a record has been opened.
    if(workarea.viewSelectedLandlord()) {
      super.onEdit();
    }

    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onList() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    super.onList();
    workarea.navigateTo(LandlordWorkarea.LIST_KEY);
    leaveEditMode();
    enterListMode();
    setTitle(LIST_TITLE);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onPrint(ActionEvent actionEvent) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    super.onPrint(actionEvent);
    // printReport picks the entry or list report from the current card and throws for any other
    // card.
    workarea.printReport();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
