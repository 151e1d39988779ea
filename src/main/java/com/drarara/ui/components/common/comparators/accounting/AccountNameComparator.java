/*
 * Orders AccountRecord objects by case-sensitive unit name, breaking ties by date paid.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.AccountRecord;

import java.util.Comparator;

public final class AccountNameComparator implements Comparator
{
	public final int compare(Object a_o1, Object a_o2)
	{
		AccountRecord ar1 = (AccountRecord) a_o1;
		AccountRecord ar2 = (AccountRecord) a_o2;

		String name1 = ar1.getUnit().getName();
		String name2 = ar2.getUnit().getName();
		if (name1.compareTo(name2) != 0)
		{
			return name1.compareTo(name2);
		} else
		{
			return ar1.getDatePaid().compareTo(ar2.getDatePaid());
		}
	}
}
