/*
 * Table tab of suggested invoices that acts on the selected rows of a SuggestedInvoicesTable.
 * Accept and delete pass each selected invoice to InvoiceService, then reactivate the work area
 * given by setParent. View hands the single selected invoice to the owning component, which opens
 * it in the entry panel. Each action first checks that something is selected and shows a message
 * if not.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.resouces.InvoiceService;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.AppLogger;

/**
 * List tab of suggested invoices. onNew (the new button's slot, an accept button here) accepts
 * (saves) the selected rows, onDelete clears them, and onView opens one row in the entry panel.
 */
public final class SuggestedInvoicesListPanel extends TabbedTablePanel
{
	//~ Instance fields ********************************************************************************************************

	private SuggestedInvoiceEntryPanel panel;
	private SuggestedInvoicesTable table;
	private SuggestedInvoicesComponent owner;
	/**
	 * Set by setParent. onNew and onDelete call onActivate on it after they finish without error,
	 * so it must be set before either runs.
	 */
	private InvoiceWorkArea parent;

	//~ Constructors ***********************************************************************************************************

	public SuggestedInvoicesListPanel(SuggestedInvoiceEntryPanel panel, SuggestedInvoicesComponent owner)
	{
		super(null);
		this.owner = owner;
		// owner is kept for onView, which passes the chosen invoice to it.
		getTableComponent().setSelectionPolicy(2);
	}

	//~ Methods ****************************************************************************************************************

	public final String getDeleteButtonKey()
	{ return "tabbedPanel/deleteTabbedButton"; }

	public final String getAcceptButtonKey()
	{ return "tabbedPanel/acceptTabbedButton"; }

	public final String getViewButtonKey()
	{ return "tabbedPanel/viewTabbedButton"; }

	@Override
	public final FormLayout createLayout()
	{ return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow"); }

	public final void setParent(InvoiceWorkArea parent)
	{ this.parent = parent; }

	@Override
	public final TabbedTableSource createTable()
	{
		table = new SuggestedInvoicesTable(this);
		// The new table receives the panel's data before it is returned.
		table.setData(getData());
		return table;
	}

	@Override
	public final void onDelete()
	{

		if (table.getSelectedRowCount() <= 0)
		{
			MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
			return;
		}
		try
		{
			int[] selected = table.getSelectedRows();
			// Rows are cleared one at a time. A AccessException stops the loop with the earlier
			// rows already cleared, and parent is not reactivated.
			for (int i = 0; i < selected.length; i++)
				InvoiceService.updateInvoice(table.getInvoice(selected[i]));
			parent.onActivate();
		}
		catch (AccessException ex)
		{
			AppLogger.logException(ex);
			MessageBox.showDatabaseError("Error deleting invoice");
			return;
		}
	}

	@Override
	public final void onNew()
	{

		if (table.getSelectedRowCount() <= 0)
		{
			MessageBox.showTitledMessage("You must first select which suggested invoice to accept", "No Suggested Invoice Selected");
			return;
		}
		try
		{
			int[] selected = table.getSelectedRows();
			// Same pattern as onDelete: saving stops at the first AccessException, earlier rows
			// stay saved and parent is not reactivated. Example: with rows 0, 2 and 5 selected and
			// row 2 failing, row 0 is saved and row 5 is not.
			for (int i = 0; i < selected.length; i++)
				InvoiceService.saveInvoice(table.getInvoice(selected[i]));
			parent.onActivate();
		}
		catch (AccessException ex)
		{
			AppLogger.logException(ex);
			MessageBox.showDatabaseError("Error accepting invoice");
			return;
		}
	}

	@Override
	public final void onView()
	{

		// A negative index means nothing is selected. Otherwise the invoice is read from the
		// table's hidden data column and shown.
		int num = table.getSelectedRowIndex();
		if (num < 0)
		{
			MessageBox.showTitledMessage("You must first select which suggested invoice to view", "No Suggested Invoice Selected");
			return;
		}
		InvoiceHeader invoice = table.getSelectedInvoice();
		owner.showData(invoice);
	}
}
