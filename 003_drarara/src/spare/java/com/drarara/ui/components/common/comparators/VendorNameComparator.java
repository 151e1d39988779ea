/*
 * Orders Vendor objects by name with case-sensitive String.compareTo; passing anything other than
 * a Vendor fails the cast.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Vendor;

import java.util.Comparator;

public final class VendorNameComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        Vendor v1 = (Vendor) obj1;
        Vendor v2 = (Vendor) obj2;

        return v1.getName().compareTo(v2.getName());
    }

}
