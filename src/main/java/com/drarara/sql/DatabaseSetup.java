package com.drarara.sql;

import com.drarara.exception.DetailedException;
import com.drarara.exception.StateException;
import com.drarara.exception.AccessException;
import com.drarara.exception.InputException;
import com.drarara.exception.StrictException;
import com.drarara.exception.WrappedCauseException;
import com.drarara.license.LicenseValidator;
import com.drarara.sql.data.LicenseCodeDao;
import com.drarara.ui.components.simpleComponents.ProgressListener;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class DatabaseSetup extends SchemaManager {

    /**
     * Set up the database.  This will also update the database to the latest version.
     */
    public synchronized static void setupDatabase(ProgressListener progressListener) throws WrappedCauseException,
                                                                                InputException,
                                                                                AccessException,
                                                                                StateException,
                                                                                DetailedException,
                                                                                StrictException {
        // Existing data is upgraded step by step. Each step is skipped when its version marker is
        // already present, so a restart after a partial upgrade resumes at the first missing step.
        // Without existing data, a new database is created and stamped at the latest version.
        if (hasExistingData()) {
            // The legacy and 1.08b checks run in connection mode 0. The switch to mode 1 happens
            // only after them.
            setConnectionMode(0);
            if (!isLegacyVersion()) {
                throw new StrictException("Version 1.00 is no longer supported");
            }

            if (!isVersion108Present()) {
                progressListener.showStatus("Upgrading Database", "Upgrading Database...");
                progressListener.setStatus(10, "Upgrading To 1.08b");
                IdGenerator.setVersion("1.02");
                upgradeTo108b();
                progressListener.setStatus(100, "Updated To 1.08b");
            }

            setConnectionMode(1);
            if (!isVersion212Present()) {
                progressListener.showStatus("Upgrading Database", "Upgrading Database...");
                progressListener.setStatus(10, "Upgrading To 2.12");
                upgradeDatabase(progressListener);
            }

            // 2.12a has to be stamped before 2.12b. Once the 2.12b marker exists, hasAnyVersion212
            // is true and the category rebuild would be skipped.
            if (!hasAnyVersion212()) {
                createInvoiceIndexes();
                progressListener.setStatus(87, "Upgrading Database To 2.12a");
            }

            if (!hasVersion212b()) {
                createWorkorderIndexes();
            }
        }
        else {
            progressListener.showStatus("Database Setup", "Creating Database...");
            setConnectionMode(1);
            createDatabase();
            progressListener.setStatus(60, "Adding Data Tables");
            createDataTables();
            createSchema();
            progressListener.setStatus(70, "Adding Relationship Tables");
            createRelationshipTables(true);
            // A new database is stamped 2.12a and then 2.12b, so the upgrade checks above skip
            // both on the next start. This also rebuilds the category table that was just created.
            createInvoiceIndexes();
            createWorkorderIndexes();
            progressListener.setStatus(80, "Adding Index Tables");

            // The trial license is stored as returned, and its hash is passed to setTrialKey under
            // id 0.
            String trialLicense = LicenseValidator.getTrialLicense();
            LicenseCodeDao.insertLicense("trial", trialLicense);
            setTrialKey(0, LicenseValidator.hashString(trialLicense));
        }

        progressListener.setStatus(90, "Initializing Database");

        // Runs on both paths, only after the schema and version markers are in place.
        IdGenerator.start();

        progressListener.setStatus(100, "Database Started.");
    }

    /**
     * Returns {@code true} while version 2.12b has not been recorded in the database.
     */
    public synchronized static boolean closeConnection() throws AccessException {
        if (hasVersion212b()) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Records 2.12b in the database, then writes the llmax_v212b file that hasVersion212b checks.
     * If setVersion throws, the file is not written and this step runs again on the next start.
     */
    public synchronized static void createWorkorderIndexes() throws AccessException {
        try {
            Connection connection = getConnection();
            setVersion(connection, "2.12b");
            writeVersionFile("llmax_v212b");
        }
        catch (SQLException ex) {
            AppLogger.logException(ex);
            throw new AccessException("1104060903pm - Error creating or upgrading database");
        }
    }

    /**
     * Records 2.12a, rebuilds the category table, then writes llmax_v212a. A failed rebuild
     * arrives as a AccessException, which this catch does not intercept, so the file stays
     * unwritten and setup repeats this step.
     */
    public synchronized static void createInvoiceIndexes() throws AccessException {
        try {
            Connection connection = getConnection();
            setVersion(connection, "2.12a");

            // The category name field is widened to 250 characters.
            rebuildCategoryTable();
            writeVersionFile("llmax_v212a");
        }
        catch (SQLException ex) {
            AppLogger.logException(ex);
            throw new AccessException("1104060902pm - Error creating or upgrading database");
        }
    }

    /**
     * Tests if <b>any</b> version of 2.12 has been installed
     *
     * @return {@code true} if 2.12a or 2.12b is present in the database
     *
     * @throws AccessException If the check fails
     */
    public synchronized static boolean hasAnyVersion212() throws AccessException {
        return isVersion("llmax_v212a") || isVersion("llmax_v212b");
    }

    /**
     * Tests if version 2.12b has been installed
     *
     * @return {@code true} if version 2.12b has been installed in the database
     *
     * @throws AccessException If the check fails
     */
    public synchronized static boolean hasVersion212b() throws AccessException {
        return isVersion("llmax_v212b");
    }

    /**
     * Rebuild the category table with LONG VARCHAR descriptions and a name size of 250. To rebuild the
     * category table, we must build a new table, copy the data into it, drop the original table and
     * rename the new table to the original name.
     */
    protected synchronized static boolean rebuildCategoryTable() throws AccessException {
        try {
            Connection connection = getConnection();

            // In mode 0, and on HSQLDB (whose varchar name is unbounded already), the table is
            // left as it is and true is returned.
            if (connectionMode == 0 || databaseType == 0) {
                return true;      // no need to rebuild the category table in connection mode 0
            }

            StringBuffer sql = new StringBuffer();

            // Build a temporary table
            sql.append("CREATE TABLE categoryTemp(id INTEGER NOT NULL PRIMARY KEY, ");
            sql.append("name VARCHAR(250), description LONG VARCHAR, type INTEGER, ");
            sql.append("isDeleted SMALLINT)");
            // If a categoryTemp from an interrupted run still exists, this CREATE fails and the
            // rebuild stops with a AccessException.
            executeUpdate(connection, sql.toString());

            // Copy the data from the existing table into the temporary table
            sql = new StringBuffer();
            sql.append("INSERT INTO categoryTemp(id, name, description, type, isDeleted) ");
            sql.append("SELECT id, name, description, type, isDeleted FROM category");
            // The column lists are explicit on both sides, so the copy does not depend on the
            // column order of the old table.
            executeUpdate(connection, sql.toString());

            // Delete the original table and rename the temporary table
            sql = new StringBuffer();
            // The copy has to complete before this drop. Between the DROP and the RENAME, the rows
            // exist only in categoryTemp.
            sql.append("DROP TABLE category");
            executeUpdate(connection, sql.toString());

            sql = new StringBuffer();
            sql.append("RENAME TABLE categoryTemp TO category");
            executeUpdate(connection, sql.toString());

            // Every path that returns gives true. Failures throw instead of returning false.
            return true;
        }
        catch (SQLException ex) {
            AppLogger.logException(ex);
            throw new AccessException(ex.getMessage());
        }
    }
}
