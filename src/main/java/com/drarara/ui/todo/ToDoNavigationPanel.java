package com.drarara.ui.todo;

import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * <p>Title: ToDoNavigationPanel</p>
 *
 * <p>Description: This extends the
 * CrudPanel class to provide a Panel
 * that handles the save, new, list, edit
 * and print actions of the to do work area</p>
 *
 */
public class ToDoNavigationPanel extends CrudPanel {
    private ToDoWorkArea owner;

    protected static final String LIST_TITLE = "To Do List";

    protected static final String ENTRY_TITLE = "To Do Entry";

    /**
     * Starts with the list title to match the list card the work area shows first.
     */
    public ToDoNavigationPanel(ToDoWorkArea owner) {
        this.owner = owner;
        setTitle(LIST_TITLE);
    }

    /**
     * Each action shows the wait cursor while the owner does the work.
     */
    public boolean saveRecord() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        owner.save();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return true;
    }

    /**
     * Switches to the entry card and starts a blank entry. Edit mode is left for the new blank
     * form.
     */
    public void onNew(ActionEvent ae) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onNew(ae);
        owner.navigateTo(ToDoWorkArea.ENTRY_CARD);
        owner.newEntry();
        leaveEditMode();
        setTitle(ENTRY_TITLE);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onList() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onList();
        owner.navigateTo(ToDoWorkArea.LIST_CARD);
        leaveEditMode();
        setTitle(LIST_TITLE);
        enterListMode();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * super.onEdit runs only when owner.viewSelectedEntry succeeds, so a refused switch leaves this panel's
     * state unchanged.
     */
    public void onEdit() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (owner.viewSelectedEntry()) {
            super.onEdit();
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onPrint(ActionEvent ae) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onPrint(ae);
        owner.printCurrent();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
