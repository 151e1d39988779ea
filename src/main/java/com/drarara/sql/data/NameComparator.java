/*
 * Orders Job objects by getFullName using String.compareTo, so the ordering is case-sensitive.
 */
package com.drarara.sql.data;

import com.drarara.data.Job;

import java.util.Comparator;

class NameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Job j1 = (Job) o1;
        Job j2 = (Job) o2;
        return j1.getFullName().compareTo(j2.getFullName());
    }
}
