/*
 * Orders TenantDetails objects by the natural string order of their first names; currentTenant and
 * oldTenant are simply the first and second arguments.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantDetails;

import java.util.Comparator;

/**
 * Compares TenantDetails entries based on their first names.
 */
public class TenantDetailsFirstNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        TenantDetails currentTenant = (TenantDetails) o1;
        TenantDetails oldTenant = (TenantDetails) o2;

        return currentTenant.getFirstName().compareTo(oldTenant.getFirstName());
    }
}
