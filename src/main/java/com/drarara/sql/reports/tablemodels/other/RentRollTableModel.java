/*
 * Rent roll model whose load adds up the rent column across all rows and appends a single total
 * row, unless totals were switched off at construction. The rent values are parsed from their
 * string form by MoneyUtils. An empty model gets a total of zero.
 */
package com.drarara.sql.reports.tablemodels.other;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class RentRollTableModel extends DeletableRowsTableModel
{
	public static int COLUMN_COUNT = 8;
	
	public static final int BUILDING_COLUMN = 0;
	public static final int UNIT_COLUMN = 1;
	public static final int TENANT_COLUMN = 2;
	public static final int PHONE_COLUMN = 3;
	public static final int DUE_DATE_COLUMN = 4;
	public static final int SECURITY_DEPOSIT_COLUMN = 5;
	public static final int LATE_FEE_COLUMN = 6;
	public static final int RENT_COLUMN = 7;

	/**
	 * Chosen only through the constructor. The single-argument constructor turns it on.
	 */
	private boolean totalsEnabled = true;
	
	public RentRollTableModel( Object[][] columnData )
	{
		this(columnData, true);
	}

	public RentRollTableModel( Object[][] columnData, boolean isEnabled )
	{
		super(columnData);
		this.totalsEnabled = isEnabled;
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
		// With totals off, load leaves the rows exactly as they were given.
		if ( !totalsEnabled ) return;
		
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
			Vector rowData = (Vector)v.elementAt(i); // get row
			// Any cell type works here because only its string form is parsed. A null cell fails
			// on toString.
			String value = (rowData.elementAt(RENT_COLUMN)).toString();
			total = total + MoneyUtils.parseCurrency(value);
		}
		addTotalRow(total);
	}

	private void addTotalRow( double total )
	{
		Vector finalRowData = new Vector();

		// The row width follows the inherited column count, which must exceed RENT_COLUMN or
		// setElementAt throws.
		for (int c=0; c<getColumnCount(); c++)
			{ finalRowData.add(new CellValue()); }

		finalRowData.setElementAt(new CellValue(MoneyUtils.formatCurrency(total)), RENT_COLUMN);
		addRow(finalRowData);
	}
}
