/*
 * Orders Owner objects by a kind-dependent key: the full name when getKind is 0, otherwise the
 * phone.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Owner;

import java.util.Comparator;

public final class AddressComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        Owner o1 = (Owner) obj1;
        Owner o2 = (Owner) obj2;
        
        // Keys of different kinds are compared as plain strings, so a phone starting with a digit
        // sorts before a name starting with a capital letter.
        String value1 = o1.getKind()==0 ? o1.getFullName() : o1.getPhone();
        String value2 = o2.getKind()==0 ? o2.getFullName() : o2.getPhone();
        
        return value1.compareTo(value2);
    }

}
