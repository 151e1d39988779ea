package com.drarara.sql.reports.tablemodels;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models the totaled amounts for each category in the adjusted (by % owned) amounts paid for the given owner's properties.
 */
public class OwnershipCategoryTableModel extends OwnershipAdjustedTableModel
{
	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public OwnershipCategoryTableModel(Object[][] data)
	{
		super(data);
	}

	/**
	 * Refreshes the data.
	 */		
	public void refresh()
	{
		double paidTotal = 0.0;
		double adjustedTotal = 0.0;
		
		if (getRowCount() <= 0)
		{
			// An empty table still gets one total row with zero amounts, through this class's own
			// addTotalRow.
			addTotalRow(paidTotal, adjustedTotal);
			return;
		}

		Vector data = getDataVector();
		// Only adjacent rows of an equal category share a subtotal, so rows must be sorted by
		// category, and this first category must be non-null.
		Category currentCategory = (Category) ((Vector) data.elementAt(0)).elementAt(CATEGORY);
		
		// delta counts inserted subtotal rows. size is fixed first, so i + delta reads the i-th
		// original row.
		int delta = 0;
		int size = data.size();
		for (int i = 0; i < size; i++)
		{
			Vector vec = (Vector) data.elementAt(i + delta);
			// Amount cells must be Double. A null one throws NullPointerException when it is
			// unboxed in the sums below.
			Double paid = (Double) vec.elementAt(AMOUNT_PAID);
			Double adjusted = (Double) vec.elementAt(ADJUSTED_AMOUNT);
		
			Category newCategory = (Category) vec.elementAt(CATEGORY);
			
			// Check if we have a new category
			if (!currentCategory.equals(newCategory))
			{
				// Insert a new row vector with the subtotal
				Vector newVec = new Vector();
				for (int j = 0; j < 7; j++)
				{
					newVec.add(new CellValue());
				}
				// Add the subtotal at the correct places
				newVec.setElementAt(new CellValue(MoneyUtils.formatAmount(paidTotal)), AMOUNT_PAID);
				newVec.setElementAt(new CellValue(MoneyUtils.formatAmount(adjustedTotal)), ADJUSTED_AMOUNT);
				
				// Add the vector into the data
				insertRow(i + delta++, newVec);

				// Update the current category and reset the totals
				currentCategory = newCategory;
				// The current row opens the new category, so its amounts seed the subtotals.
				paidTotal = paid;
				adjustedTotal = adjusted;
			}
			else
			{
				paidTotal += paid;
				adjustedTotal += adjusted;
			}
		}

		// Update the last category
		addTotalRow(paidTotal, adjustedTotal);
	}

	/**
	 * Adds the total row vector.  This is just the subtotal for the last category.
	 * 
	 * @param paidTotal the subtotal paid amount.
	 * @param adjustedTotal the subtotal adjusted amount.
	 */
	private void addTotalRow(double paidTotal, double adjustedTotal)
	{
		// Create an empty total vec
		Vector totalVec = new Vector();
		for (int x = 0; x < 7; x++)
		{
			totalVec.add(new CellValue());
		}

		// Add the subtotal columns
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(paidTotal)), AMOUNT_PAID);
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(adjustedTotal)), ADJUSTED_AMOUNT);

		// Add the row
		addRow(totalVec);
	}
}
