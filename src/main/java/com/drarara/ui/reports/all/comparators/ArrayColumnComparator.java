/*
 * Sorts rows stored as Object arrays by the date text in one column: each call casts both
 * arguments to Object[], turns the cell at columnIndex into a string, and orders the rows by
 * comparing the values DateUtils parses from them.
 */
package com.drarara.ui.reports.all.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;

/**
 * This class compares 2 arrays by the date held in a particular column
  */
public class ArrayColumnComparator implements Comparator
{
	private int columnIndex = -1; 

	public ArrayColumnComparator (int a_columnIndex)
	{
		columnIndex = a_columnIndex; 
	}
	
	public int compare (Object a_o1, Object a_o2)
	{
		Object[] f1 = (Object[])a_o1;
		Object[] f2 = (Object[])a_o2;
		try
		{
			return DateUtils.parseDate (f1[columnIndex].toString ())
									 .compareTo (DateUtils.parseDate (f2[columnIndex].toString ()));
		} 
		catch (ParseException e)
		{
			// A cell that fails to parse is logged and the pair counts as equal, so one bad value
			// does not stop the sort.
			AppLogger.logException (e);
			return 0; 
		}
	}

} //--------------------<END>  ArrayColumnComparator ----------------------
