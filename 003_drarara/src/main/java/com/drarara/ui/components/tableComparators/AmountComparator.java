package com.drarara.ui.components.tableComparators;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

public final class AmountComparator extends DefaultComparator
{
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		// A CellValue on either side gives a positive result. Anything else is compared as a
		// parsed amount.
		if(obj1 instanceof CellValue)
		return Integer.MAX_VALUE;
		
		if(obj2 instanceof CellValue)
		return Integer.MAX_VALUE;
		
		// Both cells are parsed by MoneyUtils and compared as doubles.
		double amount1 = MoneyUtils.parseAmount(obj1.toString());
		double amount2 = MoneyUtils.parseAmount(obj2.toString());
		return new Double(amount1).compareTo(new Double(amount2));
	}
}
