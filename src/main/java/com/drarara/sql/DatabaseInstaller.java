package com.drarara.sql;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryData;
import com.drarara.sql.data.accounting.ColorCodeDao;

import java.awt.Color;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DatabaseInstaller extends DatabaseManager
{
	/**
	 * Runs after createPreferenceTable. Because id 0 is fixed, this row can be inserted only once
	 * per database.
	 */
	protected synchronized static void insertBackupOnShutdownPref() throws AccessException
	{
		insertPreference(0, "backupOnShutdown",  "true");
	}

	protected synchronized static void createLateFeeCategory() throws AccessException
	{
		//Does the category exists?
		if (CategoryData.existsLikeName("Late Fee"))
		{
			return;
		}

		//Save the category
		Category category = new Category();
		category.setName("Late Fee");
		category.setDescription("Late Fee");
		category.setType(1);
		CategoryData.save(category);
	}

	/**
	 * Returns true only when none of the five markers checked by hasAnyVersion exist, and false
	 * otherwise.
	 */
	public synchronized static boolean closeConnection() throws AccessException
	{
		//True when no known database version is present
		if (!hasAnyVersion())
		{
			return true;
		}
		return false;
	}

	/**
	 * Treats the relative "database" folder as holding data when it has at least one entry. The
	 * folder is created if absent, so a fresh start returns false, as does a null listing.
	 */
	public static boolean hasDatabaseFiles() throws AccessException
	{
		//Get the database files
		File file = new File("database");
		if (file.isFile())
		{
			// A plain file with that name blocks the folder, so it is reported as an error instead
			// of returning false.
			throw new AccessException("Database folder is a file when it should be a folder");
		}
		if (!file.exists())
		{
			file.mkdirs();
		}
		File[] files = file.listFiles();
		if (files != null && files.length > 0)
		{
			return true;
		}
		return false;
	}

	public synchronized static void initializeDatabase() throws AccessException
	{
		createOrUpgradeSchema();
		// The version marker is written only after every schema step succeeds; any
		// AccessException leaves it unwritten.
		writeVersion("llmax_v108");
	}

	public synchronized static boolean hasAnyVersion() throws AccessException
	{
		// Returns false only if all five checks fail. For example, a database holding just
		// llmax_v212b still returns true.
		if (!versionExists("llmax_v108") && !versionExists("llmax_v212") && !versionExists("llmax_v212a")
				&& !versionExists("llmax_v212b") && !versionExists("llmax_v212c"))
		{
			return false;
		}
		return true;
	}

	protected synchronized static boolean createOrUpgradeSchema() throws AccessException
	{
		try
		{
			//Open the connection
			Connection connection = getConnection();

			//Set the version
			updateVersion(connection, "1.08");

			//Upgrade schema to 1.08
			addPaymentColumns();
			addWorkorderPriorityColumn();
			// Must follow addWorkorderPriorityColumn, because it updates the column that step
			// adds.
			initWorkorderPriority();
			addTodoPriorityColumn();

			//New color coding system
			createColorCodeTable();
			createDefaultColorCodes();
			createPreferenceTable();
			insertBackupOnShutdownPref();
			createNsfTable();
			createLateFeeCategory();
		}
		catch (SQLException e)
		{
			// Covers SQLException from updateVersion and from the steps that declare it, replacing
			// the driver's message with a generic one. The other steps throw AccessException
			// carrying the driver's message.
			throw new AccessException("Error creating or upgrading database");
		}

		// Reached only when every step succeeded, since failures throw instead of returning false.
		return true;
	}

	public synchronized static void createNsfTable() throws AccessException
	{
		try
		{
			//Initialize components
			Connection connection = DatabaseManager.getConnection();

			//Create view
			if (DatabaseManager.databaseType == 0)
			{
				// Type 0 omits NOT NULL on the key, while other types declare it. Any Exception,
				// not just SQLException, is rethrown with its message.
				executeStatement(connection, "CREATE TABLE nsfid(id INTEGER PRIMARY KEY, link "
						+ "INTEGER)");
			}
			else
			{
				executeStatement(connection, "CREATE TABLE nsfid(id INTEGER NOT NULL PRIMARY "
						+ "KEY, link INTEGER)");
			}
		}
		catch (Exception e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * id and link bind in the nsfid(id, link) column order. A repeated id violates the primary key
	 * and surfaces as an AccessException.
	 */
	public synchronized static void insertNsfId(int id, int link) throws AccessException
	{
		try
		{
			//Prepare statement
			String statementString = "INSERT INTO nsfid VALUES(?, ?)";
			PreparedStatement statement = DatabaseManager.getConnection().prepareStatement(statementString);
			try
			{
				//Insert into nsfid table
				statement.setInt(1, id);
				statement.setInt(2, link);
				statement.execute();
			}
			finally
			{
				//Close statement
				statement.close();
			}
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	public synchronized static void createColorCodeTable() throws AccessException
	{
		try
		{
			//Initialize components
			Connection connection = DatabaseManager.getConnection();

			//Create view
			if (DatabaseManager.databaseType == 0)
			{
				executeStatement(connection, "CREATE TABLE colorCode(id INTEGER PRIMARY KEY, "
						+ "description VARCHAR, startDate VARCHAR, color int, editable BIT)");
			}
			else
			{
				// Other types size startDate to 11 characters and store editable as SMALLINT
				// instead of BIT.
				executeStatement(connection, "CREATE TABLE colorCode(id INTEGER NOT NULL PRIMARY "
						+ "KEY, description LONG VARCHAR, startDate VARCHAR(11), color int, editable "
						+ "SMALLINT)");
			}
		}
		catch (Exception e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * The columns must exist before initPaymentDue and initPaymentDueDate copy amount and date
	 * into them.
	 */
	protected synchronized static boolean addPaymentColumns() throws AccessException, SQLException
	{
		//Add the columns
		addAccountEntryColumns();

		//Initialize the data
		initPaymentDue();
		initPaymentDueDate();

		return true;
	}

	protected synchronized static boolean initWorkorderPriority() throws AccessException, SQLException
	{
		//Open the connection
		Connection connection = getConnection();

		//Initialize priority to 1
		String statement = "UPDATE workorder SET priority=1";
		// Sets every existing row to 1, the same value as the column default.
		executeStatement(connection, statement);

		return true;
	}

	protected synchronized static boolean initPaymentDue() throws AccessException, SQLException
	{
		//Open the connection
		Connection connection = getConnection();

		//Do the update
		String statement = "UPDATE accountentry SET paymentDue=amount";
		// Copies each row's amount, so a row with amount 40 gets paymentDue 40.
		executeStatement(connection, statement);

		return true;
	}

	protected synchronized static boolean initPaymentDueDate() throws AccessException, SQLException
	{
		//Open the connection
		Connection connection = getConnection();

		//Do the update
		String statement = "UPDATE accountentry SET paymentDueDate=date";
		// On type 0 paymentDueDate is VARCHAR and elsewhere it is DATE, so date is copied into
		// whichever type addAccountEntryColumns created.
		executeStatement(connection, statement);

		return true;
	}

	protected synchronized static boolean addAccountEntryColumns() throws AccessException
	{
		try
		{
			//Open connection
			Connection connection = getConnection();

			//Insert into table
			if (databaseType == 0)
			{
				// Type 0 uses unsized VARCHAR columns with empty-string defaults.
				String statement = "ALTER TABLE accountentry ADD COLUMN paymentDue VARCHAR DEFAULT ''";
				executeStatement(connection, statement);

				statement = "ALTER TABLE accountentry ADD COLUMN paymentDueDate VARCHAR DEFAULT ''";
				executeStatement(connection, statement);

				statement = "ALTER TABLE accountentry ADD COLUMN paymentType VARCHAR DEFAULT ''";
				executeStatement(connection, statement);
			}
			else
			{
				String statement = "ALTER TABLE accountentry ADD COLUMN paymentDue LONG VARCHAR DEFAULT ''";
				executeStatement(connection, statement);

				// Here paymentDueDate is a DATE with no default, unlike in the type 0 branch.
				statement = "ALTER TABLE accountentry ADD COLUMN paymentDueDate DATE";
				executeStatement(connection, statement);

				statement = "ALTER TABLE accountentry ADD COLUMN paymentType VARCHAR(255) DEFAULT ''";
				executeStatement(connection, statement);
			}
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}

		return true;
	}

	protected synchronized static boolean addWorkorderPriorityColumn() throws AccessException
	{
		try
		{
			//Open the connection
			Connection connection = getConnection();

			//Add the column
			String statement = "ALTER TABLE workorder ADD COLUMN priority INTEGER DEFAULT 1";
			executeStatement(connection, statement);
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}

		return true;
	}

	protected synchronized static boolean addTodoPriorityColumn() throws AccessException
	{
		try
		{
			//Open the connection
			Connection connection = getConnection();

			//Add the column
			String statement = "ALTER TABLE todo ADD COLUMN priority INTEGER DEFAULT 1";
			executeStatement(connection, statement);
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}

		return true;
	}

	protected synchronized static void createDefaultColorCodes() throws AccessException
	{
		// The first four tags pass false as their last argument and the eight range tags pass
		// true. Their second arguments run from "-7" up to "60", following the day counts in the
		// labels.
		Tag[] params =
		{
			new Tag("Earliest", Tag.MIN_VALUE_TEXT, Color.green, false),
            new Tag("Latest", Tag.MAX_VALUE_TEXT, Color.red, false),
            new Tag("NSF", "NSF", Color.GRAY, false),
            new Tag("On time", "0", Color.black, false),
            new Tag("Up to 7 days early", "-7", new Color(0x99ff99), true),
            new Tag("Up to 1 day late", "1", new Color(0xffff99), true),
            new Tag("Up to 2 days late", "2", new Color(0xffff33), true), //Dark yellow
            new Tag("Up to 3 days late", "3", new Color(0xffcc66), true), //Light orange
            new Tag("Up to 7 days late", "7", new Color(0xff9900), true), //Orange
            new Tag("Up to 14 days late", "14", new Color(0xff00cc), true),
            new Tag("Up to 30 days late", "30", new Color(0xff3399), true),
            new Tag("Up to 60 days late", "60", new Color(0xff3333), true)
        };

        for (Tag param : params)
        {
            // Tags are saved one at a time in array order. An AccessException from save stops the
            // loop and leaves the later tags unsaved.
            ColorCodeDao.save(param);
        }
	}

	protected synchronized static void insertPreference(int id, String name, String value) throws AccessException
	{
		try
		{
			//Prepare statement
			String statementString = "INSERT INTO preference VALUES(?, ?, ?)";
			// Values bind in the id, name, value column order created by createPreferenceTable.
			PreparedStatement statement = getConnection().prepareStatement(statementString);
			try
			{
				//Insert into preference table
				statement.setInt(1, id);
				statement.setString(2, name);
				statement.setString(3, value);
				statement.execute();
			}
			finally
			{
				//Close statement
				statement.close();
			}
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	protected synchronized static void createPreferenceTable() throws AccessException
	{
		try
		{
			//Initialize components
			Connection connection = getConnection();

			//Create view
			if (databaseType == 0)
			{
				// Type 0 uses unsized varchar, while other types use VARCHAR(255) for name and
				// LONG VARCHAR for value.
				executeStatement(connection, "CREATE TABLE preference(id INTEGER PRIMARY KEY, "
						+ "name varchar, value varchar)");
			}
			else
			{
				executeStatement(connection, "CREATE TABLE preference(id INTEGER NOT NULL "
						+ "PRIMARY KEY, name VARCHAR(255), value LONG VARCHAR)");
			}
		}
		catch (Exception e)
		{
			throw new AccessException(e.getMessage());
		}
	}
}
