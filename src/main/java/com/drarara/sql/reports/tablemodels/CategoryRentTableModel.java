package com.drarara.sql.reports.tablemodels;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models a ledger table which also calculates the amount due for each category.
 */
public class CategoryRentTableModel extends PaymentTotalsTableModel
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
	 * CATEGORY and AMOUNT_DUE.
	 */
	public static final int SPARE_COLUMN = 7;

	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public CategoryRentTableModel(Object[][] data)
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
    	// Only adjacent rows of an equal category share a subtotal, so rows must be sorted by
    	// category, and this first category must be non-null.
    	Category currCategory = (Category) ((Vector) data.elementAt(0)).elementAt(CATEGORY);
    	    	
    	// delta counts inserted rows, keeping i + delta on the i-th original row while size
    	// excludes them.
    	int delta = 0;
    	int size = data.size();
    	for (int i = 0; i < size; i++) 
    	{
    		Vector vec = (Vector) data.elementAt(i + delta);
    		double amountDue = MoneyUtils.parseAmount(vec.elementAt(AMOUNT_DUE).toString());
    		
    		Category newCategory = (Category) vec.elementAt(CATEGORY);
    		
    		if (!currCategory.equals(newCategory))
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
    			
    			// Keep track of the current category and its subtotal
    			currCategory = newCategory;
    			// Example: due 100 and 100 in one category, then 40 in another, inserts 200 before
    			// the 40 row.
    			amountDueTotal = amountDue;
    		}
    		else
    		{
    			amountDueTotal += amountDue;
    		}
    	}
    	// Update the last category
		addTotalRow(amountDueTotal);
    }
    
	/**
	 * Adds the total row vector.  This is just the subtotal for the last category.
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
