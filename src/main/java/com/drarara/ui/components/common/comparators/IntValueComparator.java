/*
 * Orders Invoice objects numerically by id through explicit comparisons, returning only -1, 0 or
 * 1, so no subtraction can overflow.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Invoice;

import java.util.Comparator;

/**
 * Compares two Invoices numerically by their ids.
 */
public class IntValueComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Invoice invoice1 = (Invoice) o1;
        Invoice invoice2 = (Invoice) o2;

        int b1 = invoice1.getId();
        int b2 = invoice2.getId();

        // For example, ids 7 and 12 give -1, so invoice 7 sorts before invoice 12.
        if (b1 == b2) {
            return 0;
        } else if (b1 < b2) {
            return -1;
        } else {
            return 1;
        }
    }
}
