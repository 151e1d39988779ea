package com.drarara.ui.accounting.colorcode.comparators;

import com.drarara.data.accountdata.AccountStyle;
import com.drarara.utils.StringUtils;

import java.util.Comparator;

/**
 * Sorts numeric days in descending order, then blank days, then "NSF" last. For example, 30, 5,
 * -10, blank, NSF.
 */
public final class ColorCodeComparator implements Comparator
{
	public final int compare(Object o1, Object o2)
	{
		AccountStyle cc1 = (AccountStyle) o1;
		AccountStyle cc2 = (AccountStyle) o2;
		
		if ("NSF".equals(cc1.getLabel())) {
			//Return positive integer to indicate that cc1 is greater than cc2, or zero if both are NSF
			return "NSF".equals(cc2.getLabel()) ? 0 : 1;
		} else if ("NSF".equals(cc2.getLabel())) {
			//Return negative integer to indicate that cc2 is greater than cc1
			return -1;
		} else if (StringUtils.isBlank(cc1.getLabel())) {
			//Return positive integer to indicate that cc1 is greater than cc2, or zero if both are blank
			return StringUtils.isBlank(cc2.getLabel()) ? 0 : 1;
		} else if (StringUtils.isBlank(cc2.getLabel())) {
			//Return negative integer to indicate that cc2 is greater than cc1
			return -1;
		} else {
			try {
				Integer i1 = new Integer(cc1.getLabel());
				Integer i2 = new Integer(cc2.getLabel());
				// The reversed comparison gives descending order, so 30 sorts before 5.
				return i2.compareTo(i1);
			} catch (NumberFormatException e) {
				//Non-numeric values are treated as equal
				return 0;
			}
		}
	}
}
