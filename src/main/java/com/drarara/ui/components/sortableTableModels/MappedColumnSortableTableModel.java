/*
 * Sorts a wrapped table model with no change to the inherited comparison. Each column reports
 * String, and its comparator is picked from TableUtils by index.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class MappedColumnSortableTableModel extends SortableTableModel {
	
	public MappedColumnSortableTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	public final Class<String> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	protected final ComparatorContext getColumnComparatorContext(int column) {
		// Columns 2 and 3, and any index past 6, use stringComparator. The checks do not overlap,
		// so their order does not matter.
		if (0==column || 1==column) return TableUtils.stringDateComparator;
		if (4==column) return TableUtils.unitComparator; 
		if (5==column || 6==column) return TableUtils.currencyComparator; 
		return TableUtils.stringComparator;
	}

}
