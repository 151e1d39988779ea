/*
 * Sorts TenantDate objects by date alone in ascending compareTo order; entries sharing a date
 * compare as equal.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantDate;

import java.util.Comparator;

public final class TenantGroupComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    TenantDate group1 = (TenantDate) object1;
    TenantDate group2 = (TenantDate) object2;
    return group1.getDate().compareTo(group2.getDate());
  }
}
