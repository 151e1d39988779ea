/*
 * Combo box of Building objects loaded from BuildingRepository in one of two modes and sorted by
 * name. loadBuildings fills the box and returns the same vector. The id helpers then read or set
 * the selection by Building id, and the short methods at the end forward to these.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.ui.components.common.comparators.BuildingNameComparator;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Collections;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Combo box that shows list of buildings
 */
public final class BuildingComboBox extends JComboBox
{
	/**
	 * The mode picks the repository query: primary or secondary buildings.
	 */
	public static final int MODE_PRIMARY = 0;

	public static final int MODE_SECONDARY = 1;

	/**
	 * Any value other than the two MODE constants makes loadBuildings add no rows.
	 */
	private int mode = MODE_PRIMARY;

	public BuildingComboBox()
	{
		mode = MODE_PRIMARY;

		setMaximumRowCount(15);
	}

	public BuildingComboBox(int mode)
	{
		this.mode = mode;

		setMaximumRowCount(15);
	}

	public final Vector loadBuildings() throws AccessException
	{
		Vector data;

		ComboBoxUtils.prepare(this);

		data = new Vector();

		// When GlobalFlags.enabled is set, data stays an empty vector and the box gets no items.
		if (!GlobalFlags.enabled)
		{
			//
			// add rows to combo query
			//
			if (mode == MODE_PRIMARY)
			{
				data = BuildingRepository.getAllPrimary();
			}
			else if (mode == MODE_SECONDARY)
			{
				data = BuildingRepository.getAllSecondary();
			}
		}

		// The returned vector itself is sorted, so the caller receives it in the same order the
		// box shows.
		Collections.sort(data, new BuildingNameComparator());

		//
		// put data in list
		//
		for (int i = 0; i < data.size(); i++)
		{
			addItem(data.elementAt(i));
		}

		return data;
	}

	public final Building getSelectedBuilding()
	{
		return (Building) getSelectedItem();
	}

	public final int getSelectedBuildingId()
	{
		// Returns -1 when nothing is selected, for example when the box is empty.
		Building building = (Building) getSelectedItem();

		if (building == null)
			return -1;
		else
			return building.getId();
	}

	public final void selectBuildingById(int buildingId)
	{
		Building building;

		// Linear scan where the first matching id wins. An id that is not present leaves the
		// current selection unchanged.
		for (int i = 0; i < getItemCount(); i++)
		{
			building = (Building) getItemAt(i);

			if (building.getId() == buildingId)
			{
				setSelectedIndex(i);
				return;
			}
		}
	}

	// The names the other parts' callers use for load, the selected id and select-by-id.
	public Vector load() throws AccessException
	{
		return loadBuildings();
	}

	public Vector loadItems() throws AccessException
	{
		return loadBuildings();
	}

	public Vector populate() throws AccessException
	{
		return loadBuildings();
	}

	public Vector reloadBuildings() throws AccessException
	{
		return loadBuildings();
	}

	public Vector reset() throws AccessException
	{
		return loadBuildings();
	}

	public Vector getBuildings() throws AccessException
	{
		return loadBuildings();
	}

	/**
	 * Like getSelectedBuildingId, both of these return -1 when no building is selected.
	 */
	public int getSelectedId()
	{
		return getSelectedBuildingId();
	}

	public int getBuildingId()
	{
		return getSelectedBuildingId();
	}

	public void selectById(int id)
	{
		selectBuildingById(id);
	}

}
