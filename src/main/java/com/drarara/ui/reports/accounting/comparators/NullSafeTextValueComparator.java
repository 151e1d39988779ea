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
public class NullSafeTextValueComparator implements Comparator {

	/**
	 * By default the text is read from index 1 and the date from index 0. The two-int constructor
	 * replaces both.
	 */
	private int textIndex = 1;
	private int valueIndex = 0;
	
	

	//
	// PUBLIC BEHAVIOR
	//

	public NullSafeTextValueComparator() {
		super();
	}

	public NullSafeTextValueComparator(int textIndex, int valueIndex) {
		super();
		this.textIndex = textIndex;
		this.valueIndex = valueIndex;
	}

	public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;

		// The cell must hold a String or null, or the cast throws ClassCastException.
		String text1 = (String) v1.elementAt(textIndex);
		String text2 = (String) v2.elementAt(textIndex);

		// A null text sorts first, and two null texts tie, before any date is read.
		if (text1 == null)
			return text2 == null ? 0 : -1;
		else if (text2 == null)
			return 1;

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
				// If a date fails to parse, the exception is logged and the rows tie with 0.
				DebugLog.logException(ex);
				return 0;
			}
		}
	}
}
