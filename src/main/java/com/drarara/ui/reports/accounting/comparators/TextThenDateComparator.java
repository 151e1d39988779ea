/*
 * Orders Vector rows by the string form of element 0, then by the date parsed from element 2. Both
 * positions are fixed, since the class has no index fields.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class TextThenDateComparator implements Comparator {

	public TextThenDateComparator() {
		super();
	}

	public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		String text1 = v1.elementAt(0).toString();
		String text2 = v2.elementAt(0).toString();

		// The comparison is case-sensitive by character code, so "Tax" comes before "insurance"
		// because 'T' is 84 and 'i' is 105.
		if (text1.compareTo(text2) != 0) {
			return text1.compareTo(text2);
		} else {
			try {
				Date date1 = DateUtil.parseDate(v1.elementAt(2)
						.toString());
				Date date2 = DateUtil.parseDate(v2.elementAt(2)
						.toString());
				return date1.compareTo(date2);
			} catch (ParseException ex) {
				DebugLog.logException(ex);
				return 0;
			}
		}
	}

}
