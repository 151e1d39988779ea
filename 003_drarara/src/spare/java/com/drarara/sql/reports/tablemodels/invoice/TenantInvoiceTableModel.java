/*
 * Table model for tenant invoice reports that fixes the column indexes and four header names. Its
 * load step does nothing, so the rows stay exactly as they were passed to the constructor.
 */
package com.drarara.sql.reports.tablemodels.invoice;

import com.drarara.ui.components.common.models.DeletableRowsTableModel;

public class TenantInvoiceTableModel extends DeletableRowsTableModel
{
	public static final int INVOICE_NUMBER_COLUMN = 0;
	public static final int INVOICE_DATE_COLUMN = 1;
	public static final int TENANT_COLUMN = 2;
	public static final int UNUSED_COLUMN = 3;
	public static final int TOTAL_AMOUNT_COLUMN = 4;
	
	public TenantInvoiceTableModel( Object[][] columnData )
	{
		super(columnData);
	}
	
	@Override
	public final String[] getColumnNames()
	{
		return new String[]{"Invoice #", "Invoice Date", "Tenant",
			"Total Invoice Amount"};
	}

	/**
	 * Does nothing here. TenantInvoiceTotalsModel overrides it to append a totals row.
	 */
	@Override
	public void load()
	{

	}
}
