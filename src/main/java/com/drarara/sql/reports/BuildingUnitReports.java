/*
 * Builds a three-column table model of a building's units: unit name, the full name of the unit's
 * tenant, and unit code. Each unit costs its own tenant lookup, and an AccessException from any
 * lookup ends the whole build without a model.
 */
package com.drarara.sql.reports;

import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.reports.tablemodels.UnitTenantTableModel;

import javax.swing.table.TableModel;

public final class BuildingUnitReports {
    public static TableModel unitReport(int buildingId) throws AccessException {
        BuildingUnit[] units = BuildingUnitDao.getForBuilding(buildingId);
        return buildUnitModel(units);
    }

    public static TableModel buildUnitModel(BuildingUnit[] units) throws AccessException {
        String[][] rows = new String[units.length][];
        for (int i = 0; i < units.length; i++) {
            rows[i] = new String[3];
            rows[i][0] = units[i].getName();
            rows[i][1] = tenantNameOf(units[i]);
            rows[i][2] = units[i].getCode();
        }
        return new UnitTenantTableModel(rows);
    }

    private static String tenantNameOf(BuildingUnit unit) throws AccessException {
        Tenant tenant = TenantSql.getByUnitId(unit.getId());
        // When getByUnitId returns null, the tenant column gets an empty string, so a unit without
        // a tenant shows a blank cell rather than null.
        if (tenant == null) return "";
        return tenant.getFullName();
    }
}
