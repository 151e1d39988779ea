package com.drarara.ui.reports.other.comparators;

import java.util.Comparator;
import java.util.Vector;

/**
 * Sorts the table alphabetically by the contents
 * of the first column.
 */
public final class FirstColumnComparator implements Comparator
{

    /**
     * Compares the single entry in the first column
     * of <tt>o1</tt> and <tt>o2</tt> by their
     * string representations.
     *
     * @return a positive number if <tt>o1</tt> is
     * greater than <tt>o2</tt>, etc.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        Vector v1 = (Vector) o1;
        Vector v2 = (Vector) o2;

        Object object1 = v1.elementAt(0);
        Object object2 = v2.elementAt(0);

        // The entries are compared as text, so 10 sorts before 9. A null entry throws
        // NullPointerException.
        return object1.toString().compareTo(object2.toString());
    }
}
