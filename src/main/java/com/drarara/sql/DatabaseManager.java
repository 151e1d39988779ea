/*
 * Keeps one embedded HSQLDB database under a base path (by default "database/db") and gives every
 * caller one shared static Connection, guarded by class-level synchronization and an
 * operating-system lock file. Startup probes such as checkSingleInstance and checkDatabase open
 * and close the files to detect another process or a damaged script; repairScript rewrites the
 * script and properties, and upgradeDatabase converts, reopens and stamps the marker. The database
 * version lives in two places, the text file at DATABASE_PATH + ".version" and the one-row version
 * table, and different methods read each. createDatabase builds the schema table by table, while
 * upgradeIfNeeded backs up, alters and restamps an older schema. Most public members near the end
 * are further names that forward to the core methods.
 */
package com.drarara.sql;

import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.exception.InputException;
import com.drarara.exception.StateException;
import com.drarara.exception.WrappedException;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.extras.database.DatabaseArchive;
import com.drarara.utils.DebugLog;
import com.drarara.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * All state is static and every method synchronizes on the class object, so callers share one
 * connection, one lock and one mode, and a slow call (the two-second pause in upgradeDatabase, a
 * backup) holds up every other call.
 */
public class DatabaseManager {
   /**
    * Values for mode: MODE_TEST sends getConnection to TEST_DATABASE_PATH without taking the
    * process lock, and makes databaseFilesExist look at the test files.
    */
   public static final int MODE_NORMAL = 0;
   public static final int MODE_TEST = 1;
   public static final String DATABASE_NAME = "database";
   /**
    * Base path without extension, "database/db" where the separator is '/'; HSQLDB and this class
    * add suffixes such as .script, .properties, .version, .lock and Temp.script. It is not final
    * because setDatabasePath replaces it.
    */
   public static String DATABASE_PATH =
           new StringBuffer(DATABASE_NAME).append(File.separator).append("db").toString();
   /**
    * Read only by getTestConnection and databaseFilesExist; setDatabasePath leaves it unchanged.
    */
   private static final String TEST_DATABASE_PATH =
           new StringBuffer("databaseTest").append(File.separator).append("db").toString();

   /**
    * Null until the first open. Every method that reuses it checks isClosed first, so a connection
    * closed elsewhere, for example by createDatabase or a SHUTDOWN, is reopened on the next
    * getConnection rather than handed out.
    */
   private static Connection connection = null;
   /**
    * Read at each call, so setMode affects the next open but not a connection that is already
    * open.
    */
   private static int mode = MODE_NORMAL;

   /**
    * Always throws an AccessException carrying a fixed code string; none of the other declared
    * exception types is thrown here.
    */
   public static synchronized void throwDateCodeError() throws AccessException, WrappedException, InputException,
           StateException {
      throw new AccessException("0211040923pm");
   }

   /**
    * Overwrites the marker file with exactly the given text; hasVersion trims what it reads, so a
    * trailing newline is harmless. An IOException is logged and replaced by an AccessException
    * with a generic message.
    */
   public static synchronized void writeVersion(String version) throws AccessException {
      try {
         FileUtil.writeText(version,
                 new File(new StringBuffer(DATABASE_PATH).append(".version").toString()));
      } catch(IOException ioex) {
         DebugLog.logException(ioex);
         throw new AccessException("Error creating or upgrading database");
      }
   }

   /** 003's name for writeVersion. */
   public static synchronized void writeVersionFile(String version) throws AccessException {
      writeVersion(version);
   }

   /** 003's SchemaManager name for writeVersion. */
   public static synchronized void setVersion(String version) throws AccessException {
      writeVersion(version);
   }

   /**
    * A missing version file counts as unsupported. The 2.12 markers that the later setup writes
    * count as supported too (isLegacyVersion).
    */
   public static synchronized boolean isSupportedVersion() throws AccessException {
      if(isLegacyVersion()) {
         return true;
      }

      return false;
   }

   /**
    * Exact match against the trimmed contents of db.version: the 1.7.2 and 1.08 markers and the
    * three 2.12 markers. A missing file matches nothing.
    */
   public synchronized static boolean isLegacyVersion() throws AccessException {
      // Each hasVersion call reads the marker file again, so this can read it up to five times;
      // the first match stops the chain.
      if (hasVersion("1.7.2_RC1") || hasVersion("llmax_v108") || hasVersion("llmax_v212") || hasVersion("llmax_v212a") || hasVersion("llmax_v212b")) {
         return true;
      }
      else {
         return false;
      }
   }

   /** 003's name for hasVersion. */
   protected static synchronized boolean isVersion(String version) throws AccessException {
      return hasVersion(version);
   }

   /** 002's name for hasVersion. */
   protected static synchronized boolean versionExists(String version) throws AccessException {
      return hasVersion(version);
   }

   /**
    * Compares the whole trimmed file text with the argument, exactly and case-sensitively: a file
    * holding "llmax_v212b\n" matches "llmax_v212b" but not "llmax_v212". With no file the answer
    * is false, and the file is not read.
    */
   protected static synchronized boolean hasVersion(String version) throws AccessException {
      try {
         // The path is built at every call, so a path changed through setDatabasePath takes effect
         // at once.
         File file = new File(new StringBuffer(DATABASE_PATH).append(".version").toString());
         if(!file.exists()) {
            return false;
         } else {
            return version.equals(FileUtil.readText(file).trim());
         }
      } catch(IOException ioex) {
         DebugLog.logException(ioex);
         throw new AccessException("Error determining LandlordMax database version");
      }
   }

   /**
    * Opens the files with the driver for older files (org.hsqldb.jdbcDriver, as the current one), sets
    * log type 0 and shuts the database down. Exceptions become AccessException. Any other
    * Throwable triggers repairScript, a dialog and a process exit. If the repair itself throws, a
    * dialog is shown and the method returns normally, so upgradeDatabase continues.
    */
   protected static synchronized void convertLogType() throws AccessException {
      try {
         // set the log type to 0 with the driver for older files, then shut the database down
         Class.forName("org.hsqldb.jdbcDriver");
         // The shared field receives this short-lived connection; it is closed at the end, so the
         // next getConnection sees isClosed and opens a fresh one.
         connection = DriverManager.getConnection("jdbc:hsqldb:" + DATABASE_PATH, "sa", "");
         PreparedStatement ps = connection.prepareStatement("SET LOGTYPE 0");
         ps.execute();
         ps.close();
         // SHUTDOWN makes HSQLDB write out and close its files, so the changed log type is on disk
         // before the pause in upgradeDatabase and the later reopen.
         DatabaseManager.executeStatement(connection, "SHUTDOWN");
         connection.close();
      } catch(Exception ex) {
         DebugLog.logException(ex);
         throw new AccessException("Error upgrading database");
      } catch(Throwable exerr) {
         try{
            repairScript();
            MessageDialogs.showErrorDialog(
                    "There was an error in your database file.\nThis error has been repaired.\nPlease restart LandlordMax",
                    "Error loading or creating the database");
            // The process ends here with status 0, so nothing after convertLogType runs; the user
            // restarts on the repaired files.
            System.exit(0);
         } catch(Exception exr) {
            DebugLog.logException(exr);
            MessageDialogs.showErrorDialog("There was an error in your database file.\nThis error could not be repaired.",
                    "Error repairing the database");
         }
      }
   }

