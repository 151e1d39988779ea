/*
 * Orders Vector rows by the value DateUtil.parse produces from the text of column 1. If either
 * cell fails to parse, the two rows compare as equal.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

public final class ParsedSecondColumnComparator implements Comparator {

  public int compare(Object a, Object b) {

    Vector o1 = (Vector)a;
    Vector o2 = (Vector)b;

    try {
      String temp1 = o1.elementAt( 1 ).toString();
      String temp2 = o2.elementAt( 1 ).toString();

      return DateUtil.parse( temp1 ).compareTo( DateUtil.parse( temp2) );
    } catch( ParseException e1 ) {
      return 0;
    }
  }
}
