/*
 * Ranks Vector rows by element 0's string, falling back to element 1 as an integer when those
 * match, e.g. ("C","2") before ("C","11").
 */
package com.drarara.ui.reports.workorder.comparators;

import com.drarara.utils.AppLogger;

import java.util.Comparator;
import java.util.Vector;

public final class RowComparatorD implements Comparator {
	public final int compare(Object obj, Object obj1) {
		Vector vector = (Vector) obj;
		Vector vector1 = (Vector) obj1;
		String s = vector.elementAt(0).toString();
		String s1 = vector1.elementAt(0).toString();
		if (s.compareTo(s1) != 0)
			return s.compareTo(s1);
		try {
			Integer integer = Integer.valueOf(vector.elementAt(1).toString());
			Integer integer1 = Integer.valueOf(vector1.elementAt(1).toString());
			return integer.compareTo(integer1);
		} catch (NumberFormatException nfe) {
			AppLogger.logException(nfe);
		}
		return 0;
	}
}
