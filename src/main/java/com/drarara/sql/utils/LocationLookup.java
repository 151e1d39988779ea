/*
 * Fetches the distinct values of one location column across seven tables. Each public method
 * passes its constant to queryDistinctColumn, which runs one UNION query, copies the values into
 * an array, and turns a SQLException into a logged AccessException. All methods are static and
 * synchronized on the class, so lookups run one at a time.
 */
package com.drarara.sql.utils;

import com.drarara.sql.data.SqlQueries;

import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public final class LocationLookup
{
    /**
     * Each value is both the column name written into the SQL and the label read back from the
     * result set.
     */
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String COUNTRY = "country";

    /**
     * columnName goes into the SQL verbatim, so it must name a column of all seven tables. An
     * unknown name fails as a SQLException and surfaces as an AccessException.
     */
    private synchronized static String[] queryDistinctColumn(String columnName) throws AccessException
    {
        Connection connection = DatabaseAccess.getConnection();
        Statement statement = null;
        try
        {
            statement = connection.createStatement();
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT ");
            builder.append(columnName);
            builder.append(" from tenant UNION ");
            builder.append("SELECT ");
            builder.append(columnName);
            builder.append(" FROM building UNION ");
            builder.append("SELECT ");
            builder.append(columnName);
            builder.append(" FROM vendor UNION ");
            builder.append("SELECT ");
            builder.append(columnName);
            builder.append(" FROM employer UNION ");
            builder.append("SELECT ");
            builder.append(columnName);
            builder.append(" FROM contact UNION ");
            builder.append("SELECT ");
            builder.append(columnName);
            builder.append(" FROM reference UNION ");
            builder.append("SELECT ");
            builder.append(columnName);
            builder.append(" FROM landlord");
            // UNION, unlike UNION ALL, drops duplicates, so a city found in both tenant and
            // building comes back once. An SQL NULL comes back as one null element.
            ResultSet result = statement.executeQuery(builder.toString());
            Vector dartRecords = new Vector();
            while (result.next())
                dartRecords.add(result.getString(columnName));
            result.close();
            statement.close();

            // Array order follows the result set, since the query has no ORDER BY.
            String[] results = new String[dartRecords.size()];
            results = (String[])dartRecords.toArray(results);
            return results;
        }
        catch (SQLException sqle)
        {
            // Log the error and report it to the user.
            AppLogger.logException(sqle);
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append("Error loading ");
            messageBuilder.append(columnName);
            messageBuilder.append(" from the database");
            // The message names the column, for example "Error loading state from the database".
            throw new AccessException(messageBuilder.toString());
        }
        finally
        {
            SqlQueries.closeStatement(statement);
        }
    }

    public synchronized static String[] getCountries() throws AccessException
    {
        return queryDistinctColumn(COUNTRY);
    }

    public synchronized static String[] getStates() throws AccessException
    {
        return queryDistinctColumn(STATE);
    }

    public synchronized static String[] getCities() throws AccessException
    {
        return queryDistinctColumn(CITY);
    }
}
