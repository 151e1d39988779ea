package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * Models the data of a tenant contact table.
 */
public class TenantContactTableModel extends ObjectTableModel
{
	// Define the column indices
	public static final int NAME = 0;
	public static final int SUITE = 1;
	public static final int HOME_PHONE = 2;
	public static final int	EMAIL = 3;
	/**
	 * Equals the four column names. Each constant must match its name's position in
	 * getColumnNames.
	 */
	public static final int SPARE_COLUMN = 4;
	
	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public TenantContactTableModel(String[][] data)
	{
		super(data);
	}

	/**
	 * @see com.drarara.ui.components.common.models.ObjectTableModel#getColumnNames()
	 */
	public String[] getColumnNames() 
	{
		return new String[] { "Name", "Suite#", "Home Phone", "E-mail" };
	}
}
