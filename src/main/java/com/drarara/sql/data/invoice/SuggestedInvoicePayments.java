package com.drarara.sql.data.invoice;

import com.drarara.data.Record;
import com.drarara.data.invoicedata.InvoiceLineAllocation;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Class for reading/writing SuggestedInvoicePayments table.
 */
public final class SuggestedInvoicePayments extends SqlQueries {

    /** Column names for suggestedInvoicePayments table */
	private static final String idColumn = "id";
	private static final String dateColumn = "date";
    private static final String descriptionColumn = "description";
	private static final String amountColumn = "amount";
	private static final String suggestedInvoiceIdColumn = "suggestedInvoiceID";

    /** Default constructor */
    public SuggestedInvoicePayments(){
        super();
    }

    /**
     * Read records from suggestedInvoicePayments table into array
     * @return InvoiceLineAllocation[]  array of suggestedInvoicePayments from the database
     * @throws AccessException if the operation fails, this exception is thrown with a
     *                           description of the problem.
     */
    public static InvoiceLineAllocation[] loadAll() throws AccessException {
        // readPayments closes this result set whether reading succeeds or fails.
        ResultSet resultSet = queryAllFrom("suggestedInvoicePayments");
        return readPayments(resultSet);
    }

    /**
     * Load suggestedInvoicePayments from the database
     * @param suggestedInvoiceId int the id of the suggestedInvoice to reference payments from
     * @return Vector of suggestedInvoicePayments
     * @throws AccessException if the query fails
     */
    private static Vector fetchByInvoiceId(int suggestedInvoiceId) throws AccessException {
        // The invoice id is an int concatenated into the SQL. No matching rows gives an empty
        // Vector, not null.
        Connection connection = DatabaseManager.getConnection();
        Vector readData = new Vector();

        try {
            Statement statement = connection.createStatement();
            try {
            ResultSet resultSet = statement.executeQuery("SELECT * FROM suggestedInvoicePayments WHERE " +
                                                         SuggestedInvoicePayments.suggestedInvoiceIdColumn + "=" + suggestedInvoiceId);
            // readPayment reads whichever row the cursor is on, so it must be called only after
            // next() has returned true.
            while (resultSet.next() == true)
                readData.add(SuggestedInvoicePayments.readPayment(resultSet));
            resultSet.close();
            } finally {
                statement.close();
            }

        } catch(SQLException ex) {
            // Only the driver's message is kept; the SQLException itself is not attached.
            throw new AccessException(ex.getMessage());
        }

        return readData;
    }

    /**
     * Read records from suggestedInvoicePayments table into array
     * @param suggestedInvoiceId int the id of the suggestedInvoice to reference payments from
     * @return InvoiceLineAllocation[] array of suggestedInvoicePayments from the database
     * @throws AccessException if the operation fails, this exception is thrown with a
     *                           description of the problem.
     */
    public static InvoiceLineAllocation[] loadForInvoice(int suggestedInvoiceId)
                                                            throws AccessException {
        // An invoice with no payments yields a zero-length array.
        Vector vector = fetchByInvoiceId(suggestedInvoiceId);
        return (InvoiceLineAllocation[])vector.toArray(new InvoiceLineAllocation [vector.size()]);
    }

    /**
     * @param resultSet The result of a query
     * @return InvoiceLineAllocation[] array of invoice payments
     * @throws AccessException If there is an exception thrown
     */
    private static InvoiceLineAllocation[] readPayments(ResultSet resultSet) throws AccessException {
        Vector vector = new Vector();
        try {
            while (resultSet.next()) {
                InvoiceLineAllocation payment = SuggestedInvoicePayments.readPayment(resultSet);
                vector.add(payment);
            }

            return (InvoiceLineAllocation[])vector.toArray(new InvoiceLineAllocation [vector.size()]);
        } catch (SQLException e) {
            // The driver's message is replaced by this fixed text.
            throw new AccessException("Error loading payments from the database");
        } finally {
            // Runs on success and on failure, so the caller never has to close the result set
            // passed in.
            SuggestedInvoicePayments.closeResultSet(resultSet);
        }
    }

