/*
 * Orders table rows, each a Vector, by the name of the Category stored at one index, then by a
 * date parsed from the text at another index. Both indexes are set at construction, and compare
 * only reads them.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.data.accountdata.Category;
import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class CategoryIndexedValueComparator implements Comparator {

	/**
	 * These are the defaults for the no-argument constructor: the category is element 3 and the
	 * date is element 1. An index past a row's end makes elementAt throw.
	 */
	private int categoryIndex = 3;
	private int valueIndex = 1;

	public CategoryIndexedValueComparator() {
		super();
	}

	public CategoryIndexedValueComparator(int categoryIndex, int valueIndex) {
		super();
		this.categoryIndex = categoryIndex;
		this.valueIndex = valueIndex;
	}

	public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		Category cat1 = (Category) v1.elementAt(categoryIndex);
		Category cat2 = (Category) v2.elementAt(categoryIndex);

		if (cat1.getName().compareTo(cat2.getName()) != 0) {
			return cat1.getName().compareTo(cat2.getName());
		} else {
			try {
				Date date1 = DateUtil.parseDate(v1.elementAt(
						valueIndex).toString());
				Date date2 = DateUtil.parseDate(v2.elementAt(
						valueIndex).toString());
				return date1.compareTo(date2);
			} catch (ParseException ex) {
				DebugLog.logException(ex);
				return 0;
			}
		}
	}

}
