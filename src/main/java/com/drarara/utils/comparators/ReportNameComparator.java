// Missing class, written from its callers: orders report objects by the title they show.
package com.drarara.utils.comparators;

import java.util.Comparator;

/**
 * Reports show their title through toString, so they are ordered by that text, ignoring case.
 * Equal titles compare as 0, and Collections.sort keeps their add order.
 */
public class ReportNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        String s1 = String.valueOf(o1);
        String s2 = String.valueOf(o2);
        return s1.compareToIgnoreCase(s2);
    }
}
