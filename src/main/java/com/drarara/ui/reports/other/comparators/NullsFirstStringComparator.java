/*
 * Orders Vector rows by the String in element 0 and puts null values first. Two nulls are equal,
 * and non-null strings use their natural order.
 */
package com.drarara.ui.reports.other.comparators;

import java.util.Comparator;
import java.util.Vector;

/**
 * String comparison comparator which sends all null Strings to the beginning of
 * the list.
 * 
 */
public final class NullsFirstStringComparator implements Comparator {

    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        Vector<String> object1Vector = (Vector<String>) o1;
        Vector<String> object2Vector = (Vector<String>) o2;

        String aString = object1Vector.elementAt(0);
        String bString = object2Vector.elementAt(0);

        // The null checks must run before compareTo, which throws on a null on either side. For
        // example, (null, "A") gives -1 and ("A", null) gives 1.
        if (aString == null && bString == null) {
            return 0;
        }
        if (aString == null) {
            return -1;
        }
        if (bString == null) {
            return 1;
        }

        if (aString.compareTo(bString) != 0) {
            return aString.compareTo(bString);
        } else {
            // Equal strings return 0, so this comparator never breaks ties on other columns.
            return 0;
        }
    }
}
