/*
 * Builds a three-column table of a building's units: the unit name, the full name of the tenant
 * found by the unit's row id, and the unit type. One tenant lookup is made per unit, and any
 * AccessException propagates.
 */
package com.drarara.sql.reports;

import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.UnitTenantTableModel;

import javax.swing.table.TableModel;

public class UnitReports {

    public static TableModel unitTable(int zi) throws AccessException {
        BuildingUnit[] jobs = BuildingUnitDao.getUnitsByBuilding(zi);
        String[][] joba = new String[jobs.length][];
        for (int i = 0; i < jobs.length; i++) {
            joba[i] = new String[3];
            joba[i][0] = jobs[i].getName();
            joba[i][1] = getTenantName(jobs[i]);
            joba[i][2] = jobs[i].getType();
        }
        return new UnitTenantTableModel(joba);
    }

    /**
     * A null result from TenantDao becomes an empty string rather than a null cell.
     */
    private static String getTenantName(BuildingUnit zipcode) throws AccessException {
        Tenant t = TenantDao.getTenantByUnit(zipcode.getRowId());
        if (t == null) {
            return "";
        } else {
            return t.getFullName();
        }
    }
}
