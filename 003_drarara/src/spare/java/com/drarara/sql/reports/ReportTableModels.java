/*
 * Builds Swing TableModels for accounting reports. Each public method fetches a list of entries
 * from AccountEntryQueries and hands it to a private builder. The builder turns each entry into a
 * row of Object cells, usually looks up its Category through CategoryDao, formats or parses the
 * amounts by that category's sign rules, and wraps the rows in one of several table model classes.
 * The dash argument, "-" or "", decides whether amounts whose sign is flipped gain a leading
 * minus. Builders catch AccessException from category lookups, log it, show a database load error
 * box and return an empty model of the same class.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.AccountEntry;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.PercentAccountEntry;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryQueries;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.reports.tablemodels.CategoryGroupedReportModel;
import com.drarara.sql.reports.tablemodels.GroupedTotalsTableModel;
import com.drarara.sql.reports.tablemodels.NameGroupedSummaryModel;
import com.drarara.sql.reports.tablemodels.NameSubtotalsModel;
import com.drarara.sql.reports.tablemodels.PaymentSummaryTableModel;
import com.drarara.sql.reports.tablemodels.PaymentsCategorySubtotalsModel;
import com.drarara.sql.reports.tablemodels.PaymentsReportModel;
import com.drarara.sql.reports.tablemodels.TotalsSummaryModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.ReferenceNames;
import com.drarara.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.table.TableModel;

public class ReportTableModels {

	/**
	 * Reads the sign type straight from each entry instead of looking up its category, so it makes
	 * no database call and needs no catch. The dash is always "-".
	 */
	private static TableModel accountTableModel(Vector reports){
		Object[][] data = new Object[reports.size()][];
		for (int i = 0; i < reports.size(); i++) {
			AccountEntry report = (AccountEntry) reports.elementAt(i);
			data[i] = new Object[6];
			data[i][0] = report.getEntryNumber();
			data[i][1] = report.getEntryDate();
			data[i][2] = report.getDescription();
			data[i][3] = formatAmountByType(report.getDueAmount(), report.getSignType(), "-");
			data[i][4] = formatAmountByType(report.getAmount(), report.getSignType(), "-");
			data[i][5] = formatAmountByType(report.getBalanceAmount(), report.getSignType(), "-");
		}
		return new PaymentSummaryTableModel(data);
	}

	/**
	 * Despite the account prefix, both variants build through categoryDetailTableModel.
	 */
	private static TableModel accountTableModelDashed(Vector reports){
		return categoryDetailTableModel(reports, "-");
	}

	private static TableModel accountTableModelUndashed(Vector reports){
		return categoryDetailTableModel(reports, "");
	}

	/**
	 * Both wrap categoryTableModel; entryDetailByPeriod is the only caller of the undashed form.
	 */
	private static TableModel categoryTableModelUndashed(Vector reports){
		return categoryTableModel(reports, "");
	}

	private static TableModel categoryTableModelDashed(Vector reports){
		return categoryTableModel(reports, "-");
	}

	/**
	 * Columns are reference name, entry number, date, description, Category, then the due, paid
	 * and balance amounts as formatted text. The category is looked up once per row with no
	 * caching, so n entries cost n lookups, and one failed lookup discards every row built so far.
	 */
	private static TableModel categoryTableModel(Vector reports, String dash){
		Object[][] data = new Object[reports.size()][];
		try {
			for (int i = 0; i < reports.size(); i++) {
				AccountEntry report = (AccountEntry) reports.elementAt(i);
				Category category = CategoryDao.findCategory(report.getCategoryId());
				data[i] = new Object[8];
				data[i][0] = ReferenceNames.referenceName(report.getReferenceId());
				data[i][1] = report.getEntryNumber();
				data[i][2] = report.getEntryDate();
				data[i][3] = report.getDescription();
				data[i][4] = category;
				data[i][5] = formatAmountText(report.getDueAmount(), category, dash);
				data[i][6] = formatAmountText(report.getAmount(), category, dash);
				data[i][7] = formatAmountText(report.getBalanceAmount(), category, dash);
			}
			return new NameSubtotalsModel(data);
		} catch (AccessException exception) {
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
			return new NameSubtotalsModel(new Object[0][0]);
		}
	}

	/**
	 * Same layout as categoryTableModel, except that the first column holds
	 * ReferenceNames.sourceName of the entry's source id and the rows go into a
	 * NameGroupedSummaryModel.
	 */
	private static TableModel categoryDetailTableModel(Vector reports, String dash){
		Object[][] data = new Object[reports.size()][];
		try {
			for (int i = 0; i < reports.size(); i++) {
				AccountEntry report = (AccountEntry) reports.elementAt(i);
				Category category = CategoryDao.findCategory(report.getCategoryId());
				data[i] = new Object[8];
				data[i][0] = ReferenceNames.sourceName(report.getSourceId());
				data[i][1] = report.getEntryNumber();
				data[i][2] = report.getEntryDate();
				data[i][3] = report.getDescription();
				data[i][4] = category;
				data[i][5] = formatCategoryAmount(report.getDueAmount(), category, dash);
				data[i][6] = formatCategoryAmount(report.getAmount(), category, dash);
				data[i][7] = formatCategoryAmount(report.getBalanceAmount(), category, dash);
			}
			return new NameGroupedSummaryModel(data);
		} catch (AccessException exception) {
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
			return new NameGroupedSummaryModel(new Object[0][0]);
		}
	}

	/**
	 * Seven-column variant with no name column: entry number, date, description, Category, then
	 * the three formatted amounts.
	 */
	private static TableModel categorySummaryTableModel(Vector reports, String dash) {
		Object[][] data = new Object[reports.size()][];
		try {
			for (int i = 0; i < reports.size(); i++) {
				AccountEntry report = (AccountEntry) reports.elementAt(i);
				Category category = CategoryDao.findCategory(report.getCategoryId());
				data[i] = new Object[7];
				data[i][0] = report.getEntryNumber();
				data[i][1] = report.getEntryDate();
				data[i][2] = report.getDescription();
				data[i][3] = category;
				data[i][4] = formatCategoryAmount(report.getDueAmount(), category, dash);
				data[i][5] = formatCategoryAmount(report.getAmount(), category, dash);
				data[i][6] = formatCategoryAmount(report.getBalanceAmount(), category, dash);
			}
			return new TotalsSummaryModel(data);
		} catch (AccessException exception) {
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
			return new TotalsSummaryModel(new Object[0][0]);
		}
	}

	/**
	 * Cells are set out of order but end in the same positions as in categorySummaryTableModel.
	 * The three amount cells hold the formatted strings passed to the constructor of
	 * com.jrefinery.report.types.a instead of plain Strings.
	 */
	private static TableModel categoryArrayTableModel(AccountEntry[] reports, String dash){
		Object[][] data = new Object[reports.length][];
		try {
			for (int i = 0; i < reports.length; i++) {
				Category category = CategoryDao.findCategory(reports[i].getCategoryId());
				data[i] = new Object[7];
				data[i][1] = reports[i].getEntryDate();
				data[i][0] = reports[i].getEntryNumber();
				data[i][2] = reports[i].getDescription();
				data[i][3] = category;
				data[i][5] = new com.jrefinery.report.types.a(formatCategoryAmount(reports[i].getAmount(), category, dash));
				data[i][4] = new com.jrefinery.report.types.a(formatCategoryAmount(reports[i].getDueAmount(), category, dash));
				data[i][6] = new com.jrefinery.report.types.a(formatCategoryAmount(reports[i].getBalanceAmount(), category, dash));
			}
			return new TotalsSummaryModel(data);
		} catch (AccessException exception) {
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
			return new TotalsSummaryModel(new Object[0][0]);
		}
	}

	private static TableModel categoryMapTableModel(Vector reports, String dash){
		Object[][] data = new Object[reports.size()][];
		// caches categories already loaded for this report
		HashMap map = new HashMap();
		try {
			for (int i = 0; i < reports.size(); i++) {
				AccountEntry report = (AccountEntry) reports.elementAt(i);
				// The cache is read with the entry's category id and filled with category.getId(),
				// so a hit depends on the two being equal. For entries in categories 4, 4 and 9
				// that gives two lookups instead of three.
				Category category = (Category) map.get(report.getCategoryId());
				if (category == null){
					category = CategoryDao.findCategory(report.getCategoryId());
					map.put(category.getId(), category);
				}
				data[i] = new Object[7];
				data[i][0] = report.getEntryNumber();
				data[i][1] = report.getEntryDate();
				data[i][2] = report.getDescription();
				data[i][3] = category;
				data[i][4] = formatCategoryAmount(report.getDueAmount(), category, dash);
				data[i][5] = formatCategoryAmount(report.getAmount(), category, dash);
				data[i][6] = formatCategoryAmount(report.getBalanceAmount(), category, dash);
			}
			return new CategoryGroupedReportModel(data);
		} catch (AccessException exception) {
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
			return new CategoryGroupedReportModel(new Object[0][0]);
		}
	}

	/**
	 * Both call entryTableModel; they are used by groupedEntryByAccount and accountDetailByPeriod
	 * (dashed) and by categoryDetailByPeriod (undashed).
	 */
	private static TableModel entryTableModelDashed(Vector reports){
		return entryTableModel(reports, "-");
	}

	private static TableModel entryTableModelUndashed(Vector reports){
		return entryTableModel(reports, "");
	}

	/**
	 * Every element must be a PercentAccountEntry, or the cast throws ClassCastException. Amount
	 * cells are Doubles from parseAmountByType using the category's sign type, while percentage
	 * and portion are passed through as returned.
	 */
	private static TableModel entryTableModel(Vector accounts, String dash) {
		Object[][] data = new Object[accounts.size()][];
		try {
			for (int i = 0; i < accounts.size(); i++) {
				PercentAccountEntry account = (PercentAccountEntry) accounts.elementAt(i);
				Category category = CategoryDao.findCategory(account.getCategoryId());
				data[i] = new Object[7];
				data[i][0] = account.getEntryDate();
				data[i][1] = account.getDescription();
				data[i][2] = category;
				data[i][3] = account.getPercentage();
				data[i][4] = parseAmountByType(account.getAmount(), category.getSignType(), dash);
				data[i][5] = account.getPortion();
				data[i][6] = parseAmountByType(account.getPortionAmount(), category.getSignType(), dash);
			}
			return new PaymentsReportModel(data);
		} catch (AccessException exception) {
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
			return new PaymentsReportModel(new Object[0][0]);
		}
	}

	/**
	 * Used only by listByGroup; listByAccount and listByCategory use the dashed form.
	 */
	private static TableModel groupedEntryModelUndashed(Vector entries){
		return groupedEntryTableModel(entries, "");
	}

	private static TableModel groupedEntryModelDashed(Vector entries){
		return groupedEntryTableModel(entries, "-");
	}

	/**
	 * Both call entryDetailModel; entryModelByGroup is the only caller of the undashed form.
	 */
	private static TableModel	entryModelDashed(Vector entries){
		return entryDetailModel(entries, "-");
	}

	private static TableModel	entryModelUndashed(Vector entries){
		return entryDetailModel(entries, "");
	}

	/**
	 * Builds the same rows as entryTableModel; only the model class differs.
	 */
	private static TableModel entryDetailModel(Vector accounts, String dash){
		Object[][] data = new Object[accounts.size()][];
		try {
			for (int i = 0; i < accounts.size(); i++) {
				PercentAccountEntry reportable = (PercentAccountEntry) accounts.elementAt(i);
				Category category = CategoryDao.findCategory(reportable.getCategoryId());
				data[i] = new Object[7];
				data[i][0] = reportable.getEntryDate();
				data[i][1] = reportable.getDescription();
				data[i][2] = category;
				data[i][3] = reportable.getPercentage();
				data[i][4] = parseAmountByType(reportable.getAmount(), category.getSignType(), dash);
				data[i][5] = reportable.getPortion();
				data[i][6] = parseAmountByType(reportable.getPortionAmount(), category.getSignType(), dash);
			}
			return new GroupedTotalsTableModel(data);
		} catch (AccessException exception) {
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
			return new GroupedTotalsTableModel(new Object[0][0]);
		}
	}

	/**
	 * Uses the same per-report category cache as categoryMapTableModel and the same rows as
	 * entryTableModel, wrapped in a PaymentsCategorySubtotalsModel.
	 */
	private static TableModel groupedEntryTableModel(Vector accounts, String dash){
		Object[][] data = new Object[accounts.size()][];
		// caches categories already loaded for this report
		HashMap map = new HashMap();
		try {
			for (int i = 0; i < accounts.size(); i++) {
				PercentAccountEntry reportable = (PercentAccountEntry) accounts.elementAt(i);
				Category category = (Category) map.get(reportable.getCategoryId());
				if (category == null){
					category = CategoryDao.findCategory(reportable.getCategoryId());
					map.put(category.getId(), category);
				}
				data[i] = new Object[7];
				data[i][0] = reportable.getEntryDate();
				data[i][1] = reportable.getDescription();
				data[i][2] = category;
				data[i][3] = reportable.getPercentage();
				data[i][4] = parseAmountByType(reportable.getAmount(), category.getSignType(), dash);
				data[i][5] = reportable.getPortion();
				data[i][6] = parseAmountByType(reportable.getPortionAmount(), category.getSignType(), dash);
			}
			return new PaymentsCategorySubtotalsModel(data);
		} catch (AccessException exception) {
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
			return new PaymentsCategorySubtotalsModel(new Object[0][0]);
		}
	}

	/**
	 * Both route to the cached builder categoryMapTableModel.
	 */
	private static TableModel accountDetailModelDashed(Vector accounts){
		return categoryMapTableModel(accounts, "-");
	}

	private static TableModel accountDetailModelUndashed(Vector accounts){
		return categoryMapTableModel(accounts, "");
	}

	/**
	 * Many public methods route here; the dash is fixed to "-".
	 */
	public static TableModel summaryTableModel(Vector accounts){
		return categorySummaryTableModel(accounts, "-");
	}


	/**
	 * Array counterpart of summaryTableModel, used by accountTableByRange.
	 */
	public static TableModel accountArrayTableModel(AccountEntry[] reports){
		return categoryArrayTableModel(reports, "-");
	}

	/**
	 * Despite its name, this uses categorySummaryTableModel with no dash, so flipped amounts gain
	 * no leading minus.
	 */
	private static TableModel categoryDetailModelUndashed(Vector reports){
		return categorySummaryTableModel(reports, "");
	}

	/**
	 * These three helpers format only the entry's paid amount, never its due or balance amount.
	 */
	private static String formatAmountDashed(AccountEntry report, Category category){
		return formatAccountAmount(report, category, "-");
	}

	private static String formatAmount(AccountEntry report, Category category, String dash){
		return formatAccountAmount(report, category, dash);
	}

	private static String formatAccountAmount(AccountEntry report, Category category, String dash){
	    return formatCategoryAmount(report.getAmount(), category, dash);
	}
	   
	   /**
	    * Plain pass-through to formatCategoryAmount.
	    */
	   private static String formatAmountText (String amount, Category category, String dash){
	       return formatCategoryAmount(amount, category, dash);
	   }
	
	// for categories with a reversed sign, a negative amount is shown positive and any other gets the dash prefix
	public static String formatCategoryAmount(String amount, Category category, String dash){
		// NSF is checked before blank, so "NSF" stays as text and a blank amount gives "0.00"
		// without going through MoneyUtils. With a reversed category, "-12.5" becomes
		// format("12.5"). "12.5" becomes format("-12.5") with dash "-" but format("12.5") with
		// dash "", so the undashed form shows both signs as positive.
		if ("NSF".equals(amount)) return "NSF";
    	if (StringUtils.isBlank(amount)) return "0.00";
		if (category.isSignReversed()) {
			if (amount.startsWith("-")) return MoneyUtils.format(amount.substring(1));
			return MoneyUtils.format(dash + amount);
		}else {
			return MoneyUtils.format(amount);
		}
	}

	// sign type 0 reverses the sign of the amount
	public static String formatAmountByType(String amount, int category, String dash){
    	// The int parameter is a sign type, whatever its name says. Only 0 flips the sign. A blank
    	// amount returns "0.00" before the NSF check, without going through MoneyUtils.
    	if (StringUtils.isBlank(amount)) return "0.00";
		if ("NSF".equals(amount)) return "NSF";

		// With sign type 0, "3" gives format("-3") with dash "-" and format("3") with dash "", and
		// "-3" gives format("3") either way. Any other sign type, such as 1, keeps the text
		// unchanged.
		if (category == 0) {
			if (amount.startsWith("-")) return MoneyUtils.format(amount.substring(1));
			return MoneyUtils.format(dash + amount);
		}else {
			return MoneyUtils.format(amount);
		}
	}

	/**
	 * Numeric counterpart of formatAmountByType. With sign type 0, "5" parses as -5 with dash "-"
	 * and as 5 with dash "". A blank amount gives 0. Other sign types hand the text to
	 * MoneyUtils.parse as it is.
	 */
	private static Double parseAmountByType(String amount, int category, String dash){
		if (category == 0) {
	    	if (!StringUtils.isBlank(amount)) {
				if (amount.startsWith("-")) return new Double(MoneyUtils.parse(amount.substring(1)));
				return new Double(MoneyUtils.parse(dash + amount));
			}else {
				return new Double(0);
			}
		}else {
			return new Double(MoneyUtils.parse(amount));
		}
	}

	/**
	 * Unlike parseAmountByType, the dash is fixed to "-" and a blank amount gives 0 for every sign
	 * type.
	 */
	private static Double parseSignedAmount(String amount, int category){
    	if (StringUtils.isBlank(amount)) return new Double(0);
		if (category == 0) {
			Double value = null;
			if (amount.startsWith("-")) {
			     value = new Double(MoneyUtils.parse(amount.substring(1)));
			}else {
			     value = new Double(MoneyUtils.parse("-" + amount));
			}
			// Double.compareTo ranks -0.0 below 0.0, so this matches only negative zero, which
			// flipping "0" to "-0" can yield; it is swapped for positive zero.
			if (value.compareTo(new Double(-0.0f)) == 0) return new Double(0);
			return value;
		}else {
			return new Double(MoneyUtils.parse(amount));
		}
	}

	/**
	 * Query failures propagate as AccessException. Only category lookups inside the builders are
	 * caught.
	 */
	public static TableModel accountTableById(int id) throws AccessException {
		return accountTableModel(AccountEntryQueries.entriesById(id));
	}

	/**
	 * Goes through accountTableModel, so the sign comes from each entry and no category lookup
	 * happens.
	 */
	public static TableModel accountTableByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		return accountTableModel(AccountEntryQueries.entriesByPeriod(accountId, startDate, endDate));
	}

	/**
	 * Passes an empty filter to entriesByFilter; accountTableByFilter makes the same call with a
	 * filter from the caller.
	 */
	public static TableModel accountTableByDates(Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.entriesByFilter(startDate, endDate, ""));
	}

	public static TableModel accountTableByRange(String startDate, String endDate, Category category) throws AccessException {
		// entriesByRange returns an array, so this uses the array builder. Unlike the Date-based
		// methods, it takes string dates and a Category.
		return accountArrayTableModel(AccountEntryQueries.entriesByRange(startDate, endDate, category));
	}

	public static TableModel accountTableByDateRange(Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.entriesByDateRange(startDate, endDate));
	}

	public static TableModel detailTableByDates(Date startDate, Date endDate) throws AccessException {
		return categoryDetailModelUndashed(AccountEntryQueries.detailEntriesByDates(startDate, endDate));
	}

	public static TableModel detailTableByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		return categoryDetailModelUndashed(AccountEntryQueries.detailEntriesByPeriod(accountId, startDate, endDate));
	}

	public static TableModel categoryTableByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		return accountTableModelUndashed(AccountEntryQueries.categoryEntriesByPeriod(accountId, startDate, endDate));
	}

	public static TableModel summaryTableByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		// Same query as accountTableByType and summaryByGroup; only the builder differs, here
		// categoryDetailTableModel with dash "-".
		return accountTableModelDashed(AccountEntryQueries.entriesByType(accountId, startDate, endDate));
	}

	public static TableModel categoryMapByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		// Despite the map in its name, this goes through accountTableModelDashed, giving source
		// names and a NameGroupedSummaryModel rather than the cached categoryMapTableModel.
		return accountTableModelDashed(AccountEntryQueries.entriesByTag(accountId, startDate, endDate));
	}

	public static TableModel entryTableByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		return categoryTableModelDashed(AccountEntryQueries.entryRowsByPeriod(accountId, startDate, endDate));
	}

	public static TableModel groupedEntryByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		// Same builder as entryTableByPeriod; only the query differs.
		return categoryTableModelDashed(AccountEntryQueries.groupedEntryRowsByPeriod(accountId, startDate, endDate));
	}

	public static TableModel entryDetailByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		return categoryTableModelUndashed(AccountEntryQueries.entryDetailRowsByPeriod(accountId, startDate, endDate));
	}

	public static TableModel groupedEntryByAccount(int accountId, Date startDate, Date endDate) throws AccessException {
		// The returned rows must be PercentAccountEntry objects, since entryTableModel casts to
		// that type.
		return entryTableModelDashed(AccountEntryQueries.groupedEntriesByAccount(accountId, startDate, endDate));
	}

	public static TableModel entryModelByAccount(int accountId, Date startDate, Date endDate) throws AccessException {
		return entryModelDashed(AccountEntryQueries.percentEntriesByAccount(accountId, startDate, endDate));
	}

	public static TableModel entryModelByCategory(int categoryId, Date startDate, Date endDate) throws AccessException {
		return entryModelDashed(AccountEntryQueries.percentEntriesByCategory(categoryId, startDate, endDate));
	}

	public static TableModel entryModelByGroup(int groupId, Date startDate, Date endDate) throws AccessException {
		return entryModelUndashed(AccountEntryQueries.percentEntriesByGroup(groupId, startDate, endDate));
	}

	public static TableModel accountSummaryByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.summaryEntriesByPeriod(accountId, startDate, endDate));
	}

	public static TableModel accountDetailByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		return entryTableModelDashed(AccountEntryQueries.accountDetailEntriesByPeriod(accountId, startDate, endDate));
	}

	public static TableModel categoryDetailByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
		return entryTableModelUndashed(AccountEntryQueries.categoryDetailEntriesByPeriod(accountId, startDate, endDate));
	}

	public static TableModel categoryDetailByAccount(int accountId, Date startDate, Date endDate) throws AccessException {
		return categoryDetailModelUndashed(AccountEntryQueries.categoryDetailEntriesByAccount(accountId, startDate, endDate));
	}

	public static TableModel categoryDetailByGroup(int accountId, Date startDate, Date endDate) throws AccessException {
		return categoryDetailModelUndashed(AccountEntryQueries.categoryDetailEntriesByGroup(accountId, startDate, endDate));
	}

	public static TableModel accountDetailByGroup(int accountId, Date startDate, Date endDate) throws AccessException {
		return accountDetailModelUndashed(AccountEntryQueries.accountDetailEntriesByGroup(accountId, startDate, endDate));
	}

	public static TableModel accountDetailByCategory(int accountId, Date startDate, Date endDate) throws AccessException {
		return accountDetailModelDashed(AccountEntryQueries.accountDetailEntriesByCategory(accountId, startDate, endDate));
	}

	public static TableModel accountDetailByEntry(int accountId, Date startDate, Date endDate) throws AccessException {
		return accountDetailModelDashed(AccountEntryQueries.accountDetailEntriesByEntry(accountId, startDate, endDate));
	}

	public static TableModel accountTableByEntry(int accountId, Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.entriesByEntry(accountId, startDate, endDate));
	}

	public static TableModel categoryDetailByEntry(int accountId, Date startDate, Date endDate) throws AccessException {
		// Same query as categoryTableByPeriod and groupedSummaryByPeriod, built here as a summary
		// with no dash.
		return categoryDetailModelUndashed(AccountEntryQueries.categoryEntriesByPeriod(accountId, startDate, endDate));
	}

	public static TableModel categoryDetailByCode(int accountId, Date startDate, Date endDate) throws AccessException {
		return categoryDetailModelUndashed(AccountEntryQueries.entriesByCode(accountId, startDate, endDate));
	}

	public static TableModel accountTableByCode(int accountId, Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.totalsByCode(accountId, startDate, endDate));
	}

	public static TableModel accountTableByAlias(int accountId, Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.entriesByAlias(accountId, startDate, endDate));
	}

	public static TableModel accountTableByTag(int accountId, Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.entriesByTag(accountId, startDate, endDate));
	}

	public static TableModel accountTableByKind(int accountId, Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.entriesByKind(accountId, startDate, endDate));
	}

	public static TableModel accountTableByStatus(int accountId, Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.entriesByStatus(accountId, startDate, endDate));
	}

	public static TableModel accountTableByType(int accountId, Date startDate, Date endDate) throws AccessException {
		return summaryTableModel(AccountEntryQueries.entriesByType(accountId, startDate, endDate));
	}

	public static TableModel summaryByGroup(int groupId, Date startDate, Date endDate) throws AccessException {
		return accountDetailModelDashed(AccountEntryQueries.entriesByType(groupId, startDate, endDate));
	}

	public static TableModel groupedSummaryByPeriod(int categoryId, Date startDate, Date endDate) throws AccessException {
		return accountDetailModelUndashed(AccountEntryQueries.categoryEntriesByPeriod(categoryId, startDate, endDate));
	}

	public static TableModel summaryByAccount(int accountId, Date startDate, Date endDate) throws AccessException {
		return accountDetailModelDashed(AccountEntryQueries.entriesByStatus(accountId, startDate, endDate));
	}

	public static TableModel summaryByCategory(int categoryId, Date startDate, Date endDate) throws AccessException {
		return accountDetailModelDashed(AccountEntryQueries.totalsByCode(categoryId, startDate, endDate));
	}

	public static TableModel groupedSummaryByAccount(int accountId, Date startDate, Date endDate) throws AccessException {
	    return accountDetailModelUndashed(AccountEntryQueries.entriesByCode(accountId, startDate, endDate));
	}

	public static TableModel summaryByEntry(int accountId, Date startDate, Date endDate) throws AccessException {
	    return accountDetailModelDashed(AccountEntryQueries.entriesByTag(accountId, startDate, endDate));
	}

	public static TableModel listByAccount(int accountId, Date startDate, Date endDate) throws AccessException {
		return groupedEntryModelDashed(AccountEntryQueries.listEntriesByAccount(accountId, startDate, endDate));
	}

	public static TableModel listByCategory(int categoryId, Date startDate, Date endDate) throws AccessException{
		return groupedEntryModelDashed(AccountEntryQueries.listEntriesByCategory(categoryId, startDate, endDate));
	}

	public static TableModel listByGroup(int groupId, Date startDate, Date endDate) throws AccessException{
		return groupedEntryModelUndashed(AccountEntryQueries.listEntriesByGroup(groupId, startDate, endDate));
	}

	public static TableModel summaryByDates(Date startDate, Date endDate) throws AccessException{
		return accountDetailModelDashed(AccountEntryQueries.summaryEntriesByDates(startDate, endDate));
	}

	public static TableModel summaryByRange(Date startDate, Date endDate) throws AccessException{
		return accountDetailModelDashed(AccountEntryQueries.entriesByDateRange(startDate, endDate));
	}

	public static TableModel groupedSummaryByDates(Date startDate, Date endDate) throws AccessException {
		return accountDetailModelUndashed(AccountEntryQueries.detailEntriesByDates(startDate, endDate));
	}

	public static TableModel sortedAccountTable(Date startDate, Date endDate, Comparator comparator) throws AccessException {
		// The result of entriesByFilter is sorted in place with the caller's comparator before
		// building, so the given order replaces the order the query returned.
		Vector accounts = AccountEntryQueries.entriesByFilter(startDate, endDate, "");
		Collections.sort(accounts, comparator);
		return summaryTableModel(accounts);
	}

	public static TableModel accountTableByFilter(Date startDate, Date endDate, String filter) throws AccessException{
		return summaryTableModel(AccountEntryQueries.entriesByFilter(startDate, endDate, filter));
	}
}
