/*
 * Orders ReportSettings rows by title, by header value, or by title then header value, according
 * to the mode given at construction. Header values compare numerically when both parse as doubles
 * and as strings otherwise.
 */
package com.drarara.ui.components.common.comparators;

import com.drarara.data.reportdata.ReportSettings;

import java.util.Comparator;

public final class ReportRowComparator implements Comparator
{
	public static final int SORT_BY_KEY = 0;
	public static final int SORT_BY_VALUE = 1;
	public static final int SORT_BY_KEY_THEN_VALUE = 2;

	/**
	 * Any mode other than SORT_BY_KEY or SORT_BY_VALUE falls through to the title-then-value
	 * branch.
	 */
	private int sortMode = SORT_BY_KEY;

	public ReportRowComparator()
	{
	}

	public ReportRowComparator(int a_sortMode)
	{
		sortMode = a_sortMode;
	}

	public final int compare(Object a_o1, Object a_o2)
	{
		int result;

		ReportSettings row1 = (ReportSettings) a_o1;

		ReportSettings row2 = (ReportSettings) a_o2;

		if (sortMode == SORT_BY_KEY)
		{
			result = row1.getTitle().compareTo(row2.getTitle());
		} else if (sortMode == SORT_BY_VALUE)
		{
			result = compareValues(row1, row2);
		} else
		{
			result = row1.getTitle().compareTo(row2.getTitle());
			if (result != 0)
			{
				return result;
			} else
			{
				result = compareValues(row1, row2);
			}
		}
		return result;
	}

	private static int compareValues(ReportSettings a_row1, ReportSettings a_row2)
	{
		try
		{
			Double n1 = null, n2 = null;
			// Example: headers "10" and "9" compare as 10 greater than 9, whereas string order
			// would put "10" first; if either header fails to parse, such as "n/a", both are
			// compared as strings.
			n1 = new Double(a_row1.getHeader());
			n2 = new Double(a_row2.getHeader());
			return (n1.compareTo(n2));
		} catch (NumberFormatException nfe)
		{
			return (a_row1.getHeader().compareTo(a_row2.getHeader()));
		}
	}
}
