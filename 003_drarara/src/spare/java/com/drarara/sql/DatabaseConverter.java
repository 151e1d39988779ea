/*
 * Copies every stored table from one database connection into a temporary database, then swaps
 * that copy into the live database location. convertDatabase runs each private convert step in a
 * fixed order, reporting progress as it goes. Each step follows the same pattern: it reads all
 * rows in connection mode 0, switches to mode 1 on the temporary path, prepares the target table,
 * sets flags on each record and saves them. Connection mode and path are static state inside
 * DatabaseAccess, so the steps have to run one after another and must not overlap. Record strict
 * mode stays on for the whole run.
 */
package com.drarara.sql;

import com.drarara.data.Record;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.data.datadata.DatedRecord;
import com.drarara.data.invoicedata.CreditInvoiceLine;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.data.invoicedata.PaymentInvoiceLine;
import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.data.tenantdata.TenantContact;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.exception.DetailedException;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDao;
import com.drarara.sql.data.BuildingRecordDao;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.ApplianceDataStore;
import com.drarara.sql.data.ContactSql;
import com.drarara.sql.data.CategoryStore;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.data.InvoiceData;
import com.drarara.sql.data.LandlordDao;
import com.drarara.sql.data.LedgerQueries;
import com.drarara.sql.data.LicenseCodeDao;
import com.drarara.sql.data.NoteSql;
import com.drarara.sql.data.PreferenceDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.data.UsernamePasswordDao;
import com.drarara.sql.data.DocumentSql;
import com.drarara.sql.data.accounting.AccountEntryQueries;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.sql.data.accounting.ScheduledEntryQueries;
import com.drarara.sql.data.accounting.TransactionStore;
import com.drarara.sql.data.associations.LandlordBuildingAssociation;
import com.drarara.sql.data.invoice.InvoiceLineDao;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.sql.data.invoice.ScheduledPaymentDao;
import com.drarara.sql.data.invoice.SuggestedInvoiceDao;
import com.drarara.sql.data.invoice.SuggestedPaymentDao;
import com.drarara.sql.data.tenant.TenantAlertSql;
import com.drarara.sql.data.tenant.TenantAttachmentSql;
import com.drarara.sql.data.tenant.TenantContactSql;
import com.drarara.sql.data.tenant.TenantDocumentSql;
import com.drarara.sql.data.tenant.TenantLedgerSql;
import com.drarara.sql.data.tenant.TenantNoteSql;
import com.drarara.sql.data.tenant.TenantPaymentSql;
import com.drarara.ui.components.simpleComponents.ProgressListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.FileUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class copies the data of the HSQLDB database, table by table, into a new Derby database.
 */
public final class DatabaseConverter {


