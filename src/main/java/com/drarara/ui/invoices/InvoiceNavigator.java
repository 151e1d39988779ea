/*
 * Header controls for the invoice screen. Each action forwards to the shared InvoiceWorkArea and
 * updates the header title and the list, edit or view mode as needed. Every handler shows a wait
 * cursor while it runs and restores the default cursor afterwards.
 */
package com.drarara.ui.invoices;

import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class InvoiceNavigator extends CrudPanel {

    private InvoiceWorkArea workArea;

    public InvoiceNavigator(InvoiceWorkArea workArea) {
        this.workArea = workArea;
        setTitle(LIST_TITLE);
    }

    /**
     * Delegates to the work area, which reports database errors itself, so this always returns
     * true.
     */
    public boolean saveRecord() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        workArea.saveEntry();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return true;
    }

    /**
     * The card is switched before the entry is reset, and the edit mode is left after the
     * title is set.
     */
    public void onNew(ActionEvent ae) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onNew(ae);
        workArea.navigateTo(InvoiceWorkArea.ENTRY_KEY);
        workArea.showNewEntry();
        this.setTitle(ENTRY_TITLE);
        leaveEditMode();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onEdit() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The superclass onEdit runs only when the work area opened the selected invoice.
        if (workArea.viewSelectedInvoice()) {
            super.onEdit();
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Runs the superclass handling first, then shows the list card, then leaves edit mode before
     * entering list mode, and sets the list title last.
     */
    public void onList() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onList();
        workArea.navigateTo(InvoiceWorkArea.LIST_KEY);
        leaveEditMode();
        enterListMode();
        this.setTitle(LIST_TITLE);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The work area picks the report from whichever card is current.
     */
    public void onPrint(ActionEvent ae) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onPrint(ae);
        workArea.printReport();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    protected static final String LIST_TITLE  = "Invoice List";

    protected static final String ENTRY_TITLE = "Invoice Entry";
}
