/*
 * Form that shows one Invoice and copies the on-screen values back into it. The constructor lays
 * out the number, date, landlord, tenant and item fields, then attaches two pairs of listeners:
 * one pair reports edits to the parent CardPanel, the other writes them into the current invoice
 * model. setInvoice swaps in a new model, rebinds the model listeners and refills every field
 * through displayInvoice. initBuilder works the other way and pushes the field values into the
 * invoice. setParentWindow must be called after construction, because the window listeners are
 * created while parentWindow is still null.
 */
package com.drarara.ui.invoices.invoices;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.invoices.components.InvoiceItemsPanel;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class InvoiceForm extends FormPanel
{
	/**
	 * Card panel that is told about edits; it stays null until setParentWindow is called.
	 */
	private CardPanel parentWindow;
	private FormFieldListener documentListener;
	private ComboSelectionListener actionListener;
	private DataFieldListener fieldDocumentListener;
	private DataComboListener comboActionListener;
	private ContextMenuTextField invoiceNumberField;
	private DateField invoiceDateField;
	private DateField paymentFromField;
	private DateField paymentToField;
	private TenantNameComboBox tenantBox;
	private RecordComboBox landlordBox;
	private InvoiceItemsPanel itemsPanel;
	/**
	 * Model written by the data listeners; setInvoice replaces it and points those listeners at
	 * the new object.
	 */
	private Invoice invoice;

	public InvoiceForm()
	{
		invoiceNumberField = new ContextMenuTextField(false,false,false,false);
		invoiceDateField = new DateField();
		paymentFromField = new DateField();
		paymentToField = new DateField();
		tenantBox = new TenantNameComboBox();
		landlordBox = new RecordComboBox();
		itemsPanel = new InvoiceItemsPanel();
		invoice = new Invoice();
		buildLayout();
	}

	private void buildLayout()
	{
		// The invoice number is display-only; updateInvoiceNumber fills it from the model.
		invoiceNumberField.setEnabled(false);
		invoiceNumberField.setEditable(false);
		addLabeled("Invoice #",invoiceNumberField);
		newLine();
		addLabeled("Invoice Date",invoiceDateField);
		newLine();
		addWideField("Landlord",landlordBox);
		newLine();
		addFieldAndNewLine("Tenant",tenantBox);
		addLabeled("Start Date",paymentFromField);
		addLabeled("End Date",paymentToField);
		newLine();
		addSection("Items",itemsPanel);

		// The listeners are attached only after the layout has been built.
		build();
		addListeners();
	}

	private void addListeners()
	{
		// When called from the constructor, parentWindow is still null here, so setParentWindow
		// later retargets this listener and actionListener.
		documentListener = new FormFieldListener(parentWindow);
		fieldDocumentListener = new DataFieldListener(invoice);
		//date fields
		invoiceDateField.getDateDocument().addDocumentListener(documentListener);
		paymentFromField.getDateDocument().addDocumentListener(documentListener);
		paymentToField.getDateDocument().addDocumentListener(documentListener);
		// Each date document has both listeners: one signals the parent window, the other writes
		// the date into invoice.
		invoiceDateField.getDateDocument().addDocumentListener(fieldDocumentListener);
		paymentFromField.getDateDocument().addDocumentListener(fieldDocumentListener);
		paymentToField.getDateDocument().addDocumentListener(fieldDocumentListener);
		actionListener = new ComboSelectionListener(parentWindow);
		comboActionListener = new DataComboListener(invoice);
		//combo boxes
		tenantBox.addActionListener(actionListener);
		landlordBox.addActionListener(actionListener);
		tenantBox.addActionListener(comboActionListener);
		landlordBox.addActionListener(comboActionListener);

		// A tenant change also moves the items panel selection to the newly selected tenant id.
		tenantBox.addActionListener(new ActionListener ()
		{
			public final  void actionPerformed(ActionEvent event)
			{
				itemsPanel.setSelectedRow(tenantBox.getSelectedTenantId());
			}
		});
	}
	/**
	 * This method is meant to be called to update
	 * the invoice builder. 
	 */
	public final void initBuilder()
	{
		// The fields map onto the model as follows: invoice date to due date, start date to paid
		// date, end date to issue date, tenant id to batch number and landlord id to sequence.
		// displayInvoice reads them back with the same mapping.
		invoice.setDueDate(invoiceDateField.getDate());
		invoice.setPaidDate(paymentFromField.getDate());
		invoice.setIssueDate(paymentToField.getDate());
		invoice.setBatchNumber(tenantBox.getSelectedTenantId());
		invoice.setSequence(landlordBox.getSelectedRecordId());
		invoice.setLineItems(itemsPanel.getItems());
	}

	private void saveFields()
	{
		initBuilder();
	}

	private void updateInvoiceNumber()
	{
		// -1 marks an invoice that has no number yet, so a placeholder is shown; a number of 42
		// shows "42".
		invoiceNumberField.setText((invoice.getInvoiceNumber()==-1) ? "Number not yet available" : Integer.toString(invoice.getInvoiceNumber()));
	}
	/**
	 * @throws AccessException 
	 */
	private void displayInvoice() throws AccessException
	{
		// The wait cursor is put back in the finally block whether loading succeeds or throws.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try
		{
			updateInvoiceNumber();
			invoiceDateField.setDate(invoice.getDueDate());
			paymentFromField.setDate(invoice.getPaidDate());
			paymentToField.setDate(invoice.getIssueDate());
			itemsPanel.loadItems(invoice);

			//combo boxes
			itemsPanel.setSelectedRow(tenantBox.getSelectedTenantId());

			// The items selection above uses the tenant chosen before this reload, and the new
			// invoice's tenant and landlord ids are selected only after each list has been
			// reloaded.
			tenantBox.loadTenants();
			tenantBox.selectTenantById(invoice.getBatchNumber());
			landlordBox.loadRecords();
			landlordBox.selectRecordById(invoice.getSequence());
		}
		catch(AccessException exception)
		{
			// The AccessException reaches the caller unchanged, after the cursor has been reset.
			throw exception;
		}
		finally
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	/**
	 * @throws AccessException 
	 */
	private void clearInvoice() throws AccessException
	{
		// A fresh Invoice goes through setInvoice, so the listeners are rebound and the fields
		// show its values.
		Invoice invoice = new Invoice();
		setInvoice(invoice);
	}

	public final void setParentWindow(CardPanel cardPanel)
	{
		parentWindow = cardPanel;
		// The window listeners were built with a null target, so they are retargeted here, and the
		// items panel gets the same window.
		documentListener.setTarget(cardPanel);
		actionListener.setTarget(cardPanel);
		itemsPanel.setListener(cardPanel);
	}

	public final void setInvoice(Invoice invoice) throws AccessException
	{
		this.invoice = invoice;
		// The data listeners are pointed at the new model before displayInvoice refills the
		// fields.
		comboActionListener.setModel(invoice);
		fieldDocumentListener.setModel(invoice);
		displayInvoice();
	}

	private Invoice getInvoice()
	{
		return(invoice);
	}
}
