/*
 * Renders a table cell as one of two shared labels: the delete icon when the value's text equals
 * "delete", otherwise an empty label.
 */
package com.drarara.ui.components.common.renderers;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.drarara.utils.ImageLoader;

/**
 * The DeleteIconRenderer shows the delete icon in table cells whose value
 * is "delete" and an empty label otherwise.
 */
public class DeleteIconRenderer implements TableCellRenderer {

    /**
     * Both labels are static, so every instance and every cell reuse the same two components, and
     * the icon is loaded once when the class is initialized.
     */
    private final static JLabel deleteIcon = new JLabel(ImageLoader.loadIcon("icons/deleteItemFromDatabase.jpg"));
    private final static JLabel blankLabel = new JLabel();

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
        // The value's toString is called, so a null value throws NullPointerException, and the
        // match is exact and case sensitive, so "Delete" gets the blank label.
        if ("delete".equals(value.toString())) {
            return deleteIcon;
        } else {
            return blankLabel;
        }

    }
}
