package com.drarara.sql;

import com.drarara.data.Record;
import com.drarara.data.accountdata.Check;
import com.drarara.data.accountdata.Tag;
import com.drarara.data.datadata.DatedRecord;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.data.invoicedata.InvoiceLinePayment;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.data.invoicedata.InvoiceLineAllocation;
import com.drarara.data.tenantdata.TenantNote;
import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.data.tenantdata.TenantContact;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.data.tenantdata.TenantNote;
import com.drarara.exception.AccessException;
import com.drarara.exception.DetailedException;
import com.drarara.sql.data.AttributeDao;
import com.drarara.sql.data.ApplianceTable;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitTable;
import com.drarara.sql.data.CommentDao;
import com.drarara.sql.data.CredentialTable;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.Insurances;
import com.drarara.sql.data.Landlords;
import com.drarara.sql.data.LicenseDao;
import com.drarara.sql.data.MortgageDao;
import com.drarara.sql.data.PreferenceDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.ToDos;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.WorkOrderData;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryData;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.sql.data.accounting.SuggestedAccountEntryData;
import com.drarara.sql.data.associations.LandlordBuildingDao;
import com.drarara.sql.data.invoice.InvoicePaymentDao;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.sql.data.invoice.ScheduledInvoicePaymentDao;
import com.drarara.sql.data.invoice.SuggestedInvoiceDao;
import com.drarara.sql.data.invoice.SuggestedInvoicePayments;
import com.drarara.sql.data.tenant.ContactTable;
import com.drarara.sql.data.tenant.EmployerTable;
import com.drarara.sql.data.tenant.LeaseDataAccess;
import com.drarara.sql.data.tenant.OccupantTable;
import com.drarara.sql.data.tenant.ReferenceDao;
import com.drarara.sql.data.tenant.TenantEventDao;
import com.drarara.sql.data.tenant.VehicleDao;
import com.drarara.ui.components.simpleComponents.ProgressListener;
import com.drarara.utils.FileUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Copies every table from the current database into a fresh database at TEMP_DATABASE_PATH, then
 * replaces the database folder on disk with that copy. Each step reads with connection mode 0,
 * writes with mode 1, and shuts the database down before the next step.
 */
public final class DatabaseConverter {

