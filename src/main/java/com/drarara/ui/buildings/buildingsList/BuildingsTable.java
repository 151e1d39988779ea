/*
 * Loads buildings with their unit counts from the repository and lays them out as table rows for
 * BuildingsListPanel. Each row keeps the Building itself in a hidden fourth column, which
 * getSelectedBuilding and getBuilding read back to map a row to its object. A double-click hands
 * control back to the owning panel's viewSelected.
 */
package com.drarara.ui.buildings.buildingsList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

public final class BuildingsTable extends BaseTable {
	public static final int FIRST_COLUMN = 0;
	public static final int SECOND_COLUMN = 1;

	private static final int NAME_COLUMN = 0, ADDRESS_COLUMN = 1, UNITS_COLUMN = 2;
	protected static final int DATA_COLUMN = 3;
	private static final String[] COLUMN_NAMES = {"Name", "Address", "Number of Units", "data"};
	/**
	 * Replaced on every loadRows call, and empty after a failed load.
	 */
	private Vector buildings;
    private BuildingsListPanel owner;

	public BuildingsTable(BuildingsListPanel owner) {
		super("2612051239am");
        this.owner = owner;
	}

    public final void setColumnWidths()
    {
	    setColumnWidth(NAME_COLUMN,100);
	    setColumnWidth(ADDRESS_COLUMN,200);
	    setColumnWidth(UNITS_COLUMN,50);
	    hideColumn(DATA_COLUMN);
    }

	public final void onRowDoubleClicked()
	{
	    owner.viewSelected();
	}

	public final Object[][] loadRows()
	{
		try
		{
			buildings = BuildingRepository.getBuildingsWithUnitCounts();
		}
		catch (AccessException de)
		{
			// On a failed load the error is shown and the vector is emptied, so the table gets
			// zero rows.
			MessageDialogs.showMessage((Component) null,"Error loading building information from the database", "Error loading information from the database");
			buildings = new Vector();
		}
		Object[][] rows = new Object[this.buildings.size()][];
		int i = 0;
		for (Iterator itor = buildings.iterator(); itor.hasNext(); i++)
		{
			Building building = (Building) itor.next();
			// A building named "Oak" at "12 Main" with a unit count of 4 becomes {"Oak", "12
			// Main", 4, building}, in the order of COLUMN_NAMES.
			rows[i] = new Object[]{building.getName(), building.getAddress(),building.getUnitCount(),building};
		}
		return rows;
	}

	public final SortableTableModel createTableModel(Object[][] rows,Object[] columnNames)
	{
		return new SortableTableModel(new ObjectTableModel(rows,columnNames))
		{
			public final Class getColumnClass(int columnIndex)
			{
					// Every column, the units column included, reports String.class to the sorter
					// and to the table.
					return String.class;
			}
		   protected final ComparatorContext getColumnComparatorContext(int columnIndex)
		   {
		      // Only the units column gets NUMBER_CONTEXT; every other column, the hidden data
		      // column included, gets DEFAULT_CONTEXT.
		      if (columnIndex == UNITS_COLUMN)
		      {
			         return NUMBER_CONTEXT;
		      }
		      else
		      {
			         return DEFAULT_CONTEXT;
		      }
		   }
		};
	}


	/**
	 * The building is passed to BuildingRepository.loadDetails before it is returned. A
	 * AccessException from that call reaches the caller.
	 */
	public final Building getSelectedBuilding() throws AccessException {
		Building building;
		building = (Building) this.getTable().getModel().getValueAt(getTable().getSelectedRow(), DATA_COLUMN);
		BuildingRepository.loadDetails(building);
		return building;
	}

	public final Building getBuilding(int row) throws AccessException {
		Building building;
		building = (Building) this.getTable().getModel().getValueAt(row, DATA_COLUMN);
		return building;
	}

    public final Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

}
