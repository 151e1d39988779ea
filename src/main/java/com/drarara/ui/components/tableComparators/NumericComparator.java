/*
 * Compares cells as doubles parsed from their text, giving a positive result when the first cell
 * is a CellValue and a negative one when the second is.
 */
package com.drarara.ui.components.tableComparators;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.sql.reports.tablemodels.CellValue;

public final class NumericComparator extends DefaultComparator
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		if(obj1 instanceof CellValue)
		return Integer.MAX_VALUE;
		
		if(obj2 instanceof CellValue)
		return -Integer.MAX_VALUE;
		
		// Text that is not a number makes the Double constructor throw NumberFormatException,
		// which is not caught here.
		Double double1 = new Double(obj1.toString());
		Double double2 = new Double(obj2.toString());
		return double1.compareTo(double2);
	}
}
