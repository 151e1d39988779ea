package com.drarara.sql.reports.tablemodels;

import java.util.Vector;

import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.utils.MoneyUtils;

public class PaymentsTableModel extends EditableTableModel {
	public static final int DATE_DUE_COLUMN = 0;
	public static final int DATE_PAID_COLUMN = 1;
	public static final int DESCRIPTION_COLUMN = 2;
	public static final int AMOUNT_DUE_COLUMN = 3;
	public static final int AMOUNT_PAID_COLUMN = 4;
	public static final int AMOUNT_REMAINING_COLUMN = 5;
	public static final int EXTRA_COLUMN = 6;

	public PaymentsTableModel(Object[][] data) {
		super(data);
	}

	public String[] getColumnNames() {
		return new String[] {"DateDue", "DatePaid", "Description", "AmountDue",
			"AmountPaid", "AmountRemaining"};
	}

	/**
	Appends a row with the totals of the amount due, paid and remaining columns.
	*/
	public void refresh() {
		double totalPaid = 0;
		double totalDue = 0;
		double totalRemaining = 0;
		// With no rows the total row still shows zero in all three amount columns.
		if (getRowCount() <= 0) {
			appendTotalRow(totalPaid, totalDue, totalRemaining);
			return;
		}
		Vector rows = getDataVector();
		for (int i = 0; i < rows.size(); i++) {
			Vector row = (Vector)rows.elementAt(i);
			// The three amount cells must hold Strings; a CellValue total row would fail the cast,
			// so call refresh only once per data set.
			String text = (String)row.elementAt(AMOUNT_PAID_COLUMN);
			totalPaid += MoneyUtils.parseMoney(text);
			text = (String)row.elementAt(AMOUNT_DUE_COLUMN);
			totalDue += MoneyUtils.parseMoney(text);
			text = (String)row.elementAt(AMOUNT_REMAINING_COLUMN);
			totalRemaining += MoneyUtils.parseMoney(text);
		}
		appendTotalRow(totalPaid, totalDue, totalRemaining);
	}

	/**
	Appends a total row to hold the account payments totals.

	@param totalPaid The total amount paid to be added to the AMOUNT_PAID column of the last row
	@param totalDue The total amount due to be added to the AMOUNT_DUE column of the last row
	@param totalRemaining The total amount remaining to be added to the AMOUNT_REMAINING of the last row
	*/
	private void appendTotalRow( double totalPaid, double totalDue,double totalRemaining) {
		Vector total = new Vector();
		// Six cells match the six named columns; only the three amount columns get totals and the
		// rest stay empty.
		for (int i = 0; i < 6; i++) {
			total.add( new CellValue() );
		}
		// Each total is placed by its column constant, so the argument order paid, due, remaining
		// need not match the column order.
		total.setElementAt( new CellValue(MoneyUtils.formatMoney(totalPaid)), AMOUNT_PAID_COLUMN );
		total.setElementAt( new CellValue(MoneyUtils.formatMoney(totalDue)), AMOUNT_DUE_COLUMN );
		total.setElementAt( new CellValue(MoneyUtils.formatMoney(totalRemaining)), AMOUNT_REMAINING_COLUMN );
		addRow(total);
	}
}
