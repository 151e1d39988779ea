package com.drarara.ui.components.tableComparators;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.sql.reports.tablemodels.CellValue;

public final class DefaultSummaryComparator extends DefaultComparator
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		// A CellValue as the first argument makes the result positive, as the second negative.
		if(obj1 instanceof CellValue)
		return Integer.MAX_VALUE;
		
		if(obj2 instanceof CellValue)
		return -Integer.MAX_VALUE;
		
		return super.compare(obj1, obj2);
	}
}
