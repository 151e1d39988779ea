/*
 * List panel of the invoice screen. It builds an InvoiceTable through the overridable newTable
 * hook and routes the view and new actions to InvoicePanel. Add and delete report as disabled and
 * onDelete is empty, so from this list invoices are only shown and opened. setInvoices must follow
 * createTable, because it writes into the table that createTable assigns.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.data.Invoice;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

/**
 * List panel for invoices. onView views the selected invoice, onNew adds a new one, and delete
 * does nothing.
 */
public class InvoiceActions extends TabbedTablePanel {
	private InvoiceListTab tab;
	private InvoiceTable table;
	private InvoicePanel panel;
	private Vector invoices;

	public InvoiceActions(InvoiceListTab tab, InvoicePanel panel, String title) {
		super(title);
		this.panel = panel;
	}

	@Override
	public final boolean isAddEnabled() {
		return false;
	}
	
	@Override
	public final boolean isDeleteEnabled() {
		return false;
	}
	
	/**
	 * Subclasses override this to pick the table mode. The default uses tenant mode, so the party
	 * column shows tenant names.
	 */
	public InvoiceTable newTable() {
		return new InvoiceTable(this, InvoiceTable.TENANT_MODE);
	}
	
	@Override
	public final TabbedTableSource createTable() {
		table = newTable();
		table.setInvoices(getInvoices());
		
		return table;
	}
	
	public final void setInvoices(Vector invoices) {
		this.invoices = invoices;
		table.setInvoices(invoices);
	}
	
	public final Vector getInvoices() {
		return invoices;
	}
	
	@Override
	public final void onView() {
		// View Invoice.
		int rowIndex = table.getSelectedRow();
		
		if (rowIndex < 0) {
			MessageBox.showTitledMessage("You must first select which invoice to view", "No Invoice Selected");
			return;
		}
		
		// The hidden detail column carries the Invoice itself, so the selection maps straight to
		// its object.
		Invoice invoice = (Invoice) table.getSelectedValue(InvoiceTable.DETAIL_COLUMN);
		panel.showData(invoice);
	}
	
	@Override
	public final void onNew() {
		// Add invoice.
		Invoice invoice = new Invoice();
		// The shared vector must already be set. The new invoice joins it before it is shown.
		getInvoices().add(invoice);
		
		panel.showData(invoice);
	}
	
	@Override
	public final void onDelete() {
	}
}
