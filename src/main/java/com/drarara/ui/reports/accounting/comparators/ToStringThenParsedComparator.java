/*
 * Orders Vector rows by the text form of a key column, by default column 0. Rows with equal text
 * are ordered by parsing another column, by default column 2, with DateUtil.parse.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

public final class ToStringThenParsedComparator implements Comparator {

  private int keyColumn = 0;
  private int tieColumn = 2;

  public ToStringThenParsedComparator() {

  }

  /**
   * Lets a caller pick both columns; the no-argument constructor keeps the defaults of 0 and 2.
   */
  public ToStringThenParsedComparator( int keyColumnIn, int tieColumnIn ) {

    keyColumn = keyColumnIn;
    tieColumn = tieColumnIn;
  }

  public int compare(Object a, Object b) {

    Vector o1 = (Vector)a;
    Vector o2 = (Vector)b;
    // Keys are compared as text, so numeric cells 10 and 9 order as "10" before "9".
    String string1 = o1.elementAt( keyColumn ).toString();
    String string2 = o2.elementAt( keyColumn ).toString();

    if( string1.compareTo( string2 ) != 0 ) {
      return string1.compareTo( string2 );
    }

    try {
      String temp1 = o1.elementAt( this.tieColumn ).toString();
      String temp2 = o2.elementAt( this.tieColumn ).toString();

      // When either tie cell fails to parse, the rows compare as equal.
      return DateUtil.parse( temp1 ).compareTo( DateUtil.parse( temp2) );
    } catch( ParseException e1 ) {
      return 0;
    }
  }

}
