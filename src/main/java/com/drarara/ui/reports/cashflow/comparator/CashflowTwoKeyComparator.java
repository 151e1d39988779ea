/*
 * Orders cashflow rows, given as Vectors of Strings, by a key column and then by a month-name
 * column in calendar order.
 */
package com.drarara.ui.reports.cashflow.comparator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class CashflowTwoKeyComparator implements Comparator {
    /**
     * Defaults: key column 0, month column 1.
     */
    private int keyIndex = 0;
    private int dateIndex = 1;

    public CashflowTwoKeyComparator() {
    }

    public CashflowTwoKeyComparator(int keyIndex, int dateIndex) {
        this.dateIndex = dateIndex;
        this.keyIndex = keyIndex;
    }

    public int compare(Object object1, Object object2) {
        Vector data1 = (Vector) object1;
        Vector data2 = (Vector) object2;

        // Key cells must be Strings; other types fail the cast, and a null cell throws on
        // compareTo.
        String property1 = (String) data1.elementAt(keyIndex);
        String property2 = (String) data2.elementAt(keyIndex);

        if (property1.compareTo(property2) != 0) {
            return property1.compareTo(property2);
        }

        String month1 = (String) data1.elementAt(dateIndex);
        String month2 = (String) data2.elementAt(dateIndex);

        SimpleDateFormat sdf = new SimpleDateFormat("MMMMM");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMMM");

        // Month names parsed with the default locale share the same base year, so "April" sorts
        // before "December". A name that fails to parse makes the rows compare as equal.
        try {
            Date date1 = sdf.parse(month1);
            Date date2 = sdf2.parse(month2);
            return date1.compareTo(date2);
        } catch (ParseException e) {
            return 0;
        }
    }
}
