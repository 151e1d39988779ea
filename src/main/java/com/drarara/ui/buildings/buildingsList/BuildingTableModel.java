/*
 * Loads every building into a table with name, address and unit-count columns. loadData keeps the
 * fetched records in the buildings array, and selected row numbers index straight into it. So
 * getBuilding and getSelectedBuilding only match rows from the latest load. Double click is passed
 * on to the owning panel's viewSelected.
 */
package com.drarara.ui.buildings.buildingsList;

import com.drarara.data.Record;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;

import java.awt.Component;

public class BuildingTableModel extends AbstractTablePanel
{
	public static final int NAME_COLUMN = 0;
	public static final int ADDRESS_COLUMN = 1;
	private static final int NAME_INDEX = 0;
	private static final int ADDRESS_INDEX = 1;
	private static final int UNITS_INDEX = 2;
	private String[] columnNames =
	{
		"Name", "Address", "Number of Units"
	};
	private Record[] buildings;
	private BuildingListPanel panel;

	public BuildingTableModel(BuildingListPanel panel)
	{
		super();

		this.panel = panel;
	}

	public void afterLoad()
	{
		setColumnWidth(NAME_COLUMN, 100);
		setColumnWidth(ADDRESS_COLUMN, 200);
		// UNITS_INDEX is 2, the position of the "Number of Units" column, so the 50-pixel width
		// goes to the third column.
		setColumnWidth(UNITS_INDEX, 50);
	}

	/**
	 *  Handle double click
	 */
	@Override
	public void onDoubleClick()
	{
		panel.viewSelected();
	}

	public void onRefresh()
	{
	}

	public Object[][] loadData()
	{
		try
		{
			buildings = BuildingDataAccess.getBuildings();
		}
		catch (AccessException e)
		{
			DebugLog.logException(e);
			// On a failed load the array is set to empty, so the table shows no rows. The message
			// has no parent component.
			buildings = new Record[0];
			MessageDialogs.showMessage((Component) null,
									   "Error loading building information from the database",
									   "Error loading information from the database");
		}

		String[][]	  data = new String[buildings.length][];

		for (int i = 0; i < buildings.length; i++)
		{
			// Each record returned by getBuildings is cast to Building.
			Building b = (Building) buildings[i];

			data[i] = new String[]
				{
					b.getName(),
					b.getAddress(),
					BuildingDataAccess.getUnitCountText(b)
				};
		}

		return data;
	}

	public Building getSelectedBuilding() throws AccessException
	{
		// getSelectedRow is -1 with no selection, so callers must check the selection before
		// calling. This is the only path that fills in the building's full details.
		Building b = (Building) buildings[getSelectedRow()];

		BuildingDataAccess.populateBuilding(b);

		return b;
	}

	public Building getBuilding(int row) throws AccessException
	{
		// Unlike getSelectedBuilding, this does not populate the record; the delete path only
		// needs its id and name.
		Building b = (Building) buildings[row];

		return b;
	}

	/**
	 *  Gets the columnNames attribute of the BuildingTableModel object
	 *
	 *@returns    The columnNames value
	 */
	public Object[] getColumnNames()
	{
		return columnNames;
	}
}
