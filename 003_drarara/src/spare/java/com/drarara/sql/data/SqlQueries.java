package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.datadata.DatedRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

/**
 * Data access class
 *
 */
public class SqlQueries
{
    /**
     * A row counts as active when this column is false (or 0); selectActive and selectActiveWhere
     * filter on it.
     */
    public static final String IS_DELETED_COLUMN = "isDeleted";
    public static final String ID_COLUMN = "id";

    /**
     *
     * @param tableName the name of the table to query
     * @return uncompleted resultSet with all the records not marked as deleted
     * @throws AccessException if there is a database exception
     */
    protected static ResultSet selectActive(String tableName) throws AccessException
    {
        // An empty suffix leaves only the isDeleted filter, e.g. "SELECT * FROM t WHERE
        // isDeleted=0 ".
        return selectActiveWhere(tableName, "");
    }

    /**
     *
     * @param tableName the name of the table to query
     * @param afterWhere the WHERE clause to filter the query with, does not need to include where
     *
     * @return uncompleted resultSet with all the records
     * @throws AccessException if there is a database exception
     */
    protected static ResultSet selectActiveWhere(String tableName, String afterWhere) throws AccessException
    {
        Connection connection = DatabaseAccess.getConnection();
        {
            Statement statement = null;
            try
            {
                // The statement stays open after returning. Pass the result set to closeResultSet,
                // which closes the statement and with it the result set.
                statement = connection.createStatement();
                ResultSet resultSet;
                // Null is treated as empty so the word "null" is never appended to the query.
                if (afterWhere == null)
                {
                    afterWhere = "";
                }
                // Database type 0 compares with the literal false, any other type with 0.
                // afterWhere follows the isDeleted test directly, so a further condition must
                // start with AND, e.g. "AND id=5" or "ORDER BY id".
                if (DatabaseAccess.getDatabaseType() == 0)
                    resultSet = statement.executeQuery("SELECT * FROM " + tableName + " WHERE " + IS_DELETED_COLUMN + '=' + false + " " + afterWhere);
                else
                    resultSet = statement.executeQuery("SELECT * FROM " + tableName + " WHERE " + IS_DELETED_COLUMN + "=0 " + afterWhere);
                return resultSet;
            }
            catch (SQLException e)
            {
                closeStatement(statement);
                throw new AccessException(e.getMessage());
            }
        }
    }
    /**
     *
     * @param tableName the name of the table to query
     * @return uncompleted resultSet with all the records
     * @throws AccessException if there is a database exception
     */
    protected static ResultSet selectAll(String tableName) throws AccessException
    {
        // Both clauses are empty, so every row is returned, including rows marked deleted.
        return selectWithClauses(tableName, "", "");
    }
        /**
     *
     * @param tableName the name of the table to query
     * @return uncompleted resultSet with all the records
     * @throws AccessException if there is a database exception
     */
    protected static ResultSet selectWithClauses(String tableName, String firstClause, String secondClause) throws AccessException
    {
        Connection connection = DatabaseAccess.getConnection();
        {
            Statement statement = null;
            try
            {
                statement = connection.createStatement();
                ResultSet resultSet = null;

                    // The clauses are joined with single spaces; empty clauses only leave trailing
                    // spaces.
                    resultSet = statement.executeQuery("SELECT * FROM " + tableName + ' ' + firstClause + ' ' + secondClause);


                return resultSet;
            }
            catch (SQLException e)
            {
                closeStatement(statement);
                throw new AccessException(e.getMessage());
            }
        }
    }


    /**
     * Closing the owning statement also closes the result set under JDBC. The connection is left
     * open, and null is ignored.
     */
    protected synchronized static void closeResultSet(ResultSet resultSet) throws AccessException
    {
            try
            {
                if (resultSet != null)
                {
                    Statement statement = resultSet.getStatement();
                    statement.close();
                }
            }
            catch (SQLException e)
            {
                AppLogger.logException(e);
                throw new AccessException ("Error closing connection to the database");
            }
        }

    /**
     * Every sub-record is checked, with no early exit, before records in the "delete" state are
     * removed from the same vector in place. The result reflects the list as it was before that
     * removal.
     */
    protected static boolean hasUnsavedChildren(Record record, int altId) throws AccessException
    {
        boolean found = false;
        Vector records = record.getSubRecords();
        for (int i = 0; i < records.size(); i++)
        {
            boolean saved = ContactSql.isSaved((DatedRecord) records.elementAt(i), altId);
            if (!saved)
            {
                found = true;
            }
        }
        removeDeleted (records);
        return found;
   }