	/**
	 * Progress runs from 15 to 70. Any failure, including the SchemaExceptions thrown below, is
	 * rethrown as a new SchemaException that carries only the message, so the cause and its stack
	 * trace are not kept.
	 */
	public static void convertDatabase(ProgressListener p) throws DetailedException {

		try {

			p.setProgress(15, "Converting Database");

			//Make sure the temp directory does not
			//exist already.
			//Delete any old temp database.
			FileUtils.deleteDirectory(new File("databaseTemp"));

			// Set after the old temp folder is removed, and always cleared in the finally block,
			// even when a step throws.
			Record.strictMode = true;

			// Steps run one at a time. If one throws, the rest are skipped and the original
			// database folder stays in place, because deletion only happens after every table has
			// been copied. Each call copies the table named in its trailing comment, which often
			// differs from the method name.
			convertSalesRecords();
			convertLedgerTable();//UNIT TABLE
			convertReportSettings();//BUILDING FILE
			convertQuotes();
			convertTenantRecords();//Vendor
			p.setProgress(20, "Converting Database");
			convertTenantAddresses();//Vehicles
			convertTenantFiles();//Occupants
			convertTenantHosts();//LEASE
			convertTenantGroups();//Employer
			p.setProgress(25, "Converting Database");
			convertTenantUnits();//Contact
			convertTenantRegions();//References
			convertTenantTable();//Tenant Events
			convertDataDataTable();//Comments
			convertReports();//Todos
			convertContacts();//Appliances
			p.setProgress(30, "Converting Database");
			convertRecurringItems();//Account Entries
			convertAccountTypes();//Scheduled account entries
			convertAccountSummaries();//Suggested account entries
			convertAccountBalances();//Category
			convertAccountEntries();//INSURANCES
			convertPayments();//Invoices
			convertInvoiceRecords();//INVOICE PAYMENTS
			convertAssociations();//Landlord Buildings
			p.setProgress(35, "Converting Database");
			convertInvoices();//Scheduled Invoices
			convertInvoiceDetails();//Scheduled invoice payments
			convertInvoiceLinks();//Suggested Invoices
			convertInvoiceItems();//Suggested invoice payments
			convertDataTableD();//Landlord Table
			convertHistoryData();//Mortgage Table
			convertAuditData();//WorkOrder Table
			convertCompanyInfo();//Version Table
			p.setProgress(40, "Converting Database");
			convertLedgerSettings();//Credentials
			convertAccountingData();//Colorcodes
			convertBackupSetting();
			convertSettingsTables();//License
			p.setProgress(45, "Converting Database");

			//Work on the DATABASE to copy to the backup.
			DatabaseManager.setConnectionMode(0);

			//Database is stoped.
			DatabaseManager.shutdownDatabase();

			//Work on the BACKUP.
            //Both the database and backup are disconnected.
            DatabaseManager.setConnectionMode(1);

            //Database is shutdown.
            DatabaseManager.shutdownDatabaseAt(DatabaseManager.TEMP_DATABASE_PATH);

            // The original folder is deleted only after both the database and the temp database
            // have been shut down, so neither connection is still in use.
            p.setProgress(50, "Converting Database");
            //Delete the old DATABASE folder.
            if(!FileUtils.deleteDirectory(new File("database")))
            {
                // When this delete fails, conversion stops with databaseTemp still on disk and the
                // original folder possibly partly removed.
                throw new DetailedException("200510020759pm", "Error Converting Database");
            }

            p.setProgress(55, "Converting Database");
			//Copy the temp BACKUP to the DATABASE.
			FileUtils.copyDirectory(new File("databaseTemp"), new File(DatabaseManager.DATABASE_PATH));

			p.setProgress(60, "Converting Database");

            // The new database is already in place by this point, so a failure here still throws
            // even though the copy succeeded.
            if(!FileUtils.deleteDirectory(new File("databaseTemp")))
            {
                throw new DetailedException("200510020843pm", "Error Converting Database");
            }

            p.setProgress(70, "Converting Database");

            // Every step left the path at TEMP_DATABASE_PATH, so it has to be pointed back at the
            // live location here.
            DatabaseManager.setDatabasePath(DatabaseManager.DATABASE_PATH);
            }catch(Exception e)
            {
                // The error code strings passed above are not carried into this new exception.
                try
                {
                    DatabaseManager.setConnectionMode(1);
                    DatabaseManager.shutdownDatabaseAt(DatabaseManager.TEMP_DATABASE_PATH);
                    DatabaseManager.setDatabasePath(DatabaseManager.DATABASE_PATH);
                }catch(Exception ignored)
                {
                }
                throw new DetailedException(e.getMessage());
            }finally
            {
                // Runs on both success and failure, so the flag never stays set after this method
                // returns.
                Record.strictMode = false;
            }
	}


	/**
	 * Convert the settings tables.  (LicenseCodes)
	 * @throws AccessException
	 */
	private static void convertSettingsTables() throws AccessException, SQLException
	{
        //Get from the old database.
		DatabaseManager.setConnectionMode(0);
		// Both values are read before switching modes, because after the switch the same DAO calls
		// act on the new database.
		String l1 = LicenseDao.getName();
		String l2 = LicenseDao.getCode();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		// The path is set on every step, since each step ends with a shutdown.
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);

		// The table has to exist in the new database before the insert, which goes to whichever
		// database mode 1 currently points at.
		DatabaseManager.createLicenseCodeTable(DatabaseManager.getConnection());
		LicenseDao.insertLicense(l1, l2);

