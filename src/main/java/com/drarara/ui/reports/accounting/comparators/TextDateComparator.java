/*
 * Sorts Vector rows by a String cell at index 1, then by the date text at index 0 when the strings
 * match. Cells at the text index must be String or null, because they are cast, not converted.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public final class TextDateComparator implements Comparator
{
	private int textIndex = 1;
	private int dateIndex = 0;

	public TextDateComparator()
	{
		super();
	}

	private TextDateComparator(final int textIndex, final int dateIndex)
	{
		this.textIndex = textIndex;
		this.dateIndex = dateIndex;
	}

	public int compare(final Object object1, final Object object2)
	{
		final Vector aVector = (Vector) object1;
		final Vector bVector = (Vector) object2;

		final String a = (String) aVector.elementAt(this.textIndex);
		final String b = (String) bVector.elementAt(this.textIndex);

		// A null first text returns -1 before b is examined, so two null texts also give -1. A
		// null second text alone gives +1.
		if (a == null)
		{
			return -1;
		}

		if (b == null)
		{
			return +1;
		}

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
