/*
 * Orders Vector rows by the String at index 3, then by the date parsed from index 1. Both indexes
 * are fixed. Any date that fails to parse makes the rows compare as equal.
 */
package com.drarara.ui.reports.other.comparators;

import com.drarara.utils.DateParser;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

/**
 * String, then date comparison comparator.
 * 
 */
public final class StringThenDateComparator implements Comparator {

    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        Vector<Object> object1Vector = (Vector<Object>) o1;
        Vector<Object> object2Vector = (Vector<Object>) o2;

        // Index 3 is cast straight to String, so a cell of another type throws ClassCastException.
        // A null cell fails at the compareTo below.
        String aString = (String) object1Vector.elementAt(3);

        String bString = (String) object2Vector.elementAt(3);

        if (aString.compareTo(bString) != 0) {
            return aString.compareTo(bString);
        } else {
            try {
                // This is reached only when the index-3 strings are identical. Index 1 goes
                // through toString before DateParser parses it.
                return DateParser.parse(object1Vector.elementAt(1).toString())
                        .compareTo(DateParser.parse(object2Vector.elementAt(1).toString()));
            } catch (ParseException e) {
                // unparsable dates compare as equal
                return 0;
            }
        }
    }
}
