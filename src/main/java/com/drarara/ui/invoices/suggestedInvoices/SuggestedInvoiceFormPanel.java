/*
 * Lays out and binds the edit form for one suggested invoice: invoice date, landlord and tenant
 * choosers, rent start and end dates, and a tabbed payments section. addCategory copies a header
 * into the fields and keeps that same object, and collectInvoice writes the fields back into it
 * and returns it, so edits land in the instance the table supplied. Header fields carry form
 * values: due date holds the invoice date, payment date the rent start, issue date the rent end,
 * discount percent the tenant id and term days the landlord id.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.comboBox.LandlordComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantAddressComboBox;
import com.drarara.ui.invoices.components.TabbedPaymentPanel;
import com.drarara.utils.DebugLog;

public class SuggestedInvoiceFormPanel extends FormPanel {

    private TabbedPaymentPanel paymentsPanel;
    private DatePickerField invoiceDateField = new DatePickerField();
    private DatePickerField rentStartField = new DatePickerField();
    private DatePickerField rentEndField = new DatePickerField();
    private TenantAddressComboBox tenantBox = new TenantAddressComboBox();
    private LandlordComboBox landlordBox = new LandlordComboBox();
    private InvoiceHeader invoice;

    public SuggestedInvoiceFormPanel(SuggestedInvoiceDataPanel dataPanel) {
        super(2);

        paymentsPanel = new TabbedPaymentPanel(true, dataPanel);
        addLabeledPair("Invoice Date", invoiceDateField);
        newLine();

        addField("Landlord", landlordBox);
        newLine();

        addFieldNewLine("Tenant", tenantBox);

        addLabeledPair("Rent Start Date", rentStartField);
        addLabeledPair("Rent End Date", rentEndField);
        newLine();

        addSection("Rental Payments", paymentsPanel);

        this.attachPanel();

        // Not editable, so the boxes accept only a choice from their loaded lists, not typed text.
        tenantBox.setEditable(false);
        landlordBox.setEditable(false);
    }

    public boolean isInputValid() {
        return true;
    }

    public void addCategory(InvoiceHeader invoice) {

        this.invoice = invoice;

        invoiceDateField.setDate(invoice.getDueDate());
        rentStartField.setDate(invoice.getPaymentDate());
        rentEndField.setDate(invoice.getIssueDate());

        paymentsPanel.loadPayments(invoice);

        try {
            // The lists are reloaded before selecting so newly added entries can be found; an
            // exception in the tenant steps skips the landlord steps too.
            tenantBox.reset();
            tenantBox.setSelectedTenant(invoice.getDiscountPercent());

            landlordBox.reset();
            landlordBox.setSelectedLandlord(invoice.getTermDays());

        } catch (AccessException e) {
            DebugLog.logException(e);

            MessageDialogs.showDatabaseLoadError();
        }
    }

    public InvoiceHeader getInvoice() {
        return collectInvoice();
    }

    public void restoreValues() {
        if (this.isVisible() == false) {
            return;
        }

        // Ids are read before reset because reloading the lists can drop the current selection;
        // they are reselected even when the reload fails.
        int tenantId = tenantBox.getSelectedTenantId();
        int landlordId = landlordBox.getSelectedLandlordId();

        try {
            tenantBox.reset();
            landlordBox.reset();
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
        }

        tenantBox.setSelectedTenant(tenantId);
        landlordBox.setSelectedLandlord(landlordId);

    }

    /**
     * Needs addCategory to have run first, since it writes into the held header rather than a new
     * one.
     */
    public InvoiceHeader collectInvoice() {

        invoice.setDueDate(invoiceDateField.getDate());
        invoice.setPaymentDate(rentStartField.getDate());
        invoice.setIssueDate(rentEndField.getDate());

        invoice.setDiscountPercent(tenantBox.getSelectedTenantId());
        invoice.setTermDays(landlordBox.getSelectedLandlordId());

        invoice.setLines(paymentsPanel.getPayments());

        return invoice;
    }
}
