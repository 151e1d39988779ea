/*
 * Orders rows held as Vectors first by the name of the Category at categoryIndex, then by the date
 * parsed from the text at valueIndex. Rows therefore group by category and run in date order
 * within each group.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class CategoryValueComparator implements Comparator
{

	/**
	 * With the no-argument constructor, the Category sits in element 2 and the date text in
	 * element 0.
	 */
	private int categoryIndex = 2;
	private int valueIndex = 0;
	
	

	//
	// PUBLIC BEHAVIOR
	//

	public CategoryValueComparator()
	{
		super();
	}

	public CategoryValueComparator(int categoryIndex, int valueIndex)
	{
		super();
		this.categoryIndex = categoryIndex;
		this.valueIndex = valueIndex;
	}

	public int compare(Object o1, Object o2)
	{
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		Category cat1 = (Category) v1.elementAt(categoryIndex);
		Category cat2 = (Category) v2.elementAt(categoryIndex);

		if (cat1.getName().compareTo(cat2.getName()) != 0)
		{
			return cat1.getName().compareTo(cat2.getName());
		}
		else // same category
		{
			try
			{
				Date date1 = DateUtil.parseDate(v1.elementAt(valueIndex)
						.toString());
				Date date2 = DateUtil.parseDate(v2.elementAt(valueIndex)
						.toString());
				return date1.compareTo(date2);
			}
			catch (ParseException ex)
			{
				// A date that fails to parse is logged, and the two rows count as equal.
				DebugLog.logException(ex);
				return 0;
			}
		}
	}
}
