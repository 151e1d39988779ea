package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models a ledger table which also calculates the subtotal for each description.
 */
public class DescriptionSubtotalTableModel extends ChargesTableModel
{	
	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public DescriptionSubtotalTableModel(Object[][] data)
	{
		super(data);
	}
	
	/**
	 * Refreshes the data.
	 */		
    public void refresh() 
    {
    	double subtotal = 0.0;
    	
    	// An empty table still gets one total row with a zero subtotal.
    	if (getRowCount() <= 0)
    	{
    		appendTotalRow(subtotal);
    		return;
    	}
    	
    	Vector data = getDataVector();
    	// Only adjacent rows with equal column-1 text share a subtotal, so rows must arrive sorted
    	// by it, and this first value must be non-null.
    	String currDescription = (String) ((Vector) data.elementAt(0)).elementAt(1);
    	    	
    	// Size is fixed before any insertion, and delta counts inserted rows, so i + delta stays
    	// on the i-th original row.
    	int delta = 0;
    	int size = data.size();
    	for (int i = 0; i < size; i++) 
    	{
    		Vector vec = (Vector) data.elementAt(i + delta);
    		double amount = MoneyUtils.parseAmount(vec.elementAt(5).toString());
    		String newDesc = (String) vec.elementAt(1);
    		
    		if (!currDescription.equals(newDesc))
    		{
    			// Create a new subtotal vec
    			Vector subtotalVec = new Vector();
    			for (int j = 0; j < 6; j++)
    			{
    				subtotalVec.add(new CellValue());
    			}
 
    			// Add the subtotal column
    			subtotalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotal)), 5);

    			// Insert the row
    			insertRow(i + delta++, subtotalVec);    			
    			
    			// Keep track of the current description and its subtotal
    			currDescription = newDesc;
    			// Example: A 10, A 5, B 7 inserts 15 before the B row and appends a final row of
    			// 7.
    			subtotal = amount;
    		}
    		else
    		{
    			subtotal += amount;
    		}
    	}
    	// Update the last description
		appendTotalRow(subtotal);
    }
    
	/**
	 * Appends the total row vector.  This is just the subtotal for the last description.
	 * 
	 * @param subtotal the subtotal amount.
	 */
	protected void appendTotalRow(double subtotal)
	{
		// Create an empty total vec
		Vector totalVec = new Vector();
		for (int x = 0; x < 6; x++)
		{
			totalVec.add(new CellValue());
		}
		
		// Add the subtotal column
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotal)), 5);
		
		// Add the row
		addRow(totalVec);
	}
}
