/*
 * Looks up a building's name by id through BuildingDataAccess, and chooses a display string that
 * prefers a name over an address.
 */
package com.drarara.data.utils;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.utils.StringUtils;

public class NameUtils {

    public static String getNameById(int buildingId) throws AccessException {
        return BuildingDataAccess.getBuilding(buildingId).getName();
    }

    /**
     * When name is empty by StringUtils.isEmpty, address is returned as given, even if it is
     * itself empty or null.
     */
    public static String firstNonEmpty(String name, String address) {
        if (!StringUtils.isEmpty(name)) return name;
        return address;
    }
}
