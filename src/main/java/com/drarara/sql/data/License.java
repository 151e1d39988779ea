/*
 * Keeps one license name and code in the licenseCode table, in the row with id 1. insertLicense
 * creates that row, updateLicense rewrites it, and getCode and getName each read one column from
 * it through queryLicenseColumn. Each call takes a connection from DatabaseManager and turns SQL
 * failures into AccessException.
 */
package com.drarara.sql.data;

import com.drarara.exception.AccessException;
import com.drarara.exception.WrappedException;
import com.drarara.sql.DatabaseManager;
import com.drarara.utils.DebugLog;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class License
{
    private static final String idColumn = "id";
    private static final String nameColumn = "name";
    private static final String codeColumn = "code";
    public static int licenseId = 0;

    /**
     * The id is fixed at 1, the row the other methods address. Returns the flag from execute,
     * which is false for an INSERT under JDBC, and logs the driver's error before rethrowing it.
     */
    public static boolean insertLicense(String licenseName, String licenseCode) throws AccessException, WrappedException
    {
        final Connection connection = DatabaseManager.getConnection();

        try
        {
            PreparedStatement preparedStatement = connection.prepareStatement(
                    "INSERT INTO licenseCode VALUES(?,?,?)");

            preparedStatement.setInt(1, 1);
            preparedStatement.setString(2, licenseName);
            preparedStatement.setString(3, licenseCode);

            boolean result = preparedStatement.execute();
            preparedStatement.close();

            return result;
        }
        catch (SQLException sqle)
        {
            DebugLog.log(sqle);
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * Rewrites row 1. If that row does not exist, the UPDATE matches nothing and no exception
     * follows. The return is false either way, as JDBC gives for an UPDATE.
     */
    public static boolean updateLicense(String licenseName, String licenseCode) throws AccessException
    {
        final Connection connection = DatabaseManager.getConnection();

        try
        {
            final PreparedStatement preparedStatement = connection.prepareStatement(
                    "UPDATE licenseCode" +
                            " SET " + nameColumn + "=?, " + codeColumn + "=? WHERE " + idColumn + "= ?");

            preparedStatement.setString(1, licenseName);
            preparedStatement.setString(2, licenseCode);
            preparedStatement.setInt(3, 1);

            final boolean result = preparedStatement.execute();

            preparedStatement.close();

            return result;
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * Reads the code column of row 1.
     */
    public static String getCode() throws AccessException
    {
        return queryLicenseColumn(codeColumn);
    }

    /**
     * Reads the name column of row 1.
     */
    public static String getName() throws AccessException
    {
        return queryLicenseColumn(nameColumn);
    }

    /**
     * columnName is always one of the private column constants. If row 1 is missing, the read
     * throws SQLException, which is logged and rethrown as AccessException.
     */
    private static String queryLicenseColumn(String columnName) throws AccessException
    {
        final Connection connection = DatabaseManager.getConnection();

        try
        {
            final Statement st = connection.createStatement();
            // Selects every column so that both getters share this query and differ only in the
            // column read below.
            final ResultSet rs = st.executeQuery("SELECT * FROM licenseCode WHERE id=1");

            rs.next();

            final String license = rs.getString(columnName);

            rs.close();

            st.close();

            return license;
        }
        catch (SQLException sqle)
        {
            DebugLog.log(sqle);
            throw new AccessException(sqle.getMessage());
        }
    }
}
