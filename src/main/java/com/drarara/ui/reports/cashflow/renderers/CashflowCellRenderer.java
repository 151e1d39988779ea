/*
 * Renders cashflow table cells, treating CellValue cells as a shaded total row. The total column
 * is coloured red when its text starts with a minus sign and green otherwise.
 */
package com.drarara.ui.reports.cashflow.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CashflowCellRenderer extends DefaultTableCellRenderer {
    public final Color positiveColor = new Color(59, 133, 39);
    /**
     * Column holding totals. The "Total:" label goes in the column before it, so the default 2
     * puts the label in column 1.
     */
    private int totalColumn = 2;

    public CashflowCellRenderer() {
    }

    public CashflowCellRenderer(int totalColumn) {
        this.totalColumn = totalColumn;
    }

    public Component getTableCellRendererComponent(JTable jTable, Object object, boolean selected, boolean hasFocus, int row, int column) {
        DefaultTableCellRenderer label = (DefaultTableCellRenderer)
                super.getTableCellRendererComponent(jTable, object, selected, hasFocus, row, column);

        // Total rows are shaded, with the label placed just left of the total column
        if (object instanceof CellValue) {
            label.setBackground(Color.lightGray);
            label.setForeground(Color.black);
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            // In a total row only the total column keeps a value. With totalColumn 3, column 2
            // reads "Total:" and columns 0 and 1 are blank.
            if (column == totalColumn) {
                String total = ((CellValue) object).getValue();
                label.setText(total);

                if (total.startsWith("-")) {
                    label.setForeground(Color.RED);
                } else {
                    label.setForeground(positiveColor);
                }
            } else if (column == totalColumn - 1) {
                label.setText("Total:");
            } else {
                label.setText("");
            }
            return label;
        }
        // Ordinary cells reset both colours because DefaultTableCellRenderer returns the same
        // component for every cell, and total rows change it.
        label.setBackground(Color.white);
        label.setForeground(Color.black);
        if (column != totalColumn) {
            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setText(object.toString());

        } else {
            if (object.toString().startsWith("-")) {
                label.setForeground(Color.RED);
            } else {
                label.setForeground(positiveColor);
            }
            label.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return label;
    }
}
