/*
 * Acts as both table model and table component for the accounting entry list, loaded through
 * AbstractTablePanel's hook methods. loadData fetches the color-code tags and the entries that
 * match the date range, type and category set by EntryListPanel, turns each entry into a row, and
 * adds a totals row at the end. The entries array is kept so that row indexes map back to
 * Transaction objects for viewing and deleting, and onLoaded gives the same entries and tags to
 * the cell renderer.
 */
package com.drarara.ui.accounting.accountingList;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Tag;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.renderers.EntryTableCellRenderer;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.utils.MoneyUtils;

public class EntryTableModel extends AbstractTablePanel
{
    /**
     * Column indexes into the row arrays built by loadData and into getColumnNames.
     */
    public static final int COL_SELECT = 0;
    public static final int COL_DATE_DUE = 1;
    public static final int COL_DATE_PAID = 2;
    public static final int COL_DESCRIPTION = 3;
    public static final int COL_CATEGORY = 4;
    public static final int COL_AMOUNT_DUE = 5;
    public static final int COL_AMOUNT_PAID = 6;
    public static final int COL_AMOUNT_REMAINING = 7;

    /**
     * Filled by loadData; index i is row i, and the totals row at index entries.length has no
     * entry.
     */
    private Transaction[] entries;
    private Tag[] tags;
    private String dateRange = AccountingListConstants.oneMonth;
    private String typeFilter = AccountingListConstants.allEntries;
    private Category category = AccountingListConstants.allCategories;
    private EntryListPanel listPanel;
    private EntryTableCellRenderer renderer = new EntryTableCellRenderer();

    public EntryTableModel(EntryListPanel listPanel)
    {
        this.listPanel = listPanel;
    }

    public Object[] getColumnNames()
    {
        return new String[]{" ", "Date Due/Owed", "Date Paid", "Description",
                "Category", "Amount Due/Owed", "Amount Paid", "Amount Remaining"};
    }

    /**
     * A double-click opens the row the same way as the view button, with the same checks.
     */
    public void onDoubleClick()
    {
        listPanel.viewSelected();
    }

    public void setDateRange(String dateRange)
    {
        this.dateRange = dateRange;
    }

    public String getDateRange()
    {
        return dateRange;
    }

    /**
     * Entries of entry type 1 add to the totals and all others subtract: an entry of type 1 with
     * 100.00 due and an entry of another type with 30.00 due give a total due of 70.00. Amounts
     * are parsed back from their display text, summed as doubles, then formatted for the totals
     * row.
     */
    public Object[][] loadData() throws AccessException
    {
        tags = ColorCodeDao.getSortedColorCodes();
        entries = AccountEntryDao.getFilteredEntries(dateRange, typeFilter, category);

        // one extra row for the totals
        Object[][] data = new Object[entries.length + 1][];

        // The totals start at zero, so when no entries match, the table shows only a totals row
        // with zero amounts.
        double totalDue = 0;
        double totalAmountPaid = 0;
        double totalAmountRemaining = 0;

        for(int i=0; i<entries.length; i++)
        {
            Transaction entry = entries[i];
            // Column 0 holds the entry's days text.
            data[i] = new Object[] {
                    entry.getDaysText(),
                    DateUtils.formatDate(entry.getDateDue()),
                    DateUtils.formatDate(entry.getDatePaid()),
                    entry.getDescription(),
                    entry.getCategory(),
                    getAmountDue(entry),
                    getAmountPaid(entry),
                    getAmountRemaining(entry)
            };

            if(entry.getEntryType() == 1)
            {
                totalDue += MoneyUtils.parseAmount(getAmountDue(entry));
                totalAmountPaid += MoneyUtils.parseAmount(getAmountPaid(entry));
                totalAmountRemaining += MoneyUtils.parseAmount(getAmountRemaining(entry));
            }
            else
            {
                totalDue -= MoneyUtils.parseAmount(getAmountDue(entry));
                totalAmountPaid -= MoneyUtils.parseAmount(getAmountPaid(entry));
                totalAmountRemaining -= MoneyUtils.parseAmount(getAmountRemaining(entry));
            }
        }

        // Every cell of the last row is a CellValue; EntryListPanel relies on this to recognize
        // the totals row and refuse it.
        data[entries.length] = new Object[]
        {
                new CellValue(), new CellValue(), new CellValue(), new CellValue(),
                new CellValue("Total:"), new CellValue(MoneyUtils.formatAmount(totalDue)),
                new CellValue(MoneyUtils.formatAmount(totalAmountPaid)),
                new CellValue(MoneyUtils.formatAmount(totalAmountRemaining))};

        return data;
    }

    private String getAmountRemaining(Transaction entry)
    {
        return entry.getBalance();
    }

    private String getAmountDue(Transaction entry)
    {
        return entry.getAmountDue();
    }

    private String getAmountPaid(Transaction entry)
    {
        return entry.getPaidAmountText();
    }

    /**
     * Runs after loading: gives the renderer the loaded entries and tags, installs it for all
     * Object cells, and caps column 0 at 10px.
     */
    public void onLoaded()
    {
        renderer.setEntries(entries);
        renderer.setBalances(tags);
        renderer.setTable(getTable());
        this.getTable().setDefaultRenderer(Object.class, renderer);
        getColumnModel().getColumn(COL_SELECT).setMaxWidth(10);
    }

    private String getCategoryName(Category category)
    {
        if(category!=null) return category.getName();
        return "";
    }

    /**
     * Uses the table's first selected row; callers check the selection and exclude the totals row
     * first, because the totals row has no entry in the array.
     */
    public Transaction getSelectedEntry()
    {
        return entries[getSelectedRow()];
    }

    public Transaction getEntry(int index)
    {
        return entries[index];
    }

    public void onLoad()
    {

    }

    /**
     * Sets fixed widths for every column except Date Due.
     */
    public void afterLoad()
    {
        setColumnWidth(COL_SELECT, 10);
        setColumnWidth(COL_DATE_PAID, 80);
        setColumnWidth(COL_DESCRIPTION, 200);
        setColumnWidth(COL_CATEGORY, 75);
        setColumnWidth(COL_AMOUNT_DUE, 75);
        setColumnWidth(COL_AMOUNT_PAID, 75);
        setColumnWidth(COL_AMOUNT_REMAINING, 75);
    }

    public Category getCategory()
    {
        return category;
    }

    public String getTypeFilter()
    {
        return typeFilter;
    }

    /**
     * Only stored here; it is used on the next loadData.
     */
    public void setCategory(Category category)
    {
        this.category = category;
    }

    public void setTypeFilter(String value)
    {
        typeFilter = value;
    }
}
