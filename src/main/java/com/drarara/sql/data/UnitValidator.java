/*
 * Checks a unit before it is saved. Each check shows an error dialog and returns false when
 * another tenant is linked to the unit or when another non-deleted unit of the building has the
 * same name. Database errors are logged, shown as a dialog, and also give false.
 */
package com.drarara.sql.data;

import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

public class UnitValidator {
	public static boolean validateTenantAssignment(BuildingUnit unit, Tenant tenant) {
		try {
			Tenant existingTenant = TenantDao.getTenantByUnit(unit.getRowId());
			// A unit with no linked tenant, or linked to this same tenant, passes.
			if(existingTenant!=null && existingTenant.getRowId()!=tenant.getRowId()) {
				MessageDialogs.showErrorDialog("The selected building/unit already belongs to another tenant", "Error validating tenant");
				return false;
			}
		} catch (AccessException e) {
			MessageDialogs.showDatabaseError("Error communicating with database to validate tenant information");
			DebugLog.logException(e);
			return false;
		}
		return true;
	}

	public static boolean validateUnitNumber(BuildingUnit unit, int buildingId) {
		// An empty name passes without querying, so several nameless units can exist in one
		// building.
		if(StringUtils.isEmpty(unit.getName()))
			return true;
		// make sure unit number does not already belong to another unit
			try {
			BuildingUnit[] units = BuildingUnitDao.listUnitsForBuilding(buildingId);
				for(int i=0;i<units.length;i++){
					// Every non-deleted unit in the building is compared, except the unit being
					// validated.
					if(unit.getName().equals(units[i].getName()) && units[i].getRowId()!=unit.getRowId()) {
						MessageDialogs.showErrorDialog("The unit suite number already belongs to another unit for this building.", "Error validating building unit");
						return false;
					}
				}
			} catch (AccessException e) {
				MessageDialogs.showDatabaseError("Error communicating with database to validate data information");
				DebugLog.logException(e);
				return false;
			}
		return true;

	}
}
