/*
 * Card panel that switches between the suggested-invoice table and the detail panel, both tied to
 * the invoice work area. showData fills the detail panel with the chosen header before the base
 * class switches cards.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.drarara.data.Record;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.ui.invoices.InvoiceWorkArea;

public class SuggestedInvoicesPanel extends CardTabbedPanel {

    private SuggestedInvoiceDataPanel dataJPanel;
    private SuggestedInvoiceTablePanel tableJPanel;

    public SuggestedInvoicesPanel(InvoiceWorkArea owner) {

        // Both panels must already exist here, built by the factory methods below.
        tableJPanel.setOwner(owner);
        dataJPanel.setOwner(owner);
    }

    @Override
    public void setData(Record data) {

        throw new AppRuntimeBaseException("2711031103pm");
    }

    public void reloadTable() {

        tableJPanel.reload();

        // A visible form re-syncs its landlord and tenant lists with the reload.
        if (dataJPanel.isVisible())
            dataJPanel.resetForm();
    }

    public void showData(Object data) {

        dataJPanel.populate((InvoiceHeader) data);
        super.showData(data);
    }

    public TabbedButtonPanel createDataPanel() {
        dataJPanel = new SuggestedInvoiceDataPanel(this);
        return dataJPanel;
    }

    @Override
    public TabbedTableComponent createTablePanel() {
        // Reads dataJPanel, so createDataPanel has to run first or the table panel gets null.
        tableJPanel = new SuggestedInvoiceTablePanel(dataJPanel, this);
        return tableJPanel;
    }
}