    /**
     * Runs the whole conversion and reports progress from 15 up to 70 through the listener;
     * reaching 70 means the new path is set, and nothing here reports a final value. Every convert
     * step ends with mode 1 still set, and the next step sets mode 0 again itself. Any exception
     * raised inside the try is logged and rethrown as a new DetailedException built from its
     * message alone. That includes the DetailedExceptions this method throws itself. The finally
     * block sets strict mode to false whatever its value was before the call.
     */
    public static void convertDatabase(ProgressListener progressListener) throws DetailedException {
        try {
            progressListener.setStatus(15, "Converting Database");
            // The boolean result is ignored here, so a run that finds no databaseTemp directory
            // carries on. The deletes after the conversion check their result.
            FileUtils.deleteRecursively(new File("databaseTemp"));

            // Temporarily turn on strict mode
            Record.strictMode = true;

            // Except for convertMiscData, each convert call comes right after a log entry with its
            // own method name, so the log shows which step a failed run had reached.
            convertMiscData();

            AppLogger.log("convertTenants");
            convertTenants();
            AppLogger.log("convertUnits");
            convertUnits();
            AppLogger.log("convertBuildings");
            convertBuildings();
            AppLogger.log("convertAttributes");
            convertAttributes();

            progressListener.setStatus(20, "Converting Database");

            AppLogger.log("convertVendors");
            convertVendors();
            AppLogger.log("convertVehicles");
            convertVehicles();
            AppLogger.log("convertOccupants");
            convertOccupants();
            AppLogger.log("convertLeases");
            convertLeases();

            progressListener.setStatus(25, "Converting Database");

            AppLogger.log("convertEmployers");
            convertEmployers();
            AppLogger.log("convertContacts");
            convertContacts();
            AppLogger.log("convertReferences");
            convertReferences();
            AppLogger.log("convertTenantEvents");
            convertTenantEvents();
            AppLogger.log("convertComments");
            convertComments();
            AppLogger.log("convertTodos");
            convertTodos();

            progressListener.setStatus(30, "Converting Database");

            AppLogger.log("convertAppliances");
            convertAppliances();
            AppLogger.log("convertAccountingEntries");
            convertAccountingEntries();
            AppLogger.log("convertScheduledAccountingEntries");
            convertScheduledAccountingEntries();
            AppLogger.log("convertSuggestedAccountingEntries");
            convertSuggestedAccountingEntries();
            AppLogger.log("convertCategories");
            convertCategories();
            AppLogger.log("convertInsurances");
            convertInsurances();
            AppLogger.log("convertInvoices");
            convertInvoices();
            AppLogger.log("convertPayments");
            convertPayments();
            AppLogger.log("convertLandlordBuilding");
            // This progress update sits between the log entry for convertLandlordBuilding and the
            // call it announces; the update at 40 likewise falls between the log entry for
            // convertVersion and its call.
            progressListener.setStatus(35, "Converting Database");
            convertLandlordBuilding();
            AppLogger.log("convertScheduledInvoices");
            convertScheduledInvoices();
            AppLogger.log("convertScheduledInvoicePayments");
            convertScheduledInvoicePayments();
            AppLogger.log("convertSuggestedInvoices");
            convertSuggestedInvoices();
            AppLogger.log("convertSuggestedInvoicePayments");
            convertSuggestedInvoicePayments();
            AppLogger.log("convertLandlords");
            convertLandlords();
            AppLogger.log("convertMortgages");
            convertMortgages();
            AppLogger.log("convertWorkorders");
            convertWorkorders();
            AppLogger.log("convertVersion");

            progressListener.setStatus(40, "Converting Database");

            convertVersion();
            AppLogger.log("convertUsernamePassword");
            convertUsernamePassword();
            AppLogger.log("convertColorCodes");
            convertColorCodes();
            AppLogger.log("convertPreferences");
            convertPreferences();
            AppLogger.log("convertNsfid");

            progressListener.setStatus(45, "Converting Database");

            // close HSQLDB database
            AppLogger.log("closing hsqldb");
            // Every convert step leaves mode 1 set, so this switch back to mode 0 is what aims the
            // default shutdown at the side the loaders read from.
            DatabaseAccess.setConnectionMode(0);
            DatabaseAccess.shutdownDefaultDatabase();
            AppLogger.log("closed hsqldb");

            // close temporary Derby database
            AppLogger.log("closing derby");
            DatabaseAccess.setConnectionMode(1);
            // The temporary database is closed through its explicit path, not through the default
            // database, even though mode 1 is now set.
            DatabaseAccess.shutdownDatabase(DatabaseAccess.TEMP_DATABASE_PATH);
            AppLogger.log("closed derby");

            // delete old database files
            progressListener.setStatus(50, "Converting Database");
            // A false result stops the run before anything is copied. The exception thrown here is
            // caught by the catch below, which rethrows a new DetailedException built from this
            // one's message.
            if (!FileUtils.deleteRecursively(new File("database"))) {
                throw new DetailedException("200510020759pm", "Error Converting Database");
            }

            // copy new database into proper path
            progressListener.setStatus(55, "Converting Database");
            // Once the delete above has succeeded the old database directory is gone, so if this
            // copy throws, the converted files exist only in databaseTemp.
            FileUtils.copyDirectory(new File("databaseTemp"), new File(DatabaseAccess.DATABASE_PATH));
            progressListener.setStatus(60, "Converting Database");
            // The temporary directory is deleted only after the copy has returned, so the
            // converted data always has at least one copy on disk.
            if (!FileUtils.deleteRecursively(new File("databaseTemp"))) {
                throw new DetailedException("200510020843pm", "Error Converting Database");
            }

            // open new database
            progressListener.setStatus(70, "Converting Database");
            // Mode 1, set during the shutdown sequence, is still in effect, so later access goes
            // through that mode at DATABASE_PATH.
            DatabaseAccess.setDatabasePath(DatabaseAccess.DATABASE_PATH);
        }
        catch (Exception ex) {
            // The full exception is logged here because the DetailedException thrown next carries
            // only its message.
            AppLogger.logException(ex);
            throw new DetailedException(ex.getMessage());
        }
        finally {
            // Reset strict mode
            Record.strictMode = false;
        }
    }

