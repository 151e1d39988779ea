/*
 * Orders Vector rows by the text of their fourth cell, breaking ties by parsing the second cell as
 * a date; if either date fails to parse, the failure is logged and the two rows count as equal.
 */
package com.drarara.ui.reports.other.comparators;

import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class SecurityDepositDateComparator implements Comparator {

	public int compare(Object a, Object b) {
		Vector v1 = (Vector) a;
		Vector v2 = (Vector) b;
		String s1 = v1.elementAt(3).toString();
		String s2 = v2.elementAt(3).toString();
		if (s1.compareTo(s2) != 0) return s1.compareTo(s2);
		else {
			try {
				Date d1 = DateUtil.parseDate((v1.elementAt(1).toString()));
				Date d2 = DateUtil.parseDate((v2.elementAt(1).toString()));
				return d1.compareTo(d2);
			} catch (ParseException e1) {
				DebugLog.logException(e1);
				return 0;
			}
		}
	}
}
