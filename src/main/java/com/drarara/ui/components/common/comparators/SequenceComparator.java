package com.drarara.ui.components.common.comparators;

import com.drarara.data.Invoice;

import java.util.Comparator;

/**
 * Orders Invoice objects by ascending integer id, using comparisons instead of subtraction so ids
 * at the ends of the int range cannot overflow.
 */
public final class SequenceComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        Invoice i1 = (Invoice) obj1;
        Invoice i2 = (Invoice) obj2;
        int k1 = i1.getId();
        int k2 = i2.getId();

        if (k1 == k2) {
            return 0;
        } else if (k1 < k2) {
            return -1;
        } else {
            return 1;
        }
    }

}
