/*
 * Orders Vector rows by a text key in column 2, with null keys sorted ahead of any non-null key.
 * Rows with equal keys are ordered by parsing the text of column 0 with DateUtil.parse.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

public final class NullSafeTextThenParsedComparator implements Comparator {

  private int keyColumn = 2;
  private int tieColumn = 0;

  public NullSafeTextThenParsedComparator() {

  }

  private NullSafeTextThenParsedComparator(int keyColumnIn, int tieColumnIn) {

    keyColumn = keyColumnIn;
    tieColumn = tieColumnIn;
  }

  public int compare(Object a, Object b) {

    Vector o1 = (Vector)a;
    Vector o2 = (Vector)b;
    // The first row's key must be a String or null. The second row's key can be any object, since
    // it goes through toString.
    String text1 = (String)o1.elementAt( keyColumn );
    String text2 = o2.elementAt( keyColumn ) == null ? null : o2.elementAt( keyColumn ).toString();

    // nulls first
    if( text1 == null ) {
      // When both keys are null the result is 0, and the tie column is never read.
      return text2 == null ? 0 : -1;
    } else
    if( text2 == null ) {
      return 1;
    }

    if( text1.compareTo( text2 ) != 0 ) {
      return text1.compareTo( text2 );
    }

    try {
      String temp1 = o1.elementAt( this.tieColumn ).toString();
      String temp2 = o2.elementAt( this.tieColumn ).toString();

      // When either tie cell fails to parse, the rows count as equal.
      return DateUtil.parse( temp1 ).compareTo( DateUtil.parse( temp2) );
    } catch( ParseException e1 ) {
      return 0;
    }
  }

}
