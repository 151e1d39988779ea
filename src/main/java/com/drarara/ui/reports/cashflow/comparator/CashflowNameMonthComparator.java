/*
 * Orders rows, each a Vector of Strings, by the name in column 0 and then by the month name in
 * column 1 taken in calendar order.
 */
package com.drarara.ui.reports.cashflow.comparator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public final class CashflowNameMonthComparator implements Comparator {

  private int nameIndex = 0;
  private int monthIndex = 1;

    public CashflowNameMonthComparator() {
    }

    /**
     * This constructor is private, so code outside the class only gets the default indices 0 and
     * 1.
     */
    private CashflowNameMonthComparator(int nameIndex, int monthIndex) {
        this.monthIndex = monthIndex;
        this.nameIndex = nameIndex;
    }

    public final int compare(Object obj1, Object obj2) {
    Vector vector1 = (Vector) obj1;
    Vector vector2 = (Vector) obj2;

    String name1 = (String) vector1.elementAt(nameIndex);
    String name2 = (String) vector2.elementAt(nameIndex);
    if (name1.compareTo(name2) != 0) {
      return name1.compareTo(name2);
    } else {
      String month1 = (String) vector1.elementAt(monthIndex);
      String month2 = (String) vector2.elementAt(monthIndex);
      // Months are parsed as names in the default locale, so "January" comes before "April" even
      // though it follows it alphabetically.
      SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMMMM");
      SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMMM");
      try {
        Date date1 = simpleDateFormat1.parse(month1);
        Date date2 = simpleDateFormat2.parse(month2);
        return date1.compareTo(date2);
      } catch (ParseException e) {
        return 0;
      }

    }
  }
}
