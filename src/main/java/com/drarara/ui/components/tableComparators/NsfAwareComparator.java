/*
 * Orders cells numerically, and SummaryRowNsfComparator extends it.
 */
package com.drarara.ui.components.tableComparators;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.utils.StringUtils;

public class NsfAwareComparator extends DefaultComparator
{
	// "NSF" and blank values rank after numbers; unparsable values compare equal
	@Override
	public int compare(Object obj1, Object obj2)
	{
		// NSF is checked before blank, so "NSF" against "" gives 1 and "" against "NSF" gives -1:
		// numbers, then blanks, then NSF.
		if("NSF".equals(obj1.toString()))
		return "NSF".equals(obj2.toString()) ? 0 : 1;
		
		if("NSF".equals(obj2.toString()))
		return -1;
		
		if(StringUtils.isBlank(obj1.toString()))
		return StringUtils.isBlank(obj2.toString()) ? 0 : 1;
		
		if(StringUtils.isBlank(obj2.toString()))
		return -1;
		
		try {
			// E.g. "12.5" against "3" compares 12.5 with 3.0 and gives a positive result.
			Double double1 = new Double(obj1.toString());
			Double double2 = new Double(obj2.toString());
			return double1.compareTo(double2);
		}
		catch(NumberFormatException e)
		{
			return 0;
		}
	}
}
