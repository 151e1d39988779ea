package com.drarara.ui.reports.other.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

/**
 * Compares the fourth column, which is expected to contain
 * a string; then the second column, which is expected to
 * contain a date.
 */
public final class StringThenDateComparator implements Comparator //NO_UCD
{
    /**
     * Compares <tt>o1</tt> to <tt>o2</tt>.
     *
     * <p>First, the fourth column is compared. This
     * should hold a {@link String} value. If it is different,
     * then a positive or negative number is returned
     * as usual.</p>
     *
     * <p>Otherwise, compares the second column, which
     * holds date information. A positive number is
     * returned if <tt>o1</tt> is greater than
     * <tt>o2</tt>, etc.</p>
     *
     * <p>Both <tt>o1</tt> and <tt>o2</tt> are assumed
     * to be <tt>Vector</tt>s containing the same
     * number of <tt>Object</tt>s and with a non-null
     * reference in the corresponding location as the
     * other's Object to be compared.</p>
     *
     * @param o1 the first row to compare. <tt>not null</tt>.
     * @param o2 the second row tp compare. <tt>not null</tt>.
     * @return a positive number if <tt>o1</tt> is
     * greater than <tt>o2</tt>, etc.
     * @see DateUtils
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        Vector v1 = (Vector) o1;
        Vector v2 = (Vector) o2;

        // Index 3 is the fourth column. A null name in the first row throws NullPointerException
        // here.
        final String name1 = (String) v1.elementAt(3);
        final String name2 = (String) v2.elementAt(3);

        // Rows with different names are ordered by name alone; the date only breaks ties.
        if (name1.compareTo(name2) != 0) {
            return name1.compareTo(name2);
        }

        try
        {
            // Dates are parsed from each element's toString, so column 1 may hold text or any
            // object whose text DateUtils.parseDate accepts.
            final Date d1 = DateUtils.parseDate(v1.elementAt(1).toString());
            final Date d2 = DateUtils.parseDate(v2.elementAt(1).toString());

            return d1.compareTo(d2);
        }
        catch (ParseException pe)
        {
            // If either date fails to parse, the failure is logged and the rows count as equal.
            // Their relative order is then whatever the sort leaves.
            AppLogger.logException(pe);
        }
        return 0;
    }
}
