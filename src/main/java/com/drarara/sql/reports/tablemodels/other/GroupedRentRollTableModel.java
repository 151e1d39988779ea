/*
 * Rent roll model whose load groups rows by building, using rows already ordered by the first
 * column. It inserts a rent subtotal row each time the building changes and appends one final
 * subtotal. Rent is read from the last column as text and parsed by MoneyUtils. Each subtotal row
 * is COLUMN_COUNT blank cells with the formatted sum in the rent cell. Unlike the cashflow models,
 * an empty model still gets a zero total row.
 */
package com.drarara.sql.reports.tablemodels.other;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class GroupedRentRollTableModel extends DeletableRowsTableModel
{
	/**
	 * Sets the width of every inserted subtotal row, so it must stay above RENT_COLUMN for
	 * setElementAt to succeed.
	 */
	public static int COLUMN_COUNT = 8;

	public static final int BUILDING_COLUMN = 0;
	public static final int UNIT_COLUMN = 1;
	public static final int TENANT_COLUMN = 2;
	public static final int PHONE_COLUMN = 3;
	public static final int DUE_DATE_COLUMN = 4;
	public static final int SECURITY_DEPOSIT_COLUMN = 5;
	public static final int LATE_FEE_COLUMN = 6;
	public static final int RENT_COLUMN = 7;
	
	public GroupedRentRollTableModel( Object[][] columnData )
	{
		super(columnData);
	}
	
	@Override
	public final String[] getColumnNames()
	{
		return new String[]{"Building", "Unit", "Tenant", "Phone", "Due Date",
			"Security Deposit", "Late Fee", "Rent"};
	}

	@Override
	public final void load()
	{
		int rows = getRowCount();
		if ( rows <= 0 )
		{
			addTotalRow(0.00);
			return;
		}

		Vector v = getDataVector();
		// The first row's building seeds the comparison, so no subtotal is inserted before the
		// first group.
		String previousBuilding =
			(String)((Vector)v.elementAt(0)).elementAt(BUILDING_COLUMN);
		
		int modifier = 0;
		int size = v.size();
		double total = 0.00;
		double tempTotal = 0.00;
		
		// size is taken before any inserts, and modifier skips the subtotal rows already added.
		// For example, buildings A, A, B with rents 100, 200, 50 become A, A, subtotal 300, B,
		// followed by a final subtotal of 50.
		for ( int i = 0; i < size; i++ )
		{
			Vector rowData = (Vector)v.elementAt(i + modifier);

			Object object = rowData.elementAt(RENT_COLUMN);
			String value = object.toString();
			tempTotal = MoneyUtils.parseCurrency(value);

			String currentBuilding = (String)rowData.elementAt(BUILDING_COLUMN);
			if ( !previousBuilding.equals(currentBuilding) )
			{
				Vector totalsRowData = new Vector();
				for (int c=0; c < COLUMN_COUNT; c++)
					{ totalsRowData.add(new CellValue()); }
				totalsRowData.setElementAt(
					new CellValue(MoneyUtils.formatCurrency(total)), RENT_COLUMN);
				
				// The subtotal takes the current row's index, and that row moves down one place.
				// The post-increment keeps the next read on the next original row.
				insertRow(i + modifier++, totalsRowData);
				previousBuilding = currentBuilding;
				// The row that opens the new building starts the next running sum.
				total = tempTotal;
			}
			else
				{ total += tempTotal; }
		}
		// The last building's subtotal is never inserted inside the loop, so it is appended here.
		addTotalRow(total);
	}

	private void addTotalRow( double total )
	{
		Vector finalRowData = new Vector();

		for (int c = 0; c < COLUMN_COUNT; c++)
			{ finalRowData.add(new CellValue()); }

		finalRowData.setElementAt(new CellValue(MoneyUtils.formatCurrency(total)), RENT_COLUMN);
		addRow(finalRowData);
	}
}
