/*
 * Cashflow report model whose load walks rows already ordered by the year in the first column.
 * After each run of rows that share a year, it inserts a subtotal row, and at the end it appends
 * one last subtotal for the final year. Each amount is read from the third column as text and
 * parsed by MoneyUtils. Each subtotal is written back, formatted, into that same column, with
 * blank CellValue cells everywhere else. GroupedCashflowTableModel reuses this scheme with
 * different key and amount columns.
 */
package com.drarara.sql.reports.tablemodels.cashflow;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Vector;

public class CashflowTableModel extends DeletableRowsTableModel
{
	public static final int FIRST_COLUMN = 0;
	public static final int SECOND_COLUMN = 1;
	public static final int THIRD_COLUMN = 2;
	public static final int FOURTH_COLUMN = 3;
	private SimpleDateFormat monthFormat;
		//SimpleDateFormat print format for months
	private SimpleDateFormat yearFormat;
		//SimpleDateFormat print format for years
	private SimpleDateFormat dateFormat;
		//SimpleDateFormat print format for full dates
	
	public CashflowTableModel( Object[][] columnData )
	{
		super(columnData);
		
		this.monthFormat = new SimpleDateFormat("MM");
		this.yearFormat = new SimpleDateFormat("yy");
		this.dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	}
	
	@Override
	public String[] getColumnNames()
	{
		return new String[]{"Year","Month","Amount"};
	}
	
	
	@Override
	public void load()
	{
		int rows = getRowCount();
		// An empty model gets no total row at all.
		if ( rows <= 0 )
		{
			return;
		}

		Vector v = getDataVector();
		Vector rowData = (Vector)v.elementAt(0);
		// The first row seeds the year, so it joins the first group instead of triggering an empty
		// subtotal. The cell must hold a String, or the cast fails.
		String previousYear = (String)rowData.elementAt(FIRST_COLUMN);
		int modifier = 0;
		int size = v.size();
		double total = 0.00;
		double tempDouble = 0.0;
		
		// size is fixed before any inserts, so the loop visits each original row exactly once.
		// modifier counts the rows inserted so far and shifts the read index past them. For
		// example, years 24, 24, 25 become 24, 24, subtotal, 25, and addTotalRow then appends the
		// subtotal for 25.
		for ( int i = 0; i < size; i++ )
		{
			rowData = (Vector)v.elementAt(i + modifier);
			
			Object cellValue = rowData.elementAt(THIRD_COLUMN);
			String value = cellValue.toString();
			tempDouble = MoneyUtils.parseCurrency(value);
			String currentYear = (String)rowData.elementAt(FIRST_COLUMN);
			if ( !previousYear.equals(currentYear) )
			{
				Vector totalsRowData = new Vector();
				for ( int c = 0; c < 3; c++ )
					{ totalsRowData.add(new CellValue()); }
				totalsRowData.setElementAt( new CellValue(MoneyUtils.formatCurrency(total)), THIRD_COLUMN );
				// The subtotal goes in at the current row's index, which pushes that row down one
				// place. The post-increment keeps the next read aligned.
				insertRow(i+ modifier++, totalsRowData);
				previousYear = currentYear;
				// The row that opened the new year starts the next running total.
				total = tempDouble;
			}
			else
				{ total += tempDouble; }
		}

		// The last group never meets a year change inside the loop, so its subtotal is added here.
		addTotalRow(total);
	}

	/**
	 * Builds a three-cell row that is blank except for the formatted total in the amount column,
	 * then appends it after every other row.
	 */
	protected void addTotalRow( double total )
	{
		Vector finalRowData = new Vector();

		for (int c=0; c<3; c++)
			{ finalRowData.add(new CellValue()); }

		finalRowData.setElementAt(new CellValue(MoneyUtils.formatCurrency(total)), THIRD_COLUMN);
		addRow(finalRowData);
	}
}
