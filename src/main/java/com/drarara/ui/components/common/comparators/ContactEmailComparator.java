/*
 * Orders Contact objects by the natural string order of their emails, so a contact with a null
 * email fails the comparison.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Contact;

import java.util.Comparator;

/**
 * Compares Contacts according to their emails.
 */
public class ContactEmailComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Contact c1 = (Contact)o1;
        Contact c2 = (Contact)o2;

        return c1.getEmail().compareTo(c2.getEmail());
    }
}
