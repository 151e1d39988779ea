/*
 * Shows one suggested InvoiceHeader for editing and writes the edited values back into it.
 * addCategory must run first: it stores the invoice, fills the date fields and the items panel,
 * then reloads the tenant and landlord lists and selects by id. collectInvoice, also reached
 * through getInvoice, copies the fields back into that same stored object and returns it.
 * refreshLists reloads both lists and keeps their current selections.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.invoices.components.PaymentsPanel;
import com.drarara.utils.AppLogger;

/**
 * Form for one suggested InvoiceHeader. Invoice Date maps to dueDate, Rent Start to paidDate, Rent
 * End to issueDate, tenant to batchNumber and landlord to sequence.
 */
public final class InvoiceForm extends FormPanel
{
	//~ Instance fields ********************************************************************************************************

	private DateField invoiceDate = new DateField();
	private DateField rentStart = new DateField();
	private DateField rentEnd = new DateField();
	private TenantNameComboBox tenant = new TenantNameComboBox();
	private RecordComboBox landlord = new RecordComboBox();
	/**
	 * Built in the constructor, because it needs the entry panel passed in as its parent.
	 */
	private PaymentsPanel items;
	/**
	 * Set by addCategory. collectInvoice writes into this object, so it must be set before the
	 * form is read.
	 */
	private InvoiceHeader invoice;

	//~ Constructors ***********************************************************************************************************

	public InvoiceForm(SuggestedInvoiceEntryPanel parent)
	{
		super(2);
		items = new PaymentsPanel(true, parent);
		addLabeled("Invoice Date", invoiceDate);
		newLine();
		addWideField("Landlord", landlord);
		newLine();
		addFieldAndNewLine("Tenant", tenant);
		addLabeled("Rent Start Date", rentStart);
		addLabeled("Rent End Date", rentEnd);
		newLine();
		addSection("Items", items);
		// Lays out the fields added above. The combo boxes are made non-editable after this, so
		// tenant and landlord can only be picked, not typed.
		build();
		tenant.setEditable(false);
		landlord.setEditable(false);
	}

	//~ Methods ****************************************************************************************************************

	public static boolean initBuilder()
	{
		// Always true as written. saveInvoice calls it as a check before saving.
		boolean success = true;
		return success;
	}

	public final void addCategory(InvoiceHeader invoice)
	{
		this.invoice = invoice;

		invoiceDate.setDate(invoice.getDueDate());
		rentStart.setDate(invoice.getPaidDate());
		rentEnd.setDate(invoice.getIssueDate());
		items.loadPayments(invoice);

		try
		{
			// Each list is loaded before selecting by id, because the selection searches the
			// loaded entries. If a load throws, the rest of this block is skipped. For example, a
			// tenant failure leaves the landlord list unloaded and unselected.
			tenant.reloadTenants();
			tenant.selectTenantById(invoice.getBatchNumber());
			landlord.loadRecords();
			landlord.selectRecordById(invoice.getSequence());
		}
		catch (AccessException ex)
		{
			AppLogger.logException(ex);
			MessageBox.showDatabaseLoadError();
		}
	}

	public final InvoiceHeader getInvoice()
	{ return collectInvoice(); }

	public final void refreshLists()
	{
		// A hidden form is left untouched.
		if (!isVisible()) return;

		// Ids are read before reloading, because reloading replaces the entries. They are
		// reselected afterwards, even when the reload failed.
		int tenantId = tenant.getSelectedTenantId();
		int recordId = landlord.getSelectedRecordId();

		try
		{
			tenant.reloadTenants();
			landlord.loadRecords();
		}
		catch (AccessException ex)
		{
			AppLogger.logException(ex);
			MessageBox.showDatabaseLoadError();
		}

		tenant.selectTenantById(tenantId);
		landlord.selectRecordById(recordId);
	}

	public final InvoiceHeader collectInvoice()
	{
		invoice.setDueDate(invoiceDate.getDate());
		invoice.setPaidDate(rentStart.getDate());
		invoice.setIssueDate(rentEnd.getDate());
		invoice.setBatchNumber(tenant.getSelectedTenantId());
		invoice.setSequence(landlord.getSelectedRecordId());
		// Line items are taken from the payments panel as it currently stands.
		invoice.setLineItems(items.getPayments());
		return invoice;
	}
}
