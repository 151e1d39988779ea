package com.drarara.ui.accounting.renderers;

import com.drarara.data.accountdata.Tag;
import com.drarara.data.accountdata.Transaction;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.components.common.renderers.ColoredCellRenderer;
import com.drarara.utils.AccountColors;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Renders the cells of an Entry Table, coloring the
 * background of each row depending on the state of its
 * entry (paid, overdue, with balance) and drawing a
 * balance icon in the first column.
 */

public class EntryTableCellRenderer extends DefaultTableCellRenderer
{
   /**
    * Column indexes in model order. Columns below COLUMN_DEBIT (icon through memo) are treated as
    * left-aligned text; debit, credit and balance are right-aligned amounts.
    */
   public static final int COLUMN_ICON = 0;
   public static final int COLUMN_DATE = 1;
   public static final int COLUMN_REFERENCE = 2;
   public static final int COLUMN_PAYEE = 3;
   public static final int COLUMN_MEMO = 4;
   public static final int COLUMN_DEBIT = 5;
   public static final int COLUMN_CREDIT = 6;
   public static final int COLUMN_BALANCE = 7;

   /** The special shade of green color used to displayed positive ballances or positive entries (like Deposits). */
   private Color positiveColor = new Color(59,133,39);

   /** The entries being rendered in this table. */
   private Transaction[] entries;

   /** Alternative way to hold all entries, if you have a list of entries */
   private Vector entryList;

   /** A copy of the balance threshold colors. */
   private Tag[] balances;

   /** The table being rendered. */
   private JTable table;
   
   /** Give the renderer the table being rendered. */
   public void setTable(JTable table) {
      this.table = table;   
   }

   /** Give the renderer a copy of the balance thresholds. */
   public void setBalances(Tag[] balances) {
      this.balances = balances;
   }

   /** Give the renderer a list of all entries.
    * @see #setEntryList(Vector)
    */
   public void setEntries(Transaction[] entries) {
      this.entries = entries;
   }

   /** Give the renderer a list of all entries */
   public void setEntryList(Vector entryList) {
      this.entryList = entryList;
   }

   /** Retrieve an entry from one of the data sources. */
   private Transaction getEntry(int row) {
      // When both sources are set, the array wins over entryList. One of them must be set before
      // the first paint, and each must have an entry for every row index the table paints.
      if (entries != null) {
         return entries[row];
      } else {
         return (Transaction)entryList.elementAt(row);
      }//end else 
   }

   public Component getTableCellRendererComponent(JTable table,
                                                  Object value,
                                                  boolean is_selected,
                                                  boolean has_focus,
                                                  int row,
                                                  int column)
   {

      // The superclass returns this same component for every cell, so colors are reset to black on
      // white here to keep one cell's styling from carrying over to the next.
      DefaultTableCellRenderer cell = (DefaultTableCellRenderer)super.getTableCellRendererComponent(
                                                                               table,
                                                                               value,
                                                                               is_selected,
                                                                               has_focus,
                                                                               row,
                                                                               column);
      cell.setForeground(Color.black);
      cell.setBackground(Color.white);

      // CellValue cells return before any getEntry call, so their rows need no matching entry.
      if (value instanceof CellValue) {
         cell.setBackground(Color.lightGray);
         cell.setForeground(Color.black);
         cell.setHorizontalAlignment(RIGHT);
         cell.setText(((CellValue)value).getValue());
         return cell;
      }//end if (value instanceof CellValue)

      // Compute cell background clolor
      if (getEntry(row).isDatePaid()) {
         cell.setBackground(GuiColors.PAID_BACKGROUND);
      }//end if (....isDatePaid())
      if (getEntry(row).isOverdue()) {
         cell.setBackground(GuiColors.OVERDUE_BACKGROUND);
      }//end if (....isOverdue())
      if (getEntry(row).hasBalance()) {
         cell.setBackground(GuiColors.BALANCE_BACKGROUND);
      }//end if (....hasBalance())

      // Return the icon (instead of the regular text) for this cell
      if (column == COLUMN_ICON) {
         return createBalanceIcon(row);
      }//end if (column==COLUMN_ICON)

      // Compute cell foreground alignment / colors
      if (column < COLUMN_DEBIT) {
         cell.setHorizontalAlignment(LEFT);
         if (this.table.isRowSelected(row)) {
            cell.setForeground(Color.white);
            cell.setBackground(GuiColors.SELECTED_BACKGROUND);
         }//end if (table.isRowSelected(row))
         return cell;
      }//end if (column<COLUMN_DEBIT)

      cell.setHorizontalAlignment(RIGHT);
      // Selected amount cells return here before their text is replaced, so they show the model's
      // value as set by the superclass.
      if (this.table.isRowSelected(row)) {
         cell.setForeground(Color.white);
         cell.setBackground(GuiColors.SELECTED_BACKGROUND);
         return cell;
      }//end if (table.isRowSelected(row))

      if      (column==COLUMN_CREDIT)
          cell.setText(getEntry(row).getPaidAmountText());
      else if (column==COLUMN_DEBIT)
          cell.setText(getEntry(row).getBilledAmountText());
      else if (column==COLUMN_BALANCE)
          cell.setText(getEntry(row).getBalance());

      // Type 0 is drawn red and type 1 green; any other type stays black.
      if (getEntry(row).getTransactionType()==0)
          cell.setForeground(Color.RED);
      else if (getEntry(row).getTransactionType()==1)
         cell.setForeground(positiveColor);

      return cell;
   }

    /** Create the icon for the ICON column cell */
   private Component createBalanceIcon(int row) {
      // A new renderer is built for every paint of this cell. NSF wins over the day count. When
      // computeDays is 0 but formatDays does not give "0", no color is set.
      ColoredCellRenderer render = new ColoredCellRenderer();

      if ("NSF".equals(getEntry(row).getBalance())) {
         render.setColor(AccountColors.findNsfColor(balances));
      } else
      if ("0".equals(getEntry(row).formatDays(true))) {
         render.setColor(AccountColors.findZeroColor(balances));
      } else
      if (getEntry(row).computeDays(true) > 0) {
         render.setColor(AccountColors.lowerBoundColor(balances,getEntry(row).computeDays(true)));
      } else
      if (getEntry(row).computeDays(true) < 0) {
         render.setColor(AccountColors.upperBoundColor(balances,getEntry(row).computeDays(true)));
      }

      // Selected rows drop the renderer's background.
      if (table.isRowSelected(row)) {
         render.resetBackground();
      }//end if (table.isRowSelected(row)) {
      return render;
   }

 }
