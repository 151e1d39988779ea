/*
 * Orders Tenant objects by case-sensitive full name, placing null tenants before all others; two
 * nulls compare equal.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.Tenant;

import java.util.Comparator;

public final class TenantNameComparator implements Comparator
{
	public final int compare(Object a_o1, Object a_o2)
	{
		Tenant t1 = (Tenant) a_o1;
		Tenant t2 = (Tenant) a_o2;
		if (t1 == null && t2 == null)
		{
			return 0;
		} else if (t1 == null)
		{
			return -1;
		} else if (t2 == null)
		{
			return 1;
		}
		return t1.getFullName().compareTo(t2.getFullName());
	}
}
