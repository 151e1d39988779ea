/*
 * Sorts TenantProfile objects by name alone in ascending compareTo order; both arguments must be
 * TenantProfile, or the cast throws ClassCastException.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantProfile;

import java.util.Comparator;

public final class TenantStatusComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    TenantProfile status1 = (TenantProfile) object1;
    TenantProfile status2 = (TenantProfile) object2;
    return status1.getName().compareTo(status2.getName());
  }
}
