package com.drarara.ui.components.tableComparators;

import com.drarara.sql.reports.tablemodels.CellValue;

public final class SummaryRowNsfComparator extends NsfAwareComparator
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		// A CellValue as first argument gives a positive result, as second argument a negative
		// one, before any NSF handling.
		if(obj1 instanceof CellValue)
		return Integer.MAX_VALUE;
		
		if(obj2 instanceof CellValue)
		return -Integer.MAX_VALUE;
		
		return super.compare(obj1, obj2);
	}
}
