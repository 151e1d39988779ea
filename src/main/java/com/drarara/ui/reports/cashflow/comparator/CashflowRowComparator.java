/*
 * Orders Vector rows by three String columns in turn: the primary column, then the secondary
 * column, both lexicographically, then the month name in the date column by calendar order. Each
 * later column is compared only when the earlier ones are equal.
 */
package com.drarara.ui.reports.cashflow.comparator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Vector;

public final class CashflowRowComparator implements Comparator {

	private int secondaryColumn = 0;
	private int dateColumn = 1;
	/**
	 * Defaults compare column 2 first, then column 0, then the month in column 1.
	 */
	private int primaryColumn = 2;
	
	public CashflowRowComparator() {}
	
	/**
	 * The parameter order differs from the comparison order, so (0, 1, 2) sorts by column 2 first
	 * and column 0 second.
	 */
	public CashflowRowComparator(int secondaryColumn, int dateColumn, int primaryColumn) {
		this.dateColumn = dateColumn;
		this.secondaryColumn = secondaryColumn;
		this.primaryColumn = primaryColumn;
	}
	
	public final int compare(Object o1, Object o2) {
		Vector row1 = (Vector) o1;
		Vector row2 = (Vector) o2;
		
		String prim1 = (String)row1.elementAt(primaryColumn);
		String prim2 = (String)row2.elementAt(primaryColumn);
		
		if (prim1.compareTo(prim2) != 0) return prim1.compareTo(prim2);
		
		String sec1 = (String)row1.elementAt(secondaryColumn);
		String sec2 = (String)row2.elementAt(secondaryColumn);
		
		if (sec1.compareTo(sec2) != 0) return sec1.compareTo(sec2);
		
		final String date1 = (String)row1.elementAt(dateColumn);
		final String date2 = (String)row2.elementAt(dateColumn);
		
		// The pattern parses full month names in the default locale to dates in 1970, so "January"
		// compares below "December".
		SimpleDateFormat sdf = new SimpleDateFormat("MMMMM");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MMMMM");
		
		try {
	        return sdf.parse(date1).compareTo(sdf2.parse(date2));
        } catch (ParseException e) {
	        // If either month name fails to parse, the rows are treated as equal and keep no
	        // defined relative order.
	        return 0;
        }
	}
}
