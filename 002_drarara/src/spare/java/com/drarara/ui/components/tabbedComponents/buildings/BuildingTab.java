/*
 * Lists buildings in a table whose rows come from the Vector given to setBuildings. Each
 * getRowData call sorts that Vector in place with BuildingComparator. It then emits name, address,
 * city, building type and the Building itself for each entry. setColumnWidths hides that last
 * column.
 */
package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.ui.components.common.comparators.BuildingComparator;
import com.drarara.ui.components.tabbedComponents.AbstractTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.util.Collections;
import java.util.Vector;

/**
 * Table listing buildings.
 */
public final class BuildingTab extends AbstractTablePanel {
	private Vector buildings = new Vector();

	private final static String[] columnNames = { "Name", "Address", "City", "Building Type",
			"data" };

	private String label;

	/**
	 * Index of the column that carries the Building object; setColumnWidths hides it.
	 */
	protected static final int SORT_COLUMN = 4;

	/**
	 * Constructor for the BuildingTab object
	 * 
	 * @param parent
	 */
	public BuildingTab(final TabbedButtonPanel parent, final String name) {
		super(parent, name + "." + "2612050103pm");
	}

	/**
	 * @param b The new buildings value
	 */
	public void setBuildings(final Vector b) {
		// The reference is kept, so the sort in getRowData reorders the caller's Vector too.
		this.buildings = b;
	}

	private Vector getBuildings() {
		return this.buildings;
	}

	/**
	 * @return The rowData value
	 */
	@Override
	public Object[][] getRowData() {
		// The list must be non-null here, because it is sorted and sized without a null check.
		sortBuildings();

		final Object[][] data = new Object[buildings.size()][];

		for (int count = 0; count < buildings.size(); count++) {
			final Building building = (Building) buildings.elementAt(count);

			// The Building itself sits in column 4, matching SORT_COLUMN.
			data[count] = new Object[] { building.getName(), building.getAddress(),
					building.getCity(), building.getBuildingType(), building };
		}

		return data;
	}

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}

	private void sortBuildings() {
		Collections.sort(buildings, new BuildingComparator());
	}

	@Override
	public void setColumnWidths() {
		hideColumn(SORT_COLUMN);
	}

}
