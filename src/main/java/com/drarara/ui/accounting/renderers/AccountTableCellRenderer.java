/*
 * Paints every cell of the account table. Summary cells whose value is a CellValue are drawn grey
 * and right-aligned with their own text. Ordinary rows take a background from three row-state
 * checks on other model columns, evaluated through AccountEntry helpers. Column 0 becomes a colour
 * swatch chosen from the colour rules. Columns 1 and 2 are formatted as dates. Columns 5 and up
 * may get replacement text and a red or green foreground from the row's Transaction type.
 */
package com.drarara.ui.accounting.renderers;

import com.drarara.data.accountdata.AccountEntry;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.renderers.ColorFillRenderer;
import com.drarara.utils.AccountColors;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the account table. Other values of the row are read from the model by fixed index: 1 due
 * date, 2 date, 5 reference, 6 description, 8 the Transaction. setTable must be called before
 * rendering.
 */
public final class AccountTableCellRenderer extends DefaultTableCellRenderer {
   public static final int COLUMN_0 = 0;
   public static final int COLUMN_1 = 1;
   public static final int COLUMN_2 = 2;
   public static final int COLUMN_3 = 3;
   public static final int COLUMN_4 = 4;
   public static final int COLUMN_5 = 5;
   public static final int COLUMN_6 = 6;
   public static final int COLUMN_7 = 7;
   public static final int COLUMN_8 = 8;
   /**
    * Foreground for rows whose Transaction type is 1; type 0 uses plain red.
    */
   private Color greenColor = new Color(59, 133, 39);
   private AccountStyle[] colorRules;
   private JTable table;

   public final void setTable(JTable table) {
      this.table = table;
   }

   public final void setColorRules(AccountStyle[] colorRules) {
      this.colorRules = colorRules;
   }

   private Date getDate(int row) {
      return (Date)this.table.getModel().getValueAt(row, 2);
   }

   private Date getDueDate(int row) {
      return (Date)this.table.getModel().getValueAt(row, 1);
   }

   private String getDescription(int row) {
      return (String)this.table.getModel().getValueAt(row, 6);
   }

   private String getReference(int row) {
      return (String)this.table.getModel().getValueAt(row, 5);
   }

   private boolean isFuture(int row) {
      return AccountEntry.isDateEmpty(this.getDate(row));
   }

   private boolean isDuplicate(int row) {
      return AccountEntry.isPaidPositive(this.getDate(row), this.getDescription(row), this.getReference(row));
   }

   private boolean isOverdue(int row) {
      return AccountEntry.isOverdue(this.getDate(row), this.getDueDate(row));
   }

   private String getLabel(int row) {
      return AccountEntry.getDifferenceText(this.getDescription(row), this.getReference(row));
   }

   @Override
   public final Component getTableCellRendererComponent(JTable sourceTable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      DefaultTableCellRenderer cell;
      (cell = (DefaultTableCellRenderer)super.getTableCellRendererComponent(sourceTable, value, isSelected, hasFocus, row, column)).setForeground(Color.black);
      cell.setBackground(Color.white);
      if (value instanceof CellValue) {
         CellValue cellValue = (CellValue)value;
         cell.setBackground(Color.lightGray);
         cell.setForeground(Color.black);
         // 4 is SwingConstants.RIGHT and 2 is SwingConstants.LEFT.
         cell.setHorizontalAlignment(4);
         cell.setText(cellValue.getValue());
         return cell;
      } else {
         // The checks run in this order and each match overwrites the last, so a duplicate row
         // shows the duplicate colour even when it is also overdue or future.
         if (this.isFuture(row)) {
            cell.setBackground(GuiColors.FUTURE_ROW_BACKGROUND);
         }

         if (this.isOverdue(row)) {
            cell.setBackground(GuiColors.OVERDUE_ROW_BACKGROUND);
         }

         if (this.isDuplicate(row)) {
            cell.setBackground(GuiColors.DUPLICATE_ROW_BACKGROUND);
         }

         if (column == 0) {
            // Column 0 returns a new swatch component instead of the shared cell, so neither the
            // row-state backgrounds nor the selection colours apply to it.
            return this.createColorCell(row);
         } else if (column != 2 && column != 1) {
            if (column < 5) {
               cell.setHorizontalAlignment(2);
               // Selection is read from the table given to setTable, not from the isSelected
               // argument, and it overrides any row-state background.
               if (this.table.isRowSelected(row)) {
                  cell.setForeground(Color.white);
                  cell.setBackground(GuiColors.SELECTION_BACKGROUND);
               }

               return cell;
            } else {
               cell.setHorizontalAlignment(4);
               if (this.table.isRowSelected(row)) {
                  cell.setForeground(Color.white);
                  cell.setBackground(GuiColors.SELECTION_BACKGROUND);
                  // Selected rows return here, so the replacement text and the Transaction
                  // colouring below apply only to unselected rows.
                  return cell;
               } else {
                  if (column == 6) {
                     cell.setText(this.getDescription(row));
                  } else if (column == 5) {
                     cell.setText(this.getReference(row));
                  } else if (column == 7) {
                     cell.setText(this.getLabel(row));
                  }

                  Transaction entry;
                  // Column 8 must hold a Transaction. Type 0 paints red, type 1 paints green, and
                  // any other type keeps black.
                  if ((entry = (Transaction)this.table.getModel().getValueAt(row, 8)).getTransactionType() == 0) {
                     cell.setForeground(Color.RED);
                  }

                  if (entry.getTransactionType() == 1) {
                     cell.setForeground(this.greenColor);
                  }

                  return cell;
               }
            }
         } else {
            // Columns 1 and 2 must hold Date values, which are formatted through DateUtils.
            cell.setText(DateUtils.formatDate((Date)value));
            if (this.table.isRowSelected(row)) {
               cell.setForeground(Color.white);
               cell.setBackground(GuiColors.SELECTION_BACKGROUND);
            }

            return cell;
         }
      }
   }

   // colour of the first column follows the day difference between the two dates of the row
   private Component createColorCell(int row) {
      ColorFillRenderer colorCell = new ColorFillRenderer();
      Date dueDate = this.getDueDate(row);
      Date date = this.getDate(row);
      // computeDays receives date before dueDate, while getDaysText below receives them in the
      // opposite order.
      int dayDifference = AccountEntry.computeDays(true, date, dueDate);
      // NSF wins first, then a days text of "0", then the sign of dayDifference. When none of
      // these matches, no colour is set on the swatch.
      if ("NSF".equals(this.getLabel(row))) {
         colorCell.setColor(AccountColors.getNsfColor(this.colorRules));
      } else if ("0".equals(AccountEntry.getDaysText(true, dueDate, date))) {
         colorCell.setColor(AccountColors.getZeroColor(this.colorRules));
      } else if (dayDifference > 0) {
         colorCell.setColor(AccountColors.getPositiveColor(this.colorRules, dayDifference));
      } else if (dayDifference < 0) {
         colorCell.setColor(AccountColors.getNegativeColor(this.colorRules, dayDifference));
      }

      this.table.isRowSelected(row);
      return colorCell;
   }
}