    /**
     * Write records in suggestedInvoicePayments vector to the database
     * @param suggestedInvoicePayments Vector of suggestedInvoicePayments
     * @return true
     * @throws AccessException if saving a payment fails
     */
    public static boolean saveAll(Vector suggestedInvoicePayments) throws AccessException {
        // Every element must be an InvoiceLineAllocation or the cast throws ClassCastException. The
        // per-item result is discarded. A AccessException stops the loop and leaves earlier
        // items already written.
        for (int i=0; i < suggestedInvoicePayments.size(); i++) {
            InvoiceLineAllocation payment = (InvoiceLineAllocation) suggestedInvoicePayments.elementAt(i);
            SuggestedInvoicePayments.save(payment);
        }
        return true;
    }

    /**
     * Saves a suggestedInvoicePayment
     * @param suggestedInvoicePayment The SuggestedInvoicePayment.
     * @return true if successful, false otherwise
     * @throws AccessException if failed to save
     */
    private static boolean save(InvoiceLineAllocation suggestedInvoicePayment) throws AccessException {
        // With existing ids, every payment is inserted under its own id, even one that was loaded
        // from the table. The update and generated-id paths are not used. A payment marked for
        // deletion is skipped by insert rather than deleted.
        if (Record.strictMode == true)
            return insert(suggestedInvoicePayment, suggestedInvoicePayment.getId());

        // if id is greater than -1, it has been previously saved - do an update
        if (suggestedInvoicePayment.getId() > -1)
            return update(suggestedInvoicePayment);
        // else, it is a new record - do an insert
        else
            return insertNew(suggestedInvoicePayment);
    }

    /**
     * Updates an SuggestedInvoicePayment that already exists.
     * @param suggestedInvoicePayment The SuggestedInvoicePayment.
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed to update
     */
    private static boolean update(InvoiceLineAllocation suggestedInvoicePayment) throws AccessException {
        // check for deletion of record
        if ("delete".equals(suggestedInvoicePayment.getAction()))
            return SuggestedInvoicePayments.deleteById(suggestedInvoicePayment.getId());

        boolean result;
        Connection connection = DatabaseManager.getConnection();

        try {
            // Placeholders 1 to 4 are the SET columns in order and 5 is the id in the WHERE
            // clause; the setters below must keep that numbering.
            PreparedStatement prep = connection.prepareStatement(
                                        "UPDATE suggestedInvoicePayments" +
                                        " SET " + dateColumn + "=?, " +
                                        descriptionColumn + "=?, " +
                                        amountColumn + "=?, " +
                                        suggestedInvoiceIdColumn + "=?" +
                                        " WHERE " + idColumn + "= ?"
                                     );
            try {
            
            prep.setDate(1, suggestedInvoicePayment.getSqlDate());
            prep.setString(2, suggestedInvoicePayment.getDescription());
            prep.setString(3, suggestedInvoicePayment.getDetails());
            prep.setInt(4, suggestedInvoicePayment.getAllocationRef());
            prep.setInt(5, suggestedInvoicePayment.getId());
            result = prep.executeUpdate() > 0;
            } finally {
                prep.close();
            }

        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }

        return result;
    }

    /**
     * Inserts a new SuggestedInvoicePayment and sets the ID.
     * @param suggestedInvoicePayment The SuggestedInvoicePayment.
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed to insert
     */
    private static boolean insertNew(InvoiceLineAllocation suggestedInvoicePayment) throws AccessException {
        // The new id is drawn before the insert runs; insert sets it on the payment only after the
        // statement succeeds.
        int newId = IdGenerator.nextSuggestedPaymentId();
        return insert(suggestedInvoicePayment, newId);
    }

    /**
     * Inserts a new SuggestedInvoicePayment
     * @param suggestedInvoicePayment The SuggestedInvoicePayment.
     * @param newId The new ID to use.
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed to insert
     */
    private static boolean insert(InvoiceLineAllocation suggestedInvoicePayment, int newId) throws AccessException {
        // A payment marked for deletion that was never stored has nothing to remove, so it is
        // skipped and reported as success.
        if ("delete".equals(suggestedInvoicePayment.getAction()))
            return true;

        boolean result;
        Connection connection = DatabaseManager.getConnection();
        try {
            // No column list is given, so the five values must follow the table's column order:
            // id, date, description, amount, suggestedInvoiceID. readPayment reads by column name
            // and does not depend on that order.
            PreparedStatement prep = connection.prepareStatement(
                                             "INSERT INTO suggestedInvoicePayments VALUES(?,?,?,?,?)");
            try {

            prep.setInt(1, newId);
            prep.setDate(2, suggestedInvoicePayment.getSqlDate());
            prep.setString(3, suggestedInvoicePayment.getDescription());
            prep.setString(4, suggestedInvoicePayment.getDetails());
            prep.setInt(5, suggestedInvoicePayment.getAllocationRef());
            // If execute throws, setId below is not reached and the payment keeps its previous id,
            // so a later save takes the same path again.
            result = prep.executeUpdate() > 0;
            } finally {
                prep.close();
            }

            // Set the new ID for this suggested invoice payment
            suggestedInvoicePayment.setId(newId);

        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }

        return result;
    }