    public static void closeStatement(Statement statement)
    {
        if (statement != null)
        {
            try
            {
                statement.close();
            }
            catch (SQLException e)
            {
                AppLogger.logException(e);
            }
        }
    }

    public static void removeDeleted(Vector records)
    {
        // Iterates over an array copy so that removing elements from the vector does not shift the
        // loop.
        Record[]subRecords = (Record[])(records.toArray(new Record[records.size()]));
        for (int i = subRecords.length - 1; i >= 0; i--)
        {
            Record rec = subRecords[i];
            if (rec.getState2() == "delete")
            {
                records.removeElement(rec);
            }
        }
    }

    /**
     * Deletes a row identified by id and tableName, executes SQL DELETE FROM tableName WHERE id=$id
     * @param id the id to use in the WHERE clause
     * @param tableName the table to delete from
     * @return always true
     * @throws AccessException if there is a database exception
     */
    public static boolean deleteById(int id, String tableName) throws AccessException
    {
        Connection connection = DatabaseAccess.getConnection();
        {
            try
            {
                PreparedStatement statement;
                // The id is bound as a parameter, while the table name is concatenated into the
                // SQL. Returns true whether or not a row matched.
                statement = connection.prepareStatement("DELETE FROM " + tableName + " WHERE id=?");
                statement.setInt(1, id);
                statement.execute();
                statement.close();
                return true;
            }
            catch (SQLException e)
            {
                throw new AccessException(e.getMessage());
            }
        }
    }

    public static boolean deleteByIdChecked(int id, String tableName) throws AccessException
    {
        Connection connection = DatabaseAccess.getConnection();
        {
            try
            {
                PreparedStatement statement;
                statement = connection.prepareStatement("DELETE FROM " + tableName + " WHERE id= ?");
                statement.setInt(1, id);
                // executeUpdate() reports how many rows were deleted.
                boolean result = statement.executeUpdate() > 0;
                statement.close();
                return result;
            }
            catch (SQLException e)
            {
                throw new AccessException(e.getMessage());
            }
        }
    }
    public static ResultSet executeRawQuery(String queryStr) throws AccessException
    {
        Connection connection = DatabaseAccess.getConnection();
        {
            try
            {
                // The statement stays open; release it with closeResultSet.
                Statement statement = connection.createStatement();
                ResultSet resultSet;
                resultSet = statement.executeQuery(queryStr);
                return resultSet;
            }
            catch (SQLException e)
            {
                throw new AccessException(e.getMessage());
            }
        }
    }

    /**
     *
     * @param start the lower bound of the range
     * @param end the upper bound of the range
     * @return a WHERE clause restricting the "date" column to the range
     */
    public static String dateRangeClause(Date start, Date end)
    {
       return dateRangeClauseFor(start, end, "date");
    }

    /**
     * Builds an optional WHERE clause. A bound for which DateUtils.isSameDay returns true is left
     * out. With both bounds: "WHERE (date>='S' AND date<='E')". With only end: "WHERE date<='E'".
     * With neither: "".
     */
    public static String dateRangeClauseFor (Date start, Date end, String fieldName)
     {
        StringBuffer clause = new StringBuffer();
         if (!DateUtils.isSameDay(start) || !DateUtils.isSameDay(end))
         {
             clause.append("WHERE ");
         }
         if (!DateUtils.isSameDay(start) && !DateUtils.isSameDay(end))
         {
             clause.append("(");
         }
         if (!DateUtils.isSameDay(start))
         {
             // The trailing space separates this condition from "AND ".
             clause.append(fieldName + ">=" + "'" + DateUtils.toSqlDate(start) + "' ");
         }
         if (!DateUtils.isSameDay(start) && !DateUtils.isSameDay(end))
         {
             clause.append("AND ");
         }
         if (!DateUtils.isSameDay(end))
         {
             clause.append(fieldName + "<=" + "'" + DateUtils.toSqlDate(end) + "'");
         }
         if (!DateUtils.isSameDay(start) && !DateUtils.isSameDay(end))
         {
             clause.append(")");
         }
         return clause.toString();
    }
   

}
