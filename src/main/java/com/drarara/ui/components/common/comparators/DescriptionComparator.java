/*
 * Orders Payment objects by bank name using case-sensitive String.compareTo; both arguments must
 * be Payments.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Payment;

import java.util.Comparator;

public final class DescriptionComparator implements Comparator {

    public final int compare(Object obj1, Object obj2) {
        Payment p1 = (Payment) obj1;
        Payment p2 = (Payment) obj2;
        return p1.getBankName().compareTo(p2.getBankName());
    }

}
