/*
 * Sorts Vector rows by the toString text of one cell, then, for equal text, by the date parsed
 * from another cell. The defaults read text from index 0 and the date from index 2, and the
 * two-argument constructor overrides both.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public final class IndexedTextDateComparator implements Comparator
{
	private int textIndex = 0;
	private int dateIndex = 2;

	public IndexedTextDateComparator()
	{
		super();
	}

	public IndexedTextDateComparator(final int textIndex, final int dateIndex)
	{
		this.textIndex = textIndex;
		this.dateIndex = dateIndex;
	}

	public int compare(final Object object1, final Object object2)
	{
		final Vector aVector = (Vector) object1;
		final Vector bVector = (Vector) object2;

		final String a = aVector.elementAt(this.textIndex).toString();
		final String b = bVector.elementAt(this.textIndex).toString();
		// Text is compared with String.compareTo, which is case-sensitive: "Rent" sorts before
		// "rent" because 'R' is 82 and 'r' is 114, giving -32.
		if (a.compareTo(b)!= 0)
		{
			return a.compareTo(b);
		}
		else
		{
			try
			{
				Date d1 = DateUtils.parseDate(aVector.elementAt(this.dateIndex).toString());
				Date d2 = DateUtils.parseDate(bVector.elementAt(this.dateIndex).toString());
				return d1.compareTo(d2);
			}
			catch (ParseException ex)
			{
				AppLogger.logException(ex);
			}
		}
		return 0;
	}
}
