/*
 * Adds up the amounts of the building associations returned by LandlordBuildingDao.
 * getTotalBetweenLandlordAndBuilding sums whatever findOtherByBuilding returns for a landlord and
 * building pair, while getTotalForBuilding sums every association that findByBuilding returns for
 * the building. An empty Vector gives 0.0.
 */
package com.drarara.data.utils;

import com.drarara.data.associations.BuildingAssociation;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.associations.LandlordBuildingDao;

import java.util.Vector;

public final class AssociationTotals {
    public static double getTotalBetweenLandlordAndBuilding(
            final int landlordId,
            final int buildingId
    ) throws AccessException {
        final Vector associations = LandlordBuildingDao.findOtherByBuilding(landlordId, buildingId);
        double total = 0D;
        for (int i = 0; i < associations.size(); ++i) {
            // Each element is cast to BuildingAssociation, so any other element type throws
            // ClassCastException. Two elements of 100.5 and 49.5 give 150.0.
            total = total + ((BuildingAssociation) associations.elementAt(i)).getAmountDouble();
        }
        return total;
    }

    public static double getTotalForBuilding(
            final int buildingId
    ) throws AccessException {
        final Vector associations = LandlordBuildingDao.findByBuilding(buildingId);
        double total = 0D;
        for (int i = 0; i < associations.size(); ++i) {
            total = total + ((BuildingAssociation) associations.elementAt(i)).getAmountDouble();
        }
        return total;
    }
}
