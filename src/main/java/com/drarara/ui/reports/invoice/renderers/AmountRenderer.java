/*
 * Renders report table cells. Ordinary values get a white background, black text and left
 * alignment. The exception is the column at amountColumn (4 by default), whose value must be a
 * Double and is shown right-aligned through MoneyUtils.format. CellValue cells come back with only
 * the library's default rendering, and TotalRowRenderer restyles those.
 */
package com.drarara.ui.reports.invoice.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.utils.MoneyUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AmountRenderer extends DefaultTableCellRenderer
{
    /**
     * Zero-based column index compared with the column argument; the default 4 means the fifth
     * column.
     */
    private int amountColumn = 4;

    public AmountRenderer() {
        super();
    }

    public AmountRenderer(int amountColumn) {
        super();
        this.amountColumn = amountColumn;
    }

    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j) {
        DefaultTableCellRenderer defaulttablecellrenderer = (DefaultTableCellRenderer)super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
        if(obj instanceof CellValue)
            return defaulttablecellrenderer;
        // DefaultTableCellRenderer also keeps these as its unselected colors for later calls, so
        // resetting them here stops the light gray set for a total row from carrying over to
        // ordinary cells drawn by the same instance.
        defaulttablecellrenderer.setBackground(Color.white);
        defaulttablecellrenderer.setForeground(Color.black);
        // Alignment also persists on the reused component, so both branches set it: 2 is
        // SwingConstants.LEFT and 4 below is SwingConstants.RIGHT.
        if(j != amountColumn) {
            defaulttablecellrenderer.setHorizontalAlignment(2);
            return defaulttablecellrenderer;
        } else {
            // The cast needs a Double in the amount column; another type throws
            // ClassCastException, and null throws NullPointerException at doubleValue.
            defaulttablecellrenderer.setText(MoneyUtils.format(((Double)obj).doubleValue()));
            defaulttablecellrenderer.setHorizontalAlignment(4);
            return defaulttablecellrenderer;
        }
    }

    public void setAmountColumn(int amountColumn) {
        this.amountColumn = amountColumn;
    }

    public int getAmountColumn() {
        return amountColumn;
    }
}
