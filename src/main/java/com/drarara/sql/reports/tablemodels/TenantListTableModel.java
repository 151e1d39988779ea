package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * Models the data of a tenant list sorted by building: name, building, suite, home phone and
 * e-mail (TenantReports.createSortedTenantTable).
 */
public class TenantListTableModel extends ObjectTableModel
{
	public TenantListTableModel(String[][] data)
	{
		super(data);
	}

	public String[] getColumnNames()
	{
		return new String[] { "Name", "Building", "Suite#", "Home Phone", "E-mail" };
	}
}
