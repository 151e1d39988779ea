package com.drarara.ui.components.common.comparators;

import com.drarara.data.Building;

import java.util.Comparator;

/**
 * Compares Building objects based on the name. Buildings are sorted by name
 * and not by address.
 */
public class BuildingNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Building b1 = (Building) o1;
        Building b2 = (Building) o2;

        // Case-sensitive, so "Oak" sorts before "elm"; a null name throws NullPointerException.
        return b1.getName().compareTo(b2.getName());
    }

}
