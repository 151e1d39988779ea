/*
 * Stores scheduled accounting entries in the scheduledAccountEntry table, carrying each one in a
 * Check object whose fields are reused for the entry's columns. readRow turns a result row into a
 * Check, and update and insert write those same fields back with the same column mapping, so the
 * three methods must change together. save picks insert or update from the row id, and a "delete"
 * status turns a save into a delete or a no-op.
 */
package com.drarara.sql.data.accounting;

import com.drarara.sql.data.SqlQueries;
import com.drarara.data.accountdata.Check;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.comparators.accounting.AccountNumberComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ScheduledAccountEntry extends DataAccessBase {

    /**
     * Column names of the scheduledAccountEntry table; the SQL and readRow in this class spell
     * these names as literals rather than using the constants, so renaming a column means changing
     * both.
     */
    public static final String ID_COLUMN = "id";
    public static final String DATE_COLUMN = "date";
    public static final String DESCRIPTION_COLUMN = "description";
    public static final String CATEGORY_ID_COLUMN = "categoryID";
    public static final String AMOUNT_COLUMN = "amount";
    public static final String COMMENT_COLUMN = "comment";
    public static final String TENANT_ID_COLUMN = "tenantID";
    public static final String BUILDING_ID_COLUMN = "buildingID";
    public static final String UNIT_ID_COLUMN = "unitID";
    public static final String VENDOR_ID_COLUMN = "vendorID";
    public static final String FREQUENCY_COLUMN = "frequency";
    public static final String START_DATE_COLUMN = "startDate";
    public static final String LAST_SUGGESTED_DATE_COLUMN = "lastSuggestedDate";

    /**
     * The array keeps the order given by loadAllSorted; an empty table gives a zero-length array.
     */
    public static Check[] loadAll() throws AccessException {
        Vector list = loadAllSorted();
        return (Check[])list.toArray(new Check[list.size()]);
    }

    /**
     * Reads every row, converts each with readRow, then sorts once with AccountNumberComparator;
     * the result set is closed in finally on success or failure, and an SQLException is logged and
     * replaced by an AccessException.
     */
    public static Vector loadAllSorted() throws AccessException {
        ResultSet rs = queryAll("scheduledAccountEntry");
        try {
            Vector list = new Vector();
            while (rs.next()) {
                Check cr = readRow(rs);
                list.add(cr);
            }
            java.util.Collections.sort(list, new AccountNumberComparator());
            return list;
        } catch (SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException("Error loading to scheduled accounting entries from the database");
        } finally {
            closeResultSet(rs);
        }
    }

    /**
     * A row id above -1 means the entry is already stored, while -1 or lower means it is new.
     */
    public static boolean save(Check cr) throws AccessException {
        if (cr.getRowId() > -1) {
            return update(cr);
        } else {
            return insert(cr);
        }
    }

    /**
     * A stored entry marked "delete" is removed by id instead of updated. JDBC execute returns
     * false for an UPDATE because it yields no result set, so false here does not mean failure;
     * errors arrive as AccessException.
     */
    private static boolean update(Check cr) throws AccessException {
        if ("delete".equals(cr.getStatus())) {
            return delete(cr.getRowId());
        }
        Connection conn = AppDatabase.getConnection();
        PreparedStatement s = null;
        try {
            s = conn.prepareStatement("UPDATE scheduledAccountEntry SET date=?, description=?, categoryID=?,amount=?,tenantID=?,buildingID=?,unitID=?,vendorID=?,comment=?,frequency=?,startDate=?,lastSuggestedDate=? WHERE id= ?");
            // Columns are filled by position, not by matching names: check number goes to
            // categoryID, category id to tenantID, association id to unitID, owner id to vendorID,
            // category to comment, subject to frequency, issue date to startDate and clear date to
            // lastSuggestedDate, and readRow reads them back the same way.
            s.setDate(1, DateUtils.toSqlDate(cr.getDatePaid()));
            s.setString(2, cr.getDescription());
            s.setInt(3, cr.getCheckNumber());
            s.setString(4, cr.getPaidAmountText());
            s.setInt(5, cr.getCategoryId());
            s.setInt(6, cr.getBuildingId());
            s.setInt(7, cr.getAssociationId());
            s.setInt(8, cr.getOwnerId());
            s.setString(9, cr.getCategory());
            s.setString(10, cr.getSubject());
            s.setDate(11, cr.getIssueDateSql());
            s.setDate(12, cr.getClearDateSql());
            s.setInt(13, cr.getRowId());
            return s.execute();
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        } finally {
            SqlQueries.closeStatement(s);
        }
    }

    private static boolean insert(Check cr) throws AccessException {
        // A new entry already marked "delete" was never stored, so nothing is written.
        if ("delete".equals(cr.getStatus())) {
            return true;
        }
        Connection conn = AppDatabase.getConnection();
        PreparedStatement s = null;
        try {
            int id = TableIds.nextScheduledAccountEntryId();
            // With no column list, this relies on the table declaring its thirteen columns in the
            // bound order: the id from TableIds first, then the same fields as in update.
            s = conn.prepareStatement("INSERT INTO scheduledAccountEntry VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
            s.setInt(1, id);
            s.setDate(2, DateUtils.toSqlDate(cr.getDatePaid()));
            s.setString(3, cr.getDescription());
            s.setInt(4, cr.getCheckNumber());
            s.setString(5, cr.getPaidAmountText());
            s.setInt(6, cr.getCategoryId());
            s.setInt(7, cr.getBuildingId());
            s.setInt(8, cr.getAssociationId());
            s.setInt(9, cr.getOwnerId());
            s.setString(10, cr.getCategory());
            s.setString(11, cr.getSubject());
            s.setDate(12, cr.getIssueDateSql());
            s.setDate(13, cr.getClearDateSql());
            boolean ret = s.execute();
            // The row id is set only after execute succeeds, so a failed insert leaves the Check
            // new and a later save inserts again.
            cr.setRowId(id);
            return ret;
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        } finally {
            SqlQueries.closeStatement(s);
        }
    }

    public static boolean delete(int id) throws AccessException {
        return deleteByIdChecked(id, "scheduledAccountEntry");
    }

    public static Check findById(int id) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        Statement s = null;
        try {
            s = conn.createStatement();
            ResultSet rs = s.executeQuery(new StringBuffer().append("SELECT * FROM scheduledAccountEntry WHERE id=").append(id).toString());
            rs.next();
            Check cr = readRow(rs);
            rs.close();
            return cr;
        } catch (SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        } finally {
            SqlQueries.closeStatement(s);
        }
    }

    private static Check readRow(ResultSet rs) throws SQLException {
        Check cr = new Check();
        cr.setRowId(rs.getInt("id"));
        cr.setDatePaid(rs.getDate("date"));
        cr.setDescription(rs.getString("description"));
        cr.setCheckNumber(rs.getInt("categoryID"));
        cr.setPaidAmount(rs.getString("amount"));
        cr.setCategoryId(rs.getInt("tenantID"));
        cr.setBuildingId(rs.getInt("buildingID"));
        cr.setAssociationId(rs.getInt("unitID"));
        cr.setOwnerId(rs.getInt("vendorID"));
        cr.setCategory(rs.getString("comment"));
        cr.setSubject(rs.getString("frequency"));
        cr.setIssueDate(rs.getDate("startDate"));
        cr.setClearDate(rs.getDate("lastSuggestedDate"));
        return cr;
    }
}
