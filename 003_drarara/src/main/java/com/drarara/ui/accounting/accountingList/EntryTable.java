package com.drarara.ui.accounting.accountingList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.accountdata.AccountEntry;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryQueries;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.accounting.renderers.AccountTableCellRenderer;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.DataTableModel;
import com.drarara.utils.MoneyUtils;

import java.util.Date;

import javax.swing.table.TableColumn;

/**
 * Entry list table. Column indices must match both columnNames and the order of values in each row
 * built by buildRows.
 */
public final class EntryTable extends BaseTable {

    public static final int columnMarker = 0;
    public static final int columnDueDate = 1;
    public static final int columnPaidDate = 2;
    public static final int columnDescription = 3;
    public static final int columnCategory = 4;
    public static final int columnAmountDue = 5;
    public static final int columnAmountPaid = 6;
    public static final int columnRemaining = 7;
    /**
     * Hidden column that holds the AccountEntry object itself. The totals row holds an empty
     * CellValue here.
     */
    public static final int columnEntry = 8;

    /**
     * Loaded by buildRows and handed to the renderer in configureColumns. Null until rows have
     * been built once.
     */
    private AccountStyle[] colorRules;
    private String dateRange = AccountingListOptions.oneMonth;
    private String accountingType = AccountingListOptions.allEntries;
    private Category category = AccountingListOptions.allCategories;

    private EntryListPanel listPanel;
    private AccountTableCellRenderer cellRenderer;

    private static final String columnNames[] = {" ", "Date Due/Owed", "Date Paid", "Description", "Category",
            "Amount Due/Owed", "Amount Paid", "Amount Remaining", "AccountEntry"};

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
                // A base comparison result of Integer.MAX_VALUE is replaced by its negation. Every
                // other result is returned unchanged.
                if ((compare = super.compare(row1, row2)) == Integer.MAX_VALUE) {
                    compare = -Integer.MAX_VALUE;
                }
                return compare;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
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
                switch (column) {
                    case columnMarker:
                        return markerComparator;
                    case columnDueDate:
                    case columnPaidDate:
                        return dateComparator;
                    case columnDescription:
                    case columnCategory:
                        return textComparator;
                    case columnAmountDue:
                    case columnAmountPaid:
                    case columnRemaining:
                        return amountComparator;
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
    public void onDoubleClick() {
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
    public Object[][] buildRows() throws AccessException {
        colorRules = ColorCodeDao.loadAll();
        AccountEntry[] accounts = AccountEntryQueries.findEntries(dateRange, accountingType, category);
        // One extra slot for the totals row, so an empty result still yields one row.
        final Object[][] rows = new Object[accounts.length + 1][];
        double totalDue = 0d, totalPaid = 0d, totalBalance = 0d;
        for (int i = 0; i < accounts.length; i++) {
            final AccountEntry entry = accounts[i];
            rows[i] = new Object[]{entry.getDaysTextDefault(), entry.getDueDate(), entry.getPaidDate(),
                    entry.getDescription(), entry.getCategoryName(), dueAmountText(entry),
                    paidAmountText(entry), remainingAmountText(entry), entry};

            // Type 1 entries add to the totals and every other type subtracts. For example, a type
            // 1 entry due 100 plus another entry due 30 gives a total due of 70. Amounts are
            // parsed back from their formatted text.
            if (entry.getType() == 1) {
                totalDue += MoneyUtils.parseAmount(dueAmountText(entry));
                totalPaid += MoneyUtils.parseAmount(paidAmountText(entry));
                totalBalance += MoneyUtils.parseAmount(remainingAmountText(entry));
            } else {
                totalDue -= MoneyUtils.parseAmount(dueAmountText(entry));
                totalPaid -= MoneyUtils.parseAmount(paidAmountText(entry));
                totalBalance -= MoneyUtils.parseAmount(remainingAmountText(entry));
            }
        }
        rows[accounts.length] = new Object[]{new CellValue(), new CellValue(), new CellValue(),
                new CellValue(), new CellValue("Total:"), new CellValue(MoneyUtils.formatAmount(totalDue)),
                new CellValue(MoneyUtils.formatAmount(totalPaid)), new CellValue(MoneyUtils.formatAmount(totalBalance)), new CellValue()};
        return rows;
    }

    private static void placeholder() {
    }

    private static String typeLabel(final AccountEntry entry) {
        return Category.typeName(entry.getType());
    }

    private static String remainingAmountText(final AccountEntry entry) {
        return entry.getAmountText();
    }

    private static String dueAmountText(final AccountEntry entry) {
        return entry.getDueAmountText();
    }

    private static String paidAmountText ( final AccountEntry entry) {
        return entry.getAmountCurrencyText();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void configureColumns() {
        // One renderer serves both String and Date columns and colors rows by the rules loaded in
        // buildRows.
        cellRenderer.setColorRules(colorRules);
        cellRenderer.setTable(getTable());
        getTable().setDefaultRenderer(String.class, cellRenderer);
        getTable().setDefaultRenderer(Date.class, cellRenderer);

        TableColumn markerColumn = getColumnModel().getColumn(columnMarker);
        markerColumn.setMaxWidth(10);
    }

    /**
     * Gets the name of a category, or an empty string for none.
     */
    private static String categoryName(final Category category) {
        if (category != null) {
            return category.getName();
        } else {
            return "";
        }
    }

    /**
     * Gets the selected AccountEntry.
     */
    public AccountEntry getSelectedEntry() {
        return (AccountEntry) getTable().getModel().getValueAt(getTable().getSelectedRow(), columnEntry);
    }

    /**
     * Gets the AccountEntry at a certain row.
     */
    public AccountEntry getEntryAt(final int row) {
        return (AccountEntry) getTable().getModel().getValueAt(row, columnEntry);
    }

    /**
     * Sets the column widths.
     */
    @Override
    public void setColumnWidths() {
        setColumnWidth(columnMarker, 10);
        setColumnWidth(columnPaidDate, 80);
        setColumnWidth(columnDescription, 200);
        setColumnWidth(columnCategory, 75);
        setColumnWidth(columnAmountDue, 75);
        setColumnWidth(columnAmountPaid, 75);
        setColumnWidth(columnRemaining, 75);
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
        this.category = category;
    }

    public void setAccountingType(final String accountingType) {
        this.accountingType = accountingType;
    }

    /**
     * Gets the table id.
     */
    @Override
    public String getTableId() {
        return "2612051246am";
    }
}
