/*
 * Shared JDBC helpers for the data-access classes. They build SELECT and DELETE statements over
 * the connection from AppDatabase, close result sets, save comment children, drop records whose
 * status is "delete" and build date-range WHERE clauses. The query helpers return an open
 * ResultSet whose Statement stays open; callers release it with closeResultSet, as
 * BuildingDataAccess.loadBuildings does. The methods are static, and the class holds no state
 * besides its column-name constants.
 */
package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.datadata.DatedRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

public class DataAccessBase {

    /**
     * Soft-delete flag column. The listing queries keep only rows where isDeleted=false.
     */
    public static final String IS_DELETED_COLUMN = "isDeleted";

    public static final String ID = "id";

    public DataAccessBase() {
    }

    /**
     * An empty filter gives "SELECT * FROM building WHERE isDeleted=false ", which lists all
     * non-deleted rows.
     */
    protected static ResultSet queryTable(String tableName) throws AccessException {
        String query = "";
        return queryWithFilter(tableName, query);
    }

    /**
     * The filter is appended after the isDeleted condition, so it must continue that clause, for
     * example "AND buildingID=3" or "ORDER BY name". A filter that starts with its own WHERE
     * produces invalid SQL.
     */
    protected static ResultSet queryWithFilter(String tableName, String filter) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            Statement stmt = conn.createStatement();
            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT * FROM ");
            buffer.append(tableName);
            buffer.append(" WHERE ");
            buffer.append(DataAccessBase.IS_DELETED_COLUMN);
            buffer.append("=");
            buffer.append(false);
            buffer.append(" ");
            buffer.append(filter);
            String strSQL = buffer.toString();
            return stmt.executeQuery(strSQL);
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Unlike queryTable, no isDeleted filter is added, so deleted rows are included.
     */
    protected static ResultSet queryAll(String tableName) throws AccessException {
        return queryWithClauses(tableName, "", "");
    }

    /**
     * Both clauses follow the table name, separated by spaces. For example, a dateRangeClause
     * result can be clause1 and "ORDER BY date" clause2.
     */
    protected static ResultSet queryWithClauses(String tableName, String clause1, String clause2) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            Statement stmt = conn.createStatement();
            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT * FROM ");
            buffer.append(tableName);
            buffer.append(" ");
            buffer.append(clause1);
            buffer.append(" ");
            buffer.append(clause2);
            String strSQL = buffer.toString();
            return stmt.executeQuery(strSQL);
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Under JDBC, closing the statement also closes its result set. A null rs is ignored.
     */
    protected static synchronized void closeResultSet(ResultSet rs) throws AccessException {
        try {
            if (null != rs) {
                Statement sta = rs.getStatement();
                sta.close();
            }
        } catch (SQLException e) {
            DebugLog.logException(e);
            throw new AccessException("Error closing connection to the database");
        }
    }

    /**
     * Saves each entry with the given type code, then removes entries marked "delete" from the
     * record's list. Returns true when at least one save reported false.
     */
    protected static boolean saveChildren(Record record, int type) throws AccessException {
        Vector<DatedRecord> entries = record.getEntries();
        boolean failure = false;
        for (int i = 0; i < entries.size(); i++) {
            DatedRecord comment = entries.elementAt(i);
            boolean saved = CommentDao.saveComment(comment, type);
            if (false == saved) {
                failure = true;
            }
        }
        removeDeleted(entries);
        return failure;
    }

    /**
     * The copy to an array lets elements be removed while iterating. Every element must be a
     * Record, otherwise toArray throws ArrayStoreException.
     */
    public static void removeDeleted(Vector<?> v) {
        Record[] children = v.toArray(new Record[v.size()]);
        for (int i = children.length - 1; i >= 0; i--) {
            Record next = children[i];
            if (next.getStatus() == "delete") {
                v.removeElement(next);
            }
        }
    }

    /**
     * Removes the row outright and returns true even when no row matched; use deleteByIdChecked to
     * detect that case.
     */
    public static boolean deleteById(int id, String tableName) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        PreparedStatement ps;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("DELETE FROM ");
            buffer.append(tableName);
            buffer.append(" WHERE id=?");
            String strSQL = buffer.toString();
            ps = conn.prepareStatement(strSQL);
            ps.setInt(1, id);
            ps.execute();
            ps.close();
            return true;
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * True when at least one row was deleted.
     */
    public static boolean deleteByIdChecked(int id, String tableName) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        PreparedStatement ps;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("DELETE FROM ");
            buffer.append(tableName);
            buffer.append(" WHERE id= ?");
            String strSQL = buffer.toString();
            ps = conn.prepareStatement(strSQL);
            ps.setInt(1, id);
            boolean result = ps.executeUpdate() > 0;
            ps.close();
            return result;
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * The statement stays open, so pass the result set to closeResultSet when done.
     */
    public static ResultSet query(String strSQL) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            Statement stmt = conn.createStatement();
            return stmt.executeQuery(strSQL);
        } catch (SQLException se) {
            throw new AccessException(se.getMessage());
        }
    }

    /**
     * Applies the bounds to a column named "date".
     */
    public static String dateRangeClause(Date startDate, Date endDate) {
        String defaultDateColumn = "date";
        return dateRangeClauseFor(startDate, endDate, defaultDateColumn);
    }

    /**
     * A date for which DateUtils.isBlank is true adds no bound, and with both such dates the
     * result is empty. Bounds are inclusive. Both bounds give "WHERE (date>='s' AND date<='e')".
     * The clause starts with WHERE, so it suits queryWithClauses, not queryWithFilter.
     */
    public static String dateRangeClauseFor(Date startDate, Date endDate, String columnName) {
        StringBuffer strWhere = new StringBuffer();
        if (false == DateUtils.isBlank(startDate) || false == DateUtils.isBlank(endDate)) {
            strWhere.append("WHERE ");
        }
        if (false == DateUtils.isBlank(startDate) && false == DateUtils.isBlank(endDate)) {
            strWhere.append("(");
        }
        // With only a start date the result is "WHERE date>='s' ", and with only an end date it is
        // "WHERE date<='e'", where s and e are the DateUtils.toSqlDate output.
        if (false == DateUtils.isBlank(startDate)) {
            strWhere.append(columnName + ">='" + DateUtils.toSqlDate(startDate) + "' ");
        }
        if (false == DateUtils.isBlank(startDate) && false == DateUtils.isBlank(endDate)) {
            strWhere.append("AND ");
        }
        if (false == DateUtils.isBlank(endDate)) {
            strWhere.append(columnName + "<='" + DateUtils.toSqlDate(endDate) + "'");
        }
        if (false == DateUtils.isBlank(startDate) && false == DateUtils.isBlank(endDate)) {
            strWhere.append(")");
        }
        return strWhere.toString();
    }
}
