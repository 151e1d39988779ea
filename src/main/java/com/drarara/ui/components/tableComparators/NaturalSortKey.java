/*
 * Holds the leading number and the rest of a name, as split by NaturalNameComparator.parseKey.
 */
package com.drarara.ui.components.tableComparators;

final class NaturalSortKey {
	private int number;
	private String suffix;
	NaturalNameComparator owner;
	
	public NaturalSortKey(NaturalNameComparator owner, int number, String
	suffix)
	{
		this.number = number;
		// parseKey passes an empty suffix when the whole name is digits.
		this.suffix = suffix;
	}
	
	public final int getNumber()
	{
		return number;
	}
	
	public final String getSuffix()
	{
		return suffix;
	}
	
}
