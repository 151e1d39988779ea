/*
 * Reads and writes account entries in the accountEntry table through JDBC, turning each row into
 * an AccountRecord. The finders build SQL text by joining ids, category types and date clauses
 * from the inherited buildDateClause and buildDateRangeClause helpers. They pass that text to a
 * runner: queryWithClause, queryAndSort, queryWithColumns or an inline loop. Each runner opens a
 * Statement on DatabaseManager's connection, maps every row through fillFromResultSet plus any
 * joined columns, and often re-sorts the Vector in memory with a comparator. save chooses between
 * insert, update, delete and skip from the record's status, action and id, and insertWithId and
 * update bind the record's getters to fixed parameter positions. Every caught SQLException is
 * rethrown as AccessException carrying only its message.
 */
package com.drarara.sql.data.accounting;

import com.drarara.data.Record;
import com.drarara.data.BuildingUnit;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.SqlQueries;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.accountingList.AccountingListFilters;
import com.drarara.ui.components.common.comparators.accounting.AccountCodeComparator;
import com.drarara.ui.components.common.comparators.accounting.AccountGroupComparator;
import com.drarara.ui.components.common.comparators.accounting.AccountTenantComparator;
import com.drarara.ui.reports.accounting.comparators.AccountFieldComparator;
import com.drarara.utils.DateParser;
import com.drarara.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

/**
 * Extends SqlQueries, whose inherited helpers (runQuery, closeResultSet, closeStatement,
 * deleteByIdChecked, buildDateClause, buildDateRangeClause) supply statement cleanup and date SQL.
 * Every member here is static, so the class keeps no per-instance state.
 */
public class AccountEntryDao extends SqlQueries {
	/**
	 * Column names of accountEntry, used both when building SQL and when fillFromResultSet reads
	 * rows by label. insertWithId binds by position and does not use these names.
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
	 * Flags passed in the int array to queryWithColumns. readEntryWithJoins reads the extra
	 * columns of each flag present, so a flag may only be listed when its columns are in the
	 * SELECT; otherwise the read throws SQLException.
	 */
	private static final int JOIN_NONE = 0;
	private static final int JOIN_UNIT = 1;
	private static final int JOIN_BUILDING = 2;
	private static final int JOIN_CATEGORY = 3;
	private static final int JOIN_PERCENTAGE = 4;
	private static final int JOIN_TENANT = 5;

	/**
	 * Loads every entry with its category through findAllEntries, already sorted by
	 * AccountCodeComparator, and copies the Vector into a typed array. An empty table gives a
	 * zero-length array.
	 */
	public static AccountRecord[] findAll() throws AccessException {
		Vector v = findAllEntries();
		return (AccountRecord[]) (AccountRecord[]) v.toArray(new AccountRecord[v.size()]);
	}

	/**
	 * Builds up to three conditions and joins them with AND in the order period, type, category.
	 * The category condition is dropped for AccountingListFilters.ALL_CATEGORIES and the type
	 * condition for "All entries". "Expense" maps to category.type=0 and any other type label maps
	 * to 1.
	 */
	public static AccountRecord[] findByFilters(String period, String entryType, Category category) throws AccessException {
		String period_con = buildDateFilter(period);
		String cat_con = AccountingListFilters.ALL_CATEGORIES.equals(category) ? "" : new StringBuilder().append("accountEntry.categoryID=").append(category.getId()).toString();
		String type_con = "All entries".equals(entryType) ? "" : new StringBuilder().append("category.type=").append("Expense".equals(entryType) ? 0 : 1).toString();
		String WHERE_CLAUSE = "";
		// When all three conditions are blank, the query runs with no WHERE and returns every
		// entry.
		if (StringUtils.isBlank(cat_con) && StringUtils.isBlank(type_con) && StringUtils.isBlank(period_con)) {
			WHERE_CLAUSE = "";
		} else {
			WHERE_CLAUSE = period_con;
			// A later condition gets an " AND " prefix only if the clause already holds text, so
			// no leading AND can appear. Example: no period, "Expense" and category id 7 give
			// "category.type=0 AND accountEntry.categoryID=7".
			if (!StringUtils.isBlank(type_con)) WHERE_CLAUSE = new StringBuilder().append(WHERE_CLAUSE).append(StringUtils.isBlank(WHERE_CLAUSE) ? type_con : new StringBuilder().append(" AND ").append(type_con).toString()).toString();
			if (!StringUtils.isBlank(cat_con)) WHERE_CLAUSE = new StringBuilder().append(WHERE_CLAUSE).append(StringUtils.isBlank(WHERE_CLAUSE) ? cat_con : new StringBuilder().append(" AND ").append(cat_con).toString()).toString();
			// WHERE is added only when the text does not already start with it, so a period
			// condition from buildDateFilter may arrive already led by WHERE. The example above
			// becomes "WHERE category.type=0 AND accountEntry.categoryID=7".
			if (!WHERE_CLAUSE.startsWith("WHERE") && !StringUtils.isBlank(WHERE_CLAUSE)) WHERE_CLAUSE = new StringBuilder().append("WHERE ").append(WHERE_CLAUSE).toString();
		}
		// Only the category table is joined, which is what lets the filter refer to category.type.
		// Rows are read with JOIN_CATEGORY and then ordered in memory by AccountCodeComparator.
		String sql_code = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.ID ").append(WHERE_CLAUSE).toString();
		Vector v = queryWithColumns(sql_code, new int[] { JOIN_CATEGORY });
		Collections.sort(v, new AccountCodeComparator());
		return (AccountRecord[]) (AccountRecord[]) v.toArray(new AccountRecord[v.size()]);
	}

