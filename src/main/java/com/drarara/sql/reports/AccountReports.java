/*
 * Turns the entry vectors from AccountEntryHelper into Swing table models for due-amount reports.
 * Most report methods call AppDatabase.ensureOpen, load entries by category, landlord, building,
 * tenant or across all of them, and pass the Vector to a builder. Every builder makes one Object[]
 * row per Transaction, writes each field at the column index its table model expects, formats the
 * amount with AccountingReportTables.formatAmountByType according to the category type, and wraps
 * the array in one of several table model classes. Some builders take the category name joined by
 * the query; others look it up per row through CategoryDao.findCategory.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.Transaction;
import com.drarara.data.utils.NameUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.helpers.AccountEntryHelper;
import com.drarara.sql.reports.tablemodels.BuildingChargesTableModel;
import com.drarara.sql.reports.tablemodels.BuildingGroupedTableModel;
import com.drarara.sql.reports.tablemodels.BuildingSubtotalTableModel;
import com.drarara.sql.reports.tablemodels.CategoryRentTableModel;
import com.drarara.sql.reports.tablemodels.ChargesTableModel;
import com.drarara.sql.reports.tablemodels.DescriptionSubtotalTableModel;
import com.drarara.sql.reports.tablemodels.DueAmountsTableModel;
import com.drarara.sql.reports.tablemodels.RentDueTotalsTableModel;
import com.drarara.sql.reports.tablemodels.TenantSubtotalTableModel;
import com.drarara.utils.ObjectListLoader;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Extends AccountingReportTables, which supplies formatAmountByType; every method here is static.
 */
public class AccountReports extends AccountingReportTables {

	public static TableModel categoryReport(int categoryID) throws AccessException {
		AppDatabase.ensureOpen();
		// The vector comes back ordered by AccountNumberComparator, and rows keep that order.
		return buildCategorySummaryTable(AccountEntryHelper.getUnpaidEntriesByCategory(categoryID), "-");
	}

	/**
	 * Entries span every category, so this uses the seven-column layout that includes a category
	 * column.
	 */
	public static TableModel unpaidEntriesReport() throws AccessException {
		AppDatabase.ensureOpen();
		return buildCategoryTable(AccountEntryHelper.getUnpaidEntries(), "-");
	}

	public static TableModel rentReport() throws AccessException {
		// The lookup is by the exact name Rent, and the report then has categoryReport's layout,
		// without a category column.
		int rentID = CategoryDao.getIdByName("Rent");
		// -1 means no category with that name exists
		if (rentID == -1) {
			throw new AccessException("Could not find \"Rent\" category");
		}
		return categoryReport(rentID);
	}

	/**
	 * Seven columns: due date, description, category name, tenant, building, unit, amount.
	 * Amounts are formatted by category type, with "-" passed directly.
	 */
	private static TableModel buildCategoryTable(Vector entries, String textForNull) {
		// Columns are written out of order; only the index decides where a value lands, so moving
		// a value means changing its index to fit DueAmountsTableModel.
		int numRows = entries.size();
		Object[][] info = new Object[numRows][];
		for (int a = 0; a < entries.size(); a++) {
			info[a] = new Object[7];
			Transaction e = (Transaction) entries.elementAt(a);
			info[a][1] = e.getDescription();
			info[a][4] = NameUtils.firstNonEmpty(e.getBuildingName(), e.getBuildingAddress());
			info[a][6] = AccountingReportTables.formatAmountByType(e.getPaymentDue(), e.getCategoryType(), "-");
			info[a][5] = e.getUnitNumber();
			info[a][3] = ObjectListLoader.joinWithComma(e.getFirstName(), e.getLastName());
			info[a][0] = e.getPaymentDueDate();
			info[a][2] = e.getCategoryName();
		}

		return new DueAmountsTableModel(info);
	}

