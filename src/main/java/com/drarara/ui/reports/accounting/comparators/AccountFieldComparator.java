/*
 * Orders AccountRecord objects for a report, first by a display label for each record's building
 * and, when two labels match, by the date paid. The displayName helper builds that label from the
 * building's name, or from its address when the name is blank.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.Building;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.utils.StringUtils;

import java.util.Comparator;

public final class AccountFieldComparator implements Comparator {

  public int compare(Object a, Object b) {

    AccountRecord ar1 = (AccountRecord)a;
    AccountRecord ar2 = (AccountRecord)b;

    // The label comparison runs once to test for a difference and again to return it. Equal labels
    // fall through to the date paid.
    if( displayName(ar1.getBuilding()).compareTo( displayName(ar2.getBuilding()) ) != 0 ) {
      return displayName(ar1.getBuilding()).compareTo( displayName(ar2.getBuilding()) );
    } else {
      return ar1.getDatePaid().compareTo( ar2.getDatePaid() );
    }
  }

  /**
   * A blank name falls back to the address, so a building with no name still gets a label to sort
   * on.
   */
  private static String displayName( Building building ) {

    String displayName = null;

    if( !StringUtils.isBlank( building.getName() ) ) {
      displayName = building.getName();
    } else {
      displayName = building.getAddress();
    }

    return displayName;
  }
}
