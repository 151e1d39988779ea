/*
 * Orders Tenant objects by the natural string order of their full names, using each argument cast
 * to Tenant.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Tenant;

import java.util.Comparator;

public class TenantNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Tenant t1 = (Tenant) o1;
        Tenant t2 = (Tenant) o2;

        return t1.getFullName().compareTo(t2.getFullName());
    }
}
