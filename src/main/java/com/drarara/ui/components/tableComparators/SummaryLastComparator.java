package com.drarara.ui.components.tableComparators;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.sql.reports.tablemodels.CellValue;

public final class SummaryLastComparator extends DefaultComparator
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		// A CellValue always sorts after the other value, whichever argument holds it.
		if(obj1 instanceof CellValue)
		return Integer.MAX_VALUE;
		
		if(obj2 instanceof CellValue)
		return -1;
		
		return super.compare(obj1, obj2);
	}
}
