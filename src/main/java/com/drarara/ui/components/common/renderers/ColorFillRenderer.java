/*
 * Table cell renderer that fills its whole bounds with the color from setColor instead of drawing
 * any text.
 */
package com.drarara.ui.components.common.renderers;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

public final class ColorFillRenderer extends DefaultTableCellRenderer {
  public final static int SIZE = 8;

  private Color color;

  private Color borderColor;

  @Override
  public final void paint(Graphics g) {
    g.setColor(this.color);
    g.fillRect(0, 0, getWidth(), getHeight());
  }

  private Color getColor() {
    return this.color;
  }

  public final void reset() {

  }

  /**
   * Left empty, so background changes are ignored and only setColor picks the fill.
   */
  @Override
  public final void setBackground(Color color) {
  }

  public final void setColor(Color aNewColor) {
    this.color = aNewColor;
  }
}
