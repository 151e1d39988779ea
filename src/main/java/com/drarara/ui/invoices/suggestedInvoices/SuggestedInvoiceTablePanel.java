/*
 * List view for suggested invoices, built on SuggestedInvoiceTable. Its button keys map the
 * generic new action to accepting: onNew saves every selected header through InvoiceService, and
 * onDelete passes every selected header to InvoiceService.updateInvoice. Both then reload the
 * owning work area once. onView opens the selected header in the detail panel through the
 * controller. Each action shows an error dialog and stops when nothing is selected.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.resouces.InvoiceService;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.DebugLog;

public class SuggestedInvoiceTablePanel extends TabbedTableComponent {

    private SuggestedInvoiceDataPanel dataPanel;
    private SuggestedInvoiceTable table9;
    private SuggestedInvoicesPanel controller;
    /**
     * Set after construction through setOwner; onNew and onDelete reload it.
     */
    private InvoiceWorkArea owner;

    public SuggestedInvoiceTablePanel(SuggestedInvoiceDataPanel dataPanel, SuggestedInvoicesPanel controller) {

        this.controller = controller;
        this.dataPanel = dataPanel;

        createTable().setSelectionType(2);

    }

    @Override
    public String getDeleteButtonKey() {
        return "tabbedPanel/deleteTabbedButton";
    }

    @Override
    public String getNewButtonKey() {
        // The new-button slot carries the accept command, the same one the detail panel's accept
        // button uses.
        return "tabbedPanel/acceptTabbedButton";
    }

    @Override
    public String getViewButtonKey() {
        return "tabbedPanel/viewTabbedButton";
    }

    public FormLayout createLayout() {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }

    public void setOwner(InvoiceWorkArea owner) {
        this.owner = owner;
    }

    public TabbedDataComponent createDataView() {

        // Kept in a field so the action handlers below can read its selection.
        table9 = new SuggestedInvoiceTable(this);
        table9.setData(this.getData());
        return table9;
    }

    @Override
    public void onDelete() {

        if (table9.getSelectedRowCount() <= 0) {

            MessageDialogs.showErrorDialog("You must first select which item to delete", "No Item Selected");
            return;
        }

        try {

            int[] rows = table9.getSelectedRows();

            // Headers are handled one at a time; if one throws, earlier ones stay updated, the
            // rest are skipped and the owner is not reloaded.
            for (int i = 0; i < rows.length; i++) {
                InvoiceHeader invoice = table9.getInvoice(rows[i]);

                InvoiceService.updateInvoice(invoice);
            }

            owner.reload();

        } catch (AccessException e) {
            DebugLog.logException(e);

            MessageDialogs.showDatabaseError("Error deleting invoice");
        }
    }

    @Override
    public void onNew() {

        if (table9.getSelectedRowCount() <= 0) {

            MessageDialogs.showErrorDialog("You must first select which suggested invoice to accept", "No Suggested Invoice Selected");
            return;
        }

        try {

            int[] rows = table9.getSelectedRows();

            // Same on failure: rows already saved stay saved and the work area is not reloaded.
            for (int i = 0; i < rows.length; i++) {

                InvoiceHeader data = table9.getInvoice(rows[i]);
                InvoiceService.saveInvoice(data);
            }

            owner.reload();

        } catch (AccessException e) {

            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error accepting invoice");
        }
    }

    @Override
    public void onView() {

        // With several rows selected, only the first one is opened.
        if (table9.getSelectedRow() < 0) {

            MessageDialogs.showErrorDialog("You must first select which suggested invoice to view", "No Suggested Invoice Selected");
            return;
        }

        InvoiceHeader data = table9.getSelectedInvoice();
        controller.showData(data);
    }

}
