/*
 * Orders Category objects by type string, then by name within the same type, both compared as
 * case-sensitive strings.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.Category;

import java.util.Comparator;

public final class CategoryComparator implements Comparator
{
	public final int compare(Object a_o1, Object a_o2)
	{
		Category cat1 = (Category) a_o1;
		Category cat2 = (Category) a_o2;
		if (cat1.getTypeString().compareTo(cat2.getTypeString()) != 0)
		{
			return cat1.getTypeString().compareTo(cat2.getTypeString());
		} else
		{
			return cat1.getName().compareTo(cat2.getName());
		}
	}
}
