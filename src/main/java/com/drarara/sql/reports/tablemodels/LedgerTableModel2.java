package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;

/**
 * Models a ledger table.
 */
public class LedgerTableModel2 extends EditableTableModel
{
	// Define the column indices
	public static final int DATE_DUE = 0;
	public static final int DATE_PAID = 1;
	public static final int DESCRIPTION = 2;
	public static final int CATEGORY = 3;
	public static final int AMOUNT_DUE = 4;
	public static final int AMOUNT_PAID = 5;
	public static final int AMOUNT_REMAINING = 6;
	/**
	 * One past the last real column index, equal to the seven names returned by getColumnNames.
	 */
	public static final int SPARE_COLUMN = 7;

	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public LedgerTableModel2(Object[][] data)
	{
		super(data);
	}
	
	/**
	 * Returns the column names.
	 */
    public String[] getColumnNames()
    {
        return new String[] { "DateDue", "DatePaid", "Description", "Category", "AmountDue", "AmountPaid", "AmountRemaining" };
    }
    
	/**
	 * Leaves the data unchanged. Subclasses override this to add total rows.
	 */
	public void refresh() { }
}
