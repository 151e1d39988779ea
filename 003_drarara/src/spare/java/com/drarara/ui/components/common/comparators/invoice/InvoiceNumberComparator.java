/*
 * Sorts Vector rows by the first element, read as an integer.
 */
package com.drarara.ui.components.common.comparators.invoice;

import java.util.Comparator;
import java.util.Vector;

public final class InvoiceNumberComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    Vector vector1 = (Vector) object1;
    Vector vector2 = (Vector) object2;
    // Numeric parsing puts 10 after 9; non-integer text throws NumberFormatException.
    Integer invoiceNo1 = new Integer(vector1.elementAt(0).toString());
    Integer invoiceNo2 = new Integer(vector2.elementAt(0).toString());
    return invoiceNo1.compareTo(invoiceNo2);
  }
}
