/*
 * Holds the labels used by the accounting list filters: date-range choices, entry-type choices and
 * a shared "All Categories" category. The same objects fill the filter combo boxes and serve as
 * defaults and comparison values in the list panel and table model, so changing a label changes
 * both what is shown and the filter value that is passed on.
 */
package com.drarara.ui.accounting.accountingList;

import com.drarara.data.accountdata.Category;

public class AccountingListConstants
{
    public static final String todayOnly    = "Today only";
    public static final String oneDay       = "+/- 1 day";
    public static final String oneWeek      = "+/- 1 week";
    public static final String twoWeeks     = "+/- 2 weeks";
    public static final String oneMonth     = "+/- 1 month";
    public static final String twoMonths    = "+/- 2 months";
    public static final String threeMonths  = "+/- 3 months";
    public static final String sixMonths    = "+/- 6 months";
    public static final String oneYear      = "+/- 1 year";
    public static final String twoYears     = "+/- 2 years";
    public static final String allEntries   = "All entries";
    public static final String incomeType   = "Income";
    public static final String expenseType  = "Expense";

    /**
     * A single shared instance that stands for no category filter; panels compare against it and
     * reset to it.
     */
    public static final Category allCategories = new Category("All Categories");

    /**
     * The combo shows the options in this order; allEntries is both the widest date-range choice
     * and the all-types choice.
     */
    public static final String[] dateRangeOptions = {
            todayOnly,
            oneDay,
            oneWeek,
            twoWeeks,
            oneMonth,
            twoMonths,
            threeMonths,
            sixMonths,
            oneYear,
            twoYears,
            allEntries};

    public static final String[] typeOptions = {
            allEntries, expenseType, incomeType};
}
