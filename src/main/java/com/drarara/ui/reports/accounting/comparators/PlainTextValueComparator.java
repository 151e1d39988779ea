/*
 * Orders Vector rows by the string form of the element at textIndex, then by the date parsed at
 * valueIndex, so equal texts are grouped in date order.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class PlainTextValueComparator implements Comparator {

	/**
	 * Defaults: the text is element 0 and the date is element 2.
	 */
	private int textIndex = 0;
	private int valueIndex = 2;
	
	

	//
	// PUBLIC BEHAVIOR
	//

	public PlainTextValueComparator() {
		super();
	}

	public PlainTextValueComparator(int textIndex, int valueIndex) {
		super();
		this.textIndex = textIndex;
		this.valueIndex = valueIndex;
	}

	public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		// Because toString is used, any element type can serve as the text, and numbers compare as
		// strings: "10" sorts before "9" because '1' (49) is less than '9' (57).
		String text1 = v1.elementAt(textIndex).toString();
		String text2 = v2.elementAt(textIndex).toString();

		if (text1.compareTo(text2) != 0) {
			return text1.compareTo(text2);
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
