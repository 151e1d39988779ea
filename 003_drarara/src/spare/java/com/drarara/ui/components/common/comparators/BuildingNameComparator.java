/*
 * Orders Building objects alphabetically by name using case-sensitive String.compareTo; any
 * non-Building argument fails the cast.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Building;

import java.util.Comparator;

public final class BuildingNameComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        Building b1 = (Building) obj1;
        Building b2 = (Building) obj2;

        return b1.getName().compareTo(b2.getName());
    }

}
