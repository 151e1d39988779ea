package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

/**
 * Models the adjusted (by % owned) amounts paid for the properties.
 */
public class OwnershipAdjustedTableModel extends EditableTableModel
{
	// Define the column indices
	public static final int DATE_PAID = 0;
	public static final int DESCRIPTION = 1;
	public static final int CATEGORY = 2;
	public static final int BUILDING = 3;
	public static final int AMOUNT_PAID = 4;
	public static final int OWNED_PERCENT = 5;
	public static final int ADJUSTED_AMOUNT = 6;
	/**
	 * One past the last real column. getColumnNames returns seven names.
	 */
	public static final int SPARE_COLUMN = 7;

	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public OwnershipAdjustedTableModel(Object[][] data)
	{
		super(data);
	}
	
	/**
	 * Returns the column names.
	 */
	public String[] getColumnNames()
	{
		return new String[] { "DatePaid", "Description", "Category", "Building", "AmountPaid", "% Owned", "Adjusted Amount" };
	}

	/**
	 * Refreshes the data.
	 */		
	public void refresh()
	{
		double paidTotal = 0.0;
		double adjustedTotal = 0.0;
		
		// An empty table still gets a total row with both totals at zero.
		if (getRowCount() <= 0)
		{
			addTotalRow(paidTotal, adjustedTotal);
			return;
		}

		Vector data = getDataVector();
		for (int i = 0; i < data.size(); i++)
		{
			Vector vec = (Vector) data.elementAt(i);
			
			// Both amount cells must hold Double values. Any other type throws ClassCastException,
			// and a null throws NullPointerException.
			Double paid = ((Double) vec.elementAt(AMOUNT_PAID)).doubleValue();
			Double adjusted = ((Double) vec.elementAt(ADJUSTED_AMOUNT)).doubleValue();
			
			paidTotal += paid;
			adjustedTotal += adjusted;
		}

		addTotalRow(paidTotal, adjustedTotal);
	}

	/**
	 * Adds the total row vector.
	 * 
	 * @param paidTotal the total paid amount.
	 * @param adjustedTotal the total adjusted amount.
	 */
	private void addTotalRow(double paidTotal, double adjustedTotal)
	{
		// Create an empty total vec
		Vector totalVec = new Vector();
		// Seven cells. Only the paid and adjusted columns carry totals, and the rest stay empty.
		for (int x = 0; x < 7; x++)
		{
			totalVec.add(new CellValue());
		}

		// Add the total columns
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(paidTotal)), AMOUNT_PAID);
		totalVec.setElementAt(new CellValue(MoneyUtils.formatAmount(adjustedTotal)), ADJUSTED_AMOUNT);

		// Add the row
		addRow(totalVec);
	}
}
