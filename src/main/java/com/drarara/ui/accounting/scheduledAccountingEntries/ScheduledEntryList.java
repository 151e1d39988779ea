/*
 * Supplies the rows, model, renderer and column layout for the scheduled-entries table. getRowData
 * loads every scheduled Check and turns each one into a start date, description, category name,
 * formatted amount and the Check itself. createTableModel wraps those rows in a sortable model
 * with a comparator per column. configureTable installs one renderer for String and Date columns.
 * Categories come from the database through CategoryDao, both while rows are loaded and again each
 * time an unselected amount cell is painted. Loading errors are logged, shown to the user and
 * reported as null rows.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Check;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table source for scheduled entries. Hidden column 4 holds each Check so rows map
 * back to their entries.
 */
public final class ScheduledEntryList extends TabbedTableSource {
   public static final int START_DATE_COLUMN = 0;
   public static final int DESCRIPTION_COLUMN = 1;
   public static final int CATEGORY_COLUMN = 2;
   public static final int AMOUNT_COLUMN = 3;
   public static final int ENTRY_COLUMN = 4;
   /**
    * The order of these names must match the order of values in each row built by getRowData.
    */
   private static final String[] COLUMN_NAMES = new String[]{"Start Date", "Description", "Category", "Amount", "Scheduled Account Entry"};
   /**
    * Created once by the first configureTable call and reused after that.
    */
   private DefaultTableCellRenderer cellRenderer = null;

   public ScheduledEntryList(TabbedTablePanel tablePanel) {
      super(tablePanel, "2612051243am");
   }

   @Override
   public final Object[][] getRowData() {
      Object unused = null;
      Check[] entries;

      try {
         entries = ScheduledAccountEntry.loadAll();
      } catch (AccessException ex) {
         AccessException reported = ex;
         AppLogger.logException(ex);
         MessageBox.showDatabaseError("Error loading entries information from the database");
         return null;
      }

      // A null or empty result gives null rather than an empty array, the same value the error
      // paths return.
      if (entries == null) {
         return null;
      } else if (entries.length <= 0) {
         return null;
      } else {
         Object[][] rows = new Object[entries.length][];

         try {
            for(int index = 0; index < entries.length; ++index) {
               Check entry = entries[index];
               // Each row costs one category lookup in the database, except rows whose Check id is
               // -1.
               rows[index] = new Object[]{entry.getIssueDate(), entry.getDescription(), getCategoryName(lookupCategory(entry)), formatAmount(entry), entry};
            }
         } catch (AccessException ex) {
            AccessException reported = ex;
            AppLogger.logException(ex);
            MessageBox.showDatabaseLoadError();
            return null;
         }

         return rows;
      }
   }

   @Override
   public final SortableTableModel createTableModel(Object[][] rows, Object[] columnNames) {
      return new SortableTableModel(new DataTableModel(rows, columnNames)) {
         public final Class getColumnClass(int column) {
            // Only the start date column is typed as Date; the amount column and the hidden Check
            // column report String.
            return column == 0 ? Date.class : String.class;
         }

         protected final ComparatorContext getColumnComparatorContext(int column) {
            if (column == 0) {
               return ScheduledEntryList.DATE_COMPARATOR_CONTEXT;
            }

            // Columns 1 and 2 compare as strings and column 3 by amount; column 4 and any other
            // column get null.
            return column != 1 && column != 2 ? (column == 3 ? ScheduledEntryList.AMOUNT_COMPARATOR : null) : ScheduledEntryList.STRING_COMPARATOR_CONTEXT;
         }
      };
   }

   @Override
   public final void configureTable() {
      // Later calls leave the installed renderer in place.
      if (this.cellRenderer == null) {
         this.cellRenderer = new DefaultTableCellRenderer() {
            Color greenColor = new Color(59, 133, 39);

            @Override
            public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
               DefaultTableCellRenderer cell = (DefaultTableCellRenderer)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
               if (column != 3) {
                  cell.setHorizontalAlignment(2);
                  // Selection is read from the list's own table rather than from the isSelected
                  // argument.
                  if (ScheduledEntryList.this.getTable().isRowSelected(row)) {
                     cell.setForeground(Color.white);
                     cell.setBackground(GuiColors.SELECTION_BACKGROUND);
                  } else {
                     // Colours are reset because the same component renders every cell.
                     cell.setForeground(Color.black);
                     cell.setBackground(Color.white);
                  }

                  if (column == 0) {
                     cell.setText(DateUtils.formatDate((Date)value));
                  }

                  return cell;
               } else {
                  cell.setHorizontalAlignment(4);
                  if (ScheduledEntryList.this.getTable().isRowSelected(row)) {
                     cell.setForeground(Color.white);
                     cell.setBackground(GuiColors.SELECTION_BACKGROUND);
                     return cell;
                  } else {
                     try {
                        // Each paint of an unselected amount cell re-reads the Check from hidden
                        // column 4 and queries its category again.
                        Check entry = ScheduledEntryList.this.getEntryAt(row);
                        Category category = lookupCategory(entry);
                        cell.setText(formatAmount(entry));
                        // Expense shows red and income green; a missing category or any other kind
                        // gets no colour here.
                        if (category != null && category.isExpense()) {
                           cell.setForeground(Color.RED);
                        } else if (category != null && category.isIncome()) {
                           cell.setForeground(this.greenColor);
                        }
                     } catch (AccessException ex) {
                        AccessException reported = ex;
                        // A failed lookup is only logged, and the cell keeps the text the
                        // superclass gave it.
                        AppLogger.logException(ex);
                     }

                     return cell;
                  }
               }
            }
         };
         this.getTable().setDefaultRenderer(String.class, this.cellRenderer);
         this.getTable().setDefaultRenderer(Date.class, this.cellRenderer);
      }
   }

   private static String formatAmount(Transaction entry) {
      String amount = entry.getAmountCurrencyText();
      // Blank amount text shows as empty; anything else goes through MoneyUtils.formatCurrency.
      if (StringUtils.isBlank(amount)) {
         amount = "";
      } else {
         amount = MoneyUtils.formatCurrency(entry.getAmountCurrencyText());
      }

      return amount;
   }

   private static String getCategoryName(Category category) {
      return category != null ? category.getName() : "";
   }

   public final Check getSelectedEntry() {
      // A row must be selected; getSelectedRow returns -1 when none is.
      return (Check)this.getTable().getModel().getValueAt(this.getTable().getSelectedRow(), 4);
   }

   public final Check getEntryAt(int row) {
      return (Check)this.getTable().getModel().getValueAt(row, 4);
   }

   @Override
   public final Object[] getColumnNames() {
      return COLUMN_NAMES;
   }

   private static Category lookupCategory(Transaction entry) throws AccessException {
      // Entries with id -1 get no category; for the others, the category id is read from
      // getDaysValue.
      return entry.getId() != -1 ? CategoryDao.findCategory(entry.getDaysValue()) : null;
   }

   private static void noOp() {
   }

   @Override
   public final void setColumnWidths() {
      this.setColumnWidth(0, 30);
      this.setColumnWidth(1, 200);
      this.setColumnWidth(2, 75);
      this.setColumnWidth(3, 75);
      // Column 4 holds the Check, which is kept in the model but never shown.
      this.hideColumn(4);
   }
}
