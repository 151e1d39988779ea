/*
 * Manages one shared embedded database connection, backed by either HSQLDB or an encrypted Derby
 * database, and creates, versions, upgrades, backs up and shuts down that database. All state is
 * static: the open Connection, the backend type it was opened with, the requested connection mode
 * and a Derby path that can be overridden. Almost every method is synchronized on the class, so
 * callers run one at a time. getConnection picks the backend from connectionMode and closes a
 * connection of the other kind first, and each create method picks its SQL dialect from
 * databaseType, so a connection must be obtained before any table is created. Older HSQLDB
 * installs are recognised through a version file next to the database files, while the schema
 * version is kept in a version table inside the database.
 */
package com.drarara.sql;

import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.StateException;
import com.drarara.exception.AccessException;
import com.drarara.exception.InputException;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.extras.database.DatabaseBackupArchive;
import com.drarara.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * reconnect, backupDatabase and restoreDatabase all leave databaseType at HSQLDB_TYPE, so a later
 * getConnection in DERBY_MODE closes that connection and opens Derby again. shutdownDerby and
 * shutdownHsqldb are not synchronized themselves. The shown code reaches them only through
 * shutdownDatabaseAt, which already holds the class lock. With a '/' separator DATABASE_PATH is
 * "database/db", and the HSQLDB files, the version file and the temporary script each add a suffix
 * to it, for example "database/db.script".
 */
public class DatabaseManager
{
	/** Constant for the Hsqldb database type **/
	public static final int HSQLDB_TYPE = 0;

	/** Constant for the Derby database type **/
	public static final int DERBY_TYPE = 1;

	/** Constant for the name of the database file **/
	public static final String DB_FILE_NAME = "db";

	/** Constant for the database directory **/
	public static final String DATABASE_DIR = "database";

	/** Constant for the database path **/
	public static final String DATABASE_PATH = DATABASE_DIR + File.separator + DB_FILE_NAME;

	/** Constant for the test database path **/
	private static final String TEST_DATABASE_PATH = "databaseTest" + File.separator + DB_FILE_NAME;

	/** Constant for the Hsqldb mode */
	public static final int HSQLDB_MODE = 0;

	/** Constant for the Derby mode */
	public static final int DERBY_MODE = 1;

	/** The database connection */
	private static Connection connection = null;

	/** Test mode flag **/
	private static int testMode = HSQLDB_MODE;

	/** Connection mode */
	private static int connectionMode = DERBY_MODE;

	/** The database type */
	protected static int databaseType = DERBY_TYPE;

	/** Constant for the temp directory **/
	public static final String TEMP_DATABASE_DIR = "databaseTemp";

	/** Constant for the temp database path **/
	public static final String TEMP_DATABASE_PATH = TEMP_DATABASE_DIR + File.separator + DatabaseManager.DB_FILE_NAME;

	/** The database path that may be overridden */
	private static String databasePath = DATABASE_PATH;

	/** The default user name */
	private static final String DB_USER = "llmax";

	/** The default password */
	private static final String DB_PASSWORD = "DB_PASSWORD_PLACEHOLDER";

	static int counter;

	/**
	 * Writes the given version into the version file.
	 */
	public static synchronized void writeVersion(String version) throws AccessException { try {
		// The file name is the fixed DATABASE_PATH plus ".version", for example
		// "database/db.version". databasePath is not used, so setDatabasePath does not move this
		// file. An IOException becomes an AccessException with a fixed message, and the original
		// cause is dropped.
		FileUtils.writeStringToFile(version, new File(DatabaseManager.DATABASE_PATH + ".version"));
	} catch (IOException e) { throw new AccessException("Error creating or upgrading database");
	} }

	/**
	 * Determines if the version file holds one of the older installation versions.
	 */
	public static synchronized boolean isUpgradeRequired() throws AccessException { 
		// Each hasVersion call reads and trims the version file again. The result is true only
		// when the file holds one of these six exact strings, and false when the file is absent.
		if (hasVersion("1.7.2_RC1") || hasVersion("llmax_v108") || hasVersion("llmax_v212") || hasVersion("llmax_v212a") || hasVersion("llmax_v212b") || hasVersion("llmax_v212c")) return true;
		return false;
	}

	/**
	 * Determines if the version file holds the version specified
	 */
	protected static synchronized boolean hasVersion(String version) throws AccessException { try {
		File versionFile;

		// A missing version file counts as no older version, so false is returned before anything
		// is read.
		if (!(versionFile = new File(DatabaseManager.DATABASE_PATH + ".version")).exists()) return false;
		// Surrounding whitespace and line endings are trimmed before the exact, case-sensitive
		// comparison. A file holding "llmax_v212\n" therefore matches "llmax_v212" but not
		// "llmax_v212a".
		return version.equals(FileUtils.readFile(versionFile).trim());
	} catch (IOException e) { throw new AccessException("Error determining LandlordMax database version"); } }

	/**
	 * Sets the log type of the Hsqldb database to 0 and shuts it down. Repairs the script file if this fails.
	 */
	protected static synchronized void upgradeLogFormat() throws AccessException { try {
		Class.forName("org.hsqldbVersionM.jdbcDriver");
		// Opens the HSQLDB files at the fixed DATABASE_PATH with the sa account and stores the
		// connection in the shared field, replacing whatever reference it held.
		connection = DriverManager.getConnection("jdbc:hsqldb:" + DatabaseManager.DATABASE_PATH, "sa", "");
		PreparedStatement pstmt;

		(pstmt = connection.prepareStatement("SET LOGTYPE 0")).execute();
		pstmt.close();

		// SHUTDOWN closes the HSQLDB database itself, which closing a connection alone does not
		// do, and the connection is then closed as well.
		executeStatement(connection, "SHUTDOWN");
		connection.close();
	} catch (Exception e) { throw new AccessException("Error upgrading database");
	} catch (Throwable e) {
		// Only Throwables that are not Exceptions, that is Errors, reach this branch, because the
		// catch above takes every Exception.
		try {
			// After a successful repair the user is told to restart and the JVM exits with status
			// 0, so none of the later upgrade steps run.
			repairScriptFile();
			MessageDialogs.showMessage("There was an error in your database file.\n" + "This error has been repaired.\n"
					+ "Please restart LandlordMax", "Error loading or creating the database");
			System.exit(0);
		} catch (Exception ex) {
			// A failed repair is only reported in a dialog. The method then returns normally, and
			// upgradeDatabase goes on with its next step.
			MessageDialogs.showMessage("There was an error in your database file.\n" + "This error could not be repaired.", "Error repairing the database");
		}
	} }

