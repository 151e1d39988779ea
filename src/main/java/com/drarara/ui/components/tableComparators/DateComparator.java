/*
 * Sorts table cells as dates parsed from their text, with CellValue cells last.
 */
package com.drarara.ui.components.tableComparators;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

public final class DateComparator extends DefaultComparator
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		// A CellValue sorts after any date, decided before any parsing.
		if(obj1 instanceof CellValue)
		return obj2 instanceof CellValue ? 0 : Integer.MAX_VALUE;
		
		if(obj2 instanceof CellValue)
		return -1;
		
		// Both cells are parsed from toString; if either fails to parse, the error is logged and
		// the pair counts as equal.
		try {
			Date date1 = DateUtils.parseDate(obj1.toString());
			Date date2 = DateUtils.parseDate(obj2.toString());
			return date1.compareTo(date2);
		}
		catch(ParseException e)
		{
			AppLogger.logException(e);
			return 0;
		}
	}
}
