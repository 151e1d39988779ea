/*
 * Sorts AccountEntry objects by the string NameUtils.firstNonBlank picks from building name and
 * reference, then by type.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.AccountEntry;
import com.drarara.data.utils.NameUtils;

import java.util.Comparator;

public final class AccountDisplayComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    AccountEntry data1 = (AccountEntry) object1;
    AccountEntry data2 = (AccountEntry) object2;
    String value1 = NameUtils.firstNonBlank(data1.getBuildingName(), data1.getReference());
    String value2 = NameUtils.firstNonBlank(data2.getBuildingName(), data2.getReference());
    if (value1.compareTo(value2) != 0) {
      return value1.compareTo(value2);
    }
    // Subtracting the int types gives the order: types 2 and 5 yield -3, so the first entry sorts
    // earlier.
    return data1.getType() - data2.getType();
  }
}
