package com.drarara.ui.reports.other.comparators;

import java.util.Comparator;
import java.util.Vector;

/**
 * Sorts the table alphabetically by the contents
 * of the first column.
 */
public final class FirstColumnStringComparator implements Comparator //NO_UCD
{

    /**
     * Compares the single entry in the first column
     * of <tt>o1</tt> and <tt>o2</tt> as {@link String}s;
     * a null entry sorts before any other.
     *
     * @return a positive number if <tt>o1</tt> is
     * greater than <tt>o2</tt>, etc.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        Vector v1 = (Vector) o1;
        Vector v2 = (Vector) o2;

        // A first element that is not a String throws ClassCastException.
        String first = (String) v1.elementAt(0);
        String second = (String) v2.elementAt(0);

        // A null entry sorts before any String; two nulls compare equal.
        if (first == null && second == null) {
            return 0;
        } else if (first == null) {
            return -1;
        } else if (second == null) {
            return 1;
        }

        // This is plain String order, which is case-sensitive: "Zeta" sorts before "alpha".
        if (first.compareTo(second) != 0) {
            return first.compareTo(second);
        }
        return 0;
    }
}
