/*
 * Table cell renderer that right-aligns cells in a chosen set of columns and left-aligns the rest;
 * a constructor or setColumn fixes the set.
 */
package com.drarara.ui.components.common.renderers;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColumnAlignmentRenderer extends DefaultTableCellRenderer {
  /**
   * Null means no column is right-aligned; the no-arg constructor keeps it null.
   */
  private int[] columns = null;

  public ColumnAlignmentRenderer() {
  }

  public ColumnAlignmentRenderer(int aColumn) {
    columns = new int[] { aColumn };
  }

  public ColumnAlignmentRenderer(int[] aColumns) {
    // The array is stored as passed, so later changes by the caller alter rendering.
    columns = aColumns;
  }

  public final int[] getColumns() {
    return columns;
  }

  public final void setColumn(int column) {
    columns = new int[] { column };
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    DefaultTableCellRenderer label = (DefaultTableCellRenderer) super
        .getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    if (this.columns == null) {
      label.setHorizontalAlignment(JLabel.LEFT);
      return label;
    }
    // -1 right-aligns every column
    for (int i = 0; i < this.columns.length; i++) {
      int column1 = this.columns[i];
      if (column1 == -1 || column1 == column) {
        label.setHorizontalAlignment(JLabel.RIGHT);
        return label;
      }
    }
    // Alignment is set on every call because one label serves every cell; a right alignment left
    // from an earlier cell would otherwise stay.
    label.setHorizontalAlignment(JLabel.LEFT);
    return label;
  }
}
