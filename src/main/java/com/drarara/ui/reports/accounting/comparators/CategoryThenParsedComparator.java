/*
 * Orders table rows held as Vectors by the name of the Category stored in one column. Ties are
 * broken by parsing the text of another column with DateUtil.parse and comparing the results.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.DateUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

public final class CategoryThenParsedComparator implements Comparator {

  /**
   * By default the Category sits in column 2 and the tie-breaking text in column 0.
   */
  private int keyColumn = 2;
  private int tieColumn = 0;

  public CategoryThenParsedComparator() {

  }

  private CategoryThenParsedComparator(int keyColumnIn, int tieColumnIn) {

    keyColumn = keyColumnIn;
    tieColumn = tieColumnIn;
  }

  public int compare(Object a, Object b) {

    Vector o1 = (Vector)a;
    Vector o2 = (Vector)b;
    Category category1 = (Category)o1.elementAt( keyColumn );
    Category category2 = (Category)o2.elementAt( keyColumn );

    if( category1.getName().compareTo( category2.getName() ) != 0 ) {
      return category1.getName().compareTo( category2.getName() );
    }

    try {
      String temp1 = o1.elementAt( this.tieColumn ).toString();
      String temp2 = o2.elementAt( this.tieColumn ).toString();

      // If either cell fails to parse, the rows are reported as equal, and their relative order is
      // left to the sort.
      return DateUtil.parse( temp1 ).compareTo( DateUtil.parse( temp2) );
    } catch( ParseException e1 ) {
      return 0;
    }
  }

}
