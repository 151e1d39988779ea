/*
 * Sorts TenantAddress objects by full address alone in ascending compareTo order, so two entries
 * with identical full addresses compare as equal.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantAddress;

import java.util.Comparator;

public final class TenantUnitComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    TenantAddress unit1 = (TenantAddress) object1;
    TenantAddress unit2 = (TenantAddress) object2;
    return unit1.getFullAddress().compareTo(unit2.getFullAddress());
  }
}
