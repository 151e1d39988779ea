/*
 * Casts both arguments to Transaction and compares a string key built from each one before it
 * compares the dates.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.utils.ObjectListLoader;

import java.util.Comparator;

// Sorts transactions by their joined comment and tag, then by the date paid.
public class TransactionTenantComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Transaction t1 = (Transaction) o1;
        Transaction t2 = (Transaction) o2;

        // Both keys are built the same way, so they compare as plain strings, character by
        // character and case sensitive.
        String s1 = ObjectListLoader.joinWithComma(t1.getComment(), t1.getTag());
        String s2 = ObjectListLoader.joinWithComma(t2.getComment(), t2.getTag());

        // Two transactions with an identical comment and tag give equal keys and fall through to
        // the date paid.
        if (s1.compareTo(s2) != 0) {
            return s1.compareTo(s2);
        } else {
            return t1.getDatePaid().compareTo(t2.getDatePaid());
        }
    }

}