	/**
	 * Rewrites the script file and sets the log type in the .properties file to 1.
	 */
	protected static synchronized void repairScriptFile() throws AccessException { try {
		// The steps run in this order: ScriptFiles.decompressFile writes a Temp.script next to the
		// .script file, the original is deleted, and the Temp.script copy is copied back under the
		// original name. Temp.script stays on disk until deleteTempScript removes it.
		ScriptFiles.decompressFile(DatabaseManager.DATABASE_PATH + ".script", DATABASE_PATH + "Temp.script");
		ScriptFiles.deleteFile(DatabaseManager.DATABASE_PATH + ".script");
		FileUtils.copyFile(new File(DatabaseManager.DATABASE_PATH + "Temp.script"), new File(DATABASE_PATH + ".script"));

		Properties properties;

		// The properties file is read in full and its stream closed before the same path is opened
		// for writing. Opening a FileOutputStream on that path truncates the file.
		FileInputStream in = new FileInputStream(DatabaseManager.DATABASE_PATH + ".properties");
		try {
			(properties = new Properties()).load(in);
		} finally {
			in.close();
		}
		// Only hsqldb.log_type is changed. Every other key loaded from the file is written back
		// with its value unchanged.
		properties.setProperty("hsqldb.log_type", "1");
		FileOutputStream out = new FileOutputStream(DatabaseManager.DATABASE_PATH + ".properties");
		try {
			properties.store(out, null);
		} finally {
			out.close();
		}
	} catch (IOException e) { throw new AccessException("Error repairing database"); } }

	/**
	 * Opens and shuts down the Hsqldb database, then reconnects to it.
	 */
	protected static synchronized void upgradeHsqldbScript() throws AccessException {
		try {
			// Opens the HSQLDB files and shuts them down at once, so the database is closed before
			// reconnect opens it again as the shared connection.
			Class.forName("org.hsqldb.jdbcDriver");
			connection = DriverManager.getConnection("jdbc:hsqldb:" + DatabaseManager.DATABASE_PATH, "sa", "");
			executeStatement(connection, "SHUTDOWN");
			connection.close();

			// reconnect replaces the shared connection and sets databaseType to HSQLDB_TYPE. Any
			// failure here or earlier, including a failed reconnect, becomes an AccessException
			// with a fixed message.
			reconnect();
		} catch (Exception e) {
			throw new AccessException("Error upgrading database");
		}
	}

	/**
	 * Upgrades an older Hsqldb installation: converts the log format, recreates the script file and writes the
	 * version file.
	 */
	public static synchronized void upgradeDatabase() throws AccessException, StateException
	{
		// Order matters here. The log format is changed and the database shut down before it is
		// reopened, and the version file is written only after both steps have returned. An
		// AccessException from either step therefore skips the version write.
		upgradeLogFormat(); /* Convert the log file format */

		try {
			// A fixed two-second pause separates closing the database from reopening it. An
			// interrupt only cuts the pause short and is otherwise ignored.
			Thread.sleep(2000);
		} catch (InterruptedException e) {}

		upgradeHsqldbScript(); /* Recreate the file */
		writeVersion("1.7.2_RC1");
		// Removes the Temp.script that repairScriptFile may have left behind. A missing file is
		// not an error.
		deleteTempScript();
	}

	/**
	 * Deletes the temporary script file left by the upgrade process.
	 */
	protected static synchronized void deleteTempScript() throws AccessException
	{
		File file;

		// The boolean returned by File.delete is ignored, so a file that cannot be deleted stays
		// in place without any report.
		if ((file = new File(DatabaseManager.DATABASE_PATH + "Temp.script")).exists()) file.delete();
	}

	/**
	 * Always throws an application error.
	 */
	protected static synchronized void failWithCode() throws StateException { throw new AppRuntimeException("3005040919am"); }

	/**
	 * Determines if the database files exist.
	 */
	protected static synchronized boolean databaseFilesExist()
	{
		File file;

		// The File for the default path is always built first. When testMode is 1 it is replaced
		// by the same file under databaseTest, so with the default testMode of 0 only the database
		// directory is checked.
		if ((file = new File(DatabaseManager.DATABASE_PATH + ".script")) != null && testMode == 1) 
			file = new File(TEST_DATABASE_PATH + ".script");
		// Both the .script and the .properties file must exist for true. A missing .script returns
		// false before the .properties file is looked at.
		if (!file.exists()) return false;

		if ((file = new File(DatabaseManager.DATABASE_PATH + ".properties")) != null && testMode == 1)
			file = new File(TEST_DATABASE_PATH + ".properties");
		if (!file.exists()) return false;

		return true;
	}

	/**
	 * Creates all of the database tables.
	 */
	protected static synchronized void createDatabase() throws AccessException { try {
		// getConnection runs first, so databaseType reflects the backend that was actually opened,
		// and every create method below takes its dialect from it. The first failing step stops
		// the sequence, later tables are not created, and the error is reported as an
		// AccessException with a fixed message.
		Connection conn;
		createAllTables(conn = getConnection());
	    createWorkTables(conn);
	    // The version table is seeded with "2.12" and usernamePassword with one row, while
	    // licenseCode starts empty.
	    createVersionTable(conn);
	    createLicenseCodeTable(conn);
	    createUsernamePasswordTable(conn);
	} catch (Exception e) { throw new AccessException("Error creating the database"); } }

	/**
	 * Creates the data tables.
	 */
	protected static synchronized void createAllTables(Connection conn) throws SQLException
	{
		// Each create method issues a plain CREATE TABLE, so running this on a database that
		// already holds one of these tables fails with an SQLException at the first such table. No
		// foreign keys are declared; links such as buildingID and tenantID are plain INTEGER
		// columns.
		createTenantTable(conn);
		createBuildingTable(conn);
		createUnitTable(conn);
		createAttributesTable(conn);
		createVendorTable(conn);
		createVehicleTable(conn);
		createOccupantTable(conn);
		createLeaseTable(conn);
		createEmployerTable(conn);
		createContactTable(conn);
		createReferenceTable(conn);
		createTenantEventTable(conn);
		createCommentTable(conn);
		createTodoTable(conn);
		createApplianceTable(conn);
		createAccountEntryTable(conn);
		createScheduledAccountEntryTable(conn);
		createSuggestedAccountEntryTable(conn);
		// Besides creating the table, createCategoryTables inserts the seven default categories.
		createCategoryTables(conn);
		createInsuranceTable(conn);
		createRemainingTables(conn);
	}

	/**
	 * Creates the invoice, payment and landlord tables.
	 */
	protected static synchronized void createRemainingTables(Connection conn) throws SQLException
	{
	    // upgradeSchema also calls this, on an existing database after dropping only landlord.
	    // That path relies on the other seven tables created here being absent.
	    createInvoiceTable(conn);
	    createPaymentTable(conn);
	    createLandlordBuildingTable(conn);
	    createScheduledInvoiceTable(conn);
	    createScheduledInvoicePaymentsTable(conn);
	    createSuggestedInvoiceTable(conn);
	    createSuggestedInvoicePaymentsTable(conn);
	    createLandlordTable(conn);		
	}