		// Shutting down here means the next step starts with a fresh connection in mode 0.
		DatabaseManager.shutdownDatabase();
	}

	/**
	 * Convert the backup settings.
     * @throws AccessException
	 */
	private static void convertBackupSetting() throws AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		// Only this one preference is read and written; no other preference rows are copied by
		// this class.
		String p1 = PreferenceDao.getPreference("backupOnShutdown");

		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		// The preference table is created empty and gets just the single row below.
		DatabaseInstaller.createPreferenceTable();
		DatabaseInstaller.insertPreference(0, "backupOnShutdown", p1);

		DatabaseManager.shutdownDatabase();
	}

	/**
	 * Mark all the items in the vector for insert.
	 * @param v - Vector containing DatabaseObject's.
	 */
	private static void applyToVector(Vector v)
	{
		Record o;
        for(Iterator i = v.iterator();i.hasNext();)
        {
            o = (Record)i.next();
            o.setFlags(1);
        }
	}

	/**
	 * Mark all the items in the array for insert.
	 * @param array - Array containing DatabaseObject's.
	 */
	private static void applyToArray(Record[] array)
	{
		for(int i = 0;i < array.length;i++)
			array[i].setFlags(1);
	}


	/**
	 * Convert the color codes.
     * @throws AccessException
	 */
	private static void convertAccountingData() throws AccessException, SQLException
	{
		//Get from the old database.
		DatabaseManager.setConnectionMode(0);
		Tag[] codes = ColorCodeDao.getSortedColorCodes();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseInstaller.createColorCodeTable();

		// Status is set before the save, on the objects exactly as they were read from the old
		// database.
		applyToArray(codes);
		for (int i = 0; i < codes.length; i++) ColorCodeDao.save(codes[i]);

		DatabaseManager.shutdownDatabase();
	}


	/**
	 * Convert the username and password.
     * @exception AccessException
	 */
	private static void convertLedgerSettings() throws AccessException, SQLException
	{
		 //Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		// Both credentials are copied as read, with no change, into the new table through
		// updateCredentials.
		String u = CredentialTable.getUsername();
		String p = CredentialTable.getPassword();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createUsernamePasswordTable(DatabaseManager.getConnection());
		CredentialTable.updateCredentials(u, p);

		DatabaseManager.shutdownDatabase();
	}

	/**
	 * Convert the version info.
     * @throws AccessException
	 */
	private static void convertCompanyInfo() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		String v = DatabaseManager.getVersion();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createVersionTable(DatabaseManager.getConnection());
		// Passing the same value twice keeps the version string of the old database unchanged in
		// the new one.
		DatabaseManager.replaceVersion(DatabaseManager.getConnection(), v, v);

		DatabaseManager.shutdownDatabase();
	}

	/**
	 * Convert the work orders.
     * @throws AccessException
	 */
	private static void convertAuditData() throws AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		// All work orders are loaded into memory before switching to mode 1. Memory use grows with
		// the size of the table.
		Vector v = WorkOrderData.getWorkOrders();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
        DatabaseManager.createWorkorderTable(DatabaseManager.getConnection());
		// The priority column is added to the empty table before the rows are saved, so the table
		// already has it when they are written.
		DatabaseInstaller.addWorkorderPriorityColumn();

		applyToVector(v);
		WorkOrderData.saveWorkOrders(v);

		DatabaseManager.shutdownDatabase();
	}


	/**
	 * Convert the mortgage data.
     * @throws AccessException
	 */
	private static void convertHistoryData() throws AccessException, SQLException
	{
		//Get from the database
		DatabaseManager.setConnectionMode(0);
		Vector v = MortgageDao.loadMortgages();

		//Write to the backup
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
        DatabaseManager.createMortgageTable(DatabaseManager.getConnection());

		applyToVector(v);
		MortgageDao.saveMortgages(v);

		DatabaseManager.shutdownDatabase();
	}

	/**
	 * Convert the landlord data
     * @throws AccessException
	 */
	private static void convertDataTableD() throws AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		Vector v = Landlords.loadAllLandlords();

		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createLandlordTable(DatabaseManager.getConnection());

		applyToVector(v);
		Landlords.saveLandlords(v);

		DatabaseManager.shutdownDatabase();
	}

	/**
	 * Convert the payments made to suggested invoices.
     * @throws AccessException
	 */
	private static void convertInvoiceItems() throws AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		InvoiceLineAllocation[] items = SuggestedInvoicePayments.loadAll();

		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createSuggestedInvoicePaymentsTable(DatabaseManager.getConnection());

		applyToArray(items);
		SuggestedInvoicePayments.saveAll(items);

		DatabaseManager.shutdownDatabase();
	}

	private static void convertInvoiceLinks() throws  AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		Vector v = SuggestedInvoiceDao.loadAll();

		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);

		DatabaseManager.createSuggestedInvoiceTable(DatabaseManager.getConnection());

		applyToVector(v);
		for (int i = 0; i < v.size(); i++) SuggestedInvoiceDao.save((InvoiceHeader) v.elementAt(i));

		DatabaseManager.shutdownDatabase();
	}

	private static void convertInvoiceDetails() throws AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		InvoiceLinePayment[] details = ScheduledInvoicePaymentDao.loadAll();

		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);

		DatabaseManager.createScheduledInvoicePaymentsTable(DatabaseManager.getConnection());
		applyToArray(details);
		for (int i = 0; i < details.length; i++) ScheduledInvoicePaymentDao.save(details[i]);

		DatabaseManager.shutdownDatabase();
	}

	private static void convertInvoices() throws AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		Vector v = ScheduledInvoiceDao.loadAll();

		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
        DatabaseManager.createScheduledInvoiceTable(DatabaseManager.getConnection());

		applyToVector(v);
		for (int i = 0; i < v.size(); i++) ScheduledInvoiceDao.save((RecurringInvoice) v.elementAt(i));

		DatabaseManager.shutdownDatabase();
	}

	private static void convertAssociations() throws AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		Vector v = LandlordBuildingDao.getAll();

		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
        DatabaseManager.createLandlordBuildingTable(DatabaseManager.getConnection());

		applyToVector(v);
		LandlordBuildingDao.saveEach(v);

		DatabaseManager.shutdownDatabase();
	}

	private static void convertInvoiceRecords() throws  AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		InvoiceLine[] v = InvoicePaymentDao.loadAll();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
        DatabaseManager.createPaymentTable(DatabaseManager.getConnection());

		applyToArray(v);
		for (int i = 0; i < v.length; i++) InvoicePaymentDao.save(v[i]);

		DatabaseManager.shutdownDatabase();
	}

	private static void convertPayments() throws  AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		Vector v = InvoiceDao.loadAll();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);

        DatabaseManager.createInvoiceTable(DatabaseManager.getConnection());

		applyToVector(v);
		InvoiceDao.saveAll(v);

		DatabaseManager.shutdownDatabase();
	}

	private static void convertAccountEntries() throws AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		Vector v = Insurances.loadInsurances();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);

		DatabaseManager.createInsuranceTable(DatabaseManager.getConnection());

		applyToVector(v);
		Insurances.saveInsurances(v);

		DatabaseManager.shutdownDatabase();
	}

	private static void convertAccountBalances() throws  AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		Vector v = CategoryData.loadAll();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
        DatabaseManager.createCategoryTable(DatabaseManager.getConnection(), false);

		applyToVector(v);
		CategoryData.saveAll(v);

		DatabaseManager.shutdownDatabase();
	}

	/**
	 * Convert the suggested accounting entries.
     * @throws AccessException
	 */
	private static void convertAccountSummaries() throws  AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		Vector v = SuggestedAccountEntryData.loadAll();

		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);

		DatabaseManager.createSuggestedAccountEntryTable(DatabaseManager.getConnection());
		applyToVector(v);
		SuggestedAccountEntryData.saveAll(v);

		DatabaseManager.shutdownDatabase();
	}

	/**
	 * Convert the scheduled accounting entries
     * @throws AccessException
	 */
	private static void convertAccountTypes() throws  AccessException, SQLException
	{
		DatabaseManager.setConnectionMode(0);
		Vector v = ScheduledAccountEntry.loadAllSorted();

		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
        DatabaseManager.createScheduledAccountEntryTable(DatabaseManager.getConnection());

		applyToVector(v);
		for (int i = 0; i < v.size(); i++) ScheduledAccountEntry.save((Check) v.elementAt(i));

		DatabaseManager.shutdownDatabase();
	}

	private static void convertContacts() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		Vector v = ApplianceTable.loadAll();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createApplianceTable(DatabaseManager.getConnection());

		applyToVector(v);
		ApplianceTable.saveAll(v);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertReports() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		Vector v = ToDos.loadToDos();
		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createTodoTable(DatabaseManager.getConnection());
		// As with work orders, the priority column exists before the saved rows go in.
		DatabaseInstaller.addTodoPriorityColumn();

		applyToVector(v);
		ToDos.saveToDos(v);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertDataDataTable() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		DatedRecord[] comments = CommentDao.loadAllComments();
		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createCommentTable(DatabaseManager.getConnection());

		applyToArray(comments);
		CommentDao.saveComments(comments);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertTenantTable() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
        TenantDate[] events = TenantEventDao.loadAll();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createTenantEventTable(DatabaseManager.getConnection());

		applyToArray(events);
		for (int i = 0; i < events.length; i++) TenantEventDao.save(events[i]);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertTenantRegions() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
        TenantContact[] references = ReferenceDao.getAllReferences();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createReferenceTable(DatabaseManager.getConnection());

		applyToArray(references);
		for (int i = 0; i < references.length; i++) ReferenceDao.saveReference(references[i]);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertTenantUnits() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		TenantContact[] c = ContactTable.getContacts();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createContactTable(DatabaseManager.getConnection());

		applyToArray(c);
		ContactTable.saveAll(c);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertTenantGroups() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		TenantProfile[] r = EmployerTable.getEmployers();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createEmployerTable(DatabaseManager.getConnection());

		applyToArray(r);
		EmployerTable.saveAll(r);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertTenantHosts() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		TenantSchedule[] r = LeaseDataAccess.getLeases();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createLeaseTable(DatabaseManager.getConnection());
        // The upgrade runs on the still-empty lease table, before any rows are written.
        DatabaseUpgrader.addLeaseColumns();

		applyToArray(r);
		LeaseDataAccess.saveLeases(r);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertTenantFiles() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		TenantAddress[] r = OccupantTable.getOccupants();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createOccupantTable(DatabaseManager.getConnection());

		applyToArray(r);
		OccupantTable.saveAll(r);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertTenantAddresses() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		TenantKey[] a = VehicleDao.loadAll();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createVehicleTable(DatabaseManager.getConnection());

		applyToArray(a);
		for (int i = 0; i < a.length; i++) VehicleDao.save(a[i]);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertTenantRecords() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		Vector v = VendorDao.loadVendors();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createVendorTable(DatabaseManager.getConnection());

		applyToVector(v);
		VendorDao.saveVendors(v);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertQuotes() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		Vector v = AttributeDao.loadAll();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createAttributesTable(DatabaseManager.getConnection());

		applyToVector(v);
		AttributeDao.saveAll(v);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertLedgerTable() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		Vector v = BuildingUnitTable.loadAllUnits();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createUnitTable(DatabaseManager.getConnection());

		applyToVector(v);
		BuildingUnitTable.persistUnits(v);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertRecurringItems() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		Vector v = new Vector(java.util.Arrays.asList(AccountEntryDao.getAllEntries()));

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createAccountEntryTable(DatabaseManager.getConnection());
		// The extra account entry columns are added before saving, so the rows are written into
		// the final table shape.
		DatabaseInstaller.addAccountEntryColumns();

		applyToVector(v);
		AccountEntryDao.saveEntries(v);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertSalesRecords() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		// Rows are saved in the order this call returns them.
		Vector v = TenantDao.findAllSorted();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createTenantTable(DatabaseManager.getConnection());

		applyToVector(v);
		TenantDao.saveAll(v);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}

	private static void convertReportSettings() throws AccessException, SQLException
	{
		//Get the data from the original database.
		DatabaseManager.setConnectionMode(0);
		Vector v = BuildingRepository.loadAllBuildings();

		//Write to the new database
		DatabaseManager.setConnectionMode(1);
		DatabaseManager.setDatabasePath(DatabaseManager.TEMP_DATABASE_PATH);
		DatabaseManager.createBuildingTable(DatabaseManager.getConnection());
        // The building table is upgraded while empty, before the loaded buildings are saved.
        DatabaseUpgrader.addBuildingPropertyTax();

		applyToVector(v);
		BuildingRepository.saveAll(v);

		//shutdown the connection.
		DatabaseManager.shutdownDatabase();
	}
}
