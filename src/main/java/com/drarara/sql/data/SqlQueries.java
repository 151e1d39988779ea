package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.datadata.DatedRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.utils.DateUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

/**
 * Helper functions for SQL queries.
 */
public class SqlQueries
{

    /**
     * Rows whose isDeleted flag is set are hidden by queryTableWhere and by
     * CategoryData.queryTable; CategoryData also reads this name with a "category" prefix.
     */
    public static final String deletedColumn = "isDeleted";

    public static final String idColumn = "id";

    /**
     * Query the database for all non-deleted records in a table.
     * 
     * @param table
     * @return all non-deleted records
     * @throws AccessException
     */
    protected static ResultSet queryTable(
            String table)
        throws AccessException
    {
        // An empty clause leaves only the isDeleted filter.
        return queryTableWhere(table, "");
    }

    /**
     * Query the database for all non-deleted records in a table, followed by
     * an optional clause.
     * 
     * @param table
     * @param where
     * @return all non-deleted records
     * @throws AccessException
     */
    protected static ResultSet queryTableWhere(
            String table,
            String where)
        throws AccessException
    {
        Connection con = null;
        // The connection is not closed here; the statement stays open until the caller passes the
        // result set to closeResultSet.
        con = DatabaseManager.getConnection();
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = con.createStatement();
            // A null clause would be concatenated as the text "null", so it becomes empty.
            if (where == null)
            {
                where = "";
            }
            // Database type 0 compares the deleted flag against a boolean literal.
            if (DatabaseManager.getDatabaseType() == DatabaseManager.HSQLDB_TYPE)
            {
                // The clause is appended after the deleted filter, so it must start with something
                // that can follow a condition, such as "AND ..." or "ORDER BY ...". For example,
                // table "category" with "ORDER BY name" gives "SELECT * FROM category WHERE
                // isDeleted=false ORDER BY name".
                rs = st.executeQuery("SELECT * FROM " + table + " WHERE "
                        + deletedColumn + "=" + false + " " + where);
            }
            else
            {
                // The same filter, compared against 0 instead of the literal false.
                rs = st.executeQuery("SELECT * FROM " + table + " WHERE "
                        + deletedColumn + "=0 " + where);
            }
        }
        catch (SQLException e)
        {
            // Only the message is kept; the SQLException itself is not attached.
            closeStatement(st);
            throw new AccessException(e.getMessage());
        }
        return rs;
    }

    /** The name 003's data classes use for queryTable. */
    protected static ResultSet selectActive(String tableName) throws AccessException
    {
        return queryTable(tableName);
    }

    /** The name 003's data classes use for processRecords. */
    protected static boolean hasUnsavedChildren(Record record, int altId) throws AccessException
    {
        return processRecords(record, altId);
    }

    /**
     * Query the database for all records in a table.
     * 
     * @param table
     * @return all records
     * @throws AccessException
     */
    protected static ResultSet queryAllFrom(
            String table)
        throws AccessException
    {
        // With both clauses empty, deleted rows are included too.
        return queryTableWithClauses(table, "", "");
    }

    /**
     * Query the database for all records in a table, including optional
     * WHERE and ORDER BY clauses.
     * 
     * @param table
     * @param where
     * @param order
     * @return matching records
     * @throws AccessException
     */
    protected static ResultSet queryTableWithClauses(
            String table,
            String where,
            String order)
        throws AccessException
    {
        Connection con = null;
        con = DatabaseManager.getConnection();
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = con.createStatement();
            // Unlike queryTableWhere, nothing is prefixed here, so "where" must carry its own
            // WHERE keyword and "order" its own ORDER BY. buildDateClause with where=true produces
            // a fitting first argument.
            rs = st.executeQuery("SELECT * FROM "
                    + table
                    + " "
                    + where + " " + order);
        }
        catch (SQLException e)
        {
            closeStatement(st);
            throw new AccessException(e.getMessage());
        }
        return rs;
    }

    /**
     * Close the statement that produced a result set.
     * 
     * @param rs
     * @throws AccessException
     */
    protected synchronized static void
            closeResultSet(ResultSet rs)
                throws AccessException
    {
        // Closing the statement also closes its result set, but the connection stays open. A null
        // result set does nothing, so this can be called from a finally block even when the query
        // never ran.
        try
        {
            if (rs != null)
            {
                Statement stm;
                stm = rs.getStatement();
                stm.close();
            }
        }
        catch (SQLException _exception)
        {
            // The SQLException is replaced by a fixed message.
            throw new AccessException(
                    "Error closing connection to the database");
        }
    }

    /**
     * Save every comment record of the given settings object, then remove
     * the records marked as deleted.
     * 
     * @param settings
     * @param dependentId
     * @return true if any save returned false
     * @throws AccessException
     * 
     * @see com.drarara.data.Record
     */
    protected static boolean processRecords(
            Record settings,
            int dependentId)
        throws AccessException
    {
        // Set when any save returns false; every record is still saved, and the loop goes on past
        // a false result.
        boolean nullSuccess = false;
        Vector records = settings.getRecords();
        for (int i = 0; i < records.size(); i++)
        {
            // Each element must be a CommentRecord, or the cast throws ClassCastException.
            boolean success = CommentDao
                    .saveComment(
                            (DatedRecord) records.elementAt(i),
                            dependentId);
            if (success == false)
            {
                nullSuccess = true;
            }
        }
        // Marked records are removed from the vector only after every record has been passed to
        // saveComment.
        removeDeleted(records);
        return nullSuccess;
    }

    /**
     * Method to remove deleted objects from the records vector.
     * 
     * @param records
     */
    public static void removeDeleted(
            Vector records)
    {
        // The following statement gets the objects from the Vector of records.
        Record[] asserts = (Record[]) records
                .toArray(new Record[records.size()]);
        /**
         * The following loop removes deleted objects from the Vector, starting
         * at the bottom of the list.
         */
        for (int i = asserts.length - 1; i >= 0; i--)
        {
            // The loop reads from a snapshot array, so removing elements from the Vector does not
            // shift the loop index.
            Record test = asserts[i];
            if ("delete".equals(test.getAction()))
            {
                // removeElement drops only the first element equal to this object.
                records.removeElement(test);
            }
        }
    }

    /**
     * Delete a record by its ID.
     * 
     * @param id
     * @param table
     * @return delete status
     * @throws AccessException
     */
    public static boolean
            deleteById(
                       int id,
                       String table)

        throws AccessException
    {
        Connection con = null;
        con = DatabaseManager.getConnection();
        PreparedStatement ps = null;
        try
        {
            // Only the id is bound; the table name is inserted into the SQL text.
            ps = con.prepareStatement("DELETE FROM " + table + " WHERE id=?");
            ps.setInt(1, id);
            ps.execute();
            ps.close();
        }
        catch (SQLException e)
        {
            closeStatement(ps);
            throw new AccessException(e.getMessage());
        }
        // Always true; a failure shows only as AccessException.
        return true;
    }

    /**
     * Delete a record by its ID.
     * 
     * @param id
     * @param table
     * @return delete status
     * @throws AccessException
     */
    public static boolean deleteByIdChecked(
            int id,
            String table)
        throws AccessException
    {
        Connection con = null;
        con = DatabaseManager.getConnection();
        PreparedStatement ps = null;
        try
        {
            ps = con.prepareStatement("DELETE FROM " + table + " WHERE id= ?");
            ps.setInt(1, id);
            // True when at least one row was deleted.
            boolean deleted = ps.executeUpdate() > 0;
            ps.close();
            return deleted;
        }
        catch (SQLException e)
        {
            closeStatement(ps);
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Run a SQL query and return the ResultSet.
     * 
     * @param query
     * @return results from query.
     * @throws AccessException
     */
    public static ResultSet runQuery(
            String query)
        throws AccessException
    {
        Connection con = null;
        con = DatabaseManager.getConnection();
        Statement stm = null;
        ResultSet rs = null;
        try
        {
            stm = con.createStatement();
            // The statement stays open until closeResultSet is called on the result.
            rs = stm.executeQuery(query);
        }
        catch (SQLException e)
        {
            closeStatement(stm);
            throw new AccessException(e.getMessage());
        }
        return rs;
    }

    /**
     * Create a date range clause on the "date" column.
     * 
     * @param dateFrom
     * @param dateTo
     * @return date string
     */
    public static String buildDateClause(
            Date dateFrom,
            Date dateTo)
    {
        // Defaults to the "date" column and a leading WHERE.
        return buildDateClause(dateFrom, dateTo, "date", true);
    }

    /**
     * Create a date range clause on the "date" column.
     * 
     * @param dateFrom
     * @param dateTo
     * @param where
     * @return date string
     */
    public static String buildDateClause(
            Date dateFrom,
            Date dateTo,
            boolean where)
    {
        return buildDateClause(dateFrom, dateTo, "date", where);
    }

    /**
     * Create a date range clause on the given column.
     * 
     * @param dateFrom
     * @param dateTo
     * @param dateName
     * @return date string
     */
    public static String buildDateClause(
            Date dateFrom,
            Date dateTo,
            String dateName)
    {
        return buildDateClause(dateFrom, dateTo, dateName, true);
    }

    /**
     * Create a date range clause on the given column.
     * 
     * @param dateFrom
     * @param dateTo
     * @param dateName
     * @param where
     * @return date string
     */
    public static String buildDateClause(
            Date dateFrom,
            Date dateTo,
            String dateName,
            boolean where)
    {
        // Both dates set gives "WHERE (date>='<from>' AND date<='<to>')". Only the start date
        // gives "WHERE date>='<from>' ". Neither date set gives "", so the result can always be
        // appended to a query.
        StringBuffer sb = new StringBuffer();
        // Prefix the clause with WHERE when requested and at least one date is
        // set.
        if (DateUtils.isBlank(dateFrom) == false
                || DateUtils.isBlank(dateTo) == false)
        {
            if (where == true)
            {
                sb.append("WHERE ");
            }
        }
        if (DateUtils.isBlank(dateFrom) == false
                && DateUtils.isBlank(dateTo) == false)
        {
            // Parentheses only when both bounds are present, so the pair acts as one condition
            // next to other terms.
            sb.append("(");
        }
        if (DateUtils.isBlank(dateFrom) == false)
        {
            sb.append(dateName
                    + ">='" + DateUtils.format(dateFrom)
                    + "' ");
        }
        if (DateUtils.isBlank(dateFrom) == false
                && DateUtils.isBlank(dateTo) == false)
        {
            // AND is only needed between two bounds.
            sb.append("AND ");
        }
        if (DateUtils.isBlank(dateTo) == false)
        {
            sb.append(dateName
                    + "<='" + DateUtils.format(dateTo)
                    + "'");
        }
        if (DateUtils.isBlank(dateFrom) == false
                && DateUtils.isBlank(dateTo) == false)
        {
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Simple counting loop to check if an array of integers
     * contains a given int.
     * 
     * @param numbers
     * @param number
     * @return presence
     */
    protected static boolean containsValue(
            final int[] numbers,
            final int number)
    {
        // A null array throws NullPointerException; an empty array returns false.
        for (int i = 0; i < numbers.length; i++)
            if (numbers[i] == number)
            {
                return true;
            }
        return false;
    }

    /**
     * Create "AND" conditions on the "date" column for the set dates.
     * 
     * @param start
     * @param end
     * @return date string
     */
    public static String buildDateRangeClause(
            Date start,
            Date end)
    {
        // Each condition starts with AND, so the result must follow an existing condition, such as
        // the deleted filter in queryTableWhere. Both dates set gives "AND date>='<start>' AND
        // date<='<end>'"; both blank gives "". The column is always "date".
        StringBuffer sb = new StringBuffer();
        if (DateUtils.isBlank(start) == false)
        {
            sb.append("AND date>='" + DateUtils.format(start) + "' ");
        }
        if (DateUtils.isBlank(end) == false)
        {
            sb.append("AND date<='" + DateUtils.format(end) + "'");
        }
        return sb.toString();
    }

    public static void closeStatement(Statement st)
    {
        if (st != null)
        {
            try
            {
                st.close();
            }
            catch (SQLException ignored)
            {
            }
        }
    }

}
