package com.drarara.sql.data.preferences;

import com.drarara.data.preferences.Preference;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * Class for reading/writing GenericPreferences table.
 */
public final class GenericPreferences extends SqlQueries {

    /** Column names for GenericPreferences table */
	public static final String nameColumn = "name";
	public static final String valueColumn = "value";

    /** Default constructor */
    public GenericPreferences() {
    }

    /**
     * Load generic preferences from database as name-preference pairs
     * @return HashMap of preferences keyed by name
     * @throws AccessException when it fails
     */
    public synchronized static HashMap loadAll() throws AccessException {
        // Synchronized on the class, so two loads do not run at once. If two rows share a name,
        // the later one read replaces the earlier in the map. An empty table gives an empty map.
        Connection connection = DatabaseManager.getConnection();

        try {
            Statement statement = connection.createStatement();
            try {
                ResultSet resultSet = statement.executeQuery("SELECT * FROM genericPreferences");
                HashMap preferences = new HashMap();
                while (resultSet.next()) {
                    String name = resultSet.getString(GenericPreferences.nameColumn);
                    String value = resultSet.getString(GenericPreferences.valueColumn);
                    preferences.put(name, new Preference(name,value));
                }
                resultSet.close();
                return preferences;
            } finally {
                statement.close();
            }
        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * Saves a Generic Preference.
     * @param prefData Preference object to save
     * @throws AccessException if failed to save
     * @return boolean true on success, false otherwise
     */
    public static boolean save(Preference prefData) throws AccessException {
        // if id is greater than -1, it has been previously saved - do an update
        if (prefData.getId() > -1)
            return update(prefData);
        // else, it is a new record - do an insert
        else
            return insertNew(prefData);
    }

    /**
     * Updates a preference.
     * @param prefData Preference object to update
     * @throws AccessException if failed to update
     * @return boolean true on success, false otherwise
     */
    private static boolean update(Preference prefData) throws AccessException {
        Connection connection = DatabaseManager.getConnection();

        try {
            // The id is written into the SQL text; only the name and value are bound, as
            // parameters 1 and 2.
            PreparedStatement prep = connection.prepareCall("UPDATE genericPreferences" +
                                                " SET " + GenericPreferences.nameColumn +
                                                "=?," +
                                                GenericPreferences.valueColumn +
                                                "=?" +
                                                " WHERE id" +
                                                "=" + prefData.getId()
                                                );
            try {
                prep.setString(1, prefData.getKey());
                prep.setString(2, prefData.getValue());
                return prep.executeUpdate() > 0;
            } finally {
                prep.close();
            }
        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * Inserts a new preference.
     * @param prefData Preference object to insert
     * @throws AccessException if failed to insert
     * @return boolean true on success, false otherwise
     */
    private static boolean insertNew(Preference prefData) throws AccessException {
        // The id is drawn from the generator before the insert; insert sets it on the preference
        // only after execute succeeds.
        int newId = IdGenerator.nextPreferenceId();
        return insert(prefData, newId);
    }

    /**
     * Inserts a new preference
     * @param prefData Preference object to insert
     * @param newId the new ID to use.
     * @throws AccessException if failed to insert
     * @return boolean true on success, false otherwise
     */
    private static boolean insert(Preference prefData, int newId) throws AccessException {
        Connection connection = DatabaseManager.getConnection();

        try {
            // No column list is given: the values are the id, then name, then value, which must
            // match the table's column order.
            PreparedStatement prep = connection.prepareCall("INSERT INTO genericPreferences VALUES(" +
                                             newId + "," +
                                             "?" + "," +
                                             "?" +
                                             ")"
                                             );
            try {
                prep.setString(1, prefData.getKey());
                prep.setString(2, prefData.getValue());

                // A failed execute throws before setId, leaving the id as it was, so the next save
                // takes the insert path again.
                boolean result = prep.executeUpdate() > 0;

                // Set the new ID for this preference
                prefData.setId(newId);

                return result;
            } finally {
                prep.close();
            }
        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
    }

}
