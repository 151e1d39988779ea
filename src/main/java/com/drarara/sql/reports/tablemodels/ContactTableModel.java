/*
 * Lays out contact rows under six headers over ObjectTableModel, with no totals.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

public class ContactTableModel extends ObjectTableModel {
	public static final int NAME_COLUMN = 0;
	public static final int ADDRESS_COLUMN = 1;
	public static final int CITY_COLUMN = 2;
	public static final int STATE_COLUMN = 3;
	/**
	 * The header for this column reads "Home".
	 */
	public static final int HOME_PHONE_COLUMN = 4;
	public static final int EMAIL_COLUMN = 5;
	/**
	 * One past EMAIL_COLUMN, the last named column.
	 */
	public static final int EXTRA_COLUMN = 6;

	public ContactTableModel(String[][] data) {
		super(data);
	}

	public String[] getColumnNames() {
		return new String[] {"Name", "Address", "City", "State", "Home", "E-mail"};
	}
}
