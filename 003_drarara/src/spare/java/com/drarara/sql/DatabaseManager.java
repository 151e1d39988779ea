/*
 * Holds one shared static JDBC connection that points at either an embedded HSQLDB database or an
 * encrypted embedded Derby database, and creates the schema in whichever dialect is open.
 * getConnection is the entry point: connectionMode picks the driver, databaseType records which
 * driver opened the current connection, and when they differ the old connection is closed first.
 * Every create method reads databaseType to pick its DDL, so createDatabase calls getConnection
 * before any of them. Versions are kept both in the single-row version table and in a text file
 * beside the HSQLDB files. Nearly every method is static synchronized, so shared state changes one
 * thread at a time.
 */
package com.drarara.sql;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.StateException;
import com.drarara.exception.AccessException;
import com.drarara.exception.InputException;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.extras.database.DatabaseZipper;
import com.drarara.utils.AppLogger;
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

/*******************************************************************************
	DatabaseManager
*******************************************************************************/

public class DatabaseManager
{
	/**
	 * Values stored in databaseType. Every create method tests only for HSQLDB_TYPE, so any other
	 * value, DERBY_TYPE included, gets the Derby DDL.
	 */
	public final static int		HSQLDB_TYPE = 0;
	
	public final static int		DERBY_TYPE = 1;
	
	/**
	 * DATABASE_PATH is the base that HSQLDB file names are built from here by adding suffixes such
	 * as .script, .properties, .version and Temp.script.
	 */
	public final static String	DB_NAME = "db";

	public final static String	DATABASE_DIR_NAME = "database";

	public final static String	DATABASE_PATH = DATABASE_DIR_NAME + File.separator + DB_NAME;
	
	/**
	 * Read only by hasDatabaseFiles, and only while useTestDatabase is 1.
	 */
	private final static String	TEST_DATABASE_PATH = "databaseTest" + File.separator + DB_NAME;
		
	/**
	 * getConnection compares connectionMode only with SECONDARY_MODE: that value selects Derby,
	 * and PRIMARY_MODE or any other value selects HSQLDB.
	 */
	public final static int		PRIMARY_MODE = 0;

	public final static int		SECONDARY_MODE = 1;
	
	/**
	 * The one connection shared by every caller. The open methods hand it back while it is open.
	 * closeConnection and the Derby shutdown set it to null, and reopenDatabase and the upgrade
	 * methods overwrite it.
	 */
	private static Connection	connection = null;
	
	/**
	 * Only the value 1 switches hasDatabaseFiles to the test paths. Every other value keeps the
	 * default paths.
	 */
	private static int			useTestDatabase = 0;
	
	private static int			connectionMode = SECONDARY_MODE;	// Default to Derby
	
	/**
	 * Set by openDerbyConnection, openHsqldbConnection and reopenDatabase to the driver that
	 * opened the current connection. It is read for the DDL dialect and by getConnection to decide
	 * whether to close before switching drivers.
	 */
	protected static int		databaseType = DERBY_TYPE;	// Default to Derby
	
	public final static String	TEMP_DATABASE_DIR_NAME = "databaseTemp";

	public final static String	TEMP_DATABASE_PATH = TEMP_DATABASE_DIR_NAME + File.separator + DB_NAME;
	
	/**
	 * Used only in the Derby URL. Every HSQLDB URL here uses the DATABASE_PATH constant, so
	 * changing this value never moves the HSQLDB files.
	 */
	private static String		databasePath = DATABASE_PATH;
	
	private final static String	DB_USER		= "llmax";

	private final static String	DB_PASSWORD	= "dbpass";

	/**
	 * Writes the marker file that isVersion reads. An IOException is logged and replaced by an
	 * AccessException with a generic message.
	 */
	public synchronized static void writeVersionFile(String version) throws AccessException	{
		try	{
			FileUtils.writeString(version, new File(DATABASE_PATH + ".version"));
		}
		catch (IOException e)	{
			AppLogger.logException(e);
			throw new AccessException("Error creating or upgrading database");
		}
	}
	
	/**
	 * Each isVersion call rereads the version file, so this can read it up to five times. If the
	 * file is missing, all five checks return false and so does this method. For example, a file
	 * holding "llmax_v212a" plus a newline trims to a match and returns true.
	 */
	public synchronized static boolean isLegacyVersion() throws AccessException	{
		if (isVersion("1.7.2_RC1") || isVersion("llmax_v108") || isVersion("llmax_v212") || isVersion("llmax_v212a") || isVersion("llmax_v212b"))	{
			return true;
		}
		else	{
			return false;
		}
	}
	
	/**
	 * The comparison is exact and case-sensitive after trimming. A missing file gives false rather
	 * than an error, while a failed read raises AccessException.
	 */
	protected synchronized static boolean isVersion(String version) throws AccessException	{
		try	{
			File versionFile = new File(DATABASE_PATH + ".version");

			if (!versionFile.exists())	{
				return false;
			}

			String v = FileUtils.readText(versionFile).trim();
			
			return version.equals(v);
		}
		catch (IOException e)	{
			AppLogger.logException(e);
			throw new AccessException("Error determining LandlordMax database version");
		}
	}
	
