/*
 * Maps an id to a display name for categories, vendors, tenants, buildings and units by loading
 * the record through its data-access class. Each getter treats -1 as no item and returns an empty
 * string without a query. A loaded record that is null or carries id -1 also yields an empty
 * string. AccessException from a loader is not caught and reaches the caller.
 */
package com.drarara.utils;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitTable;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.accounting.CategoryData;

/**
 * Retrieve the name of data items,
 * given only their id.
 */
public final class EntityNames {

    public static String getCategoryName(final int id) throws AccessException {
        if (id == -1) {
            // Short-circuits the sentinel, so no lookup runs for an unset reference.
            return "";
        } else {
            final Category category = CategoryData.loadById(id);
            // A record reporting id -1 is treated like a missing one.
            if (category != null && category.getId() != -1) {
                return category.getName();
            }
        }
        return "";
    }

    public static String getVendorName(final int id) throws AccessException {
        if (id == -1) {
            return "";
        } else {
            final Vendor vendor = VendorDao.loadVendor(id);
            if (vendor != null && vendor.getId() != -1) {
                return vendor.getName();
            }
        }
        return "";
    }

    public static String getTenantName(final int id) throws AccessException {
        if (id == -1) {
            return "";
        } else {
            final Tenant tenant = TenantDao.findById(id);
            if (tenant != null && tenant.getId() != -1) {
                // Tenants use getFullName rather than getName, unlike the other four lookups.
                return tenant.getFullName();
            }
        }
        return "";
    }

    public static String getBuildingName(final int id) throws AccessException {
        if (id == -1) {
            return "";
        } else {
            final Building building = BuildingRepository.getBuilding(id);
            if (building != null && building.getId() != -1) {
                return building.getName();
            }
        }
        return "";
    }

    public static String getUnitName(final int id) throws AccessException {
        if (id == -1) {
            return "";
        } else {
            // Units load through BuildingUnitTable.getUnitById, with the same -1 and null rules.
            final BuildingUnit unit = BuildingUnitTable.getUnitById(id);
            if (unit != null && unit.getId() != -1) {
                return unit.getName();
            }
        }
        return "";
    }
}
