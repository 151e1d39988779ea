/*
 * Renders cells in table-header style: the value's string form, left-aligned, with the header
 * border and font from UIManager.
 */
package com.drarara.ui.components.common.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public final class HeaderTextRenderer extends DefaultTableCellRenderer {
  @Override
  public final Component getTableCellRendererComponent(JTable inTable, Object inValue,
      boolean inSelected, boolean inFocus, int inRow, int inColumn) {
    // Skips super, so selection and focus never change the look.
    setText(inValue.toString());
    setHorizontalAlignment(SwingConstants.LEFT);
    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    setFont(UIManager.getFont("TableHeader.font"));
    return this;
  }
}
