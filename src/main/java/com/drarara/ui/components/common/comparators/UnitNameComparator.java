/*
 * Orders BuildingUnit objects by the natural string order of their names, which is case sensitive,
 * so "B" sorts before "a".
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.BuildingUnit;

import java.util.Comparator;

/**
 * Compares BuildingUnit objects based on the name.
 */
public class UnitNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        BuildingUnit u1 = (BuildingUnit) o1;
        BuildingUnit u2 = (BuildingUnit) o2;

        return u1.getName().compareTo(u2.getName());
    }

}
