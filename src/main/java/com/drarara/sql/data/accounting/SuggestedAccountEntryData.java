/*
 * Loads suggested account entries together with their category and writes them back one record at
 * a time. loadAll joins each entry to its category: readRecord reads the entry's own columns
 * unprefixed and hands the same row to CategoryData.readPrefixedRecord for the aliased category
 * columns. save chooses the path. With Record.strictMode set it goes to insertWithId with the
 * record's current id. Otherwise an id above -1 goes to update and -1 goes to insert, which draws
 * a fresh id from IdGenerator. A record whose action is "delete" has its row removed on the update
 * path and is skipped on the insert path.
 */
package com.drarara.sql.data.accounting;

import com.drarara.data.Record;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.NonSplitAccountRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.comparators.accounting.AccountCodeComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * 
 * Accounting Suggested Entry Data Access Object.
 * 
 * @see NonSplitAccountRecord
 */
public final class SuggestedAccountEntryData
        extends
            SqlQueries
{

    public static final String idColumn4 = "id";

    public static final String dateColumn = "date";

    public static final String descriptionColumn = "description";

    /**
     * Used as the join key in loadAll. readRecord copies its value into the record's entry number.
     */
    public static final String categoryIdColumn = "categoryID";

    public static final String amountColumn = "amount";

    public static final String commentColumn = "comment";

    public static final String tenantIdColumn = "tenantID";

    public static final String buildingIdColumn = "buildingID";

    public static final String unitIdColumn = "unitID";

    public static final String vendorIdColumn = "vendorID";

    /**
     * Read back into primaryCount, while scheduledEntryIdColumn fills secondaryCount. The write
     * statements use the same pairing.
     */
    public static final String workorderIdColumn = "workorderID";

    public static final String scheduledEntryIdColumn = "scheduledAccountEntryID";

    /**
     * Get all suggested accounting records.
     * 
     * @return records
     * @throws AccessException
     */
    public static NonSplitAccountRecord[] listAll()
        throws AccessException
    {
        Vector list;
        list = loadAll();
        // The array keeps loadAll's sorted order. An empty table gives a zero-length array.
        NonSplitAccountRecord[] records = (NonSplitAccountRecord[]) list
                .toArray(new NonSplitAccountRecord[list.size()]);
        return records;
    }

    /**
     * Get all suggested accounting records with their categories, sorted.
     * 
     * @return records
     * @throws AccessException
     */
    public static Vector loadAll()
        throws AccessException
    {
        // The category columns are aliased, for example category.id AS categoryid, so they do not
        // clash with the entry's own id, name and description columns. Because this is a LEFT
        // JOIN, an entry whose categoryID matches no category still appears. Its category columns
        // are then NULL, so readPrefixedRecord gives id 0, empty name and description, and type 0.
        // Rows are not filtered.
        String query = "SELECT suggestedAccountEntry.*, "
                + CategoryData.getSelectColumns()
                + " FROM suggestedAccountEntry"
                + " LEFT JOIN category ON suggestedAccountEntry."
                + categoryIdColumn + "=" + "category." + idColumn;
        // runQuery sits outside the try, so its AccessException propagates directly and the
        // finally block does not run for it.
        ResultSet rs = runQuery(query);
        Vector list = new Vector();
        try
        {
            while (rs.next())
            {
                NonSplitAccountRecord record = readRecord(rs);
                list.add(record);
            }
            rs.close();
            // Sorting happens only after every row is read, using AccountCodeComparator's
            // ordering.
            Collections.sort(list, new AccountCodeComparator());
            return list;
        }
        catch (SQLException _exception)
        {
            // The SQL error text is replaced by this fixed message.
            throw new AccessException(
                    "Error loading to suggested accounting entries from the database");
        }
        finally
        {
            closeResultSet(rs);
        }
    }

    /**
     * Save info for all account records.
     * 
     * @param vector
     * @return status
     * @throws AccessException
     */
    public static boolean saveAll(
            Vector vector)
        throws AccessException
    {
        // Each element must be a NonSplitAccountRecord or the cast throws ClassCastException.
        // Records saved before an exception stay saved. The result is true whatever each save
        // returned.
        for (int i = 0; i < vector.size(); i++)
        {
            NonSplitAccountRecord record = (NonSplitAccountRecord) vector
                    .elementAt(i);
            save(record);
        }
        return true;
    }

    /**
     * Save info for all account records.
     * 
     * @param records
     * @throws AccessException
     */
    public static void saveEach(
            NonSplitAccountRecord[] records)
        throws AccessException
    {
        for (int i = 0; i < records.length; i++)
        {
            save(records[i]);
        }
    }

    /**
     * Save information to the database.
     * 
     * @return status
     * @throws AccessException
     */
    public static boolean save(
            NonSplitAccountRecord accountRecord)
        throws AccessException
    {
        // When Record.useExistingIds is set, every record goes to insertWithId with its
        // current id. Records marked "delete" are then skipped rather than removed from the table.
        if (Record.strictMode)
        {
            // Every record is inserted under its existing id, even one of -1, so update and insert
            // are never called in this mode.
            return insertWithId(accountRecord, accountRecord.getId());
        }
        boolean result;
        // An id of -1 marks a record not yet stored. insertWithId assigns the id afterwards, so a
        // second save of the same object goes to update.
        if (accountRecord.getId() > -1)
        {
            result = update(accountRecord);
        }
        else
        {
            result = insert(accountRecord);
        }
        return result;
    }

    /**
     * Private update method. Records marked as deleted are removed instead.
     * 
     * @param accountRecord
     * @return result of method
     * @throws AccessException
     */
    private static boolean update(
            NonSplitAccountRecord accountRecord)
        throws AccessException
    {
        // A record marked "delete" has its row removed instead of updated. The result is true only
        // when deleteByIdChecked removed at least one row.
        if ("delete".equals(accountRecord.getAction()))
        {
            return deleteEntry(accountRecord.getId());
        }
        Connection con = null;
        con = DatabaseManager.getConnection();
        PreparedStatement ps = null;
        try
        {
            ps = con
                    .prepareStatement("UPDATE suggestedAccountEntry SET date=?, description=?, categoryID=?,amount=?,tenantID=?,buildingID=?,unitID=?,vendorID=?,comment=?,workorderID=?,scheduledAccountEntryID=? WHERE id= ?");
            // Parameter indices must match the placeholder order in the statement above and the
            // column mapping in readRecord.
            ps.setDate(1, DateUtils.toSqlDate(accountRecord.getDatePaid()));
            ps.setString(2, accountRecord.getDescription());
            ps.setInt(3, accountRecord.getCategoryId());
            // The amount is stored as the record's formatted string, and readRecord reads it back
            // as a string.
            ps.setString(4, accountRecord.getFormattedAmount());
            ps.setInt(5, accountRecord.getTenantId());
            ps.setInt(6, accountRecord.getBuildingId());
            ps.setInt(7, accountRecord.getUnitId());
            ps.setInt(8, accountRecord.getVendorId());
            ps.setString(9, accountRecord.getReference());
            ps.setInt(10, accountRecord.getPrimaryCount());
            ps.setInt(11, accountRecord.getSecondaryCount());
            ps.setInt(12, accountRecord.getId());
            // JDBC execute returns true only when the first result is a ResultSet. For this UPDATE
            // the value is therefore false whether or not a row matched.
            final boolean result = ps.execute();
            ps.close();
            return result;
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
        finally
        {
            // Runs on the error path too. Closing a statement that is already closed has no effect
            // under JDBC.
            closeStatement(ps);
        }
    }

    /**
     * Insert a new accounting record with a generated ID.
     * 
     * @param record
     * @throws AccessException
     */
    private static boolean insert(
            NonSplitAccountRecord record)
        throws AccessException
    {
        final int id = IdGenerator.nextSuggestedEntryId();
        return insertWithId(record, id);
    }

    /**
     * Insert an accounting record with the given ID. Records marked as
     * deleted are skipped.
     * 
     * @param record
     * @param id
     * @throws AccessException
     */
    private static boolean insertWithId(
            NonSplitAccountRecord record,
            int id)
        throws AccessException
    {
        // A record marked "delete" is never written. It reports true and keeps its current id.
        if ("delete".equals(record.getAction()))
        {
            return true;
        }
        PreparedStatement ps = null;
        Connection con = null;
        con = DatabaseManager.getConnection();
        try
        {
            // The positional VALUES list relies on the table's columns being ordered id, date,
            // description, categoryID, amount, tenantID, buildingID, unitID, vendorID, comment,
            // workorderID, scheduledAccountEntryID. The twelve parameters follow that order.
            ps = con
                    .prepareStatement("INSERT INTO suggestedAccountEntry VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
            ps.setInt(1, id);
            ps.setDate(2, DateUtils.toSqlDate(record.getDatePaid()));
            ps.setString(3, record.getDescription());
            ps.setInt(4, record.getCategoryId());
            ps.setString(5, record.getFormattedAmount());
            ps.setInt(6, record.getTenantId());
            ps.setInt(7, record.getBuildingId());
            ps.setInt(8, record.getUnitId());
            ps.setInt(9, record.getVendorId());
            ps.setString(10, record.getReference());
            ps.setInt(11, record.getPrimaryCount());
            ps.setInt(12, record.getSecondaryCount());
            boolean status = ps.execute();
            ps.close();
            // The id is assigned only after execute succeeded. If the insert throws, the record
            // keeps its old id.
            record.setId(id);
            return status;
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
        finally
        {
            closeStatement(ps);
        }
    }

    /**
     * Delete a suggested accounting entry by its ID.
     * 
     * @param suggestRecordId
     * @return delete status
     * @throws AccessException
     */
    public static boolean deleteEntry(
            int suggestRecordId)
        throws AccessException
    {
        // Returns whether deleteByIdChecked removed a row.
        return deleteByIdChecked(suggestRecordId, "suggestedAccountEntry");
    }

    /**
     * Load a record from the database using the given ID.
     * 
     * @param id
     * @return SuggestedRecord
     * @throws AccessException
     */
    private static NonSplitAccountRecord
            loadById(
                int id)
                    throws
                        AccessException
    {
        Connection con = null;
        con = DatabaseManager.getConnection();
        Statement stm;
        ResultSet rst = null;
        NonSplitAccountRecord rec = null;
        try
        {
            stm = con.createStatement();
            String query = "SELECT * FROM suggestedAccountEntry WHERE id="
                    + id;
            rst = stm.executeQuery(query);
            // The next() result is not checked. For a missing id, readRecord reads from no row,
            // throws SQLException, and the caller gets AccessException.
            rst.next();
            rec = readRecord(rst);
            rst.close();
            stm.close();
            return rec;
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Read information from the database and return an account record.
     * 
     * @param rs
     * @return an account record object.
     * @throws SQLException
     */
    private static NonSplitAccountRecord
            readRecord(
                ResultSet rs)
                    throws
                        SQLException
    {
        NonSplitAccountRecord sar = new NonSplitAccountRecord();
        // idColumn is the inherited SqlQueries constant "id". In the joined query it names the
        // entry's id, not the category's aliased categoryid.
        sar.setId(rs.getInt(idColumn));
        // One date column fills both datePaid and dueDate, and one amount column fills both amount
        // and expectedAmount, so both pairs start out equal.
        sar.setDatePaid(rs.getDate(dateColumn));
        sar.setDueDate(rs.getDate(dateColumn));
        sar.setDescription(rs.getString(descriptionColumn));
        sar.setEntryNumber(rs.getInt(categoryIdColumn));
        sar.setAmount(rs.getString(amountColumn));
        sar.setExpectedAmount(rs.getString(amountColumn));
        sar.setTenantId(rs.getInt(tenantIdColumn));
        sar.setBuildingId(rs.getInt(buildingIdColumn));
        sar.setUnitId(rs.getInt(unitIdColumn));
        sar.setVendorId(rs.getInt(vendorIdColumn));
        sar.setReference(rs.getString(commentColumn));
        sar.setPrimaryCount(rs.getInt(workorderIdColumn));
        sar.setSecondaryCount(rs.getInt(scheduledEntryIdColumn));
        // This needs the aliased columns from CategoryData.getSelectColumns to be in the result
        // set, as loadAll's query provides.
        Category category = CategoryData.readPrefixedRecord(rs);
        sar.setCategory(category);
        return sar;
    }
}
