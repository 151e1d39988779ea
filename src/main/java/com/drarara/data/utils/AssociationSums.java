/*
 * Adds up the amounts of landlord–building associations fetched from LandlordBuilding, either for
 * a building and landlord pair or for one id. An empty result gives 0.0.
 */
package com.drarara.data.utils;

import com.drarara.data.associations.Association;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.associations.LandlordBuilding;

import java.util.Vector;

public class AssociationSums {

    public static double sumForPair(int buildingId, int landlordId) throws AccessException {
        double amount = 0.0;
        // Whatever findOthers returns for the pair is summed without further filtering here, and
        // each element must be an Association or the cast throws.
        Vector associations = LandlordBuilding.findOthers(buildingId, landlordId);
        for (int i = 0; i < associations.size(); i++) {
            Association assoc = (Association) associations.elementAt(i);
            amount += assoc.getAmount();
        }
        return amount;
    }

    public static double sumForId(int id) throws AccessException {
        double amount = 0.0;
        // The id is passed to findByBuilding, so it is used as a building id.
        Vector associations = LandlordBuilding.findByBuilding(id);
        for (int i = 0; i < associations.size(); i++) {
            Association assoc = (Association) associations.elementAt(i);
            amount += assoc.getAmount();
        }
        return amount;
    }
}
