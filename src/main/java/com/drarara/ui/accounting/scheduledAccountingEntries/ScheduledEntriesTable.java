package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Check;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Lists scheduled entries with start date, description, category and an amount colored by the
 * category's kind.
 */
public class ScheduledEntriesTable extends TabbedDataComponent
{
   public static final int COLUMN_DATE        = 0;
   public static final int COLUMN_DESCRIPTION = 1;
   public static final int COLUMN_CATEGORY    = 2;
   public static final int COLUMN_AMOUNT      = 3;

   private Check[] entries;

   private DefaultTableCellRenderer categoryRenderer = null;

   public ScheduledEntriesTable(TabbedTableComponent panel) {
      super(panel);
   }

   public Object[][] loadData() {
      try {
         // Returns null, not an empty array, when loading fails or finds no entries. onDataLoaded
         // runs only when there is at least one entry.
         entries = ScheduledAccountEntry.loadAll();
      } catch (AccessException ex) {
         DebugLog.logException(ex);
         MessageDialogs.showDatabaseError(
            "Error loading entries information from the database");
         return null;
      }

      if (entries == null) {
         return null;
      }

      if (entries.length <= 0) {
         return null;
      }

      // Hook called once the entries are loaded
      onDataLoaded();

      // Rows stay aligned with the entries array, because getEntry, getSelectedEntry and the
      // renderer index entries by row. If a category lookup fails partway, no rows are returned.
      String[][] data = new String[entries.length][];
      try {
         for (int i=0; i<entries.length; i++) {
            Check entry = entries[i];
            data[i] = new String[] {
               DateUtils.formatDate(entry.getIssueDate()),
               entry.getDescription(),
               getCategoryName(findCategory(entry)),
               formatAmount(entry)
            };
         }
      } catch (AccessException ex) {
         DebugLog.logException(ex);
         MessageDialogs.showDatabaseLoadError();
         return null;
      }

      return data;
   }

   /**
    * Builds the renderer only once. It is registered for Object.class, so it renders every column.
    */
   public void onLoaded() {
      if (categoryRenderer != null) {
         return;
      }

      // the custom renderer colors the amount column red
      // when the entry's category is an expense and green
      // when it is an income
      categoryRenderer = new DefaultTableCellRenderer()
      {
         Color positiveColor = new Color(59,133,39); // dark green

         public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
         {
            DefaultTableCellRenderer cell = (DefaultTableCellRenderer) super.getTableCellRendererComponent(
               table,
               value,
               isSelected,
               hasFocus,
               row,
               column
            );

            // 3 is COLUMN_AMOUNT, compared against the view column index.
            if (column != 3) {
               // Render the date, description and category columns
               cell.setHorizontalAlignment(SwingConstants.LEFT);

               if (getTable().isRowSelected(row)) {
                  // The cell / row is currently selected in the table, render
                  // them as selected instead and use a different color
                  cell.setForeground(Color.white);
                  cell.setBackground(GuiColors.SELECTED_BACKGROUND);
               } else {
                  // Render an unselected cell

                  cell.setForeground(Color.black);
                  cell.setBackground(Color.white);
               }// END if row is selected

               return cell;
            }//end if (column!=3)

            // Render the amount column now
            cell.setHorizontalAlignment(SwingConstants.RIGHT);
            if (getTable().isRowSelected(row)) {
               // The cell is currently selected in the table, render
               // it as selected instead
               cell.setForeground(Color.white);
               cell.setBackground(GuiColors.SELECTED_BACKGROUND);
               return cell;
            }//end if (....isRowSelected(row))

            // Every paint of an unselected amount cell looks the category up in the database
            // again. The text is formatted from the entry, not taken from the model value.
            try {
               // Render unselected cells
               Category category = findCategory(entries[row]);
               cell.setText(formatAmount(entries[row]));

               if (category != null && category.isExpense()) {
                  cell.setForeground(Color.RED);
               } else if (category != null && category.isIncome()) {
                  cell.setForeground(positiveColor);
               }//end if category is income

            } catch (AccessException ex) {
               DebugLog.logException(ex);
            }//end if

            return cell;
         }//end getTableCellRendererComponent(....)
      };//end new DefaultTableCellRenderer()

      getTable().setDefaultRenderer(Object.class, categoryRenderer);
   }//end onLoaded()

   /**
    * An empty paid amount shows as blank and is never passed to MoneyUtils.format.
    */
   private String formatAmount(Transaction entry) {
      if (StringUtils.isEmpty(entry.getPaidAmountText())) {
         return "";
      } else {
         return MoneyUtils.format(entry.getPaidAmountText());
      }//end if
   }//end formatAmount(Transaction)

   private String getCategoryName(Category category) {
      if (category != null) {
         return category.getName();
      }

      return "";
   }//end getCategoryName(Category)

   public Check getSelectedEntry() {
      // Needs a selected row (index 0 or more); onView checks this first.
      return entries[getSelectedRow()];
   }//end getSelectedEntry()

   public Check getEntry(int row) {
      return entries[row];
   }


   public Object[] getColumnNames() {
      return new String[] {
         "Start Date",
         "Description",
         "Category",
         "Amount"
      };
   }


   // ****************************************************
   //                 DATABASE ACCESS
   // ****************************************************

   private Category findCategory(Transaction entry) throws AccessException {
      // An entry with row id -1 has no category; the null shows as an empty category name.
      if (entry.getRowId()==-1) {
         return null;
      }
      return CategoryDao.findCategory(entry.getCheckNumber());
   }//end findCategory(Transaction)


   // ****************************************************
   //                     MISC
   // ****************************************************

   public void onDataLoaded() {
      // Nothing to do here
   }//end onDataLoaded()

   public void afterLoad() {
      // Indexes follow the order of getColumnNames.
      setColumnWidth(COLUMN_DATE,30);
      setColumnWidth(COLUMN_DESCRIPTION,200);
      setColumnWidth(COLUMN_CATEGORY,75);
      setColumnWidth(COLUMN_AMOUNT,75);
   }//end afterLoad()

}//end ScheduledEntriesTable
