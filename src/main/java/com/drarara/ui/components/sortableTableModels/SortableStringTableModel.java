/*
 * Wraps a table model for sorting, reporting String for every column. Column 0 compares with
 * numberComparator and all others with stringComparator.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class SortableStringTableModel extends SortableTableModel {
	
	public SortableStringTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	public final Class getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	protected final ComparatorContext getColumnComparatorContext(int column) {
		if (0==column) return TableUtils.numberComparator;
		return TableUtils.stringComparator;
	}

}