	/**
	 * Six columns: due date, description, tenant, building, unit, amount. There is no category
	 * column because categoryReport feeds it entries of a single category.
	 */
	private static TableModel buildCategorySummaryTable(Vector entries, String textForNull) {
		int numRows = entries.size();
		Object[][] info = new Object[numRows][];
		for (int a = 0; a < entries.size(); a++) {
			info[a] = new Object[6];
			Transaction e = (Transaction) entries.elementAt(a);
			info[a][1] = e.getDescription();
			info[a][3] = NameUtils.firstNonEmpty(e.getBuildingName(), e.getBuildingAddress());
			info[a][5] = AccountingReportTables.formatAmountByType(e.getPaymentDue(), e.getCategoryType(), "-");
			info[a][4] = e.getUnitNumber();
			info[a][2] = ObjectListLoader.joinWithComma(e.getFirstName(), e.getLastName());
			info[a][0] = e.getPaymentDueDate();
		}

		return new RentDueTotalsTableModel(info);
	}

	/**
	 * Uses the same seven-column layout as unpaidEntriesReport.
	 */
	public static TableModel landlordReport(int landlordID) throws AccessException {
		AppDatabase.ensureOpen();
		return buildCategoryTable(AccountEntryHelper.getEntriesByLandlord(landlordID), "-");
	}

	/**
	 * Rows arrive grouped by category in load order, and each row's category comes from a per-row
	 * lookup in buildTenantPaymentTable.
	 */
	public static TableModel allCategoriesReport() throws AccessException {
		AppDatabase.ensureOpen();
		return buildTenantPaymentTable(AccountEntryHelper.getEntriesForAllCategories(), "-");
	}

	/**
	 * Building names in these rows are filled in by AccountEntryHelper from the Building objects,
	 * since the per-building query selects none.
	 */
	public static TableModel allBuildingsReport() throws AccessException {
		AppDatabase.ensureOpen();
		return buildLandlordTable(AccountEntryHelper.getEntriesForAllBuildings(), "-");
	}

	/**
	 * Rows arrive grouped by tenant in the order the tenants were loaded.
	 */
	public static TableModel allTenantsReport() throws AccessException {
		AppDatabase.ensureOpen();
		return buildTenantTable(AccountEntryHelper.getEntriesForAllTenants(), "-");
	}

	/**
	 * Same entries as buildingSummaryReport; this one shows the looked-up category and uses
	 * DescriptionSubtotalTableModel, while the summary shows the joined category name in
	 * ChargesTableModel's layout.
	 */
	public static TableModel buildingReport(int buildingID) throws AccessException {
		AppDatabase.ensureOpen();
		return buildLandlordSummaryTable(AccountEntryHelper.getUnpaidEntriesByBuilding(buildingID), "-");
	}

	public static TableModel buildingSummaryReport(int buildingID) throws AccessException {
		AppDatabase.ensureOpen();
		return buildBuildingSummaryTable(AccountEntryHelper.getUnpaidEntriesByBuilding(buildingID), "-");
	}

	/**
	 * Same entries as landlordReport, laid out by buildBuildingTable with the building in column 2
	 * and a looked-up category.
	 */
	public static TableModel landlordSummaryReport(int landlordID) throws AccessException {
		AppDatabase.ensureOpen();
		return buildBuildingTable(AccountEntryHelper.getEntriesByLandlord(landlordID), "-");
	}

