/*
 * Drop-down of buildings whose contents depend on a mode fixed at construction. loadItems fetches
 * either the current set or the multi-unit set from BuildingRepository, sorts it with
 * BuildingComparator and appends each entry. The selection helpers then read or set the choice by
 * building id, so they find nothing until loadItems has filled the box.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.ui.components.common.comparators.BuildingComparator;
import com.drarara.utils.AppFlags;
import com.drarara.utils.gui.GuiUtils;

import java.util.Collections;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A concrete implementation of a JComboBox,
 * that lists the buildings in the database, sorted.
 * The mode passed to the constructor chooses which
 * set of buildings is loaded.
 */

public final class BuildingComboBox extends JComboBox {
	
	public static final int MODE_CURRENT = 0;
	public static final int MODE_HISTORY = 1;
	private int mode = MODE_CURRENT;
	
	public BuildingComboBox() {
		super();
		mode = MODE_CURRENT;
		setMaximumRowCount(15);
		return;
	}
	
	/**
	 * Any mode other than the two constants is kept, but loadItems then loads nothing for it and
	 * the box stays empty.
	 */
	public BuildingComboBox(int mode) {
		super();
		this.mode = mode;
		setMaximumRowCount(15);
		return;
	}
	
	@SuppressWarnings("unchecked")
	public final Vector loadItems() throws AccessException {
		
		if (AppFlags.disabled) return new Vector();
		
	 	GuiUtils.setBusy(this);
	 	Vector v = new Vector();
		if (!AppFlags.disabled) {
			if (mode == MODE_CURRENT) {
				v = BuildingRepository.loadAllBuildings();
			} else if (mode == MODE_HISTORY) {
				v = BuildingRepository.getMultiUnitBuildings();
			}
		}
		// Sorting happens before adding, so the list appears in comparator order; entries are
		// appended after any items already in the box.
		Collections.sort(v, new BuildingComparator());
		for (int i=0; i<v.size(); i++) {
			addItem(v.elementAt(i));
		}
		
		return v;
	}
	
	public final Building getSelectedBuilding() {
		return (Building) getSelectedItem();
	}
	
	public final int getSelectedBuildingId() {
		Building b = (Building) super.getSelectedItem();
		if (b == null) {
			return -1;
		}
		return b.getId();
	}
	
	public final void selectBuildingById(int id) {
		
		for (int i=0; i<getItemCount(); i++) {
			if (((Building)getItemAt(i)).getId() == id) {
				setSelectedIndex(i);
				break;
			}
		}
		return;
	}
	
}
