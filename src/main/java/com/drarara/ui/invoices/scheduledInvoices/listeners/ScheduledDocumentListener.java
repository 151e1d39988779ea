/*
 * Enables saving on the scheduled-invoice data panel when text is inserted into or removed from a
 * watched document, unless the listener is in suppressed mode; setPanel can point it at another
 * panel.
 */
package com.drarara.ui.invoices.scheduledInvoices.listeners;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.drarara.ui.invoices.scheduledInvoices.ScheduledInvoiceDataPanel;

public class ScheduledDocumentListener implements DocumentListener {

    public static final int ACTIVE = 0;
    public static final int SUPPRESSED = 1;

    ScheduledInvoiceDataPanel panel;

    private int mode = ACTIVE;

    public ScheduledDocumentListener(ScheduledInvoiceDataPanel panel) {
        this.panel = panel;
    }

    /**
     * Any value other than SUPPRESSED behaves as active.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void changedUpdate(DocumentEvent e) {

        // Attribute-change notifications end in an unchecked exception instead of enabling save.
        throw new RuntimeException("Error, please call support");

    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        if (mode == SUPPRESSED)
            return;

        if (panel != null)
            panel.enableSave();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        if (mode == SUPPRESSED)
            return;

        panel.enableSave();
    }

    public void setPanel(ScheduledInvoiceDataPanel panel) {

        this.panel = panel;
    }
}
