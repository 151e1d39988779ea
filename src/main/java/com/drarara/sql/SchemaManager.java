/*
 * Creates and upgrades the 2.12 database schema, using the connection, type flag, path and helper
 * calls inherited from DatabaseSchema. An upgrade may first convert the data through
 * DatabaseConverter and then runs createDatabase, which records a version, creates the
 * preferences, image and reports tables, fills in the report rows, and may add building and lease
 * columns. It then builds the indexes, initializes IdGenerator and adds any missing default
 * categories. The inherited databaseType picks column types and databasePath names the version
 * file. Every public and protected method is static synchronized on the class, so one thread at a
 * time runs them, and nested calls reenter the same lock.
 */
package com.drarara.sql;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.DetailedException;
import com.drarara.exception.StateException;
import com.drarara.exception.AccessException;
import com.drarara.exception.InputException;
import com.drarara.exception.SimpleException;
import com.drarara.exception.StrictException;
import com.drarara.exception.WrappedCauseException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.components.simpleComponents.ProgressListener;
import com.drarara.ui.reports.accounting.AllExpenseEntriesReport;
import com.drarara.ui.reports.accounting.late.LateBuildingReport;
import com.drarara.ui.reports.accounting.late.LateCategoryReport;
import com.drarara.ui.reports.accounting.late.LateEntriesReport;
import com.drarara.ui.reports.accounting.late.LateTenantReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByLandlordBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByTenant;
import com.drarara.ui.reports.cashflow.CashflowByUnitForBuilding;
import com.drarara.ui.reports.cashflow.CashflowForLandlord;
import com.drarara.ui.reports.cashflow.CashflowForOneBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneTenantReport;
import com.drarara.ui.reports.cashflow.CashflowForOneUnitReport;
import com.drarara.ui.reports.cashflow.CashflowReport;
import com.drarara.utils.AppLogger;
import com.drarara.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * All methods are static and share state held by DatabaseSchema, so no instance is ever needed.
 * The two private index helpers are not synchronized themselves and are reached only from
 * createIndexes, which already holds the class lock.
 */
public class SchemaManager extends DatabaseSchema {

    public synchronized static void prepareDatabase() throws WrappedCauseException, InputException, AccessException, StateException, DetailedException, StrictException {
    }
    
