/*
 * Renders grey, right-aligned total cells for CellValue entries, with the column positions
 * supplied through constructors and kept by the AmountCellRenderer superclass. Up to three
 * positions show the formatted amount, colored red or by sign depending on the color mode, and
 * only the column just before the second position is labelled "Total:". Every other CellValue
 * column is blanked. Values that are not CellValue pass through the superclass rendering
 * untouched.
 */
package com.drarara.ui.reports.accounting.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class TotalsAmountRenderer extends AmountCellRenderer {
 
    /**
     * Sets only the first two positions; the third position, total column and color mode keep the
     * superclass defaults.
     */
    public TotalsAmountRenderer(final int fr, final int sr) {
        this.setFirstTotalRow(fr);
        this.setSecondTotalRow(sr);
    }

    private TotalsAmountRenderer(final int fr, final int sr, final int cm) {
        this.setFirstTotalRow(fr);
        this.setSecondTotalRow(sr);
        this.setColorMode(cm);
    }

    /**
     * The values reach the superclass constructor and are then applied again through the setters,
     * so both paths receive the first, second and third positions and the total column.
     */
    public TotalsAmountRenderer(final int fr, final int sr, final int st, final int ttr) {
        super(fr, sr, st, ttr);
        this.setFirstTotalRow(fr);
        this.setSecondTotalRow(sr);
        this.setTotalColumn(st);
        this.setThirdTotalRow(ttr);
    }

    /**
     * The positions come from the superclass constructor alone; only the color mode is set here
     * afterwards.
     */
    public TotalsAmountRenderer(final int fr, final int sr, final int st, final int ttr, final int cm) {
        super(fr, sr, st, ttr);
        this.setColorMode(cm);
    }

    public TotalsAmountRenderer(final int cm) {
        this.setColorMode(cm);
    }

    public TotalsAmountRenderer() {

    }

    /**
     * Only delegates to the superclass; being final, it cannot be changed further down.
     */
    @Override
    public final void setTotalColumn(final int st) {
        super.setTotalColumn(st);
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable t, final Object o, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        Component cell;
        // Values other than CellValue keep the superclass rendering without the grey styling.
        if (o instanceof CellValue) {
            cell = super.getTableCellRendererComponent(t, o, isSelected, hasFocus, row, column);
        } else {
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
        if (column == this.firstTotalRow()
                || column == this.secondTotalRow()
                || column == this.thirdTotalRow()) {
            final CellValue tc = (CellValue) o;
            final String formattedCurrency = tc.formattedAmount();
            dtcr.setText(formattedCurrency);
            // Mode 0 makes every amount red; otherwise a leading minus in the formatted text gives
            // red and anything else gets positiveColor.
            if (this.colorMode() == 0) {
                dtcr.setForeground(Color.RED);
            } else if (formattedCurrency.startsWith("-")) {
                dtcr.setForeground(Color.RED);
            } else {
                dtcr.setForeground(this.positiveColor);
            }
        } else if (column == this.secondTotalRow() - 1) {
            dtcr.setText("Total:");
        } else {
            // Every other CellValue column is blanked.
            dtcr.setText("");
        }
        return cell;
    }
}
