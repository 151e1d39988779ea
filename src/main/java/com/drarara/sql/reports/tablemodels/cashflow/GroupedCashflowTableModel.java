/*
 * Variant of the cashflow model that groups on the month string in the third column and sums the
 * amounts in the fourth. It inserts a subtotal row whenever the month changes and one final
 * subtotal at the end. The loop and its shifting read index follow the parent's load. Only the key
 * column, the amount column and the four-cell row width differ, which is why addTotalRow is
 * overridden as well.
 */
package com.drarara.sql.reports.tablemodels.cashflow;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public class GroupedCashflowTableModel extends CashflowTableModel
{
	public static final int FIRST_COLUMN2 = 0;
	public static final int SECOND_COLUMN2 = 1;
	public static final int THIRD_COLUMN2 = 2;
	public static final int FOURTH_COLUMN2 = 3;
	public static final int FIFTH_COLUMN = 4;
	
	public GroupedCashflowTableModel( Object[][] columnData )
	{
		super(columnData);
	}

	@Override
	public final void load()
	{
		int rows = getRowCount();
		if ( rows <= 0 )
		{
			return;
		}

		Vector v = getDataVector();
		Vector rowData = (Vector)v.elementAt(0);
		// Grouping uses plain string equality on consecutive rows, so rows must already be ordered
		// by month. A month that shows up again later starts a new group.
		String previousMonth = (String)rowData.elementAt(THIRD_COLUMN);
		int modifier = 0;
		int size = v.size();
		double total = 0.00;
		double tempDouble = 0.0;
		
		for ( int i = 0; i < size; i++ )
		{
			rowData = (Vector)v.elementAt(i + modifier);
			
			Object cellValue = rowData.elementAt(FOURTH_COLUMN);
			String value = cellValue.toString();
			tempDouble = MoneyUtils.parseCurrency(value);
			String currentMonth = (String)rowData.elementAt(THIRD_COLUMN);
			if ( !previousMonth.equals(currentMonth) )
			{
				Vector totalsRowData = new Vector();
				for ( int c = 0; c < 4; c++ )
					{ totalsRowData.add(new CellValue()); }
				totalsRowData.setElementAt(
					new CellValue(MoneyUtils.formatCurrency(total)), FOURTH_COLUMN);
				// Example: months 01, 01, 02 with amounts 10, 20, 5 become 01, 01, subtotal 30,
				// 02, and load then appends a final subtotal of 5.
				insertRow(i+ modifier++, totalsRowData);
				previousMonth = currentMonth;
				total = tempDouble;
			}
			else
				{ total += tempDouble; }
		}

		addTotalRow(total);
	}

	@Override
	protected final void addTotalRow( double total )
	{
		Vector finalRowData = new Vector();

		// Four cells are needed so the total can be set at index FOURTH_COLUMN. A three-cell row
		// would be too short for it.
		for (int c=0; c<4; c++)
			{ finalRowData.add(new CellValue()); }

		finalRowData.setElementAt(new CellValue(MoneyUtils.formatCurrency(total)), FOURTH_COLUMN);
		addRow(finalRowData);
	}
}
