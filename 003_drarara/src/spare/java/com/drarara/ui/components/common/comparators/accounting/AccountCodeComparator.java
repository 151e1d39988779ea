/*
 * Sorts AccountEntry objects by type, then by code within the same type; both arguments must be
 * AccountEntry or the cast throws ClassCastException.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.AccountEntry;

import java.util.Comparator;

public final class AccountCodeComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    AccountEntry accountEntry1 = (AccountEntry) object1;
    AccountEntry accountEntry2 = (AccountEntry) object2;
    if (accountEntry1.getType().compareTo(accountEntry2.getType()) != 0) {
      return accountEntry1.getType().compareTo(accountEntry2.getType());
    }
    // Reached only when the types tie, so code breaks the tie.
    return accountEntry1.getCode().compareTo(accountEntry2.getCode());
  }
}
