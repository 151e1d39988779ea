package com.drarara.sql.data.tenant;

import com.drarara.data.Record;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.ui.components.common.comparators.tenant.TenantAgreementStartDateComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Class for reading/writing tenantEvent table.
 */
public final class TenantEvents extends TenantTable {

    /** Column names for tenantEvent table */
	private static final String idColumn = "id";
	private static final String dateColumn = "date";
    private static final String descriptionColumn = "description";
	private static final String commentsColumn = "comments";
	private static final String tenantIdColumn = "tenantID";

    /** Default constructor */
    public TenantEvents() {
        super();
    }

    /**
     * Loads all events from the database, returning them in an array.
     * @return TenantAlert[] array of events
     * @throws AccessException if failed to load
     */
    public static TenantDate[] loadAll() throws AccessException {
        // readEvents closes this result set in its finally block.
        ResultSet resultSet = TenantTable.queryTable("tenantEvent");
        return TenantEvents.readEvents(resultSet);
    }

    /**
     * Read records from tenantEvent table into array
     * @param resultSet ResultSet to read from
     * @return TenantAlert[] array of events from the database
     * @throws AccessException if the operation fails, this exception is thrown
     *                  with a description of the problem.
     */
    private static TenantDate[] readEvents(ResultSet resultSet) throws AccessException {
       // Events come back sorted by TenantEventComparator, not in the order the table returns
       // them.
       Vector vector = new Vector();

       try {
            while (resultSet.next())
                vector.add(TenantEvents.readEvent(resultSet));

            // Sort the events
            Collections.sort(vector, new TenantAgreementStartDateComparator());

            return (TenantDate[])vector.toArray(new TenantDate[vector.size()]);
        } catch (SQLException e) {
            // The driver's message is replaced by this fixed text.
            throw new AccessException("Error loading tenantEvants from the database");
        } finally {
            TenantEvents.closeResultSet(resultSet);
        }
    }

