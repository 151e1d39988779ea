package com.drarara.ui.components;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only model over the caller's arrays, which it keeps without copying. Null data means zero
 * rows.
 */
public class ObjectTableModel extends AbstractTableModel {
	Object[][] data;
	Object[] columnNames;
	public ObjectTableModel(Object[][] data, Object[] headers) {
		this.columnNames = headers;
		this.data = data;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		if (data == null)
			return 0;
		return data.length;
	}

	public String getColumnName(int columnIndex) {
		return (String) columnNames[columnIndex];
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (data == null)
			return "";
		return data[rowIndex][columnIndex];
	}

	public Class getColumnClass(int columnIndex) {
		// The column type comes from row 0. With null data that row is the empty-string
		// placeholder, so the type is String. With no rows or a null cell the type is Object.
		Object value = (data == null || data.length > 0) ? getValueAt(0, columnIndex) : null;
		return value == null ? Object.class : value.getClass();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void setValueAt(Object value, int row, int column) {
		data[row][column] = value.toString();
	}
}
