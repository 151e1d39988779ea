/*
 * Orders Vector rows by the text of one chosen column, then by a date parsed from a second column.
 * Both column indexes are fixed once by the constructor. A ParseException from either date makes
 * the two rows compare as equal instead of propagating.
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
public final class ColumnPairComparator implements Comparator {

    /**
     * Index of the cell compared as text. The constructor always overwrites the -1 default.
     */
    private int stringColumn = -1;

    /**
     * Index of the cell that DateParser parses when the texts tie. The constructor always
     * overwrites the -1 default.
     */
    private int dateColumn = -1;

    public ColumnPairComparator(int stringColumn, int dateColumn) {
        this.stringColumn = stringColumn;
        this.dateColumn = dateColumn;
    }

    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        Vector<Object> object1Vector = (Vector<Object>) o1;
        Vector<Object> object2Vector = (Vector<Object>) o2;

        // toString is called on the cell, so a null cell here throws NullPointerException rather
        // than sorting first or last.
        String aString = object1Vector.elementAt(stringColumn).toString();

        String bString = object2Vector.elementAt(stringColumn).toString();

        if (aString.compareTo(bString) != 0) {
            return aString.compareTo(bString);
        } else {
            try {
                // This runs only on a text tie. For example, two rows that both read "Smith" are
                // ordered by their parsed dates, in the parsed values' natural order.
                return DateParser.parse(object1Vector.elementAt(dateColumn).toString()).compareTo(
                        DateParser.parse(object2Vector.elementAt(dateColumn).toString()));
            } catch (ParseException e) {
                // unparsable dates compare as equal
                return 0;
            }
        }
    }
}
