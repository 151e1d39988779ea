/*
 * Turns the units of one building into a three-column table model of unit name, tenant full name
 * and unit type, built either from a database lookup by building id or from an array the caller
 * already holds.
 */
package com.drarara.sql.reports;

import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitTable;
import com.drarara.sql.reports.tablemodels.UnitTenantTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public final class UnitReports
{

    /** 001's name for unitModelForTenant. */
    public static TableModel unitTable(int buildingId) throws AccessException
    {
        return unitModelForTenant(buildingId);
    }

    public static TableModel unitModelForTenant(int buildingId) throws AccessException
    {
        
        Vector v = BuildingUnitTable.loadUnitsForBuilding(buildingId);
        
        // Copies the Vector into a typed array so the lookup path and direct callers share
        // unitModel, which requires each element to be a BuildingUnit.
        BuildingUnit[] vm = (BuildingUnit[]) v.toArray(new BuildingUnit[v.size()]);
        
        return unitModel(vm);
    }

    public static TableModel unitModel(BuildingUnit[] vm) throws AccessException
    {
        String[][] rows = new String[vm.length][];
        
        for (int i = 0; i < vm.length; i++) 
        {
            rows[i] = new String[3];
        
            rows[i][0] = vm[i].getName();
            // getFullName is called on each unit's tenant without a check, so every unit passed in
            // must carry a tenant object.
            rows[i][1] = vm[i].getTenant().getFullName();
            rows[i][2] = vm[i].getType();
        
        }
        
        return new UnitTenantTableModel(rows);
    }
}
