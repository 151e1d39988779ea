package com.drarara.ui.reports.other.renderers;

import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells in the table with a white background
 * with black text and with left-aligned text.
 *
 * Cells that hold instances of {@link CellValue}
 * are said to be Total cells and are special cased to
 * have a gray background and right-aligned text.
 *
 * <p>Cells in the columns given to the constructor keep
 * the formatting of the parent renderer unless they
 * hold instances of CellValue.</p>
 *
 * <p> Used to sort and style the table contents. </p>
 */
public final class BuildingTotalsRenderer extends ColumnAlignmentRenderer
{

    /**
     * The column that shows the total value.
     */
    private int totalColumn = -1;

    /**
     * Not used by this renderer.
     */
    private int highlightColumn;

    /**
     * The only initializer.
     *
     * @param columns the columns passed to the parent renderer.
     * @param totalColumn the column in a table that is
     * expected to have Cells of instance {@link CellValue}.
     * @param highlightColumn ignored.
     */
    public BuildingTotalsRenderer(
        int[] columns, int totalColumn, int highlightColumn)
    {
        // The columns array is kept by the parent and read back through getColumns. The
        // highlightColumn argument is not stored.
        super(columns);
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
        // The parent formats the cell first; the code below overrides that format only where it
        // applies.
        DefaultTableCellRenderer comp = (DefaultTableCellRenderer) super
            .getTableCellRendererComponent(table,
            value, isSelected, focus, row, column);

        // Non-total cells of the parent's columns keep the parent's format
        int[] c = getColumns();
        // A cell in one of the parent's columns returns here with the parent's format, unless it
        // holds a CellValue, which falls through to the total styling.
        for (int i = 0; i < c.length; i ++)
        {
            if (c[i] == column && !(value instanceof CellValue)) {
                return comp;
            }
        }

        // Colors and alignment are reset on every call because the component is reused. This also
        // replaces the selection colors.
        comp.setBackground(Color.white);
        comp.setForeground(Color.black);

        comp.setHorizontalAlignment(SwingConstants.LEFT);

        if (!(value instanceof CellValue)) { return comp; }

        comp.setBackground(Color.lightGray);
        comp.setForeground(Color.black);

        comp.setHorizontalAlignment(SwingConstants.RIGHT);

        // With totalColumn 7, as RentRollGroupedByBuildingReport passes, column 7 shows the total,
        // column 6 shows "Total:", and the other cells in a total row are blank.
        comp.setText(column == totalColumn ? ((CellValue) value).getValue() :
            column == totalColumn - 1? "Total:" : "");

        return comp;
    }
}
