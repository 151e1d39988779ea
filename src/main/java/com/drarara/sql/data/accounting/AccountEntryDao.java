/*
 * Reads and writes rows of the accountEntry table. The finders build SQL text from filters on date
 * range, category, category type, building, unit, tenant, vendor and landlord, and run it on a
 * JDBC statement. Each row becomes a Transaction (or its Tax subtype) or an AccountRecord, and the
 * list is then sorted in memory with a comparator. Condition fragments come in two shapes: text
 * that stands where a WHERE clause belongs, and text that starts with AND and may only follow an
 * existing condition, so each helper must get the shape its SQL template expects. Many finders run
 * one query per building or per category and join the partial lists, and populateEntry reads the
 * same column-to-field pairs that insertEntry and updateEntry write.
 */
package com.drarara.sql.data.accounting;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Tax;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.associations.Association;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.sql.data.SqlQueries;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.associations.LandlordBuilding;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.accountingList.AccountingListConstants;
import com.drarara.ui.components.common.comparators.accounting.AccountAddressComparator;
import com.drarara.ui.components.common.comparators.accounting.AccountCodeComparator;
import com.drarara.ui.components.common.comparators.accounting.AccountGroupComparator;
import com.drarara.ui.components.common.comparators.accounting.TransactionTenantComparator;
import com.drarara.ui.components.common.comparators.accounting.AccountNumberComparator;
import com.drarara.ui.components.common.comparators.accounting.AccountTenantComparator;
import com.drarara.ui.reports.accounting.comparators.AccountEntryByGroupComparator;
import com.drarara.ui.reports.accounting.comparators.AccountEntryComparator;
import com.drarara.ui.reports.accounting.comparators.AccountFieldComparator;
import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

/**
 * All members are static. query, closeResultSet, dateRangeClause and deleteByIdChecked are called
 * here without a qualifier but are not declared in this class, so they resolve to DataAccessBase
 * or its supertypes.
 */
public class AccountEntryDao extends DataAccessBase {

    /**
     * Each constant is used both as a SQL column name and as the ResultSet label that
     * populateEntry and fillFromResultSet read. The UPDATE text in updateEntry spells the same
     * columns out literally, so renaming a column means changing both places.
     */
    public static final String ID_COLUMN = "id";
    public static final String DATE_COLUMN = "date";
    public static final String DESCRIPTION_COLUMN = "description";
    public static final String CATEGORY_ID_COLUMN = "categoryID";
    public static final String AMOUNT_COLUMN = "amount";
    public static final String COMMENT_COLUMN = "comment";
    public static final String TENANT_ID_COLUMN = "tenantID";
    public static final String BUILDING_ID_COLUMN = "buildingID";
    public static final String UNIT_ID_COLUMN = "unitID";
    public static final String VENDOR_ID_COLUMN = "vendorID";
    public static final String SUGGESTED_ENTRY_ID_COLUMN = "suggestedAccountEntryID";
    public static final String PAYMENT_DUE_COLUMN = "paymentDue";
    public static final String PAYMENT_DUE_DATE_COLUMN = "paymentDueDate";
    public static final String PAYMENT_TYPE_COLUMN = "paymentType";


    /**
     * Runs queryEntries with no WHERE text, so every row comes back, sorted by
     * AccountNumberComparator, then copied into an array of the same size.
     */
    public static Transaction[] getAllEntries() throws AccessException {
        Vector entries = getAllEntriesList();
        Transaction[] reportEntries = new Transaction[entries.size()];
        entries.copyInto(reportEntries);
        return reportEntries;
    }

    /**
     * "All entries" with all categories takes the single-query period path. With all categories,
     * "Expense" selects the expense categories and any other type filter selects the type-1
     * categories. A specific category ignores categoryTypeFilter.
     */
    // The names other callers use: findEntries (as a Vector).
    public static Vector findEntries(String dateRange, String categoryTypeFilter, Category categoryFilter) throws AccessException {
        // Arrays.asList wraps the array, and the Vector constructor copies that view, so the
        // caller gets a list it can grow or shrink freely.
        return new Vector(Arrays.asList(getFilteredEntries(dateRange, categoryTypeFilter, categoryFilter)));
    }

    /**
     * The array is built from one Vector in every branch. The period text from getPeriodClause is
     * reused unchanged for each category query.
     */
    public static Transaction[] getFilteredEntries(String dateRange, String categoryTypeFilter, Category categoryFilter) throws AccessException {

        // The shortcut runs a single unfiltered-by-category query instead of one query per
        // category, so it returns one list sorted by account number over all entries in the
        // period.
        if ("All entries".equals(categoryTypeFilter) && AccountingListConstants.allCategories.equals(categoryFilter))
            return getEntriesForPeriod(dateRange);

        Vector data = new Vector();

        // With every category selected, the category list comes from CategoryDao. The local
        // categoryType is not read afterwards.
        if (AccountingListConstants.allCategories.equals(categoryFilter)) {
            String categoryType = null;
            Vector categories;
            if ("Expense".equals(categoryTypeFilter))
                categories = CategoryDao.getExpenseCategories();
            else
                categories = CategoryDao.getIncomeCategories();


            // One query is run per category and the results are concatenated. The list is
            // therefore grouped by category in the order CategoryDao returns them, sorted by
            // account number only within each group, and not re-sorted as a whole.
            data = getEntriesByCategoriesWithClause(getPeriodClause(dateRange), categories);
        } else {
            Vector categories = new Vector();
            categories.add(categoryFilter);
            // A single chosen category travels through the same per-category path as a one-element
            // list, so exactly one query runs.
            data = getEntriesByCategoriesWithClause(getPeriodClause(dateRange), categories);
        }


        Transaction[] entries = new Transaction[data.size()];
        data.copyInto(entries);

        return entries;
    }

    /**
     * Maps a period label to a range centred on the current time. For example, "+/- 1 week" spans
     * from now minus 7 days to now plus 7 days. An unrecognised label, including null, leaves the
     * clause empty, which callers treat as no date filter at all.
     */
    private static String getPeriodClause(String dateRange) {

        String clause = "";

        if ("Today only".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.now(), DateUtil.now());
        else if ("+/- 1 day".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.addToNow(Calendar.DAY_OF_MONTH, -1), DateUtil.addToNow(Calendar.DAY_OF_MONTH, 1));
        else if ("+/- 1 week".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.addToNow(Calendar.DAY_OF_MONTH, -7), DateUtil.addToNow(Calendar.DAY_OF_MONTH, 7));
        else if ("+/- 2 weeks".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.addToNow(Calendar.DAY_OF_MONTH, -14), DateUtil.addToNow(Calendar.DAY_OF_MONTH, 14));
        else if ("+/- 1 month".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.addToNow(Calendar.MONTH, -1), DateUtil.addToNow(Calendar.MONTH, 1));
        else if ("+/- 2 months".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.addToNow(Calendar.MONTH, -2), DateUtil.addToNow(Calendar.MONTH, 2));
        else if ("+/- 3 months".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.addToNow(Calendar.MONTH, -3), DateUtil.addToNow(Calendar.MONTH, 3));
        else if ("+/- 6 months".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.addToNow(Calendar.MONTH, -6), DateUtil.addToNow(Calendar.MONTH, 6));
        else if ("+/- 1 year".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.addToNow(Calendar.YEAR, -1), DateUtil.addToNow(Calendar.YEAR, 1));
        else if ("+/- 2 years".equals(dateRange))
            clause = DataAccessBase.dateRangeClause(DateUtil.addToNow(Calendar.YEAR, -2), DateUtil.addToNow(Calendar.YEAR, 2));


        // The rewrite runs only when a label produced non-empty text. It needs that text to
        // contain "(": with none, indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        if (!StringUtils.isEmpty(clause)) {

            // Wrap the range in parentheses and also accept entries stored with the minimum date.
            int index = clause.indexOf("(");
            // An extra "(" is inserted just before the first existing "(". A clause shaped "P(Q)"
            // becomes "P((Q)", and the following steps make it "P((Q) OR date='<min>')".
            clause = new StringBuffer().append(clause.substring(0, index)).append("(").append(clause.substring(index)).toString();
            // The OR test is placed inside the new bracket, so it widens only the date condition
            // and not whatever precedes the bracket in the clause.
            clause = new StringBuffer().append(clause).append(" OR date='" + DateUtils.toSqlDate(DateUtils.getMinDate()) + "'").toString();
            // After the insertion above the text always holds a "(", so this test is always true
            // and the closing bracket is always appended.
            if (clause.lastIndexOf("(") > -1)
                clause = new StringBuffer().append(clause).append(")").toString();
        }

