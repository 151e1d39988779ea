/*
 * Loads every building through BuildingDataAccess and copies six text fields per building, ending
 * with a unit-count string, into a String[][] wrapped by PropertyTableModel; a failed load throws
 * AccessException to the caller.
 */
package com.drarara.sql.reports;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.reports.tablemodels.PropertyTableModel;

import javax.swing.table.TableModel;

public class BuildingReportTables
{
    public static TableModel buildingTableModel() throws AccessException
    {
        Building[] buildings = 
            BuildingDataAccess.getBuildings();
            
        String[][] rows = new String[buildings.length][];
            
        for (int i = 0; i < buildings.length; i++)
        {
            rows[i] = new String[6];
            rows[i][0] = buildings[i].getName();    
            rows[i][1] = buildings[i].getAddress();
            rows[i][2] = buildings[i].getCity();
            rows[i][3] = buildings[i].getState();
            rows[i][4] = buildings[i].getZip();
            // The unit count comes from a separate BuildingDataAccess call for each building, not
            // from a Building getter.
            rows[i][5] = BuildingDataAccess.getUnitCountText(buildings[i]);
        }
            
        return new PropertyTableModel(rows);
    }
}
