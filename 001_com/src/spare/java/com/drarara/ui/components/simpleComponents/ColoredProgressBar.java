/*
 * Draws a progress bar whose filled part, in the theme colour, is a percentage of its width kept
 * in this class's own field rather than in the bar's model.
 */
package com.drarara.ui.components.simpleComponents;

import com.drarara.utils.gui.GuiColors;

import java.awt.Graphics;

import javax.swing.JProgressBar;

public class ColoredProgressBar extends JProgressBar {
    private int value = 0;

    public void setValue(int value) {
        this.value = value;
        Graphics g = getGraphics();
        if (g != null) {
            paint(g);
            g.dispose();
        }
        repaint();
    }

    private int getFilledWidth() {
        // Percent to pixels: a width of 200 and a value of 40 give 8000/100 = 80.
        return (getWidth()*value)/100;
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (value == 0) return;
        int fw = getFilledWidth();
        g.setColor(GuiColors.THEME_COLOR);
        g.fillRect(1,1, fw - 1,getHeight()-2);
        if (value == 100) {
            g.fillRect(1,1, getWidth() - 1, getHeight()-2);
        }
    }
}
