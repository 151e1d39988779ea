/*
 * Extends AmountRenderer to draw a totals row, whose cells arrive as CellValue objects. Those
 * cells get a light-gray background and right alignment. The amount column shows the CellValue's
 * text, the column just left of it shows "Total:", and every other column is blank. Any other
 * value is rendered by AmountRenderer unchanged.
 */
package com.drarara.ui.reports.invoice.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TotalRowRenderer extends AmountRenderer
{
    public TotalRowRenderer() {
        super();
    }

    public TotalRowRenderer(int amountColumn) {
        super(amountColumn);
    }

    public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if(!(obj instanceof CellValue))
            return super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);

        // AmountRenderer returns early for a CellValue, so this call yields only the library's
        // default rendering, which the lines below restyle.
        DefaultTableCellRenderer defaulttablecellrenderer = (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
        defaulttablecellrenderer.setBackground(Color.lightGray);
        defaulttablecellrenderer.setForeground(Color.black);
        defaulttablecellrenderer.setHorizontalAlignment(4);
        // Example with amountColumn 4: column 4 shows the CellValue text, column 3 shows "Total:"
        // and columns 0 to 2 are blank; with amountColumn 0 no column equals -1, so no label
        // appears.
        if(column == getAmountColumn())
            defaulttablecellrenderer.setText(((CellValue)obj).getValue());
        else
        if(column == getAmountColumn() - 1)
            defaulttablecellrenderer.setText("Total:");
        else
            defaulttablecellrenderer.setText("");
        return defaulttablecellrenderer;
    }
}
