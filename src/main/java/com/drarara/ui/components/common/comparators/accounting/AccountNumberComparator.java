/*
 * Orders Transaction objects by the date paid, and by the due date only when the paid dates
 * compare equal; no other field takes part.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.Transaction;

import java.util.Comparator;

public class AccountNumberComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Transaction t1 = (Transaction) o1;
        Transaction t2 = (Transaction) o2;

        // When the paid dates differ, the due dates are never read.
        if (t1.getDatePaid().compareTo(t2.getDatePaid()) != 0) {
            return t1.getDatePaid().compareTo(t2.getDatePaid());
        } else {
            return t1.getDueDate().compareTo(t2.getDueDate());
        }
    }

}