    /**
     * Copies the license name and code. Both values are read in mode 0 before the switch, because
     * the same LicenseCodeDao class is then used on the target side to insert a single license row
     * holding the two values. The license table is prepared on the connection from getConnection
     * before the insert.
     */
    private static void convertPreferences() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        String applicationName = LicenseCodeDao.getLicenseName();
        String applicationCode = LicenseCodeDao.getLicenseCode();
        DatabaseAccess.setConnectionMode(1);
        // Every step sets the temporary path again after switching modes, rather than relying on
        // the previous step, since each step ends by shutting the default database down.
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareLicenseTable(DatabaseAccess.getConnection());
        LicenseCodeDao.insertLicense(applicationName, applicationCode);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Carries over the single backupOnShutdown preference. Unlike the other steps, it calls
     * prepareAllTables instead of one table's prepare method. It then inserts the value under the
     * same key with 0 as the first argument, and a null returned by getPreference is passed to the
     * insert unchanged.
     */
    private static void convertColorCodes() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        String backupOnShutdown = PreferenceDao.getPreference("backupOnShutdown");
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareAllTables();
        DatabaseAccess.insertPreference(0, "backupOnShutdown", backupOnShutdown);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Sets flags to 1 on every element before it is saved, using the same value for each record.
     * An element that is not a Record makes the cast throw ClassCastException, and a null element
     * throws NullPointerException. An empty vector is left as it is and the later save receives
     * nothing to write.
     */
    private static void setFlagsForVector(Vector records) {
        for (Object record : records) {
            Record oneRecord = (Record)record;
            oneRecord.setFlags(1);
        }
    }

    /**
     * Array form of the same flagging, so each step can pass whatever type its loader returns. A
     * null array or a null entry throws NullPointerException, and a zero-length array does
     * nothing.
     */
    private static void setFlagsForArray(Record[] records) {
        for (int i = 0; i < records.length; i++) {
            Record record = records[i];
            record.setFlags(1);
        }
    }

