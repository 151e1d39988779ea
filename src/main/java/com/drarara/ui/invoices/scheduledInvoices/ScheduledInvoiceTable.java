/*
 * Table view listing every scheduled invoice as start date, tenant name and total. loadData
 * fetches all RecurringInvoice records through ScheduledInvoiceDao, keeps them in an array whose
 * indexes match the table rows and looks up each tenant's name. getSelectedInvoice and getInvoice
 * then read from that array. Column widths and the amount renderer are applied by the afterLoad
 * and onLoaded hooks.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.drarara.data.Tenant;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.renderers.AlignedCellRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

public class ScheduledInvoiceTable extends TabbedDataComponent {
    /**
     * Column indexes follow the order of getColumnNames.
     */
    public     static final int    COL_START_DATE = 0;
    public     static final int    COL_TENANT = 1;
    public     static final int    COL_AMOUNT = 2;
    /**
     * Filled by loadData in the same order as the table rows, so a row index is also an index
     * here.
     */
    private	   RecurringInvoice[] 	invoices;
    private	   AlignedCellRenderer  renderer = new AlignedCellRenderer();

    
	public ScheduledInvoiceTable(TabbedTableComponent parent) {
		super(parent);
	}

	/**
	 * Returns null when the query fails, returns no invoices or a tenant lookup fails, showing a
	 * dialog for failures; otherwise one row per invoice.
	 */
	public Object[][] loadData() {
        try {
            invoices = ScheduledInvoiceDao.getAll();
        } catch (AccessException e1) {
			DebugLog.logException(e1);            
            MessageDialogs.showDatabaseError("Error loading invoices information from the database");
            return null;
        }	    
        
	    if (invoices == null) return null;
        if (invoices.length <= 0) return null;

        onDataLoaded();
		String[][] tableData = null;

        tableData = new String[invoices.length][];
		RecurringInvoice invoice 	= null;

		try {
            for (int i=0;i<invoices.length;i++) {
                invoice = invoices[i];
                // Each row holds the formatted start date, the tenant name for the id kept in
                // discountPercent, and the total text.
                tableData[i] = new String[]{
                        DateUtils.formatDate(invoice.getStartDate()),
                        getTenantName(invoice.getDiscountPercent()),	                    
                        invoice.getTotalText()
                };
            }
            return tableData;
        } catch (AccessException e) {
			DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
        }

		return null;
	}

    
    /**
     * The amount column gets the aligned renderer.
     */
    public void onLoaded() {
        getColumnModel().getColumn(COL_AMOUNT).setCellRenderer(renderer);
    }




    /**
     * An id of -1 means no tenant and gives an empty name; any other id costs one TenantDao query
     * per row.
     */
    private String getTenantName(int id) throws AccessException {
        if (id==-1) return "";
        Tenant tenant = TenantDao.getTenantById(id);
        return tenant.getFullName();
    }
    
	/**
	 * Indexes the array with the selected row, so a row must be selected; with no selection the
	 * index is negative.
	 */
	public RecurringInvoice getSelectedInvoice() {
	    return invoices[getSelectedRow()];
	}
    
    public RecurringInvoice getInvoice(int index) {
        return invoices[index];
    }

	public Object[] getColumnNames() {
		return new String[] {"Start Date", "Tenant", "Amount"};

	}

	public void onDataLoaded() {
		
	}

	public void afterLoad() {
	    // Widths for the start date, tenant and amount columns.
	    setColumnWidth(COL_START_DATE, 30);
	    setColumnWidth(COL_TENANT, 200);
	    setColumnWidth(COL_AMOUNT, 75);
	}
}
