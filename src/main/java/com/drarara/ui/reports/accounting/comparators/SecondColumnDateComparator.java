/*
 * Orders Vector rows by the date parsed from the text of element 1. A parse failure is logged and
 * leaves the pair equal.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

//
// Class to compare vectors of data in an accounting table.
//
public class SecondColumnDateComparator implements Comparator {

	//
	// PUBLIC BEHAVIOR
	//
	public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		try {
			Date date1 = DateUtil.parseDate(v1.elementAt(1)
					.toString());
			Date date2 = DateUtil.parseDate(v2.elementAt(1)
					.toString());
			// Date.compareTo returns -1, 0 or 1 by instant, so earlier dates sort first.
			return date1.compareTo(date2);
		} catch (ParseException ex) {
			DebugLog.logException(ex);
			return 0;
		}
	}

}
