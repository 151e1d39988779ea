/*
 * Wraps a table model for sorting and keeps the inherited comparison unchanged. Every column
 * reports String, and column 0 alone uses unitComparator instead of stringComparator.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class ColumnSortableTableModel extends SortableTableModel {
	
	public ColumnSortableTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	public final Class<String> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	protected final ComparatorContext getColumnComparatorContext(int column) {
		if (0==column) return TableUtils.unitComparator;
		return TableUtils.stringComparator;
	}

}
