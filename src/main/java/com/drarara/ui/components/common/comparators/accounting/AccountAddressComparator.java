/*
 * Orders Transaction objects by a text key that NameUtils.firstNonEmpty picks from the building
 * name and the extra info, and orders them by the date paid when the keys are equal.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.data.utils.NameUtils;

import java.util.Comparator;

public class AccountAddressComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Transaction t1 = (Transaction) o1;
        Transaction t2 = (Transaction) o2;

        String s1 = NameUtils.firstNonEmpty(t1.getBuildingName(), t1.getExtraInfo());
        String s2 = NameUtils.firstNonEmpty(t2.getBuildingName(), t2.getExtraInfo());

        // The date paid decides only when both keys compare equal.
        if (s1.compareTo(s2) != 0) {
            return s1.compareTo(s2);
        } else {
            return t1.getDatePaid().compareTo(t2.getDatePaid());
        }
    }

}
