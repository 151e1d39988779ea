package com.drarara.ui.components.common.comparators;

import com.drarara.data.datadata.DatedRecord;

import java.util.Comparator;

/**
 * A comparator to sort dated notes according to their dates.
 */
public class DatedNoteDateComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        DatedRecord d1 = (DatedRecord)o1;
        DatedRecord d2 = (DatedRecord)o2;

        // Earliest date first; a note with a null date makes this throw.
        return d1.getDate().compareTo(d2.getDate());
    }
}
