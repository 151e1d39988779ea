/*
 * Orders cashflow rows, given as Vectors of Strings, by a primary column, then a secondary column,
 * then a month-name column. Both key columns compare with String.compareTo. Months are parsed with
 * the default locale's full month-name pattern, so they sort in calendar order rather than
 * alphabetically.
 */
package com.drarara.ui.reports.cashflow.comparator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class CashflowThreeKeyComparator implements Comparator {
    /**
     * Defaults: secondary column 0, month column 1, primary column 2.
     */
    private int secondaryIndex = 0;
    private int dateIndex = 1;
    private int primaryIndex = 2;

    public CashflowThreeKeyComparator() {
    }

    public CashflowThreeKeyComparator(int secondaryIndex, int dateIndex, int primaryIndex) {
        this.dateIndex = dateIndex;
        this.secondaryIndex = secondaryIndex;
        this.primaryIndex = primaryIndex;
    }

    public int compare(Object object1, Object object2) {
        Vector data1 = (Vector) object1;
        Vector data2 = (Vector) object2;

        // Key cells must be Strings; other types fail the cast, and a null cell throws on
        // compareTo.
        String property1 = (String) data1.elementAt(primaryIndex);
        String property2 = (String) data2.elementAt(primaryIndex);

        if (property1.compareTo(property2) != 0) {
            return property1.compareTo(property2);
        }

        String tenant1 = (String) data1.elementAt(secondaryIndex);
        String tenant2 = (String) data2.elementAt(secondaryIndex);

        if (tenant1.compareTo(tenant2) != 0) {
            return tenant1.compareTo(tenant2);
        }

        String month1 = (String) data1.elementAt(dateIndex);
        String month2 = (String) data2.elementAt(dateIndex);

        // Parsing a bare month name gives a date in that month of the same base year, so comparing
        // the dates compares months; "March" sorts after "January".
        SimpleDateFormat sdf = new SimpleDateFormat("MMMMM");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMMM");

        try {
            Date date1 = sdf.parse(month1);
            Date date2 = sdf2.parse(month2);
            return date1.compareTo(date2);
        } catch (ParseException e) {
            // If either month fails to parse, the rows compare as equal.
            return 0;
        }
    }
}
