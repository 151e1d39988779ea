/*
 * Turns buildings into a six-column string table (name, address, city, state, zip and the text
 * from BuildingDao.describe) wrapped in a BuildingTableModel. The two methods that take no array
 * fetch the buildings from BuildingDao first.
 */
package com.drarara.sql.reports;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDao;
import com.drarara.sql.reports.tablemodels.BuildingTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public final class BuildingReports {

	public static TableModel buildingTableModel() throws AccessException{
		return buildingTableModel(BuildingDao.allBuildings());
	}

	public static TableModel buildingTableModelById(int id) throws AccessException{
		Vector v = BuildingDao.findBuildings(id);
		// findBuildings returns a Vector, which is copied into a Building array so the array
		// overload can build the rows.
		return buildingTableModel((Building[])v.toArray(new Building[v.size()]));
	}

	public static TableModel buildingTableModel(Building[] buildings){
		String[][]table = new String[buildings.length][];
		for (int i = 0; i < buildings.length; i++) {
			table[i] = new String[6];
			table[i][0] = buildings[i].getName();
			table[i][1] = buildings[i].getAddress();
			table[i][2] = buildings[i].getCity();
			table[i][3] = buildings[i].getState();
			table[i][4] = buildings[i].getZip();
			table[i][5] = BuildingDao.describe(buildings[i]);
		}
		return new BuildingTableModel(table);
	}

}
