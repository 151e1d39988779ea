/*
 * Wraps a table model for sorting with every column typed as String. Columns 0, 1 and 3 get
 * dedicated TableUtils comparators, and the inherited comparison is left as it is.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class KeyedColumnSortableTableModel extends SortableTableModel {
	
	public KeyedColumnSortableTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	public final Class<String> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	protected final ComparatorContext getColumnComparatorContext(int column) {
		// Column 2 and any index above 3 fall through to stringComparator.
		if (1==column) return TableUtils.stringDateComparator; 
		if (0==column) return TableUtils.numberComparator; 
		if (3==column) return TableUtils.workorderStatusComparator; 
		return TableUtils.stringComparator; 
	}

}
