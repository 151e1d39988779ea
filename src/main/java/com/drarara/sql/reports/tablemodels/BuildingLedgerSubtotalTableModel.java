package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models a ledger table which also calculates the subtotal for each building.
 */
public class BuildingLedgerSubtotalTableModel extends BuildingLedgerTableModel
{	
	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public BuildingLedgerSubtotalTableModel(Object[][] data)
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
    	
    	// Add the empty totals vector
    	if (getRowCount() <= 0)
    	{
    		// An empty table still gets one total row of zero amounts.
    		addTotalRow(subtotalDue, subtotalPaid, subtotalRemaining);
    		return;
    	}
    	
    	Vector data = getDataVector();
    	// Rows are grouped by the building text in column 0. Only adjacent rows with equal text
    	// share a subtotal, so the data must arrive sorted by building, and this first value must
    	// be non-null.
    	String currBuilding = (String) ((Vector) data.elementAt(0)).elementAt(0);
    	    	
    	// delta counts subtotal rows already inserted. Because size is fixed beforehand, i + delta
    	// always reads the i-th original row.
    	int delta = 0;
    	int size = data.size();
    	for (int i = 0; i < size; i++) 
    	{
    		Vector vec = (Vector) data.elementAt(i + delta);
    		double amountDue = MoneyUtils.parseAmount(vec.elementAt(5).toString());
    		double amountPaid = MoneyUtils.parseAmount(vec.elementAt(6).toString());
    		double amountRemaining = MoneyUtils.parseAmount(vec.elementAt(7).toString());
    		
    		String newBuilding = (String) vec.elementAt(0);
    		
    		if (!currBuilding.equals(newBuilding))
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
    			
    			// Keep track of the current building and its subtotal
    			currBuilding = newBuilding;
    			// Example: buildings X, X, Y with due 100, 50, 80 insert a row showing 150 before
    			// Y, and the final row shows 80.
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
    	// Update the last building
		addTotalRow(subtotalDue, subtotalPaid, subtotalRemaining);
    }
    
	/**
	 * Adds the total row vector.  This is just the subtotal for the last building.
	 * 
	 * @param subtotalDue the subtotal due amount.
	 * @param subtotalPaid the subtotal paid amount.
	 * @param subtotalRemaining the subtotal remaining amount.
	 */
	private void addTotalRow(double subtotalDue, double subtotalPaid, double subtotalRemaining)
	{
		// Create an empty total vec
		Vector totalVec = new Vector();
		// Eight cells match the eight columns, and only the three amount columns are filled.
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
