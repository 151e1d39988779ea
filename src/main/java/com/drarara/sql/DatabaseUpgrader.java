/*
 * Upgrades a database to schema level 2.12 and builds what that level adds: preference, image and
 * report tables, the report catalogue rows, optional lease and building columns, indexes, id
 * generator setup and default categories. upgradeTo212 drives the main path: it converts the
 * database through DatabaseConverter, runs upgradeSchema without the column additions, and then
 * writes the version marker, reporting progress to the listener at 75 and 85 along the way.
 * upgradeSchema fixes the order of steps, for example creating the reports table before the report
 * rows are inserted into it. Every method except the two private index helpers is static
 * synchronized on the class lock, and those helpers are reached only through createIndexes, which
 * holds that lock. The connection, statement helper, database path and database type all come from
 * the superclass.
 */
package com.drarara.sql;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.StrictException;
import com.drarara.exception.StateException;
import com.drarara.exception.AccessException;
import com.drarara.exception.SimpleException;
import com.drarara.exception.InputException;
import com.drarara.exception.WrappedException;
import com.drarara.exception.DetailedException;
import com.drarara.sql.data.accounting.CategoryData;
import com.drarara.ui.components.simpleComponents.ProgressListener;
import com.drarara.ui.reports.accounting.AllExpenseEntriesReport;
import com.drarara.ui.reports.accounting.late.LateEntriesReport;
import com.drarara.ui.reports.accounting.late.LateBuildingReport;
import com.drarara.ui.reports.accounting.late.LateCategoryReport;
import com.drarara.ui.reports.accounting.late.LateTenantReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingForLandlordReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByTenantReport;
import com.drarara.ui.reports.cashflow.CashflowByUnitForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneLandlordReport;
import com.drarara.ui.reports.cashflow.CashflowForOneTenantReport;
import com.drarara.ui.reports.cashflow.CashflowForOneUnitReport;
import com.drarara.ui.reports.cashflow.CashflowReport;
import com.drarara.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * getConnection, executeStatement, hasVersion, writeVersion, updateVersion, insertPreference,
 * openConnection, databasePath and databaseType are used unqualified, so they resolve to
 * DatabaseInstaller or one of its supertypes.
 */
public class DatabaseUpgrader extends DatabaseInstaller {
	/**
	 * The body is empty, so a call returns at once and throws none of the declared exceptions.
	 */
	public static synchronized void initialize() throws WrappedException, InputException, AccessException, StateException, DetailedException, StrictException{
	}
	
