/*
 * Checks a tenant, building and unit selection before it is saved, showing error or confirmation
 * dialogs along the way. validateOccupancy runs three checks in order and stops at the first that
 * returns false: a building chosen with no tenant, a tenant chosen with no building, then whether
 * the tenant is linked to the chosen unit or building. validateAssignment separately checks that
 * no other tenant already occupies the target. In both, -1 as tenant id or building row id means
 * nothing is chosen.
 */
package com.drarara.utils;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.dialogs.MessageDialogs;

public class OccupancyValidator {

	/**
	 * Database errors in the association step are reported by dialog and count as failure.
	 */
	public static boolean validateOccupancy(int tenantId, Building building, BuildingUnit unit) {
		if (!confirmBuildingSelection(tenantId, building)) return false;
		if (!confirmTenantSelection(tenantId, building)) return false;
		try {
			if (!confirmUnitAssociation(tenantId, building, unit)) return false;
		}
		catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error validating information with database");
			return false;
		}
		return true;
	}

	public static boolean validateBuilding(int tenantId, Building building) {
		return validateAssignment(tenantId, building, null);
	}

	public static boolean validateAssignment(int tenantId, Building building,
		BuildingUnit unit) {
		// There is nothing to check unless both a tenant and a building are chosen.
		if (tenantId == -1) return true;
		if (building.getRowId() == -1) return true;
		
		try {
			// A single-unit building is checked as a whole, and any other building needs a unit.
			// So validateBuilding, which passes a null unit, fails with the "no building unit was
			// selected" dialog for a multi-unit building.
			if (building.isSingleUnit()) {
				return checkBuildingAvailable(tenantId, building);
			}
			return checkUnitAvailable(tenantId, building, unit);
		}
		catch (AccessException ex) {
			DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error validating information with database");
		}

		// Reached only after an AccessException, which is treated as not available.
		return false;
	}

	/**
	 * @param tenantId The currently selected tenant id
	 * @param building The currently selected building
	 * @param unit The currently selected unit or null
	 * @return <code>true</code> if an occupying tenant is not already assigned
	 *  to the current unit
	 */
	private static boolean checkUnitAvailable(int tenantId, Building building,
		BuildingUnit unit) throws AccessException {

		if (unit == null || unit.getRowId() == -1) {
			MessageDialogs.showErrorDialog("A tenant has been chosen for a multi-unit building and\n" +
				"no building unit was selected. A building unit must be selected\n" +
				"to save this information.",
				"Error Validating Information");
			return false;
		}

		// Make sure a possibly different selected unit's occupant info is
		// refreshed
		BuildingDataAccess.refreshUnit(building);
		
		Tenant occupant = TenantDao.getTenantByUnit(unit.getRowId());
		// The unit counts as free when nobody occupies it or the occupant is this same tenant, so
		// re-saving an existing assignment passes.
		if (occupant == null || occupant.getRowId() == -1 
			|| occupant.getRowId() == tenantId) {
			return true;
		}
		String message = new StringBuffer()
			.append("The selected building/unit is already occupied by another tenant.\n")
			.append("You must first remove the existing tenant (").append(occupant.getFullName()).append(")\n")
			.append("from the unit before occupying it by another.").toString();
		MessageDialogs.showErrorDialog(message,
			"Error Validating Information");
		return false;
	}

	private static boolean checkBuildingAvailable(int tenantId, Building building)
		throws AccessException {
		// Make sure the building is up to date first...
		BuildingDataAccess.updateUnit(building);

		Tenant occupant = TenantDao.getTenantByBuilding(building);
		if (occupant == null || occupant.getRowId() == -1 
			|| occupant.getRowId() == tenantId) {
			return true;
		}
		String message = new StringBuffer().append("The selected building is already occupied by another tenant.\n")
		.append("You must first remove the existing tenant (").append(occupant.getFullName()).append(")\n")
		.append("from the building before occupying it by another.").toString();
		MessageDialogs.showErrorDialog(message, "Error Validating Information");
		return false;
	}

	private static boolean confirmBuildingSelection(int tenantId, Building building) {
		if (tenantId != -1) return true;

		if (building.getRowId() != -1) {
			// Only answer 0, the "Continue" option, lets the save proceed; any other answer
			// returns false.
			if (MessageDialogs.askOptions("You have selected a building and/or unit without selecting an associated tenant.\n" +
				"Do you wish to continue or select a tenant ?", "Inconsistent Data Confirmation", "Continue", "Select Tenant") != 0) return false;
		}

		return true;
	}

	private static boolean confirmTenantSelection(int tenantId, Building building) {
		if (building.getRowId() != -1) return true;

		if (tenantId != -1) {
			if (MessageDialogs.askOptions("You have selected a tenant without selecting an associated building and/or unit.\n" +
				"Do you wish to continue or select a building and/or unit ?", "Inconsistent Data Confirmation", "Continue", "Select Building") != 0) return false;
		}

		return true;
	}

	private static boolean confirmUnitAssociation(int tenantId,
		Building building, BuildingUnit unit) throws AccessException {
		// Once both a tenant and a building are chosen, the unit must be non-null, since its row
		// id is read directly.
		if (tenantId == -1) return true;
		if (building.getRowId() == -1) return true;

		// With a unit chosen, only that unit's occupant is compared; the building-wide check below
		// applies when no unit is chosen.
		if (unit.getRowId() != -1) {
			// Check to see if this tenant is associated with selected unit first
			Tenant occupant = TenantDao.getTenantByUnit(unit.getRowId());
			if (occupant != null && occupant.getRowId() == tenantId) return true;

			if (MessageDialogs.askOptions(
				"The tenant you have selected is not currently associated with this building and unit.\n" +
				"Do you wish to continue ?", "Inconsistent Data Confirmation", "Yes", "No") == 0) return true;
			return false;
		}
		
		// Check to see if this tenant is associated with selected building next
		if (TenantDao.hasTenantInBuilding(tenantId, building)) return true;
		
		if (MessageDialogs.askOptions("The tenant you have selected is not currently associated with this building.\n" +
			"Do you wish to continue ?", "Inconsistent Data Confirmation", "Yes", "No") == 0) return true;
		return false;
	}

}
