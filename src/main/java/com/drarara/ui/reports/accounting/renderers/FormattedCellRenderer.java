/*
 * Renders plain amount cells of an accounting report table and leaves CellValue cells to the base
 * Swing rendering. For other values it resets colours to white and black and right-aligns columns
 * 4, 5 and 6. Columns 4 and 6 also get money formatting, coloured by the Category in model column
 * 2 of the same row. Every other column stays left-aligned.
 */
package com.drarara.ui.reports.accounting.renderers;

import com.drarara.data.accountdata.Category;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class FormattedCellRenderer extends DefaultTableCellRenderer {

    private static final Color positiveColor = new Color(59,133,39);
    private static final int subtotalRow = 4;
    private static final int plainRow = 5;
    private static final int grandTotalRow = 6;
    private static final int categoryColumn = 2;

    @Override
    public Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        if (value instanceof CellValue) {
            return super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
        }
        final DefaultTableCellRenderer d = (DefaultTableCellRenderer) super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        d.setHorizontalAlignment(SwingConstants.LEFT);
        d.setBackground(Color.white);
        d.setForeground(Color.black);
        // DefaultTableCellRenderer's setBackground and setForeground also store the unselected
        // colours, so this second base render applies white and black now, or the table's
        // selection colours when the cell is selected.
        super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        if (column == subtotalRow || column == plainRow || column == grandTotalRow) {
            d.setHorizontalAlignment(SwingConstants.RIGHT);
        } else {
            return super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
        }
        // Column 5 keeps the base text unformatted but stays right-aligned, since the base render
        // does not change alignment.
        if (column == plainRow) {
            return super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
        }
        final String v = value.toString();
        d.setText(MoneyUtils.format(v));
        final Category c = (Category) table.getModel().getValueAt(row, categoryColumn);        
        // A category that is neither expense nor income keeps the black set above; an expense row
        // in column 6 shows red money text.
        if (c.isExpense()) {
            d.setForeground(Color.RED);
        } else if (c.isIncome()) {
            d.setForeground(positiveColor);
        }
        d.setHorizontalAlignment(SwingConstants.RIGHT);
        // We're done
        return d;
    }
}
