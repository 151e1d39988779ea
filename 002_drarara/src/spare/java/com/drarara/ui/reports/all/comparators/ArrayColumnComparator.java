/*
 * Orders rows held as Object arrays by the date text in one chosen column, parsing each cell's
 * string with DateParser and comparing the resulting Dates.
 */
package com.drarara.ui.reports.all.comparators;

import com.drarara.utils.DateParser;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

public class ArrayColumnComparator implements Comparator
{
	private int column = -1;
	
	public ArrayColumnComparator(int column)
	{
		this.column = column;
	}
	
	public int compare(Object object1, Object object2)
	{
		Object[] ar1 = (Object[])object1;
		Object[] ar2 = (Object[])object2;
		try{
			Date date1 = DateParser.parse(ar1[column].toString());
			Date date2 = DateParser.parse(ar2[column].toString());
			return date1.compareTo(date2);
		}catch(ParseException pe){
			// If either cell fails to parse, the two rows count as equal.
			return 0;
		}
	}
}
