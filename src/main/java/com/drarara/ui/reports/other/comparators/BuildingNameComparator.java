package com.drarara.ui.reports.other.comparators;

import com.drarara.data.Building;

import java.util.Comparator;
import java.util.Vector;

/**
 * Sorts the table alphabetically by the name of the
 * building in the first column; then by the contents
 * of the second column.
 */
public final class BuildingNameComparator implements Comparator //NO_UCD
{

    /**
     * Compares the single entry in the first column
     * of <tt>o1</tt> and <tt>o2</tt> interpretted as
     * Strings. Each object is assumed to be a Vector
     * whose first element holds a building object
     * and whose second column is a string.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        Vector v1 = (Vector) o1;
        Vector v2 = (Vector) o2;

        // Get string values from v1, v2; a missing building or an id of -1 counts as ""
        String first = "";
        String second = "";

        // Element 0 must be a Building or null; any other type throws ClassCastException.
        final Building one = (Building) v1.elementAt(0);
        // A missing building and one with id -1 both count as "", so they sort before every named
        // building.
        if (one != null && one.getId() != -1) {
            first = one.getName();
        }

        final Building two = (Building) v2.elementAt(0);
        if (two != null && two.getId() != -1) {
            second = two.getName();
        }

        // Compare building names
        if (first.compareTo(second) != 0) {
            // The second column is reached only when the building names are equal.
            return first.compareTo(second);
        }

        // Compare second column
        return v1.elementAt(1).toString().compareTo(v2.elementAt(1).toString());
    }
}
