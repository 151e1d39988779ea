package com.drarara.sql.data;

import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access object for managing the reports
 * 
 */
public final class ReportDao
{
    /**
     * Report titles are stored by report name in the reports table.
     */
    private static final String titleColumn = "title";
    private static final String nameColumn = "name";

    /**
     * Both methods are synchronized on the class, so title reads and writes from different threads
     * run one at a time. An unknown name leaves the cursor before any row, so reading the title
     * throws and is reported as a AccessException.
     */
    public static synchronized String getReportTitle(String reportName) throws AccessException
    {
        Connection con = DatabaseManager.getConnection();

        try
        {
            PreparedStatement stmt = con.prepareStatement("SELECT title FROM reports WHERE name=?");
            ResultSet rs = null;
            try
            {
                stmt.setString(1, reportName);
                rs = stmt.executeQuery();
                rs.next();

                String title = rs.getString(titleColumn);

                return title;
            }
            finally
            {
                if (rs != null)
                {
                    rs.close();
                }
                stmt.close();
            }
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
    }

    public static synchronized boolean setReportTitle(String reportName, String newTitle) throws AccessException
    {
        Connection con = DatabaseManager.getConnection();

        try
        {
            // An unknown name updates nothing and raises no error; it returns false, as only a
            // changed row gives true.
            PreparedStatement stmt = con.prepareStatement("UPDATE reports SET title=?  WHERE name=?");
            try
            {
                stmt.setString(1, newTitle);
                stmt.setString(2, reportName);

                return stmt.executeUpdate() > 0;
            }
            finally
            {
                stmt.close();
            }
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
    }

}
