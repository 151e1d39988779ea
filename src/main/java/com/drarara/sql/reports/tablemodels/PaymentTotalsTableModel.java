package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models a ledger table which also calculates the Due/Paid/Remaining totals for all rows.
 */
public class PaymentTotalsTableModel extends LedgerTableModel2
{	
	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public PaymentTotalsTableModel(Object[][] data)
	{
		super(data);
	}
	
	/**
	 * Refreshes the totals.
	 */		
    public void refresh() 
    {
    	double paidTotal = 0.0;
    	double dueTotal = 0.0;
    	double remainingTotal = 0;
    	
    	// An empty table still gets a total row of zeros.
    	if (getRowCount() <= 0)
    	{
    		addTotalRow(dueTotal, paidTotal, remainingTotal);
    		return;
    	}
    	
    	Vector data = getDataVector();
    	for (int i = 0; i < data.size(); i++) 
    	{
    		Vector vec = (Vector) data.elementAt(i);
    		// AMOUNT_DUE here is LedgerTableModel2's column 4, even in subclasses that declare
    		// their own constant of that name.
    		dueTotal += MoneyUtils.parseAmount(vec.elementAt(AMOUNT_DUE).toString());
    		
    		// Check for an "NSF" string
    		String paidCellValue = vec.elementAt(AMOUNT_PAID).toString();
    		// A cell holding exactly "NSF" is left out of the paid total, but the due amount of
    		// that row is still counted.
    		if (!"NSF".equals(paidCellValue))
    		{
    			paidTotal += MoneyUtils.parseAmount(paidCellValue);
    		}
    		String remainingCellValue = vec.elementAt(AMOUNT_REMAINING).toString();
    		if (!"NSF".equals(remainingCellValue))
    		{
    			remainingTotal += MoneyUtils.parseAmount(remainingCellValue);
    		}
    	}
    	
    	addTotalRow(dueTotal, paidTotal, remainingTotal);
    }
    
	/**
	 * Adds the total row vector.
	 * 
	 * @param dueTotal the total due amount.
	 * @param paidTotal the total paid amount.
	 * @param remainingTotal the total remaining amount.
	 */
	protected void addTotalRow(double dueTotal, double paidTotal, double remainingTotal)
	{
		// Create an empty total vec
		Vector totalVec = new Vector();
		// Seven cells, one per column name.
		for (int x = 0; x < 7; x++)
		{
			totalVec.add(new CellValue());
		}
		
		// Add the total columns
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(dueTotal)), AMOUNT_DUE);
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(paidTotal)), AMOUNT_PAID);
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(remainingTotal)), AMOUNT_REMAINING);
		
		// Add the row
		addRow(totalVec);
	}	    
}
