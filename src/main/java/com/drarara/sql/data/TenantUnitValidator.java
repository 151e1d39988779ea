/*
 * Checks a unit before it is assigned or saved: that no other tenant already occupies it, and that
 * its name is not used by another active unit of the same building. On a conflict or a database
 * error each check shows an error dialog and returns false; otherwise it returns true.
 */
package com.drarara.sql.data;

import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.StringUtils;

public final class TenantUnitValidator {
	
	/**
	 * The unit passes when nobody occupies it or when the occupant is the tenant being validated,
	 * compared by id.
	 */
	private static boolean validateTenant(BuildingUnit buildingUnit, Tenant tenant){
		try {
			Tenant occupant = TenantDao.findByUnitId(buildingUnit.getId());
			if(occupant != null && occupant.getId() != tenant.getId()){
				MessageDialogs.showErrorDialog("The selected building/unit already belongs to another tenant", "Error validating tenant");
				return false;
			}
		} catch (AccessException e) {
			MessageDialogs.showErrorMessage("Error communicating with database to validate tenant information");
			return false;
		}
		return true;
	}
	/**
	 * A blank name is accepted without a database query. Units are compared by id to skip the unit
	 * itself. For example, a new unit with id -1 named 2B conflicts with existing unit 7 named 2B,
	 * while unit 7 renamed to 2B does not conflict with itself. The name match is exact and
	 * case-sensitive.
	 */
	private static boolean validateUnitName(BuildingUnit buildingUnit, int buildingId){
		if(StringUtils.isBlank(buildingUnit.getName())){
			return true;
		}
		
		try {
			BuildingUnit[] buildingUnits = BuildingUnitTable.loadUnitArrayForBuilding(buildingId);
			for(int i=0; i<buildingUnits.length; i++){
				if(buildingUnits[i].getId() != buildingUnit.getId() && buildingUnit.getName().equals(buildingUnits[i].getName())){
					MessageDialogs.showErrorDialog("The unit suite number already belongs to another unit for this building.", "Error validating building unit");
					return false;
				}
			}
		} catch (AccessException e) {
			MessageDialogs.showErrorMessage("Error communicating with database to validate data information");
			return false;
		}
		return true;
	}
}
