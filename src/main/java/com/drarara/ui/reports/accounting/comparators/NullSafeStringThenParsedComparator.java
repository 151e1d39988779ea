/*
 * Orders Vector rows by a text key in column 1, with null keys placed first. Rows whose keys are
 * equal are ordered by the values DateUtil.parse gives for the text of column 0.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

public final class NullSafeStringThenParsedComparator implements Comparator {

  private int keyColumn = 1;
  private int tieColumn = 0;

  public NullSafeStringThenParsedComparator() {

  }

  private NullSafeStringThenParsedComparator(int keyColumnIn, int tieColumnIn) {

    keyColumn = keyColumnIn;
    tieColumn = tieColumnIn;
  }

  public int compare(Object a, Object b) {

    Vector o1 = (Vector)a;
    Vector o2 = (Vector)b;
    // The first row's key is cast to String. The second row's key is converted with toString, so
    // any non-null object is accepted on that side.
    String string1 = (String)o1.elementAt( keyColumn );
    String string2 = o2.elementAt( keyColumn ) == null ? null : o2.elementAt( keyColumn ).toString();

    // nulls first
    if( string1 == null ) {
      // Two null keys return 0 at once, without consulting the tie column.
      return string2 == null ? 0 : -1;
    } else
    if( string2 == null ) {
      return 1;
    }

    if( string1.compareTo( string2 ) != 0 ) {
      return string1.compareTo( string2 );
    }

    try {
      String temp1 = o1.elementAt( this.tieColumn ).toString();
      String temp2 = o2.elementAt( this.tieColumn ).toString();

      // A parse failure on either tie cell makes the rows compare as equal.
      return DateUtil.parse( temp1 ).compareTo( DateUtil.parse( temp2) );
    } catch( ParseException e1 ) {
      return 0;
    }
  }

}
