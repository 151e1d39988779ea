/*
 * Turns a combo box selection change into a request to enable saving on the scheduled-invoice data
 * panel, unless the listener is in suppressed mode. It remembers the last non-null selection, so
 * picking the same item again does nothing.
 */
package com.drarara.ui.invoices.scheduledInvoices.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import com.drarara.ui.invoices.scheduledInvoices.ScheduledInvoiceDataPanel;

public class ScheduledComboBoxListener implements ActionListener {

    public static final int ACTIVE = 0;
    public static final int SUPPRESSED = 1;

    private ScheduledInvoiceDataPanel panel;
    private int mode = ACTIVE;
    /**
     * Updated even while suppressed, so an item selected in code under SUPPRESSED is not counted
     * later as a user change; null selections never update it.
     */
    private Object lastSelected;

    public ScheduledComboBoxListener(ScheduledInvoiceDataPanel panel) {
        this.panel = panel;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // The cast assumes the listener is only registered on a JComboBox.
        Object item = ((JComboBox) source).getSelectedItem();
        if (item == null)
            return;

        boolean same = item.equals(lastSelected);
        lastSelected = item;

        if (mode == SUPPRESSED)
            return;

        if (same == false && panel != null)
            panel.enableSave();
    }

    public void setPanel(ScheduledInvoiceDataPanel panel) {
        this.panel = panel;
    }
}
