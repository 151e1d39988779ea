/*
 * A table of accounting transactions built on BaseTable. loadRows reads the colour rules, then
 * fetches the transactions that match the stored date range, type and category. It returns one row
 * per transaction plus a final totals row made of CellValues. configureTable gives the renderer
 * the colour rules from the most recent loadRows and reapplies the stored sort column.
 * setColumnWidths hides the last column, which holds the Transaction itself, so selection lookups
 * can still read it from the model.
 */
package com.drarara.ui.accounting.accountingList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.ColorCodeData;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.accounting.renderers.AccountTableCellRenderer;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.DataTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Date;

import javax.swing.table.TableColumn;

public final class EntryTable extends BaseTable {

    /**
     * These indices follow the order of columnNames and of each row array built in loadRows; all
     * three must change together.
     */
    public static final int columnMarker = 0;
    public static final int columnDueDate = 1;
    public static final int columnPaidDate = 2;
    public static final int columnDescription = 3;
    public static final int columnCategory = 4;
    public static final int columnAmountDue = 5;
    public static final int columnAmountPaid = 6;
    public static final int columnRemaining = 7;
    /**
     * Hidden column that holds the Transaction object itself. The totals row holds an empty
     * CellValue here.
     */
    public static final int columnEntry = 8;

    /**
     * Refreshed on every loadRows and passed to the renderer in configureTable.
     */
    private AccountStyle[] colorRules;
    private String dateRange = AccountingListOptions.oneMonth;
    private String accountingType = AccountingListOptions.allEntries;
    private Category category = AccountingListOptions.allCategories;

    private EntryListPanel listPanel;
    /**
     * -1 means no sort is applied when the table is configured.
     */
    private int sortColumn = -1;
    private AccountTableCellRenderer cellRenderer;

    private static final String columnNames[] = {" ", "Date Due/Owed", "Date Paid", "Description", "Category",
            "Amount Due/Owed", "Amount Paid", "Amount Remaining", "Transaction"};

