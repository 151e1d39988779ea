/*
 * Wraps a table model for sorting, reports String for every column and selects a TableUtils
 * comparator per column index. It adds no remapping of comparison results.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class RangedColumnSortableTableModel extends SortableTableModel {
	
	public RangedColumnSortableTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	public final Class<String> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	protected final ComparatorContext getColumnComparatorContext(int column) {
		// Column 2 and any index above 5 compare with stringComparator.
		if (0==column || 1==column) return TableUtils.stringDateComparator;
		if (3==column) return TableUtils.unitComparator;
		if (4==column || 5==column) return TableUtils.currencyComparator; 
		return TableUtils.stringComparator;
	}

}
