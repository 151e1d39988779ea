/*
 * Stores per-building mortgage rows in the mortgage table through JDBC and maps them to Payment
 * records, and also to Appointment records laid onto the same columns. saveMortgage chooses among
 * four paths: a strict-mode insert under the current id, skipping unmodified records, updating or
 * removing rows that already have an id, and inserting with a fresh IdGenerator id otherwise.
 * saveMortgages and deleteMortgagesForBuilding loop over these single-row paths. Reads go through
 * readMortgage or the Appointment reader, both keyed on the column-name constants. Each call takes
 * its connection from DatabaseManager.
 */
package com.drarara.sql.data;

import com.drarara.data.Appointment;
import com.drarara.data.Record;
import com.drarara.data.Payment;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public final class MortgageDao extends SqlQueries
{
    /**
     * Column names used by readMortgage and getAppointmentsByBuilding to read by name; they must
     * match the mortgage table, while both inserts of Payment rows rely on the table's column
     * order instead.
     */
    private static final String idColumn = "id";
    private static final String amountColumn = "amount";
    private static final String dateStartedColumn = "dateStarted";
    private static final String interestRateColumn = "interestRate";
    private static final String lengthColumn = "length";
    private static final String bankColumn = "bank";
    private static final String typeColumn = "type";
    private static final String commentColumn = "comment";
    private static final String paymentAmountColumn = "paymentAmount";
    private static final String buildingIdColumn = "buildingID";
    private static final String mortgageNumberColumn = "mortgageNumber";
    private static final String paymentFrequencyColumn = "paymentFrequency";

    /**
     * Returns a Vector of the mortgages for the specified building
     * 
     * @param bID
     * @throws AccessException
     */
    public static Vector getMortgagesByBuilding(int bID) throws AccessException
    {
        Connection con = DatabaseManager.getConnection();

        Statement stmt = null;
        try
        {
            stmt = con.createStatement();
            // bID is an int, so concatenating it gives a plain number in the SQL; a building with
            // no mortgages yields an empty Vector, not null.
            String sql = "SELECT * FROM mortgage WHERE buildingID=" + bID;
            ResultSet rs = stmt.executeQuery(sql);

            Vector mortgages = new Vector();

            while (rs.next())
                mortgages.add(readMortgage(rs));

            rs.close();
            stmt.close();

            return mortgages;
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            // Runs on the SQLException path too, where the explicit close above is never reached.
            closeStatement(stmt);
        }
    }

    /**
     * Save the mortgage to the data store.
     * 
     * @param mortgage
     * @throws AccessException
     */
    public static boolean saveMortgage(Payment mortgage) throws AccessException
    {

	// In strict mode the record is inserted under its current id, with no modification check and
	// no update path; a record marked "delete" is still skipped inside insertMortgageRow.
	if (Record.strictMode)
	    return insertMortgageRow(mortgage, mortgage.getId());
	
        // If the object has not been modified...
        if (mortgage.getModificationState() == 0 && mortgage.getAction() != "delete")
            return true;

        // An id above -1 means a stored row, which is updated or, when marked "delete", removed.
        // For example, id 7 with action "delete" reaches updateMortgage, which calls
        // removeMortgageRow(7). An id of -1 leads to an insert with a new id.
        if (mortgage.getId() > -1)
        {
            return updateMortgage(mortgage);
        }
        else
        {
            return insertMortgage(mortgage);
        }

    }
    
    /**
     * Loads and returns all of the information within the mortgage table of the
     * data store.
     * 
     * @throws AccessException
     */
    public static Vector loadMortgages() throws AccessException
    {
        // The result set is closed in finally whether or not reading succeeds, and any
        // SQLException is reported with a fixed message rather than the driver's text.
        ResultSet rs = queryAllFrom("mortgage");
        Vector mortgages = new Vector();

        try
        {
            while (rs.next())
                mortgages.add(readMortgage(rs));

        }
        catch (SQLException sqle)
        {
            throw new AccessException("Error loading mortgages from the database");
        }
        finally
        {
            closeResultSet(rs);
        }

        return mortgages;
    }

    /**
     * Updates a mortgage in the data store.
     * 
     * @param mortgage
     * @throws AccessException
     */
    private static boolean updateMortgage(Payment mortgage) throws AccessException
    {
        // Remove the mortgage if it has the delete status
        if (mortgage.getAction() == "delete")
            return removeMortgageRow(mortgage.getId());

        Connection con = DatabaseManager.getConnection();

        PreparedStatement stmt = null;
        try
        {
            // Parameters follow the SET list with the id last at position 12, unlike the insert,
            // where the id comes first.
            stmt = con
                    .prepareStatement("UPDATE mortgage SET amount=?,dateStarted=?,interestRate=?,length=?,bank=?,type=?,comment=?,paymentAmount=?,buildingID=?,mortgageNumber=?,paymentFrequency=? WHERE id=?");

            stmt.setString(1, mortgage.getAmount());
            stmt.setDate(2, mortgage.getDateStarted());
            stmt.setString(3, mortgage.getInterestRate());
            stmt.setString(4, mortgage.getLength());
            stmt.setString(5, mortgage.getBank());
            stmt.setString(6, mortgage.getType());
            stmt.setString(7, mortgage.getComment());
            stmt.setString(8, mortgage.getPaymentAmount());
            stmt.setInt(9, mortgage.getBuildingId());
            stmt.setString(10, mortgage.getMortgageNumber());
            stmt.setString(11, mortgage.getPaymentFrequency());
            stmt.setInt(12, mortgage.getId());

            boolean success = stmt.execute();
            stmt.close();
            return success;
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            closeStatement(stmt);
        }
    }

    /**
     * Stores the given mortgages in the databse
     * 
     * @param mortgages
     * @return true
     * @throws AccessException
     */
    public static boolean saveMortgages(Vector mortgages) throws AccessException
    {
        // The result of each saveMortgage is ignored, so this returns true unless an
        // AccessException stops the loop. In that case the mortgages before the failing one stay
        // saved.
        for (int i = 0; i < mortgages.size(); i++)
            saveMortgage((Payment) mortgages.elementAt(i));

        return true;
    }

    /**
     * Inserts a new mortgage in the data store with a newly generated id.
     * 
     * @param mortgage
     */
    private static boolean insertMortgage(Payment mortgage) throws AccessException
    {
	// The id is drawn from IdGenerator before the insert runs, but it is only written back to the
	// record inside insertMortgageRow after the insert completes.
	return insertMortgageRow(mortgage, IdGenerator.nextMortgageId());
    }

    /**
     * Inserts a new mortgage in the data store with the specified mortgage id.
     * 
     * @param mortgage
     */
    private static boolean insertMortgageRow(Payment mortgage, int id) throws AccessException
    {
	// If the mortgage has the delete status, skip it and return.
	if (mortgage.getAction() == "delete")
	    return true;
	
	Connection con = DatabaseManager.getConnection();

	try
	{
	    // VALUES has no column list, so the twelve parameters must follow the table's own column
	    // order: id first, then amount through paymentFrequency.
	    PreparedStatement stmt = con.prepareCall("INSERT INTO mortgage VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

	    stmt.setInt(1, id);
	    stmt.setString(2, mortgage.getAmount());
	    stmt.setDate(3, mortgage.getDateStarted());
	    stmt.setString(4, mortgage.getInterestRate());
	    stmt.setString(5, mortgage.getLength());
	    stmt.setString(6, mortgage.getBank());
	    stmt.setString(7, mortgage.getType());
	    stmt.setString(8, mortgage.getComment());
	    stmt.setString(9, mortgage.getPaymentAmount());
	    stmt.setInt(10, mortgage.getBuildingId());
	    stmt.setString(11, mortgage.getMortgageNumber());
	    stmt.setString(12, mortgage.getPaymentFrequency());

	    boolean success = stmt.executeUpdate() > 0;
	    stmt.close();

	    // setId is only reached after executeUpdate returns, so a failed insert, thrown as
	    // AccessException, leaves the record's previous id, such as -1, in place.
	    mortgage.setId(id);

	    return success;
	}
	catch (SQLException sqle)
	{
	    throw new AccessException(sqle.getMessage());
	}
    }

    /**
     * Removes a mortgage from the data store.
     * 
     * @param mortgageID
     * @throws AccessException
     */
    private static boolean removeMortgageRow(int mortgageID) throws AccessException
    {
	return deleteByIdChecked(mortgageID, "mortgage");
    }

    /**
     * Removes all mortgages tied to a single building from the data store.
     * 
     * @param buildingID
     * @throws AccessException
     */
    public static void deleteMortgagesForBuilding(int buildingID) throws AccessException
    {
        // All mortgages for the building are loaded first and then deleted one by one by id. The
        // removal results are ignored, and a building with none deletes nothing.
        Vector mortgages = getMortgagesByBuilding(buildingID);
        for (int i = 0; i < mortgages.size(); i++)
            removeMortgageRow(((Payment) mortgages.elementAt(i)).getId());
    }

    /**
     * Loads and returns the mortgage with the requested mortgage id.
     * 
     * @param mortgageID
     * @throws AccessException
     */
    private static Payment loadMortgage(int mortgageID) throws AccessException
    {
        Connection con = DatabaseManager.getConnection();

        try
        {
            Statement stmt = con.createStatement();
            String sql = "SELECT * FROM mortgage WHERE id=" + mortgageID;
            ResultSet rs = stmt.executeQuery(sql);
            // No row for the id makes readMortgage throw, which is reported as a
            // AccessException.
            rs.next();
            Payment mortgage = readMortgage(rs);

            rs.close();
            stmt.close();

            return mortgage;
        }
        catch (SQLException sqle)
        {
            throw new AccessException(sqle.getMessage());
        }

    }

    /**
     * Utility method for processing a mortgage result set.
     * 
     * @param rs
     * @throws SQLException
     */
    private static Payment readMortgage(ResultSet rs) throws SQLException
    {
        // Reads only the row the cursor is on, so the caller must already have called next().
        // Amount, rate, length and payment values stay strings; only id and buildingID are read as
        // ints.
        Payment mortgage = new Payment();

        mortgage.setId(rs.getInt(idColumn));
        mortgage.setAmount(rs.getString(amountColumn));
        mortgage.setDateStarted(rs.getDate(dateStartedColumn));
        mortgage.setInterestRate(rs.getString(interestRateColumn));
        mortgage.setLength(rs.getString(lengthColumn));
        mortgage.setBank(rs.getString(bankColumn));
        mortgage.setType(rs.getString(typeColumn));
        mortgage.setComment(rs.getString(commentColumn));
        mortgage.setPaymentAmount(rs.getString(paymentAmountColumn));
        mortgage.setBuildingId(rs.getInt(buildingIdColumn));
        mortgage.setMortgageNumber(rs.getString(mortgageNumberColumn));
        mortgage.setPaymentFrequency(rs.getString(paymentFrequencyColumn));

        return mortgage;
    }

    /**
     * Closes the given statement, ignoring any error while closing.
     * 
     * @param stmt
     */
    /*
     * The first part's members, on the Appointment record that its building tab edits (moved in
     * from its copy): amount = location, dateStarted = date, interestRate = description, length =
     * owner, bank = room, type = contactName, comment = reminderNote, paymentAmount = category,
     * buildingID = priority, mortgageNumber = subject, paymentFrequency = label.
     */
    public static boolean saveMortgage(Appointment mortgage) throws AccessException {
        // A rowId above -1 means a stored row: marked "delete" it is removed, otherwise it is
        // rewritten in place. A new row marked "delete" is never written and simply returns true.
        if (mortgage.getRowId() > -1) {
            if (mortgage.getStatus() == "delete") {
                return removeMortgageRow(mortgage.getRowId());
            }
            return writeAppointment(mortgage, "UPDATE mortgage SET amount=?,dateStarted=?,interestRate=?,length=?,bank=?,type=?,comment=?,paymentAmount=?,buildingID=?,mortgageNumber=?,paymentFrequency=? WHERE id=?", mortgage.getRowId());
        }
        if (mortgage.getStatus() == "delete") {
            return true;
        }
        // The INSERT names its columns with id last, so writeAppointment can bind both statements
        // the same way: the eleven fields at 1 to 11 and the id at 12.
        int id = IdGenerator.nextMortgageId();
        writeAppointment(mortgage, "INSERT INTO mortgage (amount,dateStarted,interestRate,length,bank,type,comment,paymentAmount,buildingID,mortgageNumber,paymentFrequency,id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)", id);
        // The new id is copied onto the appointment after the write, and the method returns true
        // without looking at the write's result.
        mortgage.setRowId(id);
        return true;
    }

    /**
     * Binds a statement whose placeholders run amount through paymentFrequency at 1 to 11 and the
     * id at 12. The sql argument must keep that order; priority is written into buildingID as an
     * int.
     */
    private static boolean writeAppointment(Appointment mortgage, String sql, int id) throws AccessException {
        try {
            PreparedStatement stmt = DatabaseManager.getConnection().prepareStatement(sql);
            stmt.setString(1, mortgage.getLocation());
            stmt.setDate(2, mortgage.getSqlDate());
            stmt.setString(3, mortgage.getDescription());
            stmt.setString(4, mortgage.getOwner());
            stmt.setString(5, mortgage.getRoom());
            stmt.setString(6, mortgage.getContactName());
            stmt.setString(7, mortgage.getReminderNote());
            stmt.setString(8, mortgage.getCategory());
            stmt.setInt(9, mortgage.getPriority());
            stmt.setString(10, mortgage.getSubject());
            stmt.setString(11, mortgage.getLabel());
            stmt.setInt(12, id);
            boolean success = stmt.execute();
            stmt.close();
            return success;
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * Reads the same rows as getMortgagesByBuilding but fills Appointment fields through the
     * mapping above. Because buildingID is read back as priority, querying building 4 returns
     * appointments whose priority is 4.
     */
    public static Vector getAppointmentsByBuilding(int buildingID) throws AccessException {
        try {
            Statement stmt = DatabaseManager.getConnection().createStatement();
            ResultSet rs = stmt.executeQuery("SELECT * FROM mortgage WHERE buildingID=" + buildingID);
            Vector results = new Vector();
            while (rs.next()) {
                Appointment mortgage = new Appointment();
                mortgage.setRowId(rs.getInt(idColumn));
                mortgage.setLocation(rs.getString(amountColumn));
                mortgage.setDate(rs.getDate(dateStartedColumn));
                mortgage.setDescription(rs.getString(interestRateColumn));
                mortgage.setOwner(rs.getString(lengthColumn));
                mortgage.setRoom(rs.getString(bankColumn));
                mortgage.setContactName(rs.getString(typeColumn));
                mortgage.setReminderNote(rs.getString(commentColumn));
                mortgage.setCategory(rs.getString(paymentAmountColumn));
                mortgage.setPriority(rs.getInt(buildingIdColumn));
                mortgage.setSubject(rs.getString(mortgageNumberColumn));
                mortgage.setLabel(rs.getString(paymentFrequencyColumn));
                results.addElement(mortgage);
            }
            rs.close();
            stmt.close();
            return results;
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

}
