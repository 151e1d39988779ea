/*
 * Renders cash-flow table cells and tells plain rows from summary rows by whether the cell value
 * is an AmountCell. Plain rows get a white background. In a plain row the amount column is
 * right-aligned and coloured by sign, and every other column is left-aligned. Summary rows get a
 * grey background, the AmountCell's text in the amount column, a "Total:" label in the column just
 * before it and blank text elsewhere. The amount column index defaults to 2 and can be set through
 * the constructor.
 */
package com.drarara.ui.reports.cashflow.renderers;

import com.drarara.sql.reports.tablemodels.AmountCell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class CashflowCellRenderer extends DefaultTableCellRenderer {
  /**
   * Foreground for amounts whose text does not start with a minus sign; amounts that start with
   * one use Color.RED.
   */
  public final Color positiveColor = new Color(59, 133, 39);
  private int amountColumn = 2;

    public CashflowCellRenderer() {
    }

    public CashflowCellRenderer(int amountColumn) {
        this.amountColumn = amountColumn;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The superclass hands back this same renderer for every cell, so each branch below sets
    // background, foreground and alignment again. Otherwise the previous cell's setting would
    // carry over.
    DefaultTableCellRenderer defaultTableCellRenderer = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    if (!(value instanceof AmountCell)) {
      defaultTableCellRenderer.setBackground(Color.white);
      defaultTableCellRenderer.setForeground(Color.black);
        if (column == amountColumn) {
          // The superclass has already set the text from the value, so only colour and alignment
          // change here. For example, "-40.00" turns red and "40.00" takes positiveColor.
          defaultTableCellRenderer.setForeground(value.toString().startsWith("-") ? Color.RED : positiveColor);
          defaultTableCellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        } else {
          defaultTableCellRenderer.setHorizontalAlignment(SwingConstants.LEFT);
          defaultTableCellRenderer.setText(value.toString());
        }
      return defaultTableCellRenderer;
    }
    // Summary rows: grey background, the amount in the amount column and a label just before it
    defaultTableCellRenderer.setBackground(Color.lightGray);
    defaultTableCellRenderer.setForeground(Color.black);
    defaultTableCellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

    if (column == amountColumn) {
      String sValue = ((AmountCell) value).getAmountText();
      defaultTableCellRenderer.setText(sValue);
      defaultTableCellRenderer.setForeground(sValue.startsWith("-") ? Color.RED : positiveColor);
    } else
      if (column == amountColumn - 1) {
        defaultTableCellRenderer.setText("Total:");
      } else {
        defaultTableCellRenderer.setText("");
    }
    return defaultTableCellRenderer;
  }
}
