/*
 * Landlord invoice model whose load adds up every row's fourth cell and appends a single totals
 * row. An empty model still gets a row, showing a total of zero.
 */
package com.drarara.sql.reports.tablemodels.invoice;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class LandlordInvoiceTotalsModel extends LandlordInvoiceTableModel
{
	public LandlordInvoiceTotalsModel( Object[][] columnData )
	{
		super(columnData);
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

		double total = 0.00;

		Vector v = getDataVector();

		for ( int i = 0; i < v.size(); i++ )
		{
			// Each amount cell must hold a Double. Any other type fails the cast, and a null fails
			// when it is unboxed.
			Vector rowData = (Vector)v.elementAt(i);
			// the invoice amount is the fourth column
			total += (Double)rowData.elementAt(3);
		}

		addTotalRow(total);
	}
	
	private void addTotalRow( double total )
	{
		Vector finalRowData = new Vector();
		// All four cells get the same formatted total, not just the amount cell.
		for (int c = 0; c < 4; c++)
			{ finalRowData.add(new CellValue(MoneyUtils.formatCurrency(total))); }
		addRow(finalRowData);
	}
}
