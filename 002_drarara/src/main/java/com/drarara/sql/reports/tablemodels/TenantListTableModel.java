package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * The tenants of one landlord's buildings (TenantReports.createSortedTenantTable fills the cells in
 * this order).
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
