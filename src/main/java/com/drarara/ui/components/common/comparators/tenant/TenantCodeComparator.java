/*
 * Sorts TenantKey objects by code alone, ascending by the code values' own compareTo; keys with
 * equal codes compare as equal.
 */
package com.drarara.ui.components.common.comparators.tenant;

import com.drarara.data.tenantdata.TenantKey;

import java.util.Comparator;

public final class TenantCodeComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    TenantKey key1 = (TenantKey) object1;
    TenantKey key2 = (TenantKey) object2;
    return key1.getCode().compareTo(key2.getCode());
  }
}
