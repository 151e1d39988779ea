package com.drarara.sql.data.tenant;

import com.drarara.data.Record;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.ui.components.common.comparators.tenant.TenantCodeComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Class for reading/writing Vehicles table.
 */
public final class Vehicles extends TenantTable {

    /** Column names for vehicle table */
	private static final String idColumn = "id";
	private static final String makeColumn = "make";
    private static final String modelColumn = "model";
    /**
     * The year column actually used depends on DatabaseManager.usesYearColumn(); update and readVehicle
     * choose between this name and year the same way, and both must agree.
     */
    private static final String yearColumn = "kyear";
    private static final String colorColumn = "color";
    private static final String licenseColumn = "license";
    private static final String commentColumn = "comment";
    private static final String tenantIdColumn = "tenantID";

    /** Default constructor */
    public Vehicles() {
        super();
    }

    /**
     * Loads all vehicles from the database, returning them in an array.
     * @return TenantKey[] array of vehicles.
     * @throws AccessException if failed to load
     */
    public static TenantKey[] loadAll() throws AccessException {
        // readVehicles closes this result set.
        ResultSet resultSet = TenantTable.queryTable("vehicle");
        return Vehicles.readVehicles(resultSet);
    }

    /**
     * Read records from vehicles table into array
     * @param resultSet ResultSet to read from
     * @return TenantKey[] array of vehicles from the database
     * @throws AccessException if the operation fails, this exception is thrown
     *                  with a description of the problem.
     */
    private static TenantKey[] readVehicles(ResultSet resultSet) throws AccessException {
       Vector vector = new Vector();

       try {
            while (resultSet.next())
                vector.add(Vehicles.readVehicle(resultSet));

            // The result set is closed here and again in the finally block; closing an already
            // closed JDBC result set has no effect.
            resultSet.close();

            // Sort the vehicles
            Collections.sort(vector, new TenantCodeComparator());

            return (TenantKey[])vector.toArray(new TenantKey[vector.size()]);
        } catch (SQLException e) {
            throw new AccessException("Error loading vehicles from the database");
        } finally {
            Vehicles.closeResultSet(resultSet);
        }
    }

