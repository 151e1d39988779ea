/*
 * Orders Vector rows by the String at textIndex with null texts placed first, then by the date
 * parsed from valueIndex for rows whose text is equal.
 */
package com.drarara.ui.reports.accounting.comparators;

import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class TextThenValueComparator implements Comparator {

	/**
	 * Defaults read the text from element 2 and the date from element 0.
	 */
	private int textIndex = 2;
	private int valueIndex = 0;

	public TextThenValueComparator() {
		super();
	}

	public TextThenValueComparator(int textIndex, int valueIndex) {
		super();
		this.textIndex = textIndex;
		this.valueIndex = valueIndex;
	}

	public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		String text1 = (String) v1.elementAt(textIndex);
		String text2 = (String) v2.elementAt(textIndex);

		// A null text sorts first, and two null texts tie, without reading the dates.
		if (text1 == null)
			return text2 == null ? 0 : -1;
		else if (text2 == null)
			return 1;

		// Two rows whose text is "Water" fall through to the dates. A parse failure there is
		// logged and returns 0, so the rows stay tied.
		if (text1.compareTo(text2) != 0) {
			return text1.compareTo(text2);
		} else {
			try {
				Date date1 = DateUtil.parseDate(v1.elementAt(valueIndex)
						.toString());
				Date date2 = DateUtil.parseDate(v2.elementAt(valueIndex)
						.toString());
				return date1.compareTo(date2);
			} catch (ParseException ex) {
				DebugLog.logException(ex);
				return 0;
			}
		}
	}

}
