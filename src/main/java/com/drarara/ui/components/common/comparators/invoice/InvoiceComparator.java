/*
 * Sorts InvoiceLine objects by date alone, ascending by the date values' own compareTo; lines on
 * the same date compare as equal.
 */
package com.drarara.ui.components.common.comparators.invoice;

import com.drarara.data.invoicedata.InvoiceLine;

import java.util.Comparator;

public final class InvoiceComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    InvoiceLine invoice1 = (InvoiceLine) object1;
    InvoiceLine invoice2 = (InvoiceLine) object2;
    return invoice1.getDate().compareTo(invoice2.getDate());
  }
}
