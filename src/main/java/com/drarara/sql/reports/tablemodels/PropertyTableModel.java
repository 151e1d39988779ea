package com.drarara.sql.reports.tablemodels;

import com.drarara.ui.components.common.models.ObjectTableModel;

/**
 * Models the data of a property table.
 */
public class PropertyTableModel extends ObjectTableModel
{
	// Define the column indices
	public static final int NAME = 0;
	public static final int ADDRESS = 1;
	public static final int CITY = 2;
	public static final int STATE = 3;
	public static final int ZIP = 4;
	public static final int UNITS = 5;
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
	public PropertyTableModel(String[][] data)
	{
		super(data);
	}

	/**
	 * @see com.drarara.ui.components.common.models.ObjectTableModel#getColumnNames()
	 */
	public String[] getColumnNames() 
	{
		return new String[] { "Name", "Address", "City", "State", "Zip", "Units" };
	}
}
