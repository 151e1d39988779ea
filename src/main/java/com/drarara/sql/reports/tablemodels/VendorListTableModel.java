package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * Models the data of a contact table.
 */
public class VendorListTableModel extends ObjectTableModel
{
	// Define the column indices
	public static final int NAME = 0;
	public static final int CONTACT = 1;
	public static final int ADDRESS = 2;
	public static final int	CITY = 3;
	public static final int	STATE = 4;
	public static final int PHONE = 5;
	/**
	 * One past the last real column index, equal to the six names below. Each constant must follow
	 * the order of getColumnNames.
	 */
	public static final int SPARE_COLUMN = 6;
	
	/**
	 * Constructor.
	 * 
	 * @param data the table data.
	 */
	public VendorListTableModel(String[][] data)
	{
		super(data);
	}

	/**
	 * @see com.drarara.ui.components.common.models.ObjectTableModel#getColumnNames()
	 */
	public String[] getColumnNames() 
	{
		return new String[] { "Name", "Contact", "Address", "City", "State", "Phone" };
	}
}
