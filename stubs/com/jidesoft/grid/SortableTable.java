// Stand-in (no registry serves com.jidesoft.grid): a JTable that sorts its SortableTableModel when a column header is clicked.
package com.jidesoft.grid;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A click on a column header sorts by that column, ascending first, and a further click on the
 * same column turns the direction round. A click with Ctrl held adds the column to the sort
 * columns instead of replacing them. Sorting happens only while the table is sortable and its
 * model is a {@link SortableTableModel}; the selected rows stay selected across a sort.
 * The tables this class builds itself (no model given, or row data) get a SortableTableModel.
 */
public class SortableTable extends JTable {

    private boolean sortable = true;

    public SortableTable() {
        this(null, null, null);
    }

    public SortableTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
        installHeaderListener();
    }

    public SortableTable(Vector rowData, Vector columnNames) {
        this(new SortableTableModel(new DefaultTableModel(rowData, columnNames)), null, null);
    }

    public SortableTable(Object[][] rowData, Object[] columnNames) {
        this(new SortableTableModel(new DefaultTableModel(rowData, columnNames)), null, null);
    }

    /**
     * The model JTable uses when none is given: an empty sortable one.
     */
    protected TableModel createDefaultDataModel() {
        return new SortableTableModel(new DefaultTableModel());
    }

    public boolean isSortable() {
        return sortable;
    }

    /**
     * Whether header clicks sort the table. Turning it off leaves the current order as it is.
     */
    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    private void installHeaderListener() {
        final JTableHeader header = getTableHeader();
        if (header == null) {
            return;
        }
        header.addMouseListener(new MouseAdapter() {
            private boolean pressedToResize;

            public void mousePressed(MouseEvent e) {
                // a press on a column border starts a resize, not a sort
                pressedToResize = header.getCursor() != null
                        && header.getCursor().getType() == Cursor.E_RESIZE_CURSOR;
            }

            public void mouseClicked(MouseEvent e) {
                if (pressedToResize || !SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1) {
                    return;
                }
                int viewColumn = header.columnAtPoint(e.getPoint());
                if (viewColumn < 0) {
                    return;
                }
                sortByHeader(convertColumnIndexToModel(viewColumn), !e.isControlDown());
            }
        });
    }

    /**
     * Sorts by a model column as a header click does: ascending unless the column already sorts
     * ascending. With reset the column becomes the only sort column.
     */
    void sortByHeader(int column, boolean reset) {
        if (!sortable || !(getModel() instanceof SortableTableModel)) {
            return;
        }
        SortableTableModel model = (SortableTableModel) getModel();
        boolean ascending = !(model.isColumnSorted(column) && model.isColumnAscending(column));
        int[] selectedActual = selectedActualRows(model);
        if (isEditing()) {
            getCellEditor().stopCellEditing();
        }
        model.sortColumn(column, reset, ascending);
        restoreSelection(model, selectedActual);
        if (getTableHeader() != null) {
            getTableHeader().repaint();
        }
    }

    int[] selectedActualRows(SortableTableModel model) {
        int[] selected = getSelectedRows();
        int[] actual = new int[selected.length];
        for (int i = 0; i < selected.length; i++) {
            actual[i] = selected[i] < model.getRowCount() ? model.getActualRowAt(selected[i]) : -1;
        }
        return actual;
    }

    void restoreSelection(SortableTableModel model, int[] actualRows) {
        if (actualRows.length == 0) {
            return;
        }
        clearSelection();
        for (int i = 0; i < actualRows.length; i++) {
            int row = model.getSortedRowAt(actualRows[i]);
            if (row >= 0 && row < getRowCount()) {
                addRowSelectionInterval(row, row);
            }
        }
    }
}
