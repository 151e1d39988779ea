/*
 * Converts lists of Integer ids into lists of tenant, unit, vendor or building records, with one
 * getById lookup per id. It also joins two address parts into a single display string.
 */
package com.drarara.utils;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.TenantSql;

import java.util.Vector;

public final class IdListResolver {


    private static Vector
        tenantsForIds(Vector idList)
        throws AccessException {
        // The result keeps input order and size, one record per id, and an empty list gives an
        // empty Vector. A non-Integer element raises ClassCastException. An AccessException from
        // any lookup ends the loop and propagates.
        Vector returnData = new Vector();

        for(int i = 0; i < idList.size(); i++) {
            returnData.add(TenantSql.getById( ((Integer)idList.elementAt(i)).intValue() ));
        }

        return returnData;
    }


    private static Vector unitsForIds(Vector idList)
        throws AccessException {
        Vector returnData = new Vector();

        for(int i = 0; i < idList.size(); i++) {
            // Unit records are read through CustomerData.
            returnData.add(CustomerData.getById( ((Integer)idList.elementAt(i)).intValue() ));
        }

        return returnData;
    }


    private static Vector vendorsForIds(Vector idList)
        throws AccessException {
        Vector returnData = new Vector();

        for(int i = 0; i < idList.size(); i++) {
            returnData.add(VendorDao.getById( ((Integer)idList.elementAt(i)).intValue() ));
        }

        return returnData;
    }


    private static Vector buildingsForIds(Vector idList)
        throws AccessException {
        Vector returnData = new Vector();

        for(int i = 0; i < idList.size(); i++) {
            returnData.add(BuildingRepository.getById( ((Integer)idList.elementAt(i)).intValue() ));
        }

        return returnData;
    }

    
    /**
     * citySuite comes first. ("12 Main St", "Springfield") gives "Springfield, 12 Main St". Only a
     * city gives "Springfield, ". Both blank, meaning null or "", give "".
     */
    public static String joinParts(String streetAddress, String citySuite) {

        String returnData = "";
        
        if(! StringUtils.isBlank(citySuite))
            returnData = citySuite + ", ";

        if(! StringUtils.isBlank(streetAddress))
            returnData += streetAddress;

        return returnData;
    }
    
    


    
    
}
