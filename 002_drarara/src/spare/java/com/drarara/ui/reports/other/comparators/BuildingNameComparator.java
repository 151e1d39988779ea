/*
 * Orders report rows, each a Vector, by the name of the Building in element 0 and then by the text
 * of element 1. A null building, or one whose id is -1, counts as an empty name, so it sorts
 * before any non-empty name.
 */
package com.drarara.ui.reports.other.comparators;

import com.drarara.data.Building;

import java.util.Comparator;
import java.util.Vector;

/**
 * Building name comparison comparator.
 * 
 */
public final class BuildingNameComparator implements Comparator {

    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        Vector<Object> object1Vector = (Vector<Object>) o1;
        Vector<Object> object2Vector = (Vector<Object>) o2;

        String aString = "";
        String bString = "";

        Building building = (Building) object1Vector.elementAt(0);
        // A row whose building is null or has id -1 keeps the empty name. For example, "" against
        // "Elm Court" gives a negative result, so that row comes first.
        if (building != null && building.getId() != -1) {
            aString = building.getName();
        }

        building = (Building) object2Vector.elementAt(0);
        if (building != null && building.getId() != -1) {
            bString = building.getName();
        }

        if (aString.compareTo(bString) != 0) {
            return aString.compareTo(bString);
        } else {
            // This runs only when the two names tie. Element 1 is compared through toString, so
            // any cell type works, but a null cell throws NullPointerException.
            return object1Vector.elementAt(1).toString().compareTo(object2Vector.elementAt(1).toString());
        }
    }
}
