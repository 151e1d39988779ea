/*
 * Orders table rows, each a Vector, first by the name of the Category held in one cell and then,
 * when the names match, by the date parsed from another cell. Any row sorted with the no-argument
 * form must hold a Category at index 2 and date text at index 0.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public final class CategoryDateComparator implements Comparator
{
	private int categoryIndex = 2;	
	private int dateIndex = 0;

	public CategoryDateComparator()
	{
		super();
	}

	private CategoryDateComparator(final int categoryIndex, final int dateIndex)
	{
		this.categoryIndex = categoryIndex;
		this.dateIndex = dateIndex;
	}

	public int compare(final Object object1, final Object object2)
	{
		final Vector aVector = (Vector) object1;
		final Vector bVector = (Vector) object2;

		Category a = (Category) aVector.elementAt(this.categoryIndex);
		Category b = (Category) bVector.elementAt(this.categoryIndex);
		
		if (a.getName().compareTo(b.getName())!= 0)
		{
			return a.getName().compareTo(b.getName());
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
				// If either date text fails to parse, the exception is logged and control falls
				// through to return 0, so the two rows count as equal.
				AppLogger.logException(ex);
			}
		}
		return 0;
	}
}
