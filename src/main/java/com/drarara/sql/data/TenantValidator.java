/*
 * Checks a tenant's unit choice against stored data and reports each failed check to the user in a
 * message box, returning false. Database errors are shown and logged and also return false.
 */
package com.drarara.sql.data;

import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;
import com.drarara.utils.StringUtils;

public final class TenantValidator {
    /**
     * Check that the selected unit doesn't already belong to another tenant
     */
    private static boolean validateUnitOwner(BuildingUnit unit, Tenant tenant) {
        try {
            Tenant owner = TenantSql.getByUnitId(unit.getId());
            if (owner != null) {
                if (owner.getId() != tenant.getId()) {
                    MessageBox.showTitledMessage("The selected building/unit already belongs to " +
                            "another tenant", "Error validating tenant");
                    return false;
                }
            }
            return true;
        } catch (AccessException e) {
            MessageBox.showDatabaseError("Error communicating with database to validate tenant information");
            AppLogger.logException(e);
            return false;
        }
    }

    /**
     * Blank names skip the check. Otherwise the name is compared exactly, case included, with
     * every other unit already stored for the building.
     */
    private static boolean validateUnitName(BuildingUnit tenantUnit, int buildingId) {
        if (StringUtils.isBlank(tenantUnit.getName()))
            return true;

        try {
            BuildingUnit[] units = BuildingUnitDao.getUnitsByBuilding(buildingId);
            for (int i = 0; i < units.length; i++) {
                // Skipping the unit with the same id lets a unit keep its own name. The first
                // clash found shows the message and ends the loop.
                if (units[i].getId() != tenantUnit.getId() && tenantUnit.getName().equals(units[i].getName())) {
                    MessageBox.showTitledMessage("The unit suite number already belongs " +
                            "to another unit for this building.", "Error validating building unit");

                    return false;
                }
            }
            return true;
        } catch (AccessException e) {
            MessageBox.showDatabaseError("Error communicating with database to validate data information");
            AppLogger.logException(e);
            return false;
        }
    }



}
