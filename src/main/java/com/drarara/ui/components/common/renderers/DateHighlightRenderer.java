/*
 * Table cell renderer that shows a Date formatted by DateUtils.formatDate, left-aligned, white on
 * GuiColors.selectedBackground when selected and black on white otherwise.
 */
package com.drarara.ui.components.common.renderers;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.gui.GuiColors;

public final class DateHighlightRenderer extends DefaultTableCellRenderer {
  @Override
  public final Component getTableCellRendererComponent(JTable inTable, Object inValue,
      boolean inSelected, boolean inFocus, int inRow, int inColumn) {
    DefaultTableCellRenderer label = (DefaultTableCellRenderer) super
        .getTableCellRendererComponent(inTable, inValue, inSelected, inFocus, inRow, inColumn);
    label.setHorizontalAlignment(SwingConstants.LEFT);
    // Colors are set on every call because the one renderer component is reused for every cell;
    // skipping the else branch would leave selection colors on later rows.
    if (inSelected) {
      label.setForeground(Color.white);
      label.setBackground(GuiColors.selectedBackground);
    } else {
      label.setForeground(Color.black);
      label.setBackground(Color.white);
    }
    label.setText(DateUtils.formatDate((Date) inValue));
    return label;
  }
}
