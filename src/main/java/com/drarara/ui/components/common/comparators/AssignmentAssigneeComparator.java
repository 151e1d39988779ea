/*
 * Orders Assignment objects by their assignees, returning whatever the assignees' own compareTo
 * gives, so both arguments must be Assignments with a non-null assignee.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Assignment;

import java.util.Comparator;

/**
 * Compares Assignments according to their assignees.
 */
public class AssignmentAssigneeComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Assignment a1 = (Assignment)o1;
        Assignment a2 = (Assignment)o2;

        return a1.getAssignee().compareTo(a2.getAssignee());
    }
}
