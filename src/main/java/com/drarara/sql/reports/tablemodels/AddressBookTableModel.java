package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * Models the data of an address table.
 */
public class AddressBookTableModel extends ObjectTableModel
{
	// Define the column indices
	public static final int NAME = 0;
	public static final int ADDRESS = 1;
	public static final int PHONE = 2;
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
	public AddressBookTableModel(String[][] data)
	{
		super(data);
	}

	/**
	 * @see com.drarara.ui.components.common.models.ObjectTableModel#getColumnNames()
	 */
	public String[] getColumnNames() 
	{
		return new String[] { "Name", "Address", "Phone", "E-mail" };
	}
}