	/**
	 * Seven columns: due date, unit, building, description, category, tenant, amount. The
	 * category comes from CategoryDao.findCategory by id for each row, not from the joined name,
	 * which is why this builder declares AccessException.
	 */
	public static TableModel buildBuildingTable(Vector entries, String textForNull) throws AccessException {
		int numRows = entries.size();
		Object[][] info = new Object[numRows][];
		for (int a = 0; a < entries.size(); a++) {
			Transaction e = (Transaction) entries.elementAt(a);
			info[a] = new Object[7];
			info[a][3] = e.getDescription();
			info[a][5] = ObjectListLoader.joinWithComma(e.getFirstName(), e.getLastName());
			info[a][0] = e.getPaymentDueDate();
			info[a][1] = e.getUnitNumber();
			// One CategoryDao.findCategory call per row, so a report of 50 rows makes 50 lookups,
			// and an AccessException from any of them aborts the whole table.
			info[a][4] = CategoryDao.findCategory(e.getCheckNumber());
			info[a][6] = AccountingReportTables.formatAmountByType(e.getPaymentDue(), e.getCategoryType(), "-");
			info[a][2] = NameUtils.firstNonEmpty(e.getBuildingName(), e.getBuildingAddress());
		}

		return new BuildingGroupedTableModel(info);
	}

	/**
	 * Seven columns: due date, description, category, tenant, building, unit, amount.
	 */
	public static TableModel buildTenantTable(Vector entries, String textForNull) throws AccessException {
		// Column indices match buildTenantPaymentTable exactly; only the table model class
		// differs.
		int numRows = entries.size();
		Object[][] info = new Object[numRows][];
		for (int a = 0; a < entries.size(); a++) {
			Transaction e = (Transaction) entries.elementAt(a);
			info[a] = new Object[7];
			info[a][1] = e.getDescription();
			info[a][3] = ObjectListLoader.joinWithComma(e.getFirstName(), e.getLastName());
			info[a][4] = NameUtils.firstNonEmpty(e.getBuildingName(), e.getBuildingAddress());
			info[a][0] = e.getPaymentDueDate();
			info[a][5] = e.getUnitNumber();
			info[a][2] = CategoryDao.findCategory(e.getCheckNumber());
			info[a][6] = AccountingReportTables.formatAmountByType(e.getPaymentDue(), e.getCategoryType(), "-");
		}

		return new TenantSubtotalTableModel(info);
	}

	/**
	 * Same layout as buildTenantTable: due date, description, category, tenant, building, unit,
	 * amount, wrapped in CategoryRentTableModel.
	 */
	public static TableModel buildTenantPaymentTable(Vector entries, String textForNull) throws AccessException {
		int numRows = entries.size();
		Object[][] info = new Object[numRows][];
		for (int a = 0; a < entries.size(); a++) {
			Transaction e = (Transaction) entries.elementAt(a);
			info[a] = new Object[7];
			info[a][1] = e.getDescription();
			info[a][3] = ObjectListLoader.joinWithComma(e.getFirstName(), e.getLastName());
			info[a][4] = NameUtils.firstNonEmpty(e.getBuildingName(), e.getBuildingAddress());
			info[a][0] = e.getPaymentDueDate();
			info[a][5] = e.getUnitNumber();
			info[a][2] = CategoryDao.findCategory(e.getCheckNumber());
			info[a][6] = AccountingReportTables.formatAmountByType(e.getPaymentDue(), e.getCategoryType(), "-");
		}

		return new CategoryRentTableModel(info);
	}

	/**
	 * Seven columns: due date, unit, description, category, tenant, building, amount.
	 */
	public static TableModel buildLandlordTable(Vector entries, String textForNull) throws AccessException {
		int numRows = entries.size();
		Object[][] info = new Object[numRows][];
		for (int a = 0; a < entries.size(); a++) {
			Transaction e = (Transaction) entries.elementAt(a);
			info[a] = new Object[7];
			info[a][2] = e.getDescription();
			info[a][4] = ObjectListLoader.joinWithComma(e.getFirstName(), e.getLastName());
			info[a][5] = NameUtils.firstNonEmpty(e.getBuildingName(), e.getBuildingAddress());
			info[a][0] = e.getPaymentDueDate();
			info[a][1] = e.getUnitNumber();
			// Category sits in column 3 here, after the description, unlike the tenant layouts
			// where it is column 2.
			info[a][3] = CategoryDao.findCategory(e.getCheckNumber());
			info[a][6] = AccountingReportTables.formatAmountByType(e.getPaymentDue(), e.getCategoryType(), "-");
		}

		return new BuildingSubtotalTableModel(info);
	}