    public static synchronized boolean isVersion212Present() throws AccessException {
        // True when isVersion accepts any one of the three 2.12 markers, checked in this order,
        // and false when it accepts none of them.
        if(isVersion("llmax_v212")||isVersion("llmax_v212a")||isVersion("llmax_v212b")){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Writes the 2.12 marker to a file next to the database, named databasePath plus ".version".
     * For example, "/data/db" gives "/data/db.version". An IOException is logged and turned into a
     * StateException with a fixed error code.
     */
    /** DatabaseSetup's name for failWithErrorCode (a new database's version file). */
    protected static synchronized void createDataTables() throws StateException {
        // Creates no tables itself: its whole effect is the version file written by
        // failWithErrorCode.
        failWithErrorCode();
    }

    /**
     * Returns normally once the file is written; the StateException comes only from the
     * IOException path.
     */
    protected static synchronized void failWithErrorCode() throws StateException {
        try {
            // This is the same marker that upgradeDatabase stores through setVersion and that
            // isVersion212Present checks first.
            String version="llmax_v212";
            FileUtils.writeString(version,new File(databasePath+".version"));
        } catch (IOException exc) {
            AppLogger.logException(exc);
            throw new StateException("3105041034pm", "Error creating or upgrading database");
        }
    }
    
    public static synchronized void upgradeDatabase(ProgressListener listener) throws AccessException, DetailedException {
        // Only the embedded HSQLDB engine is built (DatabaseManager), so the data stays in its
        // files: the copy into the other engine is skipped, and the building and lease columns
        // that its new tables would hold are added in place.
        if (!isHsqldb()) {
            // Conversion runs before any schema change and gets the same listener, so it can
            // report its own progress before the status reaches 75.
            DatabaseConverter.convertDatabase(listener);
        }
        // The status moves to 75 before the schema step and to 85 after it; nothing here advances
        // it past 85.
        listener.setStatus(75, "Upgrading Database To 2.12");
        // isHsqldb() is passed as forceUpgrade, so for HSQLDB the call is createDatabase(true) and
        // the building and lease columns are altered in place; otherwise it is
        // createDatabase(false).
        createDatabase(isHsqldb());
        listener.setStatus(85, "Upgrading Database To 2.12");
        // The marker is written only after createDatabase returns, so any exception from the
        // earlier steps leaves this method without storing llmax_v212.
        setVersion("llmax_v212");
    }
    
    /**
     * Each call stores one row whose first value is the report name and whose second is the
     * heading it is grouped under. A failure stops the list at that row with an AccessException,
     * and rows already inserted are not removed here.
     */
    protected synchronized static void addReportDefinitions() throws AccessException {
        // Rows are inserted in exactly this order, with nothing sorted or checked for duplicates.
        insertReport("Accounting entries for a category", "Accounting Entries");
        insertReport("Expenses grouped by categories", "Accounting Expenses");
        insertReport("Revenues grouped by categories", "Accounting Revenues");
        insertReport("Expenses for a building", "Accounting Expenses");
        insertReport("Revenues for a building", "Accounting Revenues");
        insertReport("Accounting entries for a building", "Accounting Entries");
        insertReport("Expenses for a building unit", "Accounting Expenses");
        insertReport("Revenues for a building unit", "Accounting Revenues");
        insertReport("Accounting entries for a building unit", "Accounting Entries");
        insertReport("Expenses for a tenant", "Accounting Expenses");
        insertReport("Revenues for a tenant", "Accounting Revenues");
        insertReport("Accounting entries for a tenant", "Accounting Entries");
        insertReport("Accounting entries for a vendor", "Accounting Entries");
        insertReport("All Accounting entries", "Accounting Entries");
        insertReport("All accounting revenue entries", "Accounting Revenues");
        // The name comes from the report class's constant, so changing that constant changes the
        // stored name for new databases.
        insertReport(AllExpenseEntriesReport.DESCRIPTION, "Accounting Expenses");
        insertReport("Accounting entries grouped by categories", "Accounting Entries");
        insertReport("Expenses grouped by unit for one building", "Accounting Expenses");
        insertReport("Revenues grouped by unit for one building", "Accounting Revenues");
        insertReport("Accounting entries grouped by unit for one building", "Accounting Entries");
        insertReport("Accounting entries grouped by category for one building", "Accounting Entries");
        insertReport("Revenues grouped by category for one building", "Accounting Revenues");
        insertReport("Expenses grouped by category for one building", "Accounting Expenses");
        insertReport("Accounting entries grouped by category for one building unit", "Accounting Entries");
        insertReport("Revenues grouped by category for one building unit", "Accounting Revenues");
        insertReport("Expenses grouped by category for one building unit", "Accounting Expenses");
        insertReport("Accounting entries for a landlord", "Accounting Entries");
        insertReport("Accounting entries grouped by category for one landlord", "Accounting Entries");
        insertReport("Accounting entries grouped by building for one landlord", "Accounting Entries");
        insertReport("Accounting entries for a landlord (adjusted for % owned)", "Accounting Entries");
        insertReport("Accounting entries grouped by category for one landlord (adjusted for % owned)", "Accounting Entries");
        insertReport("Accounting entries grouped by building for one landlord (adjusted for % owned)", "Accounting Entries");
        insertReport("Revenues for a landlord", "Accounting Revenues");
        insertReport("Revenues for a landlord (adjusted for % owned)", "Accounting Revenues");
        insertReport("Revenues grouped by category for one landlord", "Accounting Revenues");
        insertReport("Revenues grouped by category for one landlord (adjusted for % owned)", "Accounting Revenues");
        insertReport("Revenues grouped by building for one landlord", "Accounting Revenues");
        insertReport("Revenues grouped by building for one landlord (adjusted for % owned)", "Accounting Revenues");
        insertReport("Expenses for a landlord", "Accounting Expenses");
        insertReport("Expenses for a landlord (adjusted for % owned)", "Accounting Expenses");
        insertReport("Expenses grouped by category for one landlord", "Accounting Expenses");
        insertReport("Expenses grouped by category for one landlord (adjusted for % owned)", "Accounting Expenses");
        insertReport("Expenses grouped by building for one landlord (adjusted for % owned)", "Accounting Expenses");
        insertReport("Expenses grouped by building for one landlord", "Accounting Expenses");
        // The late-entry and cashflow names that come from report constants follow the same rule:
        // the stored name tracks the constant in that class.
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
        // This is the only report under the Late Rents heading.
        insertReport("Late rents", "Late Rents");
        insertReport(CashflowForOneBuildingReport.TITLE, "Cashflow");
        insertReport(CashflowByBuildingReport.TITLE, "Cashflow");
        insertReport(CashflowByUnitForBuilding.title, "Cashflow");
        insertReport(CashflowForOneUnitReport.TITLE, "Cashflow");
        insertReport(CashflowByLandlordBuildingReport.TITLE, "Cashflow");
        insertReport(CashflowReport.reportName, "Cashflow");
        insertReport(CashflowForOneTenantReport.TITLE, "Cashflow");
        insertReport(CashflowByTenant.title, "Cashflow");
        insertReport(CashflowForLandlord.title, "Cashflow");
        insertReport("List all workorders for one building", "Workorder List");
        insertReport("List all workorders grouped by building", "Workorder List");
        insertReport("List all workorders for one tenant", "Workorder List");
        insertReport("List all workorders grouped by tenant", "Workorder List");
        insertReport("List all workorders for one building unit", "Workorder List");
        insertReport("List all workorders grouped by building unit for one building", "Workorder List");
        insertReport("List all workorders for one vendor", "Workorder List");
        insertReport("List all workorders grouped by vendor", "Workorder List");
        // Whole-list reports get a "Complete" heading while filtered ones share a plain one; for
        // example, "List all workorders" goes under Complete Workorder List, but the one-building
        // variant goes under Workorder List.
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
        // Most list reports below get a heading of their own, each used by exactly one row.
        insertReport("List all categories", "Complete Category List");
        insertReport("List all tenants", "Complete Tenant List");
        insertReport("List all tenants for one building", "Tenant List");
        insertReport("List all tenants grouped by building for one landlord", "Tenant List By Building For a Landlord");
        insertReport("List all units for a building", "Complete Building Unit List");
        insertReport("List all vendors", "Complete Vendor List");
        insertReport("List all buildings for one landlord", "Building List For One Landlord");
        insertReport("List all buildings", "Complete Building List");
        // The four rent-roll variants share the single Rent Roll heading.
        insertReport("Rent roll", "Rent Roll");
        insertReport("Rent roll for a building", "Rent Roll");
        insertReport("Rent roll grouped by building", "Rent Roll");
        insertReport("Rent roll grouped by building for a landlord", "Rent Roll");
    }
    
    protected synchronized static void addReportLogo() throws AccessException {
        // Passes id 1, the name reportLogo and the text "-1" to insertPreference; the value is
        // stored as text.
        insertPreference(1, "reportLogo", "-1");
    }
    
    protected synchronized static void insertReport(String name , String title) throws AccessException {
        try {
            // The VALUES list has no column names, so it depends on reports having exactly the two
            // columns, name then title, that createReportsTable defines. Parameter 1 fills name
            // and parameter 2 fills title.
            PreparedStatement psmt = getConnection().prepareStatement("INSERT INTO reports VALUES(?, ?)");
            // The name must be non-null and fit the 100-character name column, or the insert
            // raises an SQLException.
            psmt.setString(1, name);
            psmt.setString(2, title);
            psmt.execute();
            psmt.close();
        } catch (SQLException exc) {
            AppLogger.logException(exc);
            // Unlike createIndexes, this keeps only the driver's message and attaches no error
            // code.
            throw new AccessException(exc.getMessage());
        }
    }
    
    /**
     * Every index name must be new. An index name that already exists makes its CREATE INDEX fail,
     * so running this a second time stops at the first account-entry index.
     */
    protected synchronized static void createIndexes() throws AccessException {
        try {
            // The account-entry indexes come first, and the invoice and workorder helpers run at
            // their places in the sequence. A failure in any of them skips every statement after
            // it.
            createAccountEntryIndexes();
            executeUpdate(getConnection(), "CREATE INDEX commentDataIndex ON comment(dataID)");
            executeUpdate(getConnection(), "CREATE INDEX insurBuildIndex ON insurance(buildingID)");
            executeUpdate(getConnection(), "CREATE INDEX lbBuildingIndex ON landlordBuilding(buildingID)");
            executeUpdate(getConnection(), "CREATE INDEX lbLandlordIndex ON landlordBuilding(landlordID)");
            executeUpdate(getConnection(), "CREATE INDEX lbDelIndex ON landlordBuilding(isDeleted)");
            createInvoiceIndexes();
            // This and the next seven statements index the payment, suggested and scheduled entry,
            // invoice-payment and appliance tables. Each one is a separate statement.
            executeUpdate(getConnection(), "CREATE INDEX invPaymentIndex ON payment(invoiceID)");
            executeUpdate(getConnection(), "CREATE INDEX sugActIndex ON suggestedAccountEntry(scheduledAccountEntryID)");
            executeUpdate(getConnection(), "CREATE INDEX sugActDateIndex ON suggestedAccountEntry(date)");
            executeUpdate(getConnection(), "CREATE INDEX schActSugDtIndex ON scheduledAccountEntry(lastSuggestedDate)");
            executeUpdate(getConnection(), "CREATE INDEX schActDateIndex ON scheduledAccountEntry(startDate)");
            executeUpdate(getConnection(), "CREATE INDEX schInvDateIndex ON scheduledInvoicePayments(scheduledInvoiceID)");
            executeUpdate(getConnection(), "CREATE INDEX sugInvDateIndex ON suggestedInvoicePayments(suggestedInvoiceID)");
            executeUpdate(getConnection(), "CREATE INDEX schInvPayIndex ON suggestedInvoicePayments(suggestedInvoiceID)");
            executeUpdate(getConnection(), "CREATE INDEX appUnitIndex ON appliance(unitID)");
            createWorkorderIndexes();
            // The remaining statements index tenant detail tables by tenantID and several main
            // tables by isDeleted or by building.
            executeUpdate(getConnection(), "CREATE INDEX contactTntIndex ON contact(tenantID)");
            executeUpdate(getConnection(), "CREATE INDEX refTntIndex ON reference(tenantID)");
            executeUpdate(getConnection(), "CREATE INDEX vendDelIndex ON vendor(isDeleted)");
            executeUpdate(getConnection(), "CREATE INDEX empTntIndex ON employer(tenantID)");
            executeUpdate(getConnection(), "CREATE INDEX tntevtTntIndex ON tenantEvent(tenantID)");
            executeUpdate(getConnection(), "CREATE INDEX leaseTntIndex ON lease(tenantID)");
            executeUpdate(getConnection(), "CREATE INDEX leaseBuildIndex ON lease(buildingID)");
            executeUpdate(getConnection(), "CREATE INDEX leaseUnitIndex ON lease(unitID)");
            executeUpdate(getConnection(), "CREATE INDEX occTntIndex ON occupant(tenantID)");
            executeUpdate(getConnection(), "CREATE INDEX vehTntIndex ON vehicle(tenantID)");
            executeUpdate(getConnection(), "CREATE INDEX tntDelIndex ON tenant(isDeleted)");
            executeUpdate(getConnection(), "CREATE INDEX buildDelIndex ON building(isDeleted)");
            executeUpdate(getConnection(), "CREATE INDEX unitDelIndex ON unit(isDeleted)");
            executeUpdate(getConnection(), "CREATE INDEX unitBuildIndex ON unit(buildingID)");
            executeUpdate(getConnection(), "CREATE INDEX catDelIndex ON category(isDeleted)");
        } catch (SQLException exc) {
            AppLogger.logException(exc);
            throw new AccessException("200510090329pm", "Error creating indexes for database");
        }
    }
    
    /**
     * Throws SQLException so that createIndexes can turn it into its coded AccessException.
     */
    private static void createWorkorderIndexes() throws SQLException, AccessException {
        executeUpdate(getConnection(), "CREATE INDEX wrkOrdDelIndex ON workorder(isDeleted)");
        executeUpdate(getConnection(), "CREATE INDEX wrkOrdTntIndex ON workorder(tenantID)");
        executeUpdate(getConnection(), "CREATE INDEX wrkOrdBuildIndex ON workorder(buildingID)");
        executeUpdate(getConnection(), "CREATE INDEX wrkOrdUnitIndex ON workorder(unitID)");
        executeUpdate(getConnection(), "CREATE INDEX wrkOrdDateIndex ON workorder(date)");
    }
    
    /**
     * Same contract as the workorder helper: it creates five invoice indexes and lets any
     * SQLException pass up.
     */
    private static void createInvoiceIndexes() throws AccessException, SQLException {
        executeUpdate(getConnection(), "CREATE INDEX invoiceTenantIndex ON invoice(tenant)");
        executeUpdate(getConnection(), "CREATE INDEX invoiceLandIndex ON invoice(landlord)");
        executeUpdate(getConnection(), "CREATE INDEX invStDateIndex ON invoice(startDate)");
        executeUpdate(getConnection(), "CREATE INDEX invEndDateIndex ON invoice(endDate)");
        executeUpdate(getConnection(), "CREATE INDEX invDelIndex ON invoice(isDeleted)");
    }
    
    /**
     * Protected and synchronized, so it can also run on its own. Called that way, it passes
     * SQLException straight to the caller instead of wrapping it.
     */
    protected synchronized static void createAccountEntryIndexes() throws AccessException, SQLException {
        executeUpdate(getConnection(), "CREATE INDEX acctCatIndex ON accountEntry(categoryID)");
        executeUpdate(getConnection(), "CREATE INDEX acctPayDateIndex ON accountEntry(date)");
        executeUpdate(getConnection(), "CREATE INDEX acctDueDateIndex ON accountEntry(paymentDueDate)");
        executeUpdate(getConnection(), "CREATE INDEX acctBuildIndex ON accountEntry(buildingID)");
        executeUpdate(getConnection(), "CREATE INDEX acctVendorIndex ON accountEntry(vendorID)");
        executeUpdate(getConnection(), "CREATE INDEX acctTenantIndex ON accountEntry(tenantID)");
        executeUpdate(getConnection(), "CREATE INDEX acctUnitIndex ON accountEntry(UnitID)");
        executeUpdate(getConnection(), "CREATE INDEX acctSuggIndex ON accountEntry(suggestedAccountEntryID)");
    }
    
    /**
     * Steps run in a fixed order. The version is set first, and the reports table is created
     * before addReportDefinitions writes into it. The optional columns are added before
     * createIndexes, and IdGenerator is initialized before the default categories are inserted.
     * Any SQLException becomes a AccessException that carries only the message. The method never
     * returns false.
     */
    /** DatabaseSetup's name for createDatabase(boolean) on a new database. */
    protected synchronized static boolean createRelationshipTables(boolean forceUpgrade) throws AccessException {
        // Delegates unchanged, so it has the same steps, exceptions and true result as
        // createDatabase.
        return createDatabase(forceUpgrade);
    }

    protected synchronized static boolean createDatabase(boolean forceUpgrade) throws AccessException {
        try {
            // This stores the version through the connection-based overload with the text "2.12",
            // which is a different call from the llmax_v212 marker that upgradeDatabase writes
            // later.
            setVersion(getConnection(),"2.12");
            addReportLogo();
            createGenericPreferencesTable();
            createImageTables();
            // The reports table must exist before addReportDefinitions inserts its rows, or the
            // first insertReport fails.
            createReportsTable();
            addReportDefinitions();
            // Only a forced upgrade alters the existing building and lease tables. upgradeDatabase
            // forces it when the data stays in HSQLDB (no converted tables bring the columns).
            if (forceUpgrade) {
                addBuildingPropertyTaxColumn();
                addLeaseColumns();
            }
            // Indexes are built after the optional columns are added. Because createIndexes also
            // touches building, lease and other existing tables, a rerun on a database that
            // already has these indexes fails here.
            createIndexes();
            IdGenerator.initialize();
            // This is the only step that checks what already exists before writing, so it adds
            // nothing when every default category name is already present.
            insertDefaultCategories();
            return true;
        } catch (SQLException exc) {
            // Only an SQLException is caught here. An AccessException thrown by an inner step
            // passes through unchanged and keeps its own message or code.
            AppLogger.logException(exc);
            throw new AccessException("Error creating or upgrading database");
        }
    }
    
    protected synchronized static void insertDefaultCategories() throws AccessException {
        // Walks DEFAULT_CATEGORIES in array order, one lookup and at most one save per entry.
        for (int i = 0; i < Category.DEFAULT_CATEGORIES.length; i++) {
            // Matching is by name only: an entry whose name already exists is skipped even if its
            // other fields differ, so a category that was renamed or edited is not restored.
            if (!CategoryDao.nameExists(Category.DEFAULT_CATEGORIES[i].getName())) {
                CategoryDao.save(Category.DEFAULT_CATEGORIES[i]);
            }
        }
    }
    
    protected synchronized static void createImageTables() throws AccessException {
        try {
            // One connection is fetched and reused for all four CREATE TABLE statements in this
            // method.
            Connection connection = getConnection();
            // HSQLDB (databaseType 0) knows neither LONG VARCHAR nor BLOB: it takes varchar and
            // LONGVARBINARY, as the other tables of the first form do.
            if (databaseType == 0) {
                executeUpdate(connection, "CREATE TABLE images(id INTEGER PRIMARY KEY, description varchar, image LONGVARBINARY, thumbnail LONGVARBINARY)");
            } else {
                executeUpdate(connection, "CREATE TABLE images(id INTEGER NOT NULL PRIMARY KEY, description LONG VARCHAR, image BLOB(100M), thumbnail BLOB(1M))");
            }
            // The three link tables hold plain pairs of ids; no key or constraint is declared on
            // them here.
            executeUpdate(connection, "CREATE TABLE buildingImages(buildingID INTEGER NOT NULL, imageID INTEGER NOT NULL)");
            executeUpdate(connection, "CREATE TABLE tenantImages(tenantID INTEGER NOT NULL, imageID INTEGER NOT NULL)");
            executeUpdate(connection, "CREATE TABLE unitImages(unitID INTEGER NOT NULL, imageID INTEGER NOT NULL)");
        } catch (Exception exc) {
            AppLogger.logException(exc);
            throw new AccessException(exc.getMessage());
        }
    }
    
    protected synchronized static void createGenericPreferencesTable() throws AccessException {
        try {
            Connection connection = getConnection();
            // Both variants declare id NOT NULL but give the table no primary key.
            if (databaseType == 0) {
                executeUpdate(connection, "CREATE TABLE genericPreferences(id INTEGER NOT NULL, name varchar, value varchar)");
            } else {
                executeUpdate(connection, "CREATE TABLE genericPreferences(id INTEGER NOT NULL, name LONG VARCHAR, value LONG VARCHAR)");
            }
        } catch (Exception exc) {
            AppLogger.logException(exc);
            throw new AccessException(exc.getMessage());
        }
    }
    
    protected synchronized static void createReportsTable() throws AccessException {
        try {
            Connection connection = getConnection();
            if (databaseType == 0) {
                // Both variants cap name at 100 characters; only the type of title differs between
                // the engines.
                executeUpdate(connection, "CREATE TABLE reports(name VARCHAR(100) NOT NULL, title varchar)");
            } else {
                executeUpdate(connection, "CREATE TABLE reports(name VARCHAR(100) NOT NULL, title LONG VARCHAR)");
            }
        } catch (Exception exc) {
            AppLogger.logException(exc);
            throw new AccessException(exc.getMessage());
        }
    }
    
    protected synchronized static boolean addLeaseColumns() throws AccessException {
        try {
            Connection connection=getConnection();
            if(databaseType==0){
                // DEFAULT '' gives existing lease rows an empty string in the new column instead
                // of null. Each ALTER is its own statement, so if the second one fails the first
                // column stays added.
                executeUpdate(connection, "ALTER TABLE lease ADD COLUMN securityDepositInterestRate VARCHAR DEFAULT ''");
                executeUpdate(connection, "ALTER TABLE lease ADD COLUMN lateFee VARCHAR DEFAULT ''");
            }else{
                executeUpdate(connection, "ALTER TABLE lease ADD COLUMN securityDepositInterestRate LONG VARCHAR DEFAULT ''");
                executeUpdate(connection, "ALTER TABLE lease ADD COLUMN lateFee LONG VARCHAR DEFAULT ''");
            }

        } catch (SQLException exc) {
            AppLogger.logException(exc);
            throw new AccessException(exc.getMessage());
        }
        // The result is always true when no exception is thrown, so a caller learns of failure
        // only through the exception.
        return true;
    }
    
    protected synchronized static boolean addBuildingPropertyTaxColumn() throws AccessException {
        try {
            Connection connection=getConnection();
            if(databaseType==0){
                // Existing building rows get an empty string for propertyTax. Running this again
                // fails because the column already exists, and that failure surfaces as an
                // AccessException.
                executeUpdate(connection, "ALTER TABLE building ADD COLUMN propertyTax varchar DEFAULT ''");
            }else{
                executeUpdate(connection, "ALTER TABLE building ADD COLUMN propertyTax LONG VARCHAR DEFAULT ''");
            }
        } catch (SQLException exc) {
            AppLogger.logException(exc);
            throw new AccessException(exc.getMessage());
        }
        return true;
    }
    
    /**
     * A message starting with "Error : Failed to start database" becomes a SimpleException saying
     * another instance is running. A message ending in "not found." returns normally with no
     * connection opened, so callers cannot assume a connection exists afterwards. Any other
     * failure is rethrown as a new AccessException that carries only the message.
     */
    public synchronized static void startDatabase() throws AccessException, SimpleException{
        try{
            // Only an AccessException is mapped by this method; any other exception from
            // openConnection is not caught here.
            openConnection(false);
        }catch(AccessException exc){
            // The checks run in order, so a message that both starts with the start-failure text
            // and ends with "not found." is treated as another running instance.
            if(exc.getMessage().startsWith("Error : Failed to start database")){
                throw new SimpleException("Another database instance is already running.");
            }else if(exc.getMessage().endsWith("not found.")){
                return;
            }else{
                throw new AccessException(exc.getMessage());
            }
        }
    }

}
