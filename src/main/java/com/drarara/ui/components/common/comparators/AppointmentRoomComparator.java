package com.drarara.ui.components.common.comparators;

import com.drarara.data.Appointment;

import java.util.Comparator;

/**
 * A comparator to sort Appointments according to their rooms.
 */
public class AppointmentRoomComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Appointment a1 = (Appointment)o1;
        Appointment a2 = (Appointment)o2;

        // Uses the room's own compareTo; a null room on the first appointment throws.
        return a1.getRoom().compareTo(a2.getRoom());
    }
}
