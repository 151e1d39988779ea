/*
 * Table cell renderer that shows a delete icon in cells whose value's string form is "delete" and
 * an empty label in all others.
 */
package com.drarara.ui.components.common.renderers;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.drarara.utils.IconCache;

public final class DeleteIconRenderer implements TableCellRenderer {
  /**
   * Both labels are static, shared across instances and cells.
   */
  private final static JLabel deleteIcon = new JLabel(
      IconCache.getIcon("icons/deleteItemFromDatabase.gif"));

  private final static JLabel blankLabel = new JLabel();

  public final Component getTableCellRendererComponent(JTable inTable, Object inValue,
      boolean inSelected, boolean inFocus, int inRow, int inColumn) {
    if ("delete".equals(inValue.toString())) {
      return deleteIcon;
    }
    return blankLabel;
  }
}
