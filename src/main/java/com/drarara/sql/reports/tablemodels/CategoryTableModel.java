/*
 * Gives category rows three headers in the order CategoryTableBuilder fills them: name,
 * description, type.
 */
package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

public class CategoryTableModel extends ObjectTableModel {
	public static final int NAME_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int TYPE_COLUMN = 2;
	/**
	 * One past the last named column index.
	 */
	public static final int EXTRA_COLUMN = 3;

	public CategoryTableModel(String[][] data) {
		super(data);
	}

	public String[] getColumnNames() {
		return new String[] {"Name", "Description", "Type"};
	}
}
