/*
 * Defines the four-column Date, Description, Status, Comment layout used for the to-do rows that
 * ItemTableBuilder builds.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

public class StatusTableModel extends ObjectTableModel {
	public static final int DATE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int STATUS_COLUMN = 2;
	public static final int COMMENT_COLUMN = 3;
	/**
	 * One past COMMENT_COLUMN, the last header.
	 */
	public static final int EXTRA_COLUMN = 4;

	public StatusTableModel(String[][] data) {
		super(data);
	}

	public String[] getColumnNames() {
		return new String[] {"Date", "Description", "Status", "Comment"};
	}
}
