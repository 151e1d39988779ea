package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;

import java.util.Vector;

/**
 * PaymentsSummaryModel lists payments with a totals row for the
 * amount paid and the adjusted amount.
 */

public class PaymentsSummaryModel extends EditableTableModel
{

	/**
	 * Column indices into each row vector; COLUMN_7 equals the number of named columns.
	 */
	public static final int DATE_PAID = 0, // Date payment was paid
		DESCRIPTION = 1, // Description of the payment
		CATEGORY = 2, // Chart of accounts category
		BUILDING = 3, // Building
		AMOUNT_PAID = 4, // Amount originally paid
		OWNED_PERCENT = 5, // % owned
		ADJUSTED_AMOUNT = 6, // Amount adjusted according to % owned
	    COLUMN_7 = 7;
	
	
	/**
	 * Constructor
	 */
	public PaymentsSummaryModel(Object[][] rowData)
	{
		super(rowData);
	}
	
	/**
	 * Gets a string array of column names in the report.
	 * @return String[]
	 */
	@Override
	public final String[] getColumnNames()
	{
		// Seven names, one per index from DATE_PAID to ADJUSTED_AMOUNT.
		return new String[] { 
			"DatePaid",
			"Description",
			"Category",
			"Building",
			"AmountPaid",
			"% Owned",
			"Adjusted Amount"
		};
	}
	
	
    /**
     * Re-calculates data totals for this model
     */
    @Override
    public void recalculateTotals()
    {
        double paid = 0;
        double adjust = 0;
        
        // Check to make sure we have data
        if(getRowCount() <= 0)
        {
            // An empty table still shows a totals row of zeros.
            addTotalsRow(0, 0);
            return;
        }

        Vector rows = this.getDataVector();
        for(int i = 0; i < rows.size(); i++)
        {
            Vector columns = (Vector) rows.elementAt(i);
            // These columns must hold Double objects; another type throws ClassCastException, and
            // null throws NullPointerException on unboxing.
            paid += ((Double) columns.elementAt(AMOUNT_PAID)).doubleValue();
            adjust += ((Double) columns.elementAt(ADJUSTED_AMOUNT)).doubleValue();
        }
        
        addTotalsRow(paid, adjust);
    }
    
    
    /**
     * Adds a totals row for the amount paid and adjusted amount columns.
     * @param paid Total of Amount Paid column
     * @param adjust Total of adjusted columns.
     */
    private void addTotalsRow(double paid, double adjust)
    {
        Vector totalRow = new Vector();
        // Seven cells to match the column names; only the paid and adjusted cells get amounts.
        for(int i = 0; i < 7; i++)
        {
            totalRow.add(new CellValue());
        }
        
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(paid)), AMOUNT_PAID);
        totalRow.setElementAt(new CellValue(com.drarara.utils.MoneyUtils.formatAmount(adjust)), ADJUSTED_AMOUNT);
        
        addRow(totalRow);
    }
}
