/*
 * Sorts AccountEntry objects by a text key built from account name and note, falling back to type
 * when the keys match.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.AccountEntry;
import com.drarara.utils.IdListResolver;

import java.util.Comparator;

public final class AccountNameComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    AccountEntry accountEntry1 = (AccountEntry) object1;
    AccountEntry accountEntry2 = (AccountEntry) object2;
    // IdListResolver.joinParts combines the name and note into the single string that drives the
    // ordering.
    String value1 = IdListResolver.joinParts(accountEntry1.getAccountName(),
        accountEntry1.getNote());
    String value2 = IdListResolver.joinParts(accountEntry2.getAccountName(),
        accountEntry2.getNote());
    if (value1.compareTo(value2) != 0) {
      return value1.compareTo(value2);
    }
    return accountEntry1.getType().compareTo(accountEntry2.getType());
  }
}