   /**
    * Rewrites db.script through dbTemp.script and then sets hsqldb.log_type to 1 in db.properties.
    * An IOException is logged and thrown as AccessException, so callers do not report a failed
    * repair as done.
    */
   protected static synchronized void repairScript() throws AccessException {
      try {
         // The script is first written to dbTemp.script by decompressFile, then the original is
         // deleted and the temp copy copied back, so db.script ends up holding what decompressFile
         // produced.
         ScriptFileUtil.decompressFile(new StringBuffer(DATABASE_PATH).append(".script").toString(),
                 new StringBuffer(DATABASE_PATH).append("Temp.script").toString());
         // dbTemp.script is left in place after this method. While it exists, checkDatabase opens
         // with the driver for older files, and deleteTempScript removes it at the end of upgradeDatabase.
         ScriptFileUtil.deleteFile(new StringBuffer(DATABASE_PATH).append(".script").toString());
         FileUtil.copyFile(new File(new StringBuffer(DATABASE_PATH).append("Temp.script").toString()),
                 new File(new StringBuffer(DATABASE_PATH).append(".script").toString()));
         // The properties are loaded and written back rather than created anew, so every other key
         // survives and only hsqldb.log_type changes.
         Properties props =new Properties();
         FileInputStream in = new FileInputStream(new StringBuffer(DATABASE_PATH).append(".properties").toString());
         // The finally blocks close each stream even when load or store fails; the IOException
         // still reaches the catch below.
         try {
            props.load(in);
         } finally {
            in.close();
         }
         props.setProperty("hsqldb.log_type", "1");
         FileOutputStream out = new FileOutputStream(new StringBuffer(DATABASE_PATH).append(".properties").toString());
         try {
            props.store(out, null);
         } finally {
            out.close();
         }
      } catch(IOException ioex) {
         DebugLog.logException(ioex);
         throw new AccessException("Error repairing database");
      }
   }

   /**
    * Opens the files on a separate connection, shuts them down, then lets reconnect take the
    * process lock and open the connection that later callers reuse. Any exception, including one
    * from reconnect, is logged and reported as "Error upgrading database".
    */
   protected static synchronized void compactAndReopen() throws AccessException {
      try {
         // shut down the database and reopen the connection
         Class.forName("org.hsqldb.jdbcDriver");
         connection = DriverManager.getConnection("jdbc:hsqldb:" + DATABASE_PATH, "sa", "");
         executeStatement(connection, "SHUTDOWN");
         connection.close();
         reconnect();
      } catch(Exception ex) {
         DebugLog.logException(ex);
         throw new AccessException("Error upgrading database");
      }
   }

   /**
    * The order matters. First the driver for older files converts and shuts the database down. Then, after a
    * pause, the current driver opens it, shuts it down and reopens it. Only then are the version
    * marker written and the temp script deleted. compactAndReopen throws before writeVersion runs,
    * so a failed upgrade leaves no new marker.
    */
   public synchronized static void upgradeDatabase() throws AccessException, StateException {
      convertLogType();
      // give the database time to shut down before reopening it
      try{Thread.sleep(2000);} catch(InterruptedException irex){DebugLog.logException(irex);}
      compactAndReopen();
      writeVersion("1.7.2_RC1");
      deleteTempScript();
   }

   /**
    * The result of delete is not checked, so a file that could not be deleted stays, and
    * checkDatabase keeps taking its temp-script branch on the next start.
    */
   protected static synchronized void deleteTempScript() throws AccessException {
      File tempScript = new File(new StringBuffer(DATABASE_PATH).append("Temp.script").toString());
      if(tempScript.exists()) tempScript.delete();
   }

   /**
    * Always throws an AppRuntimeBaseException carrying a fixed code string.
    */
   protected static synchronized void throwLegacyError() throws StateException {
      throw new AppRuntimeBaseException("3005040919am");
   }

   /**
    * Probes the database by opening and at once closing a connection. Without a properties file
    * there is no database yet, so it returns without opening anything.
    */
   public static synchronized void checkDatabase() throws AccessException {
      File props = new File(new StringBuffer(DATABASE_PATH).append(".properties").toString());
      if(!props.exists()) return;
      File temp = new File(new StringBuffer(DATABASE_PATH).append("Temp.script").toString());
      File version = new File(new StringBuffer(DATABASE_PATH).append(".version").toString());

      try {
         // A leftover dbTemp.script or a missing db.version file selects the driver for older files.
         // Otherwise the current one is used. Both are org.hsqldb.jdbcDriver.
         if(temp.exists() || !version.exists()) {
            Class.forName("org.hsqldb.jdbcDriver");
         } else {
            Class.forName("org.hsqldb.jdbcDriver");
         }
         // This connection is assigned to the shared field and closed straight away; it serves
         // only to see whether HSQLDB can open the files.
         connection = DriverManager.getConnection("jdbc:hsqldb:" + DATABASE_PATH, "sa", "");
         connection.close();
      } catch(Exception ex) {
         DebugLog.logException(ex);
         // The in-use text is passed through unchanged so callers that search the message for it
         // still find it; lockDatabase builds its own message with the same words. Every other
         // exception becomes the generic upgrade message.
         if(ex.getMessage().indexOf("The database is already in use by another process") > -1) {
            throw new AccessException(ex.getMessage());
         } else {
            throw new AccessException("Error upgrading database");
         }
      } catch(Throwable exerr) {
         DebugLog.logException(exerr);
         if(version.exists()) {
            throw new AccessException("Error reading database");
         } else{
            repairScript();
            MessageDialogs.showErrorDialog(
                    "There was an error in your database file.\nLandlordMax has attempted to repair the error.\nPlease restart LandlordMax",
                    "Error loading database");
            System.exit(0);
         }
      }
   }

   /**
    * True exactly when both the .script and the .properties file exist, under TEST_DATABASE_PATH
    * in test mode and DATABASE_PATH otherwise; the exists variable stays true, so the early
    * returns decide every false case.
    */
   protected static synchronized boolean databaseFilesExist() {
      boolean exists = true;
      File script = new File(new StringBuffer(DATABASE_PATH).append(".script").toString());
      if(mode == MODE_TEST) script = new File(new StringBuffer(TEST_DATABASE_PATH).append(".script").toString());
      if(!script.exists()) return false;
      File props = new File(new StringBuffer(DATABASE_PATH).append(".properties").toString());
      if(mode == MODE_TEST) props = new File(new StringBuffer(TEST_DATABASE_PATH).append(".properties").toString());
      if(!props.exists()) return false;
      return exists;
   }

