/*
 * Totals the amount field of landlord-building association records, either for the co-landlord
 * records found for an id and building or for every record of a building.
 */
package com.drarara.data.utils;

import com.drarara.data.associations.AssociationRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.associations.LandlordBuildingAssociation;

import java.util.Vector;

public final class AssociationHours {
	public static double sumHours(int id, int buildingId) throws AccessException {
		final Vector associations = LandlordBuildingAssociation.findCoLandlords(id, buildingId);

		// An empty result gives 0.0; a failed lookup propagates as AccessException.
		double sum = 0.0;

		for (int i = 0; i < associations.size(); i++) {
			sum += ((AssociationRecord)associations.elementAt(i)).getAmount();
		}

		return sum;
	}

	public static double sumHoursById(int buildingId) throws AccessException {
		final Vector associations = LandlordBuildingAssociation.findByBuilding(buildingId);

		double sum = 0.0;

		for (int i = 0; i < associations.size(); i++) {
			sum += ((AssociationRecord)associations.elementAt(i)).getAmount();
		}

		return sum;
	}
}
