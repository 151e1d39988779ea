/*
 * Form whose fields mirror one RecurringInvoice: landlord and tenant combos, a payments panel, a
 * repeat combo and a start date. setInvoice fills the fields from the model and locks repeat and
 * start date once the invoice has a row id. collectInvoice writes the fields back into that same
 * object and returns it. Combo and date edits are reported to the ScheduledInvoiceEditor through
 * two listeners. isComplete is the check the editor runs before saving.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.data.invoicedata.PaymentInvoiceLine;
import com.drarara.exception.AccessException;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.StaticListComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.invoices.components.PaymentsPanel;
import com.drarara.ui.invoices.scheduledInvoices.listeners.ScheduledInvoiceComboListener;
import com.drarara.ui.invoices.scheduledInvoices.listeners.ScheduledInvoiceDocumentListener;
import com.drarara.utils.AppLogger;

import java.util.Vector;

/**
 * Editor form for a scheduled RecurringInvoice, covering landlord, tenant, payment items, repeat
 * period and start date.
 */
public final  class ScheduledInvoiceEditorForm extends FormPanel
{
	private TenantNameComboBox tenantBox;
	private RecordComboBox landlordBox;
	private PaymentsPanel itemsPanel;
	private StaticListComboBox repeatCombo;
	private DateField startingField;
	/**
	 * The model being edited; collectInvoice writes into this object and never creates a new one.
	 */
	private RecurringInvoice invoice;
	private ScheduledInvoiceComboListener actionListener;
	private ScheduledInvoiceDocumentListener documentListener;

	public ScheduledInvoiceEditorForm(ScheduledInvoiceEditor delegate)
	{
		super(2);
		tenantBox = new TenantNameComboBox();
		landlordBox = new RecordComboBox();
		itemsPanel = new PaymentsPanel(false, delegate);
		new PaymentsPanel(false, delegate);
		repeatCombo = new StaticListComboBox();
		startingField = new DateField();

		//landlord
		addWideField("Landlord", landlordBox);
		newLine();
		{
			//tenant
			addFieldAndNewLine("Tenant", tenantBox);
			//tenant items
			addSection("Items", itemsPanel);
			newLine();
		}
		newLine();
		newLine();
		addLabeled("Repeat", repeatCombo);
		addLabeled("Starting", startingField);
		build();

		documentListener = new ScheduledInvoiceDocumentListener(delegate);
		actionListener = new ScheduledInvoiceComboListener(delegate);
		tenantBox.addActionListener(actionListener);
		landlordBox.addActionListener(actionListener);
		startingField.getDateDocument().addDocumentListener(documentListener);
		repeatCombo.addActionListener(actionListener);
		// The repeat combo can't be typed into; only its listed entries can be chosen.
		repeatCombo.setEditable(false);
	}

	public final  void initBuilder()
	{
		// The listener state is set to 1 while the lists reload and is restored in finally, even
		// if loading fails.
		int previousState = actionListener.getState();
		actionListener.setState(1);
		try
		{
			// The selected ids are read before the lists are reloaded, so the same entries can be
			// selected again afterwards.
			int tenantId = tenantBox.getSelectedTenantId();
			int landlordId = landlordBox.getSelectedRecordId();
			tenantBox.loadTenants();
			landlordBox.loadRecords();
			tenantBox.selectTenantById(tenantId);
			landlordBox.selectRecordById(landlordId);
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showDatabaseError("Error updating information from the database");
		}
		finally
		{
			actionListener.setState(previousState);
		}
	}

	private static boolean isFormValid()
	{
		return true;
	}

	public final void setInvoice(RecurringInvoice invoice)
	{
		this.invoice = invoice;
		// Repeat and start date are set before any database call, so they show even when loading
		// the combos fails.
		repeatCombo.setSelectedItem(invoice.getFrequency());
		startingField.setDate(invoice.getStartDate());
		try
		{
			tenantBox.loadTenants();
			tenantBox.selectTenantById(invoice.getTenantId());
			landlordBox.loadRecords();
			landlordBox.selectRecordById(invoice.getLandlordId());
			// After an AccessException, the remaining steps in this block are skipped, including
			// setting the payment lines.
			itemsPanel.setPayments(invoice.getLines());
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
		}
		// A row id of -1 marks an invoice that has not been stored, and only such an invoice keeps
		// repeat and start date changeable.
		if(invoice.getRowId() != -1)//is an existing invoice
		{
			//we do not want this to be edited
			startingField.setEditable(false);
			//set combo to be non editable as well
			repeatCombo.setEnabled(false);
		}
		else
		{
			startingField.setEditable(true);
			repeatCombo.setEnabled(true);
		}
	}

	public final RecurringInvoice getInvoice()
	{
		return collectInvoice();
	}

	protected final boolean isComplete()
	{
		// Index 0 and no selection (-1) both count as having no repeat period; any later entry is
		// accepted.
		if(repeatCombo.getSelectedIndex() < 1)
		{
			return false;
		}
		// A start date for which DateUtils.isBlank returns true also leaves the form incomplete.
		if(DateUtils.isBlank(startingField.getDate()))
		{
			return false;
		}
		return true;
	}

	public final RecurringInvoice collectInvoice()
	{
		// Writes every field into invoice and returns that same object, so anyone holding it sees
		// the update.
		invoice.setTenantId(tenantBox.getSelectedTenantId());
		invoice.setLandlordId(landlordBox.getSelectedRecordId());
		invoice.setLines(toInvoiceItems(itemsPanel.getPayments()));
		invoice.setFrequency(repeatCombo.getSelectedItem().toString());
		invoice.setStartDate(startingField.getDate());
		return invoice;
	}

	private static Vector toInvoiceItems(Vector inInvoiceItems)
	{
		Vector items = new Vector();
		// Each element must be an InvoiceLine. Its state, id, reference and details are copied
		// into a new PaymentInvoiceLine in the same order, and an empty input gives an empty
		// Vector.
		for(int i = 0;i < inInvoiceItems.size();i++)
		{
			InvoiceLine oldInvoiceLine = (InvoiceLine) inInvoiceItems.elementAt(i);
			PaymentInvoiceLine newInvoiceInfo = new PaymentInvoiceLine();
			newInvoiceInfo.setState(oldInvoiceLine.getRecordState());
			newInvoiceInfo.setId(oldInvoiceLine.getId());
			newInvoiceInfo.setReference(oldInvoiceLine.getReference());
			newInvoiceInfo.setDetails(oldInvoiceLine.getDetails());
			items.add(newInvoiceInfo);
		}
		return items;
	}
}