    /**
     * Creates a new instance of this class.
     *
     * @param listPanel the panel that shows this table
     */
    public EntryTable(final EntryListPanel listPanel) {
        super("mainAccountTable");
        this.cellRenderer = new AccountTableCellRenderer();
        this.listPanel = listPanel;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public SortableTableModel createTableModel(final Object[][] rows, final Object[] columns) {
        return new SortableTableModel(new DataTableModel(rows, columns)) {
            @Override
            protected int compare(int row1, int row2) {
                int compare;
                // Only a comparison result of exactly Integer.MAX_VALUE is replaced, by its
                // negative, which reverses that pair's order. Every other result passes through
                // unchanged.
                if ((compare = super.compare(row1, row2)) == Integer.MAX_VALUE) {
                    compare = -Integer.MAX_VALUE;
                }
                return compare;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                // Only the two date columns report Date, so the Date renderer applies to them.
                // Every other column, amounts included, reports String, because those cells hold
                // formatted text.
                if (columnIndex == EntryTable.columnDueDate || columnIndex == EntryTable.columnPaidDate) {
                    return Date.class;
                }
                return String.class;
            }

            /**
             * {@inheritDoc }
             */
            @Override
            protected ComparatorContext getColumnComparatorContext(int column) {
                // The amount columns compare as strings, since loadRows stores them as text.
                // columnEntry and any unknown column get null.
                switch (column) {
                    case columnMarker:
                        return quaternaryStringContext;
                    case columnDueDate:
                    case columnPaidDate:
                        return dateContext;
                    case columnDescription:
                    case columnCategory:
                        return secondaryStringContext;
                    case columnAmountDue:
                    case columnAmountPaid:
                    case columnRemaining:
                        return primaryStringContext;
                    default:
                        return null;
                }
            }
        };
    }

    /**
     * Returns the columnNames.
     *
     * @return the columnNames.
     */
    @Override
    public Object[] getColumnNames() {
        return columnNames;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void onRowDoubleClicked() {
        // The panel's viewSelected handles the cases of no selection and a selected totals row.
        listPanel.viewSelected();
    }

    /**
     * Sets the date range.
     */
    public void setDateRange(final String range) {
        dateRange = range;
    }

    /**
     * Gets the date range.
     */
    private String getDateRange() {
        return dateRange;
    }

    /**
     * Builds the rows, with a totals row at the end.
     */
    @Override
    public Object[][] loadRows() throws AccessException {
        // The rules are read again on every load, so colour changes appear on the next reload.
        colorRules = ColorCodeData.listAll();
        // Filters by whatever the setters last stored; changing a filter has no effect until the
        // next load.
        Transaction[] accounts = AccountEntryDao.getFilteredEntries(dateRange, accountingType, category);
        // One slot more than the number of transactions; the last slot holds the totals row.
        final Object[][] rows = new Object[accounts.length + 1][];
        double totalDue = 0d, totalPaid = 0d, totalBalance = 0d;
        for (int i = 0; i < accounts.length; i++) {
            final Transaction entry = accounts[i];
            rows[i] = new Object[]{entry.getDaysText(), entry.getDueDate(), entry.getDatePaid(),
                    entry.getDescription(), entry.getCategoryName(), dueAmountText(entry),
                    paidAmountText(entry), remainingAmountText(entry), entry};

            // Type 1 adds to the totals and every other type subtracts. For example, a type-1
            // entry due 100 and another entry due 40 give totalDue 60. Sums are parsed back from
            // the same text shown in the row, so the totals match what is displayed.
            if (entry.getTransactionType() == 1) {
                totalDue += MoneyUtils.parseAmount(dueAmountText(entry));
                totalPaid += MoneyUtils.parseAmount(paidAmountText(entry));
                totalBalance += MoneyUtils.parseAmount(remainingAmountText(entry));
            } else {
                totalDue -= MoneyUtils.parseAmount(dueAmountText(entry));
                totalPaid -= MoneyUtils.parseAmount(paidAmountText(entry));
                totalBalance -= MoneyUtils.parseAmount(remainingAmountText(entry));
            }
        }
        // The label sits under the Category column and the sums under the three amount columns.
        // columnEntry gets an empty CellValue, so getSelectedEntry returns null for this row.
        rows[accounts.length] = new Object[]{new CellValue(), new CellValue(), new CellValue(),
                new CellValue(), new CellValue("Total:"), new CellValue(MoneyUtils.formatAmount(totalDue)),
                new CellValue(MoneyUtils.formatAmount(totalPaid)), new CellValue(MoneyUtils.formatAmount(totalBalance)), new CellValue()};
        return rows;
    }

    private static void placeholder() {
    }

    /**
     * Looks up the name of the transaction's type through Category.
     */
    private static String typeLabel(final Transaction entry) {
        return Category.getTypeName(entry.getTransactionType());
    }

    /**
     * The remaining amount is the transaction's balance text.
     */
    private static String remainingAmountText(final Transaction entry) {
        return entry.getBalance();
    }

    private static String dueAmountText(final Transaction entry) {
        return entry.getBilledAmountText();
    }

    private static String paidAmountText ( final Transaction entry) {
        return entry.getPaidAmountText();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void configureTable() {
        // Uses colorRules from the most recent loadRows; before the first load it is still null.
        cellRenderer.setColorRules(colorRules);
        cellRenderer.setTable(getTable());
        getTable().setDefaultRenderer(String.class, cellRenderer);
        getTable().setDefaultRenderer(Date.class, cellRenderer);

        TableColumn markerColumn = getColumnModel().getColumn(columnMarker);
        // Keeps the marker column narrow even if the user drags it wider.
        markerColumn.setMaxWidth(10);
        // Only runs once sortByColumn has set a column; EntryListPanel sets the paid-date column.
        if (sortColumn != -1) {
            ((SortableTableModel) getTableModel()).sortColumn(sortColumn, true, true);
        }
    }

    /**
     * Sorts each load by this column, ascending.
     */
    public void sortByColumn(final int column) {
        sortColumn = column;
    }

    /**
     * Gets the name of a category, or an empty string for none.
     */
    private static String categoryName(final Category category) {
        // Returns an empty string for a null category instead of failing.
        if (category != null) {
            return category.getName();
        } else {
            return "";
        }
    }

    /**
     * Gets the selected Transaction.
     */
    public Transaction getSelectedEntry() {
        // Returns null whenever the hidden cell is not a Transaction, such as the totals row's
        // CellValue.
        final Object value = getTable().getModel().getValueAt(getTable().getSelectedRow(), columnEntry);
        return value instanceof Transaction ? (Transaction) value : null;
    }

    /**
     * Gets the Transaction at a certain row.
     */
    public Transaction getEntryAt(final int row) {
        // Casts without a check, so callers must rule out the totals row first, as deleteSelected
        // does.
        return (Transaction) getTable().getModel().getValueAt(row, columnEntry);
    }

    /**
     * Sets the column widths.
     */
    @Override
    public void setColumnWidths() {
        // The due-date column keeps its default width.
        setColumnWidth(columnMarker, 10);
        setColumnWidth(columnPaidDate, 80);
        setColumnWidth(columnDescription, 200);
        setColumnWidth(columnCategory, 75);
        setColumnWidth(columnAmountDue, 75);
        setColumnWidth(columnAmountPaid, 75);
        setColumnWidth(columnRemaining, 75);
        // The column is hidden from view but stays in the model, so getSelectedEntry and
        // getEntryAt can still read it.
        hideColumn(columnEntry);
    }

    /**
     * Gets the category.
     */
    private Category getCategory() {
        return category;
    }

    /**
     * Gets the accounting type.
     */
    private String getAccountingType() {
        return accountingType;
    }

    /**
     * Sets the category.
     */
    public void setCategory(final Category category) {
        // Stores the value only; it is used on the next loadRows.
        this.category = category;
    }

    /**
     * Stores the value only; it is used on the next loadRows.
     */
    public void setAccountingType(final String accountingType) {
        this.accountingType = accountingType;
    }

    /**
     * Gets the table id.
     */
    public String getTableId() {
        // Returns a constant, so every instance reports the same id.
        return "2612051246am";
    }
}
