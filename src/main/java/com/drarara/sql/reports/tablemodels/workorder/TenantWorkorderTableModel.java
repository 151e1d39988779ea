package com.drarara.sql.reports.tablemodels.workorder;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * Workorder table model for a single tenant.
 */
public class TenantWorkorderTableModel extends ObjectTableModel {

	// Column index constants.
	public static final int TENANT_COLUMN = 0;
	/**
	 * Headers follow the column constants: "Tenant" at TENANT_COLUMN (0) through "Status" at
	 * STATUS_COLUMN (4). SPARE_COLUMN (5) has no header here.
	 */
	public static final int WORKORDER_COLUMN = 1;
	public static final int DATE_COLUMN = 2;
	public static final int DESCRIPTION_COLUMN = 3;
	public static final int STATUS_COLUMN = 4;
	public static final int SPARE_COLUMN = 5;

	public TenantWorkorderTableModel( Object[][] data ) {
		super(data);
	}


	/**
	 * Returns the column headers.
	 * @return Column names.
	 */
	public String[] getColumnNames() {
		// Header order must match the data columns: index 0 is the tenant and index 4 the status.
		// The data passed to the constructor is laid out the same way.
		return new String[] { "Tenant", "Workorder #", "Date", "Description", "Status" };
	}
}
