/*
 * Header panel of the landlord work area that turns the shared CRUD buttons into work-area calls.
 * Each action shows the wait cursor, calls the base handler and the LandlordWorkArea, then
 * restores the default cursor. The title switches between the list and entry labels to match the
 * card now shown.
 */
package com.drarara.ui.landlords;

import com.drarara.ui.components.CrudPanel;
import com.drarara.ui.landlords.dialogs.LandlordTypeDialog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class LandlordListPanel extends CrudPanel {
	
  protected  final static String LIST_LABEL = "Landlord List";
  protected  final static String ENTRY_LABEL = "Landlord Entry";

	private LandlordWorkArea workArea;

  public LandlordListPanel(LandlordWorkArea workAreaA) {
    workArea = workAreaA;
    setTitle(LIST_LABEL);
  }

	/**
	 * Returns the work area's save result, which is false when the editor's save fails or when a
	 * database access error is caught there.
	 */
	public boolean saveRecord() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    boolean result = workArea.save();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return result;
  }

  public void onNew(ActionEvent e) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    LandlordTypeDialog dialog = new LandlordTypeDialog();
    dialog.show();
    // 2 is the dialog's cancel result
    if(dialog.getResult() == 2) {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      dialog.dispose();
      return;
    }
    // The company-or-person choice is read before the dialog is disposed, then passed on to the
    // editor reset.
    boolean isCompanySelected = dialog.isCompanySelected();
    dialog.dispose();

    // The entry card is shown before the editor is reset for the chosen kind, and edit mode is
    // left only after that reset.
    super.onNew(null);
    workArea.navigateTo(LandlordWorkArea.ENTRY_KEY);
    workArea.newLandlord(isCompanySelected);
    leaveEditMode();
    setTitle(ENTRY_LABEL);

    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

	public void onEdit() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // The base edit state is entered only when the work area agrees, which it refuses while the
    // editor card is already showing.
    if(workArea.viewSelectedLandlord())
      super.onEdit();

    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

	public void onList() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    super.onList();
    workArea.navigateTo(LandlordWorkArea.LIST_KEY);
    leaveEditMode();
    enterListMode();
    setTitle(LIST_LABEL);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public void onPrint(ActionEvent e) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    super.onPrint(e);
    workArea.printReport();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
