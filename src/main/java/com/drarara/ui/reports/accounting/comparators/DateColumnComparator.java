/*
 * Orders Vector rows by the date parsed from the text of cell 0, so in an ascending sort earlier
 * dates come first. When either cell's text fails to parse, the error is logged and the rows
 * compare equal by returning 0.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

/**
 * Compares date row vectors.
 */
public final class DateColumnComparator implements Comparator
{
	public int compare(final Object object1, final Object object2)
	{
		final Vector aVector = (Vector) object1;
		final Vector bVector = (Vector) object2;

		try
		{
			Date d1 = DateUtils.parseDate(aVector.elementAt(0).toString());
			Date d2 = DateUtils.parseDate(bVector.elementAt(0).toString());
			return d1.compareTo(d2);
		}
		catch (ParseException ex)
		{
			AppLogger.logException(ex);
		}
		return 0;
	}
}
