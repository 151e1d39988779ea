/*
 * Drives the vendor screen's toolbar actions. Each handler shows a wait cursor, often lets the
 * CrudPanel base class handle the action first, then asks VendorWorkArea to switch cards, start an
 * entry, open the selected vendor, save or print. The handlers also set the title to the list or
 * entry text. Every handler uses the work area given to the constructor, so it must not be null.
 */
package com.drarara.ui.vendors;

import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class VendorActionPanel extends CrudPanel {

    /**
     * Titles switched by onNew and onList; the panel starts with the list title.
     */
    protected static final String listTitle = "Vendor List";
    protected static final String entryTitle = "Vendor Entry";

    private VendorWorkArea workArea;

    public VendorActionPanel(VendorWorkArea workArea) {
        super();
        this.workArea = workArea;
        setTitle(listTitle);
    }

    /**
     * Always returns true; VendorWorkArea.save reports database errors itself.
     */
    public boolean saveRecord() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        workArea.save();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return true;
    }

    public void onNew(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The base class runs first, then the entry card is shown and cleared for a new vendor.
        super.onNew(e);
        workArea.navigateTo(VendorWorkArea.entryKey);
        workArea.newEntry();
        setTitle(entryTitle);
        leaveEditMode();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onEdit() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The base onEdit runs only when viewSelectedVendor opened the selected vendor.
        if (workArea.viewSelectedVendor())
            super.onEdit();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onList() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onList();
        // The list card is shown only after the base class has handled the action, and edit mode
        // is left before list mode is entered.
        workArea.navigateTo(VendorWorkArea.listKey);
        leaveEditMode();
        enterListMode();
        setTitle(listTitle);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onPrint(ActionEvent e) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onPrint(e);
        workArea.printCurrent();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

}
