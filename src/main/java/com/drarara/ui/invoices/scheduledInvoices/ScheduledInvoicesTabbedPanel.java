/*
 * Card container that switches between the scheduled-invoice table and the data form.
 * createDataPanel and createTablePanel build the two cards, and the constructor then hands the
 * parent InvoiceWorkArea to both. showData binds the chosen RecurringInvoice in the data panel
 * before the card is shown, and reloadTable refreshes whichever card is visible.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.drarara.data.Record;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.ui.invoices.InvoiceWorkArea;

public class ScheduledInvoicesTabbedPanel extends CardTabbedPanel {
	private ScheduledInvoiceDataPanel 	dataPanel;
	private ScheduledInvoiceTablePanel 	tablePanel;




	public ScheduledInvoicesTabbedPanel(InvoiceWorkArea a_parentPanel) {
		// Both fields are assigned by createDataPanel and createTablePanel, which must have run
		// before this constructor body.
		tablePanel.setInvoicesPanel(a_parentPanel);
		dataPanel.setInvoicesPanel(a_parentPanel);
	}
	
	@Override
	public void setData(Record a_schedule) {
	    // Always throws; scheduled invoices are shown through showData instead.
	    throw new AppRuntimeBaseException("2711031206pm");
	}
	
	
	@Override
	public void showData(Object a_dataHandler) {
	    //  Pass the invoice to the data panel before showing the card
	    dataPanel.setHandler((RecurringInvoice)a_dataHandler);
	    super.showData(a_dataHandler);
	}

	@Override
	public TabbedButtonPanel createDataPanel() {
	    // Must run before createTablePanel, which passes this field to the table panel.
	    dataPanel = new ScheduledInvoiceDataPanel(this);
		return dataPanel;
	}

	@Override
	public TabbedTableComponent createTablePanel() {
		tablePanel = new ScheduledInvoiceTablePanel(dataPanel, this);
		return tablePanel;
	}
	
	/**
	 * Reloads only the visible panel
	 */
	@Override
	public void reloadTable() {
		// Only the visible card is refreshed: the table reloads, otherwise the data form reloads
		// its tenant and landlord lists.
		if(tablePanel.isVisible()) tablePanel.reload();
		else dataPanel.refreshForm();
	}
}