	/**
	 * Updates the version in the database.
	 */
    protected static synchronized void updateVersion(Connection con, String oldVersion) throws SQLException
    {
	   // The target is always "2.12", the same value createVersionTable seeds. For example,
	   // upgradeSchema passes "1.00", and that row becomes "2.12".
	   replaceVersion(con, oldVersion, "2.12");
     }

    /**
	 * Updates the version in the database.
	 */
    protected static synchronized void replaceVersion(Connection con, String oldVersion, String newVersion) throws SQLException
    {
	    PreparedStatement stmt;
	    
	    // Rows are matched by the old id. If no row holds oldVersion, the update changes zero rows
	    // and raises no error.
	    stmt = con.prepareStatement("UPDATE version SET id=? WHERE id=?");
	    stmt.setString(1, newVersion);
	    stmt.setString(2, oldVersion);
	    stmt.execute();
	    stmt.close();
    }
 
    /**
	 * Upgrades a legacy database to the current version, backing it up first.
	 */
	public static synchronized void upgradeSchema() throws InputException
	{
	    Connection conn = null;
	 	String oldVersion;

	 	try {
	 		// Only a database whose version row reads "1.00" is changed; any other version returns
	 		// at once with nothing touched. Reading the version also opens the shared connection,
	 		// which the later steps depend on.
	 		if (isLegacyVersion(oldVersion = readVersion(conn = getConnection())) == false) return;
	 	} catch (Exception e) {
			// Failures while connecting or reading the version, for example an empty version
			// table, are rethrown as an InputException, and nothing has been modified at that
			// point.
			throw new InputException("Error determining if the current version of the database needs upgrading.\n"
			                           + "No changes have been made and all processes have been terminated.");
		}
			           
	    /* Archive the current database file prior to upgrading the data */
		try {
			File dirFile;
		
			(dirFile = new File("temp")).mkdir();
			// backupDatabase shuts the database down, archives it and reconnects, leaving an
			// HSQLDB connection in the shared field. The getConnection call on the next statement
			// may close that connection and open Derby, depending on connectionMode.
			backupDatabase(new File("temp" + File.separator + "dbBackup"));
		
			/* Perform the upgrade */
			dropLandlordTable(conn = getConnection());
			createRemainingTables(conn);
			updateVersion(conn, oldVersion);
		} catch (Exception e) {
			try {
				// Any failure in the backup or the upgrade steps leads to restoreDatabase, which
				// shuts the database down, unpacks temp/dbBackup.ran through DatabaseBackupArchive
				// and reconnects.
				restoreDatabase(new File("temp" + File.separator + "dbBackup.ran")); /* Restore the file */
			
				/* Delete the temp directory */
				File dirFile = new File("temp");
				// File.delete removes a directory only when it is empty, and its result is ignored
				// here.
				dirFile.delete();
			} catch (Exception ex) {
				throw new InputException("Error updating the database to the new version of LandlordMax.\n"
			                       			+ "Your original database file was not correctly restored to the same state it\n"
	                                        + "was before the upgrade.");
			}
		
			// Reached only after the restore and the cleanup have finished without an exception.
			throw new InputException("Error updating the database to the new version of LandlordMax.\n"
		                       			+ "Your original database file has been restored to the same state it\n"
                                        + "was before the upgrade.");
		}
	}

    /**
	 * Determines if the database version is a legacy version that needs to be upgraded.
	 */
    protected static synchronized boolean isLegacyVersion(String version)
    {
    	// Only the exact string "1.00" counts as legacy; null, "1.02" and "2.12" all return false.
    	if ("1.00".equals(version)) return true;
	    return false;
    }

	/**
	 * Restores the entire database.
	 */
	protected static synchronized void restoreDatabase(File backupFile) throws AccessException, IOException, StateException { try {
		// The database is shut down before the archive is unpacked, so no open connection is using
		// its files. reconnect then opens HSQLDB again and sets databaseType to HSQLDB_TYPE.
		shutdownDatabase();
		DatabaseBackupArchive.restoreBackup(backupFile);
		// An AccessException from any of these three steps is replaced by one with a fixed message
		// about closing for backup, and the original message is lost. IOException and
		// StateException pass through unchanged.
		reconnect();
	} catch (AccessException ex) { throw new AccessException("Error closing the database for backup"); } }

	/**
	 * Backs up the entire database.
	 */
	protected static synchronized void backupDatabase(File backupFile) throws AccessException, IOException, StateException { try {
		// Same order as restoreDatabase: shut down, archive, then reconnect to HSQLDB. An
		// AccessException is rewrapped with the same fixed message.
		shutdownDatabase();
		DatabaseBackupArchive.createBackup(backupFile);
		reconnect();
	} catch (AccessException ex) { throw new AccessException("Error closing the database for backup"); } }

	/**
	 * Reads the version from the version table.
	 */
    protected static synchronized String readVersion(Connection conn) throws SQLException
    {
	    Statement stmt;
	    ResultSet rs;
	    // Only the first row of the version table is read. With an empty table rs.next() returns
	    // false and getString throws an SQLException, which callers such as upgradeSchema turn
	    // into their own exception.
	    rs = (stmt = conn.createStatement()).executeQuery("SELECT * FROM version");
	    rs.next();
	    String version = rs.getString("id");
	    // Closing the statement also closes its ResultSet, so the value is read out before this
	    // call.
	    stmt.close();
	    return version;
    }

    /**
	 * Creates the mortgage and work order tables.
	 */
    protected static synchronized void createWorkTables(Connection conn) throws SQLException
    {
	    // Run by createDatabase after the data tables. These two tables are not part of
	    // createRemainingTables, so upgradeSchema leaves mortgage and workorder alone.
	    createMortgageTable(conn);
	    createWorkorderTable(conn);
    }

