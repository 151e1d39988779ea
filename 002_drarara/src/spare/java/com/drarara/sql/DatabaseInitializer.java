package com.drarara.sql;

import com.drarara.exception.ConnectionException;
import com.drarara.exception.StateException;
import com.drarara.exception.AccessException;
import com.drarara.exception.InputException;
import com.drarara.exception.WrappedException;
import com.drarara.exception.SchemaException;
import com.drarara.license.LicenseChecker;
import com.drarara.sql.data.LicenseDao;
import com.drarara.ui.components.simpleComponents.ProgressMonitor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Uses the connection, mode and version helpers inherited from DatabaseUpgrader.
 */
public class DatabaseInitializer extends DatabaseUpgrader
{

	/**
	 *Set up the database, create the tables if they do not
	 *exist, etc.  Verify any updates are performed.
     *throws a number of DatabaseExceptions
	 */
	public static synchronized void initializeDatabase(ProgressMonitor p) throws
	WrappedException, InputException, AccessException,
	StateException, SchemaException, ConnectionException
	{
		//Get the DataBase connection and create the database
        //
        if(!databaseExists())
		{
			//Create the database file
            //
            p.setMessage("Database Setup", "Creating Database...");
			// A new database is built in mode 1. After the trial license is stored, the connection
			// switches to mode 0 using the checksum of that same key.
			setConnectionMode(1);
			createDatabase();

			p.setProgress(60, "Adding Data Tables");

            //Create data tables
            //Create version table
            //
			failWithCode();
			initVersionTable();

			p.setProgress(70, "Adding Relationship Tables");

            //Create relational tables
            //
			upgradeSchema(true);
			// A fresh database records 2.12a, 2.12b and 2.12c in turn, so all three markers exist
			// and the upgrade branch skips them on later starts.
			upgradeTo212a();
			createInvoiceIndexes();
			createWorkorderIndexes();

			p.setProgress(80, "Adding Index Tables");

            //Set up the license table
            //write the trial.
            //
			String key = LicenseChecker.getTrialKey();
			LicenseDao.insertLicense("trial", key);
			setConnectionModeWithKey(0, LicenseChecker.checksum(key));
		}else
		{
			// Mode 0 is used for the 1.08b check and upgrade, and mode 1 is used for everything
			// after it.
			setConnectionMode(0);

            //Check for upgrades
            //
			if(isUpgradeRequired())
			{
                //
				//1.02 = Version #
                //
				if(!isVersion108bInstalled())
				{
					p.setMessage("Upgrading Database", "Upgrading Database...");
					p.setProgress(10, "Upgrading To 1.08b");

					// The id generator is moved off 1.02 before the 1.08b table upgrade runs.
					IdGenerator.upgradeFrom("1.02");
					upgradeTo108b();

					p.setProgress(100, "Updated To 1.08b");
				}

				setConnectionMode(1);

				if(!isVersion212Installed())
				{
					p.setMessage("Upgrading Database", "Upgrading Database...");
					p.setProgress(10, "Upgrading To 2.12");

					upgradeTo212(p);
				}

				// Any one of the three markers counts as 2.12a being done, so a database that
				// already has the b or c marker never reruns 2.12a.
				if(!hasAnyV212Marker())
				{
					upgradeTo212a();
					p.setProgress(87, "Upgrading Database To 2.12a");
				}

				if(!hasV212bOrLater())
				{
					createInvoiceIndexes();
				}

				if(!hasV212c())
				{
					createWorkorderIndexes();
				}

			} else
			{
                //Check for version 1.x
                //
				throw new ConnectionException("Version 1.00 is no longer supported");
			}
		}

		// An existing database that needs no upgrade never reaches this point, because it throws
		// ConnectionException above.
		p.setProgress(90, "Initializing Database");
		// Runs only after every schema step on both paths has finished.
		IdGenerator.initialize();
		p.setProgress(100, "Database Started.");
	}

	/**
	 * @return true if the 2.12c marker is not present.
	 */
	public static synchronized boolean closeConnection() throws AccessException
	{
		// Only reads the 2.12c marker; no connection is closed here.
		if(!hasV212c()) return true;
		else return false;
	}

	/**
	* Records the 2.12c upgrade.
	*/
	public static synchronized void createWorkorderIndexes() throws AccessException
	{
		try
		{
            //Update the version
            //
			updateVersion(getConnection(), "2.12c");
			// The version row is updated before the marker is written. If the marker write fails,
			// the next start runs this step again.
			writeVersion("llmax_v212c");
		}catch (SQLException e)
		{
			throw new AccessException("1104060903pm - Error creating or upgrading database");
		}
	}

	/**
	 * Records the 2.12b upgrade.
     * @throws AccessException
	 */
	public static synchronized void createInvoiceIndexes() throws AccessException
	{
		try
		{
            //Update the version
			//
			updateVersion(getConnection(), "2.12b");
			writeVersion("llmax_v212b");
		}catch (SQLException e)
		{
			throw new AccessException("1104060903pm - Error creating or upgrading database");
		}
	}

	/**
	 * Upgrades the category table for v212.
	 */
	public static synchronized void upgradeTo212a() throws AccessException
	{
		// The version is set to 2.12a before the category rebuild, so a failed rebuild leaves the
		// version updated without the marker.
		try
		{
            //Update the version
            //
			updateVersion(getConnection(), "2.12a");

            //Rebuilds the Category table.
            //
			renameCategoryTable();

			//Write the version marker.
			writeVersion("llmax_v212a");
		}catch (SQLException e)
		{
			throw new AccessException("1104060902pm - Error creating or upgrading database");
		}
	}

	public static synchronized boolean hasAnyV212Marker() throws AccessException  {
		return (hasVersion("llmax_v212a") ||
				hasVersion("llmax_v212b") ||
				hasVersion("llmax_v212c"));
	}

	public static synchronized boolean hasV212bOrLater() throws AccessException  {
		return (hasVersion("llmax_v212b") || hasVersion("llmax_v212c"));
	}

	public static synchronized boolean hasV212c() throws AccessException  {
		return (hasVersion("llmax_v212c"));
	}

	//Copies the category table into a new table and renames it back to category.
	//Skipped when the database type is 0.
	protected static synchronized boolean renameCategoryTable() throws AccessException
	{
		try
		{
			Connection con = getConnection();
			// When databaseType is 0, the rebuild is skipped and the method still reports success.
			if(databaseType == 0 ) return true;

			// Only these five columns are carried into the rebuilt table. Any other category
			// column is dropped.
			String create = "CREATE TABLE categoryTemp(id INTEGER NOT NULL PRIMARY KEY, "
				+ "name VARCHAR(250), description LONG VARCHAR, type INTEGER, "
				+ "isDeleted SMALLINT)";

			executeStatement(con, create);

			String copy = "INSERT INTO categoryTemp(id, name, description, type, isDeleted) "
				+ "SELECT id, name, description, type, isDeleted FROM category";

			executeStatement(con, copy);
			// If a statement after this drop fails, the rows exist only in categoryTemp. A rerun
			// would then stop at the CREATE, because categoryTemp already exists.
			executeStatement(con, "DROP TABLE category");
			executeStatement(con, "RENAME TABLE categoryTemp TO category");

		}catch (SQLException e)
		{
			// Only the SQLException message is kept.
			throw new AccessException(e.getMessage());
		}

		return true;
	}

}
