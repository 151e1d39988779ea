package com.drarara.ui.components.tableComparators;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

public final class AmountComparator extends DefaultComparator
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		// A CellValue sorts after any other cell, and two CellValues are equal. Anything else
		// is compared as a parsed amount.
		if(obj1 instanceof CellValue)
		return obj2 instanceof CellValue ? 0 : Integer.MAX_VALUE;
		
		if(obj2 instanceof CellValue)
		return -1;
		
		// Both cells are parsed by MoneyUtils and compared as doubles.
		double amount1 = MoneyUtils.parseAmount(obj1.toString());
		double amount2 = MoneyUtils.parseAmount(obj2.toString());
		return new Double(amount1).compareTo(new Double(amount2));
	}
}
