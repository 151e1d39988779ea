/*
 * Renders total rows, marked by CellValue values, on a light grey background, and otherwise falls
 * back to AmountCellRenderer's plain-cell formatting. The inherited column indexes decide which
 * cells show the CellValue text, with "Total:" placed one column left of the subtotal column. The
 * inherited amountSign decides how that text is coloured. amountSign is shared state: when the
 * category column is not negative, the parent's plain-cell rendering rewrites it from each row's
 * Category. Total cells therefore take the colour mode left by the last plain amount cell drawn.
 */
package com.drarara.ui.reports.accounting.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Display total, subtotal and grand total cells of total rows
 */
public final class TotalRowRenderer extends AmountCellRenderer {

    /**
     * Keeps the default amount columns 5, 4 and 6 and category column 3, changing only the colour
     * mode.
     */
    public TotalRowRenderer(final int amnt){
        this.setAmountSign(amnt);
    }
    
    public TotalRowRenderer(final int total, final int col){
        this.setTotalRow(total);
        this.setCategoryColumn(col);        
    }
    
    private TotalRowRenderer(final int total, final int col, final int amount){
        this.setTotalRow(total);
        this.setCategoryColumn(col);        
        this.setAmountSign(amount);
    }

    public TotalRowRenderer(final int total, final int col, final int subtotal, final int grandTotal, final int amount) {
        super(total, col, subtotal, grandTotal);
        this.setAmountSign(amount);
    }
    
    public TotalRowRenderer(final int total, final int col, final int subtotal, final int grandTotal) {
        super(total, col, subtotal, grandTotal);
        this.setTotalRow(total);
        this.setCategoryColumn(col);
        this.setSubtotalRow(subtotal);
        this.setGrandTotalRow(grandTotal);
    }

    public TotalRowRenderer() {
        super();
    }
    
    @Override
    public final void setSubtotalRow(final int subtotalRow){
        super.setSubtotalRow(subtotalRow);
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        if (value instanceof CellValue){
            final Object obj = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            final DefaultTableCellRenderer d = (DefaultTableCellRenderer) obj;
            d.setBackground(Color.lightGray);
            d.setForeground(Color.black);
            d.setHorizontalAlignment(SwingConstants.RIGHT);
            // With the defaults, columns 4, 5 and 6 show amounts and column 3 holds the label.
            final boolean inColumn = (column == getTotalRow() || column == getSubtotalRow() || column== getGrandTotalRow());
            if (inColumn) {
                final CellValue cv = (CellValue) value;
                final String valStr = cv.getValue();
                d.setText(valStr);
                // Example: after a plain row whose Category type is 0, amountSign is 0, so even
                // "12.50" renders red here.
                if (getAmountSign() == 0){
                        d.setForeground(Color.RED);
                }else{
                    if (valStr.startsWith("-"))
                        d.setForeground(Color.RED);
                    else
                        d.setForeground(positiveColor);
                }
            } else {
                if (column == this.getSubtotalRow() - 1){
                    d.setText("Total:");
                }else{
                    d.setText("");
                }
            }

               return d;
        }else
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);//This does the standard formatting
    }
}