   /**
    * The local connection is the shared one from getConnection, so closing it at the end closes
    * the shared connection; the next getConnection reopens it. The first failing CREATE (for
    * example a table that already exists) stops the sequence, tables made before it stay, and the
    * error becomes an AccessException.
    */
   protected static synchronized void createDatabase() throws AccessException {
      try {
         Connection connection = DatabaseManager.getConnection();
         createTables(connection);
         createFinanceTables(connection);
         createVersionTable(connection);
         createLicenseCodeTable(connection);
         createUsernamePasswordTable(connection);
         connection.close();
      } catch(Exception ex) {
         DebugLog.logException(ex);
         throw new AccessException("Error creating the database");
      }
   }

   /**
    * Each step is one CREATE TABLE, run in this order; the first SQLException stops the rest and
    * reaches the caller.
    */
   protected static synchronized void createTables(Connection connection) throws SQLException {
      createTenantTable(connection);
      createBuildingTable(connection);
      createUnitTable(connection);
      createAttributesTable(connection);
      createVendorTable(connection);
      createVehicleTable(connection);
      createOccupantTable(connection);
      createLeaseTable(connection);
      createEmployerTable(connection);
      createContactTable(connection);
      createReferenceTable(connection);
      createTenantEventTable(connection);
      createCommentTable(connection);
      createTodoTable(connection);
      createApplianceTable(connection);
      createAccountEntryTable(connection);
      createScheduledAccountEntryTable(connection);
      createSuggestedAccountEntryTable(connection);
      createCategoryTable(connection);
      createInsuranceTable(connection);
      createRemainingTables(connection);
   }

   /**
    * Shared by createDatabase and upgradeIfNeeded; none of these tables may exist yet, since each
    * CREATE fails on an existing name. upgradeIfNeeded drops landlord first so createLandlordTable
    * can succeed.
    */
   protected static synchronized void createRemainingTables(Connection connection) throws SQLException {
      createInvoiceTable(connection);
      createPaymentTable(connection);
      createLandlordBuildingTable(connection);
      createScheduledInvoiceTable(connection);
      createScheduledInvoicePaymentsTable(connection);
      createSuggestedInvoiceTable(connection);
      createSuggestedInvoicePaymentsTable(connection);
      createLandlordTable(connection);
   }

   /** 003's step: the version row oldVersion becomes "2.12"; with no such row nothing changes. */
   protected synchronized static void setVersion(Connection c, String oldVersion) throws SQLException {
      // Delegates to replaceVersion with "2.12" as the new id.
      replaceVersion(c, oldVersion, "2.12");
   }

   /**
    * Sets to "1.08" every version row whose id equals dbVersion; when none matches, nothing
    * changes and no error is raised. The two log lines are fixed text plus the old value.
    */
   protected static synchronized void updateVersion(Connection connection, String dbVersion) throws SQLException {
      final String update = "UPDATE version SET id=? WHERE id=?";
      PreparedStatement statement = connection.prepareStatement(update);

      DebugLog.log((Object) "PropertyManager.VERSION : 1.08");
      DebugLog.log((Object) ("dbVersion : " + dbVersion));

      statement.setString(1, "1.08");
      statement.setString(2, dbVersion);
      statement.execute();
      statement.close();
   }

   /**
    * Only a version row of "1.00" triggers the upgrade; any other value returns at once. The steps
    * are: back up into temp, drop and recreate the landlord table with the tables added later,
    * then rewrite the version row to "1.08".
    */
   public synchronized static void upgradeIfNeeded() throws InputException {
      String version = "1.08";
      String dbVersion;

      try{
         // A failure here, such as a missing version table, stops before anything is changed,
         // which the message states.
         dbVersion = getVersion(getConnection());
         if(!isOldVersion(dbVersion)) return;
      } catch(Exception ex) {
         DebugLog.logException(ex);
         throw new InputException("Error determining if the current version of the database needs upgrading.\n" +
                 "No changes have been made and all processes have been terminated.");
      }

      try{
         // mkdir's result is not checked; an existing temp directory is fine, and a failure shows
         // up in backupDatabase instead.
         File backupDirectory = new File("temp");
         backupDirectory.mkdir();
         // backupDatabase shuts the database down (releasing the lock), archives the files and
         // reconnects, so the getConnection below returns the connection reconnect opened.
         backupDatabase(new File(new StringBuffer("temp").append(File.separator).append("dbBackup").toString()));
         Connection connection = DatabaseManager.getConnection();
         // drop the old landlord table
         dropLandlordTable(connection);
         // create the remaining tables
         createRemainingTables(connection);
         // update the version number
         updateVersion(connection, dbVersion);
      } catch(Exception ex) {
         // Every failure after the version check, including one during the backup itself, leads to
         // a restore attempt; the two InputException messages tell the user whether that restore
         // succeeded.
         DebugLog.logException(ex);
         // revert back to the backup
         try{
            File backupDirectory = new File("temp" + File.separator + "dbBackup.ran");
            restoreBackup(backupDirectory);
            backupDirectory = new File("temp");
            backupDirectory.delete();
         } catch(Exception exr) {
            throw new InputException(
                    "Error updating the database to the new version of LandlordMax.\n" +
                    "Your original database file was not correctly restored to the same state it\n" +
                    "was before the upgrade.");
         }
         throw new InputException(
                 "Error updating the database to the new version of LandlordMax.\n" +
                 "Your original database file has been restored to the same state it\n" +
                 "was before the upgrade.");
      }
   }

   /**
    * Exact match on "1.00"; a null version gives false because equals is called on the literal.
    */
   protected static synchronized boolean isOldVersion(String dbVersion) {
      return "1.00".equals(dbVersion);
   }

   /**
    * Shuts down (releasing the process lock), lets DatabaseArchive restore the files, then
    * reconnects and retakes the lock. Only AccessException is remapped, so a failing reconnect
    * also reads as "Error closing the database for backup"; IOException and StateException pass
    * through.
    */
   protected static synchronized void restoreBackup(File backupFile) throws AccessException, IOException,
      StateException {
      try{
         shutdownDatabase();
         DatabaseArchive.restoreArchive(backupFile);
         reconnect();
      } catch(AccessException aex) {
         DebugLog.logException(aex);
         throw new AccessException("Error closing the database for backup");
      }
   }

   /**
    * Same shutdown, archive and reconnect sequence as restoreBackup, with createArchive, so the
    * archive is taken while HSQLDB has the files closed.
    */
   protected static synchronized void backupDatabase(File backupFile) throws AccessException, IOException,
      StateException {
      try{
         shutdownDatabase();
         DatabaseArchive.createArchive(backupFile);
         reconnect();
      } catch(AccessException aex) {
         DebugLog.logException(aex);
         throw new AccessException("Error closing the database for backup");
      }
   }

