/*
 * Orders PercentAccountEntry objects by their display note, then by the date paid when the notes
 * compare equal. A first entry whose note or paid date is null makes compare throw
 * NullPointerException.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.accountdata.PercentAccountEntry;

import java.util.Comparator;

public final class EntryGroupComparator implements Comparator
{
	public int compare(final Object object1, final Object object2)
	{
		final PercentAccountEntry a = (PercentAccountEntry) object1;
		final PercentAccountEntry b = (PercentAccountEntry) object2;

		if (a.getDisplayNote().compareTo(b.getDisplayNote())!= 0)
		{
			return a.getDisplayNote().compareTo(b.getDisplayNote());
		}
		else
		{
			return a.getDatePaid().compareTo(b.getDatePaid());
		}
	}
}
