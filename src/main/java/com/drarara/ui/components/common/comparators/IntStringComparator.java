package com.drarara.ui.components.common.comparators;

import com.drarara.data.WorkOrder;

import java.util.Comparator;

/**
 * A comparator to sort WorkOrders according to their ids, compared as text.
 */
public class IntStringComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        WorkOrder w1 = (WorkOrder)o1;
        WorkOrder w2 = (WorkOrder)o2;

        // Text order, so id 10 sorts before 9 and 100 before 20.
        return Integer.toString(w1.getId()).compareTo(Integer.toString(w2.getId()));
    }
}
