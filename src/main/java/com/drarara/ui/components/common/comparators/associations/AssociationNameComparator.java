/*
 * Orders Association objects by the natural string order of their names, so a null name fails the
 * comparison.
 */
package com.drarara.ui.components.common.comparators.associations;

import com.drarara.data.associations.Association;

import java.util.Comparator;

/**
 * Compares two Associations according to their names.
 */
public class AssociationNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Association a1 = (Association) o1;
        Association a2 = (Association) o2;

        return a1.getName().compareTo(a2.getName());
    }

}
