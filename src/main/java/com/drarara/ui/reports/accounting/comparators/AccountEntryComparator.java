/*
 * Orders Tax entries by display name and breaks ties on the sort key.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.Building;
import com.drarara.data.accountdata.Tax;
import com.drarara.utils.StringUtils;

import java.util.Comparator;

/**
 * Sort tax entries by display name, then by sort key.
 * 
 */
public class AccountEntryComparator implements Comparator {

	public AccountEntryComparator() {
		super();
	}

	public int compare(Object o1, Object o2) {
		Tax te1 = (Tax) o1;
		Tax te2 = (Tax) o2;

		// Example: the names "Rent" and "Repairs" first differ at the third character, 'n' (110)
		// versus 'p' (112), so the result is -2 and Rent comes first.
		if (te1.getDisplayName().compareTo(te2.getDisplayName()) != 0) {
			return te1.getDisplayName().compareTo(te2.getDisplayName());
		} else {
			return te1.getSortKey().compareTo(te2.getSortKey());
		}
	}

	private String displayLabel(Building building) {
		if (!StringUtils.isEmpty(building.getName()))
			return building.getName();
		else
			return building.getAddress();
	}
}
