/*
 * Container joining the suggested invoice list with its entry panel. createDataPanel and
 * createTablePanel build the two panels, and the constructor then gives both the work area.
 * showData loads the invoice into the entry panel before the inherited showData runs. refreshTable
 * reloads the list and, when the entry panel is visible, its tenant and landlord lists.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.drarara.data.Record;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.invoices.InvoiceWorkArea;

public final class SuggestedInvoicesComponent extends TabbedContainerPanel
{
	//~ Instance fields ********************************************************************************************************

	private SuggestedInvoiceEntryPanel panel;
	private SuggestedInvoicesListPanel listPanel;

	//~ Constructors ***********************************************************************************************************

	public SuggestedInvoicesComponent(InvoiceWorkArea parent)
	{
		// panel and listPanel are assigned only in createDataPanel and createTablePanel. The lines
		// below therefore need the superclass constructor to have called both.
		super(null);
		listPanel.setParent(parent);
		panel.setParent(parent);
	}

	//~ Methods ****************************************************************************************************************

	@Override
	public final void setData(Record obj)
	{ throw new BaseRuntimeException("2711031103pm"); }

	@Override
	public final void refreshTable()
	{
		listPanel.refreshTable();
		if (panel.isVisible()) panel.refreshForm();
	}

	@Override
	public final void showData(Object dataObj)
	{
		// dataObj must be an InvoiceHeader, or this cast fails. The form is filled before the
		// inherited showData runs.
		panel.setInvoice( (InvoiceHeader) dataObj);
		super.showData(dataObj);
	}

	@Override
	public final TabbedEntryPanel createDataPanel()
	{
		panel = new SuggestedInvoiceEntryPanel(this);
		return panel;
	}

	@Override
	public final TabbedTablePanel createTablePanel()
	{
		listPanel = new SuggestedInvoicesListPanel(panel, this);
		return listPanel;
	}
}
