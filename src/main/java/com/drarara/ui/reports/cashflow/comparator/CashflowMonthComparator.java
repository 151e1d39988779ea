/*
 * Orders table rows held as Vectors: first by the String in the key column (0 by default) in
 * case-sensitive lexicographic order, then by the month name in the date column (1 by default) in
 * calendar order.
 */
package com.drarara.ui.reports.cashflow.comparator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Vector;

public final class CashflowMonthComparator implements Comparator {

	private int keyColumn = 0;
	private int dateColumn = 1;
	
	public CashflowMonthComparator() {
		
	}
	
	private CashflowMonthComparator(int keyColumn, int dateColumn) {
		this.dateColumn = dateColumn;
		this.keyColumn = keyColumn;
	}
	
	public final int compare(Object o1, Object o2) {
		Vector row1 = (Vector) o1;
		Vector row2 = (Vector) o2;
		
		String key1 = (String) row1.elementAt(keyColumn);
		String key2 = (String) row2.elementAt(keyColumn);
		
		// String.compareTo sorts uppercase before lowercase, so "Zeta" comes before "alpha".
		if (key1.compareTo(key2) != 0) return key1.compareTo(key2);
		
		final String date1 = (String)row1.elementAt(dateColumn);
		final String date2 = (String)row2.elementAt(dateColumn);
		
		// With four or more letters the pattern parses full month names in the default locale to
		// dates in 1970, so "February" sorts before "March"; text that fails to parse makes the
		// rows compare equal.
		SimpleDateFormat sdf = new SimpleDateFormat("MMMMM");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MMMMM");
		
		try {
	        return sdf.parse(date1).compareTo(sdf2.parse(date2));
        } catch (ParseException e) {
	        return 0;
        }
	}
}
