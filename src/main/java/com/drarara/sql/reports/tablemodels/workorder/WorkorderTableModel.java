package com.drarara.sql.reports.tablemodels.workorder;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * Workorder table model class.
 */
public class WorkorderTableModel extends ObjectTableModel {

	// Column index constants.
	public static final int WORKORDER_COLUMN = 0;
	/**
	 * This model has no owner column, so every index sits one lower than in the tenant, vendor,
	 * building and unit models.
	 */
	public static final int DATE_COLUMN = 1;
	public static final int DESCRIPTION_COLUMN = 2;
	public static final int STATUS_COLUMN = 3;
	public static final int SPARE_COLUMN = 4;

	public WorkorderTableModel( Object[][] data ) {
		super(data);
	}


	/**
	 * Returns the column headers.
	 * @return Column names.
	 */
	public String[] getColumnNames() {
		// "Workorder #" is WORKORDER_COLUMN (0) and "Status" is STATUS_COLUMN (3). SPARE_COLUMN
		// (4) has no header here.
		return new String[] { "Workorder #", "Date", "Description", "Status" };
	}
}