   /**
    * Reads only the row the cursor lands on first; callers depend on the table holding the single
    * row that createVersionTable inserts. Closing the Statement also closes its ResultSet under
    * JDBC.
    */
   protected static synchronized String getVersion(Connection connection) throws SQLException {
      Statement statement = connection.createStatement();
      ResultSet results = statement.executeQuery("SELECT * FROM version");
      results.next();
      String version = results.getString("id");
      statement.close();
      return version;
   }

   protected synchronized static void createFinanceTables(Connection connection) throws SQLException {
      createMortgageTable(connection);
      createWorkorderTable(connection);
   }

   /**
    * Like the other tables here, rows refer to others only through plain INTEGER id columns; no
    * FOREIGN KEY is declared, so the database does not check those references.
    */
   protected synchronized static void createCommentTable(Connection connection) throws SQLException {
      String sql = "CREATE TABLE comment(" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "comment varchar, " +
              "dataType INTEGER, " +
              "dataID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createInsuranceTable(Connection connection) throws SQLException {
      // Cost is stored as VARCHAR like the other money columns in this schema, so any arithmetic
      // or ordering on it is done outside SQL.
      String sql = "CREATE TABLE insurance(" +
              "id INTEGER PRIMARY KEY, " +
              "name VARCHAR, " +
              "policyNumber VARCHAR, " +
              "company VARCHAR, " +
              "contact VARCHAR, " +
              "phone VARCHAR, " +
              "coverage VARCHAR, " +
              "startDate DATE, " +
              "endDate DATE, " +
              "cost VARCHAR, " +
              "frequency VARCHAR, " +
              "buildingID INTEGER, " +
              "comment VARCHAR)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createLandlordBuildingTable(Connection connection) throws SQLException {
      // Links a landlord id to a building id; the share is kept as text in percentage.
      String sql = "CREATE TABLE landlordBuilding(" +
              "id INTEGER PRIMARY KEY, " +
              "landlordID INTEGER, " +
              "buildingID INTEGER, " +
              "percentage VARCHAR, " +
              "isDeleted BIT)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createInvoiceTable(Connection connection) throws SQLException {
      // invoice and suggestedInvoice have the same leading columns; suggestedInvoice ends with
      // scheduledInvoiceID where this one ends with isDeleted.
      String sql = "CREATE TABLE invoice(" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "type INTEGER, " +
              "landlord INTEGER, " +
              "tenant INTEGER, " +
              "startDate DATE, " +
              "endDate DATE, " +
              "isDeleted BIT)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createPaymentTable(Connection connection) throws SQLException {
      // Each payment points to its invoice by invoiceID; amount is text, as elsewhere.
      String sql = "CREATE TABLE payment(" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "description VARCHAR, " +
              "amount VARCHAR, invoiceID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createSuggestedAccountEntryTable(Connection connection) throws SQLException {
      // Same columns as scheduledAccountEntry up to comment, followed by the ids of the work order
      // and of the scheduled entry it came from.
      String sql = "CREATE TABLE suggestedAccountEntry(" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "description VARCHAR, " +
              "categoryID INTEGER, " +
              "amount VARCHAR, " +
              "tenantID INTEGER, " +
              "buildingID INTEGER, " +
              "unitID INTEGER, " +
              "vendorID INTEGER, " +
              "comment VARCHAR, " +
              "workorderID INTEGER, " +
              "scheduledAccountEntryID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createScheduledAccountEntryTable(Connection connection) throws SQLException {
      // startDate and lastSuggestedDate are stored next to frequency for each scheduled entry.
      String sql = "CREATE TABLE scheduledAccountEntry(" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "description VARCHAR, " +
              "categoryID INTEGER, " +
              "amount VARCHAR, " +
              "tenantID INTEGER, " +
              "buildingID INTEGER, " +
              "unitID INTEGER, " +
              "vendorID INTEGER, " +
              "comment VARCHAR, " +
              "frequency VARCHAR, " +
              "startDate DATE, " +
              "lastSuggestedDate DATE)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createScheduledInvoicePaymentsTable(Connection connection) throws SQLException {
      // Payment lines of a scheduled invoice, tied to it by scheduledInvoiceID; unlike
      // suggestedInvoicePayments there is no date column.
      String sql = "CREATE TABLE scheduledInvoicePayments(" +
              "id INTEGER PRIMARY KEY, " +
              "description VARCHAR, " +
              "amount VARCHAR, " +
              "scheduledInvoiceID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createSuggestedInvoicePaymentsTable(Connection connection) throws SQLException {
      String sql = "CREATE TABLE suggestedInvoicePayments(" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "description VARCHAR, " +
              "amount VARCHAR, " +
              "suggestedInvoiceID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createSuggestedInvoiceTable(Connection connection) throws SQLException {
      String sql = "CREATE TABLE suggestedInvoice(" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "type INTEGER, " +
              "landlord INTEGER, " +
              "tenant INTEGER, " +
              "startDate DATE, " +
              "endDate DATE, " +
              "scheduledInvoiceID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createScheduledInvoiceTable(Connection connection) throws SQLException {
      String sql = "CREATE TABLE scheduledInvoice(" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "tenantID INTEGER, " +
              "landlordID INTEGER, " +
              "frequency VARCHAR, " +
              "startDate DATE, " +
              "lastSuggestedDate DATE)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createAccountEntryTable(Connection connection) throws SQLException {
      // suggestedAccountEntryID ties a posted entry back to the suggested row it came from; no
      // constraint enforces it.
      String sql = "CREATE TABLE accountEntry(" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "description VARCHAR, " +
              "categoryID INTEGER, " +
              "amount VARCHAR, " +
              "tenantID INTEGER, " +
              "buildingID INTEGER, " +
              "unitID INTEGER, " +
              "vendorID INTEGER, " +
              "suggestedAccountEntryID INTEGER, " +
              "comment VARCHAR)";

      executeStatement(connection, sql);
   }

   /** 002's form: with loadDefaultData false the table is created empty. */
   protected synchronized static void createCategoryTable(Connection connection, boolean loadDefaultData) throws SQLException {
      if (loadDefaultData) {
         createCategoryTable(connection);
      } else {
         executeStatement(connection, "CREATE TABLE category(id INTEGER PRIMARY KEY, name VARCHAR, description VARCHAR, type INTEGER, isDeleted BIT)");
      }
   }

   /**
    * Inserts seven fixed rows with ids 1 to 7, type 1 for Rent and Parking and 0 for the rest; a
    * later insert reusing any of these ids fails on the primary key.
    */
   protected synchronized static void createCategoryTable(Connection connection) throws SQLException {
      String sql = "CREATE TABLE category(" +
              "id INTEGER PRIMARY KEY, " +
              "name VARCHAR, " +
              "description VARCHAR, " +
              "type INTEGER, " +
              "isDeleted BIT)";
      executeStatement(connection, sql);
      insertCategory(connection, 1, "Rent", "Rental income", 1);
      insertCategory(connection, 2, "Parking", "Parking income", 1);
      insertCategory(connection, 3, "Mortgage", "Mortgage payment", 0);
      insertCategory(connection, 4, "Condo fees", "Condo fees", 0);
      insertCategory(connection, 5, "Advertising", "Advertising for property", 0);
      insertCategory(connection, 6, "Insurance", "Insurance fees", 0);
      insertCategory(connection, 7, "Property taxes", "Property taxes", 0);
   }

