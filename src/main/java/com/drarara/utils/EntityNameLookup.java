/*
 * Turns a row id into a display name for categories, vendors, tenants, buildings and units by
 * fetching the record through its DAO. Every method treats -1 as "no selection" and returns an
 * empty string for it. It also returns an empty string for a null lookup result or a record whose
 * row id is -1, so callers can show the result directly.
 */
package com.drarara.utils;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.accounting.CategoryDao;

public class EntityNameLookup {

	/**
	 * Database failures surface as AccessException and are not caught here.
	 */
	public static String categoryName(int categoryId) throws AccessException {
		if (categoryId == -1) return "";
		Category c = CategoryDao.findCategory(categoryId);
		if (c == null || c.getRowId() == -1) return "";
		return c.getName();
	}

	public static String vendorName(int vendId) throws AccessException {
		if (vendId == -1) return "";
		Vendor v = VendorDao.getById(vendId);
		if (v == null || v.getRowId() == -1) return "";
		return v.getName();
	}

	/**
	 * Uses the tenant's full name rather than a plain name field.
	 */
	public static String tenantName(int tenId) throws AccessException {
		if (tenId == -1) return "";
		Tenant t = TenantDao.getTenantById(tenId);
		if (t == null || t.getRowId() == -1) return "";
		return t.getFullName();
	}

	public static String buildingName(int bldgId) throws AccessException {
		if (bldgId == -1) return "";
		Building b = BuildingDataAccess.getBuilding(bldgId);
		if (b == null || b.getRowId() == -1) return "";
		return b.getName();
	}

	public static String unitName(int unitId) throws AccessException {
		if (unitId == -1) return "";
		BuildingUnit u = BuildingUnitDao.getUnitById(unitId);
		if (u == null || u.getRowId() == -1) return "";
		return u.getName();
	}
}
