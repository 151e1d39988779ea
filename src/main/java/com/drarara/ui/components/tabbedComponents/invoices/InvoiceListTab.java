/*
 * Editor half of the invoice screen. It holds an InvoiceForm and the invoice vector shared with
 * the list. reload lays out the form through initBuilder, and InvoicePanel calls it before the
 * form is used. The new and delete buttons are turned off and onDelete is empty. Leaving through
 * the list reads the form back and drops an invoice marked deleted from the vector.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.utils.AppLogger;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class InvoiceListTab extends TabbedEntryPanel {
	/**
	 * Protected so that the anonymous subclasses in the landlord and tenant panels can assign a
	 * form built with their own flags.
	 */
	protected InvoiceForm form;
	private Vector invoices = new Vector();
	
	public InvoiceListTab(InvoicePanel panel, CardPanel context) {
		super(panel, context);
	}
	
	@Override
	public final void setContext(CardPanel context) {
		super.setContext(context);
		form.setContext(context);
	}
	
	public final void reload() {
		form.initBuilder();
	}
	
	@Override
	public final void resetFields() {
		
	}
	
	public final void showInvoice(Invoice invoice) throws AccessException {
		form.setInvoice(invoice);
	}

	@Override
	public final void commitFields() {
		// Reads the fields back into the current invoice; the result is not kept.
		form.getInvoice();
	}

	@Override
	public JPanel createContent() {
		form = new InvoiceForm(getContext());
		return form;
	}

	@Override
	public final void onNew() {
		// Saves the edits into the current invoice before the form moves to the new one.
		form.getInvoice();
		
		Invoice invoice = new Invoice();
		getInvoices().add(invoice);
		
		try {
			form.setInvoice(invoice);
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showTitledMessage("Error loading invoice related information from the database",
					"Error loading information from database");
		}
	}
	
	@Override
	public final void onList(ActionEvent event) {
		Invoice oldInvoice = form.readFields();
		
		if (oldInvoice.isDeleted() == true) {
			getInvoices().remove(oldInvoice);
		}

		super.onList(event);
	}
	
	public final void setInvoices(Vector invoices) {
		this.invoices = invoices;
	}
	
	public final Vector getInvoices() {
		return invoices;
	}
	
	@Override
	public final boolean hasNewButton() {
		return false;
	}
	
	@Override
	public final boolean hasDeleteButton() {
		return false;
	}
	
	@Override
	public final void onDelete(ActionEvent event) {
	}
}
