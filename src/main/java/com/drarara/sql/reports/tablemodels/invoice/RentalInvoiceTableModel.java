/*
 * Table model for rental invoice reports that defines the column indexes and five header names.
 * Its load leaves the rows untouched, while RentalInvoiceTotalsModel overrides it to add a total.
 */
package com.drarara.sql.reports.tablemodels.invoice;

import com.drarara.ui.components.common.models.DeletableRowsTableModel;

public class RentalInvoiceTableModel extends DeletableRowsTableModel
{
	public static final int INVOICE_NUMBER_COLUMN = 0;
	public static final int INVOICE_DATE_COLUMN = 1;
	public static final int RENTAL_START_COLUMN = 2;
	public static final int RENTAL_END_COLUMN = 3;
	public static final int TOTAL_AMOUNT_COLUMN = 4;

	public static final int EXTRA_COLUMN = 5;
	
	public RentalInvoiceTableModel( Object[][] columnData )
	{
		super(columnData);
	}
	
	@Override
	public final String[] getColumnNames()
	{
		return new String[]{"Invoice #", "Invoice Date", "Rental Start Date",
			"Rental End Date", "Total Invoice Amount"};
	}

	/**
	 * Does nothing, so the rows stay exactly as they were given to the constructor.
	 */
	@Override
	public void load()
	{

	}
}
