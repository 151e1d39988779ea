package com.drarara.ui.components.simpleComponents;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders a List item using the text supplied by getDisplayText().
 * Selected items are shown in blue background while all others
 * in white background.
 */
public abstract class ListItemRenderer extends JLabel implements ListCellRenderer {
    public static final String SEPARATOR = " ";

    public ListItemRenderer() {
        // JLabel is transparent by default; without this the selection background would not be
        // painted.
        setOpaque(true);
    }

    /**
     * Override this method to get the appropriate text string
     * for the supplied object.
     */
    public abstract String getDisplayText(Object object);

    /**
     * One label is reused for every cell, so each call must set text and both colours again.
     */
    public Component getListCellRendererComponent(JList list, Object value,
         int index, boolean isSelected, boolean cellHasFocus) {
        setText(getDisplayText(value));
        setBackground(isSelected ? Color.blue : Color.white);
        setForeground(isSelected ? Color.white : Color.black);
        return this;
    }
}
