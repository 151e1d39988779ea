package com.drarara.ui.components.common.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders cells left aligned with the look and feel's table header border
 * and font, so they appear like table headers.
 */
public class HeaderCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(final JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column) {
        // Every property is set on each call because this single component is reused for all
        // cells; a null value throws.
        setText(value.toString());
        setHorizontalAlignment(LEFT);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setFont(UIManager.getFont("TableHeader.font"));

        return this;
    }
}
