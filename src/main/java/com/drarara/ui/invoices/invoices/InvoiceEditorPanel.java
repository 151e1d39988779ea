/*
 * Swing form panel that shows one Invoice's fields for editing and copies them back on request.
 * The constructor lays out the number field, the invoice date, the landlord and tenant combos, the
 * start and end dates and a payments section, then hooks change listeners to the date documents
 * and both combos. setInvoice binds an Invoice and calls refreshFromInvoice to fill the fields.
 * copyFieldsToInvoice, also reached through applyChanges, writes the field values back into that
 * same bound object. setController must follow construction so the listeners and the payments
 * panel report changes to a CardPanel, and changing the tenant moves the payments panel's selected
 * row.
 */
package com.drarara.ui.invoices.invoices;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.comboBox.LandlordComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantAddressComboBox;
import com.drarara.ui.invoices.components.PaymentPanel;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Contains all the data entry fields of an invoice
 */
public class InvoiceEditorPanel extends FormPanel {
    /**
     * Null until setController runs, so the listeners made during construction start without a
     * target and are pointed at the controller there.
     */
    private CardPanel   controller;

    //  Invoice Number
    private EditTextField 		  invoiceNumberField  = new EditTextField(false, false, false, false);
    //  Invoice Date
    private DatePickerField       invoiceDateField    = new DatePickerField();
    //  Date Range
    private DatePickerField       startDateField = new DatePickerField();
    private DatePickerField       endDateField   = new DatePickerField();

    private TenantAddressComboBox tenantCombo    = new TenantAddressComboBox();
    private LandlordComboBox      landlordCombo  = new LandlordComboBox();
    //  Payments
    private PaymentPanel 		  paymentsPanel = new PaymentPanel();


    private DocumentChangeListener documentListener;
    private ComboBoxActionListener actionListener;
    /**
     * The invoice the fields read from and write to; setInvoice replaces it, and
     * copyFieldsToInvoice writes into whichever object is bound at the time.
     */
    private Invoice invoice = new Invoice();



    public InvoiceEditorPanel () {
        buildLayout();
    }




    private void buildLayout() {
        // The number is never typed in; updateNumberField fills it from the invoice's row id.
        invoiceNumberField.setEnabled(false);
        invoiceNumberField.setEditable(false);
        addFieldSpaced("Invoice #", invoiceNumberField);
        newLine();
        addField("Invoice Date", invoiceDateField);
        newLine();
        addField("Landlord", landlordCombo);
        newLine();
        addFieldNewLine("Tenant", tenantCombo);
        addField("Start Date", startDateField);
        addField("End Date", endDateField);
        newLine();
        addSection("Payments", paymentsPanel);
        // attachPanel follows every field and section, and listeners are attached only once the
        // layout is complete.
        attachPanel();
  		addListeners();
    }




    private void addListeners() {
        // Built with the controller field, which is still null during construction; setController
        // later calls setTarget on this same listener.
        documentListener = new DocumentChangeListener(controller);
        invoiceDateField.getDocument().addDocumentListener(documentListener);
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);

        // One combo listener is shared by the tenant and landlord combos, so both report to the
        // same target.
        actionListener = new ComboBoxActionListener(controller);
        tenantCombo.addActionListener(actionListener);
        landlordCombo.addActionListener(actionListener);

        //  Passes the selected tenant to the payments panel
        tenantCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // Each tenant change moves the payments panel's selected row to the tenant id now
                // chosen, separately from the controller notification.
                paymentsPanel.setSelectedRow(tenantCombo.getSelectedId());
            }
        });

    }


    /**
     * Mirrors refreshFromInvoice field for field: invoice date to due date, start date to payment
     * date, end date to issue date. Changing one side without the other moves values between
     * fields on the next save and reload.
     */
    public void copyFieldsToInvoice() {
        invoice.setDueDate(invoiceDateField.getDate());
        invoice.setPaymentDate(startDateField.getDate());
        invoice.setIssueDate(endDateField.getDate());
        // The tenant id is kept in the invoice's discountPercent and the landlord id in termDays;
        // InvoiceViewPanel.buildReportParams reads them back from the same places and treats -1
        // there as no tenant or landlord.
        invoice.setDiscountPercent(tenantCombo.getSelectedId());
        invoice.setTermDays(landlordCombo.getSelectedId());
        invoice.setLines(paymentsPanel.getPayments());
    }

    /**
     * Only copies into the bound invoice; nothing is written to the database here.
     */
    public void applyChanges () {
        copyFieldsToInvoice();
    }

    private void updateNumberField() {
        // A row id of -1 marks an invoice not yet stored, so a placeholder text is shown instead
        // of a number.
        if (invoice.getRowId() == -1) {
            invoiceNumberField.setText("Number not yet available");
        } else {
            invoiceNumberField.setText(Integer.toString(invoice.getRowId()));
        }
    }

    public void refreshFromInvoice() throws AccessException {
        // The wait cursor covers the database reloads below; the finally block restores the
        // default cursor whether or not an AccessException escapes.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            updateNumberField();
            invoiceDateField.setDate(invoice.getDueDate());
            startDateField.setDate(invoice.getPaymentDate());
            endDateField.setDate(invoice.getIssueDate());

            paymentsPanel.loadPayments(invoice);
            paymentsPanel.setSelectedRow(tenantCombo.getSelectedId());

            // Each list is reloaded before its id is selected, so an id for a record added since
            // the last load can still be found.
            tenantCombo.refreshTenants();
            tenantCombo.setSelectedId(invoice.getDiscountPercent());
            landlordCombo.refreshLandlords();
            landlordCombo.setSelectedId(invoice.getTermDays());
        } catch (AccessException e) {
            throw e;
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }

    /**
     * Binds a fresh Invoice and refills every field from it.
     */
    public void newInvoice() throws AccessException {
        setInvoice(new Invoice());
    }

    /**
     * Call once after construction: it retargets both change listeners and gives the payments
     * panel the same controller, so edits anywhere in the form reach it.
     */
    public void setController(CardPanel controller) {
        this.controller = controller;
        documentListener.setTarget(controller);
        actionListener.setTarget(controller);
          paymentsPanel.setChangeListener(controller);
    }

    /**
     * The bound invoice is replaced before the refresh, so a refresh that throws still leaves the
     * new object bound.
     */
    public void setInvoice(Invoice invoice) throws AccessException {
        this.invoice = invoice;
        refreshFromInvoice();
    }

    public Invoice getInvoice() {
        return invoice;
    }

}
