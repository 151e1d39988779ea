/*
 * Stores appliance records in the appliance table and carries each one in a Contact. Type, make,
 * model, year, cost and comments travel in name, email, phone, fax, mobile and website, and the
 * owning unit id travels in rank. Every read goes through readAppliance, and list reads are sorted
 * with TitleComparator. saveAppliance sends a record with a row id above -1 to updateAppliance and
 * any other record to insertAppliance, where a status of "delete" becomes a row delete or a
 * skipped insert. SQL failures surface as AccessException.
 */
package com.drarara.sql.data;

import com.drarara.data.Contact;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.ui.components.common.comparators.TitleComparator;
import com.drarara.utils.DebugLog;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class Appliance extends DataAccessBase
{
    /**
     * Column names used both in the SQL text and by readAppliance, so renaming one here changes
     * the queries and the reads together.
     */
    public static final String idColumn = "id";
    public static final String typeColumn = "type";
    public static final String makeColumn = "make";
    public static final String modelColumn = "model";
    public static final String yearColumn = "year";
    public static final String costColumn = "cost";
    public static final String commentsColumn = "comments";
    public static final String unitIdColumn = "unitID";

    /**
     * Returns the sorted list from loadAppliances as an array; an empty table gives a zero-length
     * array.
     */
    public static Contact[] getAppliances() throws AccessException
    {
        Vector appliances = loadAppliances();

        return (Contact[]) appliances.toArray(new Contact[appliances.size()]);
    }

    /**
     * The unit id is an int, so appending it to the SQL yields a plain number: unit 4 gives WHERE
     * unitID=4. If no row matches, an empty Vector comes back. The result set and statement are
     * closed in finally whether or not reading fails.
     */
    public static Vector getAppliancesForUnit(int unitIdValue) throws AccessException
    {
        final Connection connection = DatabaseManager.getConnection();
        ResultSet resultSet = null;
        Statement statement = null;

        final Vector appliances = new Vector();

        try
        {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(
                    "SELECT * FROM appliance WHERE " + unitIdColumn + "=" + unitIdValue);

            while (resultSet.next())
            {
                appliances.add(readAppliance(resultSet));
            }

            // Uses the same ordering as loadAppliances, so unit lists and full lists sort alike.
            Collections.sort(appliances, new TitleComparator());

            return appliances;
        }
        catch (SQLException sqle)
        {
            DebugLog.log(sqle);

            // Unlike loadAppliances, this passes the driver's message through instead of a fixed
            // text.
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            closeResultSet(resultSet);
            SqlQueries.closeStatement(statement);
        }
    }

    /**
     * queryTable supplies the whole appliance table. Only the result set it returns is closed
     * here, in finally, after reading or on failure.
     */
    public static Vector loadAppliances() throws AccessException
    {
        final ResultSet resultSet = queryTable("appliance");

        final Vector appliances = new Vector();

        try
        {
            while (resultSet.next())
            {
                appliances.add(readAppliance(resultSet));
            }

            Collections.sort(appliances, new TitleComparator());

            return appliances;
        }
        catch (SQLException sqle)
        {
            DebugLog.log(sqle);

            throw new AccessException("Error loading appliances from the database");
        }
        finally
        {
            closeResultSet(resultSet);
        }
    }

    /**
     * A row id above -1 marks a stored row: 15 goes to updateAppliance, while -1 goes to
     * insertAppliance, which assigns a fresh id.
     */
    public static boolean saveAppliance(final Contact appliance) throws AccessException
    {
        final boolean result;

        if (appliance.getRowId() > -1)
        {
            result = updateAppliance(appliance);
        }
        else
        {
            result = insertAppliance(appliance);
        }

        return result;
    }

    /**
     * A stored appliance flagged "delete" is removed instead of updated, and the delete's result
     * is returned. Otherwise the return is the flag from execute, which JDBC sets to false for an
     * UPDATE because it yields no result set.
     */
    private static boolean updateAppliance(final Contact appliance) throws AccessException
    {
        if ((appliance.getStatus() == "delete"))
        {
            return deleteAppliance(appliance.getRowId());
        }

        final Connection connection = DatabaseManager.getConnection();

        PreparedStatement preparedStatement = null;

        try
        {
            // Placeholders 1 to 7 follow the SET list in this order and placeholder 8 is the id,
            // so reordering columns here means renumbering the setters below.
            preparedStatement = connection.prepareStatement(
                    "UPDATE appliance" +
                            " SET " + typeColumn + "=?, " + makeColumn + "=?, " + modelColumn + "=?, " +
                            yearColumn + "=?, " + costColumn + "=?, " + commentsColumn + "=?, " +
                            unitIdColumn + "=? "
                            + " WHERE " + idColumn + "= ?");

            // Uses the same field-to-column mapping as readAppliance, so a read followed by a save
            // carries every column through.
            preparedStatement.setString(1, appliance.getName());
            preparedStatement.setString(2, appliance.getEmail());
            preparedStatement.setString(3, appliance.getPhone());
            preparedStatement.setString(4, appliance.getFax());

            preparedStatement.setString(5, appliance.getMobile());
            preparedStatement.setString(6, appliance.getWebsite());
            preparedStatement.setInt(7, appliance.getRank()); // the rank field holds the id of the unit the appliance belongs to

            preparedStatement.setInt(8, appliance.getRowId());

            boolean result = preparedStatement.execute();

            preparedStatement.close();

            return result;
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            // Also runs on the error path. On success the statement is already closed, and JDBC
            // makes a second close a no-op.
            SqlQueries.closeStatement(preparedStatement);
        }
    }

    /**
     * A new record already flagged "delete" is never written and counts as success (true).
     * Otherwise a fresh id is drawn from IdGenerator and the row is written with it.
     */
    private static boolean insertAppliance(final Contact appliance) throws AccessException
    {
        if ((appliance.getStatus() == "delete"))
        {
            return true;
        }

        final Connection connection = DatabaseManager.getConnection();

        try
        {
            int id = IdGenerator.nextApplianceId();

            // Positional VALUES relies on the table's column order being id, type, make, model,
            // year, cost, comments, unitID, the same set that readAppliance reads.
            PreparedStatement preparedStatement = connection.prepareCall(
                    "INSERT INTO appliance VALUES(?,?,?,?,?,?,?,?)");

            preparedStatement.setInt(1, id);

            preparedStatement.setString(2, appliance.getName());
            preparedStatement.setString(3, appliance.getEmail());
            preparedStatement.setString(4, appliance.getPhone());
            preparedStatement.setString(5, appliance.getFax());
            preparedStatement.setString(6, appliance.getMobile());
            preparedStatement.setString(7, appliance.getWebsite());
            preparedStatement.setInt(8, appliance.getRank());

            boolean result = preparedStatement.execute();

            preparedStatement.close();

            // Set only after execute succeeds, so a failed insert leaves the row id at -1 or below
            // and a later saveAppliance tries the insert again.
            appliance.setRowId(id);

            return result;
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * Removes the row with this id through DataAccessBase's deleteByIdChecked on the appliance
     * table.
     */
    public static boolean deleteAppliance(int id) throws AccessException
    {
        return deleteByIdChecked(id, "appliance");
    }

    /**
     * Loads the unit's appliances first, then deletes each one by row id with one call per
     * appliance; a unit with none deletes nothing. The first AccessException stops the loop, so
     * later appliances are not attempted.
     */
    public static void deleteAppliancesForUnit(int unitId) throws AccessException
    {
        Vector appliances = getAppliancesForUnit(unitId);
        for (int i = 0; i < appliances.size(); i++)
        {
            deleteAppliance(((Contact) appliances.elementAt(i)).getRowId());
        }
    }

    /**
     * An unknown id leaves no current row, so the read throws SQLException, which is logged and
     * rethrown as AccessException.
     */
    public static Contact findAppliance(int id) throws AccessException
    {
        final Connection connection = DatabaseManager.getConnection();

        Statement st = null;

        try
        {
            st = connection.createStatement();
            final ResultSet rs = st.executeQuery("SELECT * FROM appliance WHERE id=" + id);
            rs.next();

            final Contact result = readAppliance(rs);

            // Closed here on success. The finally close of st covers the error path too, because
            // closing a Statement closes its ResultSet under JDBC.
            rs.close();
            st.close();

            return result;
        }
        catch (SQLException sqle)
        {
            DebugLog.log(sqle);
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            SqlQueries.closeStatement(st);
        }
    }

    /**
     * Reads the row that the caller's next() left current. Year and cost come back as strings, and
     * a NULL unitID becomes 0 through getInt.
     */
    private static Contact readAppliance(final ResultSet resultSet) throws SQLException
    {
        Contact authorization = new Contact();

        authorization.setRowId(resultSet.getInt(idColumn));
        authorization.setName(resultSet.getString(typeColumn));
        authorization.setEmail(resultSet.getString(makeColumn));
        authorization.setPhone(resultSet.getString(modelColumn));
        authorization.setFax(resultSet.getString(yearColumn));
        authorization.setMobile(resultSet.getString(costColumn));
        authorization.setWebsite(resultSet.getString(commentsColumn));
        authorization.setRank(resultSet.getInt(unitIdColumn));

        return authorization;
    }

}
