/*
 * Gives amount rows a three-column Date, Description, Amount layout over ObjectTableModel.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

public class AmountTableModel extends ObjectTableModel {
	public static final int DATE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int AMOUNT_COLUMN = 2;
	/**
	 * Equals the number of named columns, one past the last header.
	 */
	public static final int EXTRA_COLUMN = 3;

	public AmountTableModel(Object[][] data) {
		super(data);
	}

	public String[] getColumnNames() {
		return new String[] {"Date", "Description", "Amount"};
	}
}
