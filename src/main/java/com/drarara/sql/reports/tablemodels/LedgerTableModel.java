/*
 * Defines the eight-column ledger layout over EditableTableModel: unit, due and paid dates,
 * description, category, and the due, paid and remaining amounts.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.EditableTableModel;

public class LedgerTableModel extends EditableTableModel {
	public static final int UNIT_COLUMN = 0;
	public static final int DATE_DUE_COLUMN = 1;
	public static final int DATE_PAID_COLUMN = 2;
	public static final int DESCRIPTION_COLUMN = 3;
	public static final int CATEGORY_COLUMN = 4;
	public static final int AMOUNT_DUE_COLUMN = 5;
	public static final int AMOUNT_PAID_COLUMN = 6;
	public static final int AMOUNT_REMAINING_COLUMN = 7;
	/**
	 * One past AMOUNT_REMAINING_COLUMN; the headers cover indices 0 to 7.
	 */
	public static final int EXTRA_COLUMN = 8;

	/**
	 * Rows are passed to EditableTableModel unchanged, and refresh leaves them as given.
	 */
	public LedgerTableModel(Object[][] data) {
		super(data);
	}

	public String[] getColumnNames() {
		return new String[] {"Unit", "DateDue", "DatePaid", "Description", "Category",
			"AmountDue", "AmountPaid", "AmountRemaining"};
	}

	/**
	No total rows are added to the ledger.
	*/
	public void refresh() {
	}
}
