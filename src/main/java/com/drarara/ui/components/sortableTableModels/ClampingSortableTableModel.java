/*
 * Wraps a table model for sorting where each column reports String and each column index selects a
 * TableUtils comparator. An inherited comparison of exactly Integer.MAX_VALUE is replaced by a
 * negative value.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class ClampingSortableTableModel extends SortableTableModel {
	
	public ClampingSortableTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	protected final int compare(int o1, int o2) {
		// Any result other than MAX_VALUE, such as 1 or -1, is returned unchanged. MAX_VALUE
		// becomes MIN_VALUE + 1.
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
		// Column 2 and any index above 3 use stringComparator.
		if (1==column) return TableUtils.stringDateComparator; 
		if (0==column) return TableUtils.numberComparator; 
		if (3==column) return TableUtils.currencyComparator; 
		return TableUtils.stringComparator; 
	}

}
