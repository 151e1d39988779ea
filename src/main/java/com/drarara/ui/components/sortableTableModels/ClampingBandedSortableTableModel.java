/*
 * Sorts a wrapped table model with every column typed as String and a per-column comparator from
 * TableUtils. An inherited comparison result of exactly Integer.MAX_VALUE is turned negative.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class ClampingBandedSortableTableModel extends SortableTableModel {
	
	public ClampingBandedSortableTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	protected final int compare(int o1, int o2) {
		// Every other result passes through unchanged. MAX_VALUE becomes MIN_VALUE + 1, whose
		// negation is MAX_VALUE again without overflow.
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
		// Column 2, any index above 5 and any negative index fall through to stringComparator.
		if (0==column || 1==column) return TableUtils.stringDateComparator; 
		if (3==column || 4==column || 5==column) return TableUtils.currencyComparator;
		return TableUtils.stringComparator;
	}

}
