/*
 * Orders Vector rows by the String at index 3, with the date parsed from index 0 breaking ties.
 * Nothing checks for null, so a null text cell in either row throws NullPointerException at
 * compareTo, and a cell that is not a String throws ClassCastException at the cast.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public final class TextDateIndexThreeComparator implements Comparator
{
	private int textIndex = 3;
	private int dateIndex = 0;

	public TextDateIndexThreeComparator()
	{
		super();
	}

	private TextDateIndexThreeComparator(final int textIndex, final int dateIndex)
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

		// Only equal texts reach date parsing, and a ParseException there is logged while the rows
		// compare as 0.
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
