package com.drarara.ui.components.common.comparators;

import com.drarara.data.datadata.DatedNote;

import java.util.Comparator;

/**
 * A comparator to sort dated notes according to their dates.
 */
public class DatedNoteDateComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        DatedNote d1 = (DatedNote)o1;
        DatedNote d2 = (DatedNote)o2;

        // Earliest date first; a note with a null date makes this throw.
        return d1.getDate().compareTo(d2.getDate());
    }
}
