/*
 * Table tab that lists scheduled invoices and offers view, new and delete actions. View and new
 * hand a RecurringInvoice to the host ScheduledInvoicesPanel, which loads it into the editor.
 * Delete removes each selected row through ScheduledInvoiceDao and then reloads the table.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.AppLogger;

public final  class ScheduledInvoiceTabs extends TabbedTablePanel
{
	private ScheduledInvoiceEditor scheduledTab;
	private ScheduledInvoicesTable table;
	private ScheduledInvoicesPanel panelHost;
	private InvoiceWorkArea invoiceForm;

	public ScheduledInvoiceTabs(ScheduledInvoiceEditor tab,ScheduledInvoicesPanel panelHost)
	{
		super(null);
		this.panelHost = panelHost;
		getTableComponent().setSelectionMode(2);
	}

	@Override
	public final TabbedTableSource createTable()
	{
		table = new ScheduledInvoicesTable(this);
		table.setData(getData());
		return(table);
	}

	@Override
	public final FormLayout createLayout()
	{
		String layoutColumns = "615px:grow, 1px, center:72px, 8px";
		String layoutRows = "top:default:grow";
		return new FormLayout(layoutColumns,layoutRows);
	}

	@Override
	public final void onView()
	{
		int row = table.getSelectedRowIndex();
		// A negative index means no row is selected.
		if(row < 0)
		{
			MessageBox.showTitledMessage("You must first select which scheduled invoice to view", "No Scheduled Entry Selected");
			return;
		}
		RecurringInvoice selectedRow = table.getSelectedInvoice();
		// The invoice behind the selected row goes to the host panel, which loads it into the
		// editor.
		panelHost.showData(selectedRow);
	}

	@Override
	public final void onNew()
	{
		// A new, empty RecurringInvoice is loaded into the editor for a fresh entry.
		RecurringInvoice selectedRow = new RecurringInvoice();
		panelHost.showData(selectedRow);
	}

	@Override
	public final void onDelete()
	{
		if(table.getSelectedRowCount() <= 0)
		{
			MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
			return;
		}
		// The question matches the count: singular for one row, plural for more.
		String message = (table.getSelectedRowCount() == 1) ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?";
		int answer = WarningDialog.showWarning(message);
		// An answer of 1 cancels the delete.
		if(answer == 1)
		{
			return;
		}
		try
		{
			// Rows are deleted one at a time. An AccessException stops the loop and leaves the
			// later rows in place, and the table is reloaded either way.
			int[] selectedRows = table.getSelectedRows();
			for(int i = 0;i < selectedRows.length;i++)
			{
				RecurringInvoice selectedRow = table.getInvoiceAt(selectedRows[i]);
				ScheduledInvoiceDao.deleteById(selectedRow.getRowId());
			}
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showDatabaseError("Error deleting invoice from the database");
		}
		table.reloadData();
	}

	public final void setInvoiceForm(InvoiceWorkArea form)
	{
	}
}
