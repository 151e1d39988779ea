/*
 * Rental invoice model whose load adds up the TOTAL_AMOUNT_COLUMN of every row and appends a
 * single totals row. An empty model gets a row showing a total of zero.
 */
package com.drarara.sql.reports.tablemodels.invoice;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

public final class RentalInvoiceTotalsModel extends RentalInvoiceTableModel
{
	public RentalInvoiceTotalsModel( Object[][] columnData )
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
			Vector rowData = (Vector)v.elementAt(i);
			// The cell must hold a Double. Another type fails the cast, and a null fails when it
			// is unboxed.
			total += (Double)rowData.elementAt(TOTAL_AMOUNT_COLUMN);
		}

		addTotalRow(total);
	}

	private void addTotalRow(double total)
	{
		Vector finalRowData = new Vector();
		// Five cells, one for each header, and each one carries the same formatted total.
		for (int c = 0; c < 5; c++)
			{ finalRowData.add(new CellValue(MoneyUtils.formatCurrency(total))); }
		addRow(finalRowData);
	}
}
