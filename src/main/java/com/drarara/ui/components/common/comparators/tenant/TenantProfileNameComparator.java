/*
 * Orders TenantProfile objects by the natural string order of their names, which is case
 * sensitive, so uppercase letters sort first.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantProfile;

import java.util.Comparator;

/**
 * Compares TenantProfile entries based on their names.
 */
public class TenantProfileNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        TenantProfile t1 = (TenantProfile)o1;
        TenantProfile t2 = (TenantProfile)o2;

        return t1.getName().compareTo(t2.getName());
    }

}
