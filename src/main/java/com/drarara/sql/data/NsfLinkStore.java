/*
 * Holds a single integer link in row 0 of the nsfid table. getLink and setLink are static
 * synchronized, so they lock the class and do not overlap within one JVM.
 */
package com.drarara.sql.data;

import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class NsfLinkStore
{
    private static final String LINK_COLUMN = "link";

    /**
     * If row 0 is missing, the cursor has no current row and reading the column throws
     * SQLException, rethrown as AccessException.
     */
    public static synchronized int getLink() throws AccessException
    {
        Connection connection = DatabaseManager.getConnection();

        // Try-with-resources closes both even on failure. The explicit closes below run first, and
        // JDBC makes a repeated close a no-op.
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT * FROM nsfid WHERE id=0"))
        {

            rs.next();

            // A NULL link reads as 0 through getInt.
            int link = rs.getInt(LINK_COLUMN);

            rs.close();
            statement.close();
            
            return link;
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * Updates row 0 only. If that row is missing, nothing changes and no exception follows, and
     * getLink then fails.
     */
    public static synchronized void setLink(final int link) throws AccessException
    {
        Connection connection = DatabaseManager.getConnection();

        try
        {
            PreparedStatement preparedStatement = connection.prepareStatement(
                    "UPDATE nsfid SET link=? WHERE id=0");
            preparedStatement.setInt(1, link);
            // The boolean from execute is not used; an UPDATE reports false anyway.
            preparedStatement.execute();
            preparedStatement.close();
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
    }
}
