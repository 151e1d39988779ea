/*
 * Renders grey, right-aligned total cells for CellValue entries in a JTable at fixed positions:
 * columns 4 and 6 show the formatted amount, columns 3 and 5 show the label "Total:", and other
 * CellValue columns are blanked. Values that are not CellValue pass through the superclass
 * rendering unchanged. The color mode given to the constructor decides whether amounts are always
 * red or colored by their sign.
 */
package com.drarara.ui.reports.accounting.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class FixedTotalsRenderer extends FormattedCellRenderer {

    /**
     * Despite the name, this value is compared with the column index, not the row index.
     */
    private static int firstTotalRow() {
        return 4;
    }

    private static int secondTotalRow() {
        return 6;
    }
    /**
     * 0 makes every amount red; any other value, including the default 1, colors amounts by the
     * sign of their formatted text.
     */
    private int colorMode = 1;
    public final Color positiveColor = new Color(59, 133, 39);

    public FixedTotalsRenderer(final int cm) {
        this.colorMode = cm;
    }

    public FixedTotalsRenderer() {

    }

    @Override
    public final Component getTableCellRendererComponent(final JTable t, final Object o, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        Component cell;
        if (o instanceof CellValue) {
            cell = super.getTableCellRendererComponent(t, o, isSelected, hasFocus, row, column);
        } else {
            // Values other than CellValue keep the superclass rendering without the grey styling.
            return super.getTableCellRendererComponent(t, o, isSelected, hasFocus, row, column);
        }
        // The cast relies on the superclass returning a DefaultTableCellRenderer component for
        // CellValue input.
        final DefaultTableCellRenderer dtcr = (DefaultTableCellRenderer) cell;
        final Color backColor = Color.lightGray;
        dtcr.setBackground(backColor);
        final Color foreColor = Color.black;
        dtcr.setForeground(foreColor);
        final int alignment = SwingConstants.RIGHT;
        dtcr.setHorizontalAlignment(alignment);
        // The total positions are matched against the column index
        if (column == FixedTotalsRenderer.firstTotalRow()
                || column == FixedTotalsRenderer.secondTotalRow()) {
            final CellValue tc = (CellValue) o;
            final String formattedCurrency = tc.formattedAmount();
            dtcr.setText(formattedCurrency);
            if (this.colorMode == 0) {
                dtcr.setForeground(Color.RED);
            } else if (formattedCurrency.startsWith("-")) {
                dtcr.setForeground(Color.RED);
            } else {
                dtcr.setForeground(this.positiveColor);
            }
        } else if (column == FixedTotalsRenderer.firstTotalRow() - 1
                || column == FixedTotalsRenderer.secondTotalRow() - 1) {
            dtcr.setText("Total:");
        } else {
            // Other CellValue columns are blanked.
            dtcr.setText("");
        }
        return cell;
    }
}
