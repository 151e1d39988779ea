package com.drarara.sql;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.utils.AppLogger;

import java.awt.Color;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DatabaseSchema extends DatabaseManager {

    /**
     * Uses id 0 in the preference table, which must already exist; because id is the primary key,
     * a second run fails and surfaces as an AccessException.
     */
    protected static synchronized void enableBackupOnShutdown()
            throws AccessException {
        insertPreference(0, "backupOnShutdown", "true");
    }

    protected static synchronized void addLateFeeCategory()
            throws AccessException {
        // Check if category already exists
        if (CategoryDao.nameExists("Late Fee")) {
            return;
        }
        Category category = new Category();
        category.setName("Late Fee");
        category.setDescription("Late Fee");
        category.setType(1);
        CategoryDao.save(category);
    }

    /**
     * Returns the negation of hasLegacyVersion: true only when none of the four version markers is
     * found. It closes no connection itself.
     */
    public static synchronized boolean closeConnection()
            throws AccessException {
        return !hasLegacyVersion();
    }

    /**
     * Resolves the parent folder of DATABASE_PATH as an absolute path and creates it when it is
     * missing. Any entry at all counts as data: a folder holding one file gives true, and an empty
     * folder gives false.
     */
    public static boolean hasExistingData() throws AccessException {
        File databaseFolder = new File(DATABASE_PATH).getAbsoluteFile().getParentFile();
        boolean hasData = false;
        if (databaseFolder.isFile()) {
            throw new AccessException(
                    "Database folder is a file when it should be a folder");
        } else if (!databaseFolder.exists()) {
            databaseFolder.mkdirs();
        }
        File[] folderContents = databaseFolder.listFiles();
        // listFiles returns null when the path is not a readable directory, and that case is
        // reported as no data.
        if (folderContents != null && folderContents.length > 0) {
            hasData = true;
        }
        return hasData;
    }

    /** DatabaseSetup's name for initializeDatabase: the 1.08 schema steps on older files. */
    public static synchronized void upgradeTo108b() throws AccessException {
        initializeDatabase();
    }

    /**
     * The marker is written only after createSchema returns, so a run that throws partway leaves
     * that marker unwritten.
     */
    public static synchronized void initializeDatabase()
            throws AccessException {
        createSchema();
        writeVersionFile("llmax_v108");
    }

    /** DatabaseSetup's name for hasLegacyVersion: 1.08 or a later step is in place. */
    public static synchronized boolean isVersion108Present() throws AccessException {
        return hasLegacyVersion();
    }

    public static synchronized boolean hasLegacyVersion()
            throws AccessException {
        // The checks short-circuit, stopping at the first marker found.
        return (isVersion("llmax_v108") || isVersion("llmax_v212")
                || isVersion("llmax_v212a") || isVersion("llmax_v212b"));
    }

    /**
     * The order matters: the payment columns must exist before values are copied into them.
     * workorder.priority must exist before it is set. colorCode and preference must exist before
     * rows go in. SQLExceptions from the raw update steps become one generic AccessException.
     * Returns true whenever it returns.
     */
    protected static synchronized boolean createSchema()
            throws AccessException {
        try {
            Connection connection = getConnection();
            // The version is set on this connection before any step runs; the later steps each
            // fetch their own connection through getConnection.
            setVersion(connection, "1.08");
            migrateAccountEntry();
            addWorkorderPriority();
            setDefaultWorkorderPriority();
            addTodoPriority();
            createColorCodeTable();
            insertDefaultColorCodes();
            createPreferenceTable();
            enableBackupOnShutdown();
            createNsfTable();
            addLateFeeCategory();
            return true;
        } catch (SQLException ex) {
            AppLogger.logException(ex);
            throw new AccessException("Error creating or upgrading database");
        }
    }

    /**
     * The table is created without an existence check, so a repeat call fails. Any exception
     * becomes a AccessException carrying its message.
     */
    public static synchronized void createNsfTable() throws AccessException {
        try {
            Connection connection = getConnection();
            // Both branches declare the same two columns; the non-zero form adds an explicit NOT
            // NULL on the key.
            if (databaseType == 0) {
                executeUpdate(connection, "CREATE TABLE nsfid(id INTEGER PRIMARY KEY, link INTEGER)");
            }
            else {
                executeUpdate(connection, "CREATE TABLE nsfid(id INTEGER NOT NULL PRIMARY KEY, link INTEGER)");
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * id is the primary key; inserting an existing id raises a AccessException.
     */
    /** DatabaseSetup's name for insertNsfLink: the trial key's hash under id 0. */
    public static synchronized void setTrialKey(int id, int link) throws AccessException {
        insertNsfLink(id, link);
    }

    public static synchronized void insertNsfLink(int id, int link)
            throws AccessException {
        try {
            Connection connection = getConnection();
            // Values are bound by position, so the table's column order (id, then link) decides
            // where each argument lands.
            PreparedStatement ps = connection.prepareStatement("INSERT INTO nsfid VALUES(?, ?)");
            ps.setInt(1, id);
            ps.setInt(2, link);
            ps.execute();
            ps.close();
        } catch (SQLException ex) {
            AppLogger.logException(ex);
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * Creating an existing table fails, and because the catch takes every Exception, unchecked
     * errors are wrapped as well.
     */
    public static synchronized void createColorCodeTable()
            throws AccessException {
        try {
            Connection connection = getConnection();
            if (databaseType == 0) {
                executeUpdate(connection, "CREATE TABLE colorCode(id INTEGER PRIMARY KEY, description VARCHAR, startDate VARCHAR, color int, editable BIT)");
            }
            else {
                executeUpdate(connection, "CREATE TABLE colorCode(id INTEGER NOT NULL PRIMARY KEY, description LONG VARCHAR, startDate VARCHAR(11), color int, editable SMALLINT)");
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * Copy failures arrive here as raw SQLExceptions and propagate to createSchema, which turns
     * them into its generic AccessException.
     */
    protected static synchronized boolean migrateAccountEntry()
            throws AccessException, SQLException {
        addPaymentColumns();
        copyAmountToPaymentDue();
        copyDateToPaymentDueDate();
        return true;
    }

    protected static synchronized boolean setDefaultWorkorderPriority()
            throws AccessException, SQLException {
        Connection connection = getConnection();
        // Writes 1 into every existing workorder row, the same value the new column declares as
        // its default.
        executeUpdate(connection, "UPDATE workorder SET priority=1");
        return true;
    }

    protected static synchronized boolean copyAmountToPaymentDue()
            throws AccessException, SQLException {
        Connection connection = getConnection();
        // Copies each row's amount into paymentDue, so existing entries start with their full
        // amount due.
        executeUpdate(connection, "UPDATE accountentry SET paymentDue=amount");
        return true;
    }

    protected static synchronized boolean copyDateToPaymentDueDate()
            throws AccessException, SQLException {
        Connection connection = getConnection();
        executeUpdate(connection, "UPDATE accountentry SET paymentDueDate=date");
        return true;
    }

    protected static synchronized boolean addPaymentColumns()
            throws AccessException {
        try {
            Connection connection = getConnection();
            // Column types differ by databaseType. The first form keeps all three as VARCHAR. The
            // second uses LONG VARCHAR, DATE and VARCHAR(255). The text columns default to empty text.
            if (databaseType == 0) {
                executeUpdate(connection, "ALTER TABLE accountentry ADD COLUMN paymentDue VARCHAR DEFAULT ''");
                executeUpdate(connection, "ALTER TABLE accountentry ADD COLUMN paymentDueDate VARCHAR DEFAULT ''");
                executeUpdate(connection, "ALTER TABLE accountentry ADD COLUMN paymentType VARCHAR DEFAULT ''");
            }
            else {
                executeUpdate(connection, "ALTER TABLE accountentry ADD COLUMN paymentDue LONG VARCHAR DEFAULT ''");
                executeUpdate(connection, "ALTER TABLE accountentry ADD COLUMN paymentDueDate DATE");
                executeUpdate(connection, "ALTER TABLE accountentry ADD COLUMN paymentType VARCHAR(255) DEFAULT ''");
            }
        } catch (SQLException ex) {
            AppLogger.logException(ex);
            throw new AccessException(ex.getMessage());
        }
        return true;
    }

    protected static synchronized boolean addWorkorderPriority()
            throws AccessException {
        try {
            Connection connection = getConnection();
            // setDefaultWorkorderPriority runs next in createSchema and writes this value
            // explicitly into every row.
            executeUpdate(connection, "ALTER TABLE workorder ADD COLUMN priority INTEGER DEFAULT 1");
        } catch (SQLException ex) {
            AppLogger.logException(ex);
            throw new AccessException(ex.getMessage());
        }
        return true;
    }

    protected static synchronized boolean addTodoPriority()
            throws AccessException {
        try {
            Connection connection = getConnection();
            executeUpdate(connection, "ALTER TABLE todo ADD COLUMN priority INTEGER DEFAULT 1");
        } catch (SQLException ex) {
            AppLogger.logException(ex);
            throw new AccessException(ex.getMessage());
        }
        return true;
    }

    /**
     * Saves twelve tags; the second argument is the threshold text, either a signed day count such
     * as "-7" or "60", the Tag minimum and maximum texts, or "NSF". The first four are saved as
     * not editable and the eight day ranges as editable. The colorCode table must exist first.
     */
    protected static synchronized void insertDefaultColorCodes() throws AccessException {
        ColorCodeDao.save(new Tag("Earliest", Tag.MIN_VALUE_TEXT, Color.green, false));
        ColorCodeDao.save(new Tag("Latest", Tag.MAX_VALUE_TEXT, Color.red, false));
        ColorCodeDao.save(new Tag("NSF", "NSF", Color.GRAY, false));
        ColorCodeDao.save(new Tag("On time", "0", Color.black, false));
        ColorCodeDao.save(new Tag("Up to 7 days early", "-7",
                new Color(-6684775), true));
        ColorCodeDao.save(new Tag("Up to 1 day late", "1", new Color(-103), true));
        ColorCodeDao.save(new Tag("Up to 2 days late", "2", new Color(-205), true));
        ColorCodeDao.save(new Tag("Up to 3 days late", "3", new Color(-13210), true));
        ColorCodeDao.save(new Tag("Up to 7 days late", "7", new Color(-26368), true));
        ColorCodeDao.save(new Tag("Up to 14 days late", "14", new Color(-65332), true));
        ColorCodeDao.save(new Tag("Up to 30 days late", "30", new Color(-52327), true));
        ColorCodeDao.save(new Tag("Up to 60 days late", "60", new Color(-52429), true));
    }

    /**
     * Binds the values by position into (id, name, value); the finally block closes the statement
     * even when execute fails.
     */
    protected static synchronized void insertPreference(int id, String name, String value)
            throws AccessException {
        try {
            Connection connection = getConnection();
            PreparedStatement preparedStatement = connection.prepareStatement("INSERT INTO preference VALUES(?, ?, ?)");
            try {
                preparedStatement.setInt(1, id);
                preparedStatement.setString(2, name);
                preparedStatement.setString(3, value);
                preparedStatement.execute();
            } finally {
                preparedStatement.close();
            }
        } catch (SQLException ex) {
            AppLogger.logException(ex);
            throw new AccessException(ex.getMessage());
        }
    }

    protected static synchronized void createPreferenceTable()
            throws AccessException {
        try {
            Connection connection = getConnection();
            if ( databaseType == 0 )
            {
                executeUpdate(connection, "CREATE TABLE preference(id INTEGER PRIMARY KEY, name varchar, value varchar)");
            }
            else {
                // In this form name is limited to 255 characters, while the databaseType 0 form
                // leaves both text columns unbounded.
                executeUpdate(connection, "CREATE TABLE preference(id INTEGER NOT NULL PRIMARY KEY, name VARCHAR(255), value LONG VARCHAR)");
            }
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
            
            throw new AccessException(ex.getMessage());
        }
	}

}
