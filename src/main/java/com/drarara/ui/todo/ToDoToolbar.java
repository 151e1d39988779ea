package com.drarara.ui.todo;

import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class ToDoToolbar extends CrudPanel {

  private ToDoWorkArea workArea;

  protected static final String LIST_LABEL = "To Do List";
  protected static final String ENTRY_LABEL = "To Do Entry";

  public ToDoToolbar(ToDoWorkArea workArea) {
    super();
    this.workArea = workArea;
    setTitle(LIST_LABEL);
  }

  @Override
  public final boolean saveRecord() {
    // The wait cursor covers only the save call; the result returned does not depend on it.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Always reports success, because saveEntry logs a AccessException instead of passing it on.
    workArea.saveEntry();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return true;
  }

  @Override
  public final void onNew(ActionEvent evt) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    super.onNew(evt);
    // The entry card is shown first, and the form on it is then cleared for a fresh task.
    workArea.navigateTo(ToDoWorkArea.ENTRY_CARD);
    workArea.newEntry();
    leaveEditMode();
    setTitle(ENTRY_LABEL);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onList() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    super.onList();
    workArea.navigateTo(ToDoWorkArea.LIST_CARD);
    leaveEditMode();
    setTitle(LIST_LABEL);
    // List mode is entered after edit mode is left, so the toolbar ends in its list state.
    enterListMode();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onEdit() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // The base edit handling runs only when the work area reports that a selected entry was shown;
    // otherwise only the cursor changes.
    if (workArea.viewSelectedEntry()) {
    super.onEdit();
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  @Override
  public final void onPrint(ActionEvent evt) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    super.onPrint(evt);
    workArea.printReport();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

}