   /**
    * Values bind in column order id, name, description, type, isDeleted, and isDeleted is always
    * false; a duplicate id raises SQLException.
    */
   protected synchronized static void insertCategory(Connection connection, int id, String name, String description,
                                                     int type) throws SQLException {
      final String update = "INSERT INTO category VALUES(?, ?, ?, ?, ?)";
      PreparedStatement statement = connection.prepareStatement(update);
      statement.setInt(1, id);
      statement.setString(2, name);
      statement.setString(3, description);
      statement.setInt(4, type);
      statement.setBoolean(5, false);
      statement.execute();
      statement.close();
   }

   /**
    * Starts with one row, id 1, whose username and password are both empty strings.
    */
   protected synchronized static void createUsernamePasswordTable(Connection connection) throws SQLException {
      String sql = "CREATE TABLE usernamePassword(" +
              "id INTEGER PRIMARY KEY, " +
              "username varchar(128), " +
              "password varchar(128))";
      executeStatement(connection, sql);

      String update = "INSERT INTO usernamePassword VALUES(?, ?, ?)";
      PreparedStatement ps = connection.prepareStatement(update);
      ps.setInt(1, 1);
      ps.setString(2, "");
      ps.setString(3, "");
      ps.execute();
      ps.close();
   }

   /**
    * No primary key is declared, so duplicate rows are accepted; the table starts empty.
    */
   protected synchronized static void createLicenseCodeTable(Connection connection) throws SQLException {
      String sql = "CREATE TABLE licenseCode(" +
              "id INTEGER, " +
              "name VARCHAR(255), " +
              "code VARCHAR(255))";
      executeStatement(connection, sql);
   }

   /**
    * The id column is the primary key, so the table can hold each version string once; it starts
    * with "1.08", which isOldVersion does not treat as old and isVersionSupported accepts.
    */
   protected synchronized static void createVersionTable(Connection connection) throws SQLException {
      String sql = "CREATE TABLE version(id varchar PRIMARY KEY)";
      executeStatement(connection, sql);
      String update = "INSERT INTO version VALUES('1.08')";
      PreparedStatement ps = connection.prepareStatement(update);
      ps.execute();
      ps.close();
   }

   /**
    * The argument is not read; the answer depends only on the first version row, true for "1.00",
    * "1.02" or "1.08". Any failure, a missing table included, becomes an AccessException carrying
    * the original message.
    */
   public synchronized static boolean isVersionSupported(String version) throws AccessException {
      Statement statement = null;
      ResultSet results = null;

      try{
         statement = getConnection().createStatement();
         results = statement.executeQuery("SELECT * FROM version");
         results.next();
         String dbVersion = results.getString("id");
         statement.close();
         if("1.00".equals(dbVersion) || "1.02".equals(dbVersion) || "1.08".equals(dbVersion)) {
            return true;
         } else {
            return false;
         }
      } catch(Exception ex) {
         throw new AccessException(ex.getMessage());
      }
   }

   protected synchronized static void createMortgageTable(Connection connection) throws SQLException {
      // Amount, interest rate, length and payment amount are all text columns.
      final String sql = "CREATE TABLE mortgage("+
              "id INTEGER PRIMARY KEY, " +
              "amount varchar, " +
              "dateStarted DATE, " +
              "interestRate varchar, " +
              "length varchar, " +
              "bank varchar, " +
              "type varchar, " +
              "comment varchar, " +
              "paymentAmount varchar, " +
              "buildingID INTEGER, " +
              "mortgageNumber varchar, " +
              "paymentFrequency varchar)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createApplianceTable(Connection connection) throws SQLException {
      // The column named year is the one usesYearColumn refers to.
      final String sql = "CREATE TABLE appliance("+
              "id INTEGER PRIMARY KEY, " +
              "type varchar, " +
              "make varchar, " +
              "model varchar, " +
              "year varchar, " +
              "cost varchar, " +
              "comments varchar, " +
              "unitID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createWorkorderTable(Connection connection) throws SQLException {
      // categoryID links a work order to a row of the category table by id only.
      final String sql = "CREATE TABLE workorder("+
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "description varchar, " +
              "status INTEGER, " +
              "cost varchar, " +
              "comment varchar, " +
              "categoryID INTEGER, " +
              "paymentDueDate DATE, " +
              "tenantID INTEGER, " +
              "vendorID INTEGER, " +
              "buildingID INTEGER, " +
              "unitID INTEGER, " +
              "isDeleted BIT)";
      executeStatement(connection, sql);
   }

   /**
    * Fails with SQLException when no landlord table exists, which aborts upgradeIfNeeded before
    * createRemainingTables runs.
    */
   protected synchronized static void dropLandlordTable(Connection connection) throws SQLException {
      final String sql = "DROP TABLE landlord";
      executeStatement(connection, sql);
   }

