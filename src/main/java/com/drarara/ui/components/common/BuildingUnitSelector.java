/*
 * Keeps a building combo box and a unit combo box in step, loading both through the data-access
 * classes. selectBuildingAndUnit rebuilds the building list, selects the requested building, loads
 * its units and picks the requested unit, while the updating flag makes actionPerformed ignore the
 * combo events this raises. After that, a user pick in the building box reaches actionPerformed,
 * which reloads the units for that building. Each box has a placeholder at index 0, and the
 * buildings and units arrays mirror the box contents index for index.
 */
package com.drarara.ui.components.common;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.gui.ComboBoxUtils;
import com.drarara.utils.AppLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public final class BuildingUnitSelector implements ActionListener {
	
	public static final int LOAD_MODE_PRIMARY = 0;
	public static final int LOAD_MODE_SECONDARY = 1;
	private JLabel buildingLabel = new JLabel("Building");
	private JLabel unitLabel = new JLabel("Unit");
	private JComboBox buildingBox = new JComboBox();
	private JComboBox unitBox = new JComboBox() ;
	private Building[] buildings;
	private BuildingUnit[] units;
	/**
	 * Starts true, so combo events raised before the first selectBuildingAndUnit call are ignored.
	 */
	private boolean updating = true;
	/**
	 * Chooses which building query loadBuildings runs; it can be set only through the constructor.
	 */
	private int loadMode = LOAD_MODE_PRIMARY;
	
	public BuildingUnitSelector(int loadMode) {
		this();
		this.loadMode = loadMode;
	}
	
	public BuildingUnitSelector() {
		// Only the building box is listened to; this class adds no listener to the unit box.
		getBuildingBox().addActionListener(this);
		getBuildingBox().setEditable(false);
		getUnitBox().setEditable(false);
		getBuildingBox().setMaximumRowCount(15);
		getUnitBox().setMaximumRowCount(15);
	}
	
	@Override
	public final void actionPerformed(ActionEvent ev) {
		// Ignores events raised while the boxes are being filled in code.
		if (updating) return;
		
		Object sel = null;
		JComboBox cb = (JComboBox) ev.getSource();
		
		if ((sel = cb.getSelectedItem()) == null) {
			return;
		}
				
		try {
			// A load failure is logged and reported in a database error dialog; the boxes keep
			// whatever state they had reached.
			selectBuildingById(((Building) sel).getId());
		} catch (AccessException ex) {
			AppLogger.logException(ex);
			MessageBox.showDatabaseError("Error loading building and\\or unit information from the database");
		}
	}

	public final Building getSelectedBuilding() {
		return (Building) getBuildingBox().getSelectedItem();
	}
	
	public final BuildingUnit getSelectedUnit() {
		// A building must be selected, because its isMultiUnit flag is read. For a single-unit
		// building the unit comes from the database, except for an id of -1, which yields a new
		// empty BuildingUnit without a query. An AccessException is logged and gives null.
		Building building = (Building) getBuildingBox().getSelectedItem();
		
		if (building.isMultiUnit()) {
			return (BuildingUnit) getUnitBox().getSelectedItem();
		} else {
			try {
				
				return (building.getId() == -1) ? new BuildingUnit() :
					BuildingUnitDao.getSingleUnit(building);
			
			} catch (AccessException ex) {
				AppLogger.logException(ex);
			}
			
			return null;
		}
		
		
	}

	private Building[] loadBuildings() throws AccessException {
		Vector buildings = new Vector<Building>(1);
		
		// Any mode other than the two constants keeps the empty vector, so only the placeholder is
		// listed.
		if (loadMode == LOAD_MODE_PRIMARY) buildings = BuildingRepository.getAllPrimary();
		else if (loadMode == LOAD_MODE_SECONDARY) buildings = BuildingRepository.getMultiUnitBuildings();
		
		buildings.add(0, new Building("Single unit")); // for single-unit buildings
		
		return (Building[]) buildings.toArray(new Building[buildings.size()]);
	}
	
	private void populateBuildings() throws AccessException {
		ComboBoxUtils.clear(getBuildingBox());
		
		buildings = loadBuildings();
		
		// Items are added in array order, so index i in the box holds buildings[i], which both
		// select methods rely on.
		for (int i=0; i < buildings.length; i++) {
			getBuildingBox().addItem(buildings[i]);
		}
		
		ComboBoxUtils.clear(getUnitBox()); // also clear the unit box
	}
	
	public final int getSelectedBuildingNumber() {
		Building data = (Building) getBuildingBox().getSelectedItem();
		return data.getId();
	}

	public final void selectBuilding(int buildingNumber) throws AccessException {
		// Passes -1 as the unit id.
		selectBuildingAndUnit(buildingNumber, -1);
	}
	
	/**
	 * Handles a user pick without reloading buildings. It finds the building by id, selects it and
	 * replaces the unit list. A building of type "Single unit" disables the unit box and ends the
	 * scan.
	 */
	private synchronized void selectBuildingById(int buildingNumber) throws AccessException {
		for (int i=0; i < buildings.length; i++) {
			if (buildings[i].getId() == buildingNumber) {
				getBuildingBox().setSelectedIndex(i);
				
				ComboBoxUtils.clear(getUnitBox());
				loadUnits(buildingNumber);
				
				if ("Single unit".equals(buildings[i].getType())) {
					getUnitBox().setEnabled(false);
					break;
				} else {
					getUnitBox().setEnabled(true);
				}
			}
		}

	}
	
	public final synchronized void selectBuildingAndUnit(int buildingNumber, int unitNumber) throws AccessException {
		updating = true;
		// Reloading also clears the unit box, so a building id missing from the new list leaves
		// the unit box empty.
		populateBuildings();
		
		for (int i=0; i < buildings.length; i++) {
			if (buildings[i].getId() == buildingNumber) {
				getBuildingBox().setSelectedIndex(i);
				
				ComboBoxUtils.clear(getUnitBox());
				loadUnits(buildingNumber);
				
				if ("Single unit".equals(buildings[i].getType())) {
					getUnitBox().setEnabled(false);
					updating = false;
					break;
				} else {
					getUnitBox().setEnabled(true);
					// A unit id with no match leaves the unit selection where loading put it.
					selectUnit(unitNumber);
				}
			}
		}
		
		updating = false;
	}
	
	private void selectUnit(int unitNumber) {
		// units[i] sits at index i of the unit box, because loadUnits adds the array in order into
		// a box that was just cleared.
		for (int i=0; i < units.length; i++) {
			if (units[i].getId() == unitNumber) {
				getUnitBox().setSelectedIndex(i);
				return;
			}
		}
	}
	
	private void loadUnits(int buildingNumber) throws AccessException {
		
		fetchUnits(buildingNumber);
		
		// Listeners are detached while items are added so none of them sees the per-item events,
		// then reattached in their original order.
		ActionListener[] listeners = getUnitBox().getActionListeners();
		for (int i=0; i < listeners.length; i++) getUnitBox().removeActionListener(listeners[i]);
		
		for (int i=0; i < units.length; i++) {
			getUnitBox().addItem(units[i]);
		}
		
		for (int i=0; i < listeners.length; i++) getUnitBox().addActionListener(listeners[i]);
	}
	
	private void fetchUnits(int buildingNumber) throws AccessException {
		Vector units = BuildingUnitDao.getUnits(buildingNumber);
		
		// Placeholder at index 0, so the box's first entry is an empty unit ahead of the real
		// ones.
		units.add(0, new BuildingUnit());
		this.units = (BuildingUnit[]) units.toArray(new BuildingUnit[units.size()]);
	}
	
	public final JComboBox getBuildingBox() {
		return buildingBox;
	}
	
	private JLabel getBuildingLabel() {
		return buildingLabel;
	}
	
	public final JComboBox getUnitBox() {
		return unitBox;
	}
	
	private JLabel getUnitLabel() {
		return unitLabel;
	}
	
	private void setBuildingBox(JComboBox newBuildingBox) {
		buildingBox = newBuildingBox;
	}
	
	private void setBuildingLabel(JLabel newBuildingLabel) {
		buildingLabel = newBuildingLabel;
	}
	
	private void setUnitBox(JComboBox newUnitBox) {
		unitBox = newUnitBox;
	}
	
	private void setUnitLabel(JLabel newUnitLabel) {
		unitLabel = newUnitLabel;
	}
}
