/*
 * Orders AccountRecord objects by a building key and then by date paid when the keys match.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.utils.NameUtils;

import java.util.Comparator;

public final class AccountGroupComparator implements Comparator
{
	public final int compare(Object a_o1, Object a_o2)
	{
		AccountRecord ar1 = (AccountRecord) a_o1;
		AccountRecord ar2 = (AccountRecord) a_o2;

		// The key is whichever of the building's name and address NameUtils.firstNonBlank returns,
		// compared as case-sensitive strings.
		String key1 = NameUtils.firstNonBlank(ar1.getBuilding().getName(), ar1.getBuilding().getAddress());
		String key2 = NameUtils.firstNonBlank(ar2.getBuilding().getName(), ar2.getBuilding().getAddress());
		if (key1.compareTo(key2) != 0)
		{
			return key1.compareTo(key2);
		} else
		{
			return ar1.getDatePaid().compareTo(ar2.getDatePaid());
		}
	}
}
