package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models a ledger table which also calculates the Rent Due totals for all rows.
 */
public class RentDueTotalsTableModel extends EditableTableModel
{
	// Define the column indices
	public static final int DATE_DUE = 0;
	public static final int DESCRIPTION = 1;
	public static final int TENANT = 2;
	public static final int BUILDING = 3;
	public static final int UNIT = 4;
	public static final int AMOUNT_DUE = 5;
	/**
	 * Equals the six column names. The total row is built six cells wide to match.
	 */
	public static final int SPARE_COLUMN = 6;
	
	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public RentDueTotalsTableModel(Object[][] data)
	{
		super(data);
	}
	
	/**
	 * Returns the column names.
	 */
    public String[] getColumnNames()
    {
        return new String[] { "DateDue", "Description", "Tenant", "Building", "Unit", "AmountDue" };
    }
	
	/**
	 * Refreshes the totals.
	 */		
    public void refresh() 
    {
    	double amountDueTotal = 0.0;
    	
    	if (getRowCount() <= 0)
    	{
    		// An empty table still gets a total row showing zero.
    		addTotalRow(amountDueTotal);
    		return;
    	}
    	
    	Vector data = getDataVector();
    	for (int i = 0; i < data.size(); i++) 
    	{
    		Vector vec = (Vector) data.elementAt(i);
    		// The amount cell must hold a String, or the cast throws ClassCastException.
    		amountDueTotal += MoneyUtils.parseAmount((String) vec.elementAt(AMOUNT_DUE));
    	}
    	
    	addTotalRow(amountDueTotal);
    }
    
	/**
	 * Adds the total row vector.
	 * 
	 * @param dueTotal the total due amount.
	 */
	private void addTotalRow(double dueTotal)
	{
		// Create a new total vec
		Vector totalVec = new Vector();
		for (int x = 0; x < 6; x++)
		{
			totalVec.add(new CellValue(x == AMOUNT_DUE ? MoneyUtils.formatAmount(dueTotal) : ""));
		}
		
		// Add the row
		addRow(totalVec);
	}	    
}
