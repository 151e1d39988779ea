/*
 * Orders Tax entries by display name and, where the names match, by date paid, so entries that
 * share a name come out in payment order.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.accountdata.Tax;

import java.util.Comparator;

/**
 * Sort tax entries by group key, then by sort key.
 * 
 */
public class AccountEntryByGroupComparator implements Comparator {

	public AccountEntryByGroupComparator() {
		super();
	}

	public int compare(Object o1, Object o2) {
		Tax te1 = (Tax) o1;
		Tax te2 = (Tax) o2;

		// Names compare case-sensitively by character code, so "Zoning" sorts before "fees".
		if (te1.getDisplayName().compareTo(te2.getDisplayName()) != 0)
			return te1.getDisplayName().compareTo(te2.getDisplayName());
		else
			return te1.getDatePaid().compareTo(te2.getDatePaid());
	}
}
