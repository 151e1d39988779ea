/*
 * List side of the scheduled-invoice tabs: it builds a ScheduledInvoiceTable and handles view, new
 * and delete. View and new hand a RecurringInvoice to the owning ScheduledInvoicesTabbedPanel,
 * which binds it in the data panel and shows that card. Delete asks for confirmation, removes each
 * selected row's invoice through ScheduledInvoiceDao, then refreshes the table.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.DebugLog;

public class ScheduledInvoiceTablePanel extends TabbedTableComponent {
	private ScheduledInvoiceDataPanel 	dataPanel;
	private ScheduledInvoiceTable       table;
	private InvoiceWorkArea					invoicesPanel;

	private ScheduledInvoicesTabbedPanel	owner;

	public ScheduledInvoiceTablePanel(
			ScheduledInvoiceDataPanel a_dataPanel,
			ScheduledInvoicesTabbedPanel a_owner
	) {
		owner = a_owner;
	    this.dataPanel = a_dataPanel;
		createTable().setSelectionType(2);
	}

	public TabbedDataComponent createDataView() {
		table = new ScheduledInvoiceTable(this);
		// The table is given the current data from getData before it is returned.
		table.setData(getData());
		return table;
	}





	/**
	 * Provides the model for this data component
	 * when a 'record' is selected and the 'View'
	 * button is clicked.
	 * 
	 */
	public void onView() {
	    //  To edit a row it has to be selected
	    if (table.getSelectedRow() < 0) {
	        // getSelectedRow returns a negative value when no row is selected.
	        MessageDialogs.showErrorDialog("You must first select which scheduled invoice to view", "No Scheduled Entry Selected");
	        return;
	    }
	    
	    //  Load the selected scheduled invoice and pass
	    //  it to the form
	    RecurringInvoice invoice = table.getSelectedInvoice();
		owner.showData(invoice);
	}

	public void onNew() {
		RecurringInvoice invoice = new RecurringInvoice();
		// A new blank invoice takes the same showData path as a viewed one.
		owner.showData(invoice);
	}

	public void onDelete() {
	    // No selection means nothing to delete; the user is told and nothing else runs.
	    if (table.getSelectedRowCount() <= 0) {
	        MessageDialogs.showErrorDialog("You must first select which item to delete", "No Item Selected");
	        return;
	    }
        
	    // One row gets the singular question, several the plural; a result of 1 cancels.
	    if (WarningDialog.showWarning((table.getSelectedRowCount()==1?"Are you sure you want to delete this entry ?":"Are you sure you want to delete these entries ?")) == 1) return;
        
	    try {
            int[] rows = table.getSelectedRows();
            // Deletes by each selected row's row id; an AccessException ends the loop, so rows
            // after the failing one are not deleted.
            for (int i=0;i<rows.length;i++) {
                ScheduledInvoiceDao.deleteById(table.getInvoice(rows[i]).getRowId());
            }
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error deleting invoice from the database");
        }
	    
	    // Runs after any outcome, so the table reflects whatever was deleted.
	    table.refresh();
	}

	public FormLayout createLayout() {
		return new FormLayout(
				// Columns
				"615px:grow, 1px, center:72px, 8px",
				// Rows
				"top:default:grow");
	}

    /**
     * @param invoicesPanel The invoicesPanel to set.
     */
    public void setInvoicesPanel(InvoiceWorkArea invoicesPanel) {
        this.invoicesPanel = invoicesPanel;
    }
}
