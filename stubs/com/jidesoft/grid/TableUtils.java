// Stand-in (no registry serves com.jidesoft.grid): saves and restores a table's column layout and sort order as preference strings.
package com.jidesoft.grid;

import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Column layout string: one "modelIndex:width" entry per shown column, in view order, separated
 * by commas (e.g. "0:75,2:120,1:40"). Sort string: one "modelIndex:A" (ascending) or
 * "modelIndex:D" (descending) entry per sort column, primary first (e.g. "2:D,0:A"); empty when
 * the table is not sorted. Entries that do not fit the table are passed over on restore.
 */
public class TableUtils {

    private static final String ENTRY_SEPARATOR = ",";
    private static final char VALUE_SEPARATOR = ':';

    /**
     * The order and widths of the shown columns.
     */
    public static String getTablePreference(JTable table) {
        StringBuffer buffer = new StringBuffer();
        TableColumnModel columnModel = table.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            TableColumn column = columnModel.getColumn(i);
            if (i > 0) {
                buffer.append(ENTRY_SEPARATOR);
            }
            buffer.append(column.getModelIndex()).append(VALUE_SEPARATOR).append(column.getWidth());
        }
        return buffer.toString();
    }

    /**
     * Puts the shown columns in the saved order and gives them the saved widths.
     */
    public static void setTablePreference(JTable table, String preference) {
        if (preference == null) {
            return;
        }
        TableColumnModel columnModel = table.getColumnModel();
        int target = 0;
        StringTokenizer entries = new StringTokenizer(preference, ENTRY_SEPARATOR);
        while (entries.hasMoreTokens()) {
            int[] entry = parseEntry(entries.nextToken());
            if (entry == null) {
                continue;
            }
            int view = viewIndexOf(columnModel, entry[0]);
            // a column not shown, or one already placed by an earlier entry, is passed over
            if (view < target || target >= columnModel.getColumnCount()) {
                continue;
            }
            if (view != target) {
                columnModel.moveColumn(view, target);
            }
            TableColumn column = columnModel.getColumn(target);
            if (entry[1] > 0) {
                column.setPreferredWidth(entry[1]);
                column.setWidth(entry[1]);
            }
            target++;
        }
        table.revalidate();
        table.repaint();
    }

    /**
     * The sort columns and directions of the table's SortableTableModel; empty for another model.
     */
    public static String getSortableTablePreference(SortableTable table) {
        if (!(table.getModel() instanceof SortableTableModel)) {
            return "";
        }
        SortableTableModel model = (SortableTableModel) table.getModel();
        int[] columns = model.getSortingColumns();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                buffer.append(ENTRY_SEPARATOR);
            }
            buffer.append(columns[i]).append(VALUE_SEPARATOR)
                    .append(model.isColumnAscending(columns[i]) ? 'A' : 'D');
        }
        return buffer.toString();
    }

    /**
     * Sorts the table's SortableTableModel as the preference says; the selected rows stay selected.
     */
    public static void setSortableTablePreference(SortableTable table, String preference) {
        if (preference == null || !(table.getModel() instanceof SortableTableModel)) {
            return;
        }
        SortableTableModel model = (SortableTableModel) table.getModel();
        int[] selected = table.selectedActualRows(model);
        boolean first = true;
        StringTokenizer entries = new StringTokenizer(preference, ENTRY_SEPARATOR);
        while (entries.hasMoreTokens()) {
            String entry = entries.nextToken().trim();
            int separator = entry.indexOf(VALUE_SEPARATOR);
            if (separator <= 0) {
                continue;
            }
            int column;
            try {
                column = Integer.parseInt(entry.substring(0, separator).trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (column < 0 || column >= model.getColumnCount()) {
                continue;
            }
            boolean ascending = !"D".equalsIgnoreCase(entry.substring(separator + 1).trim());
            model.sortColumn(column, first, ascending);
            first = false;
        }
        table.restoreSelection(model, selected);
        if (table.getTableHeader() != null) {
            table.getTableHeader().repaint();
        }
    }

    /** "a:b" as two ints, null when it is not that. */
    private static int[] parseEntry(String entry) {
        int separator = entry.indexOf(VALUE_SEPARATOR);
        if (separator <= 0) {
            return null;
        }
        try {
            return new int[] { Integer.parseInt(entry.substring(0, separator).trim()),
                    Integer.parseInt(entry.substring(separator + 1).trim()) };
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int viewIndexOf(TableColumnModel columnModel, int modelIndex) {
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            if (columnModel.getColumn(i).getModelIndex() == modelIndex) {
                return i;
            }
        }
        return -1;
    }
}