    /**
     * Load events from the database
     * @param tenantId int the id of the tenant to reference events from
     * @return TenantAlert[] array of the tenant's events
     * @throws AccessException if failed to load
     */
    public static TenantDate[] loadByTenant(int tenantId) throws AccessException {
        Connection connection = DatabaseManager.getConnection();

        Statement statement = null;
        try {
            statement = connection.createStatement();
            // The tenant join means events are returned only while a tenant row with this id
            // exists, even if event rows still reference it.
            ResultSet resultSet = statement.executeQuery("SELECT tenantEvent.* FROM tenantEvent, tenant WHERE tenantEvent." +
                                        TenantEvents.tenantIdColumn + "=" + tenantId + " AND " +
                                        "tenant.id=" + tenantId);
            TenantDate[] data = TenantEvents.readEvents(resultSet);
            // readEvents has already closed this result set.
            resultSet.close();
            statement.close();
            return data;
        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    /**
     * Saves a event.
     * Only saves a event if it has not been previously saved or if it has been modified.
     * @param event tenantAlert
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed
     */
    public static boolean save(TenantDate event) throws AccessException {

        // With existing ids, every event is inserted under its own id before the pending-change
        // check, so unchanged events are written as well. One marked for deletion is skipped by
        // insert.
        if (Record.strictMode == true)
            return insert(event, event.getId());

        // save the data to the database it it has new data
        if (event.getPendingChanges() == 0 && event.getAction()!= "delete")
            return true;

        // if id is greater than -1, it has been previously saved - do an update
        if (event.getId() > -1)
            return update(event);
        // else it is a new record - do an insert
        else
            return insertNew(event);
    }

    /**
     * Updates an event that already exists.
     * @param event tenantAlert
     * @return boolean Sql result
     * @throws AccessException if failed
     */
    private static boolean update(TenantDate event) throws AccessException {
        // check for deletion of record
        if (event.getAction() == "delete")
            return TenantEvents.deleteById(event.getId());

        boolean result;
        Connection connection = DatabaseManager.getConnection();
        PreparedStatement prep = null;

        try {
            // Placeholders 1 to 4 are the SET columns in order and 5 is the id in the WHERE
            // clause.
            prep = connection.prepareStatement("UPDATE tenantEvent" +
                                                " SET " + TenantEvents.dateColumn + "=?, " +
                                                TenantEvents.descriptionColumn + "=?, " +
                                                TenantEvents.commentsColumn + "=?, " +
                                                TenantEvents.tenantIdColumn + "=? " +
                                                " WHERE " + TenantEvents.idColumn +
                                                "= ?"
                                                );
            prep.setDate(1, event.getSqlStartDate());
            prep.setString(2, event.getReference());
            prep.setString(3, event.getMemo());
            prep.setInt(4, event.getTenantId());
            prep.setInt(5, event.getId());
            result = prep.executeUpdate() > 0;
            prep.close();

        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        } finally {
            closeStatement(prep);
        }

        return result;
    }

    /**
     * Write each event in the array to the database.
     * @param events tenantEvent array
     * @return true
     * @throws AccessException if failed
     */
    public static boolean saveAll(TenantDate[] events) throws AccessException {

        // The result of each save is discarded; the first AccessException stops the loop with
        // earlier events already written.
        for (int i = 0; i < events.length; i++)
            TenantEvents.save(events[i]);
        return true;
    }

    /**
     * Inserts a new event
     * @param event tenantAlert
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed
     */
    private static boolean insertNew(TenantDate event) throws AccessException {
        // The id is drawn before the insert and assigned to the event only after execute succeeds;
        // a failed insert leaves the id unchanged, so the next save inserts again.
        int newId = IdGenerator.nextTenantEventId();
        return insert(event, newId);
    }

    /**
     * Inserts a new event.
     * @param event tenantAlert
     * @param newId The new ID to use.
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed
     */
    private static boolean insert(TenantDate event, int newId) throws AccessException {
        // An event marked for deletion that was never stored has nothing to remove; it is skipped
        // and reported as success.
        if (event.getAction() == "delete")
            return true;

        boolean result;
        Connection connection = DatabaseManager.getConnection();
        try {
            // No column list: the values must follow the table's column order id, date,
            // description, comments, tenantID.
            PreparedStatement prep = connection.prepareStatement(
                "INSERT INTO TenantEvent VALUES(?,?,?,?,?)");

            prep.setInt(1, newId);
            prep.setDate(2, event.getSqlStartDate());
            prep.setString(3, event.getReference());
            prep.setString(4, event.getMemo());
            prep.setInt(5, event.getTenantId());
            result = prep.executeUpdate() > 0;
            prep.close();

            // Set the new ID for this event
            event.setId(newId);

        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }

        return result;
    }

    /**
     * Fetches a event from the database.
     * @param id int event id
     * @return TenantAlert event
     * @throws AccessException if failed
     */
    private static TenantDate fetchById(int id) throws AccessException {
        Connection connection = DatabaseManager.getConnection();

        try {
            Statement statement = connection.createStatement();
            ResultSet resultSet = statement.executeQuery("SELECT * FROM tenantEvent WHERE " +
                                        TenantEvents.idColumn + "=" + id);
            // If no row has this id, next() returns false and the read throws SQLException,
            // reported as AccessException.
            resultSet.next();
            TenantDate event = readEvent(resultSet);
            resultSet.close();
            statement.close();
            return event;
        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * Deletes the event from the database with the given id.
     * @param id The ID of the event to be deleted
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed
     */
    private static boolean deleteById(int id) throws AccessException {
        return TenantTable.deleteByIdChecked(id, "tenantEvent");
    }

    /**
     * Delete all event records by tenantId field.
     * @param tenantId int tenant id
     * @throws AccessException when it fails
     */
    public static void deleteByTenant(int tenantId) throws AccessException {
        // Found through loadByTenant, so only events of an existing tenant are deleted. Each is
        // removed separately, and a failure leaves the rest in place.
        TenantDate [] events = TenantEvents.loadByTenant(tenantId);
        // cycle through array and delete all records with tenantId
        for (int i=0; i < events.length; i++)
            TenantEvents.deleteById(events[i].getId());
    }

    /**
     * Load the event from the database.
     * @param resultSet ResultSet
     * @return TenantAlert event
     * @exception SQLException If there was a SQL error.
     */
    private static TenantDate readEvent(ResultSet resultSet) throws SQLException {
		// Reads the current row without moving the cursor; a NULL id or tenantID reads as 0 and a
		// NULL date as null.
		TenantDate event = new TenantDate();

	    event.setId(resultSet.getInt(TenantEvents.idColumn));
	    event.setDate(resultSet.getDate(TenantEvents.dateColumn));
	    event.setReference(resultSet.getString(TenantEvents.descriptionColumn));
	    event.setTenantId(resultSet.getInt(TenantEvents.tenantIdColumn));
	    event.setMemo(resultSet.getString(TenantEvents.commentsColumn));

        return event;
	}

}
