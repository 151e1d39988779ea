/*
 * Orders Task objects by the natural order of the values from getDueDate; both arguments must be
 * Tasks.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Task;

import java.util.Comparator;

public final class LabelComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        Task l1 = (Task) obj1;
        Task l2 = (Task) obj2;
        
        return l1.getDueDate().compareTo(l2.getDueDate());
    }

}
