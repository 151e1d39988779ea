/*
 * Orders Vector rows by the date parsed from the element at an index the caller chooses. Parse
 * failures are logged, and those rows are treated as equal.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class IndexedValueComparator implements Comparator {

	/**
	 * The single constructor always replaces the -1 default with the index the caller supplies.
	 */
	private int valueIndex = -1;
	
	public IndexedValueComparator(int valueIndex) {
		super();
		this.valueIndex = valueIndex;		
	}

	public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		try {
			Date date1 = DateUtil.parseDate(v1.elementAt(valueIndex).toString());
			Date date2 = DateUtil.parseDate(v2.elementAt(valueIndex).toString());
			return date1.compareTo(date2);
		} catch (ParseException ex) {
			DebugLog.logException(ex);
			return 0;
		}
	}

}
