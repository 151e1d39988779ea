/*
 * Orders WorkOrder objects by ascending integer id.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.WorkOrder;

import java.util.Comparator;

public final class IdComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        WorkOrder wo1 = (WorkOrder) obj1;
        WorkOrder wo2 = (WorkOrder) obj2;

        // Explicit comparisons avoid the overflow that subtracting ids could cause; for example,
        // Integer.MIN_VALUE minus 1 wraps to a positive value.
        if (wo1.getId()==wo2.getId())
            return 0;
        else if (wo1.getId()<wo2.getId())
            return -1;
        else if (wo1.getId()>wo2.getId())
            return 1;
        
        return 0;
    }

}
