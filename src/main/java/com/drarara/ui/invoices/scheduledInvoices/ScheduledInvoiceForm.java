/*
 * Form for one RecurringInvoice: landlord and tenant combos, a payments section, a repeat choice
 * and a start date. setScheduledInvoice binds an invoice, reloads the combo lists and selects its
 * ids. readFields copies the field values back into that same object, with payments copied into
 * fresh InvoiceLinePayment objects. Once an invoice has a row id, its repeat and start date are
 * locked. The listeners built in the constructor receive the owning ScheduledInvoiceDataPanel, and
 * isDataValid checks the two values a save requires.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.data.invoicedata.InvoiceLinePayment;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.comboBox.LandlordComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.RepeatComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantAddressComboBox;
import com.drarara.ui.invoices.components.TabbedPaymentPanel;
import com.drarara.ui.invoices.scheduledInvoices.listeners.ScheduledComboBoxListener;
import com.drarara.ui.invoices.scheduledInvoices.listeners.ScheduledDocumentListener;
import com.drarara.utils.DebugLog;

import java.util.Vector;

public class ScheduledInvoiceForm extends FormPanel {
    private TenantAddressComboBox 		tenantCombo = new TenantAddressComboBox();
	private LandlordComboBox 		landlordCombo = new LandlordComboBox();
	/**
	 * Built in the constructor because it needs the parent data panel.
	 */
	private TabbedPaymentPanel    	paymentsPanel;
	private RepeatComboBox       	repeatCombo = new RepeatComboBox();
	private DatePickerField			startDateField = new DatePickerField();
    private ScheduledComboBoxListener  updateListener;
    private ScheduledDocumentListener  documentListener;
    /**
     * Bound by setScheduledInvoice; readFields writes into this object, so it must be set before
     * readFields or getScheduledInvoice runs.
     */
    private RecurringInvoice scheduledInvoice;

    
    
    
    
	/**
	 * Create the panel.
	 */
	public ScheduledInvoiceForm(ScheduledInvoiceDataPanel a_parentPanel) {
		super(2);
		// The payments panel gets the data panel, as do both listeners built below.
		paymentsPanel = new TabbedPaymentPanel(false, a_parentPanel);
		
		new TabbedPaymentPanel(false, a_parentPanel);
        
        
        
		// Landlord, tenant, the payments section, three blank lines, then repeat and start date,
		// all added before attachPanel.
		addField("Landlord",		landlordCombo);
        newLine();
        addFieldNewLine("Tenant",			tenantCombo);
        addSection("Payments", paymentsPanel);
        newLine();
        newLine();
        newLine();
        addFieldSpaced("Repeat",	repeatCombo);
        addField("Starting",		startDateField);
		attachPanel();

        documentListener = new ScheduledDocumentListener(a_parentPanel);
        updateListener = new ScheduledComboBoxListener(a_parentPanel);
        // One combo listener serves tenant, landlord and repeat; the start date is watched through
        // its document.
        tenantCombo.addActionListener(updateListener);
        landlordCombo.addActionListener(updateListener);
        
        startDateField.getDocument().addDocumentListener(documentListener);
        repeatCombo.addActionListener(updateListener);
        // Only the listed repeat choices can be picked.
        repeatCombo.setEditable(false);
        
	}
	

    
    
    /**
     * Reloads the tenant and landlord lists, keeping the current selection
     */
    public void refreshFromDatabase() {
        // The listener's mode is saved, set to 1 for the reload and restored in the finally block
        // even when loading fails.
        int mode = updateListener.getMode();
        updateListener.setMode(1);
        
        try {
            // Ids are read before the lists are reloaded so the same tenant and landlord can be
            // selected again afterwards.
            int tenantId = tenantCombo.getSelectedId();
            int landlordId = landlordCombo.getSelectedId();
    
            tenantCombo.refreshTenants();
            landlordCombo.refreshLandlords();
            
            tenantCombo.setSelectedId(tenantId);
            landlordCombo.setSelectedId(landlordId);
        } catch (AccessException e) {
		DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error updating information from the database");
        } finally {
            updateListener.setMode(mode);
        }
    }


    /**
     * Always returns true
     */
    public boolean hasData() {
        return true;
    }


	public void setScheduledInvoice(RecurringInvoice a_invoice) {
	    scheduledInvoice = a_invoice;
	    // The repeat choice is selected by the invoice's frequency value.
	    repeatCombo.setSelectedItem(a_invoice.getFrequency());
	    
	    startDateField.setDate(a_invoice.getStartDate());
	    
	    // Lists are reloaded before selecting, with the tenant id read from discountPercent and
	    // the landlord id from termDays as readFields stores them; a failure skips the rest of the
	    // block, the payments included.
	    try {
            tenantCombo.refreshTenants();
        	tenantCombo.setSelectedId(a_invoice.getDiscountPercent());
        	landlordCombo.refreshLandlords();
        	landlordCombo.setSelectedId(a_invoice.getTermDays());
        	paymentsPanel.setPayments(a_invoice.getLines());
        } catch (AccessException e) {
        	DebugLog.logException(e);
        	MessageDialogs.showDatabaseLoadError();
        }
        
	    // A stored invoice, with row id other than -1, keeps its repeat and start date fixed; only
	    // a new one can change them.
	    if (a_invoice.getRowId() != -1) {
	        startDateField.setEditable(false);
	        repeatCombo.setEnabled(false);
	    } else {
	        startDateField.setEditable(true);
	        repeatCombo.setEnabled(true);
	    }
	}

    /**
     * @return The invoice with the form data copied into it
     */
    public RecurringInvoice getScheduledInvoice() {
        // The bound object itself is returned, not a copy.
        return readFields();
	}
	
    
    protected boolean isDataValid() {
        // Index 0 and the -1 of no selection both fail, so the repeat choice must be at index 1 or
        // later.
        if (repeatCombo.getSelectedIndex() < 1) return false;
        // The start date is rejected whenever DateUtils.isBlank returns true for it.
        if (DateUtils.isBlank(startDateField.getDate())) return false;

        return true;
    }
    
	public RecurringInvoice readFields() {
	    // Writes into the bound invoice and returns it, so every holder of that reference sees the
	    // new values.
	    scheduledInvoice.setDiscountPercent(tenantCombo.getSelectedId());
	    scheduledInvoice.setTermDays(landlordCombo.getSelectedId());
	    // Payments are copied into new objects so the invoice does not share line objects with the
	    // payments panel.
	    scheduledInvoice.setLines(copyPayments(paymentsPanel.getPayments()));
	    scheduledInvoice.setFrequency(repeatCombo.getSelectedItem().toString());
	    scheduledInvoice.setStartDate(startDateField.getDate());
	    return scheduledInvoice;
	}
	
	/**
	 * Each InvoiceLine becomes an InvoiceLinePayment with its status, row id and description, and
	 * its formatted note stored as the note; an empty vector gives an empty list.
	 */
	private Vector copyPayments(Vector a_payments) {
        Vector list = new Vector();
        for (int i=0;i<a_payments.size();i++) {
            InvoiceLine line = (InvoiceLine)a_payments.elementAt(i);
            InvoiceLinePayment copy = new InvoiceLinePayment();
            copy.setStatus(line.getStatus());
            copy.setRowId(line.getRowId());
            copy.setDescription(line.getDescription());
            copy.setNote(line.getFormattedNote());
            list.add(copy);
        }
        return list;
    }
}
