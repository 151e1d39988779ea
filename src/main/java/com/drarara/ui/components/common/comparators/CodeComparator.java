/*
 * Orders Reservation objects by guest name with case-sensitive String.compareTo; arguments that
 * are not Reservations fail the cast.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Reservation;

import java.util.Comparator;

public final class CodeComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        Reservation r1 = (Reservation) obj1;
        Reservation r2 = (Reservation) obj2;
        
        return r1.getGuestName().compareTo(r2.getGuestName());
    }

}
