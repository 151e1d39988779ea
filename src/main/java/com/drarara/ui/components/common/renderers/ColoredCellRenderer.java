/*
 * Renders a table cell as a solid block of the color set through setColor.
 */
package com.drarara.ui.components.common.renderers;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

import com.drarara.utils.gui.GuiColors;

/**
 * Fills a table cell with a single color.
 */
public class ColoredCellRenderer extends DefaultTableCellRenderer {

    public static final int DEFAULT_BORDER_WIDTH = 8;
    private Color color;
    private Color background = Color.white;

    /**
     * Because paint does not call the superclass, no text or border is drawn and the fill covers
     * the whole cell from 0,0 to its current width and height.
     */
    public void paint(Graphics g) {
        g.setColor(color);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

    /**
     * Keeps the color in this class's own field and does not pass it on to the component.
     */
    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getColor() {
        return color;
    }

    public void resetBackground() {
        this.background = GuiColors.DEFAULT_BACKGROUND;
    }

    public void setColor(Color inColor) {
        this.color = inColor;
    }
}
