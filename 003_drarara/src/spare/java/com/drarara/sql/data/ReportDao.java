/*
 * Reads and writes the title column of the reports table, keyed by the name column, using the
 * connection from DatabaseAccess. Both methods are synchronized static, so calls to them run one
 * at a time on the class lock. SQL failures are turned into AccessException carrying the driver's
 * message.
 */
package com.drarara.sql.data;

import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ReportDao {
    private static final String titleColumn = "title";
    private static final String nameColumn = "name";

    /**
     * Expects a row for name. The result of rs.next() is ignored, so an unknown name leads to a
     * read with no current row and a AccessException.
     */
    public synchronized static String getReportTitle(String name)
            throws AccessException {
        String title = "";
        Connection c = DatabaseAccess.getConnection();
        // The column names are fixed constants, so only the name value goes through a placeholder;
        // try-with-resources closes the statement and, inside it, the result set.
        try (PreparedStatement st = c.prepareStatement(
                    "SELECT " + titleColumn + " FROM reports WHERE " + nameColumn + "=?")) {
            st.setString(1, name);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                title = rs.getString(titleColumn);
            }
        } catch (SQLException e) {
            AppLogger.logException(e);
            // The SQLException is logged first, and only its message is passed on in the
            // AccessException.
            throw new AccessException(e.getMessage());
        }
        return title;
    }


    public synchronized static boolean setReportTitle(String name, String title)
            throws AccessException {
        boolean result = false;
        Connection c = DatabaseAccess.getConnection();
        try {
            PreparedStatement st = c.prepareStatement(
                    "UPDATE reports SET " +
                            titleColumn + "=?  WHERE " +
                            nameColumn + "=?");
            // Placeholder order follows the SQL text: the new title fills the SET value and the
            // name fills the WHERE test.
            st.setString(1, title);
            st.setString(2, name);
            result = st.execute();
            st.close();
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }

        return result;
    }
}
