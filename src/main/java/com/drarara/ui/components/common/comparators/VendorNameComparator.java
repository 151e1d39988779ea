package com.drarara.ui.components.common.comparators;

import com.drarara.data.Vendor;

import java.util.Comparator;

/**
 * Compares Vendor objects based on the name of the vendor.
 */
public class VendorNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Vendor v1 = (Vendor) o1;
        Vendor v2 = (Vendor) o2;

        // Case-sensitive; a null name on either vendor throws NullPointerException.
        return v1.getName().compareTo(v2.getName());
    }

}
