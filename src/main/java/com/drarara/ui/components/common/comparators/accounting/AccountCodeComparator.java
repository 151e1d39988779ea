/*
 * Orders AccountRecord objects by date paid and, when those are equal, by due date, using the
 * natural ordering of those values.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.AccountRecord;

import java.util.Comparator;

public final class AccountCodeComparator implements Comparator
{
	public final int compare(Object a_o1, Object a_o2)
	{
		AccountRecord ar1 = (AccountRecord) a_o1;
		AccountRecord ar2 = (AccountRecord) a_o2;

		if (ar1.getDatePaid().compareTo(ar2.getDatePaid()) != 0)
		{
			return ar1.getDatePaid().compareTo(ar2.getDatePaid());
		} else
		{
			return ar1.getDueDate().compareTo(ar2.getDueDate());
		}
	}
}
