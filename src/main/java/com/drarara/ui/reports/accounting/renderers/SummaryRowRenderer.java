/*
 * Renders summary and subtotal rows, marked by CellValue values, on a light grey background with
 * right-aligned text, and hands all other values to FormattedCellRenderer. Columns 4 and 6 show
 * the CellValue's text, coloured by amountSign and its own sign. Columns 3 and 5 read "Total:" and
 * other columns are blank.
 */
package com.drarara.ui.reports.accounting.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Description: Summary and Subtotal cell renderer
 */
public final class SummaryRowRenderer extends FormattedCellRenderer {

    /**
     * 0 makes every amount red; any other value colours by the text's leading minus sign.
     */
    private int amountSign = 1;
    public final Color positiveColor = new Color(59,133,39);

    /*
     * Constructor that sets amount sign indicator
     */
    public SummaryRowRenderer(final int amount) {
        super();
        amountSign = amount;
    }

    /*
     * Default constructor.
     */
    public SummaryRowRenderer() {
        super();
    }
    
    /*
     * column position of subtotal cells
     */
    private static int getSubtotalRow(){
        return 4;
    }

    /*
     * column position of total cells
     */
    private static int getGrandTotalRow(){
        return 6;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {

        if (value instanceof CellValue) {
            // The parent passes CellValue cells straight to the base rendering, so only the
            // styling below applies to them.
            final Object obj = super.getTableCellRendererComponent(
                    table, value, isSelected, hasFocus, row, column);
            final DefaultTableCellRenderer d = (DefaultTableCellRenderer) obj;
            d.setBackground(Color.lightGray);
            d.setForeground(Color.black);
            d.setHorizontalAlignment(SwingConstants.RIGHT);

            final boolean inColumn = (column == getSubtotalRow()
                    || column == getGrandTotalRow());

            if (inColumn) {
                final CellValue cv = (CellValue) value;
                final String valStr = cv.getValue();
                d.setText(valStr);
                // With amountSign 1, "-12.50" renders red and "12.50" green; with 0 both render
                // red.
                if (amountSign == 0){
                        d.setForeground(Color.RED);
                }else{
                    if (valStr.startsWith("-"))
                        d.setForeground(Color.RED);
                    else
                        d.setForeground(positiveColor);
                }
            } else {
                // The label sits one column left of each amount column, here columns 3 and 5.
                if (column == this.getSubtotalRow() - 1
                        || column == this.getGrandTotalRow() - 1) {
                    d.setText("Total:");
                } else {
                    d.setText("");
                }
            }

            return d;
        } else {
            // Plain cells get FormattedCellRenderer's money formatting and category colours.
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);//This does the standard formatting
        }
    }
}
