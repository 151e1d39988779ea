/*
 * Adds a subtotal row after each run of rows that share a category. refresh reads the rows in
 * order and sums the due, paid and remaining columns. Where the category changes, it inserts a row
 * holding that run's sums. The inherited addTotalRow then appends the last run's sums. Rows must
 * already be grouped by category, or a category split into two runs gets two subtotal rows.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models a ledger table which also calculates the subtotal for each category.
 */
public class CategorySubtotalTableModel extends PaymentTotalsTableModel
{	
	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public CategorySubtotalTableModel(Object[][] data)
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
    		// An empty ledger still gets one subtotal row of zeros.
    		addTotalRow(subtotalDue, subtotalPaid, subtotalRemaining);
    		return;
    	}
    	
    	Vector data = getDataVector();
    	Category currCategory = (Category) ((Vector) data.elementAt(0)).elementAt(3);
    	    	
    	// delta counts the subtotal rows inserted so far, so i + delta still reaches original row
    	// i. size is read before the loop so inserted rows are not visited again.
    	int delta = 0;
    	int size = data.size();
    	for (int i = 0; i < size; i++) 
    	{
    		Vector vec = (Vector) data.elementAt(i + delta);
    		double amountDue = MoneyUtils.parseAmount(vec.elementAt(4).toString());
    		double amountPaid = MoneyUtils.parseAmount(vec.elementAt(5).toString());
    		double amountRemaining = MoneyUtils.parseAmount(vec.elementAt(6).toString());
    		
    		Category newCategory = (Category) vec.elementAt(3);
    		
    		// For example, categories A, A, B with due amounts 10, 20, 5 insert a row showing 30
    		// before B, then restart the due total at 5.
    		if (!currCategory.equals(newCategory))
    		{
    			Vector subtotalVec = new Vector();
    			for (int j = 0; j < 7; j++)
    			{
    				subtotalVec.add(new CellValue(""));
    			}
 
    			// Set in the Due, Paid and Remaining subtotals
    			subtotalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotalDue)), 4);
    			subtotalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotalPaid)), 5);
    			subtotalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(subtotalRemaining)), 6);

    			// Insert the row
    			insertRow(i + delta++, subtotalVec);    			
    			
    			currCategory = newCategory;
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
    	// Update the last category
		addTotalRow(subtotalDue, subtotalPaid, subtotalRemaining);
    }
}
