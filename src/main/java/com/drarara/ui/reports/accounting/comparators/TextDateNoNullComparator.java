/*
 * Sorts Vector rows by the String at index 5, then by the date parsed from index 0. Each row must
 * therefore have at least six cells, and a null text in either row makes compareTo throw
 * NullPointerException.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public final class TextDateNoNullComparator implements Comparator
{
	private int textIndex = 5;
	private int dateIndex = 0;

	public TextDateNoNullComparator()
	{
		super();
	}

	private TextDateNoNullComparator(final int textIndex, final int dateIndex)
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

		if (a.compareTo(b)!= 0)
		{
			return a.compareTo(b);
		}
		else
		{
			try
			{
				// Dates are read only for equal texts. If either fails to parse, the exception is
				// logged and compare returns 0.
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
