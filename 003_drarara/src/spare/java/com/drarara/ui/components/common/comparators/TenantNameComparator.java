/*
 * Orders Tenant objects by full name with case-sensitive String.compareTo; both arguments must be
 * Tenant instances.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Tenant;

import java.util.Comparator;

public final class TenantNameComparator implements Comparator {

    public final int compare(Object o1, Object o2) {
        Tenant t1 = (Tenant) o1;
        Tenant t2 = (Tenant) o2;

        return t1.getFullName().compareTo(t2.getFullName());
    }

}