	/**
	 * Six columns with no building column, since getUnpaidEntriesByBuilding rows share one building and
	 * carry no building name.
	 */
	public static TableModel buildLandlordSummaryTable(Vector entries, String textForNull) throws AccessException {
		// Columns: due date, unit, description, category, tenant, amount; indices 0 to 5 fill all
		// six slots.
		int numRows = entries.size();
		Object[][] info = new Object[numRows][];
		for (int a = 0; a < entries.size(); a++) {
			Transaction e = (Transaction) entries.elementAt(a);
			info[a] = new Object[6];
			info[a][2] = e.getDescription();
			info[a][4] = ObjectListLoader.joinWithComma(e.getFirstName(), e.getLastName());
			info[a][0] = e.getPaymentDueDate();
			info[a][1] = e.getUnitNumber();
			info[a][3] = CategoryDao.findCategory(e.getCheckNumber());
			info[a][5] = AccountingReportTables.formatAmountByType(e.getPaymentDue(), e.getCategoryType(), "-");
		}

		return new DescriptionSubtotalTableModel(info);
	}

	/**
	 * Entries come from getUnpaidEntriesByTenant, which joins building and unit but not tenant.
	 */
	public static TableModel tenantReport(int tenantID) throws AccessException {
		AppDatabase.ensureOpen();
		return buildTenantSummaryTable(AccountEntryHelper.getUnpaidEntriesByTenant(tenantID), "-");
	}

	/**
	 * Six columns: due date, description, category name, building, unit, amount. There is no
	 * tenant column because all rows belong to one tenant.
	 */
	private static TableModel buildTenantSummaryTable(Vector entries, String textForNull) {
		int numRows = entries.size();
		Object[][] info = new Object[numRows][];
		for (int a = 0; a < entries.size(); a++) {
			info[a] = new Object[6];
			Transaction e = (Transaction) entries.elementAt(a);
			info[a][1] = e.getDescription();
			info[a][5] = AccountingReportTables.formatAmountByType(e.getPaymentDue(), e.getCategoryType(), "-");
			info[a][4] = e.getUnitNumber();
			info[a][3] = NameUtils.firstNonEmpty(e.getBuildingName(), e.getBuildingAddress());
			info[a][0] = e.getPaymentDueDate();
			// This is the joined category name, which mapTenantEntry sets to an empty string when
			// no category matched.
			info[a][2] = e.getCategoryName();
		}
		return new BuildingChargesTableModel(info);
	}

	/**
	 * Six columns: due date, unit, description, category name, tenant, amount.
	 */
	private static TableModel buildBuildingSummaryTable(Vector entries, String textForNull) {
		int numRows = entries.size();
		Object[][] info = new Object[numRows][];
		for (int a = 0; a < entries.size(); a++) {
			info[a] = new Object[6];
			Transaction e = (Transaction) entries.elementAt(a);
			// Indices come from ChargesTableModel's constants rather than literals, so the row
			// layout follows that model; the array size of 6 must stay above every constant used.
			info[a][ChargesTableModel.DESCRIPTION_COLUMN] = e.getDescription();
			info[a][ChargesTableModel.AMOUNT_DUE_COLUMN] = AccountingReportTables.formatAmountByType(e.getPaymentDue(), e.getCategoryType(), "-");
			info[a][ChargesTableModel.UNIT_COLUMN] = e.getUnitNumber();
			info[a][ChargesTableModel.TENANT_COLUMN] = ObjectListLoader.joinWithComma(e.getFirstName(), e.getLastName());
			info[a][ChargesTableModel.DATE_DUE_COLUMN] = e.getPaymentDueDate();
			info[a][ChargesTableModel.CATEGORY_COLUMN] = e.getCategoryName();
		}
		return new ChargesTableModel(info);
	}

}