   protected synchronized static void createLandlordTable(Connection connection) throws SQLException {
      // type is the only INTEGER data column; everything else apart from id and isDeleted is text.
      final String sql = "CREATE TABLE landlord (" +
              "id INTEGER PRIMARY KEY, " +
              "firstName varchar, " +
              "lastName varchar, " +
              "company varchar, " +
              "contactName varchar," +
              "address varchar, " +
              "city varchar, " +
              "state varchar, " +
              "country varchar, " +
              "zip varchar, " +
              "phoneNumber varchar, " +
              "workPhoneNumber varchar, " +
              "cellPhoneNumber varchar, " +
              "type INTEGER, " +
              "email varchar, " +
              "isDeleted BIT)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createTodoTable(Connection connection) throws SQLException {
      // status is an INTEGER whose meaning is not defined here.
      final String sql = "CREATE TABLE todo (" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "description varchar, " +
              "status INTEGER, " +
              "comment varchar)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createContactTable(Connection connection) throws SQLException {
      // contact and reference are created with the same columns, each tied to a tenant by
      // tenantID.
      final String sql = "CREATE TABLE contact (" +
              "id INTEGER PRIMARY KEY, " +
              "name varchar, " +
              "address varchar, " +
              "city varchar, " +
              "state varchar, " +
              "country varchar, " +
              "zip varchar, " +
              "phoneNumber varchar, " +
              "comments varchar, " +
              "tenantID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createReferenceTable(Connection connection) throws SQLException {
      final String sql = "CREATE TABLE reference (" +
              "id INTEGER PRIMARY KEY, " +
              "name varchar, " +
              "address varchar, " +
              "city varchar, " +
              "state varchar, " +
              "country varchar, " +
              "zip varchar, " +
              "phoneNumber varchar, " +
              "comments varchar, " +
              "tenantID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createVendorTable(Connection connection) throws SQLException {
      // Vendors carry isDeleted like tenants, buildings, units and landlords.
      final String sql = "CREATE TABLE vendor (" +
              "id INTEGER PRIMARY KEY, " +
              "name varchar, " +
              "contact varchar, " +
              "address varchar, " +
              "city varchar, " +
              "state varchar, " +
              "country varchar, " +
              "zip varchar, " +
              "phoneNumber varchar, " +
              "isDeleted BIT)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createEmployerTable(Connection connection) throws SQLException {
      final String sql = "CREATE TABLE employer (" +
              "id INTEGER PRIMARY KEY, " +
              "company varchar, " +
              "contactName varchar, " +
              "\"POSITION\" varchar, " + // quoted: POSITION is a keyword of HSQLDB 1.8
              "address varchar, " +
              "city varchar, " +
              "state varchar, " +
              "country varchar, " +
              "zip varchar, " +
              "phone varchar, " +
              "startDate DATE, " +
              "endDate DATE, " +
              "comments varchar, " +
              "tenantID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createTenantEventTable(Connection connection) throws SQLException {
      // Dated entries per tenant, tied by tenantID.
      final String sql = "CREATE TABLE tenantEvent (" +
              "id INTEGER PRIMARY KEY, " +
              "date DATE, " +
              "description varchar, " +
              "comments varchar, " +
              "tenantID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createLeaseTable(Connection connection) throws SQLException {
      // A lease ties a tenant, building and unit together by id and keeps its dates and money
      // values.
      final String sql = "CREATE TABLE lease (" +
              "id INTEGER PRIMARY KEY, " +
              "moveInDate DATE, " +
              "moveOutDate DATE, " +
              "leaseBeginDate DATE, " +
              "leaseEndDate DATE, " +
              "securityDeposit varchar, " +
              "amount varchar, " +
              "frequency varchar, " +
              "comments varchar, " +
              "tenantID INTEGER, " +
              "buildingID INTEGER," +
              "unitID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createOccupantTable(Connection connection) throws SQLException {
      // age is kept as text.
      final String sql = "CREATE TABLE occupant (" +
              "id INTEGER PRIMARY KEY, " +
              "firstName varchar, " +
              "lastName varchar, " +
              "age varchar, " +
              "relation varchar, " +
              "comments varchar, " +
              "tenantID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createVehicleTable(Connection connection) throws SQLException {
      // comment is singular here, while occupant, contact and reference use comments.
      final String sql = "CREATE TABLE vehicle (" +
              "id INTEGER PRIMARY KEY, " +
              "make varchar, " +
              "model varchar, " +
              "year varchar, " +
              "color varchar, " +
              "license varchar, " +
              "comment varchar, " +
              "tenantID INTEGER)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createAttributesTable(Connection connection) throws SQLException {
      // Name and value pairs, both text, keyed by an integer id.
      final String sql = "CREATE TABLE attributes (" +
              "id INTEGER PRIMARY KEY, " +
              "name varchar, " +
              "value varchar)";
      executeStatement(connection, sql);
   }

   protected synchronized static void createTenantTable(Connection connection) throws SQLException {
      // unitID places a tenant in a unit; status is an INTEGER code.
      final String sql = "CREATE TABLE tenant (" +
              "id INTEGER PRIMARY KEY, " +
              "firstname varchar, " +
              "lastname varchar, " +
              "address varchar, " +
              "city varchar, " +
              "state varchar, " +
              "zip varchar, " +
              "country varchar, " +
              "phoneNumber varchar, " +
              "cellPhoneNumber varchar, " +
              "workPhoneNumber varchar, " +
              "status INTEGER, " +
              "email varchar, " +
              "unitID INTEGER, " +
              "isDeleted BIT)";
      executeStatement(connection, sql);
   }

   public synchronized static void createBuildingTable(Connection connection) throws SQLException {
      // Both prices are text columns.
      final String sql = "CREATE TABLE building (" +
              "id INTEGER PRIMARY KEY, " +
              "name varchar, " +
              "address varchar, " +
              "city varchar, " +
              "state varchar, " +
              "zip varchar, " +
              "country varchar, " +
              "buildingType varchar, " +
              "purchasePrice varchar, " +
              "currentPrice varchar, " +
              "isDeleted BIT)";
      executeStatement(connection, sql);
   }

   /**
    * Runs one SQL statement of any kind (DDL, INSERT, SHUTDOWN) with no parameters and closes the
    * statement after it succeeds.
    */
   public synchronized static void executeStatement(Connection connection, String sql) throws SQLException {
      PreparedStatement statement = connection.prepareStatement(sql);
      statement.execute();
      statement.close();
   }

   /**
    * The Statement stays open because closing it would close the returned ResultSet; the caller
    * owns the result, and JDBC releases the statement when the connection closes.
    */
   public synchronized static ResultSet executeQuery(Connection connection, String sql) throws AccessException {
      try{
         Statement statement = connection.createStatement();
         return statement.executeQuery(sql);
      } catch(Exception ex) {
         DebugLog.logException(ex);
         throw new AccessException(ex.getMessage());
      }
   }

   /**
    * getConnection runs outside the try, so its AccessException reaches the caller unchanged; only
    * failures of the query itself are logged and rewrapped.
    */
   public synchronized static ResultSet executeQueryOnDefault(String sql) throws AccessException {
      Connection connection = DatabaseManager.getConnection();
      try{
         Statement statement = connection.createStatement();
         return statement.executeQuery(sql);
      } catch(Exception ex) {
         DebugLog.logException(ex);
         throw new AccessException(ex.getMessage());
      }
   }

   /**
    * Uses a plain Statement instead of executeStatement, with the same effect: one CREATE TABLE,
    * then close.
    */
   public synchronized static void createUnitTable(Connection connection) throws SQLException {
      Statement statement = connection.createStatement();
      String sql = "CREATE TABLE unit (" +
              "id INTEGER PRIMARY KEY, " +
              "unitNumber varchar, " +
              "description varchar, " +
              "classifiedAd varchar, " +
              "buildingID INTEGER, " +
              "isDeleted BIT)";
      statement.execute(sql);
      statement.close();
   }

   /**
    * Takes the process lock first, so a second process fails with the in-use message before it
    * touches the files. Any open shared connection is closed and a new one opened. A non-Exception
    * Throwable leads to closing the connection and running upgradeDatabase; an SQLException from
    * that close is only logged.
    */
   public synchronized static void reconnect() throws AccessException, StateException {
      lockDatabase();
      try{
         if(connection != null && !connection.isClosed()) {
            // close connection
            connection.close();
         }
         // connect
         Class.forName("org.hsqldb.jdbcDriver");
         connection = DriverManager.getConnection("jdbc:hsqldb:" + DATABASE_PATH, "sa", "");
      } catch(Exception ex) {
         DebugLog.logException(ex);
         throw new AccessException(ex.getMessage());
      } catch(Throwable exerr) {
         try{
            connection.close();
            upgradeDatabase();
         } catch(SQLException sqlex) {
            DebugLog.logException(sqlex);
         }
      }
   }

