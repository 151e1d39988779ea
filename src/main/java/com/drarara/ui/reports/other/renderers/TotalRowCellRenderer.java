package com.drarara.ui.reports.other.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders all cells in the table with a white background
 * with black text and with right-aligned text for the
 * total column and left-aligned for all other columns.
 *
 * Cells that hold instances of {@link CellValue}
 * are said to be Total cells and are special cased to
 * have a gray background.
 *
 * <p> Used to sort and style the table contents. </p>
 *
 */
public final class TotalRowCellRenderer extends DefaultTableCellRenderer
{

    /**
     * The column in the table that, when
     * found to have a {@link CellValue}
     * shows the total value.
     */
    private int totalColumn;

    /**
     * The only initializer.
     *
     * @param totalColumn the column in a table that is
     * expected to have Cells of instance {@link CellValue}.
     */
    public TotalRowCellRenderer(int totalColumn)
    {
        this.totalColumn = totalColumn;
    }

    /**
     * Sets the colors and alignment of each cell; total
     * cells get a gray background and show the total value
     * or the "Total:" label.
     *
     * @return the new format component for this cell.
     * @see CellValue
     */
    @Override
    public Component getTableCellRendererComponent(JTable table,
          Object value, boolean isSelected,
          boolean focus, int row, int column)
    {
        // The super call sets the text and the selection colors. The colors set below replace
        // them, so selected rows are drawn like the rest.
        DefaultTableCellRenderer comp = (DefaultTableCellRenderer) super
            .getTableCellRendererComponent(table,
            value, isSelected, focus, row, column);

        comp.setBackground(Color.white);
        comp.setForeground(Color.black);

        // The alignment is set on every call because one component is reused for every cell. The
        // column is the view index, so the alignment follows the displayed position.
        comp.setHorizontalAlignment(column != totalColumn ?
            SwingConstants.LEFT : SwingConstants.RIGHT);

        // Non-total cells end here with the plain format.
        if (!(value instanceof CellValue)) { return comp; }

        // A total cell is gray and right-aligned in every column, not only in totalColumn.
        comp.setBackground(Color.lightGray);
        comp.setForeground(Color.black);

        comp.setHorizontalAlignment(SwingConstants.RIGHT);

        // With totalColumn 4, column 4 shows the total, column 3 shows "Total:", and the others
        // are blank. With totalColumn 0, no cell gets the label.
        comp.setText(column == totalColumn ? ((CellValue) value).getValue() :
            column == totalColumn - 1 ? "Total:" : "");

        return comp;
    }
}
