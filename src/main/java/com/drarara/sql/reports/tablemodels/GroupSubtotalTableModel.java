package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models a ledger table which also calculates the subtotal for each group in the key field.
 */
public class GroupSubtotalTableModel extends LedgerTableModel
{	
	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public GroupSubtotalTableModel(Object[][] data)
	{
		super(data);
	}
	
	/**
	 * Refreshes the data.
	 */		
    public void refresh() 
    {
    	double subtotalDue = 0.0;
    	double subtotalPaid = 0.0;
    	double subtotalRemaining = 0.0;
    	
    	// Add the empty totals vector (this also handles an empty ledger)
    	if (getRowCount() <= 0)
    	{
    		addTotalRow(subtotalDue, subtotalPaid, subtotalRemaining);
    		return;
    	}
    	
    	Vector data = getDataVector();
    	// Groups by the text in column 0. Only adjacent rows with equal text share a subtotal, so
    	// rows must be sorted by it, and this first value must be non-null.
    	String currKeyField = (String) ((Vector) data.elementAt(0)).elementAt(0);
    	    	
    	// size counts only the original rows and delta counts inserted subtotal rows, so i + delta
    	// reads the i-th original row.
    	int delta = 0;
    	int size = data.size();
    	for (int i = 0; i < size; i++) 
    	{
    		Vector vec = (Vector) data.elementAt(i + delta);
    		double amountDue = MoneyUtils.parseAmount(vec.elementAt(5).toString());
    		double amountPaid = MoneyUtils.parseAmount(vec.elementAt(6).toString());
    		double amountRemaining = MoneyUtils.parseAmount(vec.elementAt(7).toString());
    		
    		String newKeyField = (String) vec.elementAt(0);
    		
    		if (!currKeyField.equals(newKeyField))
    		{
    			// Create a new subtotal vec
    			Vector subtotalVec = new Vector();
    			for (int j = 0; j < 8; j++)
    			{
    				subtotalVec.add(new CellValue());
    			}
 
    			// Set in the Due, Paid and Remaining subtotals
    			subtotalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotalDue)), 5);
    			subtotalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotalPaid)), 6);
    			subtotalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotalRemaining)), 7);

    			// Insert the row
    			insertRow(i + delta++, subtotalVec);    			
    			
    			// Keep track of the current key field and its subtotal
    			currKeyField = newKeyField;
    			// The row that changed the key starts the next group, so its amounts replace the
    			// subtotals. Example: due 10 and 20 under K, then 5 under L, inserts 30 before the
    			// L row.
    			subtotalDue = amountDue;
    			subtotalPaid = amountPaid;
    			subtotalRemaining = amountRemaining;
    		}
    		else
    		{
    			subtotalDue += amountDue;
    			subtotalPaid += amountPaid;
    			subtotalRemaining += amountRemaining;
    		}
    	}
    	// Update the last group
		addTotalRow(subtotalDue, subtotalPaid, subtotalRemaining);
    }
    
	/**
	 * Adds the total row vector.  This is just the subtotal for the last group.
	 * 
	 * @param subtotalDue the subtotal due amount.
	 * @param subtotalPaid the subtotal paid amount.
	 * @param subtotalRemaining the subtotal remaining amount.
	 */
	protected void addTotalRow(double subtotalDue, double subtotalPaid, double subtotalRemaining)
	{
		// Create an empty total vec
		Vector totalVec = new Vector();
		// Eight cells, with amounts in columns 5 to 7, the same indices refresh reads.
		for (int x = 0; x < 8; x++)
		{
			totalVec.add(new CellValue());
		}
		
		// Add the subtotal columns
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotalDue)), 5);
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotalPaid)), 6);
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotalRemaining)), 7);
		
		// Add the row
		addRow(totalVec);
	}
}
