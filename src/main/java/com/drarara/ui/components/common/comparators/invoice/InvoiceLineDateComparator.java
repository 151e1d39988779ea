/*
 * Orders InvoiceLine objects by their dates with the dates' own compareTo, so earlier dates sort
 * first.
 */
package com.drarara.ui.components.common.comparators.invoice;

import com.drarara.data.invoicedata.InvoiceLine;

import java.util.Comparator;

public class InvoiceLineDateComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        InvoiceLine l1 = (InvoiceLine)o1;
        InvoiceLine l2 = (InvoiceLine)o2;

        return l1.getDate().compareTo(l2.getDate());
    }

}
