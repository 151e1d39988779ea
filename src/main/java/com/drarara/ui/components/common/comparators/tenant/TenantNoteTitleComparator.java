/*
 * Orders TenantNote objects by the natural, case sensitive string order of their titles, so a null
 * title fails the comparison.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantNote;

import java.util.Comparator;

/**
 * Compares two Tenant Notes according to their titles.
 */
public class TenantNoteTitleComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        TenantNote n1 = (TenantNote)o1;
        TenantNote n2 = (TenantNote)o2;

        return n1.getTitle().compareTo(n2.getTitle());
    }

}
