package com.drarara.ui.reports.accounting.renderers;

import com.drarara.data.accountdata.Category;
import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Display Formatted amount
 */
public class AmountCellRenderer extends DefaultTableCellRenderer {

    /**
     * Compared with the column index, not the row; the defaults 5, 4 and 6 mark the amount
     * columns.
     */
    private int totalRow = 5;
    private int subtotalRow = 4;
    private int grandTotalRow = 6;
    private int categoryColumn = 3;
    /**
     * Carried between calls. A category row overwrites it, and with a negative categoryColumn the
     * sign from the previous cell or the setter stays.
     */
    private int amountSign = 1;
    public final Color positiveColor = new Color(59,133,39);

    public AmountCellRenderer(){
        
    }
    
    public AmountCellRenderer(final int total, final int col, final int subtotal, final int grandTotal){
        this.totalRow = total;
        this.categoryColumn = col;
        this.subtotalRow = subtotal;
        this.grandTotalRow = grandTotal;
    }
    
    @Override
    public Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        final DefaultTableCellRenderer d = (DefaultTableCellRenderer) super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);

        if (value instanceof CellValue) {
            // subclass will do the render
        } else {
            // DefaultTableCellRenderer keeps colours set here for later cells, so each unselected
            // plain cell resets them before the amount colouring.
            if (!isSelected) {
                d.setBackground(Color.white);
                d.setForeground(Color.black);
            }
            if (column == totalRow || column == subtotalRow || column == grandTotalRow) {
                d.setText(value.toString());
                // a negative column index keeps the last amount sign
                if (categoryColumn > -1) {
                    // The model must hold a Category in categoryColumn for every row that reaches
                    // an amount column, or the cast fails.
                    final Category c = (Category) table.getModel().getValueAt(row, categoryColumn);
                    amountSign = c.getType();
                }                
                // Type 0 shows red and type 1 shows positiveColor; any other value keeps black.
                if (amountSign == 0) {
                    d.setForeground(Color.RED);
                }
                if (amountSign == 1) {
                    d.setForeground(positiveColor);
                }

                // Alignment also persists on the shared component, so both branches set it.
                d.setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                d.setHorizontalAlignment(SwingConstants.LEFT);
            }
        }
        return d;
    }

    /**
     * @return the totalRow
     */
    public final int getTotalRow() {
        return totalRow;
    }

    /**
     * @param totalRow the totalRow to set
     */
    public final void setTotalRow(final int totalRow) {
        this.totalRow = totalRow;
    }

    // 002's names (TotalsAmountRenderer): first total = totalRow, second = categoryColumn, total
    // column = subtotalRow, third = grandTotalRow, colour mode = amountSign.
    public final int firstTotalRow() {
        return getTotalRow();
    }

    public final void setFirstTotalRow(final int firstTotalRow) {
        setTotalRow(firstTotalRow);
    }

    /**
     * @return the categoryColumn
     */
    public final int getCategoryColumn() {
        return categoryColumn;
    }

    /**
     * @param categoryColumn the categoryColumn to set
     */
    public final void setCategoryColumn(final int categoryColumn) {
        this.categoryColumn = categoryColumn;
    }

    public final int secondTotalRow() {
        return getCategoryColumn();
    }

    public final void setSecondTotalRow(final int secondTotalRow) {
        setCategoryColumn(secondTotalRow);
    }

    /**
     * @return the subtotalRow
     */
    public final int getSubtotalRow() {
        return subtotalRow;
    }

    /**
     * @param subtotalRow the subtotalRow to set
     */
    public void setSubtotalRow(final int subtotalRow) {
        this.subtotalRow = subtotalRow;
    }

    public void setTotalColumn(final int totalColumn) {
        setSubtotalRow(totalColumn);
    }

    /**
     * @return the grandTotalRow
     */
    public final int getGrandTotalRow() {
        return grandTotalRow;
    }

    /**
     * @param grandTotalRow the grandTotalRow to set
     */
    public final void setGrandTotalRow(final int grandTotalRow) {
        this.grandTotalRow = grandTotalRow;
    }

    public final int thirdTotalRow() {
        return getGrandTotalRow();
    }

    public final void setThirdTotalRow(final int thirdTotalRow) {
        setGrandTotalRow(thirdTotalRow);
    }

    /**
     * @return the amountSign
     */
    public final int getAmountSign() {
        return amountSign;
    }

    /**
     * @param amountSign the amountSign to set
     */
    public final void setAmountSign(final int amountSign) {
        this.amountSign = amountSign;
    }

    public final int colorMode() {
        return getAmountSign();
    }

    public final void setColorMode(final int colorMode) {
        setAmountSign(colorMode);
    }
}
