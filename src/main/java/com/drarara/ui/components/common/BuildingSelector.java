/*
 * Fills a building combo box and a unit combo box from the database and keeps the two in step.
 * selectBuildingAndUnit rebuilds the building list, selects a building by id, loads that
 * building's active units into the unit combo and then selects a unit; a later user pick in the
 * building combo reaches actionPerformed, which reloads only the units. The buildings and units
 * arrays match the combo contents index for index, so matches found in the arrays are applied with
 * setSelectedIndex. The loading flag makes actionPerformed ignore the building-combo events fired
 * while the list is refilled.
 */
package com.drarara.ui.components.common;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitTable;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.gui.ComboBoxUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * A <code>BuildingSelector</code> loads a list of buildings and can select the appropriate one
 */
public final class BuildingSelector implements ActionListener
{
	/**
	 * Select all buildings
	 */
	public static final int TYPE_PRIMARY = 0;

	/**
	 * Select all buildings with multiple units
	 */
	public static final int TYPE_SECONDARY = 1;

	private JLabel buildingLabel = new JLabel("Building");
	private JLabel unitLabel = new JLabel("Unit");
	private JComboBox buildingCombo = new JComboBox();
	private JComboBox unitCombo = new JComboBox();
	private Building[] buildings;
	private BuildingUnit[] units;
	/**
	 * Starts true, so user picks are ignored until selectBuildingAndUnit has run once; it also
	 * masks the events that addItem and setSelectedIndex fire during a refill.
	 */
	private boolean loading = true;
	/**
	 * Picks the repository query used by loadBuildings; the one-argument constructor sets it after
	 * the no-argument constructor has run.
	 */
	private int type = TYPE_PRIMARY;

	public BuildingSelector(int a_type)
	{
		this();
		type = a_type;
	}

	public BuildingSelector()
	{
		// Only the building combo is registered here; the unit combo gets whatever listeners
		// callers attach.
		getBuildingCombo().addActionListener(this);
		getBuildingCombo().setEditable(false);
		getUnitCombo().setEditable(false);

		getBuildingCombo().setMaximumRowCount(15);
		getUnitCombo().setMaximumRowCount(15);
	}

	public final void actionPerformed(ActionEvent a_e)
	{
		if (loading)
		{
			return;
		}

		// This class registers itself only on the building combo, so the source is cast as that
		// combo and its item as a Building.
		JComboBox combo = (JComboBox) a_e.getSource();
		Object selectedItem = combo.getSelectedItem();
		if (selectedItem == null)
		{
			return;
		}
		try
		{
			Building selectedBuilding = (Building) selectedItem;
			// Refreshes the units for the chosen building without rebuilding the building list,
			// unlike selectBuildingAndUnit.
			selectBuildingById(selectedBuilding.getId());
		} catch (AccessException ex)
		{
			// A database failure is reported in a dialog instead of leaving the event handler as
			// an exception.
			MessageDialogs.showError("Error loading building and\\or unit information from the database");
		}

	}

	public final Building getSelectedBuilding()
	{
		return (Building) getBuildingCombo().getSelectedItem();
	}

	public final BuildingUnit getSelectedUnit()
	{
		// A building must be selected; a null selection fails on the isMultiUnit call.
		Building building = (Building) getBuildingCombo().getSelectedItem();
		// buildings with several units use the unit combo, others load their single unit
		if (building.isMultiUnit())
		{
			return (BuildingUnit) getUnitCombo().getSelectedItem();
		} else
		{
			try
			{
				// An id of -1 yields a new empty BuildingUnit with no database lookup.
				if (building.getId() == -1)
				{
					return new BuildingUnit();
				}
				return BuildingUnitTable.loadUnitForBuilding(building);
			} catch (AccessException ex)
			{
				// Database failures come back as null, so callers must handle a null unit.
				return null;
			}
		}
	}

	private Building[] loadBuildings() throws AccessException
	{
		// The empty Vector survives only when type is neither constant, leaving a list with just
		// the placeholder entry.
		Vector buildings = new Vector(1);
		if (type == TYPE_PRIMARY)
		{
			buildings = BuildingRepository.loadAllBuildings();
		} else if (type == TYPE_SECONDARY)
		{
			buildings = BuildingRepository.getMultiUnitBuildings();
		}
		// add "Single unit" building
		buildings.add(0, new Building("Single unit"));

		// The placeholder sits at index 0, so combo index i always corresponds to buildings[i].
		Building[] array = new Building[buildings.size()];
		array = (Building[]) buildings.toArray(array);
		return array;
	}

	private void populateBuildings() throws AccessException
	{
		// Cleared first so repeated calls do not append a second copy of every building.
		ComboBoxUtils.clearComboBox(getBuildingCombo());

		buildings = loadBuildings();
		for (int i = 0; i < buildings.length; i++)
		{
			getBuildingCombo().addItem(buildings[i]);
		}

		// The old units belonged to the previous selection; loadUnits appends rather than
		// replaces, so callers rely on this clear.
		ComboBoxUtils.clearComboBox(getUnitCombo());
	}

