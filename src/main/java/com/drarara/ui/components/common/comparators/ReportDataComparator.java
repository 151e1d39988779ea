/*
 * Orders ReportSettings either by title or by header, depending on the sort mode given at
 * construction; the no-argument constructor sorts by title.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.reportdata.ReportSettings;

import java.util.Comparator;

public final class ReportDataComparator implements Comparator {
    public static final int SORT_BY_NAME = 0;
    public static final int SORT_BY_VALUE = 1;
    private int sortMode = SORT_BY_NAME;

    public ReportDataComparator() {
        super();
    }

    public ReportDataComparator(int sortMode) {
        super();
        this.sortMode = sortMode;
    }

    public final int compare(Object obj1, Object obj2) {
        ReportSettings r1 = (ReportSettings) obj1;
        ReportSettings r2 = (ReportSettings) obj2;

        // Any mode other than SORT_BY_NAME takes the numeric path, not just SORT_BY_VALUE.
        if (sortMode == SORT_BY_NAME) {
            return r1.getTitle().compareTo(r2.getTitle());
        } else {
            return compareNumeric(r1, r2);
        }
    }

    private static int compareNumeric(ReportSettings r1, ReportSettings r2) {
        Double d1 = null;
        Double d2 = null;

        // Headers are compared as numbers when both parse, so "9" sorts before "10". If either
        // header fails to parse, the pair falls back to string order, where "10" sorts before "9".
        try {
            d1 = new Double(r1.getHeader());
            d2 = new Double(r2.getHeader());
        } catch (NumberFormatException ex) {
            return r1.getHeader().compareTo(r2.getHeader());
        }

        return d1.compareTo(d2);
    }

}
