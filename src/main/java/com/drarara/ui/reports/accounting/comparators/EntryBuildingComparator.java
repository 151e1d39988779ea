/*
 * Orders PercentAccountEntry objects by building name and breaks ties by the date paid, calling
 * compareTo on each getter's result. A first entry whose building name or paid date is null
 * therefore makes compare throw NullPointerException.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.Building;
import com.drarara.data.accountdata.PercentAccountEntry;
import com.drarara.utils.StringUtils;

import java.util.Comparator;

public final class EntryBuildingComparator implements Comparator
{
	public int compare(final Object object1, final Object object2)
	{
		final PercentAccountEntry a = (PercentAccountEntry) object1;
		final PercentAccountEntry b = (PercentAccountEntry) object2;

		if (a.getBuildingName().compareTo(b.getBuildingName())!= 0)
		{
			return a.getBuildingName().compareTo(b.getBuildingName());
		}
		else
		{
			return a.getDatePaid().compareTo(b.getDatePaid());
		}
	}

	private static String displayName(Building building)
	{
		if (!StringUtils.isBlank(building.getName()))
		{
			return building.getName();
		}
		else
		{
			return building.getAddress();
		}
	}
}
