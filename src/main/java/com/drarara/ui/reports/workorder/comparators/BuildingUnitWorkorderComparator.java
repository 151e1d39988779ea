/*
 * Sorts rows held as Vectors by the text of element 0, then by element 1 parsed as an integer.
 */
package com.drarara.ui.reports.workorder.comparators;

import java.util.Comparator;
import java.util.Vector;

public final class BuildingUnitWorkorderComparator
implements Comparator
{
    public final int compare(Object o1, Object o2)
    {
        Vector v1 = (Vector)o1;
        Vector v2 = (Vector)o2;

        String s1 = v1.elementAt(0).toString();
        String s2 = v2.elementAt(0).toString();

        if (!s1.equals(s2))
        {
            return s1.compareTo(s2);
        }
        else
        {
            try
            {
                // Numeric parsing puts "9" before "10", which text order would reverse; if either
                // value is not an integer, 0 is returned and the rows count as equal.
                Integer i1 = (Integer.valueOf(
                                    v1.elementAt(1).toString()));

                Integer i2 = (Integer.valueOf(
                                    v2.elementAt(1).toString()));

                return i1.compareTo(i2);
            }
            catch (NumberFormatException ex)
            {
                return 0;
            }
        }
    }
}
