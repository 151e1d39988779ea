/*
 * Orders Vector rows by the date in one column: each row's cell at that index is turned into text,
 * parsed by DateParser, and the two Dates compared.
 */
package com.drarara.ui.reports.all.comparators;

import com.drarara.utils.DateParser;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public final class VectorColumnComparator implements Comparator
{
	private int column = -1;
	
	public VectorColumnComparator(final int column)
	{
		this.column = column;	
	}
	public final int compare(final Object object1, final Object object2)
	{
		final Vector v1 = (Vector)object1;
		final Vector v2 = (Vector)object2;
		try{
			final Date date1 = DateParser.parse(v1.elementAt(column).toString());
			final Date date2 = DateParser.parse(v2.elementAt(column).toString());
			return date1.compareTo(date2);
		}catch(ParseException pe){
			// A ParseException on either side makes the rows compare as equal.
			return 0;
		}
	}
}
