package com.drarara.ui.components.tableComparators;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.data.BuildingUnit;
import com.drarara.utils.StringUtils;

public final class NaturalNameComparator extends DefaultComparator {
	
	/**
	 * Compares names numerically when both start with a digit, by leading
	 * number and then by the remaining suffix; otherwise lexically.
	 */
	@Override
	public final int compare(Object obj1, Object obj2) {
		
		String str1 = obj1.toString();
		String str2 = obj2.toString();
		
		// A BuildingUnit is compared by getName rather than toString.
		if (obj1 instanceof BuildingUnit)
			str1 = ((BuildingUnit) obj1).getName();
		if (obj2 instanceof BuildingUnit)
			str2 = ((BuildingUnit) obj2).getName();
		
		// A blank name on either side falls back to plain String order.
		if (StringUtils.isBlank(str1) ||
				StringUtils.isBlank(str2))
			return str1.compareTo(str2);
		
		if (Character.isDigit(str1.charAt(0)) &&
				Character.isDigit(str2.charAt(0))) {
			// Pure numbers compare by value, so "9" comes before "10".
			try {
				Integer int1 = new Integer(obj1.toString());
				Integer int2 = new Integer(obj2.toString());
				return int1.compareTo(int2);
			} catch (NumberFormatException e) {
				// continue to code below
			}
			
			// Mixed names split into a number and a suffix, for example "12B" into 12 and "B", so
			// "9C" sorts before "12B".
			NaturalSortKey key1 = parseKey(str1);
			NaturalSortKey key2 = parseKey(str2);
			
			if (key1.getNumber() != key2.getNumber())
				try {
					return new Integer(key1.getNumber()).compareTo(
							new Integer(key2.getNumber()));
				} catch (NumberFormatException ex) {
					// drop through to code below (which compares suffixes)
				}
			
			// Equal leading numbers fall back to suffix order, so "12A" comes before "12B".
			return key1.getSuffix().compareTo(key2.getSuffix());
		}
		
		return str1.compareTo(str2);
	}
	
	// splits a name into its leading digits and the rest
	private NaturalSortKey parseKey(String str) {
		StringBuffer numberBuffer = new StringBuffer();
		int n;
		
		for (n = 0; n < str.length(); ++n) {
			if (!Character.isDigit(str.charAt(n)))
				break;
			
			numberBuffer.append(str.charAt(n));
		}
		
		// A run of digits too long for an int makes parseInt throw NumberFormatException.
		if (n < str.length())
			return new NaturalSortKey(this,
					Integer.parseInt(numberBuffer.toString()),
					str.substring(n));
		
		return new NaturalSortKey(this,
				Integer.parseInt(numberBuffer.toString()), "");
	}
}
