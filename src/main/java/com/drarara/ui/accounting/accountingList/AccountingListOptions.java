/*
 * Fixed labels that the accounting list uses to filter by date range and by entry type, plus one
 * shared Category that stands for no category filter. The label strings themselves are the filter
 * values that EntryListPanel and EntryTable store by default.
 */
package com.drarara.ui.accounting.accountingList;

import com.drarara.data.accountdata.Category;

public final class AccountingListOptions {

    public static final String todayOnly = "Today only";
    public static final String oneDay = "+/- 1 day";
    public static final String oneWeek = "+/- 1 week";
    public static final String twoWeeks = "+/- 2 weeks";
    public static final String oneMonth = "+/- 1 month";
    public static final String twoMonths = "+/- 2 months";
    public static final String threeMonths = "+/- 3 months";
    public static final String sixMonths = "+/- 6 months";
    public static final String oneYear = "+/- 1 year";
    public static final String twoYears = "+/- 2 years";
    public static final String allEntries = "All entries";

    public static final String income = "Income";
    public static final String expense = "Expense";

    /**
     * One shared instance, which both EntryListPanel and EntryTable use as their starting
     * category.
     */
    public static final Category allCategories = new Category("All Categories");

    /**
     * Runs from the narrowest window to the widest, with allEntries last.
     */
    public static final String[] dateRangeOptions = {todayOnly, oneDay, oneWeek, twoWeeks, oneMonth, twoMonths, threeMonths, sixMonths,
            oneYear, twoYears, allEntries
    };

    /**
     * allEntries is reused here, so the same string means both no date limit and no type limit.
     */
    public static final String[] typeOptions = {allEntries, expense, income};

}
