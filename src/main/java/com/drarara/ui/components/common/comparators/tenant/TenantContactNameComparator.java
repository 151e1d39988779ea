/*
 * Orders TenantContact objects by the natural string order of the names returned by getName, which
 * is case sensitive.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantContact;

import java.util.Comparator;

/**
 * Compares Tenant Contacts according to their full names.
 */
public class TenantContactNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        TenantContact c1 = (TenantContact)o1;
        TenantContact c2 = (TenantContact)o2;

        return c1.getName().compareTo(c2.getName());
    }

}
