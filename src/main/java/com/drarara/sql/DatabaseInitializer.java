package com.drarara.sql;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppException;
import com.drarara.exception.BaseException;
import com.drarara.exception.InputException;
import com.drarara.exception.StateException;
import com.drarara.exception.WrappedException;
import com.drarara.license.LicenseValidator;
import com.drarara.sql.data.License;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.ui.components.SplashWindow;
import com.drarara.utils.DebugLog;
import com.drarara.utils.FileUtil;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DatabaseInitializer extends DatabaseManager {
	
	/**
	 * Brings the database to the current layout before anything reads it. With no files it creates
	 * a fresh database and seeds a trial license. With files it runs the upgrade steps only for
	 * unsupported versions, and builds the schema when no known version marker is present. Both
	 * paths end by loading the id counters, and loadOrCreate calls this before DatabaseSetup.
	 */
	public synchronized static void throwDateCodeError() throws WrappedException, InputException, AccessException, StateException {
		if(!databaseFilesExist()) {
			// Nothing to upgrade
			createDatabase();
			// Writes the version file before any table is altered, so a failure here raises
			// StateException with the schema untouched.
			throwLegacyError();
			createSchema();
			// The key is stored under the name "trial", and its checksum becomes the link of nsfid
			// row 0. insertNsfidRow needs the nsfid table that createSchema made just above.
			String _licenseKey = LicenseValidator.createTrialLicense();
			License.insertLicense("trial", _licenseKey);
			int _nsfid = LicenseValidator.checksum(_licenseKey);
			insertNsfidRow(0, _nsfid);
		} else {
			// Upgrade the database to the latest version
			if (!isSupportedVersion()) {
				// Upgrade steps run only when isSupportedVersion reports false; a supported
				// database goes straight to the marker check below.
				upgradeDatabase();
				// Run upgrade statements
				upgradeIfNeeded();
			}
			// A database still carrying none of the four version markers gets the 1.08 schema and
			// the llmax_v108 marker through createDatabase2.
			if(!databaseExists()) {
				createDatabase2();
			}
		}
		// Counters are read from each table's highest id only after the schema work, so they see
		// the final tables; a missing table aborts here with AccessException.
		TableIds.loadIdCounters();
		// Runs on every start, so a deleted Late Fee category is added again on the next load.
		ensureLateFeeCategory();
	}
	
	/**
	 * Opens the database, creating or upgrading it first when needed (the start's step): the 1.08
	 * files, then the later setup (DatabaseSetup), which reports to the splash window the start
	 * shows (an unshown one when nothing shows one).
	 */
	public synchronized static void loadOrCreate() throws WrappedException, InputException, AccessException, StateException {
		throwDateCodeError();
		try {
			// Reuses SplashWindow.instance when a splash already exists; otherwise a new window
			// built with a null argument is passed.
			DatabaseSetup.setupDatabase(SplashWindow.instance != null ? SplashWindow.instance : new SplashWindow(null));
		} catch (BaseException e) {
			// Any BaseException from setup is logged, then surfaces as AccessException keeping
			// only its message, so callers handle a single type.
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
	}

	/** Opens the database again after its files were replaced, for example by a restore. */
	public synchronized static void reload() throws WrappedException, InputException, AccessException, StateException {
		loadOrCreate();
	}

	/**
	 * Checks by name first, so a start adds this category only when no category is called "Late
	 * Fee"; the type 1 is passed as is.
	 */
	private synchronized static void ensureLateFeeCategory() throws AccessException {
		if(!CategoryDao.nameExists("Late Fee")) {
			Category cat = new Category();
			cat.setName("Late Fee");
			cat.setDescription("Late Fee");
			cat.setType(1);
			CategoryDao.save(cat);
		}
	}

	public synchronized static boolean isSetupNeeded() throws AccessException {
		return !databaseExists();
	}
	
	/**
	 * Creates the database folder if missing and tells whether it already contains files.
	 */
	public static boolean checkDatabaseFolder() throws AppException {
		// A relative path, so the folder is looked up under the process's working directory.
		File file = new File("database");
		if(file.isFile()) {
			throw new AppException("Database folder is a file when it should be a folder");
		} else if(!file.exists()) {
			file.mkdir();
		}
		// Counts every entry, files and subfolders alike; a folder created just above gives false.
		int len = file.listFiles().length;
		if(len > 0)
			return true;
		else
			return false;		
	}
	
	/**
	 * Builds the 1.08 schema first and records the llmax_v108 marker last, so a schema step that
	 * throws leaves no marker written.
	 */
	public synchronized static void createDatabase2() throws AccessException {
		createSchema();
		writeVersion("llmax_v108");
	}

	public synchronized static boolean databaseExists() throws AccessException {
		return hasVersion("llmax_v108") || hasVersion("llmax_v212") || hasVersion("llmax_v212a") || hasVersion("llmax_v212b");
	}
	
	protected synchronized static boolean createSchema() throws AccessException{
		try {
			Connection conn = getConnection();
			// Add the version to the database.
			updateVersion(conn, "1.08");
			// Add new columns and their defaults
			migrateAccountEntryPaymentDue();
			// The column gets DEFAULT 1, and setWorkorderPriorityDefault then writes 1 into every
			// existing workorder row.
			addWorkorderPriorityColumn();
			setWorkorderPriorityDefault();
			addTodoPriorityColumn();
			// Create tables and their default rows
			createColorCodeTable();
			// Default tags are saved only after createColorCodeTable, and default preferences only
			// after createPreferenceTable, since each insert needs its table.
			insertDefaultCategories();
			createPreferenceTable();
			insertDefaultPreferences();
			createNsfidTable();
		} catch (SQLException e2) {
			// Only SQLException is converted here; an AccessException from a helper passes through
			// unchanged with its own message.
			DebugLog.logException(e2);
			throw new AccessException("Error creating or upgrading database");
		}
		
		return true;
	}
	
	private synchronized static void createNsfidTable() throws AccessException {
		try {
			executeStatement(getConnection(),
							"CREATE TABLE nsfid(" +
								"id INTEGER PRIMARY KEY, " +
								"link INTEGER)");
		} catch(Exception e) {
			// Catches any Exception, including an AccessException from getConnection, and rethrows
			// it as a new AccessException with the original message.
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
	}
	
	private synchronized static void insertNsfidRow(int id, int link) throws AccessException {
		PreparedStatement ps = null;
		try {
			// Values go in by position, id then link, matching the column order of CREATE TABLE
			// nsfid.
			ps = getConnection().prepareStatement("INSERT INTO nsfid VALUES(?, ?)");
			ps.setInt(1, id);
			ps.setInt(2, link);
			ps.execute();
			ps.close();
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
	}

	private synchronized static void createColorCodeTable() throws AccessException {
		try {
			executeStatement(getConnection(),
							"CREATE TABLE colorCode(" +
							"id INTEGER PRIMARY KEY, " +
							"description VARCHAR, " +
							"startDate VARCHAR, " +
							"color int, " +
							"editable BIT)");
		} catch(Exception e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
	}

	protected synchronized static boolean migrateAccountEntryPaymentDue() throws AccessException, SQLException {
		addAccountEntryColumns();
		setPaymentDueDefault();
		setPaymentDueDateDefault();
		return true;
	}
	
	protected synchronized static boolean setWorkorderPriorityDefault() throws AccessException, SQLException {
		executeStatement(getConnection(),
						"UPDATE workorder SET priority=1");
		return true;
	}
	
	protected synchronized static boolean setPaymentDueDefault() throws AccessException, SQLException {
		executeStatement(getConnection(),
						"UPDATE accountentry SET paymentDue=amount");
		return true;
	}
	
	protected synchronized static boolean setPaymentDueDateDefault() throws AccessException, SQLException {
		executeStatement(getConnection(),
						"UPDATE accountentry SET paymentDueDate=date");
		return true;
	}
	
	protected synchronized static boolean addAccountEntryColumns() throws AccessException {
		// A one-element list: adding a table name here applies the same three ADD COLUMN
		// statements to it.
		String[] tables = {"accountentry"};
		for(String table : tables) {
			try {
				Connection conn = getConnection();
				// Each column starts as the empty string; paymentDue and paymentDueDate are
				// overwritten afterwards by the UPDATEs, while paymentType stays empty.
				executeStatement(conn, 
								"ALTER TABLE " + table + " ADD COLUMN " +
								"paymentDue VARCHAR DEFAULT ''");
				executeStatement(conn, 
								"ALTER TABLE " + table + " ADD COLUMN " +
								"paymentDueDate VARCHAR DEFAULT ''");
				executeStatement(conn, 
								"ALTER TABLE " + table + " ADD COLUMN " +
								"paymentType VARCHAR DEFAULT ''");
			} catch (SQLException e) {
				DebugLog.logException(e);
				throw new AccessException(e.getMessage());
			}
		}		
		return true;
	}
	
	protected synchronized static boolean addWorkorderPriorityColumn() throws AccessException {
		try {
			Connection conn = getConnection();
			executeStatement(conn, 
							"ALTER TABLE workorder ADD COLUMN " +
							"priority INTEGER DEFAULT 1");
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		return true;
	}
	
	protected synchronized static boolean addTodoPriorityColumn() throws AccessException {
		try {
			Connection conn = getConnection();
			executeStatement(conn, 
							"ALTER TABLE todo ADD COLUMN " +
							"priority INTEGER DEFAULT 1");
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		return true;
	}
	
	protected synchronized static void insertDefaultCategories() throws AccessException {
		// Saves twelve tags in this order: the first four pass false as the last argument and the
		// eight day-range tags pass true.
		ColorCodeDao.save(new Tag("Earliest", 
								  Tag.MIN_VALUE_TEXT,
								  Color.green,
								  false));
		ColorCodeDao.save(new Tag("Latest", 
				  Tag.MAX_VALUE_TEXT,
				  Color.red,
				  false));
		ColorCodeDao.save(new Tag("NSF", 
				  "NSF",
				  Color.GRAY,
				  false));
		ColorCodeDao.save(new Tag("On time", 
				  "0",
				  Color.black,
				  false));
		// For the day-range tags the second argument is a day offset as text, "-7" for the early
		// tag and positive values up to "60" for late ones.
		ColorCodeDao.save(new Tag("Up to 7 days early", 
				  "-7",
				  new Color(0xFF99FF99),
				  true));
		ColorCodeDao.save(new Tag("Up to 1 day late", 
				  "1",
				  new Color(0xFFFFFF99),
				  true));
		ColorCodeDao.save(new Tag("Up to 2 days late", 
				  "2",
				  new Color(0xFFFFFF33),
				  true));
		ColorCodeDao.save(new Tag("Up to 3 days late", 
				  "3",
				  new Color(0xFFFFCC66),
				  true));
		ColorCodeDao.save(new Tag("Up to 7 days late", 
				  "7",
				  new Color(0xFFFF9900),
				  true));
		ColorCodeDao.save(new Tag("Up to 14 days late", 
				  "14",
				  new Color(0xFFFF00CC),
				  true));
		ColorCodeDao.save(new Tag("Up to 30 days late", 
				  "30",
				  new Color(0xFFFF3399),
				  true));
		ColorCodeDao.save(new Tag("Up to 60 days late", 
				  "60",
				  new Color(0xFFFF3333),
				  true));
	}
	
	protected synchronized static void insertDefaultPreferences() throws AccessException {
		// Inserts row id 0, so a second call on the same table fails on the primary key and
		// surfaces as AccessException.
		insertPreferenceRow(0, 
							"backupOnShutdown",
							"true");
	}
	
	private synchronized static void insertPreferenceRow(int id, String name, String val) throws AccessException {
		PreparedStatement ps = null;
		try {
			// Three positional values in the table's column order id, name, value; name and value
			// are both stored as strings.
			ps = getConnection().prepareStatement("INSERT INTO preference VALUES(?, ?, ?)");
			ps.setInt(1, id);
			ps.setString(2, name);
			ps.setString(3, val);
			ps.execute();
			ps.close();
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
	}
	
	protected synchronized static void createPreferenceTable() throws AccessException {
		try {
			executeStatement(getConnection(),
							"CREATE TABLE preference(" +
							"id INTEGER PRIMARY KEY, " +
							"name varchar, " +
							"value varchar)");
		} catch(Exception e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
	}
	
	protected synchronized static void throwLegacyError() throws StateException {
		try {
			// Writes the same llmax_v108 marker that createDatabase2 passes to writeVersion, into
			// the file DATABASE_PATH plus ".version".
			FileUtil.writeText("llmax_v108", 
							   new File(DatabaseManager.DATABASE_PATH + ".version"));
		} catch (IOException e) {
			DebugLog.logException(e);
			throw new StateException("3105041034pm", "Error creating or upgrading database");
		}
		
	}
}
