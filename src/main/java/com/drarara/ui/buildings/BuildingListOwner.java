package com.drarara.ui.buildings;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.CrudPanel;

/**
 * The building card that the building list opens entries in: 001's BuildingWorkArea, or 003's
 * BuildingsWorkArea.
 */
public interface BuildingListOwner
{
	CrudPanel getNavPanel();

	void setEntryBuilding(Building building) throws AccessException;

	void navigateTo(String key);

	void resetMenu();

	void showEntry();
}
