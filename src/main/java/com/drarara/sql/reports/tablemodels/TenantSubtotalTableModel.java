package com.drarara.sql.reports.tablemodels;

import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models a ledger table which also calculates the amount due for each tenant.
 */
public class TenantSubtotalTableModel extends PaymentTotalsTableModel
{
	// Define the column indices
	public static final int DATE_DUE = 0;
	public static final int DESCRIPTION = 1;
	public static final int CATEGORY = 2;
	public static final int TENANT_NAME = 3;
	public static final int BUILDING_NAME = 4;
	public static final int UNIT = 5;
	public static final int AMOUNT_DUE = 6;
	/**
	 * These constants hide the inherited ledger ones, so refresh and addTotalRow use this table's
	 * TENANT_NAME and AMOUNT_DUE.
	 */
	public static final int SPARE_COLUMN = 7;

	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public TenantSubtotalTableModel(Object[][] data)
	{
		super(data);
	}
	
	/**
	 * Returns the column names.
	 */
    public String[] getColumnNames()
    {
        return new String[] { "DateDue", "Description", "Category", "TenantName", "BuildingName", "Unit", "AmountDue" };
    }
    
	/**
	 * Refreshes the data.
	 */		
    public void refresh() 
    {
    	double amountDueTotal = 0.0;
    	
    	// Add the empty totals vector
    	if (getRowCount() <= 0)
    	{
    		// An empty table still gets one total row with a zero amount.
    		addTotalRow(amountDueTotal);
    		return;
    	}
    	
    	Vector data = getDataVector();
    	// Tenants are compared as text. Only adjacent rows with the same name share a subtotal, so
    	// rows must be sorted by tenant, and this first name must be non-null.
    	String currTenant = (String) ((Vector) data.elementAt(0)).elementAt(TENANT_NAME);
    	    	
    	// delta counts inserted rows, so i + delta stays on the i-th original row.
    	int delta = 0;
    	int size = data.size();
    	for (int i = 0; i < size; i++) 
    	{
    		Vector vec = (Vector) data.elementAt(i + delta);
    		double amountDue = MoneyUtils.parseAmount(vec.elementAt(AMOUNT_DUE).toString());
    		
    		String newTenant = (String) vec.elementAt(TENANT_NAME);
    		
    		if (!currTenant.equals(newTenant))
    		{
    			// Create a new subtotal vec
    			Vector subtotalVec = new Vector();
    			for (int j = 0; j < 7; j++)
    			{
    				subtotalVec.add(new CellValue());
    			}
 
    			// Set the Due subtotal in the appropriate column
    			subtotalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(amountDueTotal)), AMOUNT_DUE);
				
    			// Insert the row
    			insertRow(i + delta++, subtotalVec);    			
    			
    			// Keep track of the current tenant and its subtotal
    			currTenant = newTenant;
    			// The current row starts the next tenant's subtotal instead of being added to the
    			// previous one.
    			amountDueTotal = amountDue;
    		}
    		else
    		{
    			amountDueTotal += amountDue;
    		}
    	}
    	// Update the last tenant
		addTotalRow(amountDueTotal);
    }
    
	/**
	 * Adds the total row vector.  This is just the subtotal for the last tenant.
	 * 
	 * @param amountDueTotal the amount due subtotal.
	 */
	protected void addTotalRow(double amountDueTotal)
	{
		// Create an empty total vec
		Vector totalVec = new Vector();
		for (int x = 0; x < 7; x++)
		{
			totalVec.add(new CellValue());
		}
		
		// Add the subtotal column
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(amountDueTotal)), AMOUNT_DUE);
		
		// Add the row
		addRow(totalVec);
	}
}