   /** 003's name for opening the connection; the create flag named a Derby database. */
   public synchronized static Connection openConnection(boolean create) throws AccessException {
      return getConnection();
   }

   /**
    * In test mode no lock is taken. Otherwise the lock is taken, or kept if already held, before
    * the shared connection is reused or opened, and it stays held until shutdownDatabase or
    * setDatabasePath releases it.
    */
   public synchronized static Connection getConnection() throws AccessException {
      if(mode == MODE_TEST) return getTestConnection();
      lockDatabase();
      try{
         // An open connection is returned as is, so every caller holds the same object; a caller
         // that closes it closes it for everyone until the next call reopens it.
         if(connection != null && !connection.isClosed()) {
            return connection;
         }
         Class.forName("org.hsqldb.jdbcDriver");
         connection = DriverManager.getConnection("jdbc:hsqldb:" + DATABASE_PATH, "sa", "");
         return connection;
      } catch(Exception ex) {
         DebugLog.logException(ex);
         throw new AccessException(ex.getMessage());
      }
   }

   /**
    * Shares the connection field with normal mode: a connection already open on DATABASE_PATH is
    * returned here too, so switching with setMode takes effect only once that connection is
    * closed.
    */
   protected synchronized static Connection getTestConnection() throws AccessException {
      try{
         if(connection != null && !connection.isClosed()) {
            return connection;
         }
         Class.forName("org.hsqldb.jdbcDriver");
         connection = DriverManager.getConnection("jdbc:hsqldb:" + TEST_DATABASE_PATH, "sa", "");
         return connection;
      } catch(Exception ex) {
         DebugLog.logException(ex);
         throw new AccessException(ex.getMessage());
      }
   }

   /**
    * Goes through getConnection, so a database that is not open is opened (and locked) only to be
    * shut down. After SHUTDOWN and close the lock is released; if SHUTDOWN fails, the lock stays
    * held and an AccessException is thrown.
    */
   public static synchronized void shutdownDatabase() throws AccessException {
      Connection connection = DatabaseManager.getConnection();
      try{
         // shutdown database
         executeStatement(connection, "SHUTDOWN");
         connection.close();
         unlockDatabase();
      } catch(SQLException ex) {
         DebugLog.logException(ex);
         throw new AccessException(ex.getMessage());
      }
   }

   /**
    * Changes only which path the next open uses; nothing is closed here.
    */
   public static synchronized void setMode(int mode) {
      DatabaseManager.mode = mode;
   }

   // ------------------------------------------------------------------------------------------
   // The names that callers in the three parts use for the members above. Only the embedded
   // HSQLDB engine is built, so the engine and dialect queries always answer HSQLDB.
   // ------------------------------------------------------------------------------------------

   public static final int HSQLDB_TYPE = 0;
   /**
    * Within this class databaseType is never set to this value.
    */
   public static final int DERBY_TYPE = 1;
   public static final String DB_FILE_NAME = "db";
   /**
    * Gives TEMP_DATABASE_PATH the value "databaseTemp/db" where the separator is '/'.
    */
   public static final String TEMP_DATABASE_DIR = "databaseTemp";
   public static final String TEMP_DATABASE_PATH = TEMP_DATABASE_DIR + File.separator + DB_FILE_NAME;
   /** The database base path, as setDatabasePath last set it (the same value as DATABASE_PATH). */
   public static String databasePath = DATABASE_PATH;
   /** The engine of the connection: always HSQLDB. */
   protected static int databaseType = HSQLDB_TYPE;
   /** The connection mode callers ask for; kept, while getConnection always opens HSQLDB. */
   protected static int connectionMode = HSQLDB_TYPE;

   /**
    * Points the database at another base path (folder and file name, e.g. "/tmp/x/db"), for
    * example a test folder. The program itself never calls this, so it keeps DATABASE_PATH. An
    * open connection is shut down first, so the next getConnection opens the new path.
    */
   public static synchronized void setDatabasePath(String path) throws AccessException {
      // The old database is shut down first, since the shared connection would otherwise keep
      // pointing at the old files after the switch.
      if(connection != null) {
         try {
            if(!connection.isClosed()) shutdownDatabase();
         } catch(SQLException ex) {
            DebugLog.logException(ex);
         }
         // Cleared even when it was already closed, so the next getConnection opens the new path.
         connection = null;
      }
      // Releases the lock file of the old path; after shutdownDatabase has already done so, this
      // call finds nothing to release.
      unlockDatabase();
      // Both fields change together; TEST_DATABASE_PATH is not affected.
      DATABASE_PATH = path;
      databasePath = path;
   }

   /** Points the database back at the default path "database/db". */
   public static synchronized void resetDatabasePath() throws AccessException {
      setDatabasePath(new StringBuffer(DATABASE_NAME).append(File.separator).append("db").toString());
   }

   /** Fails with the HSQLDB in-use message when another process holds the database. */
   public static synchronized void checkSingleInstance() throws AccessException {
      // The lock is taken first, so a second copy fails with the in-use message before HSQLDB is
      // involved; checkDatabase then probes the files. The lock stays held after a normal return.
      lockDatabase();
      checkDatabase();
   }

   /** The lock this process holds on DATABASE_PATH + ".lock" while it uses the database. */
   private static FileChannel lockChannel = null;
   /**
    * Non-null only between a successful lockDatabase and the next unlockDatabase, together with
    * lockChannel.
    */
   private static FileLock processLock = null;

   /**
    * HSQLDB 1.8.0.10 lets a second process open files that another process has open (its own
    * lock file never reports the holder), so the database is guarded here by an operating-system
    * lock on DATABASE_PATH + ".lock", held from the first open until shutdownDatabase. A process
    * that finds the lock taken gets HSQLDB's in-use message, which PropertyManager looks for.
    */
   protected static synchronized void lockDatabase() throws AccessException {
      // An already-held lock returns at once, so the lockDatabase call in every getConnection
      // costs little; isValid turns false once the lock is released or its channel closed.
      if(processLock != null && processLock.isValid()) return;
      File lockFile = new File(DATABASE_PATH + ".lock");
      FileChannel channel = null;
      FileLock lock = null;
      try {
         File folder = lockFile.getAbsoluteFile().getParentFile();
         // The folder is created if missing, so a first start can take the lock before HSQLDB has
         // created its files.
         if(folder != null && !folder.exists()) folder.mkdirs();
         // Mode "rw" creates the lock file when absent; its contents are never used, only the lock
         // on it.
         channel = new RandomAccessFile(lockFile, "rw").getChannel();
         try {
            // tryLock returns null when another process holds the lock, and throws
            // OverlappingFileLockException when this JVM already holds it through another channel;
            // both count as taken.
            lock = channel.tryLock();
         } catch(OverlappingFileLockException ex) {
            lock = null;
         }
      } catch(IOException ex) {
         DebugLog.logException(ex);
         throw new AccessException(ex.getMessage());
      }
      // The channel is closed so a refused attempt leaves no open handle. The message starts with
      // the same words checkDatabase and its callers search for.
      if(lock == null) {
         try {
            channel.close();
         } catch(IOException ex) {
            DebugLog.logException(ex);
         }
         throw new AccessException("The database is already in use by another process: " + lockFile.getPath());
      }
      // The fields are set only once a lock is held, so a failed attempt leaves them as they were.
      lockChannel = channel;
      processLock = lock;
   }

