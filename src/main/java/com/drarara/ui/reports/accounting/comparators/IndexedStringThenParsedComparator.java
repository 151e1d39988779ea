/*
 * Orders Vector rows by a String key cell, by default column 5. Rows with equal keys are then
 * ordered by parsing the text of column 0 with DateUtil.parse.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

public final class IndexedStringThenParsedComparator implements Comparator {

  private int keyColumn = 5;
  private int tieColumn = 0;

  public IndexedStringThenParsedComparator() {

  }

  private IndexedStringThenParsedComparator(int keyColumnIn, int tieColumnIn) {

    keyColumn = keyColumnIn;
    tieColumn = tieColumnIn;
  }

  public int compare(Object a, Object b) {

    Vector o1 = (Vector)a;
    Vector o2 = (Vector)b;
    // The key cells are cast to String and compared directly, so each row must hold a non-null
    // String in the key column.
    String string1 = (String)o1.elementAt( keyColumn );
    String string2 = (String)o2.elementAt( keyColumn );

    if( string1.compareTo( string2 ) != 0 ) {
      return string1.compareTo( string2 );
    }

    try {
      String temp1 = o1.elementAt( this.tieColumn ).toString();
      String temp2 = o2.elementAt( this.tieColumn ).toString();

      // When either tie cell cannot be parsed, the rows count as equal.
      return DateUtil.parse( temp1 ).compareTo( DateUtil.parse( temp2) );
    } catch( ParseException e1 ) {
      return 0;
    }
  }

}
