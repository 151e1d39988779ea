/*
 * Stores name/value preferences in the genericPreferences table and reads them back. loadAll reads
 * every row into a map keyed by name. save sends a preference with an id above -1 to an UPDATE by
 * that id, and any other to an INSERT under a fresh id from IdGenerator; that id is then written
 * back onto the Preference so the next save updates the row. Each method takes its connection from
 * DatabaseAccess, closes its statement again in finally through closeStatement, and rethrows
 * SQLException as AccessException.
 */
package com.drarara.sql.data.preferences;

import com.drarara.data.preferences.Preference;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

public final class GenericPreferenceStore extends SqlQueries {

    /**
     * Column names read by loadAll and set by update; insertWithId does not use them and relies on
     * column order instead.
     */
    public static final String NAME = "name";
    public static final String VALUE = "value";

    /**
     * Restore the application preferences from the "genericPreferences" table
     *
     * @return HashMap of name/Preference pairs
     * @throws AccessException if the query fails
     */
    public static synchronized HashMap loadAll() throws AccessException {
        Connection connection = DatabaseAccess.getConnection();
        Statement statement = null;
        try {
            statement = connection.createStatement();
            ResultSet result = statement.executeQuery("SELECT * FROM genericPreferences");
            // An empty table gives an empty map; if two rows share a name, map.put keeps the later
            // row, so only one Preference per name survives.
            HashMap map = new HashMap();

            while (result.next()) {
                String name = result.getString(NAME);
                String value = result.getString(VALUE);
                Preference pref = new Preference(name, value);
                map.put(name, pref);
            }
            result.close();
            statement.close();
            return map;
        } catch (SQLException sqle) {
            AppLogger.logException(sqle);
            throw new AccessException(sqle.getMessage());
        } finally {
            // Also runs after the explicit close on success; JDBC defines closing an already
            // closed statement as a no-op, so the double close is harmless.
            closeStatement(statement);
        }
    }

    /**
     * Updates/creates the preference
     *
     * @param pref The preference to update
     * @return the result of executing the statement
     * @throws AccessException if the statement fails
     */
    public static boolean save(Preference pref) throws AccessException {
        // Ids of -1 or lower mark a preference that was never stored; 0 and up, for example 0 or
        // 12, take the UPDATE path.
        if (pref.getId() > -1) {
            return update(pref);
        }
        return insertNew(pref);
    }

    private static boolean update(Preference pref) throws AccessException {
        Connection connection = DatabaseAccess.getConnection();
        String sql = "UPDATE genericPreferences SET "
                + NAME + "=?," + VALUE + "=?"
                + " WHERE id=" + pref.getId();
        PreparedStatement statement = null;
        try {
            statement = connection.prepareCall(sql);
            statement.setString(1, pref.getKey());
            statement.setString(2, pref.getValue());
            // JDBC execute returns true only when the first result is a ResultSet, so for this
            // UPDATE a successful run returns false.
            boolean b = statement.execute();
            statement.close();
            return b;
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    private static boolean insertNew(Preference pref) throws AccessException {
        int id = IdGenerator.nextId();
        return insertWithId(pref, id);
    }

    private static boolean insertWithId(Preference pref, int id) throws AccessException {
        Connection connection = DatabaseAccess.getConnection();
        final StringBuilder sb = new StringBuilder();
        // No column list is given, so the table's columns must be in the order id, name, value for
        // the three values to land correctly.
        sb.append("INSERT INTO genericPreferences VALUES(");
        sb.append(id);
        sb.append(",");
        sb.append("?,");
        sb.append("?");
        sb.append(")");
        String sql_insert = sb.toString();
        PreparedStatement statement = null;
        try {
            statement = connection.prepareCall(sql_insert);
            statement.setString(1, pref.getKey());
            statement.setString(2, pref.getValue());
            boolean b = statement.execute();
            statement.close();
            // The id is set only after execute succeeds; if the insert fails the preference keeps
            // its old id, and a later save tries an insert again with a new id.
            pref.setId(id);
            return b;
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

}
