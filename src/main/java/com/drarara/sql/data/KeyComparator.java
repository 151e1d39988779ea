/*
 * Orders Owner objects by comparing their full names with String.compareTo, which is lexicographic
 * and case-sensitive; any other argument type fails the cast.
 */
package com.drarara.sql.data;

import com.drarara.data.Owner;

import java.util.Comparator;

final class KeyComparator implements Comparator
{
    /**
      * Compares two owners by their full names
      */
     public final int compare(Object o1, Object o2)
     {
        final Owner term1 = (Owner)o1;
        final Owner term2 = (Owner)o2;
        final String name1 = term1.getFullName();
        final String name2 = term2.getFullName();
        return name1.compareTo(name2);
     }
}