	/**
	 * Maps a period label to a window around the current date, with both bounds moved the same
	 * amount back and forward. An unknown label, or null, returns an empty string so callers add
	 * no date condition.
	 */
	private static String buildDateFilter(String period) {
		String where_clause = "";
		Date from_date = null;
		Date to_date = null;
		// Uses DateParser.today() for both bounds, giving a one-day window.
		if ("Today only".equals(period)) {
			from_date = DateParser.today();
			to_date = DateParser.today();
		} else if ("+/- 1 day".equals(period)) {
			// The first argument to DateParser.addToDate selects the unit paired with each label:
			// 5 for the day and week labels (a week is 7, two weeks 14), 2 for the month labels
			// and 1 for the year labels. The second argument is the signed amount.
			from_date = DateParser.addToDate(5, -1);
			to_date = DateParser.addToDate(5, 1);
		} else if ("+/- 1 week".equals(period)) {
			from_date = DateParser.addToDate(5, -7);
			to_date = DateParser.addToDate(5, 7);
		} else if ("+/- 2 weeks".equals(period)) {
			from_date = DateParser.addToDate(5, -14);
			to_date = DateParser.addToDate(5, 14);
		} else if ("+/- 1 month".equals(period)) {
			from_date = DateParser.addToDate(2, -1);
			to_date = DateParser.addToDate(2, 1);
		} else if ("+/- 2 months".equals(period)) {
			from_date = DateParser.addToDate(2, -2);
			to_date = DateParser.addToDate(2, 2);
		} else if ("+/- 3 months".equals(period)) {
			from_date = DateParser.addToDate(2, -3);
			to_date = DateParser.addToDate(2, 3);
		} else if ("+/- 6 months".equals(period)) {
			from_date = DateParser.addToDate(2, -6);
			to_date = DateParser.addToDate(2, 6);
		} else if ("+/- 1 year".equals(period)) {
			from_date = DateParser.addToDate(1, -1);
			to_date = DateParser.addToDate(1, 1);
		} else if ("+/- 2 years".equals(period)) {
			from_date = DateParser.addToDate(1, -2);
			to_date = DateParser.addToDate(1, 2);
		} else {
			return where_clause;
		}
		// buildDateClause comes from SqlQueries. A blank result skips the rewriting below and is
		// returned as it is.
		where_clause = buildDateClause(from_date, to_date);
		// The splice doubles the first "(" in the clause, then appends an OR on today's date and a
		// closing ")". Text of the form P(Q therefore becomes P((Q OR date='today')). The clause
		// must contain a "(": with none, indexOf gives -1 and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		if (!StringUtils.isBlank(where_clause)) {
			// group the range condition so that entries dated today also match
			where_clause = new StringBuilder().append(where_clause.substring(0, where_clause.indexOf("("))).append("(").append(where_clause.substring(where_clause.indexOf("("))).toString();
			// Today here comes from DateUtils.today() formatted by DateUtils.toSqlDate, separately
			// from the DateParser bounds above.
			where_clause = new StringBuilder().append(where_clause).append(" OR date='").append(DateUtils.toSqlDate(DateUtils.today())).append("'").toString();
			// The test looks at the text just built, which always holds the doubled "(", so the
			// closing ")" is appended every time this branch runs.
			if (where_clause.lastIndexOf("(") > -1) where_clause = new StringBuilder().append(where_clause).append(")").toString();
		}
		return where_clause;
	}

	/**
	 * Accepts the same period labels as findByFilters. The clause goes to queryWithClause, so
	 * results carry their category and are sorted by account code, with no type or category
	 * filter.
	 */
	public static AccountRecord[] findArrayByPeriod(String period) throws AccessException {
		String period_con = buildDateFilter(period);
		Vector v = queryWithClause(period_con, "");
		return (AccountRecord[]) (AccountRecord[]) v.toArray(new AccountRecord[v.size()]);
	}

	/**
	 * The clause text is pasted as it is after the category join, so it must carry its own WHERE
	 * keyword.
	 */
	public static AccountRecord[] findArrayByWhere(String clause) throws AccessException {
		Vector v = findEntriesByWhere(clause);
		return (AccountRecord[]) (AccountRecord[]) v.toArray(new AccountRecord[v.size()]);
	}

	/**
	 * Passes null start and end dates through to findLandlordEntriesDefault, which hands them to
	 * buildDateRangeClause.
	 */
	public static Vector findByLandlord(int landlordId) throws AccessException {
		return findLandlordEntriesDefault(landlordId, null, null);
	}

	/**
	 * findByVendor, findByTenant, findByBuilding, findByUnit and findByCategory all reduce to
	 * findByColumnId. It matches one accountEntry column against an integer and returns
	 * category-joined records sorted by AccountCodeComparator.
	 */
	public static Vector findByVendor(int vendorId) throws AccessException {
		return findByColumnId(VENDOR_ID_COLUMN, vendorId);
	}

	/**
	 * Returns each distinct paymentType value once, in the order the database yields them. Under
	 * JDBC a NULL paymentType comes back from getString as a null array element.
	 */
	public static String[] findPaymentTypes() throws AccessException {
		Vector v = new Vector();
		ResultSet rs = null;
		try {
			String command_text = "SELECT DISTINCT paymentType FROM accountentry";
			rs = runQuery(command_text);
			while (rs.next()) v.add(rs.getString(PAYMENT_TYPE_COLUMN));
			return (String[]) (String[]) v.toArray(new String[v.size()]);
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			// Runs on both the success and the failure path, so the result set is released either
			// way.
			closeResultSet(rs);
		}
	}

	public static Vector findByTenant(int tenantId) throws AccessException {
		return findByColumnId(TENANT_ID_COLUMN, tenantId);
	}

	public static Vector findByBuilding(int buildingId) throws AccessException {
		return findByColumnId(BUILDING_ID_COLUMN, buildingId);
	}

	public static Vector findByUnit(int unitId) throws AccessException {
		return findByColumnId(UNIT_ID_COLUMN, unitId);
	}

	public static Vector findByCategory(int categoryId) throws AccessException {
		return findByColumnId(CATEGORY_ID_COLUMN, categoryId);
	}

	/**
	 * The text from buildDateRangeClause is appended after the category id condition and a space,
	 * so it has to be empty or start with its own connector.
	 */
	public static Vector findByCategoryAndDates(int categoryId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		return findByColumnWhere(CATEGORY_ID_COLUMN, categoryId, date_range);
	}

	public static Vector findByCategoryWhere(int categoryId, String whereClause) throws AccessException {
		return findByColumnWhere(CATEGORY_ID_COLUMN, categoryId, whereClause);
	}

	public static Vector findByDates(Date startDate, Date endDate) throws AccessException {
		return findByDatesWhere(startDate, endDate, "");
	}

	/**
	 * buildDateClause supplies the opening condition itself. whereClause goes into the
	 * orderByClause slot of queryWithClause and is appended after one space, so it can add AND
	 * conditions or an ORDER BY.
	 */
	public static Vector findByDatesWhere(Date startDate, Date endDate, String whereClause) throws AccessException {
		String where = buildDateClause(startDate, endDate);
		return queryWithClause(where, whereClause);
	}

	public static Vector findExpensesByDates(Date startDate, Date endDate) throws AccessException {
		String date_con = buildDateRangeClause(startDate, endDate);
		// The type condition opens the WHERE and date_con follows after a space, so date_con must
		// begin with a connector or be empty.
		String WHERE_CLAUSE = new StringBuilder().append("WHERE ").append("category.type").append("=0 ").append(date_con).toString();
		// The ORDER BY on category.name is followed by queryAndSort's in-memory
		// AccountCodeComparator sort. Collections.sort is stable, so the name order survives only
		// among entries that comparator treats as equal.
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ").append(WHERE_CLAUSE).append(" ORDER BY category.name ASC").toString();
		return queryAndSort(sql_command);
	}

	public static Vector findAllByDates(Date startDate, Date endDate) throws AccessException {
		// buildDateClause2 yields either a single space or a complete WHERE clause, so no other
		// condition is combined here.
		String date_con = buildDateClause2(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ").append(date_con).append(" ORDER BY category.name ASC").toString();
		return queryAndSort(sql_command);
	}

	/**
	 * Builds a WHERE on the date column from whichever bounds are present. Start only gives "WHERE
	 * date>='s' " and end only gives "WHERE date<='e'". Both give "WHERE  date>='s' AND
	 * date<='e'", and neither gives a single space so the caller's SQL stays valid.
	 */
	private static String buildDateClause2(Date startDate, Date endDate) {
		StringBuffer sb = new StringBuffer();
		if (!DateUtils.isNullDate(startDate)) {
			sb.append(new StringBuffer().append(" ").append(DATE_COLUMN).append(">='").append(DateUtils.toSqlDate(startDate)).append("' ").toString());
		}
		if (!DateUtils.isNullDate(endDate)) {
			// AND is written only when a start bound was added first, so an end-only clause does
			// not begin with a connector.
			if (!DateUtils.isNullDate(startDate)) sb.append(new StringBuffer().append("AND ").append(DATE_COLUMN).append("<='").append(DateUtils.toSqlDate(endDate)).append("'").toString()); else sb.append(new StringBuffer().append(DATE_COLUMN).append("<='").append(DateUtils.toSqlDate(endDate)).append("'").toString());
		}
		if (StringUtils.isBlank(sb.toString())) return " ";
		return new StringBuffer().append("WHERE ").append(sb.toString()).toString();
	}

	/**
	 * Returns expense entries (category.type 0) for one unit, ordered by category name and then
	 * date. It uses queryWithColumns with only JOIN_CATEGORY and does not re-sort, so the caller
	 * gets the SQL order.
	 */
	public static Vector findExpensesByUnit(int unitId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE category.type=").append(0).append(" AND accountEntry.").append(UNIT_ID_COLUMN).append("=").append(unitId).append(" ").append(date_range).append(" ORDER BY category.NAME ASC, ").append("accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
		return v;
	}

	/**
	 * Same as findExpensesByUnit but with category.type 1. It is likewise returned in SQL order
	 * with no in-memory sort.
	 */
	public static Vector findIncomeByUnit(int unitId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE category.type=").append(1).append(" AND accountEntry.").append(UNIT_ID_COLUMN).append("=").append(unitId).append(" ").append(date_range).append(" ORDER BY category.NAME ASC, ").append("accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
		return v;
	}

	public static Vector findExpensesByBuilding(int buildingId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		// The unit join adds unit.unitNumber, which JOIN_UNIT reads back into a BuildingUnit
		// holding only that number. Rows stay in SQL date order.
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, unit.unitNumber, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id WHERE accountEntry.buildingID=").append(buildingId).append(" AND category.type=").append(0).append(" ").append(date_range).append(" ORDER BY accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_UNIT, JOIN_CATEGORY });
		return v;
	}

	public static Vector findLandlordIncome(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		// The WHERE on landlordBuilding.landlordID drops rows with no matching link, so this LEFT
		// JOIN acts like an inner join. An entry appears once per matching landlordBuilding row.
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(" AND category.type=").append(1).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
		// The SQL has no ORDER BY, so the order comes only from AccountCodeComparator.
		Collections.sort(v, new AccountCodeComparator());
		return v;
	}

	public static Vector findLandlordExpenses(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		// Expense counterpart of findLandlordIncome; the only difference is category.type 0.
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(" AND category.type=").append(0).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
		Collections.sort(v, new AccountCodeComparator());
		return v;
	}

	/**
	 * Type 1 passes through findLandlordEntriesByType to findLandlordEntriesByTypeSorted, which
	 * adds building columns and the landlord's percentage to each record.
	 */
	public static Vector findLandlordIncomeEntries(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByType(landlordId, startDate, endDate, 1);
	}

	public static Vector findLandlordExpenseEntries(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByType(landlordId, startDate, endDate, 0);
	}

	public static Vector findByVendorAndDates(int vendorId, Date startDate, Date endDate) throws AccessException {
		return findByFieldAndDates(VENDOR_ID_COLUMN, vendorId, startDate, endDate);
	}

	/**
	 * AccountFieldComparator orders the type-1 rows produced by findLandlordEntriesByTypeSorted.
	 */
	public static Vector findLandlordIncomeByReportAmount(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new AccountFieldComparator(), 1);
	}

	public static Vector findLandlordEntriesByReportDate(int landlordId, Date startDate, Date endDate) throws AccessException {
		// The fully qualified name is needed because this file uses two classes named
		// AccountNameComparator, one in the reports package and one in the components package, and
		// imports neither.
		return findLandlordEntriesSortedBy(landlordId, startDate, endDate, new com.drarara.ui.reports.accounting.comparators.AccountNameComparator());
	}

	public static Vector findLandlordIncomeByReportDate(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new com.drarara.ui.reports.accounting.comparators.AccountNameComparator(), 1);
	}

	public static Vector findLandlordExpensesByReportDate(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new com.drarara.ui.reports.accounting.comparators.AccountNameComparator(), 0);
	}

	/**
	 * Unlike the ByType variants, this path goes through queryLandlordEntries and so returns
	 * income and expense rows together.
	 */
	public static Vector findLandlordEntriesByReportAmount(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesSortedBy(landlordId, startDate, endDate, new AccountFieldComparator());
	}

	public static Vector findLandlordExpensesByReportAmount(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new AccountFieldComparator(), 0);
	}

	public static Vector findLandlordEntries(int landlordId, Date startDate, Date endDate) throws AccessException {
		return findLandlordEntriesSortedBy(landlordId, startDate, endDate, new AccountCodeComparator());
	}

	/**
	 * type is the raw category.type value; the callers here pass 0 or 1. The rows are ordered by
	 * AccountCodeComparator.
	 */
	public static Vector findLandlordEntriesByType(int landlordId, Date startDate, Date endDate, int type) throws AccessException {
		return findLandlordEntriesByTypeSorted(landlordId, startDate, endDate, new AccountCodeComparator(), type);
	}

	public static Vector findLandlordExpensesByCategoryName(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		// Expense rows only, ordered by category name and date in SQL. queryAndSort then resorts
		// them by AccountCodeComparator, keeping the SQL order only among ties.
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(" AND category.type=").append(0).append(" ").append(date_range).append(" ORDER BY category.NAME ASC, accountEntry.date ASC").toString();
		return queryAndSort(sql_command);
	}

	public static Vector findLandlordEntriesByCategoryName(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		// There is no type filter, and date_range is appended straight after the landlord id with
		// no space, so it must start with whitespace or be empty.
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(date_range).append(" ORDER BY category.NAME ASC, accountEntry.date ASC").toString();
		return queryAndSort(sql_command);
	}

	public static Vector findIncomeWithBuildings(Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		// landlordbuilding is joined without any condition on it, so an entry whose building has
		// several landlordBuilding rows appears once per row. AccountCodeComparator then orders
		// all of them.
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE category.type=").append(1).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY });
		Collections.sort(v, new AccountCodeComparator());
		return v;
	}

	/**
	 * Income rows (type 1) for the period with category data only, returned in database order.
	 */
	public static Vector findIncomeByDatesUnsorted(Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE category.type=").append(1).append(" ").append(date_range).toString();
		Vector entries = queryWithColumns(sql_command, new int[] { JOIN_CATEGORY });
		return entries;
	}

	/**
	 * Sorts the mixed-type rows from queryLandlordEntries with the given comparator, which must
	 * accept AccountRecord elements.
	 */
	public static Vector findLandlordEntriesSortedBy(int landlordId, Date startDate, Date endDate, Comparator cmp) throws AccessException {
		Vector v = queryLandlordEntries(landlordId, startDate, endDate);
		Collections.sort(v, cmp);
		return v;
	}

	/**
	 * Selects entry, building, category and landlordBuilding.percentage columns and reads them
	 * through JOIN_BUILDING, JOIN_CATEGORY and JOIN_PERCENTAGE. Each record therefore carries its
	 * building and the landlord's share as the text given to setSharePercent.
	 */
	public static Vector findLandlordEntriesByTypeSorted(int landlordId, Date startDate, Date endDate, Comparator cmp, int catType) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(", landlordBuilding.percentage ").append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE category.type=").append(catType).append(" AND landlordBuilding.landlordID=").append(landlordId).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY, JOIN_PERCENTAGE });
		Collections.sort(v, cmp);
		return v;
	}

	public static Vector findBuildingEntriesSorted(Date startDate, Date endDate) throws AccessException {
		// buildDateClause2 supplies the whole WHERE or a single space. The result holds entries of
		// every type, with building and category, sorted by AccountGroupComparator.
		String date_range = buildDateClause2(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY });
		Collections.sort(v, new AccountGroupComparator());
		return v;
	}

	public static Vector findUnitEntriesSorted(Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateClause2(startDate, endDate);
		// Four joins feed four flags: building columns, unit.unitNumber, category columns and the
		// tenant name columns from TenantDao.selectNameColumns. The flag array must list all of
		// them so readEntryWithJoins reads them back.
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(", unit.unitNumber, ").append(TenantDao.selectNameColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.ID LEFT JOIN tenant ON accountEntry.tenantID=tenant.ID ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_UNIT, JOIN_CATEGORY, JOIN_TENANT });
		Collections.sort(v, new AccountTenantComparator());
		return v;
	}

	/**
	 * Runs its own statement because readEntryWithLandlord also reads the percentage and building
	 * columns. The result has no type filter and no sort, so callers such as
	 * findLandlordEntriesSortedBy order it.
	 */
	public static Vector queryLandlordEntries(int landlordId, Date startDate, Date endDate) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		ResultSet rs = null;
		Statement statement = null;
		try {
			statement = conn.createStatement();
			String date_range = "";
			date_range = buildDateRangeClause(startDate, endDate);
			// date_range follows the landlord id with no space, so it must start with whitespace
			// or be empty.
			String sql_text = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(", ").append(BuildingRepository.getFullColumns()).append(", ").append("landlordBuilding.percentage FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID LEFT JOIN building ON accountEntry.buildingID=building.ID WHERE landlordBuilding.landlordID=").append(landlordId).append(date_range).toString();
			rs = statement.executeQuery(sql_text);
			while (rs.next()) {
				AccountRecord record = readEntryWithLandlord(rs);
				v.add(record);
			}
			// JDBC treats closing an already closed Statement as a no-op, so the second close in
			// finally has no further effect.
			statement.close();
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}
	}

	/**
	 * Uses INNER JOINs, so entries lacking a landlordBuilding row, a building or a category are
	 * left out. Results are limited to one building, one landlord and one category type, read with
	 * percentage and building, and sorted by AccountCodeComparator.
	 */
	public static Vector findBuildingEntriesByLandlord(int buildingId, int landlordId, Date startDate, Date endDate, int catType) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		ResultSet rs = null;
		Statement statement = null;
		try {
			statement = conn.createStatement();
			String date_range = "";
			date_range = buildDateRangeClause(startDate, endDate);
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT accountEntry.*, ");
			sb.append(CategoryData.getSelectColumns()).append(", ").append(BuildingRepository.getFullColumns()).append(", landlordBuilding.percentage ");
			sb.append("FROM accountEntry ");
			sb.append("INNER JOIN landlordBuilding ON accountEntry.buildingID=landlordBuilding.buildingID ");
			sb.append(new StringBuffer().append("INNER JOIN building ON accountEntry.buildingID=building.id INNER JOIN category ON accountEntry.categoryID=category.id WHERE accountEntry.").append(BUILDING_ID_COLUMN).append("=").append(buildingId).toString());
			sb.append(new StringBuffer().append(" AND landlordBuilding.landlordID=").append(landlordId).append(" AND accountEntry.buildingID=").append(buildingId).append(" AND category.type=").append(catType).append(" ").append(date_range).toString());
			rs = statement.executeQuery(sb.toString());
			while (rs.next()) {
				AccountRecord record = readEntryWithLandlord(rs);
				v.add(record);
			}
			Collections.sort(v, new AccountCodeComparator());
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}
	}

	/**
	 * queryAndSort has already sorted by AccountCodeComparator, so the second stable sort with the
	 * same comparator leaves the order as it is.
	 */
	public static Vector findLandlordEntriesDefault(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlordId).append(date_range).toString();
		Vector v = queryAndSort(sql_command);
		Collections.sort(v, new AccountCodeComparator());
		return v;
	}

	/**
	 * Joins building through landlordBuilding.buildingID, which the first join equates with
	 * accountEntry.buildingID, so both name the same building. Each row is read with its category
	 * and then its prefixed building, and the Vector is sorted by AccountGroupComparator.
	 */
	public static Vector loadLandlordEntries(int landlord, Date dateFrom, Date dateTo) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		Statement statement = null;
		try {
			statement = conn.createStatement();
			String date_range = "";
			date_range = buildDateRangeClause(dateFrom, dateTo);
			String sql_text = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(", ").append(BuildingRepository.getFullColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID LEFT JOIN building ON building.ID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=").append(landlord).append(date_range).toString();
			// Under JDBC, closing the statement in finally also closes this result set when an
			// exception skips rs.close().
			ResultSet rs = statement.executeQuery(sql_text);
			AccountRecord record;
			while (rs.next()) {
				record = readEntryWithCategory(rs);
				record.setBuilding(BuildingRepository.readPrefixedBuilding(rs));
				v.add(record);
			}
			rs.close();
			statement.close();
			Collections.sort(v, new AccountGroupComparator());
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			closeStatement(statement);
		}
	}

	/**
	 * Income (type 1) rows for one landlord with building and category, sorted by
	 * AccountGroupComparator rather than by account code.
	 */
	public static Vector findLandlordIncomeWithBuildings(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE category.type=").append(1).append(" AND landlordBuilding.landlordID=").append(landlordId).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY });
		Collections.sort(v, new AccountGroupComparator());
		return v;
	}

	/**
	 * Expense counterpart of findLandlordIncomeWithBuildings, with category.type 0.
	 */
	public static Vector findLandlordExpensesWithBuildings(int landlordId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(BuildingRepository.getFullColumns()).append(", ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE category.type=").append(0).append(" AND landlordBuilding.landlordID=").append(landlordId).append(" ").append(date_range).toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_BUILDING, JOIN_CATEGORY });
		Collections.sort(v, new AccountGroupComparator());
		return v;
	}

	/**
	 * The building, tenant, unit and vendor date finders all go through findByFieldAndDates, which
	 * appends buildDateRangeClause output after the column condition.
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
	 * Returns every type for one building with unit numbers. The components-package
	 * AccountNameComparator replaces the SQL date order, and the stable sort keeps date order
	 * among its ties.
	 */
	public static Vector findUnitEntriesSortedByDate(int buildingId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		String sql_code = new StringBuilder().append("SELECT accountEntry.*, unit.unitNumber, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id WHERE accountEntry.buildingID=").append(buildingId).append(" ").append(date_range).append(" ORDER BY accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		Vector v = queryWithColumns(sql_code, new int[] { JOIN_UNIT, JOIN_CATEGORY });
		Collections.sort(v, new com.drarara.ui.components.common.comparators.accounting.AccountNameComparator());
		return v;
	}

	/**
	 * Income rows for one building, in SQL date order, with unit numbers but no building columns.
	 */
	public static Vector findIncomeByBuildingUnit(int buildingId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, unit.unitNumber, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id WHERE accountEntry.buildingID=").append(buildingId).append(" AND category.type=").append(1).append(" ").append(date_range).append(" ORDER BY accountEntry.").append(DATE_COLUMN).append(" ASC").toString();
		Vector v = queryWithColumns(sql_command, new int[] { JOIN_UNIT, JOIN_CATEGORY });
		return v;
	}

	private static Vector findByFieldAndDates(String columnName, int columnId, Date startDate, Date endDate) throws AccessException {
		String date_range = buildDateRangeClause(startDate, endDate);
		return findByColumnWhere(columnName, columnId, date_range);
	}

	/**
	 * whereClause must carry its own WHERE keyword, because queryWithClause pastes it right after
	 * the join.
	 */
	public static Vector findEntriesByWhere(String whereClause) throws AccessException {
		return queryWithClause(whereClause, "");
	}

	/**
	 * Empty where and order clauses select every entry.
	 */
	public static Vector findAllEntries() throws AccessException {
		return queryWithClause("", "");
	}

	/**
	 * Runs the given SQL and reads each row through readEntryWithJoins with the given flags,
	 * returning rows in database order. No sort is applied here, so callers that need one sort
	 * afterwards.
	 */
	private static Vector queryWithColumns(String sql, int[] joinSpec) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		Statement statement = null;
		try {
			statement = conn.createStatement();
			// If an exception skips rs.close(), closing the statement in finally also closes this
			// result set under JDBC.
			ResultSet rs = statement.executeQuery(sql);
			while (rs.next()) v.add(readEntryWithJoins(rs, joinSpec));
			rs.close();
			statement.close();
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			closeStatement(statement);
		}
	}

	/**
	 * Reads plain accountEntry columns only, with no category, and sorts by AccountCodeComparator.
	 */
	private static Vector queryEntriesSorted(String sql) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		Statement statement = null;
		try {
			statement = conn.createStatement();
			ResultSet rs = statement.executeQuery(sql);
			while (rs.next()) v.add(readEntry(rs));
			rs.close();
			statement.close();
			Collections.sort(v, new AccountCodeComparator());
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			closeStatement(statement);
		}
	}

	/**
	 * Builds WHERE column=id and appends whereClause after a space, so any extra text must begin
	 * with a connector or be empty. Example: findByColumnId("vendorID", 12) yields "... WHERE
	 * vendorID=12 ". The category join lets the extra text refer to category columns.
	 */
	private static Vector findByColumnWhere(String columnName, int columnId, String whereClause) throws AccessException {
		String sql_command = new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE ").append(columnName).append("=").append(columnId).append(" ").append(whereClause).toString();
		return queryAndSort(sql_command);
	}

	/**
	 * Shared runner for category-joined SQL: each row becomes a record with its category through
	 * readEntryWithCategory. The Vector is always sorted by AccountCodeComparator before
	 * returning, which overrides any ORDER BY except among ties.
	 */
	private static Vector queryAndSort(String sql) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		Vector v = new Vector();
		Statement statement = null;
		try {
			statement = conn.createStatement();
			ResultSet rs = statement.executeQuery(sql);
			while (rs.next()) v.add(readEntryWithCategory(rs));
			rs.close();
			statement.close();
			Collections.sort(v, new AccountCodeComparator());
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			closeStatement(statement);
		}
	}

	private static Vector findByColumnId(String columnName, int columnId) throws AccessException {
		return findByColumnWhere(columnName, columnId, "");
	}

	/**
	 * Runs one queryWithClause per category and concatenates the results, ordered first by
	 * position in categories and then by account code within each batch. An empty Vector gives an
	 * empty result, and whereClause must not be null because trim() is called on it.
	 */
	private static Vector findByCategories(String whereClause, Vector categories) throws AccessException {
		Vector v = new Vector();
		String SQL_COMMAND = "";
		for (int i = 0; i < categories.size(); i++) {
			Category category = (Category) (Category) categories.elementAt(i);
			int categoryId = category.getId();
			// A blank whereClause gets its own WHERE. Otherwise the given clause, which must
			// already start with WHERE, is extended with AND.
			SQL_COMMAND = StringUtils.isBlank(whereClause.trim()) ? new StringBuilder().append("WHERE category.id=").append(categoryId).toString() : new StringBuilder().append(whereClause).append(" AND category.id=").append(categoryId).toString();
			Vector entries = queryWithClause(SQL_COMMAND, "");
			for (int j = 0; j < entries.size(); j++) v.add(entries.elementAt(j));
		}
		return v;
	}

	/**
	 * The text goes to prepareStatement, but no parameters are bound, so whereClause and
	 * orderByClause are used exactly as given. The in-memory AccountCodeComparator sort decides
	 * the final order, and orderByClause only settles ties.
	 */
	public static Vector queryWithClause(String whereClause, String orderByClause) throws AccessException {
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		PreparedStatement prepStatement = null;
		try {
			Vector v = new Vector();
			prepStatement = conn.prepareStatement(new StringBuilder().append("SELECT accountEntry.*, ").append(CategoryData.getSelectColumns()).append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ").append(whereClause).append(" ").append(orderByClause).toString());
			ResultSet rs = prepStatement.executeQuery();
			while (rs.next()) {
				v.add(readEntryWithCategory(rs));
			}
			rs.close();
			prepStatement.close();
			Collections.sort(v, new AccountCodeComparator());
			return v;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			closeStatement(prepStatement);
		}
	}

	/**
	 * A AccessException from one record stops the loop. Records after it are not attempted, and
	 * the earlier ones have already gone through save.
	 */
	public static boolean saveAll(Vector v) throws AccessException {
		// Each save result is discarded; true is returned once every record has been processed
		// without an exception.
		for (int i = 0; i < v.size(); i++) save((AccountRecord) (AccountRecord) v.elementAt(i));
		return true;
	}

	/**
	 * With Record.splitEntriesEnabled set, every record is inserted under its current id.
	 * Otherwise status 0 with an action other than "delete" is skipped and reported as true, an id
	 * above -1 goes to update, and anything else gets a fresh id from IdGenerator. Example: id 42
	 * with status 1 leads to update; id -1 with status 1 leads to insert.
	 */
	public static boolean save(AccountRecord record) throws AccessException {
		if (Record.splitEntriesEnabled) return insertWithId(record, record.getId());
		if (record.getStatus() == 0 && record.getAction() != "delete") return true;
		if (record.getId() > -1) return update(record);
		return insert(record);
	}

	private static boolean update(AccountRecord record) throws AccessException {
		// A record whose action is "delete" is removed through deleteByIdChecked instead of being
		// updated.
		if (record.getAction() == "delete") return delete(record.getId());
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		try {
			PreparedStatement prepStatement;
			// Positions 1 to 13 follow the SET list and position 14 is the id in the WHERE. The
			// columns receive, in turn: datePaid, description, entryNumber, formatted amount,
			// checkNumber, lateDays, noticeDays, rentDays, splitCount, reference, formatted
			// expected amount, dueDate and payee.
			prepStatement = conn.prepareStatement(new StringBuilder().append("UPDATE ").append("accountEntry").append(" SET ").append(DATE_COLUMN).append("=?, ").append(DESCRIPTION_COLUMN).append("=?, ").append(CATEGORY_ID_COLUMN).append("=?,").append(AMOUNT_COLUMN).append("=?,").append(TENANT_ID_COLUMN).append("=?,").append(BUILDING_ID_COLUMN).append("=?,").append(UNIT_ID_COLUMN).append("=?,").append(VENDOR_ID_COLUMN).append("=?,").append(SUGGESTED_ENTRY_ID_COLUMN).append("=?,").append(COMMENT_COLUMN).append("=?,").append(PAYMENT_DUE_COLUMN).append("=?,").append(PAYMENT_DUE_DATE_COLUMN).append("=?,").append(PAYMENT_TYPE_COLUMN).append("=? WHERE ").append(ID_COLUMN).append("= ?").toString());
			prepStatement.setDate(1, DateUtils.toSqlDate(record.getDatePaid()));
			prepStatement.setString(2, record.getDescription());
			prepStatement.setInt(3, record.getEntryNumber());
			prepStatement.setString(4, record.getFormattedAmount());
			prepStatement.setInt(5, record.getCheckNumber());
			prepStatement.setInt(6, record.getLateDays());
			prepStatement.setInt(7, record.getNoticeDays());
			prepStatement.setInt(8, record.getRentDays());
			prepStatement.setInt(9, record.getSplitCount());
			prepStatement.setString(10, record.getReference());
			prepStatement.setString(11, record.getFormattedExpectedAmount());
			prepStatement.setDate(12, DateUtils.toSqlDate(record.getDueDate()));
			prepStatement.setString(13, record.getPayee());
			prepStatement.setInt(14, record.getId());
			// This is JDBC's execute result, which is true only when a result set comes back. A
			// failed write surfaces as AccessException instead.
			boolean status = prepStatement.execute();
			prepStatement.close();
			return status;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		}
	}

	private static boolean insert(AccountRecord record) throws AccessException {
		// IdGenerator.nextId supplies the id, and insertWithId stores it back into the record
		// after the insert.
		int id = IdGenerator.nextId();
		return insertWithId(record, id);
	}

	private static boolean insertWithId(AccountRecord record, int id) throws AccessException {
		// Records whose action is "delete" are not inserted, and the call still reports true.
		if (record.getAction() == "delete") return true;
		Connection conn = null;
		conn = DatabaseManager.getConnection();
		try {
			PreparedStatement prepStatement;
			// No column list is given, so the 14 values must match the table's column order
			// exactly: the id first, then the same fields update sets, in the same order.
			prepStatement = conn.prepareStatement(new StringBuilder().append("INSERT INTO ").append("accountEntry").append(" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString());
			prepStatement.setInt(1, id);
			prepStatement.setDate(2, DateUtils.toSqlDate(record.getDatePaid()));
			prepStatement.setString(3, record.getDescription());
			prepStatement.setInt(4, record.getEntryNumber());
			prepStatement.setString(5, record.getFormattedAmount());
			prepStatement.setInt(6, record.getCheckNumber());
			prepStatement.setInt(7, record.getLateDays());
			prepStatement.setInt(8, record.getNoticeDays());
			prepStatement.setInt(9, record.getRentDays());
			prepStatement.setInt(10, record.getSplitCount());
			prepStatement.setString(11, record.getReference());
			prepStatement.setString(12, record.getFormattedExpectedAmount());
			prepStatement.setDate(13, DateUtils.toSqlDate(record.getDueDate()));
			prepStatement.setString(14, record.getPayee());
			boolean status = prepStatement.execute();
			prepStatement.close();
			// The id is stored only after execute returns, so an insert that throws leaves the
			// record's previous id unchanged.
			record.setId(id);
			return status;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		}
	}

	/**
	 * deleteByIdChecked from SqlQueries performs the removal on accountEntry, and its result is
	 * returned unchanged.
	 */
	public static boolean delete(int id) throws AccessException {
		return deleteByIdChecked(id, "accountEntry");
	}

	public static AccountRecord findById(int id) throws AccessException {
		Connection conn = null;
		AccountRecord record = null;
		conn = DatabaseManager.getConnection();
		Statement statement = null;
		try {
			statement = conn.createStatement();
			// Selects accountEntry columns only, so the returned record has no category attached.
			ResultSet rs = statement.executeQuery(new StringBuilder().append("SELECT * FROM ").append("accountEntry").append(" WHERE ").append(ID_COLUMN).append("=").append(id).toString());
			// The result of next() is not checked. If no row has this id, the cursor is not on a
			// row, so the reads in readEntry throw SQLException, which surfaces as
			// AccessException.
			rs.next();
			record = readEntry(rs);
			rs.close();
			statement.close();
			return record;
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			closeStatement(statement);
		}
	}

	private static AccountRecord readEntry(ResultSet rs) throws SQLException {
		AccountRecord record = new AccountRecord();
		fillFromResultSet(record, rs);
		return record;
	}

	/**
	 * Always reads the base columns, then one group for each flag present. JOIN_CATEGORY and
	 * JOIN_BUILDING use the prefixed readers of CategoryData and BuildingRepository, JOIN_UNIT
	 * builds a BuildingUnit holding only unitNumber, JOIN_TENANT reads names through TenantDao,
	 * and JOIN_PERCENTAGE stores the percentage text.
	 */
	private static AccountRecord readEntryWithJoins(ResultSet rs, int[] joinSpec) throws SQLException {
		AccountRecord record = new AccountRecord();
		fillFromResultSet(record, rs);
		if (containsValue(joinSpec, JOIN_CATEGORY)) record.setCategory(CategoryData.readPrefixedRecord(rs));
		if (containsValue(joinSpec, JOIN_UNIT)) {
			BuildingUnit unit = new BuildingUnit();
			unit.setUnitNumber(rs.getString("unitNumber"));
			record.setUnit(unit);
		}
		if (containsValue(joinSpec, JOIN_TENANT)) record.setTenant(TenantDao.readTenantNames(rs));
		if (containsValue(joinSpec, JOIN_BUILDING)) record.setBuilding(BuildingRepository.readPrefixedBuilding(rs));
		if (containsValue(joinSpec, JOIN_PERCENTAGE)) record.setSharePercent(rs.getString("percentage"));
		return record;
	}

	private static AccountRecord readEntryWithCategory(ResultSet rs) throws SQLException {
		AccountRecord record = new AccountRecord();
		fillFromResultSet(record, rs);
		record.setCategory(CategoryData.readPrefixedRecord(rs));
		return record;
	}

	/**
	 * Reads by column label; every joined query here lists accountEntry.* first, and JDBC resolves
	 * a repeated label to its first column. Mapping: categoryID becomes entry number, buildingID
	 * late days, unitID notice days, vendorID rent days, suggested entry id split count, comment
	 * reference, paymentDue expected amount and paymentType payee; amount is read as text.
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
	 * Same as readEntryWithCategory plus percentage and building. The SELECT must include
	 * landlordBuilding.percentage and BuildingRepository.getFullColumns(), as queryLandlordEntries
	 * and findBuildingEntriesByLandlord do.
	 */
	private static AccountRecord readEntryWithLandlord(ResultSet rs) throws SQLException {
		AccountRecord record = new AccountRecord();
		fillFromResultSet(record, rs);
		record.setCategory(CategoryData.readPrefixedRecord(rs));
		record.setSharePercent(rs.getString("percentage"));
		record.setBuilding(BuildingRepository.readPrefixedBuilding(rs));
		return record;
	}
}
