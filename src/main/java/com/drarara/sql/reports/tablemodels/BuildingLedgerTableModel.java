package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;

/**
 * Models a ledger table which shows the building for each row.
 */
public class BuildingLedgerTableModel extends EditableTableModel
{
	// Define the column indices
	public static final int BUILDING = 0;
	public static final int DATE_DUE = 1;
	public static final int DATE_PAID = 2;
	public static final int DESCRIPTION = 3;
	public static final int CATEGORY = 4;
	public static final int AMOUNT_DUE = 5;
	public static final int AMOUNT_PAID = 6;
	public static final int AMOUNT_REMAINING = 7;
	/**
	 * One past the last real column index, equal to the eight names. The subtotal models build
	 * eight-cell rows to match.
	 */
	public static final int SPARE_COLUMN = 8;

	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public BuildingLedgerTableModel(Object[][] data)
	{
		super(data);
	}
	
	/**
	 * Returns the column names.
	 */
    public String[] getColumnNames()
    {
        return new String[] { "Building", "DateDue", "DatePaid", "Description", "Category", "AmountDue", "AmountPaid", "AmountRemaining" };
    }
    
	/**
	 * Leaves the data unchanged. Subclasses add total rows.
	 */
	public void refresh() { }
}
