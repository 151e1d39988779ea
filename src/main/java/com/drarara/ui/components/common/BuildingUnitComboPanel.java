/*
 * Keeps a building combo and a unit combo in step. Choosing a building reloads its units from
 * BuildingUnitDao, and the unit combo is enabled only for buildings not of type "Single unit".
 * populate fills the building list, with mode choosing all or only multi-unit buildings, and puts
 * a "Single unit" placeholder first. selectBuildingAndUnit repopulates and preselects by id. This
 * class is a listener, not a component, so callers lay out the exposed combos and labels.
 */
package com.drarara.ui.components.common;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;
import com.drarara.utils.gui.ComboBoxUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class BuildingUnitComboPanel implements ActionListener {
	public static final int MODE_LIST = 0;
	public static final int MODE_ALTERNATE = 1;

	private javax.swing.JLabel buildingLabel = new javax.swing.JLabel("Building");
	private javax.swing.JLabel unitLabel = new javax.swing.JLabel("Unit");
	private JComboBox buildingCombo = new JComboBox();
	private JComboBox unitCombo = new JComboBox();
	private Building[] buildings;
	private BuildingUnit[] units;
	/**
	 * Starts true, so building combo events are ignored until the first selectBuildingAndUnit
	 * finishes; populate alone does not clear it.
	 */
	private boolean suppressEvents = true;
	private int mode = MODE_LIST;
	

	public BuildingUnitComboPanel(int mode) {
		this();
		this.mode = mode;
	}
	
	public BuildingUnitComboPanel() {
		buildingCombo.addActionListener(this);
		buildingCombo.setEditable(false);
		unitCombo.setEditable(false);
	}

	public void actionPerformed(ActionEvent e) {
		if (suppressEvents)
			return;
		JComboBox source = (JComboBox) e.getSource();
		Object o = source.getSelectedItem();
		if (o == null)
			return;
		try {
			// Treats the selected item as a Building, which holds because populate adds only
			// Building objects.
			selectBuildingById(((Building) o).getId());
		}
		catch (AccessException ex) {
			DebugLog.logException(ex);
			MessageDialogs.showDatabaseError(
				"Error loading building and\\or unit information from the database");
		}
	}

	public Building getSelectedBuilding() {
		return (Building) getBuildingCombo().getSelectedItem();
	}

	public BuildingUnit getSelectedUnit() {
		Building b = (Building) getBuildingCombo().getSelectedItem();
		// Multi-unit buildings return the unit combo's choice. Others resolve their single unit:
		// id -1 gives an empty BuildingUnit with no query, otherwise the DAO is asked. A failed
		// query is logged and yields null.
		if (b.isMultiUnit())
			return (BuildingUnit) getUnitCombo().getSelectedItem();
		try {
			if (b.getId() == -1)
				return new BuildingUnit();
			else
				return BuildingUnitDao.queryUnitForBuilding(b);
		}
		catch (AccessException e) {
			DebugLog.logException(e);
			return null;
		}
	}

	private Building[] loadBuildings() throws AccessException {
		Vector buildingsList = new Vector(1);
		// A mode other than the two constants leaves the list empty, so only the placeholder comes
		// back.
		if( mode == MODE_LIST )
			buildingsList = BuildingDataAccess.loadBuildings();
		else
			if( mode == MODE_ALTERNATE )
				buildingsList = BuildingDataAccess.loadMultiUnitBuildings();

		// The placeholder sits at index 0, so array indexes match buildingCombo positions after
		// populate.
		buildingsList.add(0, new Building("Single unit"));
		return (Building[]) buildingsList.toArray(new Building[buildingsList.size()]);
	}

	public void populate() throws AccessException {
		ComboBoxUtils.clearCombo(buildingCombo);
		buildings = loadBuildings();
		for (int i = 0; i < buildings.length; i++) 
			buildingCombo.addItem(buildings[i]);
		ComboBoxUtils.clearCombo(unitCombo);
	}

	public int getSelectedBuildingId() {
		return ((Building) buildingCombo.getSelectedItem()).getId();
	}

	public void selectBuilding(int buildingId) throws AccessException {
		selectBuildingAndUnit(buildingId, -1);
	}

	public synchronized void selectBuildingById(int buildingId) throws AccessException {
		// Needs buildings filled by populate first. With no matching id nothing changes. The loop
		// returns only on a single-unit match, so among duplicate ids of other types the last one
		// stays selected.
		for (int i = 0; i < buildings.length; i++)
			if (buildings[i].getId() == buildingId) {
				buildingCombo.setSelectedIndex(i);
				ComboBoxUtils.clearCombo(unitCombo);
				this.loadUnits(buildingId);
				if ("Single unit".equals(buildings[i].getType())) {
					unitCombo.setEnabled(false);
					return;
				}
				else {
					unitCombo.setEnabled(true);
				}
			}
	}

	public synchronized void selectBuildingAndUnit(int buildingId, int unitId) throws AccessException {
		// Events stay off while the combos are rebuilt and selected. The finally turns them back
		// on even if a query throws.
		suppressEvents = true;
		try {
		this.populate();
		for (int i = 0; i < buildings.length; i++)
			if (buildings[i].getId() == buildingId) {
				buildingCombo.setSelectedIndex(i);
				ComboBoxUtils.clearCombo(unitCombo);
				this.loadUnits(buildingId);
				if ("Single unit".equals(buildings[i].getType())) {
					unitCombo.setEnabled(false);
					suppressEvents = false;
					return;
				}
				else {
					unitCombo.setEnabled(true);
					this.selectUnit(unitId);
				}
			}
		}
		finally {
			suppressEvents = false;
		}
	}

	private void selectUnit(int unitId) {
		// With no match the refilled combo keeps whatever selection it already has; selectBuilding
		// passes -1 here.
		for (int i = 0; i < units.length; i++)
			if (units[i].getId() == unitId) {
				unitCombo.setSelectedIndex(i);
				return;
			}
	}

	private void loadUnits(int buildingId) throws AccessException {
		this.fetchUnits(buildingId);
		// Detach the listeners while the combo is refilled
		ActionListener[] listeners = unitCombo.getActionListeners();
		for (int i = 0; i < listeners.length; i++)
			unitCombo.removeActionListener(listeners[i]);
		
		for (int i = 0; i < units.length; i++) {
				unitCombo.addItem(units[i]);
		}
		for (int i = 0; i < listeners.length; i++)
			unitCombo.addActionListener(listeners[i]);
	}

	private void fetchUnits(int buildingId) throws AccessException {
		Vector v = BuildingUnitDao.queryUnitsByBuilding(buildingId);
		// An empty BuildingUnit leads the list, so units has one more entry than the query
		// returned.
		v.add(0, new BuildingUnit());
		units = (BuildingUnit[]) v.toArray(new BuildingUnit[v.size()]);
	}

	public JComboBox getBuildingCombo() {
		return buildingCombo;
	}

	public javax.swing.JLabel getBuildingLabel() {
		return buildingLabel;
	}

	public JComboBox getUnitCombo() {
		return unitCombo;
	}

	public javax.swing.JLabel getUnitLabel() {
		return unitLabel;
	}

	/**
	 * The constructor registered this class only on the original combo, so a combo set here does
	 * not drive unit reloading.
	 */
	public void setBuildingCombo(JComboBox buildingCombo) {
		this.buildingCombo = buildingCombo;
	}

	public void setBuildingLabel(javax.swing.JLabel buildingLabel) {
		this.buildingLabel = buildingLabel;
	}

	public void setUnitCombo(JComboBox unitCombo) {
		this.unitCombo = unitCombo;
	}

	public void setUnitLabel(javax.swing.JLabel unitLabel) {
		this.unitLabel = unitLabel;
	}

}
