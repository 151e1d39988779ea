/*
 * Shared JIDE comparator contexts for sortable table columns, plus helpers that read or copy Swing
 * table models. The copy helpers read every cell value and column name into a new
 * RowFilterTableModel. The only difference between the two copies is an optional step that removes
 * special rows.
 */
package com.drarara.ui.utils;

import com.jidesoft.comparator.ComparatorContext;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public final class TableUtils {
	/**
	 * Each context is identified by the name string it is built with, and these constants let
	 * every table use the same instances.
	 */
	public static final ComparatorContext currencyComparator = new ComparatorContext("Currency");
	public static final ComparatorContext stringComparator = new ComparatorContext("String");
	public static final ComparatorContext dateComparator = new ComparatorContext("Date");
	public static final ComparatorContext colorCodeComparator = new ComparatorContext("ColorCode");
	public static final ComparatorContext numberComparator = new ComparatorContext("number");
	public static final ComparatorContext numberWithNsfComparator = new ComparatorContext("numberWithNSF");
	public static final ComparatorContext unitComparator = new ComparatorContext("unit");
	public static final ComparatorContext stringDateComparator = new ComparatorContext("StringDate");
	public static final ComparatorContext workorderStatusComparator = new ComparatorContext("workorderStatus");
	public static final ComparatorContext tenantComparator = new ComparatorContext("tenant");

	public static Vector getColumnValues(final TableModel model,
            final int columnNumber) {
		// Initial capacity is the row count. Values are added in row order, and columnNumber must
		// be a valid column of the model.
		Vector results = new Vector(model.getRowCount());
		for (int row = 0; row < model.getRowCount(); row++) {
			results.add(model.getValueAt(row, columnNumber));
		}
		return results;
	}

	/**
	 * Passing true only adds a removeSpecialRows call on the copy; cells are copied in the
	 * source's row order.
	 */
	public static DefaultTableModel copyAndSortTableModel(TableModel model) {
		return copyTableModelOptionally(model, true);
	}

	private static DefaultTableModel copyTableModel(TableModel model) {
		return copyTableModelOptionally(model, false);
	}

	private static DefaultTableModel copyTableModelOptionally(TableModel model, boolean sort) {
		int rowCount = model.getRowCount();
		int colCount = model.getColumnCount();

		// Each row array is sized to the column count, so a model with 3 rows and 4 columns gives
		// a 3 by 4 grid. An empty model gives a copy that has no rows but keeps its column names.
		Object[][] data = new Object[rowCount][];
		for (int i = 0; i < rowCount; i++) {
			data[i] = new Object[colCount];
			for (int j = 0; j < colCount; j++) {
				data[i][j] = model.getValueAt(i, j);
			}
		}

		String[] columnNames = new String[colCount];
		for (int i = 0; i < colCount; i++) {
			columnNames[i] = model.getColumnName(i);
		}
		RowFilterTableModel tableModel = new RowFilterTableModel(data,
				columnNames);
		if (sort) {
			// Runs on the copy, not on the source model, so the source keeps its rows.
			tableModel.removeSpecialRows();		
		}
		return tableModel;
	}

}
