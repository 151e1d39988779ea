/*
 * Rent roll model for the units of a single listing, without a building column. Its load adds up
 * the rent column of every row and appends one total row, which shows zero when there are no rows.
 */
package com.drarara.sql.reports.tablemodels.other;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class UnitRentRollTableModel extends DeletableRowsTableModel
{
	public static int COLUMN_COUNT = 7;

	public static final int UNIT_COLUMN = 0;
	public static final int TENANT_COLUMN = 1;
	public static final int PHONE_COLUMN = 2;
	public static final int DUE_DATE_COLUMN = 3;
	public static final int SECURITY_DEPOSIT_COLUMN = 4;
	public static final int LATE_FEE_COLUMN = 5;
	public static final int RENT_COLUMN = 6;
	
	public UnitRentRollTableModel( Object[][] columnData )
	{
		super(columnData);
	}
	
	@Override
	public final String[] getColumnNames()
	{
		return new String[]{"Unit", "Tenant", "Phone", "Due Date",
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
		double total = 0.00;

		for ( int i = 0; i < v.size(); i++ )
		{
			Vector rowData = (Vector)v.elementAt(i);
			// The rent cell is parsed from its string form by MoneyUtils. A null cell fails on
			// toString.
			String value = (rowData.elementAt(RENT_COLUMN)).toString();
			total = total + MoneyUtils.parseCurrency(value);
		}

		addTotalRow(total);
	}

	private void addTotalRow( double total )
	{
		Vector finalRowData = new Vector();

		// The row width comes from the inherited column count, and the total is placed at
		// RENT_COLUMN, index 6, so at least seven columns are needed.
		for (int c=0; c<getColumnCount(); c++)
			{ finalRowData.add(new CellValue()); }

		finalRowData.setElementAt(new CellValue(MoneyUtils.formatCurrency(total)), RENT_COLUMN);
		addRow(finalRowData);
	}
}
