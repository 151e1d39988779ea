/*
 * Keeps name/value pairs in the attribute table, carried in a Note whose title holds the name and
 * whose body holds the value. loadAttributes and findAttribute build Notes through readAttribute.
 * saveAttribute sends a record with a row id above -1 to updateAttribute and any other record to
 * insertAttribute. Ids for new rows come from IdGenerator.nextAttributesId and are written back
 * into the Note, and SQL failures surface as AccessException.
 */
package com.drarara.sql.data;

import com.drarara.data.Note;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.utils.DebugLog;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class Attribute extends DataAccessBase
{
    /**
     * Column names shared by the SQL strings and readAttribute.
     */
    public static final String idColumn = "id";
    public static final String nameColumn = "name";
    public static final String valueColumn = "value";

    /**
     * Array form of loadAttributes; an empty table gives a zero-length array.
     */
    public static Note[] getAttributes() throws AccessException
    {
        Vector attributes = loadAttributes();

        return (Note[]) attributes.toArray(new Note[attributes.size()]);
    }

    /**
     * Rows come back in the order the query returns them, with no sorting, unlike the appliance
     * lists. The result set is closed in finally.
     */
    public static Vector loadAttributes() throws AccessException
    {
        final ResultSet resultSet = queryTable("attribute");

        final Vector attributes = new Vector();

        try
        {
            while (resultSet.next())
            {
                attributes.add(readAttribute(resultSet));
            }

            return attributes;
        }
        catch (SQLException sqle)
        {
            DebugLog.log(sqle);

            throw new AccessException("Error loading attributes from the database");
        }
        finally
        {
            closeResultSet(resultSet);
        }
    }

    /**
     * A row id above -1 means the row exists: 3 updates row 3, while -1 inserts a new row and
     * assigns its id.
     */
    public static boolean saveAttribute(final Note anAttribute) throws AccessException
    {
        final boolean result;

        if (anAttribute.getRowId() > -1)
        {
            result = updateAttribute(anAttribute);
        }
        else
        {
            result = insertAttribute(anAttribute);
        }

        return result;
    }

    /**
     * There is no delete status here, so every call rewrites both name and value. The return is
     * the flag from execute, which is false for an UPDATE under JDBC.
     */
    private static boolean updateAttribute(final Note anAttribute) throws AccessException
    {
        final Connection connection = DatabaseManager.getConnection();
        try
        {
            // build sql
            StringBuffer buf = new StringBuffer();

            buf.append("UPDATE attribute");

            buf.append(" SET ");

            // title
            buf.append(nameColumn).append("=?,");

            // value
            buf.append(valueColumn).append("=?");

            buf.append(" WHERE ");

            // where clause
            buf.append(idColumn).append("=").append(anAttribute.getRowId());

            final PreparedStatement preparedStatement = connection.prepareCall(buf.toString());
            boolean result;
            // Closes the statement even when binding or execute throws.
            try
            {
                preparedStatement.setString(1, anAttribute.getTitle());
                preparedStatement.setString(2, anAttribute.getBody());
                result = preparedStatement.execute();
            }
            finally
            {
                preparedStatement.close();
            }

            return result;
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
    }

    private static boolean insertAttribute(final Note anAttribute) throws AccessException
    {
        // sql
        final Connection connection = DatabaseManager.getConnection();
        try
        {
            // Drawn before the SQL is built because the id is written into the statement text.
            final int nextId = IdGenerator.nextAttributesId();

            // build sql
            StringBuffer buf = new StringBuffer();

            buf.append("INSERT INTO attribute VALUES");

            buf.append("(");

            // note id
            buf.append(nextId).append(",");

            // title
            buf.append("?,");

            // value
            buf.append("?");

            buf.append(")");

            final PreparedStatement preparedStatement = connection.prepareCall(buf.toString());
            boolean result;
            try
            {
                preparedStatement.setString(1, anAttribute.getTitle());
                preparedStatement.setString(2, anAttribute.getBody());
                result = preparedStatement.execute();
            }
            finally
            {
                preparedStatement.close();
            }

            // Set only after a successful insert, so a failure leaves the Note unsaved and the
            // next save inserts again.
            anAttribute.setRowId(nextId);

            return result;
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * An unknown id leaves no current row, so the read throws SQLException, which is logged and
     * rethrown as AccessException.
     */
    public static Note findAttribute(int id) throws AccessException
    {
        final Connection connection = DatabaseManager.getConnection();

        try
        {
            Statement st = connection.createStatement();
            try
            {
                final ResultSet rs = st.executeQuery("SELECT * FROM attribute WHERE id=" + id);
                rs.next();

                final Note result = readAttribute(rs);

                rs.close();

                return result;
            }
            finally
            {
                // Runs on both paths; closing the Statement also closes the result set when
                // reading threw.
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
     * The caller must already have moved the cursor onto a row with next().
     */
    private static Note readAttribute(final ResultSet resultSet) throws SQLException
    {
        Note attribute = new Note();

        attribute.setRowId(resultSet.getInt(idColumn));
        attribute.setTitle(resultSet.getString(nameColumn));
        attribute.setBody(resultSet.getString(valueColumn));

        return attribute;
    }
}
