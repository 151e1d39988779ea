/*
 * Orders AccountRecord objects by the tenant's case-sensitive full name, breaking ties by date
 * paid.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.AccountRecord;

import java.util.Comparator;

public final class AccountTenantComparator implements Comparator
{
	public final int compare(Object a_o1, Object a_o2)
	{
		AccountRecord ar1 = (AccountRecord) a_o1;
		AccountRecord ar2 = (AccountRecord) a_o2;

		String name1 = ar1.getTenant().getFullName();
		String name2 = ar2.getTenant().getFullName();
		if (name1.compareTo(name2) != 0)
		{
			return name1.compareTo(name2);
		} else
		{
			return ar1.getDatePaid().compareTo(ar2.getDatePaid());
		}
	}
}
