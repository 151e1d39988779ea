/*
 * Does the same date-column comparison for rows stored as Vectors: both arguments are cast to
 * Vector, the cell at columnIndex is read with elementAt, turned into text and parsed by DateUtils
 * before the two results are compared. An index past either row's size makes elementAt throw
 * ArrayIndexOutOfBoundsException.
 */
package com.drarara.ui.reports.all.comparators;

import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Vector;

/** This class compares 2 vectors by the date held in a particular column */
public final class VectorColumnComparator implements Comparator
{
	private int columnIndex = -1; 

	public VectorColumnComparator (int a_columnIndex)
	{
		columnIndex = a_columnIndex;		
	}
	

	public final int compare (Object a_v1, Object a_v2)
	{
		Vector v1 = (Vector)a_v1;
		Vector v2 = (Vector)a_v2;
		try
		{
			return DateUtils.parseDate (v1.elementAt (columnIndex).toString ())
							.compareTo (DateUtils.parseDate (v2.elementAt (columnIndex).toString ()));
		} 
		catch (ParseException e)
		{
			// Parse failures are logged and the two rows are treated as equal, so the sort
			// continues.
			AppLogger.logException (e);
			return 0; 
		}
	}

} //-------------------- <END> VectorColumnComparator ----------------------
