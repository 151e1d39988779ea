package com.drarara.ui.components.common.comparators;

import com.drarara.data.TodoItem;

import java.util.Comparator;

/**
 * Compares TodoItems according to their due dates.
 */
public class TodoDueDateComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        TodoItem t1 = (TodoItem)o1;
        TodoItem t2 = (TodoItem)o2;

        // Earliest due date first; an item without a due date makes this throw.
        return t1.getDueDate().compareTo(t2.getDueDate());
    }

}