	/**
	 * Opens the HSQLDB files through the driver class named org.hsqldbVersionM.jdbcDriver, runs
	 * SET LOGTYPE 0 and then SHUTDOWN, and closes. The connection is stored in the shared field,
	 * so afterwards that field holds a closed connection, and databaseType is not changed.
	 */
	protected synchronized static void upgradeDatabaseFile() throws AccessException	{
		try	{
			Class.forName("org.hsqldbVersionM.jdbcDriver");		
			connection = DriverManager.getConnection("jdbc:hsqldb:" + DATABASE_PATH, "sa", "");
			PreparedStatement stmt = connection.prepareStatement("SET LOGTYPE 0");
			stmt.execute();
			stmt.close();
			executeUpdate(connection, "SHUTDOWN");
			connection.close();
		}
		catch (Exception e)	{
			// Exceptions end the upgrade with an AccessException. Errors skip this handler and go
			// to the Throwable handler below, which runs the repair.
			AppLogger.logException(e);
			throw new AccessException("Error upgrading database");
		}
		catch (Throwable t)	{
			// Errors (not exceptions) are treated as a damaged script file
			try	{
				// A successful repair ends the process after the message. If the repair throws,
				// only a message is shown and this method returns normally, so upgradeDatabase
				// goes on to the pause and upgradeHsqldbFile.
				repairDatabaseScript();
				MessageBox.showTitledMessage("There was an error in your database file.\nThis error has been repaired.\nPlease restart LandlordMax", "Error loading or creating the database");
				System.exit(0);
			}
			catch (Exception e)	{
				AppLogger.logException(e);
				MessageBox.showTitledMessage("There was an error in your database file.\nThis error could not be repaired.", "Error repairing the database");
			}
		}
	}

	/**
	 * Writes a decompressed copy of the .script file to Temp.script, deletes the original, and
	 * copies the temporary file back under the .script name. Then sets hsqldb.log_type in the
	 * .properties file. Temp.script is left behind for deleteTempScript, and a failure after the
	 * delete leaves only the temporary copy.
	 */
	protected synchronized static void repairDatabaseScript() throws AccessException	{
		try	{
			ScriptFiles.decompressScript(DATABASE_PATH + ".script", DATABASE_PATH + "Temp.script");
			ScriptFiles.deleteFile(DATABASE_PATH + ".script");
			FileUtils.copyFile(new File(DATABASE_PATH + "Temp.script"), new File(DATABASE_PATH + ".script"));
			Properties p = new Properties();
			// The finally blocks close each stream even when load or store throws, so the
			// properties file is never left open.
			FileInputStream in = new FileInputStream(DATABASE_PATH + ".properties");
			try	{
				p.load(in);
			}
			finally	{
				in.close();
			}
			// All other properties loaded above are written back unchanged. Only this key is
			// replaced or added.
			p.setProperty("hsqldb.log_type", "1");
			FileOutputStream out = new FileOutputStream(DATABASE_PATH + ".properties");
			try	{
				p.store(out, null);
			}
			finally	{
				out.close();
			}
		}
		catch (IOException e)	{
			AppLogger.logException(e);
			throw new AccessException("Error repairing database");
		}
	}
	
	/**
	 * Opens with the standard org.hsqldb driver, issues SHUTDOWN, and closes. reopenDatabase then
	 * opens a fresh HSQLDB connection on the same files and sets databaseType to HSQLDB_TYPE.
	 */
	protected synchronized static void upgradeHsqldbFile() throws AccessException	{
		try	{
			Class.forName("org.hsqldb.jdbcDriver");		
			connection = DriverManager.getConnection("jdbc:hsqldb:" + DATABASE_PATH, "sa", "");
			executeUpdate(connection, "SHUTDOWN");
			connection.close();
			reopenDatabase();
		}
		catch (Exception e)	{
			AppLogger.logException(e);
			throw new AccessException("Error upgrading database");
		}
	}
	
	/**
	 * Runs the two file passes in order, with a two-second pause between them. Only when both
	 * return does it write "1.7.2_RC1" to the version file, one of the strings isLegacyVersion
	 * accepts, and then remove Temp.script. An AccessException from either pass stops the sequence
	 * before the version file changes.
	 */
	public synchronized static void upgradeDatabase() throws AccessException, StateException	{
		upgradeDatabaseFile();
		// An interrupt only shortens the pause. It is logged and the upgrade continues.
		try{ Thread.sleep(2000);}catch(InterruptedException ex){AppLogger.logException(ex);}

		upgradeHsqldbFile();
		
		// Write the new version number
		writeVersionFile("1.7.2_RC1");
		deleteTempScript();
	}
	
	/**
	 * The result of delete is ignored, so a file that cannot be removed stays in place without an
	 * error.
	 */
	protected synchronized static void deleteTempScript() throws AccessException	{
		File tempScript = new File(DATABASE_PATH + "Temp.script");
		if (tempScript.exists())	{
			tempScript.delete();
		}
	}
	
	/**
	 * Always throws, so no caller gets past it. The exception is the unchecked
	 * BaseRuntimeException carrying a fixed code string, not the declared StateException.
	 */
	protected synchronized static void failWithErrorCode() throws StateException	{
		throw new BaseRuntimeException("3005040919am");
	}
	
	/**
	 * Returns true only when both the .script and .properties files exist under the chosen base
	 * path. It checks HSQLDB-style file names whatever databaseType or databasePath is.
	 */
	protected synchronized static boolean hasDatabaseFiles()	{
		File scriptFile	= new File(DATABASE_PATH + ".script");
		
		if (useTestDatabase == 1)	{
			scriptFile	= new File(TEST_DATABASE_PATH + ".script");
		}
		
		if (!scriptFile.exists())	{
			return false;
		}

		File propertiesFile = new File(DATABASE_PATH + ".properties");
		
		if (useTestDatabase == 1)	{
			propertiesFile = new File(TEST_DATABASE_PATH + ".properties");
		}
		
		if (!propertiesFile.exists())	{
			return false;
		}
		else	{
			return true;
		}
	}
	
	protected synchronized static void createDatabase() throws AccessException	{
		try	{
			// The getConnection call sets databaseType for the driver actually opened, and the
			// create methods below read it to pick their dialect.
			Connection con = getConnection();
			// Tables are created in this order on one connection. A failure part-way leaves the
			// earlier tables in place and is rethrown as AccessException.
			createAllTables(con);
			createMortgageAndWorkorderTables(con);
			createVersionTable(con);
			createLicenseCodeTable(con);
			createUsernamePasswordTable(con);
		}
		catch (Exception e)	{
			AppLogger.logException(e);
			// Any failure, such as a CREATE TABLE on a table that already exists, is logged and
			// reported only as this generic AccessException.
			throw new AccessException("Error creating the database");
		}
	}
	
