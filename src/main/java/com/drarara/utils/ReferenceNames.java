/*
 * Resolves category, vendor, tenant, building and unit ids to display names. Each lookup makes a
 * single getById call on the matching data access class.
 */
package com.drarara.utils;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.data.accounting.CategoryDao;

/**
 * Each lookup returns "" for an id of -1, for an id with no record, and for a record whose own id
 * is -1, so callers can display the result directly. Database errors propagate as
 * AccessException.
 */
public final class ReferenceNames {

    public static String getCategoryName(int categoryId)
        throws AccessException {
        // Testing -1 first avoids a database query for the id that means none selected.
        if(categoryId == -1)
            return "";
        
        Category c = CategoryDao.getById(categoryId);
        if(c == null || c.getId() == -1)
            return "";
        
        return c.getName();
    }

    public static String getVendorName(int vendorId)
        throws AccessException {
        if(vendorId == -1)
            return "";
        
        Vendor v = VendorDao.getById(vendorId);
        if(v == null || v.getId() == -1)
            return "";
        
        return v.getName();
    }


    public static String getTenantName(int tenantId)
        throws AccessException {
        if(tenantId == -1)
            return "";
        
        Tenant t = TenantSql.getById(tenantId);
        if(t == null || t.getId() == -1)
            return "";
        
        // Tenants are shown by full name, while the other lookups use getName.
        return t.getFullName();
    }


    public static String getBuildingName(int buildingId)
        throws AccessException {
        
        if(buildingId == -1)
            return "";

        Building b = BuildingRepository.getById(buildingId);
        if(b == null || b.getId() == -1)
            return "";

        return b.getName();
    }
    
    
    public static String getUnitName(int unitId)
        throws AccessException {

        if(unitId == -1)
            return "";
        
        // Unit records are read through BuildingUnitDao.
        BuildingUnit u = BuildingUnitDao.getById(unitId);
        if(u == null || u.getId() == -1)
            return "";

        return u.getName();
    }

    
 
    
}