    /**
	 * Creates the comment table.
	 */
    protected static synchronized void createCommentTable(Connection conn) throws SQLException
    {
    	String s;

    	// The same dialect split holds for every create method. The HSQLDB branch uses varchar
    	// without a length and BIT for flags. The Derby branch adds NOT NULL to the primary key,
    	// uses LONG VARCHAR for free text and SMALLINT for isDeleted.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE comment(id INTEGER PRIMARY KEY, date DATE, comment varchar, dataType INTEGER, dataID INTEGER)";
    	else s = "CREATE TABLE comment(id INTEGER NOT NULL PRIMARY KEY, date DATE, comment LONG VARCHAR, dataType INTEGER, dataID INTEGER)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the insurance table.
	 */
    protected static synchronized void createInsuranceTable(Connection conn) throws SQLException
    {
        String s;

    	// cost is a text column in both dialects, as amounts and prices are in the other tables,
    	// so money values are stored as strings.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE insurance(id INTEGER PRIMARY KEY, name VARCHAR, policyNumber VARCHAR, company VARCHAR, contact VARCHAR, phone VARCHAR, coverage VARCHAR, " +
    									"startDate DATE, endDate DATE, cost VARCHAR, frequency VARCHAR, buildingID INTEGER, comment VARCHAR)";
    	else s = "CREATE TABLE insurance(id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, policyNumber LONG VARCHAR, company LONG VARCHAR, contact LONG VARCHAR, phone LONG VARCHAR, " +
    	                "coverage LONG VARCHAR, startDate DATE, endDate DATE, cost LONG VARCHAR, frequency LONG VARCHAR, buildingID INTEGER, comment LONG VARCHAR)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the landlord building table. Associates landlords with a property.
	 */
    protected static synchronized void createLandlordBuildingTable(Connection conn) throws SQLException
    {
        String s;

		// Links a landlordID to a buildingID, with percentage kept as text. Neither ID column is
		// constrained.
		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE landlordBuilding(id INTEGER PRIMARY KEY, landlordID INTEGER, buildingID INTEGER, percentage VARCHAR, isDeleted BIT)";
		else s = "CREATE TABLE landlordBuilding(id INTEGER NOT NULL PRIMARY KEY, landlordID INTEGER, buildingID INTEGER, percentage LONG VARCHAR, isDeleted SMALLINT)";
		executeStatement(conn, s);
    }
    
    /**
	 * Creates the invoice table.
	 */
    protected static synchronized void createInvoiceTable(Connection conn) throws SQLException
    {
        String s;

		// The landlord and tenant columns hold IDs without the ID suffix used in other tables,
		// such as tenantID in scheduledInvoice.
		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE invoice(id INTEGER PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, isDeleted BIT)";
		else s = "CREATE TABLE invoice(id INTEGER NOT NULL PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, isDeleted SMALLINT)";
		executeStatement(conn, s);
    }

    /**
     * Each payment is tied to its invoice only through the plain invoiceID column.
     */
    protected static synchronized void createPaymentTable(Connection conn) throws SQLException
    {
        String s;

		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE payment(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, amount VARCHAR, invoiceID INTEGER)";
		else s = "CREATE TABLE payment(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, amount LONG VARCHAR, invoiceID INTEGER)";
		executeStatement(conn, s);
    }

    /**
     * scheduledAccountEntryID links a suggested entry back to its scheduled entry, and
     * accountEntry in turn carries suggestedAccountEntryID.
     */
    protected static synchronized void createSuggestedAccountEntryTable(Connection conn) throws SQLException
    {
    	String s;

		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE suggestedAccountEntry(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, categoryID INTEGER, amount VARCHAR, " +
								"tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment VARCHAR, workorderID INTEGER, scheduledAccountEntryID INTEGER)";
		else s = "CREATE TABLE suggestedAccountEntry(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, categoryID INTEGER, amount LONG VARCHAR, " +
				"tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment LONG VARCHAR, workorderID INTEGER, scheduledAccountEntryID INTEGER)";
		executeStatement(conn, s);
    }

    /**
     * frequency is text and lastSuggestedDate a DATE, and both are nullable in either dialect.
     */
    protected static synchronized void createScheduledAccountEntryTable(Connection conn) throws SQLException
    {
        String s;

		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE scheduledAccountEntry(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, categoryID INTEGER, amount VARCHAR, " +
								"tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment VARCHAR, frequency VARCHAR, startDate DATE, lastSuggestedDate DATE)";
		else s = "CREATE TABLE scheduledAccountEntry(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, categoryID INTEGER, amount LONG VARCHAR, " +
							"tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment LONG VARCHAR, frequency LONG VARCHAR, startDate DATE, lastSuggestedDate DATE)";
		executeStatement(conn, s);
    }

    /**
     * Unlike suggestedInvoicePayments, this table has no date column. Rows link to their invoice
     * through scheduledInvoiceID.
     */
    protected static synchronized void createScheduledInvoicePaymentsTable(Connection conn) throws SQLException
    {
        String s;

		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE scheduledInvoicePayments(id INTEGER PRIMARY KEY, description VARCHAR, amount VARCHAR, scheduledInvoiceID INTEGER)";
		else s = "CREATE TABLE scheduledInvoicePayments(id INTEGER NOT NULL PRIMARY KEY, description LONG VARCHAR, amount LONG VARCHAR, scheduledInvoiceID INTEGER)";
		executeStatement(conn, s);
    }

    /**
     * Rows carry their own date and link to the parent through suggestedInvoiceID.
     */
    protected static synchronized void createSuggestedInvoicePaymentsTable(Connection conn) throws SQLException
    {
        String s;

		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE suggestedInvoicePayments(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, amount VARCHAR, suggestedInvoiceID INTEGER)";
		else s = "CREATE TABLE suggestedInvoicePayments(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, amount LONG VARCHAR, suggestedInvoiceID INTEGER)";
		executeStatement(conn, s);
    }

    /**
     * Same columns as invoice apart from isDeleted, which is absent, plus scheduledInvoiceID
     * pointing back to the schedule.
     */
    protected static synchronized void createSuggestedInvoiceTable(Connection conn) throws SQLException
    {
        String s;

		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE suggestedInvoice(id INTEGER PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE," +
										" scheduledInvoiceID INTEGER)";
		else s = "CREATE TABLE suggestedInvoice(id INTEGER NOT NULL PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, " +
						"scheduledInvoiceID INTEGER)";
		executeStatement(conn, s);
    }

    /**
     * Uses the tenantID and landlordID names, while invoice and suggestedInvoice use tenant and
     * landlord.
     */
    protected static synchronized void createScheduledInvoiceTable(Connection conn) throws SQLException
    {
        String s;

		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE scheduledInvoice(id INTEGER PRIMARY KEY, date DATE, tenantID INTEGER, landlordID INTEGER, " + 
										"frequency VARCHAR, startDate DATE, lastSuggestedDate DATE)";
		else s = "CREATE TABLE scheduledInvoice(id INTEGER NOT NULL PRIMARY KEY, date DATE, tenantID INTEGER, landlordID INTEGER, frequency LONG VARCHAR, startDate DATE, " +
									"lastSuggestedDate DATE)";
		executeStatement(conn, s);
    }

    /**
	 * Creates the account entry table.
	 */
    protected static synchronized void createAccountEntryTable(Connection conn) throws SQLException
    {
        String s;

    	// suggestedAccountEntryID records which suggestion produced an entry. The other links
    	// match the scheduled and suggested entry tables.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE accountEntry(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, categoryID INTEGER, amount VARCHAR, " +
								"tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, suggestedAccountEntryID INTEGER, comment VARCHAR)";
		else s = "CREATE TABLE accountEntry(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, categoryID INTEGER, amount LONG VARCHAR, " +
					"tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, suggestedAccountEntryID INTEGER, comment LONG VARCHAR)";
		executeStatement(conn, s);
    }

    /**
	 * Creates the category table.
	 */
    protected static synchronized void createCategoryTables(Connection conn) throws SQLException
    {
    	// Always passes true, so a newly created category table always receives the seven default
    	// rows.
    	createCategoryTable(conn, true);
    }

    protected static synchronized void createCategoryTable(Connection conn, boolean loadDefaultData) throws SQLException
    {
        String s;

    	// With loadDefaultData false, only the empty table is created.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE category(id INTEGER PRIMARY KEY, name VARCHAR, description VARCHAR, type INTEGER, isDeleted BIT)";
    	else s = "CREATE TABLE category(id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, description LONG VARCHAR, type INTEGER, isDeleted SMALLINT)";
    	executeStatement(conn, s);
    	
    	if (loadDefaultData == false) return;
    
	    // IDs 1 to 7 are fixed here. The two rows described as income get type 1, and the other
	    // five get type 0.
	    insertCategory(conn, 1, "Rent", "Rental income", 1);
	    insertCategory(conn, 2, "Parking", "Parking income", 1);
	    insertCategory(conn, 3, "Mortgage", "Mortgage payment", 0);
	    insertCategory(conn, 4, "Condo fees", "Condo fees", 0);
	    insertCategory(conn, 5, "Advertising", "Advertising for property", 0);
	    insertCategory(conn, 6, "Insurance", "Insurance fees", 0);
	    insertCategory(conn, 7, "Property taxes", "Property taxes", 0);
    }

    /**
	 * Inserts the data into the category table.
	 */
    protected static synchronized void insertCategory(Connection conn, int id, String name, String description, int type) throws SQLException
    {
    	PreparedStatement pstmt;
	
    	// The five positional parameters follow the column order id, name, description, type,
    	// isDeleted, so any change to the table's columns must be matched here.
    	pstmt = conn.prepareStatement("INSERT INTO category VALUES(?, ?, ?, ?, ?)");
    	pstmt.setInt(1, id);
    	pstmt.setString(2, name);
    	pstmt.setString(3, description);
    	pstmt.setInt(4, type);
    	// Every seeded category starts with isDeleted set to false.
    	pstmt.setBoolean(5, false);
    
    	pstmt.execute();
    	pstmt.close();
    	
    	// One IdGenerator.nextId call follows each insert, so seeding the seven categories makes
    	// seven calls.
    	IdGenerator.nextId();
    }

    protected static synchronized void createUsernamePasswordTable(Connection conn) throws SQLException
    {
        String s;

    	// Both dialects limit username and password to 128 characters. Only the primary-key clause
    	// differs between them.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE usernamePassword(id INTEGER PRIMARY KEY, username varchar(128), password varchar(128))";
    	else s = "CREATE TABLE usernamePassword(id INTEGER NOT NULL PRIMARY KEY, username varchar(128), password varchar(128))";
    	executeStatement(conn, s);
    	PreparedStatement pstmt;
    	// A single row with id 1 is inserted, holding empty username and password strings.
    	pstmt = conn.prepareStatement("INSERT INTO usernamePassword VALUES(?, ?, ?)");
    	pstmt.setInt(1, 1);
    	pstmt.setString(2, "");
    	pstmt.setString(3, "");

    	pstmt.execute();
    	pstmt.close();    
    }

    protected static synchronized void createLicenseCodeTable(Connection conn) throws SQLException
    {
    	String s;
    	// Only the Derby variant declares id as a NOT NULL primary key. In HSQLDB the id column
    	// has no constraint, so duplicate ids are accepted there.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE licenseCode(id INTEGER, name VARCHAR(255), code VARCHAR(255))";
    	else s = "CREATE TABLE licenseCode(id INTEGER NOT NULL PRIMARY KEY, name VARCHAR(255), code VARCHAR(255))";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the version table.
	 */
    protected static synchronized void createVersionTable(Connection conn) throws SQLException
    {
	    String s;

	    // id is the primary key, so each version string can appear at most once.
	    if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE version(id varchar PRIMARY KEY)";
	    else s = "CREATE TABLE version(id varchar(255) NOT NULL PRIMARY KEY)";
	    executeStatement(conn, s);
    
	    PreparedStatement pstmt;
	    // Seeds the current version "2.12", the value that isSupportedVersion accepts and
	    // updateVersion writes.
	    pstmt = conn.prepareStatement("INSERT INTO version VALUES('2.12')");
	    pstmt.execute();
	    pstmt.close();
    }

    /**
	 * Retrieves the database version.
	 */
    public static synchronized String getVersion() throws AccessException { try {
	    Connection conn;
	    Statement stmt;
	    ResultSet rs;
	    // Goes through getConnection, which may open a connection or switch the backend as a side
	    // effect.
	    rs = (stmt = (conn = getConnection()).createStatement()).executeQuery("SELECT * FROM version");
	    // Only the first row is read; any failure is rethrown as a AccessException carrying the
	    // original message.
	    rs.next();
	    String version = rs.getString("id");
	    stmt.close();
	    return version;
    } catch (Exception e) { throw new AccessException(e.getMessage()); } }

    /**
	 * Determines if the database version is one the program supports.
	 */
    public static synchronized boolean isSupportedVersion() throws AccessException { try {
	    Connection conn = null;
	    Statement stmt = null;
	    ResultSet rs;
	    rs = (stmt = (conn = getConnection()).createStatement()).executeQuery("SELECT * FROM version");
	    rs.next();
	    String version = rs.getString("id");
	    stmt.close();
	    // Exactly four values pass: "1.00", "1.02", "1.08" and "2.12". Any other string gives
	    // false, while a failure such as an empty table gives an AccessException.
	    if ("1.00".equals(version) || "1.02".equals(version) || "1.08".equals(version) || "2.12".equals(version)) return true;
	    return false;
    } catch (Exception e) { throw new AccessException(e.getMessage()); } }

    /**
	 * Creates the mortgage table.
	 */
    protected static synchronized void createMortgageTable(Connection conn) throws SQLException
    {
        String s;

    	// Interest rate, length and payment amounts are all text, and the mortgage links to a
    	// building through buildingID.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE mortgage(id INTEGER PRIMARY KEY, amount varchar, dateStarted DATE, interestRate varchar, length varchar, bank varchar, " +
							"type varchar, comment varchar, paymentAmount varchar, buildingID INTEGER, mortgageNumber varchar, paymentFrequency varchar)";
    	else s = "CREATE TABLE mortgage(id INTEGER NOT NULL PRIMARY KEY, amount LONG VARCHAR, dateStarted DATE, interestRate LONG VARCHAR, length LONG VARCHAR, bank LONG VARCHAR, " +
						"type LONG VARCHAR, comment LONG VARCHAR, paymentAmount LONG VARCHAR, buildingID INTEGER, mortgageNumber LONG VARCHAR, paymentFrequency LONG VARCHAR)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the appliance table.
	 */
    protected static synchronized void createApplianceTable(Connection conn) throws SQLException
    {
	    String s;

    	// The Derby branch names the year column kyear while HSQLDB keeps year, so SQL that reads
    	// this column must use the name for the active backend.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE appliance(id INTEGER PRIMARY KEY, type varchar, make varchar, model varchar, year varchar, cost varchar, " +
							"comments varchar, unitID INTEGER)";
    	else s = "CREATE TABLE appliance(id INTEGER NOT NULL PRIMARY KEY, type LONG VARCHAR, make LONG VARCHAR, model LONG VARCHAR, kyear LONG VARCHAR, cost LONG VARCHAR, " +
    						"comments LONG VARCHAR, unitID INTEGER)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the work order table.
	 */
    protected static synchronized void createWorkorderTable(Connection conn) throws SQLException
    {
        String s;

    	// status is an INTEGER code, and the links to category, tenant, vendor, building and unit
    	// are plain INTEGER columns.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE workorder(id INTEGER PRIMARY KEY, date DATE, description varchar, status INTEGER, cost varchar, " +
    									"comment varchar, categoryID INTEGER, paymentDueDate DATE, tenantID INTEGER, vendorID INTEGER, buildingID INTEGER, " +
    									"unitID INTEGER, isDeleted BIT)";
    	else s = "CREATE TABLE workorder(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, status INTEGER, cost LONG VARCHAR, " +
    			 "comment LONG VARCHAR, categoryID INTEGER, paymentDueDate DATE, tenantID INTEGER, vendorID INTEGER, buildingID INTEGER, "  + "unitID INTEGER, isDeleted SMALLINT)";
    	executeStatement(conn, s);
    }

    protected static synchronized void dropLandlordTable(Connection conn) throws SQLException
    {
    	String s;
    	
    	// A plain DROP TABLE fails with an SQLException when landlord does not exist.
    	// upgradeSchema treats that like any other upgrade failure and restores the backup.
    	s = "DROP TABLE landlord";
    	executeStatement(conn, s);
    }
    
    /**
	 * Creates the landlord table.
	 */
    protected static synchronized void createLandlordTable(Connection conn) throws SQLException
    {
    	String s;

    	// In Derby, city, state and country are capped at 255 characters while the other text
    	// columns are LONG VARCHAR. type is an INTEGER code.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE landlord (id INTEGER PRIMARY KEY, firstName varchar, lastName varchar, company varchar, contactName varchar," +
    					"address varchar, city varchar, state varchar, country varchar, zip varchar, phoneNumber varchar, workPhoneNumber varchar, cellPhoneNumber varchar, " +
						"type INTEGER, email varchar, isDeleted BIT)";
    	else s = "CREATE TABLE landlord (id INTEGER NOT NULL PRIMARY KEY, firstName LONG VARCHAR, lastName LONG VARCHAR, company LONG VARCHAR, contactName LONG VARCHAR," +
		"address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phoneNumber LONG VARCHAR, workPhoneNumber LONG VARCHAR, cellPhoneNumber LONG VARCHAR, " +
		"type INTEGER, email LONG VARCHAR, isDeleted SMALLINT)";
    	executeStatement(conn, s);
    }
    
    /**
	 * Creates the todo table.
	 */
    protected static synchronized void createTodoTable(Connection conn) throws SQLException
    {
        String s;
        
    	// A minimal table holding a date, a description, an integer status and a comment, with no
    	// links to other tables.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE todo (id INTEGER PRIMARY KEY, date DATE, description varchar, status INTEGER, comment varchar)";
    	else s = "CREATE TABLE todo (id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, status INTEGER, comment LONG VARCHAR)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the contact table.
	 */
    protected static synchronized void createContactTable(Connection conn) throws SQLException
    {
        String s;

    	// Each contact belongs to a tenant through tenantID. Derby caps city, state and country at
    	// 255 characters.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE contact (id INTEGER PRIMARY KEY, name varchar, address varchar, city varchar, state varchar, country varchar, " +
											"zip varchar, phoneNumber varchar, comments varchar, tenantID INTEGER)";
    	else s = "CREATE TABLE contact (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), " +
    	     		            "zip LONG VARCHAR, phoneNumber LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the reference table.
	 */
    protected static synchronized void createReferenceTable(Connection conn) throws SQLException
    {
        String s;

    	// Same columns and limits as contact, also tied to a tenant through tenantID.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE reference (id INTEGER PRIMARY KEY, name varchar, address varchar, city varchar, state varchar, country varchar, " +
    											"zip varchar, phoneNumber varchar, comments varchar, tenantID INTEGER)";
    	else s = "CREATE TABLE reference (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), " +
								"zip LONG VARCHAR, phoneNumber LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the vendor table.
	 */
    protected static synchronized void createVendorTable(Connection conn) throws SQLException
    {
        String s;
        
    	// Vendors carry an isDeleted flag and no link columns. Other tables refer to them through
    	// vendorID.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE vendor (id INTEGER PRIMARY KEY, name varchar, contact varchar, address varchar, city varchar, state varchar, " +
											"country varchar, zip varchar, phoneNumber varchar, isDeleted BIT)";
    	else s = "CREATE TABLE vendor (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, contact LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), " +
										"country VARCHAR(255), zip LONG VARCHAR, phoneNumber LONG VARCHAR, isDeleted SMALLINT)";    	
    	executeStatement(conn, s);
    }

    /**
	 * Creates the employer table.
	 */
    protected static synchronized void createEmployerTable(Connection conn) throws SQLException
    {
        String s;

		// Holds employment history for a tenant, with startDate and endDate as DATE values.
		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE employer (id INTEGER PRIMARY KEY, company varchar, contactName varchar, position varchar, address varchar, city varchar, " + 
										"state varchar, country varchar, zip varchar, phone varchar, startDate DATE, endDate DATE, comments varchar, tenantID INTEGER)";
		else s = "CREATE TABLE employer (id INTEGER NOT NULL PRIMARY KEY, company LONG VARCHAR, contactName LONG VARCHAR, position LONG VARCHAR, address LONG VARCHAR, " +
									"city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phone LONG VARCHAR, startDate DATE, endDate DATE, " + 
									"comments LONG VARCHAR, tenantID INTEGER)";
		executeStatement(conn, s);
    }

    /**
	 * Creates the tenantEvent table.
	 */
    protected static synchronized void createTenantEventTable(Connection conn) throws SQLException
    {
        String s;

    	// Dated free-text events tied to a tenant through tenantID.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE tenantEvent (id INTEGER PRIMARY KEY, date DATE, description varchar, comments varchar, tenantID INTEGER)";
    	else s = "CREATE TABLE tenantEvent (id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the lease table.
	 */
    protected static synchronized void createLeaseTable(Connection conn) throws SQLException
    {
        String s;

    	// Move and lease-term dates are DATE values, while securityDeposit, amount and frequency
    	// are text. A lease links to a tenant, a building and a unit.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE lease (id INTEGER PRIMARY KEY, moveInDate DATE, moveOutDate DATE, leaseBeginDate DATE, leaseEndDate DATE, " + 
    					"securityDeposit varchar, amount varchar, frequency varchar, comments varchar, tenantID INTEGER, buildingID INTEGER,unitID INTEGER)";
    	else s = "CREATE TABLE lease (id INTEGER NOT NULL PRIMARY KEY, moveInDate DATE, moveOutDate DATE, leaseBeginDate DATE, leaseEndDate DATE, " +
		 					"securityDeposit LONG VARCHAR, amount LONG VARCHAR, frequency LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER, buildingID INTEGER,unitID INTEGER)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the occupant table.
	 */
    protected static synchronized void createOccupantTable(Connection conn) throws SQLException
    {
        String s;

    	// age is stored as text, like the other descriptive fields.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE occupant (id INTEGER PRIMARY KEY, firstName varchar, lastName varchar, age varchar, relation varchar, comments " +
    								"varchar, tenantID INTEGER)";
    	else s = "CREATE TABLE occupant (id INTEGER NOT NULL PRIMARY KEY, firstName LONG VARCHAR, lastName LONG VARCHAR, age LONG VARCHAR, relation LONG VARCHAR, comments " +
    					"LONG VARCHAR, tenantID INTEGER)";
    	executeStatement(conn, s);
    }
    
    /**
	 * Creates the vehicle table.
	 */
    protected static synchronized void createVehicleTable(Connection conn) throws SQLException
    {
        String s;

    	// As in the appliance table, the Derby branch names the year column kyear while HSQLDB
    	// uses year.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE vehicle (id INTEGER PRIMARY KEY, make varchar, model varchar, year varchar, color varchar, license varchar, " +
											"comment varchar, tenantID INTEGER)";
    	else s = "CREATE TABLE vehicle (id INTEGER NOT NULL PRIMARY KEY, make LONG VARCHAR, model LONG VARCHAR, kyear LONG VARCHAR, color LONG VARCHAR, license LONG VARCHAR, " +
								"comment LONG VARCHAR, tenantID INTEGER)";
    		executeStatement(conn, s);
    }
    
    /**
	 * Creates the attributes table.
	 */
    protected static synchronized void createAttributesTable(Connection conn) throws SQLException
    {
        String s;
        
		// Holds name and value pairs, both as free text.
		if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE attributes (id INTEGER PRIMARY KEY, name varchar, value varchar)";
		else s = "CREATE TABLE attributes (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, value LONG VARCHAR)";
		executeStatement(conn, s);    		
    
    }

    /**
	 * Creates the Tenant table.
	 */
    protected static synchronized void createTenantTable(Connection conn) throws SQLException
    {
        String s;

    	// Each tenant points to a unit through unitID, and status is an INTEGER code.
    	if (databaseType == HSQLDB_TYPE) s = "CREATE TABLE tenant (id INTEGER PRIMARY KEY, firstname varchar, lastname varchar, address varchar, city varchar, state varchar, " +
											"zip varchar, country varchar, phoneNumber varchar, cellPhoneNumber varchar, workPhoneNumber varchar, status INTEGER, " +
											"email varchar, unitID INTEGER, isDeleted BIT)";
    	else s = "CREATE TABLE tenant (id INTEGER NOT NULL PRIMARY KEY, firstname LONG VARCHAR, lastname LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), " +
										"zip LONG VARCHAR, country VARCHAR(255), phoneNumber LONG VARCHAR, cellPhoneNumber LONG VARCHAR, workPhoneNumber LONG VARCHAR, " +
    									"status INTEGER, email LONG VARCHAR, unitID INTEGER, isDeleted SMALLINT)";
    	executeStatement(conn, s);
    }

    /**
	 * Creates the Building table.
	 */
    public static synchronized void createBuildingTable(Connection conn) throws SQLException {
    	String s;
    	// In Derby, buildingType is limited to VARCHAR(20), while HSQLDB leaves it without a
    	// length.
    	if (databaseType == HSQLDB_TYPE) s =  "CREATE TABLE building (id INTEGER PRIMARY KEY, name varchar, address varchar, city varchar, state varchar, zip varchar, " +
    								"country varchar, buildingType varchar, purchasePrice varchar, currentPrice varchar, isDeleted BIT)";
    	else s =  "CREATE TABLE building (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), zip LONG VARCHAR, " +
    											"country VARCHAR(255), buildingType VARCHAR(20), purchasePrice LONG VARCHAR, currentPrice LONG VARCHAR, isDeleted SMALLINT)";
    	executeStatement(conn, s);
    }

    /**
	 * Executes a statement.
	 */
    public synchronized static void executeStatement(Connection conn, String query) throws SQLException
    {	
    	PreparedStatement pstmt;

    	// The statement text is sent as given, without parameters. It is used here for DDL and
    	// fixed commands such as SHUTDOWN.
    	pstmt = conn.prepareStatement(query);
    	pstmt.execute();
    	pstmt.close();
    }

    /**
	 * Executes a query and returns the result set.
	 */
    public static synchronized ResultSet executeQuery2(Connection conn, String query) throws AccessException { try {
    	Statement stmt;
    	ResultSet rs;
    	// The Statement is left open because closing it would also close the returned ResultSet.
    	// The caller is responsible for closing both.
    	return (rs = (stmt = conn.createStatement()).executeQuery(query));
    } catch (Exception e) { throw new AccessException(e.getMessage()); } }

    /**
	 * Executes a query and returns the result set. Creates a connection.
	 */
    public static synchronized ResultSet executeQueryOnConnection(String query) throws AccessException {
    	Connection conn;
        // This sits outside the try, so a failure to connect propagates with its own
        // AccessException.
        conn = getConnection(); 
        
    	try {
    		Statement stmt;
    		ResultSet rs;
    		// As in executeQuery2, the Statement stays open with the ResultSet that is handed
    		// back.
    		return (rs = (stmt = conn.createStatement()).executeQuery(query));
    	} catch (Exception e) { throw new AccessException(e.getMessage()); }
    } 
    
    /**
	 * Creates the Unit table.
	 */
    public static synchronized void createUnitTable(Connection conn) throws SQLException
    {
        Statement stmt;
        // Uses a plain Statement rather than executeStatement. The effect is the same single DDL
        // call, and the statement is closed afterwards.
        stmt = conn.createStatement();

    	if (databaseType == HSQLDB_TYPE) stmt.execute("CREATE TABLE unit (id INTEGER PRIMARY KEY, unitNumber varchar, description varchar, classifiedAd varchar, " +
						"buildingID INTEGER, isDeleted BIT)");
    	else stmt.execute("CREATE TABLE unit (id INTEGER NOT NULL PRIMARY KEY, unitNumber LONG VARCHAR, description LONG VARCHAR, classifiedAd LONG VARCHAR, " +
			                "buildingID INTEGER, isDeleted SMALLINT)");
    	stmt.close();
    }
    
    /**
     * Reconnects to the database.
     */
    public static synchronized void reconnect() throws AccessException, StateException { try {
	    // An open connection of either backend is closed first. HSQLDB is then always opened at
	    // the fixed DATABASE_PATH, whatever connectionMode or databasePath hold.
	    if (connection != null && connection.isClosed() == false) connection.close();
	    Class.forName("org.hsqldb.jdbcDriver");
	    connection = DriverManager.getConnection("jdbc:hsqldb:" + DatabaseManager.DATABASE_PATH, "sa", "");
	    // Marks the shared connection as HSQLDB, so a later getConnection in DERBY_MODE closes it
	    // and opens Derby.
	    databaseType = HSQLDB_TYPE;
	} catch (Exception e) { throw new AccessException(e.getMessage());
	} catch (Throwable e) {
	// Only Errors and other non-Exception Throwables reach here. upgradeDatabase ends by calling
	// reconnect again through upgradeHsqldbScript. An SQLException from close is swallowed, while
	// AccessException and StateException from upgradeDatabase propagate.
	try {
		connection.close();
		upgradeDatabase();
	} catch (SQLException ex) {}
	} }

    /**
	 * Sets the connection mode for the application overriding the property setting.
	 */
    public static synchronized void setConnectionMode(int mode) { connectionMode = mode; }

    /**
	 * Retrieves the database type.
	 */
    public static synchronized int getDatabaseType() { return databaseType; }

    /**
	 * Indicates if this is an Hsqldb database.
	 */
    public static synchronized boolean isHsqldb() { if (databaseType == HSQLDB_TYPE) return true; return false; }

    /**
	 * Closes the database connection.
	 */
    private static synchronized void closeConnection() throws AccessException {
    	// A null field needs no closing, and the field ends up null in that case too.
    	if (connection != null) {
    		try {
				connection.close();
			} catch (SQLException e) { throw new AccessException(e.getMessage()); }
		}
    	// If close throws, the method leaves before this line, so the field keeps its old
    	// reference.
    	connection = null;
    }

    /**
	 * Opens or returns the database connection.
	 */
    public static synchronized Connection getConnection() throws AccessException {
    	// Example: after reconnect, databaseType is HSQLDB_TYPE. With connectionMode still at its
    	// default DERBY_MODE, the HSQLDB connection is closed and nulled, and getDerbyConnection
    	// opens Derby and sets databaseType to DERBY_TYPE. When mode and type already agree, the
    	// open connection is returned as it is.
    	if (connectionMode == DERBY_MODE) {
    		if (databaseType == HSQLDB_TYPE) closeConnection();
    		return getDerbyConnection();
    	}
    
    	// After closeConnection nulls the field, the HSQLDB opener finds no open connection and
    	// creates a new one.
    	if (databaseType == DERBY_TYPE) closeConnection();
    	return getHsqldbConnection();
    }

    /**
	 * Sets the database path overriding the default.
	 */
    public static synchronized void setDatabasePath(String path) { databasePath = path; }

    /**
	 * Resets the database path to the default.
	 */
    public static synchronized void resetDatabasePath() { databasePath = DatabaseManager.DATABASE_PATH; }

    /**
	 * Opens or returns the Derby database connection.
	 */
    public static synchronized Connection getDerbyConnection() throws AccessException { return openDerbyConnection(true); }
    
    /**
	 * Opens or returns the Derby database connection.
	 */
    public static synchronized Connection openDerbyConnection(boolean create) throws AccessException { try {
		// Any open connection is returned unchanged, whatever its backend. getConnection closes a
		// connection of the wrong type before calling this.
		if (connection != null && connection.isClosed() == false) return connection;
		Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
		// Unlike the HSQLDB openers, this uses databasePath, which setDatabasePath can change.
		// create=true creates the database when it is missing, dataEncryption and bootPassword set
		// up its encryption, and the user credentials are passed both in the URL and as arguments.
		connection = DriverManager.getConnection("jdbc:derby:" + DatabaseManager.databasePath + ";create=" + create + ";dataEncryption=true;bootPassword=BOOT_PASSWORD_PLACEHOLDER;user=" + DB_USER
				+ ";password=" + DB_PASSWORD, DB_USER, DB_PASSWORD);
		databaseType = DERBY_TYPE;
		return connection;
	} catch (Exception e) { throw new AccessException(e.getMessage()); } }
    
    /**
	 * Opens or returns the Hsqldb database connection.
	 */
    public static synchronized Connection getHsqldbConnection() throws AccessException { try {
    	// Reuses an open connection even if it is Derby. The mode check in getConnection prevents
    	// that mix.
    	if (connection != null && connection.isClosed() == false) return connection;
    	Class.forName("org.hsqldb.jdbcDriver");
    	// Always uses the fixed DATABASE_PATH and the sa account; databasePath is not used here.
    	connection = DriverManager.getConnection("jdbc:hsqldb:" + DatabaseManager.DATABASE_PATH, "sa", "");
    	databaseType = HSQLDB_TYPE;    	
    	return connection;
    } catch (Exception e) { throw new AccessException(e.getMessage());  }
    }

    /**
	 * Closes the database at the default path.
	 */
    public static synchronized void shutdownDatabase() throws AccessException { shutdownDatabaseAt(DatabaseManager.DATABASE_PATH); }

    
    /**
	 * Closes the database.
	 * 
	 * @param shutDownDatabasePath The path of the Derby database.
	 */
    public static synchronized void shutdownDatabaseAt(String shutDownDatabasePath) throws AccessException {
		Connection conn;
		// getConnection runs first, so a connection may be opened only to be shut down, and the
		// backend chosen by connectionMode at that moment decides which shutdown runs. The path
		// argument is used only for Derby.
		conn = getConnection();
	
		if (databaseType == HSQLDB_TYPE) shutdownHsqldb(conn);
		else shutdownDerby(shutDownDatabasePath);
    }

    /**
	 * Closes Derby databases.
	 */
    private static void shutdownDerby(String shutDownPath) throws AccessException
    {
    	try {
    		// Derby reports a completed shutdown by throwing an SQLException, so the catch branch
    		// below is the usual outcome. The close on the next line runs only if no exception is
    		// raised.
    		DriverManager.getConnection("jdbc:derby:" + shutDownPath + ";shutdown=true;user=" + DB_USER + ";password=" + DB_PASSWORD, DB_USER,
    							DB_PASSWORD);
    		connection.close();
    	} catch (SQLException e) {
			// The shared field is dropped and a garbage collection requested, so the next
			// getConnection opens a fresh connection.
			connection = null;
			System.gc();
    	} catch (Exception e) { throw new AccessException("1203061048pm", e.getMessage());}
    }

    /**
	 * Closes the Derby database with the default file name.
	 */
    private static void shutdownDefaultDerby(Connection conn) throws AccessException { shutdownDerby(DatabaseManager.DB_FILE_NAME); }

    /**
	 * Closes hsqldb databases.
	 */
    private static void shutdownHsqldb(Connection conn) throws AccessException { try {
    	// The shared field is not reset here and keeps the closed connection. The isClosed checks
    	// in the openers make the next getConnection open a new one.
    	executeStatement(conn, "SHUTDOWN");
    	conn.close();
    } catch (SQLException e) { throw new AccessException(e.getMessage()); } }

    /**
	 * Sets test mode for the database.
	 */
    public static synchronized void setTestMode(int mode) { testMode = mode; }
}