	/**
	 * Runs each CREATE in sequence on one connection, and the first SQLException stops the rest.
	 * The category table gets its default rows here. createRemainingTables is also called on its
	 * own by upgradeDatabaseIfNeeded.
	 */
	protected synchronized static void createAllTables(Connection con) throws SQLException	{
		createTenantTable(con);
		createBuildingTable(con);
		createUnitTable(con);
		createAttributesTable(con);
		createVendorTable(con);
		createVehicleTable(con);
		createOccupantTable(con);
		createLeaseTable(con);
		createEmployerTable(con);
		createContactTable(con);
		createReferenceTable(con);
		createTenantEventTable(con);
		createCommentTable(con);
		createTodoTable(con);
		createApplianceTable(con);
		createAccountEntryTable(con);
		createScheduledAccountEntryTable(con);
		createSuggestedAccountEntryTable(con);
		createCategoryTableWithDefaults(con);
		createInsuranceTable(con);
		createRemainingTables(con);
	}
	
	/**
	 * Creates the invoice, payment, landlordBuilding, scheduled and suggested invoice tables, and
	 * landlord. When upgradeDatabaseIfNeeded calls this, landlord has just been dropped, and any
	 * of the other tables that already exists makes its CREATE fail and ends the upgrade.
	 */
	protected synchronized static void createRemainingTables(Connection con) throws SQLException	{
		createInvoiceTable(con);
		createPaymentTable(con);
		createLandlordBuildingTable(con);
		createScheduledInvoiceTable(con);
		createScheduledInvoicePaymentsTable(con);
		createSuggestedInvoiceTable(con);
		createSuggestedInvoicePaymentsTable(con);
		createLandlordTable(con);
	}

	/**
	 * Moves the version row from oldVersion to "2.12", the same value createVersionTable seeds.
	 */
	protected synchronized static void setVersion(Connection c, String oldVersion) throws SQLException	{
		replaceVersion(c, oldVersion, "2.12");
	}
	
	/**
	 * Rewrites the matching row in place. If no row has id equal to oldVersion, the UPDATE changes
	 * nothing and raises no error, so an oldVersion mismatch goes unnoticed.
	 */
	protected synchronized static void replaceVersion(Connection c, String oldVersion, String version) throws SQLException	{
		PreparedStatement statement = c.prepareStatement("UPDATE version SET id=? WHERE id=?");
		statement.setString(1, version);
		statement.setString(2, oldVersion);
		statement.execute();
		statement.close();
	}
	
	/**
	 * Works in two phases. The read-only phase exits early unless the stored version is the oldest
	 * one, and any failure there becomes an InputException before anything has changed. The second
	 * phase shuts down and reopens the database around the file step, then replaces the landlord
	 * table and the tables after it, and records the new version.
	 */
	public synchronized static void upgradeDatabaseIfNeeded() throws InputException	{
		String version = null;
		try	{
			Connection con = getConnection();

			version = readVersion(con);
			// Only "1.00" continues. "1.02", "1.08", "2.12", null and any other value return with
			// no changes.
			if (!isOldestVersion(version))	{
				return;
			}
		}
		catch (Exception e)	{
			AppLogger.logException(e);
			throw new InputException("Error determining if the current version of the database needs upgrading.\nNo changes have been made and all processes have been terminated.");
		}
		
		try	{
			Connection con = null;
			// mkdir's result is ignored, so a folder that already exists is fine.
			File tmpFolder = new File("temp");

			tmpFolder.mkdir();
			
			// restoreDatabase shuts down, hands this file to DatabaseZipper.backupDatabase, and
			// reopens through reopenDatabase, which always uses HSQLDB. In SECONDARY_MODE the
			// following getConnection therefore closes that HSQLDB connection and opens Derby.
			restoreDatabase(new File("temp" + File.separator + "dbBackup"));
			con = getConnection();

			// Dropping first lets createRemainingTables create landlord again. setVersion then
			// moves "1.00" to "2.12", so a second run finds nothing to do.
			dropLandlordTable(con);
			createRemainingTables(con);
			setVersion(con, version);
		}
		catch (Exception e)	{
			// On failure, backupDatabase passes the dbBackup.ran file to
			// DatabaseZipper.restoreDatabase. The temp folder's delete result is ignored, and
			// File.delete removes only an empty directory. The error message says whether this
			// step threw.
			AppLogger.logException(e);
			
			try	{
				File backupFile = new File("temp" + File.separator + "dbBackup.ran");
				backupDatabase(backupFile);
				
				File tmpFolder = new File("temp");
				tmpFolder.delete();
			}
			catch (Exception e2)	{
				throw new InputException("Error updating the database to the new version of LandlordMax.\nYour original database file was not correctly restored to the same state it\nwas before the upgrade.");
			}
			
			throw new InputException("Error updating the database to the new version of LandlordMax.\nYour original database file has been restored to the same state it\nwas before the upgrade.");
		}
	}
	
	/**
	 * Exact match only. A null version gives false, because equals is called on the literal.
	 */
	protected synchronized static boolean isOldestVersion(String version)	{
		return "1.00".equals(version);
	}
	
	/**
	 * Shuts down, passes backupFile to DatabaseZipper.restoreDatabase while no connection is open,
	 * then reopens through reopenDatabase on HSQLDB. Only AccessException is rewrapped.
	 * IOException and StateException from the zip step propagate unchanged, skipping the reopen.
	 */
	protected synchronized static void backupDatabase(File backupFile) throws AccessException, IOException, StateException	{
		try	{
			shutdownDefaultDatabase();
			DatabaseZipper.restoreDatabase(backupFile);
			reopenDatabase();
		}
		catch (AccessException e)	{
			AppLogger.logException(e);
			throw new AccessException("Error closing the database for backup");
		}	
	}

