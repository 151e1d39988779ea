/*
 * Orders table rows, each a Vector of Strings, by three configurable column indices. Rows are
 * compared first by a primary column, then by a secondary column, then by a month column taken in
 * calendar order. A column index past a row's end, or an element that is not a String, makes
 * compare throw.
 */
package com.drarara.ui.reports.cashflow.comparator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public final class CashflowGroupComparator implements Comparator {

  private int secondaryIndex = 0;
  private int monthIndex = 1;
  private int primaryIndex = 2;

    public CashflowGroupComparator() {
    }

    /**
     * Note the argument order: secondary, month, primary. So new CashflowGroupComparator(0, 1, 2)
     * sorts by column 2 first.
     */
    public CashflowGroupComparator(int secondaryIndex, int monthIndex, int primaryIndex) {
        this.monthIndex = monthIndex;
        this.secondaryIndex = secondaryIndex;
        this.primaryIndex = primaryIndex;
    }

    public final int compare(Object obj1, Object obj2) {
    Vector vector1 = (Vector) obj1;
    Vector vector2 = (Vector) obj2;

    String primaryValue1 = (String) vector1.elementAt(primaryIndex);
    String primaryValue2 = (String) vector2.elementAt(primaryIndex);
    if (primaryValue1.compareTo(primaryValue2) != 0) {
      return primaryValue1.compareTo(primaryValue2);
    } else {
      String secondaryValue1 = (String) vector1.elementAt(secondaryIndex);
      String secondaryValue2 = (String) vector2.elementAt(secondaryIndex);
      if (secondaryValue1.compareTo(secondaryValue2) != 0) {
        return secondaryValue1.compareTo(secondaryValue2);
      } else {
        String month1 = (String) vector1.elementAt(monthIndex);
        String month2 = (String) vector2.elementAt(monthIndex);
        // "MMMMM" parses a month name in the default locale. So "January" sorts before "April",
        // although it comes after it alphabetically.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMMMM");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMMM");
        try {
          Date date1 = simpleDateFormat1.parse(month1);
          Date date2 = simpleDateFormat2.parse(month2);
          return date1.compareTo(date2);
        } catch (ParseException e) {
          // If either month fails to parse, the two rows count as equal.
          return 0;
        }

      }
    }
  }
}
