package com.drarara.sql.utils;

import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
* Methods for looking up locations.
*/
public class LocationLookup {

	/**
	 * These are the column names given to queryDistinctValues. Each is pasted into every SELECT,
	 * so each must exist in all seven address tables.
	 */
	public static final String CITY = "city";
	public static final String STATE = "state";
	public static final String COUNTRY = "country";

	/**
	 * Returns all values of the given column from the tables that hold addresses.
	 * @param column Column to look up.
	 * @return String[] Values found.
	 * @throws AccessException Couldn't load values.
	 */
	private static synchronized String[] queryDistinctValues(String column) throws AccessException {
		// Query the database.
		Statement stmt = null;
		Connection con = AppDatabase.getConnection();

		try {
			stmt = con.createStatement();
			// UNION drops duplicates across the seven tables, so each distinct value appears once.
			// There is no ORDER BY, so the order is up to the database. A NULL in the column comes
			// back as a null element.
			ResultSet rs = stmt.executeQuery("SELECT " + column + " from tenant UNION SELECT " + column + " FROM building UNION SELECT " + column + " FROM vendor UNION SELECT " + column + " FROM employer UNION SELECT " + column + " FROM contact UNION SELECT " + column + " FROM reference UNION SELECT " + column + " FROM landlord");
			// Loop through and add values to a vector.
			Vector values = new Vector();
			while (rs.next()) {
				// The value is read by column name, which the first SELECT of the union supplies.
				values.add(rs.getString(column));
			}

			// Close the statement.
			rs.close();
			stmt.close();

			return (String[]) values.toArray(new String[values.size()]);
		} catch (SQLException ex) {
			DebugLog.logException(ex);
			throw new AccessException("Error loading " + column + " from the database");
		} finally {
			// Closing the statement also closes its result set.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException closeEx) {
					DebugLog.logException(closeEx);
				}
			}
		}
	}

	/**
	 * Returns all available countries.
	 * @return String[] Values of countries.
	 * @throws AccessException Couldn't load countries.
	 */
	public static synchronized String[] getCountries() throws AccessException {
		return queryDistinctValues(COUNTRY);
	}

	/**
	 * Returns all available states.
	 * @return String[] Values of states.
	 * @throws AccessException Couldn't load states.
	 */
	public static synchronized String[] getStates() throws AccessException {
		return queryDistinctValues(STATE);
	}

	/**
	 * Returns all available cities.
	 * @return String[] Values of cities.
	 * @throws AccessException Couldn't load cities.
	 */
	public static synchronized String[] getCities() throws AccessException {
		return queryDistinctValues(CITY);
	}
}
