/*
 * Orders Vector table rows by the string form of their first cell, compared lexicographically and
 * case-sensitively.
 */
package com.drarara.ui.reports.other.comparators;

import java.util.Comparator;
import java.util.Vector;

public class FirstColumnComparator implements Comparator {

	public int compare(Object a, Object b) {
		Vector v1 = (Vector) a;
		Vector v2 = (Vector) b;
		String s1 = v1.elementAt(0).toString();
		String s2 = v2.elementAt(0).toString();
		return s1.compareTo(s2);
	}
}