        return clause;
    }


    /**
     * The period text goes straight after the join as the WHERE part. An empty period gives every
     * entry, sorted by account number.
     */
    public static Transaction[] getEntriesForPeriod(String dateRange) throws AccessException {

        Vector entries = queryEntries(getPeriodClause(dateRange), "");
        Transaction[] reportEntries = new Transaction[entries.size()];
        entries.copyInto(reportEntries);
        return reportEntries;
    }

    /**
     * queryEntries places whereClause directly after its LEFT JOIN, so a non-empty value must
     * carry its own WHERE keyword.
     */
    public static Transaction[] getEntryArrayWithClause(String whereClause) throws AccessException {

        Vector entries = getEntriesWithClause(whereClause);
        Transaction[] data = new Transaction[entries.size()];
        entries.copyInto(data);


        return data;
    }


    /**
     * A landlordID of -1 returns an empty list without touching the database. Otherwise each
     * building linked to the landlord is queried in turn and the results are merged.
     */
    public static Vector getEntriesByAssociation(int landlordID) throws AccessException {
        if (landlordID == -1)
            return new Vector();

        Vector accountEntries = new Vector();

        // The building links come from LandlordBuilding here, while the other landlord finders in
        // this class ask BuildingDataAccess.getLandlordBuildings.
        Association[] buildingAssociations = LandlordBuilding.findArrayByLandlord(landlordID);
        for (int j = 0; j < buildingAssociations.length; j++) {
            int buildingID = buildingAssociations[j].getBuildingId();
            Vector entries = getEntriesByBuilding(buildingID);
            for (int i = 0; i < entries.size(); i++) {
                Transaction entry = (Transaction) entries.elementAt(i);
                // contains relies on Transaction.equals to decide what counts as a duplicate, and
                // it scans the whole list for each entry. With n entries that makes roughly n²/2
                // comparisons.
                if (!accountEntries.contains(entry))
                    accountEntries.add(entry);
            }
        }

        // Each building's list arrives already sorted, but the concatenation is not, so one final
        // sort puts all buildings into a single account-number order.
        Collections.sort(accountEntries, new AccountNumberComparator());

        return accountEntries;
    }

    /**
     * No date filter; getEntriesByColumn puts "vendorID=<id>" in the WHERE clause and sorts by
     * account number.
     */
    public static Vector getEntriesByVendor(int vendorID) throws AccessException {
        return getEntriesByColumnOnly(VENDOR_ID_COLUMN, vendorID);
    }

    /**
     * Collects every distinct paymentType value in whatever order the database returns, since
     * there is no ORDER BY. A NULL in the column shows up as a null element. The result set is
     * closed in finally whether or not the loop fails.
     */
    public static String[] getPaymentTypes() throws AccessException {
        Vector paymentTypes = new Vector();
        ResultSet rs = null;

        try {
            rs = query("SELECT DISTINCT paymentType FROM accountentry");
            while (rs.next()) {
                paymentTypes.add(rs.getString("paymentType"));
            }
        } catch (SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        } finally {
            closeResultSet(rs);
        }
        // toArray with a presized String array both sizes and types the result, so the cast cannot
        // fail.
        return (String[]) paymentTypes.toArray(new String[paymentTypes.size()]);
    }

    /**
     * Like the vendor, building, unit and category variants around it, this passes an empty extra
     * clause, so only the id condition applies.
     */
    public static Vector getEntriesByTenant(int tenantID) throws AccessException {
        return getEntriesByColumnOnly(TENANT_ID_COLUMN, tenantID);
    }

    public static Vector getEntriesByBuilding(int buildingID) throws AccessException {
        return getEntriesByColumnOnly(BUILDING_ID_COLUMN, buildingID);
    }

    public static Vector getEntriesByUnit(int unitID) throws AccessException {
        return getEntriesByColumnOnly(UNIT_ID_COLUMN, unitID);
    }

    public static Vector getEntriesByCategory(int categoryID) throws AccessException {
        return getEntriesByColumnOnly(CATEGORY_ID_COLUMN, categoryID);
    }

    /**
     * getDateClause yields "" or text starting with AND, which fits after the "categoryID=<id> "
     * condition that getEntriesByColumn writes.
     */
    public static Vector getEntriesByCategory(int categoryID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByColumn(CATEGORY_ID_COLUMN, categoryID, getDateClause(minDate, maxDate));
    }

    /**
     * dateClause is appended after "categoryID=<id> ", so it must be empty or start with AND (or
     * another operator that continues a condition).
     */
    public static Vector getEntriesByCategoryWithClause(int categoryID, String dateClause) throws AccessException {
        return getEntriesByColumn(CATEGORY_ID_COLUMN, categoryID, dateClause);
    }

    /**
     * An empty suffix means queryEntries adds no ordering text.
     */
    public static Vector getEntriesInPeriod(Date minDate, Date maxDate) throws AccessException {
        return getEntriesInPeriodWithClause(minDate, maxDate, "");
    }

    /**
     * suffix lands after the date clause where queryEntries expects ORDER BY text. Its ordering
     * survives only among entries that AccountNumberComparator treats as equal, since the Java
     * sort is stable.
     */
    public static Vector getEntriesInPeriodWithClause(Date minDate, Date maxDate, String suffix) throws AccessException {
        return queryEntries(dateRangeClause(minDate, maxDate), suffix);
    }

    /**
     * Runs one query per expense category and appends the results, so the list is grouped by
     * category, sorted within each group, and never sorted as a whole.
     */
    public static Vector getExpenseEntries(Date minDate, Date maxDate) throws AccessException {
        Vector entries = new Vector();
        Vector expenseCategories = CategoryDao.getExpenseCategories();
        for (int i = 0; i < expenseCategories.size(); i++) {
            Category category = (Category) expenseCategories.elementAt(i);
            Vector categoryEntries = getEntriesByCategory(category.getId(), minDate, maxDate);
            for (int j = 0; j < categoryEntries.size(); j++) {
                Transaction entry = (Transaction) categoryEntries.elementAt(j);
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Every query filters on categoryID, so entries whose categoryID matches none of the loaded
     * categories are never returned here.
     */
    public static Vector getAllCategoryEntries(Date minDate, Date maxDate) throws AccessException {
        Vector entries = new Vector();
        Vector categories = CategoryDao.loadAllCategories();
        for (int i = 0; i < categories.size(); i++) {
            Category category = (Category) categories.elementAt(i);
            Vector categoryEntries = getEntriesByCategory(category.getId(), minDate, maxDate);
            for (int j = 0; j < categoryEntries.size(); j++) {
                Transaction entry = (Transaction) categoryEntries.elementAt(j);
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Same per-category loop as getExpenseEntries, over the income category list.
     */
    public static Vector getIncomeEntries(Date minDate, Date maxDate) throws AccessException {
        Vector entries = new Vector();
        Vector incomeCategories = CategoryDao.getIncomeCategories();
        for (int i = 0; i < incomeCategories.size(); i++) {
            Category category = (Category) incomeCategories.elementAt(i);
            Vector categoryEntries = getEntriesByCategory(category.getId(), minDate, maxDate);
            for (int j = 0; j < categoryEntries.size(); j++) {
                Transaction entry = (Transaction) categoryEntries.elementAt(j);
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * A bound adds a condition only when DateUtils.isBlank returns false for it. If both bounds
     * are skipped the result is "" and there is no date filter. With both kept the result is "AND
     * date>='<min>' AND date<='<max>'". It starts with AND, so it can only follow an existing
     * WHERE condition.
     */
    private static String getDateClause(Date minDate, Date maxDate) {

        StringBuffer periodClause = new StringBuffer();
        if (!DateUtils.isBlank(minDate))
            periodClause.append(new StringBuffer().append("AND date>='").append(DateUtils.toSqlDate(minDate)).append("' ").toString());
        if (!DateUtils.isBlank(maxDate))
            periodClause.append(new StringBuffer().append("AND date<='").append(DateUtils.toSqlDate(maxDate)).append("'").toString());

        return periodClause.toString();
    }

    /**
     * getEntriesByColumnAndCategories runs one query per expense category with "AND unitID=<id>"
     * added, so n categories cost n queries.
     */
    public static Vector getExpenseEntriesByUnit(int unitID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByUnitAndCategories(unitID, minDate, maxDate, CategoryDao.getExpenseCategories());
    }

    public static Vector getIncomeEntriesByUnit(int unitID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByUnitAndCategories(unitID, minDate, maxDate, CategoryDao.getIncomeCategories());
    }

    /**
     * Same per-category loop keyed on tenantID, over the income categories.
     */
    public static Vector getIncomeEntriesByTenant(int tenantID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByTenantAndCategories(tenantID, minDate, maxDate, CategoryDao.getIncomeCategories());
    }

    /**
     * Keyed on buildingID; one query per expense category.
     */
    public static Vector getExpenseEntriesByBuilding(int buildingID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByBuildingAndCategories(buildingID, minDate, maxDate, CategoryDao.getExpenseCategories());
    }

    /**
     * Goes through each of the landlord's buildings, and for each building through each income
     * category, then sorts the combined list by account number.
     */
    public static Vector getIncomeEntriesByLandlord(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByLandlordAndCategories(landlordId, minDate, maxDate, CategoryDao.getIncomeCategories());
    }

    public static Vector getExpenseEntriesByLandlord(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByLandlordAndCategories(landlordId, minDate, maxDate, CategoryDao.getExpenseCategories());
    }

    /**
     * The 1 is compared with category.type in the SQL.
     */
    // The names AccountingReportTables calls for the landlord queries below; each is matched to its query by declaration order (see NAMES.md).
    public static Vector getType1EntriesByLandlord(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntriesOfTypeOne(landlordId, minDate, maxDate); }
    /**
     * Forwards to the type-0 landlord query with default ordering.
     */
    public static Vector getType0EntriesByLandlord(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntriesOfTypeZero(landlordId, minDate, maxDate); }
    /**
     * Joins the landlord's buildings with the category table and keeps rows whose category.type
     * equals 1. The combined list is sorted by AccountNumberComparator.
     */
    public static Vector getLandlordEntriesOfTypeOne(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, 1);
    }

    /**
     * Same path as the type-one method with 0 as the category.type value.
     */
    public static Vector getLandlordEntriesOfTypeZero(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, 0);
    }

    /**
     * Tenant-keyed; one query per expense category, with no overall sort.
     */
    public static Vector getExpenseEntriesByTenant(int tenantID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByTenantAndCategories(tenantID, minDate, maxDate, CategoryDao.getExpenseCategories());
    }

    /**
     * getDateClause text follows "categoryID=<id> " in each per-category query, so empty dates
     * mean all dates.
     */
    public static Vector getIncomeEntriesByCategories(Date minDate, Date maxDate) throws AccessException {
        return getEntriesByCategoriesInPeriod(minDate, maxDate, CategoryDao.getIncomeCategories());
    }

    /**
     * The private overload turns the dates into an AND-prefixed clause before building the query.
     */
    public static Vector getEntriesByVendor(int vendorID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByColumn(VENDOR_ID_COLUMN, vendorID, minDate, maxDate);
    }

    public static Vector getLandlordEntriesSortedByC(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntriesInReportOrder(landlordId, minDate, maxDate); }
    public static Vector getLandlordEntriesSortedByCAscending(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntriesInReportOrderOfTypeOne(landlordId, minDate, maxDate); }
    public static Vector getLandlordEntriesSortedByCDescending(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntriesInReportOrderOfTypeZero(landlordId, minDate, maxDate); }
    /**
     * Each building's rows come back sorted by account number; the final stable sort by
     * AccountEntryByGroupComparator keeps that order among entries it ranks equal.
     */
    public static Vector getLandlordEntriesInReportOrder(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, new AccountEntryByGroupComparator());
    }

    /**
     * Adds the category.type=1 filter inside each per-building query before the group-order sort.
     */
    public static Vector getLandlordEntriesInReportOrderOfTypeOne(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, new AccountEntryByGroupComparator(), 1);
    }

    /**
     * Adds category.type=0 inside each per-building query before the group-order sort.
     */
    public static Vector getLandlordEntriesInReportOrderOfTypeZero(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, new AccountEntryByGroupComparator(), 0);
    }

    public static Vector getLandlordEntriesSorted(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntriesInEntryOrder(landlordId, minDate, maxDate); }
    public static Vector getLandlordEntriesSortedAscending(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntriesInEntryOrderOfTypeOne(landlordId, minDate, maxDate); }
    public static Vector getLandlordEntriesSortedDescending(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntriesInEntryOrderOfTypeZero(landlordId, minDate, maxDate); }
    /**
     * Final ordering is by AccountEntryComparator over the entries of all the landlord's
     * buildings.
     */
    public static Vector getLandlordEntriesInEntryOrder(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, new AccountEntryComparator());
    }

    /**
     * Type-1 rows only, in AccountEntryComparator order.
     */
    public static Vector getLandlordEntriesInEntryOrderOfTypeOne(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, new AccountEntryComparator(), 1);
    }

    /**
     * Type-0 rows only, in AccountEntryComparator order.
     */
    public static Vector getLandlordEntriesInEntryOrderOfTypeZero(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, new AccountEntryComparator(), 0);
    }

    public static Vector getLandlordEntriesSortedByName(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntries(landlordId, minDate, maxDate); }
    /**
     * Default ordering: account number across all of the landlord's buildings.
     */
    public static Vector getLandlordEntries(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, new AccountNumberComparator());
    }

    /**
     * The categoryType value is compared with category.type in each per-building SQL query.
     */
    public static Vector getLandlordEntries(int landlordId, Date minDate, Date maxDate, int categoryType) throws AccessException {
        return getLandlordEntries(landlordId, minDate, maxDate, new AccountNumberComparator(), categoryType);
    }

    /**
     * Produces the same list as getExpenseEntriesByLandlord, through the same helper and category
     * list.
     */
    public static Vector getLandlordExpenseEntries(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByLandlordAndCategories(landlordId, minDate, maxDate, CategoryDao.getExpenseCategories());
    }

    public static Vector getEntriesByLandlordAllCategories(int landlordId, Date minDate, Date maxDate) throws AccessException { return getLandlordEntriesForAllCategories(landlordId, minDate, maxDate); }
    /**
     * The cost is buildings × categories queries; for example 3 buildings and 10 categories run 30
     * queries.
     */
    public static Vector getLandlordEntriesForAllCategories(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByLandlordAndCategories(landlordId, minDate, maxDate, CategoryDao.loadAllCategories());
    }

    public static Vector getLandlordIncomeEntries(int landlordId, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByLandlordAndCategories(landlordId, minDate, maxDate, CategoryDao.getIncomeCategories());
    }

    /**
     * Queries each building with the landlord link, concatenates the lists, then sorts the whole
     * list once with the given comparator. An empty building list gives an empty result.
     */
    public static Vector getLandlordEntries(int landlordId, Date minDate, Date maxDate, Comparator comparator) throws AccessException {
        Vector entries = new Vector();
        // The Vector holds Building objects, cast one by one below.
        Vector buildings = BuildingDataAccess.getLandlordBuildings(landlordId);
        for (int i = 0; i < buildings.size(); i++) {
            Building building = (Building) buildings.elementAt(i);
            entries.addAll(getEntriesByBuildingAndLandlord(building.getId(), landlordId, minDate, maxDate));
        }

        // Collections.sort is stable, so entries the comparator treats as equal stay in building
        // order and then account-number order.
        Collections.sort(entries, comparator);

        return entries;
    }

    /**
     * Same loop as the comparator overload, with the category.type filter pushed into each
     * building's SQL.
     */
    public static Vector getLandlordEntries(int landlordId, Date minDate, Date maxDate, Comparator comparator, int categoryType) throws AccessException {
        Vector entries = new Vector();
        Vector buildings = BuildingDataAccess.getLandlordBuildings(landlordId);
        for (int i = 0; i < buildings.size(); i++) {
            Building building = (Building) buildings.elementAt(i);
            entries.addAll(getEntriesByBuildingLandlordAndType(building.getId(), landlordId, minDate, maxDate, categoryType));
        }

        Collections.sort(entries, comparator);

        return entries;
    }


    /**
     * Queries every building, copies the building's name and address onto each of its entries, and
     * then sorts all entries together.
     */
    public static Vector getAllBuildingEntries(Date minDate, Date maxDate) throws AccessException {

        Vector entries = new Vector();

        Building[] buildings = BuildingDataAccess.getBuildings();

        for (int i = 0; i < buildings.length; i++) {
            Vector buildingEntries = getEntriesByBuilding(buildings[i].getId(), minDate, maxDate);
            for (int x = 0; x < buildingEntries.size(); x++) {
                Transaction entry = (Transaction) buildingEntries.elementAt(x);
                // These fields are filled before the sort below, so AccountAddressComparator sees
                // them whatever it reads.
                entry.setBuildingName(buildings[i].getName());
                entry.setBuildingAddress(buildings[i].getAddress());
            }
            entries.addAll(buildingEntries);
        }

        // One final sort over the entries of all buildings; per-building order from the SQL
        // survives only among ties.
        Collections.sort(entries, new AccountAddressComparator());

        return entries;
    }


    /**
     * Tenant name and details are set on every entry before the sort, so TransactionTenantComparator
     * sees them.
     */
    public static Vector getAllTenantEntries(Date minDate, Date maxDate) throws AccessException {

        Vector entries = new Vector();

        // Every tenant is queried in turn, one query each.
        Tenant[] tenants = TenantDao.getAllTenants();

        for (int i = 0; i < tenants.length; i++) {
            Vector tenantEntries = getEntriesByTenant(tenants[i].getId(), minDate, maxDate);
            for (int x = 0; x < tenantEntries.size(); x++) {
                Transaction entry = (Transaction) tenantEntries.elementAt(x);
                // The tenant's first name goes into tenantName and the last name into
                // tenantDetails.
                entry.setTenantName(tenants[i].getFirstName());
                entry.setTenantDetails(tenants[i].getLastName());
            }
            entries.addAll(tenantEntries);
        }

        Collections.sort(entries, new TransactionTenantComparator());

        return entries;
    }

    /**
     * Returns the entries of one building for one landlord, each carrying the building's name and
     * address and the landlord's share percentage from landlordBuilding.
     */
    public static Vector getEntriesByBuildingAndLandlord(int buildingId, int landlordId, Date minDate, Date maxDate) throws AccessException {
        Connection connection = AppDatabase.getConnection();
        Vector entries = new Vector();
        ResultSet rs = null;

        try {
            Statement query = connection.createStatement();
            // INNER JOINs drop entries whose building has no landlordBuilding row or no building
            // row. The insert writes exactly 14 values, so accountEntry.* has no name, address or
            // percentage column, and readBuildingEntry's labels therefore resolve to the joined
            // building and landlordBuilding columns.
            String sql = new StringBuffer().append("SELECT accountEntry.*, building.name, building.address, landlordBuilding.percentage ")
                                           .append("FROM accountEntry ")
                                           .append("INNER JOIN landlordBuilding ")
                                           .append("ON accountEntry.buildingID=landlordBuilding.buildingID ")
                                           .append("INNER JOIN building ")
                                           .append("ON accountEntry.buildingID=building.id ")
                                           .append("WHERE accountEntry.buildingID=").append(buildingId)
                                           .append(" AND landlordBuilding.landlordID=").append(landlordId)
                                           .append(" AND accountEntry.buildingID=").append(buildingId)
                                           .append(" ").append(getDateClause(minDate, maxDate)).toString();
            // getDateClause text starts with AND, so it can only follow the WHERE conditions
            // above; empty dates add nothing.
            rs = query.executeQuery(sql);

            while (rs.next()) {
                // Rows become Tax objects through readBuildingEntry, returned as Transaction.
                Transaction entry = readBuildingEntry(rs);

                entries.add(entry);
            }
            query.close();

            // The sort happens inside the try; the result set is closed in finally on every path.
            Collections.sort(entries, new AccountNumberComparator());

        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        } finally {
            closeResultSet(rs);
        }
        return entries;
    }


    /**
     * The category table is joined only so that category.type can be filtered. None of its columns
     * is selected, so the "name" label still reads building.name.
     */
    public static Vector getEntriesByBuildingLandlordAndType(int buildingId, int landlordId, Date minDate, Date maxDate, int categoryType) throws AccessException {
        Connection connection = AppDatabase.getConnection();
        Vector entries = new Vector();
        ResultSet rs = null;

        try {
            Statement query = connection.createStatement();
            String sql = new StringBuffer().append("SELECT accountEntry.*, building.name, building.address, landlordBuilding.percentage ")
                                           .append("FROM accountEntry ")
                                           .append("INNER JOIN landlordBuilding ")
                                           .append("ON accountEntry.buildingID=landlordBuilding.buildingID ")
                                           .append("INNER JOIN building ")
                                           .append("ON accountEntry.buildingID=building.id ")
                                           .append("INNER JOIN category ")
                                           .append("ON accountEntry.categoryID=category.id ")
                                           .append("WHERE accountEntry.buildingID=").append(buildingId)
                                           .append(" AND landlordBuilding.landlordID=").append(landlordId)
                                           .append(" AND accountEntry.buildingID=").append(buildingId)
                                           .append(" AND category.type=").append(categoryType)
                                           .append(" ").append(getDateClause(minDate, maxDate)).toString();
            rs = query.executeQuery(sql);

            while (rs.next()) {
                Transaction entry = readBuildingEntry(rs);

                entries.add(entry);
            }

            // Sorted here by account number; callers may sort the combined list again with their
            // own comparator.
            Collections.sort(entries, new AccountNumberComparator());

        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        } finally {
            closeResultSet(rs);
        }
        return entries;
    }


    /**
     * Uses the per-category helper rather than the landlord join, so these entries carry no
     * building name, address or percentage. The final sort merges all buildings.
     */
    public static Vector getEntriesByLandlordAndCategories(int landlordId, Date minDate, Date maxDate, Vector categories) throws AccessException {

        Vector buildings = BuildingDataAccess.getLandlordBuildings(landlordId);

        Vector entries = new Vector();
        for (int i = 0; i < buildings.size(); i++) {
            Building building = (Building) buildings.elementAt(i);
            entries.addAll(getEntriesByBuildingAndCategories(building.getId(), minDate, maxDate, categories));
        }

        Collections.sort(entries, new AccountNumberComparator());

        return entries;
    }


    /**
     * Both aliases return the same list as getEntriesWithBuildingInfo.
     */
    public static Vector getLandlordLedgerEntries(int landlordId, Date minDate, Date maxDate) throws AccessException { return getEntriesWithBuildingInfo(landlordId, minDate, maxDate); }
    public static Vector getCategoryListEntries(int landlordId, Date minDate, Date maxDate) throws AccessException { return getEntriesWithBuildingInfo(landlordId, minDate, maxDate); }
    /**
     * Each building's entries get the building name and address and are sorted on their own. There
     * is no final sort, so the output stays grouped by building in the order getLandlordBuildings
     * returns them.
     */
    public static Vector getEntriesWithBuildingInfo(int landlordId, Date minDate, Date maxDate) throws AccessException {
        Vector buildings = BuildingDataAccess.getLandlordBuildings(landlordId);

        Vector entries = new Vector();
        // One comparator instance is reused for every per-building sort.
        AccountNumberComparator comparator = new AccountNumberComparator();
        for (int i = 0; i < buildings.size(); i++) {
            Building building = (Building) buildings.elementAt(i);
            Vector buildingEntries = getEntriesByBuilding(building.getId(), minDate, maxDate);
            for (int x = 0; x < buildingEntries.size(); x++) {
                Transaction entry = (Transaction) buildingEntries.elementAt(x);
                entry.setBuildingName(building.getName());
                entry.setBuildingAddress(building.getAddress());
            }
            Collections.sort(buildingEntries, comparator);

            entries.addAll(buildingEntries);
        }

        return entries;
    }


    /**
     * One query per income category per building; each building's block is sorted by account
     * number, and the blocks stay in building order.
     */
    public static Vector getIncomeEntriesByLandlordBuildings(int landlordId, Date minDate, Date maxDate) throws AccessException {
        Vector buildings = BuildingDataAccess.getLandlordBuildings(landlordId);
        Vector accountEntries = new Vector();
        AccountNumberComparator comparator = new AccountNumberComparator();
        for (int i = 0; i < buildings.size(); i++) {
            Building building = (Building) buildings.elementAt(i);
            Vector entries = getIncomeEntriesByBuilding(building.getId(), minDate, maxDate);
            Collections.sort(entries, comparator);

            accountEntries.addAll(entries);
        }

        return accountEntries;
    }

    /**
     * Mirrors the income variant with the expense categories: blocks per building, sorted within
     * each block only.
     */
    public static Vector getExpenseEntriesByLandlordBuildings(int landlordId, Date minDate, Date maxDate) throws AccessException {
        Vector buildings = BuildingDataAccess.getLandlordBuildings(landlordId);
        Vector accountEntries = new Vector();

        AccountNumberComparator comparator = new AccountNumberComparator();
        for (int i = 0; i < buildings.size(); i++) {
            Building building = (Building) buildings.elementAt(i);
            Vector entries = getExpenseEntriesByBuilding(building.getId(), minDate, maxDate);
            Collections.sort(entries, comparator);

            accountEntries.addAll(entries);
        }

        return accountEntries;
    }


    /**
     * Alias with the same argument list as getEntriesByLandlordBuildings.
     */
    public static Vector getEntriesByBuildingAndLandlord(int landlordId, Date minDate, Date maxDate) throws AccessException { return getEntriesByLandlordBuildings(landlordId, minDate, maxDate); }
    /**
     * Unlike getEntriesWithBuildingInfo, the combined list is sorted as a whole and no building
     * fields are set on the entries.
     */
    public static Vector getEntriesByLandlordBuildings(int landlordId, Date minDate, Date maxDate) throws AccessException {
        Vector buildings = BuildingDataAccess.getLandlordBuildings(landlordId);
        Vector buildingEntries = new Vector();
        for (int i = 0; i < buildings.size(); i++) {
            Building building = (Building) buildings.elementAt(i);
            Vector entries = getEntriesByBuilding(building.getId(), minDate, maxDate);
            buildingEntries.addAll(entries);
        }

        Collections.sort(buildingEntries, new AccountNumberComparator());

        return buildingEntries;
    }


    /**
     * Turns the dates into an AND-prefixed fragment; with both dates blank only the column
     * condition applies.
     */
    private static Vector getEntriesByColumn(String column, int id, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByColumn(column, id, getDateClause(minDate, maxDate));
    }

    /**
     * All the dated building, tenant and unit lookups below share the same column-plus-date path.
     */
    public static Vector getEntriesByBuilding(int buildingID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByColumn(BUILDING_ID_COLUMN, buildingID, minDate, maxDate);
    }

    public static Vector getEntriesByTenant(int tenantID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByColumn(TENANT_ID_COLUMN, tenantID, minDate, maxDate);
    }

    public static Vector getEntriesByUnit(int unitID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByColumn(UNIT_ID_COLUMN, unitID, minDate, maxDate);
    }


    /**
     * Filters by unit and by each category in turn.
     */
    private static Vector getEntriesByUnitAndCategories(int unitId, Date minDate, Date maxDate, Vector categories) throws AccessException {
        return getEntriesByColumnAndCategories(UNIT_ID_COLUMN, unitId, minDate, maxDate, categories);
    }


    /**
     * Runs one query per category. For example, column unitID, id 12, a category with id 4 and no
     * dates give "WHERE categoryID=4 AND unitID=12 ". Results are appended in category order, each
     * block already sorted by account number.
     */
    private static Vector getEntriesByColumnAndCategories(String column, int id, Date minDate, Date maxDate, Vector categories) throws AccessException {
        Vector entries = new Vector();
        for (int i = 0; i < categories.size(); i++) {
            Category category = (Category) categories.elementAt(i);
            // The category id becomes the primary WHERE condition, and the requested column
            // becomes the extra AND condition.
            Vector columnEntries = getEntriesByColumn(CATEGORY_ID_COLUMN, category.getId(),
                                                      new StringBuffer().append("AND ").append(column).append("=").append(id).append(" ").append(getDateClause(minDate, maxDate)).toString());
            for (int j = 0; j < columnEntries.size(); j++) {
                entries.add(columnEntries.elementAt(j));
            }
        }
        return entries;
    }

    /**
     * periodClause is appended after "categoryID=<id> ", so it must be empty or start with AND.
     * The only caller in this class passes getDateClause text.
     */
    private static Vector getEntriesByCategories(String periodClause, Vector categories) throws AccessException {
        Vector entries = new Vector();
        for (int i = 0; i < categories.size(); i++) {
            Category category = (Category) categories.elementAt(i);
            Vector categoryEntries = getEntriesByColumn(CATEGORY_ID_COLUMN, category.getId(), periodClause);
            for (int j = 0; j < categoryEntries.size(); j++) {
                entries.add(categoryEntries.elementAt(j));
            }
        }
        return entries;
    }

    /**
     * Date bounds become the AND-prefixed clause that getEntriesByCategories needs.
     */
    private static Vector getEntriesByCategoriesInPeriod(Date minDate, Date maxDate, Vector categories) throws AccessException {
        return getEntriesByCategories(getDateClause(minDate, maxDate), categories);
    }

    /**
     * Keyed on buildingID; one query per category.
     */
    private static Vector getEntriesByBuildingAndCategories(int buildingId, Date minDate, Date maxDate, Vector categories) throws AccessException {
        return getEntriesByColumnAndCategories(BUILDING_ID_COLUMN, buildingId, minDate, maxDate, categories);
    }

    /**
     * Keyed on tenantID; one query per category.
     */
    private static Vector getEntriesByTenantAndCategories(int tenantId, Date minDate, Date maxDate, Vector categories) throws AccessException {
        return getEntriesByColumnAndCategories(TENANT_ID_COLUMN, tenantId, minDate, maxDate, categories);
    }

    /**
     * One query per income category for the building; each block is sorted, with no overall sort.
     */
    public static Vector getIncomeEntriesByBuilding(int buildingID, Date minDate, Date maxDate) throws AccessException {
        return getEntriesByBuildingAndCategories(buildingID, minDate, maxDate, CategoryDao.getIncomeCategories());
    }

    /**
     * Returns one building's entries with category fields and the unit number, sorted by account
     * number.
     */
    public static Vector getDetailedEntriesByBuilding(int buildingID, Date minDate, Date maxDate) throws AccessException {
        String dateClause = dateRangeClause(minDate, maxDate);
        String preClause = "";
        // With no dates the text becomes "WHERE buildingID=<id>". Otherwise it becomes "<date
        // clause> AND buildingID=<id>", so the non-empty date clause fills the place of a WHERE
        // clause here.
        preClause = StringUtils.isEmpty(dateClause) ? "WHERE" : new StringBuffer().append(dateClause).append(" AND").toString();
        String sql = new StringBuffer().append("SELECT accountEntry.*, category.name, category.type, unit.unitNumber ")
                                       .append("FROM accountEntry ")
                                       .append("LEFT JOIN category ")
                                       .append("ON accountEntry.categoryID=category.id ")
                                       .append("LEFT JOIN unit ")
                                       .append("ON accountEntry.unitID=unit.id ")
                                       .append(preClause)
                                       .append(" buildingID=").append(buildingID).toString();

        Connection connection = AppDatabase.getConnection();
        Vector entries = new Vector();
        try {
            Statement query = connection.createStatement();
            ResultSet rs = query.executeQuery(sql);
            while (rs.next()) {
                // LEFT JOINs keep entries that have no category or no unit; readCategoryEntry
                // turns a missing category name into "".
                Transaction entry = readCategoryEntry(rs);
                // unitNumber is null when the entry has no matching unit row.
                entry.setUnitNumber(rs.getString("unitNumber"));
                entries.add(entry);
            }

            rs.close();
            query.close();
            Collections.sort(entries, new AccountNumberComparator());
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
        return entries;
    }


    /**
     * Reads rows through readEntry, which sets no category fields, so the SQL only needs the
     * accountEntry columns.
     */
    private static Vector runEntryQuery(String sql) throws AccessException {
        Connection connection = AppDatabase.getConnection();
        Vector entries = new Vector();
        try {
            Statement query = connection.createStatement();
            ResultSet rs = query.executeQuery(sql);
            while (rs.next()) {
                Transaction entry = readEntry(rs);
                entries.add(entry);
            }
            rs.close();
            query.close();
            Collections.sort(entries, new AccountNumberComparator());
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
        return entries;
    }

    /**
     * The column name is inserted raw into the SQL; every caller in this class passes one of the
     * column constants. whereClause follows "column=id ", so it must be empty or start with AND.
     */
    private static Vector getEntriesByColumn(String column, int id, String whereClause) throws AccessException {
        Connection connection = AppDatabase.getConnection();
        Vector entries = new Vector();
        try {
            Statement query = connection.createStatement();
            String sql = new StringBuffer().append("SELECT accountEntry.*, category.name, category.type ").append("FROM accountEntry ")
                                           .append("LEFT JOIN category ").append("ON accountEntry.categoryID=category.id ")
                                           .append("WHERE ").append(column).append("=").append(id).append(" ")
                                           .append(whereClause).toString();

            // The SELECT includes category.name and category.type because readCategoryEntry reads
            // those labels.
            ResultSet rs = query.executeQuery(sql);
            while (rs.next()) {
                Transaction entry = readCategoryEntry(rs);
                entries.add(entry);
            }
            rs.close();
            query.close();

            // The sort overrides the database order; with no ORDER BY in the SQL, only ties keep
            // the order rows arrived in.
            Collections.sort(entries, new AccountNumberComparator());

        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
        return entries;
    }


    /**
     * Empty extra clause: only the column equality filters.
     */
    private static Vector getEntriesByColumnOnly(String column, int id) throws AccessException {
        return getEntriesByColumn(column, id, "");
    }

    /**
     * Empty WHERE and ORDER BY text: every entry, sorted by account number.
     */
    public static Vector getAllEntriesList() throws AccessException {
        return queryEntries("", "");
    }

    /**
     * whereClause must include WHERE, since it is placed straight after the join.
     */
    public static Vector getEntriesWithClause(String whereClause) throws AccessException {
        return queryEntries(whereClause, "");
    }


    /**
     * Adds a category condition to the period text once per category. With periodClause "" and
     * category ids 3 and 7, it runs "WHERE category.id=3" and then "WHERE category.id=7".
     */
    private static Vector getEntriesByCategoriesWithClause(String whereClause, Vector categories) throws AccessException {
        Vector entries = new Vector();
        String extendedClause = "";
        for (int i = 0; i < categories.size(); i++) {
            Category category = (Category) categories.elementAt(i);
            int categoryID = category.getId();
            // trim makes a blank clause count as empty, so a lone space still gets a fresh WHERE.
            // A non-empty clause is assumed to already contain WHERE.
            if (StringUtils.isEmpty(whereClause.trim()))
                extendedClause = new StringBuffer().append("WHERE category.id=").append(categoryID).toString();
            else
                extendedClause = new StringBuffer().append(whereClause).append(" AND category.id=").append(categoryID).toString();
            // Each call sorts its own rows by account number; the blocks are appended in category
            // order.
            Vector categoryEntries = queryEntries(extendedClause, "");
            for (int x = 0; x < categoryEntries.size(); x++) {
                entries.add(categoryEntries.elementAt(x));
            }
        }
        return entries;
    }


    /**
     * whereClause and orderByClause are pasted after the LEFT JOIN, so whereClause must start with
     * WHERE when it is not empty. The SQL exception is logged before being rethrown as
     * AccessException.
     */
    public static Vector queryEntries(String whereClause, String orderByClause) throws AccessException {
        Connection connection = AppDatabase.getConnection();
        try {
            Vector accountEntries = new Vector();
            Statement statement = connection.createStatement();
            String sql = new StringBuffer().append("SELECT accountEntry.*, category.name, category.type ").append("FROM accountEntry ")
                                           .append("LEFT JOIN category ").append("ON accountEntry.categoryID=category.id ").append(whereClause)
                                           .append(" ").append(orderByClause).toString();

            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                Transaction entry = readCategoryEntry(rs);
                accountEntries.add(entry);
            }
            rs.close();
            statement.close();

            // The stable sort replaces any ORDER BY result except among entries that
            // AccountNumberComparator ranks equal.
            Collections.sort(accountEntries, new AccountNumberComparator());

            return accountEntries;
        } catch (SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
    }

	// ------------------------------------------------------------------------------------------
	// The finders of 002's copy of this class (src/spare), which the report builders call: they map
	// each row to an AccountRecord.
	// ------------------------------------------------------------------------------------------

	private static final int JOIN_NONE = 0;
	/**
	 * Flags passed to queryWithColumns; readEntryWithJoins reads the columns of each flag found in
	 * the array. The values are compared only by equality in containsValue, so they must stay
	 * distinct.
	 */
	private static final int JOIN_UNIT = 1;
	private static final int JOIN_BUILDING = 2;
	private static final int JOIN_CATEGORY = 3;
	private static final int JOIN_PERCENTAGE = 4;
	private static final int JOIN_TENANT = 5;

	/**
	 * Combines three optional conditions into one WHERE clause, runs a single query, sorts by
	 * AccountCodeComparator and returns an array.
	 */
	public static AccountRecord[] findByFilters(String period, String entryType, Category category) throws AccessException {
		String period_con = buildDateFilter(period);
		// Any category other than the all-categories marker filters on its id.
		String cat_con = AccountingListConstants.allCategories.equals(category) ? "" : new StringBuilder().append("accountEntry.categoryID=").append(category.getId()).toString();
		// "All entries" adds no type condition, "Expense" maps to category.type=0, and any other
		// value maps to category.type=1.
		String type_con = "All entries".equals(entryType) ? "" : new StringBuilder().append("category.type=").append("Expense".equals(entryType) ? 0 : 1).toString();
		String WHERE_CLAUSE = "";
		if (StringUtils.isBlank(cat_con) && StringUtils.isBlank(type_con) && StringUtils.isBlank(period_con)) {
			WHERE_CLAUSE = "";
		} else {
			WHERE_CLAUSE = period_con;
			// The period comes first, then the type, then the category, joined with " AND ". For
			// example no period, "Expense" and category 5 give "category.type=0 AND
			// accountEntry.categoryID=5".
			if (!StringUtils.isBlank(type_con)) WHERE_CLAUSE = new StringBuilder().append(WHERE_CLAUSE).append(StringUtils.isBlank(WHERE_CLAUSE) ? type_con : new StringBuilder().append(" AND ").append(type_con).toString()).toString();
			if (!StringUtils.isBlank(cat_con)) WHERE_CLAUSE = new StringBuilder().append(WHERE_CLAUSE).append(StringUtils.isBlank(WHERE_CLAUSE) ? cat_con : new StringBuilder().append(" AND ").append(cat_con).toString()).toString();
			// WHERE is added only when the combined text is non-blank and does not already begin
			// with it, so a period clause that starts with WHERE is not prefixed twice.
			if (!WHERE_CLAUSE.startsWith("WHERE") && !StringUtils.isBlank(WHERE_CLAUSE)) WHERE_CLAUSE = new StringBuilder().append("WHERE ").append(WHERE_CLAUSE).toString();
		}
		// CategoryData.getSelectColumns supplies the category columns that readEntryWithJoins
		// reads for JOIN_CATEGORY.
		String sql_code = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.ID ").append(WHERE_CLAUSE).toString();
		Vector v = queryWithColumns(sql_code, new int[] { JOIN_CATEGORY });
		// The sort reorders the database rows; the SQL has no ORDER BY.
		Collections.sort(v, new AccountCodeComparator());
		return (AccountRecord[]) v.toArray(new AccountRecord[v.size()]);
	}

	/**
	 * Uses the same period labels as getPeriodClause but builds the range with
	 * SqlQueries.buildDateClause, and uses DateUtil.today for "Today only".
	 */
	private static String buildDateFilter(String period) {
		String where_clause = "";
		Date from_date = null;
		Date to_date = null;
		if ("Today only".equals(period)) {
			from_date = DateUtil.today();
			to_date = DateUtil.today();
		} else if ("+/- 1 day".equals(period)) {
			from_date = DateUtil.addToNow(Calendar.DAY_OF_MONTH, -1);
			to_date = DateUtil.addToNow(Calendar.DAY_OF_MONTH, 1);
		} else if ("+/- 1 week".equals(period)) {
			from_date = DateUtil.addToNow(Calendar.DAY_OF_MONTH, -7);
			to_date = DateUtil.addToNow(Calendar.DAY_OF_MONTH, 7);
		} else if ("+/- 2 weeks".equals(period)) {
			from_date = DateUtil.addToNow(Calendar.DAY_OF_MONTH, -14);
			to_date = DateUtil.addToNow(Calendar.DAY_OF_MONTH, 14);
		} else if ("+/- 1 month".equals(period)) {
			from_date = DateUtil.addToNow(Calendar.MONTH, -1);
			to_date = DateUtil.addToNow(Calendar.MONTH, 1);
		} else if ("+/- 2 months".equals(period)) {
			from_date = DateUtil.addToNow(Calendar.MONTH, -2);
			to_date = DateUtil.addToNow(Calendar.MONTH, 2);
		} else if ("+/- 3 months".equals(period)) {
			from_date = DateUtil.addToNow(Calendar.MONTH, -3);
			to_date = DateUtil.addToNow(Calendar.MONTH, 3);
		} else if ("+/- 6 months".equals(period)) {
			from_date = DateUtil.addToNow(Calendar.MONTH, -6);
			to_date = DateUtil.addToNow(Calendar.MONTH, 6);
		} else if ("+/- 1 year".equals(period)) {
			from_date = DateUtil.addToNow(Calendar.YEAR, -1);
			to_date = DateUtil.addToNow(Calendar.YEAR, 1);
		} else if ("+/- 2 years".equals(period)) {
			from_date = DateUtil.addToNow(Calendar.YEAR, -2);
			to_date = DateUtil.addToNow(Calendar.YEAR, 2);
		} else {
			// An unrecognised label returns "" at once, so findByFilters adds no date condition.
			return where_clause;
		}
		// The result becomes the first part of findByFilters' condition.
		where_clause = SqlQueries.buildDateClause(from_date, to_date);
		if (!StringUtils.isBlank(where_clause)) {
			// group the range condition so that entries stored with the minimum date also match
			where_clause = new StringBuilder().append(where_clause.substring(0, where_clause.indexOf("("))).append("(").append(where_clause.substring(where_clause.indexOf("("))).toString();
			// The added OR always compares against the minimum date, whatever period was chosen.
			// Inside the extra bracket, a row matches when it falls in the range or carries the
			// minimum date.
			where_clause = new StringBuilder().append(where_clause).append(" OR date='").append(DateUtils.toSqlDate(DateUtils.getMinDate())).append("'").toString();
			// A "(" was just inserted, so the closing bracket is always appended.
			if (where_clause.lastIndexOf("(") > -1) where_clause = new StringBuilder().append(where_clause).append(")").toString();
		}
		return where_clause;
	}

	/**
	 * No date filter; rows are sorted by AccountCodeComparator in queryAndSort.
	 */
	public static Vector findByCategory(int categoryId) throws AccessException {
		return findByColumnId(CATEGORY_ID_COLUMN, categoryId);
	}

	/**
	 * The range text follows "categoryID=<id> ", so it must be empty or continue the condition.
	 */
	public static Vector findByCategoryAndDates(int categoryId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		return findByColumnWhere(CATEGORY_ID_COLUMN, categoryId, date_range);
	}

	/**
	 * Passes "" as the trailing text, so only the date clause shapes the query.
	 */
	public static Vector findByDates(Date startDate, Date endDate) throws AccessException {
		return findByDatesWhere(startDate, endDate, "");
	}

	/**
	 * buildDateClause output stands where queryWithClause expects WHERE text. The third argument
	 * goes into the slot queryWithClause reserves for ordering text, after the date clause.
	 */
	public static Vector findByDatesWhere(Date startDate, Date endDate, String whereClause) throws AccessException {
		String where = SqlQueries.buildDateClause(startDate, endDate);
		return queryWithClause(where, whereClause);
	}

	/**
	 * Only type-0 categories. The ORDER BY on category.name is then re-sorted by
	 * AccountCodeComparator and survives only among ties.
	 */
	public static Vector findExpensesByDates(Date startDate, Date endDate) throws AccessException {
		String date_con = SqlQueries.buildDateRangeClause(startDate, endDate);
		String WHERE_CLAUSE = new StringBuilder().append("WHERE ").append("category.type").append("=0 ").append(date_con).toString();
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ").append(WHERE_CLAUSE).append(" ORDER BY category.name ASC").toString();
		return queryAndSort(sql_command);
	}

	/**
	 * buildDateWhereClause supplies its own WHERE, or a single space when both dates are blank.
	 */
	public static Vector findAllByDates(Date startDate, Date endDate) throws AccessException {
		String date_con = buildDateWhereClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ").append(date_con).append(" ORDER BY category.name ASC").toString();
		return queryAndSort(sql_command);
	}

	/**
	 * Start only gives "WHERE  date>='<s>' ". End only gives "WHERE date<='<e>'". Both give "WHERE
	 * date>='<s>' AND date<='<e>'", with the AND added only when a start condition precedes it.
	 */
	private static String buildDateWhereClause(Date startDate, Date endDate) {
		StringBuffer sb = new StringBuffer();
		if (!DateUtils.isBlank(startDate)) {
			sb.append(new StringBuffer().append(" ").append(DATE_COLUMN).append(">='").append(DateUtils.toSqlDate(startDate)).append("' ").toString());
		}
		if (!DateUtils.isBlank(endDate)) {
			if (!DateUtils.isBlank(startDate)) sb.append(new StringBuffer().append("AND ").append(DATE_COLUMN).append("<='").append(DateUtils.toSqlDate(endDate)).append("'").toString()); else sb.append(new StringBuffer().append(DATE_COLUMN).append("<='").append(DateUtils.toSqlDate(endDate)).append("'").toString());
		}
		// Returns a space rather than "" so the caller's concatenation still separates the join
		// from the ORDER BY text.
		if (StringUtils.isBlank(sb.toString())) return " ";
		return new StringBuffer().append("WHERE ").append(sb.toString()).toString();
	}

	/**
	 * queryWithColumns does not sort, so the SQL order stands: category name, then date.
	 */
	public static Vector findExpensesByUnit(int unitId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE category.type=").append(0).append(" AND accountEntry.").append(UNIT_ID_COLUMN).append("=").append(unitId).append(" ").append(date_range).append(" ORDER BY category.NAME ASC, ").append("accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		return queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
	}

	/**
	 * Same as the expense variant with category.type=1; the order is category name, then date.
	 */
	public static Vector findIncomeByUnit(int unitId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE category.type=").append(1).append(" AND accountEntry.").append(UNIT_ID_COLUMN).append("=").append(unitId).append(" ").append(date_range).append(" ORDER BY category.NAME ASC, ").append("accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		return queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
	}

	/**
	 * Adds the unit number through a LEFT JOIN; rows come back ordered by date only.
	 */
	public static Vector findExpensesByBuilding(int buildingId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, unit.unitNumber, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id WHERE accountEntry.buildingID=").append(buildingId).append(" AND category.type=").append(0).append(" ").append(date_range).append(" ORDER BY accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		return queryWithColumns(sql_command, new int[] { JOIN_UNIT, JOIN_CATEGORY });
	}

	/**
	 * The WHERE test on landlordBuilding.landlordID drops rows where the LEFT JOIN found no link,
	 * so the join behaves like an inner join here.
	 */
	public static Vector findLandlordIncome(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(" AND category.type=").append(1).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
		Collections.sort(v, new AccountCodeComparator());
		return v;
	}

	/**
	 * Expense counterpart: category.type=0, then sorted by AccountCodeComparator.
	 */
	public static Vector findLandlordExpenses(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(" AND category.type=").append(0).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
		Collections.sort(v, new AccountCodeComparator());
		return v;
	}

	/**
	 * Type 1 with AccountCodeComparator ordering and building and percentage columns.
	 */
	public static Vector findLandlordIncomeEntries(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByType(landlordId, startDate, endDate, 1);
	}

	/**
	 * Type 0 with AccountCodeComparator ordering.
	 */
	public static Vector findLandlordExpenseEntries(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByType(landlordId, startDate, endDate, 0);
	}

	/**
	 * Vendor-keyed lookup with the date range appended after the id condition.
	 */
	public static Vector findByVendorAndDates(int vendorId, Date startDate, Date endDate) throws AccessException {
		return findByFieldAndDates(VENDOR_ID_COLUMN, vendorId, startDate, endDate);
	}

	/**
	 * Type-1 landlord rows sorted by AccountFieldComparator.
	 */
	public static Vector findLandlordIncomeByReportAmount(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new AccountFieldComparator(), 1);
	}

	/**
	 * This AccountNameComparator comes from the reports package, while findUnitEntriesSortedByDate
	 * uses the one of the same simple name in the components package, so both are written fully
	 * qualified.
	 */
	public static Vector findLandlordEntriesByReportDate(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesSortedBy(landlordId, startDate, endDate, new com.drarara.ui.reports.accounting.comparators.AccountNameComparator());
	}

	public static Vector findLandlordIncomeByReportDate(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new com.drarara.ui.reports.accounting.comparators.AccountNameComparator(), 1);
	}

	public static Vector findLandlordExpensesByReportDate(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new com.drarara.ui.reports.accounting.comparators.AccountNameComparator(), 0);
	}

	/**
	 * All landlord rows, no type filter, sorted by AccountFieldComparator.
	 */
	public static Vector findLandlordEntriesByReportAmount(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesSortedBy(landlordId, startDate, endDate, new AccountFieldComparator());
	}

	public static Vector findLandlordExpensesByReportAmount(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new AccountFieldComparator(), 0);
	}

	/**
	 * All landlord rows with building and percentage columns, sorted by AccountCodeComparator.
	 */
	public static Vector findLandlordEntries(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesSortedBy(landlordId, startDate, endDate, new AccountCodeComparator());
	}

	/**
	 * Fixes AccountCodeComparator as the ordering for the type-filtered query.
	 */
	public static Vector findLandlordEntriesByType(int landlordId, Date startDate, Date endDate, int type) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new AccountCodeComparator(), type);
	}

	/**
	 * The SQL orders by category name and date, but queryAndSort re-sorts by
	 * AccountCodeComparator, so that order survives only among ties.
	 */
	public static Vector findLandlordExpensesByCategoryName(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(" AND category.type=").append(0).append(" ").append(date_range).append(" ORDER BY category.NAME ASC, accountEntry.date ASC").toString();
		return queryAndSort(sql_command);
	}

	/**
	 * Same as the expense variant without the category.type filter.
	 */
	public static Vector findLandlordEntriesByCategoryName(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(date_range).append(" ORDER BY category.NAME ASC, accountEntry.date ASC").toString();
		return queryAndSort(sql_command);
	}

	/**
	 * The landlordbuilding join has no landlord filter here, so each entry appears once per
	 * landlordBuilding row of its building, or once if there is none.
	 */
	public static Vector findIncomeWithBuildings(Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE category.type=").append(1).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY });
		Collections.sort(v, new AccountCodeComparator());
		return v;
	}

	/**
	 * No sort in Java and no ORDER BY in the SQL, so the order is whatever the database returns.
	 */
	public static Vector findIncomeByDatesUnsorted(Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE category.type=").append(1).append(" ").append(date_range).toString();
		return queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
	}

	/**
	 * queryLandlordEntries maps rows with building, category and percentage, then the caller's
	 * comparator orders them.
	 */
	public static Vector findLandlordEntriesSortedBy(int landlordId, Date startDate, Date endDate, Comparator cmp) throws AccessException {
		Vector v = queryLandlordEntries(landlordId, startDate, endDate);
		Collections.sort(v, cmp);
		return v;
	}

	/**
	 * One query for the landlord with category.type=catType. The JOIN_PERCENTAGE flag matches the
	 * selected landlordBuilding.percentage column.
	 */
	public static Vector findLandlordEntriesByTypeSorted(int landlordId, Date startDate, Date endDate, Comparator cmp, int catType) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(", landlordBuilding.percentage ").append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE category.type=").append(catType).append(" AND landlordBuilding.landlordID=").append(landlordId).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY, JOIN_PERCENTAGE });
		Collections.sort(v, cmp);
		return v;
	}

	/**
	 * buildDateWhereClause opens the WHERE clause. The unfiltered landlordbuilding join repeats an
	 * entry once per landlordBuilding row of its building.
	 */
	public static Vector findBuildingEntriesSorted(Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateWhereClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY });
		Collections.sort(v, new AccountGroupComparator());
		return v;
	}

	/**
	 * Selects the building, category, unit number and tenant name columns, and passes all four
	 * matching flags so readEntryWithJoins fills each part.
	 */
	public static Vector findUnitEntriesSorted(Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateWhereClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(", unit.unitNumber, ").append(TenantDao.selectNameColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.ID LEFT JOIN tenant ON accountEntry.tenantID=tenant.ID ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_UNIT, JOIN_CATEGORY, JOIN_TENANT });
		Collections.sort(v, new AccountTenantComparator());
		return v;
	}

	/**
	 * The statement is closed in the inner finally and the result set in the outer one, so both
	 * are released even when mapping a row throws.
	 */
	public static Vector queryLandlordEntries(int landlordId, Date startDate, Date endDate) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		ResultSet rs = null;
		try {
			Statement statement = conn.createStatement();
			try {
				String date_range = "";
				date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
				String sql_text = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(", ").append(BuildingRepository.getFullColumns()).append(", ").append("landlordBuilding.percentage FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID LEFT JOIN building ON accountEntry.buildingID=building.ID WHERE landlordBuilding.landlordID=").append(landlordId).append(date_range).toString();
				rs = statement.executeQuery(sql_text);
				while (rs.next()) {
					// readEntryWithLandlord reads the category, the percentage and the building,
					// matching the columns selected above.
					AccountRecord record = readEntryWithLandlord(rs);
					v.add(record);
				}
			} finally {
				statement.close();
			}
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			closeResultSet(rs);
		}
	}

	/**
	 * queryAndSort already sorts by AccountCodeComparator, and the same sort is applied once more
	 * here.
	 */
	public static Vector findLandlordEntriesDefault(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(date_range).toString();
		Vector v = queryAndSort(sql_command);
		Collections.sort(v, new AccountCodeComparator());
		return v;
	}

	/**
	 * The building is joined through landlordBuilding.buildingID rather than
	 * accountEntry.buildingID; the inner join of the two on buildingID makes them equal for every
	 * row kept.
	 */
	public static Vector loadLandlordEntries(int landlord, Date dateFrom, Date dateTo) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		try {
			Statement statement = conn.createStatement();
			try {
				String date_range = "";
				date_range = SqlQueries.buildDateRangeClause(dateFrom, dateTo);
				String sql_text = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(", ").append(BuildingRepository.getFullColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID LEFT JOIN building ON building.ID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlord).append(date_range).toString();
				ResultSet rs = statement.executeQuery(sql_text);
				AccountRecord record;
				while (rs.next()) {
					record = readEntryWithCategory(rs);
					// The building is read from the same row after the category, using the
					// prefixed building columns.
					record.setBuilding(BuildingRepository.readPrefixedBuilding(rs));
					v.add(record);
				}
				rs.close();
			} finally {
				statement.close();
			}
			// The sort runs after the statement is closed, on the fully read list.
			Collections.sort(v, new AccountGroupComparator());
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		}
	}

	/**
	 * Type-1 rows of the landlord with building columns, ordered by AccountGroupComparator.
	 */
	public static Vector findLandlordIncomeWithBuildings(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE category.type=").append(1).append(" AND landlordBuilding.landlordID=").append(landlordId).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY });
		Collections.sort(v, new AccountGroupComparator());
		return v;
	}

	/**
	 * Type-0 rows of the landlord with building columns, ordered by AccountGroupComparator.
	 */
	public static Vector findLandlordExpensesWithBuildings(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE category.type=").append(0).append(" AND landlordBuilding.landlordID=").append(landlordId).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY });
		Collections.sort(v, new AccountGroupComparator());
		return v;
	}

	/**
	 * Building, tenant and unit lookups share findByFieldAndDates and return rows sorted by
	 * AccountCodeComparator.
	 */
	public static Vector findByBuildingAndDates(int buildingId, Date startDate, Date endDate) throws AccessException {
		return findByFieldAndDates(BUILDING_ID_COLUMN, buildingId, startDate, endDate);
	}

	public static Vector findByTenantAndDates(int tenantId, Date startDate, Date endDate) throws AccessException {
		return findByFieldAndDates(TENANT_ID_COLUMN, tenantId, startDate, endDate);
	}

	public static Vector findByUnitAndDates(int unitId, Date startDate, Date endDate) throws AccessException {
		return findByFieldAndDates(UNIT_ID_COLUMN, unitId, startDate, endDate);
	}

	/**
	 * The SQL orders by date, and the stable sort by the components AccountNameComparator keeps
	 * that date order among entries it ranks equal.
	 */
	public static Vector findUnitEntriesSortedByDate(int buildingId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_code = new StringBuilder().append("SELECT accountEntry.*, unit.unitNumber, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id WHERE accountEntry.buildingID=").append(buildingId).append(" ").append(date_range).append(" ORDER BY accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		Vector v = queryWithColumns(sql_code, new int[] { JOIN_UNIT, JOIN_CATEGORY });
		Collections.sort(v, new com.drarara.ui.components.common.comparators.accounting.AccountNameComparator());
		return v;
	}

	/**
	 * No Java sort, so rows keep the SQL date order.
	 */
	public static Vector findIncomeByBuildingUnit(int buildingId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, unit.unitNumber, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id WHERE accountEntry.buildingID=").append(buildingId).append(" AND category.type=").append(1).append(" ").append(date_range).append(" ORDER BY accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		return queryWithColumns(sql_command, new int[] { JOIN_UNIT, JOIN_CATEGORY });
	}

	/**
	 * The range text is appended after "<column>=<id> ", so it must be empty or continue the
	 * condition.
	 */
	private static Vector findByFieldAndDates(String columnName, int columnId, Date startDate, Date endDate) throws AccessException {
		String date_range = SqlQueries.buildDateRangeClause(startDate, endDate);
		return findByColumnWhere(columnName, columnId, date_range);
	}

	/**
	 * Maps each row according to joinSpec and returns the rows unsorted. The SQL must select the
	 * columns of every flag passed, or reading a missing label throws SQLException.
	 */
	private static Vector queryWithColumns(String sql, int[] joinSpec) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		try {
			Statement statement = conn.createStatement();
			try {
				ResultSet rs = statement.executeQuery(sql);
				while (rs.next()) v.add(readEntryWithJoins(rs, joinSpec));
				rs.close();
			} finally {
				statement.close();
			}
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		}
	}

	/**
	 * The column name is inserted raw; callers pass column constants.
	 */
	private static Vector findByColumnWhere(String columnName, int columnId, String whereClause) throws AccessException {
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE ").append(columnName).append("=").append(columnId).append(" ").append(whereClause).toString();
		return queryAndSort(sql_command);
	}

	/**
	 * Maps rows with category fields and always sorts by AccountCodeComparator, so any ORDER BY in
	 * sql only breaks ties.
	 */
	private static Vector queryAndSort(String sql) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		try {
			Statement statement = conn.createStatement();
			try {
				ResultSet rs = statement.executeQuery(sql);
				while (rs.next()) v.add(readEntryWithCategory(rs));
				rs.close();
			} finally {
				statement.close();
			}
			Collections.sort(v, new AccountCodeComparator());
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		}
	}

	/**
	 * Empty trailing text: the column equality is the whole condition.
	 */
	private static Vector findByColumnId(String columnName, int columnId) throws AccessException {
		return findByColumnWhere(columnName, columnId, "");
	}

	/**
	 * The statement is prepared from text assembled beforehand and binds no parameters.
	 * whereClause must supply its own WHERE when not empty.
	 */
	public static Vector queryWithClause(String whereClause, String orderByClause) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		try {
			Vector v = new Vector();
			PreparedStatement prepStatement;
			prepStatement = conn.prepareStatement(new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ").append(whereClause).append(" ").append(orderByClause).toString());
			try {
				ResultSet rs = prepStatement.executeQuery();
				while (rs.next()) {
					v.add(readEntryWithCategory(rs));
				}
				rs.close();
			} finally {
				prepStatement.close();
			}
			Collections.sort(v, new AccountCodeComparator());
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		}
	}

	/**
	 * Base entry fields are always read; each flag present in joinSpec then adds one joined part.
	 * A flag whose columns were not selected makes the read throw.
	 */
	private static AccountRecord readEntryWithJoins(ResultSet rs, int[] joinSpec) throws SQLException {
		AccountRecord record = new AccountRecord();
		fillFromResultSet(record, rs);
		if (containsValue(joinSpec, JOIN_CATEGORY)) record.setCategory(CategoryData.readPrefixedRecord(rs));
		if (containsValue(joinSpec, JOIN_UNIT)) {
			BuildingUnit unit = new BuildingUnit();
			// The unit number fills the name of a fresh BuildingUnit, and no other unit field is
			// set.
			unit.setName(rs.getString("unitNumber"));
			record.setUnit(unit);
		}
		if (containsValue(joinSpec, JOIN_TENANT)) record.setTenant(TenantDao.readTenantNames(rs));
		if (containsValue(joinSpec, JOIN_BUILDING)) record.setBuilding(BuildingRepository.readPrefixedBuilding(rs));
		// The percentage is kept as the string the column returns.
		if (containsValue(joinSpec, JOIN_PERCENTAGE)) record.setSharePercent(rs.getString("percentage"));
		return record;
	}

	/**
	 * Needs the CategoryData.getSelectColumns columns in the SELECT.
	 */
	private static AccountRecord readEntryWithCategory(ResultSet rs) throws SQLException {
		AccountRecord record = new AccountRecord();
		fillFromResultSet(record, rs);
		record.setCategory(CategoryData.readPrefixedRecord(rs));
		return record;
	}

	/**
	 * Public so other readers can fill an AccountRecord from any row that holds the accountEntry
	 * columns. Each column constant goes to the setter on its line.
	 */
	public static void fillFromResultSet(AccountRecord record, ResultSet rs) throws SQLException {
		record.setId(rs.getInt(ID_COLUMN));
		record.setDatePaid(rs.getDate(DATE_COLUMN));
		record.setDescription(rs.getString(DESCRIPTION_COLUMN));
		record.setEntryNumber(rs.getInt(CATEGORY_ID_COLUMN));
		record.setAmount(rs.getString(AMOUNT_COLUMN));
		record.setTenantId(rs.getInt(TENANT_ID_COLUMN));
		record.setLateDays(rs.getInt(BUILDING_ID_COLUMN));
		record.setNoticeDays(rs.getInt(UNIT_ID_COLUMN));
		record.setRentDays(rs.getInt(VENDOR_ID_COLUMN));
		record.setSplitCount(rs.getInt(SUGGESTED_ENTRY_ID_COLUMN));
		record.setReference(rs.getString(COMMENT_COLUMN));
		record.setDueDate(rs.getDate(PAYMENT_DUE_DATE_COLUMN));
		record.setExpectedAmount(rs.getString(PAYMENT_DUE_COLUMN));
		record.setPayee(rs.getString(PAYMENT_TYPE_COLUMN));
	}

	/**
	 * Needs the category columns, landlordBuilding.percentage and the prefixed building columns in
	 * the same row.
	 */
	private static AccountRecord readEntryWithLandlord(ResultSet rs) throws SQLException {
		AccountRecord record = new AccountRecord();
		fillFromResultSet(record, rs);
		record.setCategory(CategoryData.readPrefixedRecord(rs));
		record.setSharePercent(rs.getString("percentage"));
		record.setBuilding(BuildingRepository.readPrefixedBuilding(rs));
		return record;
	}

	/** Whether value is one of values (the join flags a finder selected). */
	protected static boolean containsValue(int[] values, int value) {
		// Linear scan; an empty array returns false.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) return true;
		}
		return false;
	}

    /**
     * Saves in list order and ignores each saveEntry result, so it returns true unless a save
     * throws AccessException, which stops the loop with earlier entries already written.
     */
    public static boolean saveEntries(Vector entries) throws AccessException {
        for (int i = 0; i < entries.size(); i++) {
            Transaction entry = (Transaction) entries.elementAt(i);
            saveEntry(entry);
        }

        return true;
    }

    /**
     * An id of -1 or below marks an entry never stored, which goes to insertEntry; any id from 0
     * up goes to updateEntry.
     */
    public static boolean saveEntry(Transaction entry) throws AccessException {

        if (entry.getId() > -1)
            return updateEntry(entry);
        else
            return insertEntry(entry);
    }

    /**
     * A stored entry marked for deletion is removed by id instead of updated.
     */
    private static boolean updateEntry(Transaction entry) throws AccessException {

        if (entry.getStatus() == "delete")
            return deleteEntry(entry.getId());

        Connection connection = AppDatabase.getConnection();

        try {
            // Parameters 1 to 13 follow the column order in the SET list, and 14 is the id in the
            // WHERE.
            PreparedStatement update = connection.prepareStatement(
                    "UPDATE accountEntry SET date=?, description=?, categoryID=?," +
                    "amount=?,tenantID=?,buildingID=?,unitID=?,vendorID=?,suggestedAccountEntryID=?,comment=?,paymentDue=?,paymentDueDate=?,paymentType=? WHERE id= ?");

            // The pairs match populateEntry, so an entry read and saved unchanged writes the same
            // values back.
            update.setDate(1, DateUtils.toSqlDate(entry.getDate()));
            update.setString(2, entry.getDescription());
            update.setInt(3, entry.getCheckNumber());
            update.setString(4, entry.getAmount());
            update.setInt(5, entry.getTenantId());
            update.setInt(6, entry.getBuildingId());
            update.setInt(7, entry.getUnitId());
            update.setInt(8, entry.getVendorId());
            update.setInt(9, entry.getSuggestedEntryId());
            update.setString(10, entry.getCategory());
            update.setString(11, entry.getPaymentDue());
            update.setDate(12, DateUtils.toSqlDate(entry.getPaymentDueDate()));
            update.setString(13, entry.getPaymentType());
            update.setInt(14, entry.getId());

            // JDBC execute returns true only when the first result is a ResultSet; for an UPDATE
            // it returns false, so the value passed back is not a success flag.
            boolean b = update.execute();
            update.close();
            return b;
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Reserves the next id, inserts all 14 columns in table order, and stores the id on the entry.
     */
    private static boolean insertEntry(Transaction entry) throws AccessException {

        // A new entry already marked for deletion was never written, so nothing is done and true
        // is returned.
        if (entry.getStatus() == "delete")
            return true;


        Connection connection = AppDatabase.getConnection();

        try {
            int id = TableIds.nextAccountEntryId();
            // No column list is given, so the 14 values must match the table's column order
            // exactly.
            PreparedStatement insert =
                    connection.prepareStatement("INSERT INTO accountEntry " + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            insert.setInt(1, id);
            insert.setDate(2, DateUtils.toSqlDate(entry.getDate()));
            insert.setString(3, entry.getDescription());
            insert.setInt(4, entry.getCheckNumber());
            insert.setString(5, entry.getAmount());
            insert.setInt(6, entry.getTenantId());
            insert.setInt(7, entry.getBuildingId());
            insert.setInt(8, entry.getUnitId());
            insert.setInt(9, entry.getVendorId());
            insert.setInt(10, entry.getSuggestedEntryId());
            insert.setString(11, entry.getCategory());
            insert.setString(12, entry.getPaymentDue());
            insert.setDate(13, DateUtils.toSqlDate(entry.getPaymentDueDate()));
            insert.setString(14, entry.getPaymentType());

            boolean b = insert.execute();
            insert.close();
            // Setting the id only after the insert succeeds makes the next saveEntry call take the
            // update path.
            entry.setId(id);
            return b;
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Delegates to the base helper with the table name.
     */
    public static boolean deleteEntry(int id) throws AccessException {
        return deleteByIdChecked(id, "accountEntry");
    }

    /**
     * Reads a single row by id without the category join, so the category name and type stay
     * unset.
     */
    public static Transaction getEntry(int entryID) throws AccessException {
        Connection connection = AppDatabase.getConnection();

        try {
            Statement query = connection.createStatement();
            String sql = new StringBuffer().append("SELECT * FROM accountEntry WHERE id=").append(entryID).toString();

            ResultSet rs = query.executeQuery(sql);
            rs.next();
            // readEntry is used because this query selects no category columns.
            Transaction entry = readEntry(rs);
            rs.close();
            query.close();

            return entry;
        } catch (SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
    }


    /**
     * Base fields only; used where the SQL selects accountEntry columns alone.
     */
    private static Transaction readEntry(ResultSet rs) throws SQLException {
        Transaction entry = new Transaction();
        populateEntry(entry, rs);
        return entry;

    }

    /**
     * "name" and "type" resolve to the joined category columns, since the 14 accountEntry columns
     * include neither.
     */
    private static Transaction readCategoryEntry(ResultSet rs) throws SQLException {
        Transaction entry = new Transaction();
        populateEntry(entry, rs);

        entry.setCategoryName(rs.getString("name"));
        // With no matching category the LEFT JOIN yields NULL, and getInt returns 0 for NULL, so
        // such entries report category type 0.
        entry.setCategoryType(rs.getInt("type"));
        if (entry.getCategoryName() == null)
            entry.setCategoryName("");
        return entry;

    }

    /**
     * Public so other readers can fill any Transaction, including the Tax subtype, from a row
     * holding the accountEntry columns.
     */
    public static void populateEntry(Transaction entry, ResultSet rs) throws SQLException {
        entry.setId(rs.getInt(ID_COLUMN));
        entry.setDate(rs.getDate(DATE_COLUMN));
        entry.setDescription(rs.getString(DESCRIPTION_COLUMN));
        entry.setCheckNumber(rs.getInt(CATEGORY_ID_COLUMN));
        entry.setAmount(rs.getString(AMOUNT_COLUMN));
        entry.setTenantId(rs.getInt(TENANT_ID_COLUMN));
        entry.setBuildingId(rs.getInt(BUILDING_ID_COLUMN));
        entry.setUnitId(rs.getInt(UNIT_ID_COLUMN));
        entry.setVendorId(rs.getInt(VENDOR_ID_COLUMN));
        entry.setSuggestedEntryId(rs.getInt(SUGGESTED_ENTRY_ID_COLUMN));
        entry.setCategory(rs.getString(COMMENT_COLUMN));
        entry.setPaymentDueDate(rs.getDate(PAYMENT_DUE_DATE_COLUMN));
        entry.setPaymentDue(rs.getString(PAYMENT_DUE_COLUMN));
        entry.setPaymentType(rs.getString(PAYMENT_TYPE_COLUMN));
    }



    /**
     * Builds a Tax so the landlord percentage can be stored. The name and address labels come from
     * the joined building row, and percentage comes from landlordBuilding.
     */
    private static Transaction readBuildingEntry(ResultSet rs) throws SQLException {
        Tax entry = new Tax();
        populateEntry(entry, rs);
        entry.setPercentage(rs.getString("percentage"));
        entry.setBuildingName(rs.getString("name"));
        entry.setAddress(rs.getString("address"));

        return entry;
    }
}