    /**
     * Load vehicles from the database
     * @param tenantId int the id of the tenant to reference vehicles from
     * @return TenantKey[] array of the tenant's vehicles
     * @throws AccessException if failed to load
     */
    public static TenantKey[] loadByTenant(int tenantId) throws AccessException {
        // Joining tenant with tenant.id fixed to the same id returns no vehicles unless a tenant
        // row with that id exists, even if vehicle rows still reference it.
        Connection connection = DatabaseManager.getConnection();

        try {
            Statement statement = connection.createStatement();
            ResultSet resultSet = statement.executeQuery("SELECT vehicle.* FROM vehicle, tenant WHERE vehicle." +
                                        Vehicles.tenantIdColumn + "=" + tenantId + " AND " +
                                        "tenant.id=" + tenantId);
            TenantKey[] data = Vehicles.readVehicles(resultSet);
            // readVehicles has already closed this result set.
            resultSet.close();
            statement.close();
            return data;
        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * Write each vehicle in the array to the database.
     * @param vehicles vehicle array
     * @return true
     * @throws AccessException if failed
     */
    public static boolean saveAll(TenantKey[] vehicles) throws AccessException {
        // Each result of save is discarded; the first AccessException ends the loop with earlier
        // vehicles already written. A null array or element throws NullPointerException.
        for (int i = 0; i < vehicles.length; i++)
            Vehicles.save(vehicles[i]);
        return true;
    }

    /**
     * Saves a vehicle.
     * Only saves a vehicle if it has not been previously saved or if it has been modified.
     * @param vehicle vehicle
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed
     */
    public static boolean save(TenantKey vehicle) throws AccessException {
        // With existing ids, every vehicle is inserted under its own id before the pending-change
        // check, so unchanged vehicles are written too. One marked for deletion is skipped by
        // insert.
        if (Record.strictMode == true)
            return insert(vehicle, vehicle.getId());

        // save the data to the database it it has new data
        if (vehicle.getPendingChanges() == 0 && vehicle.getAction()!= "delete")
            return true;

        // if id is greater than -1, it has been previously saved - do an update
        if (vehicle.getId() > -1)
            return update(vehicle);
        // else it is a new record - do an insert
        else
            return insertNew(vehicle);
    }

    /**
     * Updates a vehicle that already exists.
     * @param vehicle vehicle
     * @return boolean Sql result
     * @throws AccessException if failed
     */
    private static boolean update(TenantKey vehicle) throws AccessException {
        // check for deletion of record
        if (vehicle.getAction() == "delete")
            return Vehicles.deleteById(vehicle.getId());

        boolean result;
        Connection connection = DatabaseManager.getConnection();

        // Must choose the same year column as readVehicle.
        String yearCol = DatabaseManager.usesYearColumn()?
		    "year" :
		    Vehicles.yearColumn;
        try {
            PreparedStatement prep = connection.prepareStatement(
                                        "UPDATE vehicle" +
                                        " SET " + Vehicles.makeColumn + "=?, " +
                                        Vehicles.modelColumn + "=?, " +
                                        yearCol + "=?, " +
                                        Vehicles.colorColumn + "=?, " +
                                        Vehicles.licenseColumn + "=?, " +
                                        Vehicles.commentColumn + "=?, " +
                                        Vehicles.tenantIdColumn + "=? " +
                                        " WHERE " + Vehicles.idColumn +
                                        "= ?"
                                        );
            // Placeholders 1 to 7 are the SET columns in order and 8 is the id in the WHERE
            // clause.
            prep.setString(1, vehicle.getCode());
            prep.setString(2, vehicle.getRegion());
            prep.setString(3, vehicle.getZone());
            prep.setString(4, vehicle.getUnit());
            prep.setString(5, vehicle.getBlock());
            prep.setString(6, vehicle.getLabel());
            prep.setInt(7, vehicle.getTenantId());
            prep.setInt(8, vehicle.getId());
            result = prep.execute();
            prep.close();

        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }

        return result;
    }

    /**
     * Inserts a new vehicle
     * @param vehicle vehicle
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed
     */
    private static boolean insertNew(TenantKey vehicle) throws AccessException {
        // The id is drawn before the insert. insert assigns it to the vehicle only once execute
        // succeeds, so a failed insert leaves the id unchanged and the next save inserts again.
        int newId = IdGenerator.nextVehicleId();
        return insert(vehicle, newId);
    }

    /**
     * Inserts a new vehicle.
     * @param vehicle vehicle
     * @param newId The new ID to use.
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed
     */
    private static boolean insert(TenantKey vehicle, int newId) throws AccessException {
        // A vehicle marked for deletion that was never stored has nothing to remove; it is skipped
        // and reported as success.
        if (vehicle.getAction() == "delete")
            return true;

        boolean result;
        Connection connection = DatabaseManager.getConnection();
        try {
            // No column list: the eight values must follow the table's column order id, make,
            // model, year, color, license, comment, tenantID. readVehicle reads by name and does
            // not depend on that order.
            PreparedStatement prep = connection.prepareStatement(
                                             "INSERT INTO vehicle VALUES(?,?,?,?,?,?,?,?)");

            prep.setInt(1, newId);
            prep.setString(2, vehicle.getCode());
            prep.setString(3, vehicle.getRegion());
            prep.setString(4, vehicle.getZone());
            prep.setString(5, vehicle.getUnit());
            prep.setString(6, vehicle.getBlock());
            prep.setString(7, vehicle.getLabel());
            prep.setInt(8, vehicle.getTenantId());
            result = prep.execute();
            prep.close();

            // Set the new ID for this vehicle
            vehicle.setId(newId);

        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }

        return result;
    }

    /**
     * Fetches a vehicle from the database.
     * @param id int vehicle id
     * @return TenantKey vehicle
     * @throws AccessException if failed
     */
    private static TenantKey fetchById(int id) throws AccessException {
        Connection connection = DatabaseManager.getConnection();

        try {
            Statement statement = connection.createStatement();
            ResultSet resultSet = statement.executeQuery("SELECT * FROM vehicle" +
                                        " WHERE " + Vehicles.idColumn +
                                        "=" + id);
            // If no row has this id, next() returns false and reading the row throws SQLException,
            // reported as AccessException.
            resultSet.next();
            TenantKey vehicle = Vehicles.readVehicle(resultSet);
            resultSet.close();
            statement.close();
            return vehicle;
        } catch(SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
    }

    /**
     * Deletes the record from the Vehicle table by ID.
     * @param id The ID of the record to be deleted
     * @return boolean True on success, false otherwise.
     * @throws AccessException if failed
     */
    private static boolean deleteById(int id) throws AccessException {
        return TenantTable.deleteByIdChecked(id, "vehicle");
    }

    /**
     * Delete all vehicle records by tenantId field.
     * @param tenantId int tenant id
     * @throws AccessException when it fails
     */
    public static void deleteByTenant(int tenantId) throws AccessException {
        // Goes through loadByTenant, so vehicles are found only while the tenant row still exists.
        // Each is deleted separately, and a failure leaves the remaining vehicles in place.
        TenantKey[] devices = Vehicles.loadByTenant(tenantId);
        // cycle through array and delete all records with tenant id
        for (int i=0; i < devices.length; i++)
            Vehicles.deleteById(devices[i].getId());
    }

    /**
     * Load the vehicle from the database.
     * @param resultSet ResultSet
     * @return TenantKey vehicle
     * @exception SQLException If there was a SQL error.
     */
    private static TenantKey readVehicle(ResultSet resultSet) throws SQLException {
        // Reads the current row without moving the cursor; a NULL id or tenantID reads as 0.
        TenantKey note = new TenantKey();

	    note.setId(resultSet.getInt(Vehicles.idColumn));
	    note.setCode(resultSet.getString(Vehicles.makeColumn));
	    note.setRegion(resultSet.getString(Vehicles.modelColumn));
        String yearColumn = DatabaseManager.usesYearColumn()?
	        "year" :
	        Vehicles.yearColumn;
	    note.setZone(resultSet.getString(yearColumn));
	    note.setUnit(resultSet.getString(Vehicles.colorColumn));
	    note.setBlock(resultSet.getString(Vehicles.licenseColumn));
	    note.setTenantId(resultSet.getInt(Vehicles.tenantIdColumn));
	    note.setLabel(resultSet.getString(Vehicles.commentColumn));

        return note;
    }

}
