/*
 * Orders workorder status labels by the id WorkOrderStatus gives each label.
 */
package com.drarara.ui.components.tableComparators;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.data.workorderdata.WorkOrderStatus;

public final class WorkorderFieldComparator extends DefaultComparator
{
	// orders status labels by their ids rather than alphabetically
	@Override
	public final int compare(Object obj1, Object obj2)
	{
		Integer int1 = WorkOrderStatus.idForLabel(obj1.toString());
		Integer int2 = WorkOrderStatus.idForLabel(obj2.toString());
		
		// Two labels that map to the same id compare equal.
		return int1.compareTo(int2);
	}
}