   /** Lets other processes open the database again. */
   protected static synchronized void unlockDatabase() {
      // Release comes before close; an IOException is only logged, and both fields are cleared
      // either way so the next lockDatabase starts fresh. With nothing held this does nothing.
      try {
         if(processLock != null) processLock.release();
         if(lockChannel != null) lockChannel.close();
      } catch(IOException ex) {
         DebugLog.logException(ex);
      }
      processLock = null;
      lockChannel = null;
   }

   /**
    * Means that the .script and .properties files are present, not that the database holds data.
    */
   public static synchronized boolean exists() {
      return databaseFilesExist();
   }

   /**
    * Empty here means that the files are missing; a database with files but no rows is not empty.
    */
   public static synchronized boolean isDatabaseEmpty() {
      return !databaseFilesExist();
   }

   /** Until the later setup has stamped its last step (llmax_v212b) the start upgrades the files. */
   public static synchronized boolean needsUpgrade() throws AccessException {
      return !hasVersion("llmax_v212b");
   }

   /**
    * Answers from the marker file, not from the version table.
    */
   public static synchronized boolean isUpToDate() throws AccessException {
      return isSupportedVersion();
   }

   /**
    * Answers from the version table; the argument is passed on but not read there.
    */
   public static synchronized boolean isMarkedForVersion(String version) throws AccessException {
      return isVersionSupported(version);
   }

   public static synchronized void close() throws AccessException {
      // Each of these closing names shuts the database down, closes the shared connection and
      // releases the lock; the next getConnection reopens and relocks.
      shutdownDatabase();
   }

   public static synchronized void shutdown() throws AccessException {
      shutdownDatabase();
   }

   public static synchronized void closeDatabase() throws AccessException {
      shutdownDatabase();
   }

   public static synchronized void shutdownDefaultDatabase() throws AccessException {
      shutdownDatabase();
   }

   /** HSQLDB shuts down the database behind the connection; the path names a Derby database. */
   public static synchronized void shutdownDatabaseAt(String path) throws AccessException {
      shutdownDatabase();
   }

   /** Writes the data out by shutting the database down; the next getConnection reopens it. */
   public static synchronized void refresh() throws AccessException {
      // Data reach disk through HSQLDB's SHUTDOWN; the connection stays closed until the next
      // getConnection.
      shutdownDatabase();
   }

   public static synchronized void refreshCache() throws AccessException {
      shutdownDatabase();
   }

   public static synchronized void dump() throws AccessException {
      shutdownDatabase();
   }

   public static synchronized boolean isRefreshEnabled() {
      // True exactly when databaseType holds HSQLDB_TYPE.
      return isHsqldb();
   }

   public static synchronized boolean isDumpEnabled() {
      return isHsqldb();
   }

   public static synchronized boolean isHsqldb() {
      // Compares with the field, which this class never changes from HSQLDB_TYPE.
      return databaseType == HSQLDB_TYPE;
   }

   public static synchronized int getDatabaseType() {
      return databaseType;
   }

   public static synchronized int getDialect() {
      // The dialect and exception-policy codes are the engine code itself.
      return getDatabaseType();
   }

   public static synchronized int getExceptionPolicy() {
      return getDatabaseType();
   }

   public static synchronized void setConnectionMode(int mode) {
      // The stored value is not read anywhere in this class; getConnection opens HSQLDB
      // regardless.
      connectionMode = mode;
   }

   public static synchronized void setExceptionPolicy(int mode) {
      // Stores the value in connectionMode through setConnectionMode.
      setConnectionMode(mode);
   }

   public static synchronized boolean isUseTestDatabase() {
      // True only after setMode(MODE_TEST).
      return mode == MODE_TEST;
   }

   public static synchronized boolean isEmbedded() {
      // Gives the same answer as isUseTestDatabase.
      return isUseTestDatabase();
   }

   /** HSQLDB names the year column "year"; only Derby needed another name. */
   public static synchronized boolean usesYearColumn() {
      return isHsqldb();
   }

   public static synchronized boolean useYearColumn() {
      return usesYearColumn();
   }

   public static synchronized boolean isClosed() throws AccessException {
      try {
         // True when no connection has been opened yet or the last one was closed, for example by
         // shutdownDatabase.
         return connection == null || connection.isClosed();
      } catch(SQLException ex) {
         DebugLog.logException(ex);
         throw new AccessException(ex.getMessage());
      }
   }

   /** Opens the database again after its files were replaced; the progress argument is not used. */
   public static synchronized void openDatabase(Object progress) throws AccessException, WrappedException,
           InputException, StateException {
      // The progress argument is not passed on.
      DatabaseInitializer.loadOrCreate();
   }

   public static synchronized Connection connect() throws AccessException {
      // Like ensureOpen, returns the shared connection from getConnection, opening and locking it
      // when needed.
      return getConnection();
   }

   public static synchronized Connection ensureOpen() throws AccessException {
      return getConnection();
   }

   public synchronized static ResultSet executeQueryOnCurrent(String sql) throws AccessException {
      // Runs the query on the shared connection through executeQueryOnDefault; the caller owns the
      // result.
      return executeQueryOnDefault(sql);
   }

   public synchronized static ResultSet executeQueryOnConnection(String sql) throws AccessException {
      return executeQueryOnDefault(sql);
   }

   public synchronized static void executeUpdate(Connection connection, String sql) throws SQLException {
      // Runs the SQL through executeStatement; no update count is returned.
      executeStatement(connection, sql);
   }

   /** Reads the version row of the database. */
   public static synchronized String getVersion() throws AccessException {
      // Opens the database when needed and reads the first version row; an SQLException is logged
      // and rewrapped.
      try {
         return getVersion(getConnection());
      } catch(SQLException ex) {
         DebugLog.logException(ex);
         throw new AccessException(ex.getMessage());
      }
   }

   /** Replaces the version row oldVersion with newVersion. */
   protected static synchronized void replaceVersion(Connection connection, String oldVersion, String newVersion)
           throws SQLException {
      // Rows whose id is oldVersion get newVersion; with no match nothing changes. Because id is
      // the primary key, a newVersion that already exists as another row makes the update fail
      // with SQLException.
      PreparedStatement statement = connection.prepareStatement("UPDATE version SET id=? WHERE id=?");
      statement.setString(1, newVersion);
      statement.setString(2, oldVersion);
      statement.execute();
      statement.close();
   }
}
