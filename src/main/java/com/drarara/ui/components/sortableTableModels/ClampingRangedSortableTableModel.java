/*
 * Wraps a table model for sorting: all columns report String, comparators come from TableUtils by
 * column index, and an inherited comparison of Integer.MAX_VALUE is changed to a negative value.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class ClampingRangedSortableTableModel extends SortableTableModel {
	
	public ClampingRangedSortableTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	protected final int compare(int o1, int o2) {
		// Only the single value MAX_VALUE is replaced. For example, -7 and 12 pass through
		// unchanged.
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
		// Columns 2 and 3, and any index above 6, fall through to stringComparator.
		if (0==column || 1==column) return TableUtils.stringDateComparator; 
		if (4==column || 5==column || 6==column) return TableUtils.currencyComparator; 
		return TableUtils.stringComparator;
	}

}
