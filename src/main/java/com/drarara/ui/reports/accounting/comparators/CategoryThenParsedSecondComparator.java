/*
 * Orders Vector rows by the name of the Category in a key column. Ties are broken by the values
 * DateUtil.parse produces from the text of a second column.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.DateUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

public final class CategoryThenParsedSecondComparator implements Comparator {

  /**
   * The defaults read the Category from column 3 and the tie-breaking text from column 1.
   */
  private int keyColumn = 3;
  private int tieColumn = 1;

  public CategoryThenParsedSecondComparator() {

  }

  /**
   * Lets a caller choose other columns; for example, (2, 0) gives the same ordering as the
   * defaults of CategoryThenParsedComparator.
   */
  public CategoryThenParsedSecondComparator( int keyColumnIn, int tieColumnIn ) {

    this.keyColumn = keyColumnIn;
    this.tieColumn = tieColumnIn;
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

      // A ParseException from either cell makes the rows compare as equal.
      return DateUtil.parse( temp1 ).compareTo( DateUtil.parse( temp2) );
    } catch( ParseException e1 ) {
      return 0;
    }
  }

}
