/*
 * A JTable that shows each cell's own text as its tooltip, placed over the cell. Both tooltip
 * methods find the cell under the mouse the same way. They return null when the pointer is outside
 * every cell, or when the cell's value is null or prints as an empty string, so no tooltip is
 * shown there.
 */
package com.drarara.ui.components.simpleComponents.jtable;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TooltipTable extends JTable {

    public TooltipTable() {
        // Null models let JTable build its default table, column and selection models.
        this(null, null, null);
    }

    public TooltipTable(final TableModel dm) {
        this(dm, null, null);
    }

    public TooltipTable(final TableModel dm, final TableColumnModel cm) {
        this(dm, cm, null);
    }

    public TooltipTable(final TableModel dm, final TableColumnModel cm, ListSelectionModel sm) {
        super(dm, cm, sm);
    }

    public TooltipTable(final int numRows, final int numColumns) {
        this(new DefaultTableModel(numRows, numColumns));
    }

    public TooltipTable(final Vector rowData, final Vector columnNames) {
        super(rowData, columnNames);
    }

    public TooltipTable(final Object[][] rowData, final Object[] columnNames) {
        super(rowData, columnNames);
    }

    public String getToolTipText(MouseEvent e) {
        // rowAtPoint and columnAtPoint give -1 outside the table's rows or columns, for example
        // below the last row, and the check after them catches that.
        int row = rowAtPoint(e.getPoint());
        int col = columnAtPoint(e.getPoint());

        if (row < 0 || col < 0) {
            return null;
        }
        Object value = getValueAt(row, col);

        if (value == null) {
            return null;
        } else if (value.toString().equals("")) {
            return null;
        } else {
            return value.toString();
        }
    }

    public Point getToolTipLocation(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        int col = columnAtPoint(e.getPoint());

        if (row < 0 || col < 0) {
            return null;
        }
        Object value = getValueAt(row, col);

        if (value == null) {
            return null;
        } else if (value.toString().equals("")) {
            return null;
        } else {
            Rectangle cell = getCellRect(row, col, true);
            Point loc = cell.getLocation();
            // Moving the cell's top-left corner one pixel left and two pixels up lays the tooltip
            // over the cell's own text.
            loc.translate(-1, -2);
            return loc;
        }
    }
}
