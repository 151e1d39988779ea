/*
 * Form that edits one Invoice, with optional landlord and tenant combo boxes chosen at
 * construction. The constructor only stores settings. initBuilder lays out the fields, calls build
 * and creates the four listeners, so it must run before setContext or setInvoice, which use those
 * listeners. setInvoice fills the fields with the listeners in mode 1 and reloads both combo
 * boxes; readFields writes the dates and the combo selections back. The remaining public methods
 * forward to these.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

public final class InvoiceForm extends FormPanel {
	private Invoice invoice;
	/**
	 * The invoice number and the total are display only. initBuilder disables them, and readFields
	 * never reads them back.
	 */
	private ContextMenuTextField invoiceNumberField = new ContextMenuTextField(false, false, false, false);
	private DateField invoiceDateField = new DateField();
	private DateField rentStartField = new DateField();
	private DateField rentEndField = new DateField();
	private TenantComboBox tenantBox = new TenantComboBox();
	private RecordComboBox landlordBox = new RecordComboBox();
	private ContextMenuTextField totalField = new ContextMenuTextField(false, false, false, false);
	private CardPanel context;
	private FormFieldListener fieldListener;
	private ComboSelectionListener comboListener;
	private DataFieldListener recordSyncListener;
	private DataComboListener recordActionListener;
	/**
	 * Both flags decide in initBuilder whether the landlord or tenant row is added. Nothing in
	 * this class changes them after construction.
	 */
	private boolean showTenant = false;
	private boolean showLandlord = false;
	
	public InvoiceForm(CardPanel context) {
		this(context, false, false);
	}
	
	/**
	 * Stores the settings only; no component is laid out until initBuilder runs.
	 */
	public InvoiceForm(CardPanel context, boolean showTenant, boolean showLandlord) {
		super(true);
		this.context = context;
		this.showLandlord = showLandlord;
		this.showTenant = showTenant;
	}
	
	/** 001's name for initBuilder. */
	public final void buildLayout() {
		initBuilder();
	}
	
	public final void initBuilder() {
		invoiceNumberField.setEnabled(false);
		invoiceNumberField.setEditable(false);
		totalField.setEnabled(false);
		totalField.setEditable(false);
		
		addField("Invoice #", invoiceNumberField);
		newLine();
		addSpec("Invoice Date", invoiceDateField);

		// Each optional row starts on a new line, so it sits below the invoice date.
		if (showLandlord) {
			newLine();
			addWideField("Landlord", landlordBox);
		}

		if (showTenant) {
			newLine();
			addWideField("Tenant", tenantBox);
		}
		
		newLine();
		addSpec("Rent Start Date", rentStartField);
		addSpec("Rent End Date", rentEndField);
		newLine();
		addWideField("Total Rental Payments", totalField);
		
		// build runs once every row is added and before any listener is attached.
		build();

		// Only the total and the three date documents feed the context listener. The invoice
		// number field gets no listener.
		fieldListener = new FormFieldListener(context);
		totalField.getDocument().addDocumentListener(fieldListener);
		invoiceDateField.getDateDocument().addDocumentListener(fieldListener);
		rentStartField.getDateDocument().addDocumentListener(fieldListener);
		rentEndField.getDateDocument().addDocumentListener(fieldListener);
		
		comboListener = new ComboSelectionListener(context);
		tenantBox.addActionListener(comboListener);
		landlordBox.addActionListener(comboListener);
		
		// invoice may still be null here; setInvoice supplies the model later through setModel.
		recordSyncListener = new DataFieldListener(invoice);
		totalField.getDocument().addDocumentListener(recordSyncListener);
		invoiceDateField.getDateDocument().addDocumentListener(recordSyncListener);
		rentStartField.getDateDocument().addDocumentListener(recordSyncListener);
		rentEndField.getDateDocument().addDocumentListener(recordSyncListener);
		
		recordActionListener = new DataComboListener(invoice);
		tenantBox.addActionListener(recordActionListener);
		landlordBox.addActionListener(recordActionListener);
	}
	
	/**
	 * Stores the context and retargets the two context listeners. The record listeners are left as
	 * they are.
	 */
	public final void setContext(CardPanel context) {
		this.context = context;
		fieldListener.setTarget(context);
		comboListener.setTarget(context);
	}
	
	/** 001's name for getInvoice. */
	public final Invoice getEntry() {
		return getInvoice();
	}
	
	public final Invoice getInvoice() {
		return readFields();
	}
	
	/** 001's name for readFields. */
	public final Invoice readEntry() {
		return readFields();
	}
	
	/**
	 * setInvoice must run first so that invoice is set. The invoice number and total fields are
	 * not read back.
	 */
	public final Invoice readFields() {
		invoice.setDueDate(invoiceDateField.getDate());
		invoice.setPaidDate(rentStartField.getDate());
		invoice.setIssueDate(rentEndField.getDate());
		// Both combo boxes give ids, stored in the batch number and sequence fields. InvoiceTable
		// treats -1 in these fields as no party.
		invoice.setBatchNumber(tenantBox.getSelectedTenantId());
		invoice.setSequence(landlordBox.getSelectedRecordId());

		return invoice;
	}
	
	/** 001's name for setInvoice. */
	public final void writeEntry(Invoice invoice) throws AccessException {
		setInvoice(invoice);
	}
	
	/**
	 * An AccessException from any call made while filling the form passes to the caller.
	 */
	public final void setInvoice(Invoice invoice) throws AccessException {
		this.invoice = invoice;
		
		// Silence the listeners while the fields are being filled.
		fieldListener.setMode(1);
		comboListener.setMode(1);
		recordSyncListener.setMode(1);
		recordActionListener.setMode(1);
		
		invoiceNumberField.setText(Integer.toString(invoice.getId()));
		invoiceDateField.setDate(invoice.getDueDate());
		rentStartField.setDate(invoice.getPaidDate());
		rentEndField.setDate(invoice.getIssueDate());
		totalField.setText(invoice.getTotalAmount());
		// Each box reloads its choices before selecting, so every setInvoice looks up the
		// selection in freshly loaded data.
		tenantBox.loadTenants();
		tenantBox.selectTenantById(invoice.getBatchNumber());
		landlordBox.loadRecords();
		landlordBox.selectRecordById(invoice.getSequence());
		
		// The models are swapped before the listeners return to mode 0, so edits after this point
		// land in the new invoice.
		recordSyncListener.setModel(invoice);
		recordActionListener.setModel(invoice);
		
		recordSyncListener.setMode(0);
		recordActionListener.setMode(0);
		fieldListener.setMode(0);
		comboListener.setMode(0);
	}
}
