/*
 * Reads and writes string preferences in the preference table, keyed by name. Both methods are
 * static synchronized and so lock the class. setPreference only changes rows that already exist
 * and never inserts one.
 */
package com.drarara.sql.data;

import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.utils.DebugLog;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Preference extends DataAccessBase
{
    public static final String idColumn = "id";
    public static final String nameColumn = "name";
    public static final String valueColumn = "value";

    /**
     * Returns the value stored under the given name. An unknown name leaves the cursor with no
     * current row, so the read throws SQLException, which is logged and rethrown as
     * AccessException.
     */
    public static synchronized String getPreference(String preference) throws AccessException
    {
        Connection connection = DatabaseManager.getConnection();

        try
        {
            // The name is bound rather than concatenated, and only the value column is selected,
            // which is read back by valueColumn.
            PreparedStatement st = connection.prepareStatement("SELECT value FROM preference WHERE name=?");
            try
            {
                st.setString(1, preference);
                ResultSet rs = st.executeQuery();
                // Nested finally blocks close the result set and then the statement, even when
                // reading fails.
                try
                {
                    rs.next();

                    // A NULL value returns null; with duplicate names, the first row the query
                    // returns wins.
                    String result = rs.getString(valueColumn);

                    return result;
                }
                finally
                {
                    rs.close();
                }
            }
            finally
            {
                st.close();
            }
        }
        catch (SQLException sqle)
        {
            DebugLog.log(sqle);
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * Sets the value on every row whose name matches; an unknown name changes nothing and raises
     * no error. Returns the flag from execute, which is false for an UPDATE under JDBC.
     */
    public static synchronized boolean setPreference(String nameStr, String valueStr) throws AccessException
    {
        Connection connection = DatabaseManager.getConnection();

        try
        {
            PreparedStatement statement = connection.prepareStatement(
                    "UPDATE preference" +
                            " SET " + valueColumn + "=?" +
                            "  WHERE " + nameColumn + "=?");

            statement.setString(1, valueStr);
            statement.setString(2, nameStr);

            boolean result = statement.execute();

            statement.close();

            return result;
        }
        catch (SQLException sqle)
        {
            // Not logged, unlike getPreference.
            throw new AccessException(sqle.getMessage());
        }
    }
}
