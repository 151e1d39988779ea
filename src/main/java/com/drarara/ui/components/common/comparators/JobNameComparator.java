package com.drarara.ui.components.common.comparators;

import com.drarara.data.Job;

import java.util.Comparator;

/**
 * Compares two Jobs according to the name they display: the full name when
 * the display mode is 0, the display name otherwise.
 */
public class JobNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Job j1 = (Job) o1;
        Job j2 = (Job) o2;

        // Any mode other than 0, not only 1, uses the display name; a null chosen name throws.
        String n1 = (j1.getDisplayMode() == 0) ? j1.getFullName() : j1.getDisplayName();
        String n2 = (j2.getDisplayMode() == 0) ? j2.getFullName() : j2.getDisplayName();

        return n1.compareTo(n2);
    }

}