    /**
     * Copies the AccountStyle rows from ColorCodeDao. They are loaded as one array, the color code
     * table is prepared with its parameterless method, and the flagged array is written back in a
     * single saveAll call.
     */
    private static void convertUsernamePassword() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        AccountStyle[] styles = ColorCodeDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareColorCodeTable();
        setFlagsForArray(styles);
        ColorCodeDao.saveAll(styles);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the stored username and password value. The password string is passed to
     * saveUsernamePassword exactly as getPassword returned it, with no transformation in this
     * method, after the username/password table is prepared.
     */
    private static void convertVersion() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        String username = UsernamePasswordDao.getUsername();
        String encryptedPassword = UsernamePasswordDao.getPassword();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareUsernamePasswordTable(DatabaseAccess.getConnection());
        UsernamePasswordDao.saveUsernamePassword(username, encryptedPassword);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the database version string. It is read once in mode 0 and passed to replaceVersion
     * as both version arguments after the version table is prepared.
     */
    private static void convertWorkorders() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        String version = DatabaseAccess.getDatabaseVersion();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareVersionTable(DatabaseAccess.getConnection());
        DatabaseAccess.replaceVersion(DatabaseAccess.getConnection(), version, version);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the NoteSql rows. After the mortgage table is prepared,
     * DatabaseSchema.addWorkorderPriority runs on the temporary side before the flagged rows are
     * saved, so whatever it adds is already in place when saveAll writes.
     */
    private static void convertMortgages() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector mortgages = NoteSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareMortgageTable(DatabaseAccess.getConnection());
        DatabaseSchema.addWorkorderPriority();
        setFlagsForVector(mortgages);
        NoteSql.saveAll(mortgages);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the LandlordDao rows into the prepared landlord table.
     */
    private static void convertLandlords() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector landlords = LandlordDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareLandlordTable(DatabaseAccess.getConnection());
        setFlagsForVector(landlords);
        LandlordDao.saveAll(landlords);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the CustomerData rows into the suggested payment table.
     */
    private static void convertSuggestedInvoicePayments() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector suggestedPayments = CustomerData.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareSuggestedPaymentTable(DatabaseAccess.getConnection());
        setFlagsForVector(suggestedPayments);
        CustomerData.saveAll(suggestedPayments);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the CreditInvoiceLine array returned by SuggestedInvoiceDao into the suggested
     * invoice table.
     */
    private static void convertSuggestedInvoices() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        CreditInvoiceLine[] suggestedInvoices = SuggestedInvoiceDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareSuggestedInvoiceTable(DatabaseAccess.getConnection());
        setFlagsForArray(suggestedInvoices);
        SuggestedInvoiceDao.saveAll(suggestedInvoices);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the SuggestedPaymentDao rows into the scheduled payment table.
     */
    private static void convertScheduledInvoicePayments() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector scheduledPayments = SuggestedPaymentDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareScheduledPaymentTable(DatabaseAccess.getConnection());
        setFlagsForVector(scheduledPayments);
        SuggestedPaymentDao.saveAll(scheduledPayments);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the PaymentInvoiceLine array returned by ScheduledPaymentDao into the scheduled
     * invoice table.
     */
    private static void convertScheduledInvoices() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        PaymentInvoiceLine[] scheduledInvoices = ScheduledPaymentDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareScheduledInvoiceTable(DatabaseAccess.getConnection());
        setFlagsForArray(scheduledInvoices);
        ScheduledPaymentDao.saveAll(scheduledInvoices);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the ScheduledInvoiceDao rows into the landlord-building table.
     */
    private static void convertLandlordBuilding() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector associations = ScheduledInvoiceDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareLandlordBuildingTable(DatabaseAccess.getConnection());
        setFlagsForVector(associations);
        ScheduledInvoiceDao.saveAll(associations);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the LandlordBuildingAssociation rows into the association table. This is the only
     * loader here called through findAll rather than loadAll.
     */
    private static void convertPayments() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector payments = LandlordBuildingAssociation.findAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareAssociationTable(DatabaseAccess.getConnection());
        setFlagsForVector(payments);
        LandlordBuildingAssociation.saveAll(payments);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the InvoiceLine array returned by InvoiceLineDao into the invoice table.
     */
    private static void convertInvoices() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        InvoiceLine[] invoices = InvoiceLineDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareInvoiceTable(DatabaseAccess.getConnection());
        setFlagsForArray(invoices);
        InvoiceLineDao.saveAll(invoices);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the InvoiceData rows into the insurance table.
     */
    private static void convertInsurances() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector insurances = InvoiceData.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareInsuranceTable(DatabaseAccess.getConnection());
        setFlagsForVector(insurances);
        InvoiceData.saveAll(insurances);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the CategoryStore rows into the category table.
     */
    private static void convertCategories() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector categories = CategoryStore.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareCategoryTable(DatabaseAccess.getConnection());
        setFlagsForVector(categories);
        CategoryStore.saveAll(categories);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the CategoryDao rows. This is the only step that builds its target with
     * createCategoryTable, passing false, instead of calling a prepare method.
     */
    private static void convertSuggestedAccountingEntries() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector suggestedAccountEntries = CategoryDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.createCategoryTable(DatabaseAccess.getConnection(), false);
        setFlagsForVector(suggestedAccountEntries);
        CategoryDao.saveAll(suggestedAccountEntries);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the TransactionStore rows into the scheduled entry table.
     */
    private static void convertScheduledAccountingEntries() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector scheduledAccountEntries = TransactionStore.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareScheduledEntryTable(DatabaseAccess.getConnection());
        setFlagsForVector(scheduledAccountEntries);
        TransactionStore.saveAll(scheduledAccountEntries);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the ScheduledEntryQueries rows into the account entry table.
     */
    private static void convertAccountingEntries() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector accountEntries = ScheduledEntryQueries.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareAccountEntryTable(DatabaseAccess.getConnection());
        setFlagsForVector(accountEntries);
        ScheduledEntryQueries.saveAll(accountEntries);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    private static void convertTodos() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector applianceItems = ApplianceDataStore.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareTodoTable(DatabaseAccess.getConnection());
        setFlagsForVector(applianceItems);
        ApplianceDataStore.saveAll(applianceItems);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the LedgerQueries rows into the comment table. DatabaseSchema.addTodoPriority runs
     * after that table is prepared and before the save.
     */
    private static void convertComments() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector comments = LedgerQueries.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareCommentTable(DatabaseAccess.getConnection());
        DatabaseSchema.addTodoPriority();
        setFlagsForVector(comments);
        LedgerQueries.saveAll(comments);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the DatedRecord array returned by ContactSql into the tenant event table.
     */
    private static void convertTenantEvents() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        DatedRecord[] events = ContactSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareTenantEventTable(DatabaseAccess.getConnection());
        setFlagsForArray(events);
        ContactSql.saveAll(events);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the TenantDate array returned by TenantNoteSql into the reference table.
     */
    private static void convertReferences() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        TenantDate[] references = TenantNoteSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareReferenceTable(DatabaseAccess.getConnection());
        setFlagsForArray(references);
        TenantNoteSql.saveAll(references);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the TenantContact array returned by TenantPaymentSql into the contact table.
     */
    private static void convertContacts() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        TenantContact[] contacts = TenantPaymentSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareContactTable(DatabaseAccess.getConnection());
        setFlagsForArray(contacts);
        TenantPaymentSql.saveAll(contacts);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the TenantContact array returned by TenantAlertSql into the employer table. It uses
     * the same element type as the contact step but writes through a different DAO and table.
     */
    private static void convertEmployers() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        TenantContact[] employers = TenantAlertSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareEmployerTable(DatabaseAccess.getConnection());
        setFlagsForArray(employers);
        TenantAlertSql.saveAll(employers);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the TenantProfile array returned by TenantDocumentSql into the lease table.
     */
    private static void convertLeases() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        TenantProfile[] leases = TenantDocumentSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareLeaseTable(DatabaseAccess.getConnection());
        setFlagsForArray(leases);
        TenantDocumentSql.saveAll(leases);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the TenantSchedule array returned by TenantContactSql into the occupant table.
     * addOccupantColumns runs after the table is prepared and before the save, so the save sees
     * those columns.
     */
    private static void convertOccupants() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        TenantSchedule[] occupants = TenantContactSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareOccupantTable(DatabaseAccess.getConnection());
        DatabaseAccess.addOccupantColumns();
        setFlagsForArray(occupants);
        TenantContactSql.saveAll(occupants);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the TenantAddress array returned by TenantLedgerSql into the vehicle table.
     */
    private static void convertVehicles() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        TenantAddress[] vehicles = TenantLedgerSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareVehicleTable(DatabaseAccess.getConnection());
        setFlagsForArray(vehicles);
        TenantLedgerSql.saveAll(vehicles);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the TenantKey array returned by TenantAttachmentSql into the vendor table.
     */
    private static void convertVendors() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        TenantKey[] vendors = TenantAttachmentSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareVendorTable(DatabaseAccess.getConnection());
        setFlagsForArray(vendors);
        TenantAttachmentSql.saveAll(vendors);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the DocumentSql rows into the attributes table.
     */
    private static void convertAttributes() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector attributes = DocumentSql.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareAttributesTable(DatabaseAccess.getConnection());
        setFlagsForVector(attributes);
        DocumentSql.saveAll(attributes);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the BuildingRecordDao rows into the building table.
     */
    private static void convertBuildings() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector buildings = BuildingRecordDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareBuildingTable(DatabaseAccess.getConnection());
        setFlagsForVector(buildings);
        BuildingRecordDao.saveAll(buildings);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the BuildingUnitDao rows into the tenant table.
     */
    private static void convertTenants() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector tenants = BuildingUnitDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareTenantTable(DatabaseAccess.getConnection());
        setFlagsForVector(tenants);
        BuildingUnitDao.saveAll(tenants);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the AccountEntryQueries rows into the appliance table.
     * DatabaseSchema.addPaymentColumns runs between preparing the table and saving.
     */
    private static void convertAppliances() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector appliances = AccountEntryQueries.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareApplianceTable(DatabaseAccess.getConnection());
        DatabaseSchema.addPaymentColumns();
        setFlagsForVector(appliances);
        AccountEntryQueries.saveAll(appliances);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * First step of the run, and the first to open the temporary path after databaseTemp was
     * cleared. It reads through TenantSql.getAllSorted instead of a loadAll method, then saves the
     * flagged rows into the misc table.
     */
    private static void convertMiscData() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector tenants = TenantSql.getAllSorted();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareMiscTable(DatabaseAccess.getConnection());
        setFlagsForVector(tenants);
        TenantSql.saveAll(tenants);
        DatabaseAccess.shutdownDefaultDatabase();
    }

    /**
     * Copies the BuildingDao rows into the unit table. addUnitColumns is applied after the table
     * is prepared and before the save.
     */
    private static void convertUnits() throws AccessException, SQLException {
        DatabaseAccess.setConnectionMode(0);
        Vector units = BuildingDao.loadAll();
        DatabaseAccess.setConnectionMode(1);
        DatabaseAccess.setDatabasePath(DatabaseAccess.TEMP_DATABASE_PATH);
        DatabaseAccess.prepareUnitTable(DatabaseAccess.getConnection());
        DatabaseAccess.addUnitColumns();
        setFlagsForVector(units);
        BuildingDao.saveAll(units);
        DatabaseAccess.shutdownDefaultDatabase();
    }
}
