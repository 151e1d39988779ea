/*
 * Shows accounting transactions as a sortable tab table with date, description, category name and
 * formatted amount, plus a hidden fifth column that carries each transaction object. getRowData
 * builds the rows from AccountingService, the model types the date column so the shared renderer
 * formats it, and the renderer recolours unselected amounts by whether the transaction's category
 * is an expense or income. getEntryAt and getSelectedEntry read transactions back out of the
 * hidden column, and a double-click is passed to the owning tab panel.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.resouces.AccountingService;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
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
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class SuggestedEntriesTable extends TabbedTableSource {
  public static final int DATE_COLUMN = 0;
  public static final int DESCRIPTION_COLUMN = 1;
  public static final int CATEGORY_COLUMN = 2;
  public static final int AMOUNT_COLUMN = 3;
  public static final int SUGGESTED_ENTRY_COLUMN = 4;

  private static final String[] columnNames =
    {"Date", "Description", "Category", "Amount", "Suggested Account Entry"};

  private TabbedTablePanel parentTabs;
  private DefaultTableCellRenderer cellRenderer;

  public SuggestedEntriesTable(TabbedTablePanel parentTabs) {
    super(parentTabs, "2612051242am");

    this.cellRenderer =
      new javax.swing.table.DefaultTableCellRenderer() {
        // Used for amounts whose category is income; expenses use plain red.
        Color greenColor = new java.awt.Color(59, 133, 39);

        @Override
        public final java.awt.Component getTableCellRendererComponent(
          JTable table,
          Object value,
          boolean isSelected,
          boolean hasFocus,
          int row,
          int column) {
          DefaultTableCellRenderer defaultRenderer =
            (DefaultTableCellRenderer)
              super.getTableCellRendererComponent(
                table,
                value,
                isSelected,
                hasFocus,
                row,
                column);

          // Every column other than the amount is left-aligned and gets only the selection
          // colours; the date column also replaces its text.
          if (column != AMOUNT_COLUMN) {
            defaultRenderer.setHorizontalAlignment(SwingConstants.LEFT);

            if (getTable().isRowSelected(row)) {
              defaultRenderer.setForeground(Color.white);
              defaultRenderer.setBackground(GuiColors.selectionBackground);
            } else {
              defaultRenderer.setForeground(Color.black);
              defaultRenderer.setBackground(Color.white);
            }

            if (column == DATE_COLUMN) {
              // The cast relies on getRowData placing a Date in this column.
              defaultRenderer.setText(DateUtils.formatDate((java.util.Date) value));
            }
            return defaultRenderer;
          }


          // Amount column: right-aligned; selected rows keep the selection colours and the model
          // text, which already holds the same formatted amount.
          defaultRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

          if (getTable().isRowSelected(row)) {
            defaultRenderer.setForeground(Color.white);
            defaultRenderer.setBackground(GuiColors.selectionBackground);
          } else {
            defaultRenderer.setForeground(Color.black);
            defaultRenderer.setBackground(Color.white);
            // If the category lookup throws, the exception is only logged and the cell keeps the
            // model text in black.
            try {
              LockedTransaction entry = getEntryAt(row);
              Category category = findCategory(entry);
              defaultRenderer.setText(formatSuggestedEntry(entry));

              // entries without a category are left uncoloured
              if (category != null) {
                if (category.isExpense()) {
                  defaultRenderer.setForeground(Color.RED);
                } else if (category.isIncome()) {
                  defaultRenderer.setForeground(greenColor);
                }
              }
            } catch (AccessException e) {
              AppLogger.logException(e);
            }
          }

          return defaultRenderer;
        }
      };

    this.parentTabs = parentTabs;
    // Index 2 is CATEGORY_COLUMN, so the initial sort is by category name.
    setSortColumn(2);
  }


  @Override
  public final void onRowDoubleClicked() {
    // Refresh is handed to the parent tab panel's onView.
    parentTabs.onView();
  }

  @Override
  public final SortableTableModel createTableModel(Object[][] data, Object[] columnNames) {
    return new SortableTableModel(new DataTableModel(data, columnNames)) {
      // Reporting Date for the date column routes it to the Date renderer registered in
      // configureTable; all other columns use the String one, which is the same renderer object.
      public final Class getColumnClass(int col) {
        if (col == DATE_COLUMN) {
          return java.util.Date.class;
        } else {
          return String.class;
        }
      }
      // Column 4, the hidden transaction column, falls to the final branch and gets no comparator.
      protected final ComparatorContext getColumnComparatorContext(int col) {
        if (col == DATE_COLUMN) {
          return DATE_COMPARATOR;
        } else if (col == DESCRIPTION_COLUMN ||
          col == CATEGORY_COLUMN) {
          return STRING_COMPARATOR;
        } else if (col == AMOUNT_COLUMN) {
          return AMOUNT_COMPARATOR;
        } else return null;
      }
    };
  }

  @Override
  public final Object[][] getRowData() {
    LockedTransaction[] entries;
    try {
      // A load failure is logged, reported in a dialog and yields null, the same result as having
      // no entries.
      entries = AccountingService.loadAccounts();
    } catch (AccessException e) {
      AppLogger.logException(e);
      MessageBox.showDatabaseError(""
        + "Error loading entries information from"
        + " the database");
      return null;
    }

    if (entries == null) return null;

    if (entries.length <= 0) return null;

    Object[][] data = new Object[entries.length][];

    // A category lookup failure stops the loop; rows from that index on stay null and the partly
    // filled array is still returned after the error dialog.
    try {
      for (int i = 0; i < entries.length; i++) {
        java.util.Date date = entries[i].getDate();
        // The last element is the transaction itself, read back later by getEntryAt and
        // getSelectedEntry.
        data[i] = new Object[] {
          date,
          entries[i].getDescription(),
          categoryName(findCategory(entries[i])),
          formatSuggestedEntry(entries[i]),
          entries[i]};
      }
    } catch (AccessException e) {
      AppLogger.logException(e);
      MessageBox.showDatabaseLoadError();
    }
    return data;
  }

  /**
   * Entries without a category show an empty name.
   */
  private static String categoryName(Category category) {
    if (category != null) return category.getName();
    else return "";
  }

  @Override
  public final void configureTable() {
    getTable().setDefaultRenderer(String.class, cellRenderer);
    getTable().setDefaultRenderer(Date.class, cellRenderer);
  }


  /**
   * Blank currency text gives an empty string; otherwise the text is reformatted by MoneyUtils.
   */
  private static String formatSuggestedEntry(Transaction entry) {
    String amountStr =
      (StringUtils.isBlank(entry.getAmountCurrencyText()))
        ? ""
        : MoneyUtils.formatAmountText(entry.getAmountCurrencyText());

    return amountStr;
  }

  /**
   * Reads the transaction from the hidden column at the table's selected row index.
   */
  public final LockedTransaction getSelectedEntry() {
    return (LockedTransaction)
        getTable().getModel().getValueAt(
          getTable().getSelectedRow(), SUGGESTED_ENTRY_COLUMN);
  }

  public final LockedTransaction getEntryAt(int rowIndex) {
    return (LockedTransaction)
      getTable().getModel().getValueAt(rowIndex, SUGGESTED_ENTRY_COLUMN);
  }

  /**
   * Transactions with id -1 skip the lookup and get null, so they show no category name and an
   * uncoloured amount.
   */
  private static Category findCategory(Transaction entry)
    throws AccessException {
    Category category = null;
    if (entry.getId() != -1) {
      category = CategoryDao.findCategory(entry.getDaysValue());
    }
    return category;
  }

  @Override
  public final Object[] getColumnNames() {
    return columnNames;
  }

  @Override
  public final void setColumnWidths() {
    setColumnWidth(0, 30);
    setColumnWidth(1, 200);
    setColumnWidth(2, 75);
    setColumnWidth(3, 75);
    // Hiding column 4 keeps it in the model, so the transaction stays readable by getEntryAt and
    // getSelectedEntry.
    hideColumn(4);
  }


}
