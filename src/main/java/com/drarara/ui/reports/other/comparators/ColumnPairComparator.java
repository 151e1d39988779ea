package com.drarara.ui.reports.other.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

/**
 * Sorts the table alphabetically by the contents
 * of one column; then by the date held in another column.
 */
public final class ColumnPairComparator implements Comparator //NO_UCD
{
    /**
     * The column compared as a string.
     */
    private int firstColumn = -1;

    /**
     * The column compared as a date.
     */
    private int secondColumn = -1;

    /**
     * Initializes the only constructor.
     *
     * @param firstColumn compared first, by String value
     * @param secondColumn compared next, as a date
     */
    public ColumnPairComparator(int firstColumn, int secondColumn)
    {
        // The indexes are zero-based and not checked here. An index out of range throws
        // ArrayIndexOutOfBoundsException from elementAt on the first compare.
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
    }

    /**
     * Compares the entries in <tt>firstColumn</tt>
     * of <tt>o1</tt> and <tt>o2</tt>.
     *
     * If they are equal, then the dates in
     * <tt>secondColumn</tt> are compared.
     *
     * @return a positive number if <tt>o1</tt> is
     * greater than <tt>o2</tt>, etc.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        Vector v1 = (Vector) o1;
        Vector v2 = (Vector) o2;

        // Any object is accepted, since its toString is compared. A null entry throws
        // NullPointerException.
        String building1 = v1.elementAt(firstColumn).toString();
        String building2 = v2.elementAt(firstColumn).toString();

        if (building1.compareTo(building2) != 0) {
            return building1.compareTo(building2);
        }

        try
        {
            // Equal first-column rows are ordered by date, parsed from the second column's text.
            final Date d1 = DateUtils.parseDate(v1.elementAt(secondColumn).toString());
            final Date d2 = DateUtils.parseDate(v2.elementAt(secondColumn).toString());

            return d1.compareTo(d2);
        }
        catch (ParseException pe)
        {
            // If either date fails to parse, the failure is logged and the rows compare equal.
            AppLogger.logException(pe);
        }
        return 0;
    }
}
