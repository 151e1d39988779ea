/*
 * Turns building lists from BuildingRepository, either all buildings or one landlord's, into a
 * six-column PropertyTableModel of name, address, city, state, zip and stored unit count, all as
 * strings.
 */
package com.drarara.sql.reports;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.reports.tablemodels.PropertyTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public final class BuildingReports
  {

  /** ==================================
   * Lists buildings
   */

  public static TableModel buildAllBuildingsModel() throws  AccessException {
   return buildBuildingTableModel(BuildingRepository.getBuildingsWithUnitCounts());
  }

  public static TableModel buildBuildingsModel(int landlordId)
          throws  AccessException
  {
    return buildBuildingTableModel(BuildingRepository.getBuildingsByLandlord(landlordId));
  }


  /**
   * Every element must be a Building or the cast throws ClassCastException. An empty vector gives
   * a zero-row model. The count column is text, so 12 becomes "12".
   */
  public static TableModel buildBuildingTableModel(Vector buildings) {
  String[][] data = new String[buildings.size()][];
  for(int i = 0; i < buildings.size(); i++){
    Building building = (Building)buildings.elementAt(i);
    data[i] = new String[6];
    data[i][0] = building.getName();
    data[i][1] = building.getAddress();
    data[i][2] = building.getCity();
    data[i][3] = building.getState();
    data[i][4] = building.getZip();
    data[i][5] = String.valueOf(building.getStoredUnitCount());
  }

  return new PropertyTableModel(data);
  }

}
