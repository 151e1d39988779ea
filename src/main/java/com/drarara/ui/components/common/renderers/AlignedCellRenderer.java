/*
 * Renders table cells right or left aligned by column: with no column given, every cell is right
 * aligned; with a column given, only that column is right aligned and all the others are left
 * aligned.
 */
package com.drarara.ui.components.common.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class AlignedCellRenderer extends DefaultTableCellRenderer {

    /**
     * A value of -1 means no column was chosen.
     */
    private int alignment = -1;

    public AlignedCellRenderer() {
        super();
    }

    public AlignedCellRenderer(final int inAlignment) {
        super();
        this.alignment = inAlignment;
    }

    public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
        // DefaultTableCellRenderer hands back the same component for every cell, so the alignment
        // is set again on each call.
        Component cell = super.getTableCellRendererComponent( table, obj, isSelected, hasFocus, row, column);
        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) cell;
        // For example, with alignment 2, column 2 is right aligned and columns 0, 1 and 3 are left
        // aligned.
        if (alignment != -1 && alignment != column) {
            renderer.setHorizontalAlignment(SwingConstants.LEFT);
        } else {
            renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        return cell;
    }
}
