package com.drarara.ui.reports.other.renderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders all cells in the table with a white background
 * with black text and with left-aligned text for all
 * columns except <tt>firstColumn</tt> and <tt>secondColumm</tt>,
 * which are right aligned.
 *
 * <p> Used to sort and style the table contents. </p>
 */
public final class RightAlignedColumnsRenderer extends DefaultTableCellRenderer
{

    /**
     * The first right-aligned column.
     */
    private int firstColumn;

    /**
     * The other right-aligned column.
     */
    private int secondColumn;

    /**
     * The only initializer.
     *
     * @param firstColumn the index of the first column (or the
     * only column) that will be right aligned.
     * @param secondColumn the index of the other column to right align
     * of -1 if none.
     */
    public RightAlignedColumnsRenderer(int firstColumn, int secondColumn)
    {
        // The column indexes are compared with the view column passed to the renderer, so
        // reordering columns moves the alignment with the position.
        this.firstColumn = firstColumn;
        // Pass -1 to right-align only firstColumn; no table column has index -1.
        this.secondColumn = secondColumn;
    }

    /**
     * Sets the colors and alignment of each cell
     * depending upon its column.
     *
     * @return the new format component for this cell.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table,
          Object value, boolean isSelected,
          boolean focus, int row, int column)
    {
        // The super call sets the text from the value before the colors and alignment are forced
        // below.
        DefaultTableCellRenderer comp = (DefaultTableCellRenderer) super
            .getTableCellRendererComponent(table,
            value, isSelected, focus, row, column);

        // This is reset on every call because the component is reused. It also replaces the
        // selection colors, so selected rows are not shaded.
        comp.setBackground(Color.white);
        comp.setForeground(Color.black);

        // Only firstColumn and secondColumn are right-aligned; every other column is left-aligned.
        comp.setHorizontalAlignment(column != firstColumn
            && column != secondColumn ?
            SwingConstants.LEFT : SwingConstants.RIGHT);

        return comp;
    }
}
