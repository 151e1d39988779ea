package com.drarara.ui.components.common.comparators.invoice;

import java.util.Comparator;
import java.util.Vector;

/**
 * This comparator is used with the invoice number in a table row, not the
 * id of the Invoice class itself.
 */
public class InvoiceNumberComparator implements Comparator {

    /**
     * Arguments are table row Vectors, as ObjectTableModel.sortRows passes them.
     */
    public int compare(Object o1, Object o2) {
        @SuppressWarnings("unchecked")
        Vector<Object> v1 = (Vector<Object>)o1;
        @SuppressWarnings("unchecked")
        Vector<Object> v2 = (Vector<Object>)o2;

        // The invoice number is in the first column of the table.
        Integer i1 = new Integer(v1.elementAt(0).toString());
        Integer i2 = new Integer(v2.elementAt(0).toString());

        // Numeric order: 10 sorts after 9; a non-numeric first cell throws NumberFormatException.
        return i1.compareTo(i2);

    }
}
