/*
 * Orders DatedRecord objects by the natural order of the values from getRecordDate; both arguments
 * must be DatedRecords.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.datadata.DatedRecord;

import java.util.Comparator;

public final class DataEntryComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        DatedRecord dr1 = (DatedRecord) obj1;
        DatedRecord dr2 = (DatedRecord) obj2;

        return dr1.getRecordDate().compareTo(dr2.getRecordDate());
    }

}