    /**
     * Save the array of InvoicePayments
     * @param suggestedInvoicePayments InvoiceLineAllocation array of InvoicePayments
     * @return true
     * @throws AccessException when it fails
     */
    public static boolean saveAll(InvoiceLineAllocation[] suggestedInvoicePayments) throws AccessException {
        // Same rules as the Vector overload: a null element throws NullPointerException inside
        // save, and the first exception ends the loop.
        for (int i=0; i < suggestedInvoicePayments.length; i++) {
            InvoiceLineAllocation pay = suggestedInvoicePayments[i];
            SuggestedInvoicePayments.save(pay);
        }
        return true;
    }

    /**
     * Delete suggestedInvoicePayment by id
     * @param id int payment id to delete
     * @return boolean true if successful, false otherwise
     * @throws AccessException if the deletion fails
     */
    private static boolean deleteById(int id) throws AccessException {
        return deleteByIdChecked(id, "suggestedInvoicePayments");
    }

    /**
     * Delete all records by suggestedInvoiceId field.
     * @param suggestedInvoiceId int suggestedInvoiceId
     * @throws AccessException  when it fails
     */
    public static void deleteByInvoice(int suggestedInvoiceId) throws AccessException {
        // Rows are loaded first and then deleted one at a time by id; if a delete fails, the rows
        // after it remain.
        InvoiceLineAllocation[] payments = loadForInvoice(suggestedInvoiceId);
        // cycle through array and delete all records with suggestedId
        for (int i=0; i < payments.length; i++)
            SuggestedInvoicePayments.deleteById(payments[i].getId());
    }

    /**
     * Load suggestedInvoicePayment from the database
     * @param id int the id of the suggestedInvoicePayment to load
     * @return InvoiceLineAllocation suggested invoice payment
     * @throws AccessException if failed
     */
    private static InvoiceLineAllocation fetchById(int id) throws AccessException {
        // If no row has this id, next() returns false and reading the row throws SQLException,
        // which surfaces as a AccessException.
        Connection connection = DatabaseManager.getConnection();

        try {
            Statement statement = connection.createStatement();
            ResultSet resultSet = statement.executeQuery("SELECT * FROM suggestedInvoicePayments WHERE " +
                                         idColumn + "=" + id);
            resultSet.next();
            InvoiceLineAllocation suggestedInvoicePayment = readPayment(resultSet);
            resultSet.close();
            statement.close();
            return suggestedInvoicePayment;
        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * Read a suggestedInvoicePayment from the current row of the result set
     * @param resultSet ResultSet as a result of a query on the suggestedInvoicePayments table
     * @return InvoiceLineAllocation suggested invoice payment
     * @throws SQLException if failed
     */
    private static InvoiceLineAllocation readPayment(ResultSet resultSet) throws SQLException {
        // Reads the row under the cursor without moving it. A NULL id or suggestedInvoiceID comes
        // back as 0 from getInt, and the amount is read with getString.
        InvoiceLineAllocation invoicePayment = new InvoiceLineAllocation();

        invoicePayment.setId(resultSet.getInt(SuggestedInvoicePayments.idColumn));
        invoicePayment.setDate(resultSet.getDate(SuggestedInvoicePayments.dateColumn));
        invoicePayment.setDescription(resultSet.getString(SuggestedInvoicePayments.descriptionColumn));
        invoicePayment.setDetails(resultSet.getString(SuggestedInvoicePayments.amountColumn));
        invoicePayment.setAllocationRef(resultSet.getInt(SuggestedInvoicePayments.suggestedInvoiceIdColumn));

        return invoicePayment;
    }

}
