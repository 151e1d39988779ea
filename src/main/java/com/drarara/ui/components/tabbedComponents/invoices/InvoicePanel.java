/*
 * Container that pairs an InvoiceListTab editor with an InvoiceActions list over one shared
 * invoice vector. createDataPanel and createTablePanel are overridable hooks that subclasses use
 * to pick the form flags and the table mode. The constructor then lays out the form through
 * reloadData and sets its context, which needs tab to be assigned by the time super(context)
 * returns. Invoices arrive as a vector or an array and go to both halves before the table is
 * shown.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.data.Invoice;
import com.drarara.data.Record;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.utils.AppLogger;

import java.util.Vector;

public class InvoicePanel extends TabbedContainerPanel {
	protected InvoiceListTab tab;
	protected InvoiceActions actions;
	private Vector invoices;
	
	public InvoicePanel(CardPanel context) {
		super(context);
		reloadData();
		tab.setContext(context);
	}
	
	public final void reloadData() {
		tab.reload();
	}

	@Override
	public final void setData(Record record) {
		// Records cannot be set through setData, so this always throws. Invoices come in through
		// setInvoices instead.
		throw new BaseRuntimeException("1911030919pm");
	}

	@Override
	public final void showData(Object value) {
		try {
			// The form is filled first. If loading fails with AccessException, the superclass
			// showData is skipped and the previous view stays.
			tab.showInvoice((Invoice) value);
			super.showData(value);
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showTitledMessage("Error loading invoice information from the database",
					"Error loading information from database");
		}
	}
	
	public final void setInvoices(Vector invoices) {
		actions.setInvoices(invoices);
		tab.setInvoices(invoices);
		
		showTable();
	}
	
	public final void setInvoicesArray(Invoice[] invoices) {
		// A null array becomes an empty vector, so both halves get a non-null list.
		if (invoices == null) {
			setInvoices(new Vector());
			return;
		}
		
		Vector tmpInvoices = new Vector();
		
		for (int i = 0; i < invoices.length; i++) {
			tmpInvoices.add(invoices[i]);
		}
		
		setInvoices(tmpInvoices);
	}
	
	@Override
	public TabbedEntryPanel createDataPanel() {
		tab = new InvoiceListTab(this, getContext());
		
		return tab;
	}

	@Override
	public TabbedTablePanel createTablePanel() {
		actions = new InvoiceActions(tab, this, getContext().getName());
		
		return actions;
	}
}
