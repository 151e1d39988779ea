/*
 * Stores and loads rows of the mortgage table, using Appointment objects to carry the values. Each
 * mortgage column sits in a differently named Appointment field: amount goes in location,
 * buildingID in priority, paymentFrequency in label, and so on. updateMortgage, insertMortgage and
 * readMortgage each repeat that mapping, so all three must change together. saveMortgage chooses
 * update or insert by row id, and insert writes its new id back onto the object. Every
 * SQLException becomes an AccessException, and closeQuietly closes each statement in a finally
 * block.
 */
package com.drarara.sql.data;

import com.drarara.data.Appointment;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.utils.DebugLog;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class MortgageDao extends DataAccessBase {
    /**
     * Column names read by readMortgage; the two writers bind by position and do not use them.
     */
    private static final String ID = "id";
    private static final String AMOUNT = "amount";
    private static final String DATE_STARTED = "dateStarted";
    private static final String INTEREST_RATE = "interestRate";
    private static final String LENGTH = "length";
    private static final String BANK = "bank";
    private static final String TYPE = "type";
    private static final String COMMENT = "comment";
    private static final String PAYMENT_AMOUNT = "paymentAmount";
    private static final String BUILDING_ID = "buildingID";
    private static final String MORTGAGE_NUMBER = "mortgageNumber";
    private static final String PAYMENT_FREQUENCY = "paymentFrequency";

    /**
     * A row id above -1 marks a stored row, so -1 or any lower value is inserted as new.
     */
    public static boolean saveMortgage(Appointment mortgage) throws AccessException {
        if (mortgage.getRowId() > -1) {
            return updateMortgage(mortgage);
        }
        else {
            return insertMortgage(mortgage);
        }
    }
    private static boolean updateMortgage(Appointment mortgage) throws AccessException{
        // The twelve placeholders are bound in order, with id last for the WHERE clause, so setter
        // indexes must follow this column list.
        String sql = "UPDATE mortgage SET amount=?,dateStarted=?,interestRate=?,length=?,bank=?,type=?,comment=?,paymentAmount=?,buildingID=?,mortgageNumber=?,paymentFrequency=? WHERE id=?";
        if (mortgage.getStatus() == "delete") {
            return deleteMortgage(mortgage.getRowId());
        }
        Connection SQLconn = AppDatabase.getConnection();
        PreparedStatement prepSQLstatement = null;
        try {
            prepSQLstatement = SQLconn.prepareStatement(sql);
            prepSQLstatement.setString(1, mortgage.getLocation());
            prepSQLstatement.setDate(2, mortgage.getSqlDate());
            prepSQLstatement.setString(3, mortgage.getDescription());
            prepSQLstatement.setString(4, mortgage.getOwner());
            prepSQLstatement.setString(5, mortgage.getRoom());
            prepSQLstatement.setString(6, mortgage.getContactName());
            prepSQLstatement.setString(7, mortgage.getReminderNote());
            prepSQLstatement.setString(8, mortgage.getCategory());
            // The buildingID column is an int, carried in the Appointment's priority field.
            prepSQLstatement.setInt(9, mortgage.getPriority());
            prepSQLstatement.setString(10, mortgage.getSubject());
            prepSQLstatement.setString(11, mortgage.getLabel());
            prepSQLstatement.setInt(12, mortgage.getRowId());
            // An update whose id matches no row changes nothing and returns false rather than
            // throwing.
            boolean success = prepSQLstatement.executeUpdate() > 0;
            // Closing here and again in closeQuietly is harmless, because JDBC treats a second
            // close on a statement as a no-op.
            prepSQLstatement.close();
            return success;
        }
        catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
        finally {
            closeQuietly(prepSQLstatement);
        }

    }
    private static boolean insertMortgage(Appointment mortgage) throws AccessException {
        // The twelve values follow the table's own column order, with id first, since no column
        // list is given.
        String sql = "INSERT INTO mortgage VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
        if (mortgage.getStatus() == "delete") {
            return true;
        }
        Connection SQLconn = AppDatabase.getConnection();
        PreparedStatement prepSQLstatement = null;
        try {
            // The id is taken before the statement runs, so it is fixed before any value is bound.
            int id = TableIds.nextMortgageId();
            prepSQLstatement = SQLconn.prepareCall(sql);
            prepSQLstatement.setInt(1, id);
            prepSQLstatement.setString(2, mortgage.getLocation());
            prepSQLstatement.setDate(3, mortgage.getSqlDate());
            prepSQLstatement.setString(4, mortgage.getDescription());
            prepSQLstatement.setString(5, mortgage.getOwner());
            prepSQLstatement.setString(6, mortgage.getRoom());
            prepSQLstatement.setString(7, mortgage.getContactName());
            prepSQLstatement.setString(8, mortgage.getReminderNote());
            prepSQLstatement.setString(9, mortgage.getCategory());
            prepSQLstatement.setInt(10, mortgage.getPriority());
            prepSQLstatement.setString(11, mortgage.getSubject());
            prepSQLstatement.setString(12, mortgage.getLabel());
            boolean success = prepSQLstatement.executeUpdate() > 0;
            prepSQLstatement.close();
            // Set only after executeUpdate returns. A failed insert throws first, so the object
            // keeps its old id and the next save inserts again.
            mortgage.setRowId(id);
            return success;
        }
        catch (SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
        finally {
            closeQuietly(prepSQLstatement);
        }

    }

    public static boolean deleteMortgage(int id) throws AccessException {
        return DataAccessBase.deleteById(id, "mortgage");
    }
    public static void deleteMortgagesForBuilding(int buildingID) throws AccessException {
        // Loads full rows only to get their ids. Each delete is a separate call, so a failure
        // partway leaves the earlier rows already deleted.
        Vector todelete = getMortgagesByBuilding(buildingID);
        for (int i = 0; i < todelete.size();i++) {
            Appointment Mortgage = (Appointment) todelete.elementAt(i);
            deleteMortgage(Mortgage.getRowId());
        }
    }
    public static Appointment getMortgage(int id) throws AccessException {
        Appointment mortgage;
        // The int id is appended straight into the SQL text, giving for example "WHERE id=7" for
        // id 7.
        String sql = "SELECT * FROM mortgage WHERE id=";
        StringBuffer querySql = new StringBuffer(sql);
        querySql.append(id);
        Connection SQLconn = AppDatabase.getConnection();
        Statement SQLstatement = null;
        try {
            SQLstatement = SQLconn.createStatement();
            ResultSet rs = SQLstatement.executeQuery(querySql.toString());
            // The result of next() is not checked, so an id with no row makes readMortgage fail
            // and the call throws AccessException.
            rs.next();
            mortgage = readMortgage(rs);

            rs.close();
            SQLstatement.close();
        }
        catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
        finally {
            closeQuietly(SQLstatement);
        }
        return mortgage;

    }

    /**
     * Reads the current row only; callers must have moved the cursor onto a row first.
     */
    private static Appointment readMortgage (ResultSet rs)throws SQLException {
        Appointment mortgage = new Appointment();
        mortgage.setRowId(rs.getInt(ID));
        mortgage.setLocation(rs.getString(AMOUNT));
        mortgage.setDate(rs.getDate(DATE_STARTED));
        mortgage.setDescription(rs.getString(INTEREST_RATE));
        mortgage.setOwner(rs.getString(LENGTH));
        mortgage.setRoom(rs.getString(BANK));
        mortgage.setContactName(rs.getString(TYPE));
        mortgage.setReminderNote(rs.getString(COMMENT));
        mortgage.setCategory(rs.getString(PAYMENT_AMOUNT));
        // Column values are read by name, so the order of these reads does not matter.
        mortgage.setPriority(rs.getInt(BUILDING_ID));
        mortgage.setSubject(rs.getString(MORTGAGE_NUMBER));
        mortgage.setLabel(rs.getString(PAYMENT_FREQUENCY));
        return mortgage;
    }
    /**
     * Returns an empty Vector when the building has no mortgages, and never null.
     */
    public static Vector getMortgagesByBuilding(int buildingID) throws AccessException {
        String sql = "SELECT * FROM mortgage WHERE buildingID=";
        Vector results;
        StringBuffer querySQL = new StringBuffer(sql);
        querySQL.append(buildingID);
        Connection SQLconn = AppDatabase.getConnection();
        Statement SQLstatement = null;
        try{
            SQLstatement = SQLconn.createStatement();
            ResultSet rs = SQLstatement.executeQuery(querySQL.toString());
            results = new Vector();
            // Each pass maps one row into a new Appointment, keeping the order the database
            // returns.
            while (rs.next()){
                results.addElement(readMortgage(rs));
            }
            rs.close();
            SQLstatement.close();
        }
        catch (SQLException sqle){
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
        finally {
            closeQuietly(SQLstatement);
        }
        return results;
    }

    /**
     * Close failures are logged and swallowed, so they never replace an exception already thrown
     * from the try block.
     */
    private static void closeQuietly(Statement statement) {
        if (statement == null) {
            return;
        }
        try {
            statement.close();
        }
        catch (SQLException sqle) {
            DebugLog.logException(sqle);
        }
    }

}
