/*
 * Sorts a wrapped table model with String as every column's class and a TableUtils comparator
 * chosen by column index. An inherited comparison equal to Integer.MAX_VALUE is flipped to a
 * negative value.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableUtils;

import javax.swing.table.TableModel;

public final class ClampingKeyedSortableTableModel extends SortableTableModel {
	
	public ClampingKeyedSortableTableModel(TableModel model) {
		super(model);
	}
	
	@Override
	protected final int compare(int o1, int o2) {
		// MIN_VALUE + 1 keeps the sign flip reversible: negating it yields MAX_VALUE, while
		// negating MIN_VALUE would not.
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
		// Columns 1 to 3 and 6 onward use stringComparator.
		if (0==column) return TableUtils.stringDateComparator; 
		if (5==column) return TableUtils.currencyComparator;
		if (4==column) return TableUtils.unitComparator;
		return TableUtils.stringComparator;
	}

}
