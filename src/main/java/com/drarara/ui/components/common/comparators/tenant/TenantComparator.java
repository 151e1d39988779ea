/*
 * Sorts TenantContact objects by name alone, ascending; contacts with the same name compare as
 * equal, so no other field decides their order.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantContact;

import java.util.Comparator;

public final class TenantComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    TenantContact tenant1 = (TenantContact) object1;
    TenantContact tenant2 = (TenantContact) object2;
    return tenant1.getName().compareTo(tenant2.getName());
  }
}
