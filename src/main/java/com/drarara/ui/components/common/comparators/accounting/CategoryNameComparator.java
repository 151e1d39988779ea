/*
 * Orders accounting Category objects by the natural, case sensitive string order of their names.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.Category;

import java.util.Comparator;

public class CategoryNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Category c1 = (Category) o1;
        Category c2 = (Category) o2;

        return c1.getName().compareTo(c2.getName());
    }

}
