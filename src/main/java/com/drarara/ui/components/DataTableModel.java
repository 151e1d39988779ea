package com.drarara.ui.components;

import javax.swing.table.DefaultTableModel;

public final class DataTableModel extends DefaultTableModel {

    /**
     * Constructor.
     *
     * @param data The table data.
     * @param columnNames The column names.
     */
    public DataTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);

    }

    /**
     * Prevent cell editing.
     * @param row the row.
     * @param column the column.
     * @return {@code false}. Cell editing not allowed by default.
     */
    public final boolean isCellEditable(int row, int column) {
        // Every cell is read-only, so a double-click never opens a cell editor.
        return false;
    }

}