	/**
	 * Same shutdown, zip step and reopen as backupDatabase, but the file goes to
	 * DatabaseZipper.backupDatabase. A failure in the zip step likewise skips the reopen.
	 */
	protected synchronized static void restoreDatabase(File backupFile) throws AccessException, IOException, StateException	{
		try	{
			shutdownDefaultDatabase();
			DatabaseZipper.backupDatabase(backupFile);
			reopenDatabase();
		}
		catch (AccessException e)	{
			AppLogger.logException(e);
			throw new AccessException("Error closing the database for backup");
		}	
	}

	protected synchronized static String readVersion(Connection con) throws SQLException	{
		Statement s = con.createStatement();
		ResultSet rs = s.executeQuery("SELECT * FROM version");
		// The result of next is not checked. With an empty version table, getString has no current
		// row and throws SQLException. Closing the Statement also closes the ResultSet under JDBC.
		rs.next(); 
		String version = rs.getString("id");
		s.close();
		
		return version;
	}
	
	/**
	 * Called by createDatabase right after createAllTables, so workorder can follow category.
	 */
	protected synchronized static void createMortgageAndWorkorderTables(Connection con) throws SQLException	{
		createMortgageTable(con);
		createWorkorderTable(con);
	}
	
	/**
	 * Every create method follows this pattern. The HSQLDB branch uses unbounded VARCHAR for text
	 * and BIT for flags. The Derby branch uses LONG VARCHAR, SMALLINT flags and an explicit NOT
	 * NULL on the key. No table here declares foreign keys, so ids such as dataID are linked only
	 * by the code that writes them.
	 */
	protected synchronized static void createCommentTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE comment(id INTEGER PRIMARY KEY, date DATE, comment varchar, dataType INTEGER, dataID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE comment(id INTEGER NOT NULL PRIMARY KEY, date DATE, comment LONG VARCHAR, dataType INTEGER, dataID INTEGER)");
		}
	}
	
	/**
	 * Cost and dates are kept apart: cost and frequency are text in both dialects, while startDate
	 * and endDate are DATE.
	 */
	protected synchronized static void createInsuranceTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE insurance(id INTEGER PRIMARY KEY, name VARCHAR, policyNumber VARCHAR, company VARCHAR, contact VARCHAR, phone VARCHAR, coverage VARCHAR, startDate DATE, endDate DATE, cost VARCHAR, frequency VARCHAR, buildingID INTEGER, comment VARCHAR)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE insurance(id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, policyNumber LONG VARCHAR, company LONG VARCHAR, contact LONG VARCHAR, phone LONG VARCHAR, coverage LONG VARCHAR, startDate DATE, endDate DATE, cost LONG VARCHAR, frequency LONG VARCHAR, buildingID INTEGER, comment LONG VARCHAR)");
		}	
	}

	/**
	 * percentage is stored as text. isDeleted follows the BIT or SMALLINT flag convention.
	 */
	protected synchronized static void createLandlordBuildingTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE landlordBuilding(id INTEGER PRIMARY KEY, landlordID INTEGER, buildingID INTEGER, percentage VARCHAR, isDeleted BIT)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE landlordBuilding(id INTEGER NOT NULL PRIMARY KEY, landlordID INTEGER, buildingID INTEGER, percentage LONG VARCHAR, isDeleted SMALLINT)");
		}	
	}
	
	/**
	 * landlord and tenant hold plain integer ids. Their rows live in tables created elsewhere in
	 * this class, with no constraint between them.
	 */
	protected synchronized static void createInvoiceTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE invoice(id INTEGER PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, isDeleted BIT)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE invoice(id INTEGER NOT NULL PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, isDeleted SMALLINT)");
		}	
	}
	
	protected synchronized static void createPaymentTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE payment(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, amount VARCHAR, invoiceID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE payment(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, amount LONG VARCHAR, invoiceID INTEGER)");
		}
	}
	
	protected synchronized static void createSuggestedAccountEntryTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE suggestedAccountEntry(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, categoryID INTEGER, amount VARCHAR, tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment VARCHAR, workorderID INTEGER, scheduledAccountEntryID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE suggestedAccountEntry(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, categoryID INTEGER, amount LONG VARCHAR, tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment LONG VARCHAR, workorderID INTEGER, scheduledAccountEntryID INTEGER)");
		}	
	}

	/**
	 * frequency and lastSuggestedDate are stored with each schedule. The suggested tables point
	 * back to it through scheduledAccountEntryID or scheduledInvoiceID.
	 */
	protected synchronized static void createScheduledAccountEntryTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE scheduledAccountEntry(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, categoryID INTEGER, amount VARCHAR, tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment VARCHAR, frequency VARCHAR, startDate DATE, lastSuggestedDate DATE)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE scheduledAccountEntry(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, categoryID INTEGER, amount LONG VARCHAR, tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment LONG VARCHAR, frequency LONG VARCHAR, startDate DATE, lastSuggestedDate DATE)");
		}	
	}

	protected synchronized static void createScheduledInvoicePaymentsTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE scheduledInvoicePayments(id INTEGER PRIMARY KEY, description VARCHAR, amount VARCHAR, scheduledInvoiceID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE scheduledInvoicePayments(id INTEGER NOT NULL PRIMARY KEY, description LONG VARCHAR, amount LONG VARCHAR, scheduledInvoiceID INTEGER)");
		}	
	}

	protected synchronized static void createSuggestedInvoicePaymentsTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE suggestedInvoicePayments(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, amount VARCHAR, suggestedInvoiceID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE suggestedInvoicePayments(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, amount LONG VARCHAR, suggestedInvoiceID INTEGER)");
		}	
	}

	protected synchronized static void createSuggestedInvoiceTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE suggestedInvoice(id INTEGER PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, scheduledInvoiceID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE suggestedInvoice(id INTEGER NOT NULL PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, scheduledInvoiceID INTEGER)");
		}
	}

	protected synchronized static void createScheduledInvoiceTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE scheduledInvoice(id INTEGER PRIMARY KEY, date DATE, tenantID INTEGER, landlordID INTEGER, frequency VARCHAR, startDate DATE, lastSuggestedDate DATE)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE scheduledInvoice(id INTEGER NOT NULL PRIMARY KEY, date DATE, tenantID INTEGER, landlordID INTEGER, frequency LONG VARCHAR, startDate DATE, lastSuggestedDate DATE)");
		}	
	}
	
	protected synchronized static void createAccountEntryTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE accountEntry(id INTEGER PRIMARY KEY, date DATE, description VARCHAR, categoryID INTEGER, amount VARCHAR, tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, suggestedAccountEntryID INTEGER, comment VARCHAR)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE accountEntry(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, categoryID INTEGER, amount LONG VARCHAR, tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, suggestedAccountEntryID INTEGER, comment LONG VARCHAR)");
		}	
	}
	
	protected synchronized static void createCategoryTableWithDefaults(Connection con) throws SQLException	{
		createCategoryTable(con, true);
	}
	
	/**
	 * With insertDefaults false the table is left empty. With true, seven rows get ids 1 to 7:
	 * type 1 for Rent and Parking and 0 for the other five. A second call on the same database
	 * fails on the CREATE.
	 */
	protected synchronized static void createCategoryTable(Connection con, boolean insertDefaults) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE category(id INTEGER PRIMARY KEY, name VARCHAR, description VARCHAR, type INTEGER, isDeleted BIT)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE category(id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, description LONG VARCHAR, type INTEGER, isDeleted SMALLINT)");
		}
		
		if (!insertDefaults)	{
			return;
		}
		
		insertCategory(con, 1, "Rent", "Rental income", 1);
		insertCategory(con, 2, "Parking", "Parking income", 1);
		insertCategory(con, 3, "Mortgage", "Mortgage payment", 0);
		insertCategory(con, 4, "Condo fees", "Condo fees", 0);
		insertCategory(con, 5, "Advertising", "Advertising for property", 0);
		insertCategory(con, 6, "Insurance", "Insurance fees", 0);
		insertCategory(con, 7, "Property taxes", "Property taxes", 0);
	}
	
	/**
	 * Values are positional, so their order must match the column order in the CREATE TABLE.
	 * isDeleted is bound as false, which fits both BIT and SMALLINT. IdGenerator.refresh runs
	 * after every insert, seven times for the defaults.
	 */
	protected synchronized static void insertCategory(Connection con, int id, String name, String description, int type) throws SQLException	{
		PreparedStatement statement = con.prepareStatement("INSERT INTO category VALUES(?, ?, ?, ?, ?)");
		statement.setInt(1, id);
		statement.setString(2, name);
		statement.setString(3, description);
		statement.setInt(4, type);
		statement.setBoolean(5, false);
		statement.execute();
		statement.close();
		IdGenerator.refresh();
	}
	
	/**
	 * Seeds one row with id 1, so the table always has a row once createDatabase succeeds.
	 */
	protected synchronized static void createUsernamePasswordTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE usernamePassword(id INTEGER PRIMARY KEY, username varchar(128), password varchar(128))");
		}
		else	{
			executeUpdate(con, "CREATE TABLE usernamePassword(id INTEGER NOT NULL PRIMARY KEY, username varchar(128), password varchar(128))");
		}
		
		PreparedStatement statement = con.prepareStatement("INSERT INTO usernamePassword VALUES(?, ?, ?)");
		statement.setInt(1, 1);
		statement.setString(2, "");
		statement.setString(3, "");
		statement.execute();
		statement.close();
	}

	/**
	 * name and code are limited to 255 characters in both dialects. Only the Derby branch declares
	 * id as the key.
	 */
	protected synchronized static void createLicenseCodeTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE licenseCode(id INTEGER, name VARCHAR(255), code VARCHAR(255))");
		}
		else	{
			executeUpdate(con, "CREATE TABLE licenseCode(id INTEGER NOT NULL PRIMARY KEY, name VARCHAR(255), code VARCHAR(255))");
		}
	}
	
	/**
	 * Seeds "2.12", the value isSupportedVersion accepts and isOldestVersion rejects, so
	 * upgradeDatabaseIfNeeded leaves a newly created database alone.
	 */
	protected synchronized static void createVersionTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE version(id varchar PRIMARY KEY)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE version(id varchar(255) NOT NULL PRIMARY KEY)");
		}
		
		PreparedStatement statement = con.prepareStatement("INSERT INTO version VALUES('2.12')");
		statement.execute();
		statement.close();
	}
	
	/**
	 * Reads the same first row as readVersion, but on the connection from getConnection. Failures
	 * are not logged, and they become an AccessException that carries the original message.
	 */
	public synchronized static String getDatabaseVersion() throws AccessException	{
		try	{
			String version = null;
			Connection con = getConnection();
			Statement s = con.createStatement();
			ResultSet rs = s.executeQuery("SELECT * FROM version");
			rs.next(); 
			version = rs.getString("id");
			s.close();

			return version;
		}
		catch (Exception e)	{
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * Accepts exactly four stored values: "1.00", "1.02", "1.08" and "2.12". Any other string, or
	 * a null id, gives false. A failed query or an empty table raises AccessException.
	 */
	public synchronized static boolean isSupportedVersion() throws AccessException	{
		try{
			String version = null;
			Connection con = getConnection();
			Statement s = con.createStatement();
			ResultSet rs = s.executeQuery("SELECT * FROM version");
			rs.next(); 
			version = rs.getString("id");
			s.close();
		
			if ("1.00".equals(version))
				return true;
			else if ("1.02".equals(version))
				return true;
			else if ("1.08".equals(version))
				return true;
			else if ("2.12".equals(version))
				return true;
			else
				return false;
		}
		catch (Exception e)	{
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * Amounts, rates and lengths are stored as text in both dialects. Only dateStarted is a typed
	 * DATE.
	 */
	protected synchronized static void createMortgageTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE mortgage(id INTEGER PRIMARY KEY, amount varchar, dateStarted DATE, interestRate varchar, length varchar, bank varchar, type varchar, comment varchar, paymentAmount varchar, buildingID INTEGER, mortgageNumber varchar, paymentFrequency varchar)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE mortgage(id INTEGER NOT NULL PRIMARY KEY, amount LONG VARCHAR, dateStarted DATE, interestRate LONG VARCHAR, length LONG VARCHAR, bank LONG VARCHAR, type LONG VARCHAR, comment LONG VARCHAR, paymentAmount LONG VARCHAR, buildingID INTEGER, mortgageNumber LONG VARCHAR, paymentFrequency LONG VARCHAR)");
		}	
	}

	/**
	 * The year column is named year under HSQLDB and kyear under Derby, so SQL that touches it
	 * must use the name for the open dialect.
	 */
	protected synchronized static void createApplianceTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE appliance(id INTEGER PRIMARY KEY, type varchar, make varchar, model varchar, year varchar, cost varchar, comments varchar, unitID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE appliance(id INTEGER NOT NULL PRIMARY KEY, type LONG VARCHAR, make LONG VARCHAR, model LONG VARCHAR, kyear LONG VARCHAR, cost LONG VARCHAR, comments LONG VARCHAR, unitID INTEGER)");
		}
	}
	
	protected synchronized static void createWorkorderTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE workorder(id INTEGER PRIMARY KEY, date DATE, description varchar, status INTEGER, cost varchar, comment varchar, categoryID INTEGER, paymentDueDate DATE, tenantID INTEGER, vendorID INTEGER, buildingID INTEGER, unitID INTEGER, isDeleted BIT)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE workorder(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, status INTEGER, cost LONG VARCHAR, comment LONG VARCHAR, categoryID INTEGER, paymentDueDate DATE, tenantID INTEGER, vendorID INTEGER, buildingID INTEGER, unitID INTEGER, isDeleted SMALLINT)");
		}
	}
	
	/**
	 * Fails with SQLException if landlord does not exist. In upgradeDatabaseIfNeeded that sends
	 * control to the recovery path.
	 */
	protected synchronized static void dropLandlordTable(Connection con) throws SQLException	{
		executeUpdate(con, "DROP TABLE landlord");
	}
	
	/**
	 * In the Derby branch city, state and country are VARCHAR(255) while the other text columns
	 * are LONG VARCHAR.
	 */
	protected synchronized static void createLandlordTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE landlord (id INTEGER PRIMARY KEY, firstName varchar, lastName varchar, company varchar, contactName varchar,address varchar, city varchar, state varchar, country varchar, zip varchar, phoneNumber varchar, workPhoneNumber varchar, cellPhoneNumber varchar, type INTEGER, email varchar, isDeleted BIT)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE landlord (id INTEGER NOT NULL PRIMARY KEY, firstName LONG VARCHAR, lastName LONG VARCHAR, company LONG VARCHAR, contactName LONG VARCHAR,address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phoneNumber LONG VARCHAR, workPhoneNumber LONG VARCHAR, cellPhoneNumber LONG VARCHAR, type INTEGER, email LONG VARCHAR, isDeleted SMALLINT)");
		}
	}
	
	protected synchronized static void createTodoTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE todo (id INTEGER PRIMARY KEY, date DATE, description varchar, status INTEGER, comment varchar)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE todo (id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, status INTEGER, comment LONG VARCHAR)");
		}
	}		
	
	protected synchronized static void createContactTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE contact (id INTEGER PRIMARY KEY, name varchar, address varchar, city varchar, state varchar, country varchar, zip varchar, phoneNumber varchar, comments varchar, tenantID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE contact (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phoneNumber LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)");
		}
	}
	
	protected synchronized static void createReferenceTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE reference (id INTEGER PRIMARY KEY, name varchar, address varchar, city varchar, state varchar, country varchar, zip varchar, phoneNumber varchar, comments varchar, tenantID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE reference (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phoneNumber LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)");
		}
	}
	
	protected synchronized static void createVendorTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE vendor (id INTEGER PRIMARY KEY, name varchar, contact varchar, address varchar, city varchar, state varchar, country varchar, zip varchar, phoneNumber varchar, isDeleted BIT)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE vendor (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, contact LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phoneNumber LONG VARCHAR, isDeleted SMALLINT)");
		}
	}
	
	protected synchronized static void createEmployerTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE employer (id INTEGER PRIMARY KEY, company varchar, contactName varchar, position varchar, address varchar, city varchar, state varchar, country varchar, zip varchar, phone varchar, startDate DATE, endDate DATE, comments varchar, tenantID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE employer (id INTEGER NOT NULL PRIMARY KEY, company LONG VARCHAR, contactName LONG VARCHAR, position LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phone LONG VARCHAR, startDate DATE, endDate DATE, comments LONG VARCHAR, tenantID INTEGER)");
		}
	}
	
	protected synchronized static void createTenantEventTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE tenantEvent (id INTEGER PRIMARY KEY, date DATE, description varchar, comments varchar, tenantID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE tenantEvent (id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)");
		}
	}
	
	/**
	 * Amounts, deposit and frequency are text. The lease links a tenant, building and unit by
	 * plain integer ids.
	 */
	protected synchronized static void createLeaseTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE lease (id INTEGER PRIMARY KEY, moveInDate DATE, moveOutDate DATE, leaseBeginDate DATE, leaseEndDate DATE, securityDeposit varchar, amount varchar, frequency varchar, comments varchar, tenantID INTEGER, buildingID INTEGER,unitID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE lease (id INTEGER NOT NULL PRIMARY KEY, moveInDate DATE, moveOutDate DATE, leaseBeginDate DATE, leaseEndDate DATE, securityDeposit LONG VARCHAR, amount LONG VARCHAR, frequency LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER, buildingID INTEGER,unitID INTEGER)");
		}
	}
	
	protected synchronized static void createOccupantTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE occupant (id INTEGER PRIMARY KEY, firstName varchar, lastName varchar, age varchar, relation varchar, comments varchar, tenantID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE occupant (id INTEGER NOT NULL PRIMARY KEY, firstName LONG VARCHAR, lastName LONG VARCHAR, age LONG VARCHAR, relation LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)");
		}
	}
	
	/**
	 * Like appliance, the year column is named year under HSQLDB and kyear under Derby.
	 */
	protected synchronized static void createVehicleTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE vehicle (id INTEGER PRIMARY KEY, make varchar, model varchar, year varchar, color varchar, license varchar, comment varchar, tenantID INTEGER)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE vehicle (id INTEGER NOT NULL PRIMARY KEY, make LONG VARCHAR, model LONG VARCHAR, kyear LONG VARCHAR, color LONG VARCHAR, license LONG VARCHAR, comment LONG VARCHAR, tenantID INTEGER)");
		}
	}
	
	protected synchronized static void createAttributesTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE attributes (id INTEGER PRIMARY KEY, name varchar, value varchar)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE attributes (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, value LONG VARCHAR)");
		}
	}
	
	/**
	 * Only the Derby branch bounds city, state and country to 255 characters. The HSQLDB columns
	 * are unbounded.
	 */
	protected synchronized static void createTenantTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE tenant (id INTEGER PRIMARY KEY, firstname varchar, lastname varchar, address varchar, city varchar, state varchar, zip varchar, country varchar, phoneNumber varchar, cellPhoneNumber varchar, workPhoneNumber varchar, status INTEGER, email varchar, unitID INTEGER, isDeleted BIT)");
		}
		else	{
			executeUpdate(con, "CREATE TABLE tenant (id INTEGER NOT NULL PRIMARY KEY, firstname LONG VARCHAR, lastname LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), zip LONG VARCHAR, country VARCHAR(255), phoneNumber LONG VARCHAR, cellPhoneNumber LONG VARCHAR, workPhoneNumber LONG VARCHAR, status INTEGER, email LONG VARCHAR, unitID INTEGER, isDeleted SMALLINT)");
		}
	}
	
	public synchronized static void createBuildingTable(Connection con) throws SQLException	{
		if (databaseType == HSQLDB_TYPE)	{
			executeUpdate(con, "CREATE TABLE building (id INTEGER PRIMARY KEY, name varchar, address varchar, city varchar, state varchar, zip varchar, country varchar, buildingType varchar, purchasePrice varchar, currentPrice varchar, isDeleted BIT)");
		}
		else	{
			// buildingType is limited to 20 characters under Derby and is unbounded under HSQLDB.
			executeUpdate(con, "CREATE TABLE building (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), zip LONG VARCHAR, country VARCHAR(255), buildingType VARCHAR(20), purchasePrice LONG VARCHAR, currentPrice LONG VARCHAR, isDeleted SMALLINT)");
		}
	}
	
	/**
	 * Runs one unparameterised statement and ignores its result. It is used for DDL and for the
	 * HSQLDB SHUTDOWN command.
	 */
	public synchronized static void executeUpdate(Connection con, String update) throws SQLException	{
		PreparedStatement statement = con.prepareStatement(update);
		statement.execute();
		statement.close();
	}
	
	/**
	 * Runs on the connection it is given rather than the shared one. The returned ResultSet keeps
	 * its Statement open until the caller closes it. Failures are logged and rewrapped with the
	 * original message.
	 */
	public synchronized static ResultSet executeQuery2(Connection con, String query) throws AccessException	{
		try	{
			Statement statement = con.createStatement();
			ResultSet resultSet = statement.executeQuery(query);
			return resultSet;
		}
		catch (Exception e)	{
			AppLogger.logException(e);
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * getConnection sits outside the try, so its AccessException propagates unchanged. The
	 * caller closes the returned ResultSet and Statement.
	 */
	public synchronized static ResultSet executeQueryOnCurrent(String query) throws AccessException	{
		Connection con = getConnection();

		try	{
			Statement statement = con.createStatement();
			ResultSet resultSet = statement.executeQuery(query);
			return resultSet;
		}
		catch (Exception e)	{
			AppLogger.logException(e);
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * Builds the unit table through a plain Statement instead of executeUpdate, with the same
	 * dialect split on databaseType.
	 */
	public synchronized static void createUnitTable(Connection con) throws SQLException	{
		Statement statement = con.createStatement();
		
		if (databaseType == HSQLDB_TYPE)	{
			statement.execute("CREATE TABLE unit (id INTEGER PRIMARY KEY, unitNumber varchar, description varchar, classifiedAd varchar, buildingID INTEGER, isDeleted BIT)");
		}
		else	{
			statement.execute("CREATE TABLE unit (id INTEGER NOT NULL PRIMARY KEY, unitNumber LONG VARCHAR, description LONG VARCHAR, classifiedAd LONG VARCHAR, buildingID INTEGER, isDeleted SMALLINT)");
		}
		
		statement.close();
	}
	
	/**
	 * Always reconnects through HSQLDB at DATABASE_PATH and sets databaseType to HSQLDB_TYPE,
	 * whatever connectionMode is. Any open shared connection is closed first, even one from Derby.
	 */
	public synchronized static void reopenDatabase() throws AccessException, StateException	{
		try	{
			if ((connection != null) && !connection.isClosed())	{
				connection.close();
			}
			
			Class.forName("org.hsqldb.jdbcDriver");		
			// An Exception from this open becomes an AccessException carrying its message. Errors
			// are sent to the upgrade path below.
			connection = DriverManager.getConnection("jdbc:hsqldb:" + DATABASE_PATH, "sa", "");
			databaseType = HSQLDB_TYPE;
		}
		catch (Exception e)	{
			AppLogger.logException(e);
			throw new AccessException(e.getMessage());
		}
		catch (Throwable t)	{
			// Errors (not exceptions) trigger an upgrade of the database files
			try	{
				// upgradeDatabase reaches reopenDatabase again through upgradeHsqldbFile, so an
				// Error on that second open re-enters this handler. Only SQLException is caught
				// here; AccessException and StateException from upgradeDatabase propagate.
				if (connection != null)	{
					connection.close();
				}
				upgradeDatabase();
			}
			catch (SQLException e)	{
				AppLogger.logException(e);
			}
		}
	}
	
	/**
	 * Takes effect at the next getConnection. Nothing is closed or opened here.
	 */
	public synchronized static void setConnectionMode(int mode)	{
		connectionMode = mode;
	}
	
	public synchronized static int getDatabaseType()	{
		return databaseType;
	}
	
	/**
	 * Reports the driver behind the last opened connection, not the mode that getConnection will
	 * use next.
	 */
	public synchronized static boolean isHsqldb()	{
		if (databaseType == HSQLDB_TYPE)	{
			return true;
		}
		else	{
			return false;
		}
	}
	
	/**
	 * The field becomes null only after a successful close. If close throws, the field keeps the
	 * old connection and an AccessException is raised.
	 */
	private synchronized static void closeConnection() throws AccessException	{
		if (connection != null)	{
			try	{
				connection.close();
			}
			catch (SQLException e)	{
				throw new AccessException(e.getMessage());
			}
		}
		connection = null;
	}
	
	/**
	 * Worked case: in SECONDARY_MODE after reopenDatabase has set databaseType to HSQLDB_TYPE,
	 * this closes and clears the connection, then opens Derby with create=true. When mode and type
	 * already agree, the open method returns the existing connection if it is still open.
	 */
	public synchronized static Connection getConnection() throws AccessException	{
		if (connectionMode == SECONDARY_MODE)	{
			if (databaseType == HSQLDB_TYPE)	{
				closeConnection();
			}
				
			return openCreatingDerbyConnection();
		}
		else	{
			if (databaseType == DERBY_TYPE)	{
				closeConnection();
			}
			
			return openHsqldbConnection();
		}
	}
	
	/**
	 * Only the Derby URL reads this path, and only when a new connection is opened. An open
	 * connection keeps using the old path until it is closed.
	 */
	public synchronized static void setDatabasePath(String path)	{
		DatabaseManager.databasePath = path;
	}
	
	public synchronized static void resetDatabasePath()	{
		DatabaseManager.databasePath = DatabaseManager.DATABASE_PATH;
	}
	
	/**
	 * Passes create=true so Derby creates the database at databasePath if it does not exist yet.
	 */
	public synchronized static Connection openCreatingDerbyConnection() throws AccessException	{
		return openDerbyConnection(true);
	}

	/**
	 * Returns any open shared connection without checking which driver opened it; getConnection
	 * closes a mismatched one before it calls here. Otherwise it builds a URL with the create
	 * flag, dataEncryption=true and the login settings, and records DERBY_TYPE.
	 */
	public synchronized static Connection openDerbyConnection(boolean create) throws AccessException	{
		try	{
			if ((connection != null) && !connection.isClosed())	{
				return connection;
			}
			else	{
				Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
				connection = DriverManager.getConnection("jdbc:derby:" + databasePath + ";create=" + create + ";dataEncryption=true;bootPassword=LandlordMax212;user=" + DB_USER + ";password=" + DB_PASSWORD, DB_USER, DB_PASSWORD);
				databaseType = DERBY_TYPE;

				return connection;
			}
		}
		catch (Exception e)	{
			AppLogger.logException(e);
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * Reuses any open shared connection as it stands. Otherwise it opens DATABASE_PATH with the
	 * standard HSQLDB driver and records HSQLDB_TYPE.
	 */
	public synchronized static Connection openHsqldbConnection() throws AccessException	{
		try	{
			if ((connection != null) && !connection.isClosed())	{
				return connection;
			}
			else	{
				Class.forName("org.hsqldb.jdbcDriver");		
				connection = DriverManager.getConnection("jdbc:hsqldb:" + DATABASE_PATH, "sa", "");
				databaseType = HSQLDB_TYPE;
				
				return connection;
			}
		}
		catch (Exception e)	{
			AppLogger.logException(e);
			throw new AccessException(e.getMessage());
		}
	}
	
	public synchronized static void shutdownDefaultDatabase() throws AccessException	{
		shutdownDatabase(DATABASE_PATH);
	}
	
	/**
	 * getConnection runs first and may switch drivers according to connectionMode. The branch then
	 * follows the resulting databaseType. filePath is used only by the Derby branch; HSQLDB shuts
	 * down through SHUTDOWN on the open connection.
	 */
	public synchronized static void shutdownDatabase(String filePath) throws AccessException	{
		Connection con = getConnection();

		if (databaseType == HSQLDB_TYPE)	{
			shutdownHsqldb(con);
		}
		else	{
			shutdownDerby(filePath);
		}
	}
	
	/**
	 * A Derby shutdown request reports success by throwing SQLException, so the inner catch is the
	 * usual path: it clears the shared connection and requests garbage collection. The close after
	 * getConnection runs only if the request returns without throwing. Any other exception is
	 * logged and wrapped with a fixed code.
	 */
	private static void shutdownDerby(String filePath) throws AccessException	{
		try	{
			try	{
				DriverManager.getConnection("jdbc:derby:" + filePath + ";shutdown=true;user=" + DB_USER + ";password=" + DB_PASSWORD, DB_USER, DB_PASSWORD);
				connection.close();
			}
			catch (SQLException e)	{
				connection = null;
				System.gc();
			}
		}
		catch (Exception e)	{
			AppLogger.logException(e);
			throw new AccessException("1203061048pm", e.getMessage());
		}
	}
	
	private static void shutdownDerbyDefault(Connection con) throws AccessException	{
		shutdownDerby(DB_NAME);
	}
	
	/**
	 * After SHUTDOWN and close, the shared field still refers to the closed connection. The open
	 * methods see isClosed and make a new one.
	 */
	private static void shutdownHsqldb(Connection con) throws AccessException	{
		try	{
			executeUpdate(con, "SHUTDOWN");
			con.close();
		}
		catch (SQLException e)	{
			AppLogger.logException(e);
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * Only hasDatabaseFiles reads this value, and only 1 selects the test paths.
	 */
	public synchronized static void setUseTestDatabase(int useTestDatabase)	{
		DatabaseManager.useTestDatabase = useTestDatabase;
	}
}
