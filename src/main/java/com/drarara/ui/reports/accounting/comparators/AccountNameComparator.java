/*
 * Orders AccountRecord objects by their category's name. When two names are equal it orders them
 * by date paid, so the records of one category come out in date order.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.accountdata.AccountRecord;

import java.util.Comparator;

public final class AccountNameComparator implements Comparator {

  public int compare(Object a, Object b) {

    AccountRecord ar1 = (AccountRecord)a;
    AccountRecord ar2 = (AccountRecord)b;

    if( ar1.getCategory().getName().compareTo( ar2.getCategory().getName() ) != 0 ) {
      return ar1.getCategory().getName().compareTo( ar2.getCategory().getName() );
    } else {
      return ar1.getDatePaid().compareTo( ar2.getDatePaid() );
    }
  }
}
