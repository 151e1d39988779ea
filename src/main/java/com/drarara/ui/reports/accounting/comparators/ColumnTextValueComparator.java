/*
 * Orders Vector rows by the String at textIndex, then by the date parsed from the element at
 * valueIndex, so rows with equal text fall into date order.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class ColumnTextValueComparator implements Comparator {

	/**
	 * Defaults: the text is element 5 and the date is element 0.
	 */
	private int textIndex = 5;
	private int valueIndex = 0;

	public ColumnTextValueComparator() {
		super();
	}

	public ColumnTextValueComparator(int textIndex, int valueIndex) {
		super();
		this.textIndex = textIndex;
		this.valueIndex = valueIndex;
	}

	public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		// The casts need String elements here, and any other type throws ClassCastException. A
		// null text makes compareTo throw NullPointerException.
		String text1 = (String) v1.elementAt(textIndex);
		String text2 = (String) v2.elementAt(textIndex);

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
