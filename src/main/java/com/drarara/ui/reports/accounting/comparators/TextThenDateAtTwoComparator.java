/*
 * Rows are Vectors in which the text of cell 0 sets the order and cell 2 holds date text used only
 * to break ties. Cell 0 is read with toString, so any non-null cell type works.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

/**
 * Compares by the leading text column first, then by the date in the third column.
 */
public final class TextThenDateAtTwoComparator implements Comparator
{
	public int compare(final Object object1, final Object object2)
	{
		final Vector aVector = (Vector) object1;
		final Vector bVector = (Vector) object2;
		
		final String a = aVector.elementAt(0).toString();
		final String b = bVector.elementAt(0).toString();
		
		// Example: two rows whose cell 0 text is "Insurance" tie here, so their cells at index 2
		// decide. Date text that fails to parse is logged and yields 0.
		if (a.compareTo(b)!= 0)
		{
			return a.compareTo(b);
		}
		else
		{
			try
			{
				Date d1 = DateUtils.parseDate(aVector.elementAt(2).toString());
				Date d2 = DateUtils.parseDate(bVector.elementAt(2).toString());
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
