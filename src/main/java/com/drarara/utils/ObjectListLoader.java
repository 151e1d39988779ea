/*
 * Converts a Vector of Integer ids into a Vector of records by fetching each id through a DAO, and
 * builds "last, first" style name strings. The loaders keep the input order and add one result per
 * id, whatever the DAO returns for it.
 */
package com.drarara.utils;

import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.LandlordDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.VendorDao;

import java.util.Vector;

/**
 * Allows the user to load a <code>Vector</code> of object types from an
 * index table composed of object ids
 */
public class ObjectListLoader {

	/**
	 * Each lookup element must be an Integer; any other type fails the cast with
	 * ClassCastException.
	 */
	public static Vector loadTenants(Vector lookup) throws AccessException {
		Vector tenants = new Vector();
		for (int i=0; i<lookup.size(); i++) {
			Tenant t = TenantDao.getTenantById(((Integer)lookup.elementAt(i)).intValue());
			tenants.add(t);
		}
		return tenants;
	}

	public static Vector loadItems(Vector lookup) throws AccessException {
		Vector items = new Vector();
		for (int i=0; i<lookup.size(); i++) {
			// Items come from LandlordDao and are kept as plain Object.
			Object t = LandlordDao.findById( ((Integer)lookup.elementAt(i)).intValue());
			items.add(t);
		}
		return items;
	}

	public static Vector loadVendors(Vector lookup) throws AccessException {
		Vector vendors = new Vector();
		for (int i=0; i<lookup.size(); i++) {
			Vendor v = VendorDao.getById( ((Integer)lookup.elementAt(i)).intValue());
			vendors.add(v);
		}
		return vendors;
	}

	public static Vector loadBuildings(Vector lookup) throws AccessException {
		Vector buildings = new Vector();
		for (int i=0; i<lookup.size(); i++) {
			Building b = BuildingDataAccess.getBuilding( ((Integer)lookup.elementAt(i)).intValue());
			buildings.add(b);
		}
		return buildings;
	}

	/** The name 002's callers use for joinWithComma: ("Ann", "Lee") gives "Lee, Ann". */
	public static String formatName(String firstName, String lastName) {
		return joinWithComma(firstName, lastName);
	}

	/**
	 * Puts prefix before suffix with ", " between them. An empty prefix gives just the suffix, and
	 * an empty suffix leaves a trailing separator, so ("", "Lee") gives "Lee, ". Both empty give
	 * "".
	 */
	public static String joinWithComma(String suffix, String prefix) {
		String total = "";
		if (!StringUtils.isEmpty(prefix)) {
			total = new StringBuffer().append(prefix).append(", ").toString();
		}
		if (!StringUtils.isEmpty(suffix)) {
			total = new StringBuffer().append(total).append(suffix).toString();
		}
		return total;
	}
}
