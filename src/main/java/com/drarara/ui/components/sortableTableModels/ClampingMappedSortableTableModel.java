/*
 * Wraps a table model for sorting with every column typed as String and a per-index comparator
 * from TableUtils. Only an inherited comparison of exactly Integer.MAX_VALUE is altered, to a
 * negative value.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class ClampingMappedSortableTableModel extends SortableTableModel {
	
	public ClampingMappedSortableTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	protected final int compare(int o1, int o2) {
		// Example: MAX_VALUE comes back as MIN_VALUE + 1, reversing that pair's order. Any other
		// value is returned unchanged.
		int ret = super.compare(o1, o2);
		if (ret == Integer.MAX_VALUE) // replace Integer.MAX_VALUE with Integer.MIN_VALUE + 1
		   ret = Integer.MIN_VALUE + 1;
		return ret;
	}

	@Override
	public final Class<String> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	protected final ComparatorContext getColumnComparatorContext(int column) {
		// Only indices 0, 1 and 3 get a special comparator. Column 2 and every index above 3 use
		// stringComparator.
		if (1==column) return TableUtils.stringDateComparator;
		if (0==column) return TableUtils.numberComparator; 
		if (3==column) return TableUtils.currencyComparator; 
		return TableUtils.stringComparator;
	}

}
