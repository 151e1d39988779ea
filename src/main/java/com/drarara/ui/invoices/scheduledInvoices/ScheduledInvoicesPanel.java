/*
 * Container that pairs the scheduled-invoice list tab with the editor tab. showData loads a
 * RecurringInvoice into the editor before passing it to the superclass. refreshTable refreshes
 * whichever of the two is visible.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.drarara.data.Record;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.invoices.InvoiceWorkArea;

public final  class ScheduledInvoicesPanel extends TabbedContainerPanel
{
	/**
	 * Editor tab; it is assigned only in createDataPanel, and the constructor uses it after super
	 * returns.
	 */
	private ScheduledInvoiceEditor tab;
	private ScheduledInvoiceTabs detailTab;

	public ScheduledInvoicesPanel(InvoiceWorkArea workArea)
	{
		super(null);
		tab.setInvoiceForm(workArea);
	}

	@Override
	public final void setData(Record record)
	{
		// Records are not accepted here and this always throws. Use showData with an
		// RecurringInvoice.
		throw new BaseRuntimeException("2711031206pm");
	}

	@Override
	public final void showData(Object selectedRow)
	{
		// The editor is loaded before the superclass shows it. selectedRow must be an
		// RecurringInvoice.
		tab.setInvoice((RecurringInvoice) selectedRow);
		super.showData(selectedRow);
	}

	@Override
	public final TabbedEntryPanel createDataPanel()
	{
		tab = new ScheduledInvoiceEditor(this);
		return tab;
	}

	@Override
	public final TabbedTablePanel createTablePanel()
	{
		// The table tab receives the editor and this panel as its host.
		detailTab = new ScheduledInvoiceTabs(tab, this);
		return detailTab;
	}

	@Override
	public final void refreshTable()
	{
		// A visible table is refreshed; otherwise the editor reloads its combo lists.
		if(detailTab.isVisible())
		{
			detailTab.refreshTable();
		}
		else
		{
			tab.reloadPanel();
		}
	}
}
