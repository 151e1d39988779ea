package com.drarara.sql.data.accounting;

import com.drarara.data.Record;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;
import com.drarara.ui.accounting.colorcode.comparators.ColorCodeComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

/**
 * Data access object for color codes.
 */
public final class ColorCodeData
        extends
            SqlQueries
{

    public static final String idColumn3 = "id";

    public static final String descriptionColumn = "description";

    public static final String startDateColumn = "startDate";

    public static final String colorColumn = "color";

    public static final String editableColumn = "editable";

    /**
     * Get a sorted list of all color code records.
     * 
     * @return color codes
     * @throws AccessException
     */
    public static AccountStyle[] listAll()
        throws AccessException
    {
        // loadAll closes its result set before the array is built and sorted.
        Vector codes;
        codes = loadAll();
        AccountStyle[] array = (AccountStyle[]) codes
                .toArray(new AccountStyle[codes.size()]);
        Arrays.sort(array, new ColorCodeComparator());
        return array;
    }

    /**
     * Always returns true. An exception stops the loop, and records saved before it stay saved.
     */
    public static boolean saveAll(
            AccountStyle[] records)
        throws AccessException
    {
        for (int i = 0; i < records.length; i++)
        {
            save(records[i]);
        }
        return true;
    }

    /**
     * This static method hides SqlQueries.queryTable and adds no isDeleted filter. The five-value
     * INSERT below fills id, description, startDate, color and editable, so colorCode has no
     * deleted column to filter on. Calls made through SqlQueries still use the filtered version.
     */
    protected static ResultSet queryTable(
            String table)
        throws AccessException
    {
        Connection con = null;
        con = DatabaseManager.getConnection();
        ResultSet rs = null;
        try
        {
            Statement st = con.createStatement();
            rs = st.executeQuery("SELECT * FROM "
                    + table);
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
        return rs;
    }

    /**
     * Load all color code records.
     * 
     * @return color codes
     * @throws AccessException
     */
    private static Vector loadAll()
        throws
            AccessException
    {
        Vector list = new Vector();
        ResultSet rs = null;
        try
        {
            // Every row is returned; colorCode has no deleted flag.
            String query = "SELECT * FROM colorCode";
            rs = runQuery(query);
            while (rs.next())
            {
                list.add(readRecord(rs));
            }
            return list;
        }
        catch (SQLException _exception)
        {
            throw new AccessException(
                    "Error loading to Accounting Color Codes from the database");
        }
        finally
        {
            // Runs on success and on failure. An exception thrown here replaces one already in
            // flight.
            closeResultSet(rs);
        }
    }

    /**
     * Load a record given its ID.
     * 
     * @param id
     * @return ColorCode
     * @throws AccessException
     */
    private static AccountStyle loadById(
            int id)
        throws
            AccessException
    {
        // An id of -1 marks an unsaved code, so a fresh ColorCode is returned without any query.
        if (id == -1)
        {
            return new AccountStyle();
        }
        Connection con = null;
        con = DatabaseManager.getConnection();
        Statement stm;
        ResultSet rst = null;
        AccountStyle go = null;
        try
        {
            stm = con.createStatement();
            String query = "SELECT * FROM colorCode" + " WHERE id="
                    + id;
            rst = stm.executeQuery(query);
            // The next() result is not checked. For a missing id, readRecord fails on the empty
            // cursor and this throws AccessException.
            rst.next();
            go = readRecord(rst);
            rst.close();
            stm.close();
            return go;
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Determine if another color code already uses the same start date.
     * 
     * @param code
     * @return date use
     * @throws AccessException
     */
    public static boolean isStartDateTaken(
            AccountStyle code)
        throws
            AccessException
    {
        boolean like = true;
        try
        {
            Connection con = DatabaseManager.getConnection();
            // Excluding the code's own id means re-saving a code with an unchanged start date is
            // not a clash.
            PreparedStatement stm = con.prepareStatement("SELECT * FROM colorCode"
                    + " WHERE startDate=?"
                    + " AND " + idColumn + "!=?");
            stm.setString(1, code.getLabel());
            stm.setInt(2, code.getId());
            ResultSet rst = stm.executeQuery();
            // True when at least one other row has this start date.
            like = rst.next();
            rst.close();
            stm.close();
        }
        catch (SQLException e)
        {
            throw new AccessException(
                    "Error loading to Accounting Color Codes from the database");
        }
        return like;
    }

    /**
     * Save information to the database.
     * 
     * @param record
     * @return status
     * @throws AccessException
     */
    public static boolean save(
            AccountStyle record)
        throws AccessException
    {
        // When Record.useExistingIds is set, every record is inserted under its current id
        // and the update path is never taken.
        if (Record.strictMode)
        {
            return insertWithId(record, record.getId());
        }
        boolean inserted;
        // An id above -1 means the row already exists; -1 means the record is new and gets a
        // generated id.
        if (record.getId() > -1)
        {
            inserted = update(record);
        }
        else
        {
            inserted = insert(record);
        }
        // This is the execute flag from update or insert, not a row count.
        return inserted;
    }

    /**
     * Update a color code's information in the database.
     * 
     * @param record
     * @return status
     * @throws AccessException
     */
    private static boolean update(
            AccountStyle record)
        throws AccessException
    {
        Connection con = null;
        con = DatabaseManager.getConnection();
        PreparedStatement ps = null;
        try
        {
            ps = con
                    .prepareStatement("UPDATE colorCode SET description=?, startDate=?, color=?, editable=?"
                            + "  WHERE id= ?");
            ps.setString(1, record.getName());
            ps.setString(2, record.getLabel());
            ps.setInt(3, record.getColorRgb());
            ps.setBoolean(4, record.isVisible());
            ps.setInt(5, record.getId());
            boolean updated = ps.execute();
            ps.close();
            return updated;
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
     * Insert a new color code to the database.
     * 
     * @param record
     * @return status
     * @throws AccessException
     */
    private static boolean insert(
            AccountStyle record)
        throws AccessException
    {
        // The id comes from IdGenerator, not from the database.
        int id = IdGenerator.nextColorCodeId();
        return insertWithId(record, id);
    }

    /**
     * Insert a new color code to the database.
     * 
     * @param record
     * @param id
     * @return status
     * @throws AccessException
     */
    private static boolean insertWithId(
            AccountStyle record,
            int id)
        throws AccessException
    {
        PreparedStatement ps = null;
        Connection con = null;
        con = DatabaseManager.getConnection();
        try
        {
            ps = con
                    .prepareStatement("INSERT INTO colorCode VALUES(?,?,?,?,?)");
            ps.setInt(1, id);
            ps.setString(2, record.getName());
            ps.setString(3, record.getLabel());
            ps.setInt(4, record.getColorRgb());
            ps.setBoolean(5, record.isVisible());
            boolean inserted = ps.execute();
            ps.close();
            // The id is set on the record only after execute succeeds, so a failed insert leaves
            // the record's old id in place.
            record.setId(id);
            return inserted;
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
     * Delete a color code record by its ID.
     * 
     * @param colorCodeId
     * @return delete status
     * @throws AccessException
     */
    public static boolean deleteColorCode(
            int colorCodeId)
        throws AccessException
    {
        // A hard delete with no reference check, unlike CategoryData.deleteCategory.
        return deleteById(colorCodeId, "colorCode");
    }

    /**
     * Read from the database and return a color code object.
     * 
     * @param rs
     * @return a color code object.
     * @throws SQLException
     */
    private static AccountStyle readRecord(
            ResultSet rs)
        throws SQLException
    {
        AccountStyle go = new AccountStyle();
        go.setId(rs.getInt("id"));
        go.setName(rs.getString("description"));
        go.setLabel(rs.getString("startDate"));
        go.setColorRgb(rs.getInt("color"));
        go.setVisible(rs.getBoolean("editable"));
        return go;
    }

}