	/**
	 * The four markers are tried left to right and the || stops at the first match; a database
	 * marked only "llmax_v212b" gives false, false, true and returns true without calling
	 * hasVersion for "llmax_v212c". If no marker matches, the result is false.
	 */
	public static synchronized boolean isVersion212Installed() throws AccessException{
		if (hasVersion("llmax_v212") || hasVersion("llmax_v212a") || hasVersion("llmax_v212b") || hasVersion("llmax_v212c")){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Writes the text "llmax_v212" into a file named after databasePath with ".version" appended,
	 * so a path of "data/db" gives "data/db.version". On success it returns normally and throws
	 * nothing.
	 */
	protected static synchronized void failWithCode() throws StateException{
		try {
			FileUtils.writeToFile("llmax_v212", new File(databasePath + ".version"));
		} catch (IOException e){
			// Only an IOException from the file write is turned into a StateException.
			throw new StateException("3105041034pm", "Error creating or upgrading database");
		}
	}
	
	/**
	 * Conversion runs first, then the schema upgrade, then the version write. If either earlier
	 * step throws, writeVersion is not reached, so the "llmax_v212" marker is recorded only after
	 * both have completed.
	 */
	public static synchronized void upgradeTo212(ProgressListener monitor) throws AccessException, DetailedException {
		// convert db
		DatabaseConverter.convertDatabase(monitor);
		// upgrade schema
		monitor.setProgress(75, "Upgrading Database To 2.12");
		// Passing false skips addBuildingPropertyTax and addLeaseColumns, so on this path the
		// building and lease tables get no new columns.
		upgradeSchema(false);
		monitor.setProgress(85, "Upgrading Database To 2.12");
		// Runs last so the marker is written only when every preceding step has succeeded.
		writeVersion("llmax_v212");
	}

	/**
	 * Adds one row per report to the reports table, the first argument being the stored name and
	 * the second the group title. Rows go in one at a time in the order written. The first failing
	 * insert throws AccessException and stops the run, and the rows already inserted stay in
	 * place. Several names come from public static fields of report classes, so the stored name is
	 * whatever text those fields hold when this runs.
	 */
	protected static synchronized void insertReportDefinitions() throws AccessException{
		// These three group titles are shared by the accounting, expense and revenue rows that
		// follow.
		String accounting = "Accounting Entries";
		String expense = "Accounting Expenses";
		String revenue = "Accounting Revenues";
		insertReport("Accounting entries for a category", accounting);
		insertReport("Expenses grouped by categories", expense);
		insertReport("Revenues grouped by categories", revenue);
		insertReport("Expenses for a building", expense);
		insertReport("Revenues for a building", revenue);
		insertReport("Accounting entries for a building", accounting);
		insertReport("Expenses for a building unit", expense);
		insertReport("Revenues for a building unit", revenue);
		insertReport("Accounting entries for a building unit", accounting);
		insertReport("Expenses for a tenant", expense);
		insertReport("Revenues for a tenant", revenue);
		insertReport("Accounting entries for a tenant", accounting);
		insertReport("Accounting entries for a vendor", accounting);
		insertReport("All Accounting entries", accounting);
		insertReport("All accounting revenue entries", revenue);
		insertReport(AllExpenseEntriesReport.DESCRIPTION, expense);
		insertReport("Accounting entries grouped by categories", accounting);
		insertReport("Expenses grouped by unit for one building", expense);
		insertReport("Revenues grouped by unit for one building", revenue);
		insertReport("Accounting entries grouped by unit for one building", accounting);
		insertReport("Accounting entries grouped by category for one building", accounting);
		insertReport("Revenues grouped by category for one building", revenue);
		insertReport("Expenses grouped by category for one building", expense);
		insertReport("Accounting entries grouped by category for one building unit", accounting);
		insertReport("Revenues grouped by category for one building unit", revenue);
		insertReport("Expenses grouped by category for one building unit", expense);
		insertReport("Accounting entries for a landlord", accounting);
		String adjustedReportName = "";
		adjustedReportName = "Accounting entries grouped by category for one landlord";
		insertReport(adjustedReportName, accounting);
		String xBuildingsLandlordAdjusted = "Accounting entries grouped by building for one landlord";
		insertReport(xBuildingsLandlordAdjusted, accounting);
		String xEntriesAdjusted = "Accounting entries for a landlord (adjusted for % owned)";
		insertReport(xEntriesAdjusted, accounting);
		// At 78 characters this literal, and its building counterpart, are the longest literal
		// names here, which is still inside the 100-character limit on reports.name.
		String xCategoriesAdjusted = "Accounting entries grouped by category for one landlord (adjusted for % owned)";
		insertReport(xCategoriesAdjusted, accounting);
		String xBuildingsAdjusted = "Accounting entries grouped by building for one landlord (adjusted for % owned)";
		insertReport(xBuildingsAdjusted, accounting);
		// The variable is reassigned before each insert, so each call stores the string set just
		// above it; the same holds for expenseCategoryReportName below.
		String revenueCategoryReportName = "Revenues for a landlord";
		insertReport(revenueCategoryReportName, revenue);
		revenueCategoryReportName = "Revenues for a landlord (adjusted for % owned)";
		insertReport(revenueCategoryReportName, revenue);
		revenueCategoryReportName = "Revenues grouped by category for one landlord";
		insertReport(revenueCategoryReportName, revenue);
		revenueCategoryReportName = "Revenues grouped by category for one landlord (adjusted for % owned)";
		insertReport(revenueCategoryReportName, revenue);
		revenueCategoryReportName = "Revenues grouped by building for one landlord";
		insertReport(revenueCategoryReportName, revenue);
		revenueCategoryReportName = "Revenues grouped by building for one landlord (adjusted for % owned)";
		insertReport(revenueCategoryReportName, revenue);
		String expenseCategoryReportName = "Expenses for a landlord";
		insertReport(expenseCategoryReportName, expense);
		expenseCategoryReportName = "Expenses for a landlord (adjusted for % owned)";
		insertReport(expenseCategoryReportName, expense);
		expenseCategoryReportName = "Expenses grouped by category for one landlord";
		insertReport(expenseCategoryReportName, expense);
		expenseCategoryReportName = "Expenses grouped by category for one landlord (adjusted for % owned)";
		insertReport(expenseCategoryReportName, expense);
		expenseCategoryReportName = "Expenses grouped by building for one landlord (adjusted for % owned)";
		insertReport(expenseCategoryReportName, expense);
		expenseCategoryReportName = "Expenses grouped by building for one landlord";
		insertReport(expenseCategoryReportName, expense);
		// Every late-entry row shares the single title "Late Accounting Entries", while late rents
		// get a title of their own.
		insertReport(LateEntriesReport.title, "Late Accounting Entries");
		insertReport("Late accounting entries for a category", "Late Accounting Entries");
		insertReport(LateEntriesReport.title, "Late Accounting Entries");
		insertReport("Late accounting entries for a building", "Late Accounting Entries");
		insertReport(LateCategoryReport.description, "Late Accounting Entries");
		insertReport("Late accounting entries for a tenant", "Late Accounting Entries");
		insertReport(LateTenantReport.description, "Late Accounting Entries");
		insertReport(LateBuildingReport.description, "Late Accounting Entries");
		insertReport("Late accounting entries grouped by units for one building", "Late Accounting Entries");
		insertReport("Late accounting entries grouped by buildings for one landlord", "Late Accounting Entries");
		insertReport("Late accounting entries for a landlord", "Late Accounting Entries");
		insertReport("Late rents", "Late Rents");
		// Each cashflow name is taken from a constant on its report class, and all of them share
		// the title "Cashflow".
		insertReport(CashflowForOneBuildingReport.TITLE, "Cashflow");
		insertReport(CashflowByBuildingReport.TITLE, "Cashflow");
		insertReport(CashflowByUnitForBuildingReport.groupedByUnitTitle, "Cashflow");
		insertReport(CashflowForOneUnitReport.TITLE, "Cashflow");
		insertReport(CashflowByBuildingForLandlordReport.landlordBuildingTitle, "Cashflow");
		insertReport(CashflowReport.reportName, "Cashflow");
		insertReport(CashflowForOneTenantReport.TITLE, "Cashflow");
		insertReport(CashflowByTenantReport.title, "Cashflow");
		insertReport(CashflowForOneLandlordReport.title, "Cashflow");
		// From here on the names are literals and the titles separate the single-entity lists from
		// the "Complete" lists.
		insertReport("List all workorders for one building", "Workorder List");
		insertReport("List all workorders grouped by building", "Workorder List");
		insertReport("List all workorders for one tenant", "Workorder List");
		insertReport("List all workorders grouped by tenant", "Workorder List");
		insertReport("List all workorders for one building unit", "Workorder List");
		insertReport("List all workorders grouped by building unit for one building", "Workorder List");
		insertReport("List all workorders for one vendor", "Workorder List");
		insertReport("List all workorders grouped by vendor", "Workorder List");
		insertReport("List all workorders", "Complete Workorder List");
		insertReport("List of vacancies", "Complete Vacancy List");
		insertReport("List of vacancies for one building", "Vacancy List");
		insertReport("List of vacancies grouped by building", "Vacancy List");
		insertReport("List of vacancies grouped by building for one landlord", "Vacancy List");
		insertReport("List of expiring leases grouped by building", "Lease Expiration List");
		insertReport("List of expiring leases for a building", "Lease Expiration List");
		insertReport("List of expiring leases", "Lease Expiration List");
		insertReport("List all invoices", "Invoice List");
		insertReport("List all invoices for one tenant", "Invoice List");
		insertReport("List all invoices for one landlord", "Invoice List");
		insertReport("List of security deposits for one building", "Security Deposit List");
		insertReport("List of security deposits grouped by building", "Security Deposit List");
		insertReport("List of security deposits", "Complete Security Deposit List");
		insertReport("List all categories", "Complete Category List");
		insertReport("List all tenants", "Complete Tenant List");
		insertReport("List all tenants for one building", "Tenant List");
		insertReport("List all tenants grouped by building for one landlord", "Tenant List By Building For a Landlord");
		insertReport("List all units for a building", "Complete Building Unit List");
		insertReport("List all vendors", "Complete Vendor List");
		insertReport("List all buildings for one landlord", "Building List For One Landlord");
		insertReport("List all buildings", "Complete Building List");
		insertReport("Rent roll", "Rent Roll");
		insertReport("Rent roll for a building", "Rent Roll");
		insertReport("Rent roll grouped by building", "Rent Roll");
		insertReport("Rent roll grouped by building for a landlord", "Rent Roll");
	}
	
	/**
	 * Stores a preference named "reportLogo" with the value "-1" under key 1; both the key and the
	 * value are fixed literals.
	 */
	protected static synchronized void insertReportLogo() throws AccessException{
		int reportKey = 1;
		insertPreference(reportKey, "reportLogo", "-1");
	}
	
	/**
	 * VALUES is positional. description goes into reports.name, which is VARCHAR(100), and
	 * reportName goes into reports.title. A description longer than 100 characters makes the
	 * insert fail, and the failure comes back as a AccessException carrying the SQL message.
	 */
	protected static synchronized void insertReport(String description, String reportName) throws AccessException{
		try {
			// No column list is given, so the reports table must have exactly two columns in name,
			// title order, which is how createReportsTable defines it.
			String query = "INSERT INTO reports VALUES(?, ?)";
			PreparedStatement statement = getConnection().prepareStatement(query);
			statement.setString(1, description);
			statement.setString(2, reportName);
			statement.execute();
			statement.close();
		} catch (SQLException exception){
			throw new AccessException(exception.getMessage());
		}
	}
	
	/**
	 * Builds the indexes in one fixed sequence, with the accountEntry, invoice and workorder
	 * groups delegated to helpers at their place in that sequence. Only SQLException is caught,
	 * and any such failure becomes an AccessException with a fixed code and message. Indexes
	 * created before the failing one remain, so a second run fails at the first index that already
	 * exists.
	 */
	protected static synchronized void createIndexes() throws AccessException{
		try {
			createAccountEntryIndexes();
			String query = "CREATE INDEX commentDataIndex ON comment(dataID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX insurBuildIndex ON insurance(buildingID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX lbBuildingIndex ON landlordBuilding(buildingID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX lbLandlordIndex ON landlordBuilding(landlordID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX lbDelIndex ON landlordBuilding(isDeleted)";
			executeStatement(getConnection(), query);
			// The invoice indexes are built before the payment index on invoiceID.
			createInvoiceIndexes();
			query = "CREATE INDEX invPaymentIndex ON payment(invoiceID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX sugActIndex ON suggestedAccountEntry(scheduledAccountEntryID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX sugActDateIndex ON suggestedAccountEntry(date)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX schActSugDtIndex ON scheduledAccountEntry(lastSuggestedDate)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX schActDateIndex ON scheduledAccountEntry(startDate)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX schInvDateIndex ON scheduledInvoicePayments(scheduledInvoiceID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX sugInvDateIndex ON suggestedInvoicePayments(suggestedInvoiceID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX schInvPayIndex ON suggestedInvoicePayments(suggestedInvoiceID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX appUnitIndex ON appliance(unitID)";
			executeStatement(getConnection(), query);
			createWorkorderIndexes();
			query = "CREATE INDEX contactTntIndex ON contact(tenantID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX refTntIndex ON reference(tenantID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX vendDelIndex ON vendor(isDeleted)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX empTntIndex ON employer(tenantID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX tntevtTntIndex ON tenantEvent(tenantID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX leaseTntIndex ON lease(tenantID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX leaseBuildIndex ON lease(buildingID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX leaseUnitIndex ON lease(unitID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX occTntIndex ON occupant(tenantID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX vehTntIndex ON vehicle(tenantID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX tntDelIndex ON tenant(isDeleted)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX buildDelIndex ON building(isDeleted)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX unitDelIndex ON unit(isDeleted)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX unitBuildIndex ON unit(buildingID)";
			executeStatement(getConnection(), query);
			query = "CREATE INDEX catDelIndex ON category(isDeleted)";
			executeStatement(getConnection(), query);
		} catch (SQLException e1){
			throw new AccessException("200510090329pm", "Error creating indexes for database");
		}
	}
	
	/**
	 * Creates five workorder indexes. Any SQLException is passed straight to createIndexes, which
	 * converts it.
	 */
	private static void createWorkorderIndexes() throws SQLException, AccessException {
		String query = "CREATE INDEX wrkOrdDelIndex ON workorder(isDeleted)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX wrkOrdTntIndex ON workorder(tenantID)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX wrkOrdBuildIndex ON workorder(buildingID)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX wrkOrdUnitIndex ON workorder(unitID)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX wrkOrdDateIndex ON workorder(date)";
		executeStatement(getConnection(), query);
	}

	/**
	 * Creates five invoice indexes on tenant, landlord, start date, end date and the deleted flag.
	 * An SQLException goes up to createIndexes unchanged.
	 */
	private static void createInvoiceIndexes() throws AccessException, SQLException {
		String query;
		query = "CREATE INDEX invoiceTenantIndex ON invoice(tenant)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX invoiceLandIndex ON invoice(landlord)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX invStDateIndex ON invoice(startDate)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX invEndDateIndex ON invoice(endDate)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX invDelIndex ON invoice(isDeleted)";
		executeStatement(getConnection(), query);
	}

	/**
	 * Called from createIndexes while the class lock is already held. Java monitors are reentrant,
	 * so the synchronized modifier does not block that call.
	 */
	protected static synchronized void createAccountEntryIndexes() throws AccessException, SQLException {
		String query = "CREATE INDEX acctCatIndex ON accountEntry(categoryID)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX acctPayDateIndex ON accountEntry(date)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX acctDueDateIndex ON accountEntry(paymentDueDate)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX acctBuildIndex ON accountEntry(buildingID)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX acctVendorIndex ON accountEntry(vendorID)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX acctTenantIndex ON accountEntry(tenantID)";
		executeStatement(getConnection(), query);
		// Unquoted SQL identifiers are case-insensitive, so UnitID names the same column as
		// unitID.
		query = "CREATE INDEX acctUnitIndex ON accountEntry(UnitID)";
		executeStatement(getConnection(), query);
		query = "CREATE INDEX acctSuggIndex ON accountEntry(suggestedAccountEntryID)";
		executeStatement(getConnection(), query);
	}
	
	/**
	 * Runs once per database: every CREATE TABLE and CREATE INDEX below fails if its object
	 * already exists, and nothing here undoes steps that finished before a failure. An
	 * SQLException from a column or index step comes out as a AccessException with only a fixed
	 * message, so the original SQL error text is lost.
	 */
	protected static synchronized boolean upgradeSchema(boolean addColumns) throws AccessException {
		try {
			// The schema version is recorded as "2.12" before any of the tables exist.
			updateVersion(getConnection(), "2.12");
			insertReportLogo();
			createPreferencesTable();
			createImageTables();
			// The reports table has to exist before insertReportDefinitions runs, because every
			// row it adds targets that table.
			createReportsTable();
			insertReportDefinitions();
			// When the flag is false, the ALTER TABLE steps are skipped and the lease and building
			// tables keep their columns.
			if (addColumns){
				addBuildingPropertyTax();
				addLeaseColumns();
			}
			createIndexes();
			// Id generator setup and category seeding run only after all tables and indexes are in
			// place.
			IdGenerator.initialize();
			insertDefaultCategories();
			// The method only ever returns true; every failure is reported by an exception
			// instead.
			return true;
		} catch (SQLException exception){
			throw new AccessException("Error creating or upgrading database");
		}
	}
	
	/**
	 * Saves each default category only when CategoryData finds no existing category whose name
	 * matches, so running it again does not re-add the matches it finds. If the array has three
	 * entries and one name already matches, two saves happen; an empty array saves nothing. A
	 * failure from CategoryData stops the loop, and the categories saved before it remain.
	 */
	protected static synchronized void insertDefaultCategories() throws AccessException{
		for (int i = 0; i < Category.DEFAULT_CATEGORIES.length; i++){
			if (!CategoryData.existsLikeName(Category.DEFAULT_CATEGORIES[i].getName())){
				CategoryData.save(Category.DEFAULT_CATEGORIES[i]);
			}
		}
	}

	/**
	 * Creates an images table keyed by id, with an image blob of up to 100M and a thumbnail blob
	 * of up to 1M, plus three link tables that pair building, tenant or unit ids with image ids.
	 * The link tables declare no keys, so the database itself allows the same pair to appear
	 * twice. Any Exception, runtime ones included, becomes an AccessException carrying its
	 * message, and tables created before the failure remain.
	 */
	protected static synchronized void createImageTables() throws AccessException{
		try {
			Connection connection = getConnection();
			String query = "CREATE TABLE images(id INTEGER NOT NULL PRIMARY KEY, description LONG VARCHAR, image BLOB(100M), thumbnail BLOB(1M))";
			executeStatement(connection, query);
			query = "CREATE TABLE buildingImages(buildingID INTEGER NOT NULL, imageID INTEGER NOT NULL)";
			executeStatement(connection, query);
			query = "CREATE TABLE tenantImages(tenantID INTEGER NOT NULL, imageID INTEGER NOT NULL)";
			executeStatement(connection, query);
			query = "CREATE TABLE unitImages(unitID INTEGER NOT NULL, imageID INTEGER NOT NULL)";
			executeStatement(connection, query);
		} catch (Exception exception){
			throw new AccessException(exception.getMessage());
		}
	}
	
	/**
	 * id is not declared as a key, so several rows may share an id, as the rows stored under key 1
	 * can. Any failure, including the table already existing, is rethrown as an AccessException
	 * carrying the original message.
	 */
	protected static synchronized void createPreferencesTable() throws AccessException{
		try {
			String query = "CREATE TABLE genericPreferences(id INTEGER NOT NULL, name LONG VARCHAR, value LONG VARCHAR)";
			executeStatement(getConnection(), query);
		} catch (Exception exception){
			throw new AccessException(exception.getMessage());
		}
	}
	
	/**
	 * name is NOT NULL, so an insertReport call with a null description fails. The table has no
	 * primary key, so a name that is already present can be inserted again.
	 */
	protected static synchronized void createReportsTable() throws AccessException{
		try {
			String query = "CREATE TABLE reports(name VARCHAR(100) NOT NULL, title LONG VARCHAR)";
			executeStatement(getConnection(), query);
		} catch (Exception exception){
			throw new AccessException(exception.getMessage());
		}
	}
	
	/**
	 * Adds securityDepositInterestRate and then lateFee to lease, each with an empty-string
	 * default. If the first ALTER succeeds and the second fails, lease keeps only the first
	 * column, and the AccessException carries the SQL message.
	 */
	protected static synchronized boolean addLeaseColumns() throws AccessException{
		try {
			String query;
			Connection connection = getConnection();
			// databaseType 0 gets plain VARCHAR and any other value gets LONG VARCHAR; lateFee
			// below follows the same rule.
			if (databaseType == 0){
				query = "ALTER TABLE lease ADD COLUMN securityDepositInterestRate VARCHAR DEFAULT ''";
			} else {
				query = "ALTER TABLE lease ADD COLUMN securityDepositInterestRate LONG VARCHAR DEFAULT ''";
			}
			executeStatement(connection, query);
			if (databaseType == 0){
				query = "ALTER TABLE lease ADD COLUMN lateFee VARCHAR DEFAULT ''";
			} else {
				query = "ALTER TABLE lease ADD COLUMN lateFee LONG VARCHAR DEFAULT ''";
			}
			executeStatement(connection, query);
		} catch (SQLException exception){
			throw new AccessException(exception.getMessage() );
		}
		return true;
	}
	
	/**
	 * Adds propertyTax to building with an empty-string default, using VARCHAR for databaseType 0
	 * and LONG VARCHAR otherwise. It returns true on success and otherwise throws an
	 * AccessException carrying the SQL message.
	 */
	protected static synchronized boolean addBuildingPropertyTax() throws AccessException{
		try {
			String query;
			Connection connection = getConnection();
			if (databaseType == 0){
				query = "ALTER TABLE building ADD COLUMN propertyTax varchar DEFAULT ''";
			} else {
				query = "ALTER TABLE building ADD COLUMN propertyTax LONG VARCHAR DEFAULT ''";
			}
			executeStatement(connection, query);
		} catch (SQLException exception){
			throw new AccessException(exception.getMessage() );
		}
		return true;
	}
	
	/**
	 * Opens the connection with openConnection(false) and sorts any AccessException by its message
	 * text. The prefix test runs first, so a message that both starts with "Error : Failed to
	 * start database" and ends with "not found." is reported as a SimpleException.
	 */
	public static synchronized void startDatabase() throws AccessException, SimpleException{
		try {
			openConnection(false);
		} catch (AccessException e){
			if (e.getMessage().startsWith("Error : Failed to start database")){
				throw new SimpleException("Another database instance is already running.");
			} else if (e.getMessage().endsWith("not found.")){
				// a missing database is not treated as an error here
			} else {
				// Any other message is rethrown as a new AccessException built from the message
				// text alone.
				throw new AccessException(e.getMessage());
			}
		}
	}
}
