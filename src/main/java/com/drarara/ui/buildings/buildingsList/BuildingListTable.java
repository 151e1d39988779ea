/*
 * Fills a sortable table with every building that BuildingRepository loads. Each row holds the
 * name, address, unit count and the Building object itself, which sits in a hidden column.
 * getBuildingAt reads that hidden column back, and getSelectedBuilding also loads the rest of the
 * building's details. A load failure is logged and reported in a message box, and the table is
 * left empty. Double-clicking a row refreshes the owning BuildingListPanel.
 */
package com.drarara.ui.buildings.buildingsList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Building;
import com.drarara.data.Record;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;

import java.awt.Component;

public final class BuildingListTable
	extends BaseTable
{
	public static final int PRIMARY_COLUMN = 0;
	public static final int SECONDARY_COLUMN = 1;

	private static final int NAME_COLUMN = 0;
	private static final int ADDRESS_COLUMN = 1;
	private static final int UNITS_COLUMN = 2;

	/**
	 * Holds the Building object for each row. setColumnWidths hides it and getBuildingAt reads it.
	 */
	protected static final int DATA_COLUMN = 3;
	private static final String[] COLUMN_NAMES =
		{"Name", "Address", "Number of Units", "data"};

	private BuildingListPanel controller;

	private Record[] buildings;

	public BuildingListTable(BuildingListPanel controller)
	{
        super("2612051239am");

        this.controller = controller;
	}

	@Override
	public final void setColumnWidths()
	{
		setColumnWidth(NAME_COLUMN, 100);
		setColumnWidth(ADDRESS_COLUMN, 200);
		setColumnWidth(UNITS_COLUMN, 50);

		hideColumn(DATA_COLUMN);
	}

	@Override
	public final void onRowDoubleClicked()
	{
		controller.refresh();
	}

	@Override
	public final Object[][] loadRows()
	{
		Object[][] rows;

		try
		{
			// Keeps the loaded records in a field, replacing the previous ones on each reload.
			buildings = BuildingRepository.loadAll();
		}
		catch (AccessException e)
		{
			AppLogger.logException(e);
			MessageBox.showComponentMessage((Component) null,
					"Error loading building information from the database",
					"Error loading information from the database");
			// An empty array makes the loop below build zero rows, so the table shows nothing
			// rather than failing.
			buildings = new Record[0];
		}

		rows = new Object[buildings.length][];

		for (int i = 0; i < buildings.length; i++)
		{
			// Each loaded Record must be a Building for this cast to succeed.
			Building building = (Building) buildings[i];

			// countUnits runs once per building on every reload.
			rows[i] = new Object[]
			{
				building.getName(),
				building.getAddress(),
				BuildingRepository.countUnits(building),
				building
			};
		}

		return rows;
	}

	@Override
	public final SortableTableModel createTableModel(Object[][] rows, Object[] header)
	{
		SortableTableModel model = new SortableTableModel(new DataTableModel(rows, header))
		{
			// Every column reports String, so the comparator context below is what sorts the units
			// column by number.
			public final Class getColumnClass(int i)
				{return String.class;}

			protected final ComparatorContext getColumnComparatorContext(int index)
			{
				// Numeric context so that, for example, 10 units sorts after 9 rather than before
				// 2.
				if (index == UNITS_COLUMN)
					return NUMERIC_CONTEXT;
				else
					return DEFAULT_CONTEXT;
			}
		};

		return model;
	}

	public final Building getSelectedBuilding()
		throws AccessException
	{
		// The row comes from the table's current selection, and the loadDetails call below fills
		// the returned Building in place.
		Building building = getBuildingAt(getTable().getSelectedRow());

		// Loads the remaining details of the selected building
		BuildingRepository.loadDetails(building);

		return building;
	}

	public final Building getBuildingAt(int row)
		throws AccessException
	{
		// Reads the hidden data column through the table's sortable model.
		return (Building) getTable().getModel().getValueAt(row, DATA_COLUMN);
	}

	@Override
	public final Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	}
}