	public final int getSelectedBuildingId()
	{
		// Like getSelectedUnit, this needs a selected building and fails on a null selection.
		return ((Building) getBuildingCombo().getSelectedItem()).getId();
	}

	public final void selectBuilding(int a_buildingId) throws AccessException
	{
		// With -1 as the unit id, selectUnit changes the unit selection only if some unit carries
		// id -1.
		selectBuildingAndUnit(a_buildingId, -1);
	}

	private synchronized void selectBuildingById(int a_buildingId) throws AccessException
	{
		// If no building has the id, neither combo changes; the loop does not stop at a match
		// other than the placeholder, so with duplicate ids the last match wins.
		for (int i = 0; i < buildings.length; i++)
		{
			if (buildings[i].getId() == a_buildingId)
			{
				getBuildingCombo().setSelectedIndex(i);

				ComboBoxUtils.clearComboBox(getUnitCombo());
				loadUnits(a_buildingId);

				// The placeholder is recognised by its name, not its id; its units are still
				// loaded, but the unit combo is disabled.
				if ("Single unit".equals(buildings[i].getName()))
				{
					getUnitCombo().setEnabled(false);
					return;
				} else
				{
					getUnitCombo().setEnabled(true);
				}
			}
		}
	}

	public final synchronized void selectBuildingAndUnit(int a_buildingId, int a_unitId)
			throws AccessException
	{
		// While GlobalFlags.enabled is set the call does nothing, leaving both combos and the
		// loading flag as they were.
		if (GlobalFlags.enabled)
		{
			return;
		}
		// Set before the refill so actionPerformed skips the action events that the building combo
		// fires as items are added and selected.
		loading = true;
		try
		{
		// The building list is reloaded from the database on every call, so it reflects current
		// data.
		populateBuildings();
		// load correct building and unit
		for (int i = 0; i < buildings.length; i++)
		{
			if (buildings[i].getId() == a_buildingId)
			{
				getBuildingCombo().setSelectedIndex(i);

				ComboBoxUtils.clearComboBox(getUnitCombo());
				loadUnits(a_buildingId);

				if ("Single unit".equals(buildings[i].getName()))
				{
					getUnitCombo().setEnabled(false);
					loading = false;
					return;
				} else
				{
					getUnitCombo().setEnabled(true);
				}

				// Reached only for non-placeholder buildings, because the placeholder branch has
				// already returned.
				selectUnit(a_unitId);

			}
		}
		} finally
		{
			// Restores user handling even when a database call throws partway through.
			loading = false;
		}
	}

	private void selectUnit(int a_unitId)
	{
		// select the current unit
		for (int j = 0; j < units.length; j++)
		{
			// units is filled in the same order as the unit combo, so j is a valid combo index; an
			// unmatched id leaves the combo's current selection.
			if (units[j].getId() == a_unitId)
			{
				getUnitCombo().setSelectedIndex(j);
				return;
			}
		}
	}

	private void loadUnits(int a_buildingId) throws AccessException
	{
		// The units array is replaced before items are added, so the array and the combo stay
		// aligned.
		fetchUnits(a_buildingId);

		// detach action listeners
		ActionListener[] listeners = getUnitCombo().getActionListeners();
		// Listeners are detached so that adding items, which can select the first one, fires no
		// action events to callers; they are re-added afterwards in their original order.
		for (int i = 0; i < listeners.length; i++)
		{
			getUnitCombo().removeActionListener(listeners[i]);
		}

		// add the units to the combo box
		for (int j = 0; j < units.length; j++)
		{
			getUnitCombo().addItem(units[j]);
		}


		// restore action listeners
		for (int i = 0; i < listeners.length; i++)
		{
			getUnitCombo().addActionListener(listeners[i]);
		}
	}

	private void fetchUnits(int a_buildingId) throws AccessException
	{
		Vector vector = BuildingUnitTable.loadActiveUnitsForBuilding(a_buildingId);
		// Index 0 is always a new empty BuildingUnit, giving the unit combo a blank first choice
		// ahead of the active units.
		vector.add(0, new BuildingUnit());
		units = new BuildingUnit[vector.size()];
		units = (BuildingUnit[]) vector.toArray(units);
	}

	public final JComboBox getBuildingCombo()
	{
		return buildingCombo;
	}

	private JLabel getBuildingLabel()
	{
		return buildingLabel;
	}

	public final JComboBox getUnitCombo()
	{
		return unitCombo;
	}

	private JLabel getUnitLabel()
	{
		return unitLabel;
	}

	private void setBuildingCombo(JComboBox a_buildingCombo)
	{
		buildingCombo = a_buildingCombo;
	}

	private void setBuildingLabel(JLabel a_buildingLabel)
	{
		buildingLabel = a_buildingLabel;
	}

	private void setUnitCombo(JComboBox a_unitCombo)
	{
		unitCombo = a_unitCombo;
	}

	private void setUnitLabel(JLabel a_unitLabel)
	{
		unitLabel = a_unitLabel;
	}

	// The names TenantForm uses for the two boxes.
	public final JComboBox getBuildingBox()
	{
		return getBuildingCombo();
	}

	public final JComboBox getUnitBox()
	{
		return getUnitCombo();
	}
}
