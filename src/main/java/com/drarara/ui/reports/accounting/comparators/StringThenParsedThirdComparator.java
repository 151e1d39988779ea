/*
 * Orders Vector rows by the text of column 0, then, among rows with equal text, by the values
 * DateUtil.parse gives for the text of column 2.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

public final class StringThenParsedThirdComparator implements Comparator {

  public int compare(Object a, Object b) {

    Vector o1 = (Vector)a;
    Vector o2 = (Vector)b;

    // Any non-null object works as a key because it is turned into text first.
    String string1 = o1.elementAt( 0 ).toString();
    String string2 = o2.elementAt( 0 ).toString();

    if( string1.compareTo( string2 ) != 0 ) {
      return string1.compareTo( string2 );
    }


    try {
      String temp1 = o1.elementAt( 2 ).toString();
      String temp2 = o2.elementAt( 2 ).toString();

      // A failed parse on either row yields 0, leaving the pair's order to the sort.
      return DateUtil.parse( temp1 ).compareTo( DateUtil.parse( temp2) );
    } catch( ParseException e1 ) {
      return 0;
    }
  }

}
