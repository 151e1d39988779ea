// Stand-in (no registry serves com.jidesoft.grid): a sortable view over a TableModel, sorting rows by the comparators of jide-oss's ObjectComparatorManager.
package com.jidesoft.grid;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.comparator.DefaultComparator;
import com.jidesoft.comparator.ObjectComparatorManager;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A view over the wrapped ("actual") model whose rows can be sorted by one or more columns. Row
 * indices given to and returned by the TableModel methods are view rows; {@link #getActualRowAt}
 * maps a view row to the row of the actual model. The actual model is never reordered.
 * <p>
 * Each column sorts with the comparator that ObjectComparatorManager holds for
 * {@link #getColumnClass} of that column and the context of {@link #getColumnComparatorContext}.
 * Subclasses may override {@link #compare(int, int)} to adjust the result for a pair of rows.
 */
public class SortableTableModel extends AbstractTableModel implements TableModelListener {

    private final TableModel actualModel;

    /** The sort columns (model indices), first one is the primary column. */
    private final Vector sortColumns = new Vector();

    /** The directions of the sort columns, Boolean.TRUE for ascending, parallel to sortColumns. */
    private final Vector sortAscending = new Vector();

    /** View row to actual row. */
    private int[] indexes = new int[0];

    /** Actual row to view row, built when first asked for after a change. */
    private int[] reverseIndexes;

    /** The comparators of the sort columns while a sort runs, parallel to sortColumns. */
    private Comparator[] activeComparators;

    public SortableTableModel(TableModel model) {
        if (model == null) {
            throw new IllegalArgumentException("The model to sort must not be null");
        }
        this.actualModel = model;
        actualModel.addTableModelListener(this);
        rebuildIndexes();
    }

    /**
     * The model this view wraps.
     */
    public TableModel getActualModel() {
        return actualModel;
    }

    // ---------------------------------------------------------------- TableModel

    public int getRowCount() {
        return indexes.length;
    }

    public int getColumnCount() {
        return actualModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return actualModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return actualModel.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return actualModel.isCellEditable(getActualRowAt(row), column);
    }

    public Object getValueAt(int row, int column) {
        return actualModel.getValueAt(getActualRowAt(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        actualModel.setValueAt(value, getActualRowAt(row), column);
    }

    // ---------------------------------------------------------------- row mapping

    /**
     * The row of the actual model shown at the given view row.
     */
    public int getActualRowAt(int row) {
        if (row < 0 || row >= indexes.length) {
            throw new IndexOutOfBoundsException("Row " + row + " of " + indexes.length);
        }
        return indexes[row];
    }

    /**
     * The view row that shows the given row of the actual model, -1 when out of range.
     */
    public int getSortedRowAt(int actualRow) {
        if (reverseIndexes == null) {
            int[] reverse = new int[indexes.length];
            for (int i = 0; i < indexes.length; i++) {
                reverse[indexes[i]] = i;
            }
            reverseIndexes = reverse;
        }
        if (actualRow < 0 || actualRow >= reverseIndexes.length) {
            return -1;
        }
        return reverseIndexes[actualRow];
    }

    // ---------------------------------------------------------------- sorting state

    /**
     * Sorts by the given column. With reset the other sort columns are dropped first; without it
     * the column is added after them (or keeps its place and takes the new direction).
     */
    public void sortColumn(int column, boolean reset, boolean ascending) {
        if (column < 0 || column >= getColumnCount()) {
            return;
        }
        if (reset) {
            sortColumns.clear();
            sortAscending.clear();
        }
        int pos = sortColumns.indexOf(Integer.valueOf(column));
        if (pos >= 0) {
            sortAscending.set(pos, Boolean.valueOf(ascending));
        } else {
            sortColumns.add(Integer.valueOf(column));
            sortAscending.add(Boolean.valueOf(ascending));
        }
        resort();
    }

    public boolean isColumnSorted(int column) {
        return sortColumns.indexOf(Integer.valueOf(column)) >= 0;
    }

    /**
     * Whether the column sorts ascending; false for a column that is not sorted.
     */
    public boolean isColumnAscending(int column) {
        int pos = sortColumns.indexOf(Integer.valueOf(column));
        return pos >= 0 && ((Boolean) sortAscending.get(pos)).booleanValue();
    }

    /**
     * The sort columns, primary first.
     */
    public int[] getSortingColumns() {
        int[] columns = new int[sortColumns.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = ((Integer) sortColumns.get(i)).intValue();
        }
        return columns;
    }

    /**
     * Sorts the rows again by the current sort columns and tells the listeners.
     */
    private void resort() {
        rebuildIndexes();
        fireTableDataChanged();
    }

    // ---------------------------------------------------------------- comparing

    /**
     * The comparator context of a column; null means the default context.
     */
    protected ComparatorContext getColumnComparatorContext(int column) {
        return null;
    }

    /**
     * The comparator for a column: the one registered with ObjectComparatorManager for the column
     * class and the column's comparator context.
     */
    private Comparator getComparator(int column) {
        ComparatorContext context = getColumnComparatorContext(column);
        if (context == null) {
            context = ComparatorContext.DEFAULT_CONTEXT;
        }
        Class columnClass = getColumnClass(column);
        if (columnClass == null) {
            columnClass = Object.class;
        }
        Comparator comparator = ObjectComparatorManager.getComparator(columnClass, context);
        if (comparator == null) {
            comparator = DefaultComparator.getInstance();
        }
        return comparator;
    }

    /**
     * Compares two rows of the actual model by the sort columns in turn, the first result that is
     * not 0 counts. The result is in the direction of the primary sort column: the sort turns it
     * round when that column is descending, and a later column whose direction differs from the
     * primary column's has its result turned round here. A null value sorts before any other.
     */
    protected int compare(int row1, int row2) {
        boolean primaryAscending = sortAscending.isEmpty()
                || ((Boolean) sortAscending.get(0)).booleanValue();
        for (int i = 0; i < sortColumns.size(); i++) {
            int column = ((Integer) sortColumns.get(i)).intValue();
            Comparator comparator = activeComparators != null && i < activeComparators.length
                    ? activeComparators[i] : getComparator(column);
            Object value1 = actualModel.getValueAt(row1, column);
            Object value2 = actualModel.getValueAt(row2, column);
            int result;
            if (value1 == null || value2 == null) {
                result = value1 == null ? (value2 == null ? 0 : -1) : 1;
            } else {
                try {
                    result = comparator.compare(value1, value2);
                } catch (ClassCastException e) {
                    // a cell of another class than its column's (a totals row) is compared as text
                    result = DefaultComparator.getInstance().compare(value1, value2);
                }
            }
            if (result != 0) {
                boolean ascending = ((Boolean) sortAscending.get(i)).booleanValue();
                return ascending == primaryAscending ? result : negate(result);
            }
        }
        return 0;
    }

    private static int negate(int result) {
        return result == Integer.MIN_VALUE ? Integer.MAX_VALUE : -result;
    }

    /**
     * Builds the view-to-actual mapping: the order of the actual model when no column is sorted,
     * otherwise a stable sort by {@link #compare(int, int)}.
     */
    private void rebuildIndexes() {
        int rowCount = actualModel.getRowCount();
        int columnCount = actualModel.getColumnCount();
        // a column that is gone from the actual model can no longer be sorted by
        for (int i = sortColumns.size() - 1; i >= 0; i--) {
            if (((Integer) sortColumns.get(i)).intValue() >= columnCount) {
                sortColumns.remove(i);
                sortAscending.remove(i);
            }
        }
        int[] rows = new int[rowCount];
        for (int i = 0; i < rowCount; i++) {
            rows[i] = i;
        }
        if (!sortColumns.isEmpty() && rowCount > 1) {
            Comparator[] comparators = new Comparator[sortColumns.size()];
            for (int i = 0; i < comparators.length; i++) {
                comparators[i] = getComparator(((Integer) sortColumns.get(i)).intValue());
            }
            boolean descending = !((Boolean) sortAscending.get(0)).booleanValue();
            activeComparators = comparators;
            try {
                mergeSort(rows, new int[rowCount], 0, rowCount, descending);
            } finally {
                activeComparators = null;
            }
        }
        indexes = rows;
        reverseIndexes = null;
    }

    /**
     * A stable merge sort of rows[from, to). It needs no consistent comparison, so comparators
     * that answer the same for both orders of a pair still give an order.
     */
    private void mergeSort(int[] rows, int[] buffer, int from, int to, boolean descending) {
        if (to - from < 2) {
            return;
        }
        int middle = (from + to) >>> 1;
        mergeSort(rows, buffer, from, middle, descending);
        mergeSort(rows, buffer, middle, to, descending);
        int left = from;
        int right = middle;
        int out = from;
        while (left < middle && right < to) {
            int result = compare(rows[left], rows[right]);
            if (descending) {
                result = negate(result);
            }
            if (result <= 0) {
                buffer[out++] = rows[left++];
            } else {
                buffer[out++] = rows[right++];
            }
        }
        while (left < middle) {
            buffer[out++] = rows[left++];
        }
        while (right < to) {
            buffer[out++] = rows[right++];
        }
        System.arraycopy(buffer, from, rows, from, to - from);
    }

    // ---------------------------------------------------------------- events of the actual model

    /**
     * A change of the actual model sorts the rows again. An update that leaves the order as it
     * was is passed on for the view rows it touches, so selection and editing survive it.
     */
    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            rebuildIndexes();
            fireTableStructureChanged();
            return;
        }
        if (e.getType() == TableModelEvent.UPDATE && indexes.length == actualModel.getRowCount()
                && e.getLastRow() != Integer.MAX_VALUE) {
            int[] before = indexes;
            rebuildIndexes();
            if (java.util.Arrays.equals(before, indexes)) {
                int first = Math.max(e.getFirstRow(), 0);
                int last = Math.min(e.getLastRow(), indexes.length - 1);
                if (first == last) {
                    int row = getSortedRowAt(first);
                    fireTableChanged(new TableModelEvent(this, row, row, e.getColumn()));
                } else if (first < last) {
                    fireTableChanged(new TableModelEvent(this, 0, indexes.length - 1, e.getColumn()));
                }
                return;
            }
            fireTableDataChanged();
            return;
        }
        rebuildIndexes();
        fireTableDataChanged();
    }
}
