/*
 * Sorts rows held as Vectors by the date in their first element, parsed from its string form.
 * Date.compareTo gives -1, 0 or 1, and a parse failure is logged and yields 0.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class LeadingNumberComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		try {
			Date date1 = DateUtil.parseDate(v1.elementAt(0)
					.toString());
			Date date2 = DateUtil.parseDate(v2.elementAt(0)
					.toString());
			return date1.compareTo(date2);
		} catch (ParseException ex) {
			DebugLog.logException(ex);
			return 0;
		}
	}

}
