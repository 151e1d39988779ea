/*
 * Stores occupant rows as TenantAddress objects and reads them back, through static methods only.
 * Reads pass through readOccupants, which builds each object with readRecord, sorts them with
 * TenantUnitComparator and closes the result set. save sends an object with a row id above -1 to
 * update and the rest to insert, and both first check for the deletion status, so a marked object
 * is deleted or skipped. The tenantID column is carried as the record id, which loadByTenant and
 * deleteByTenant filter on.
 */
package com.drarara.sql.data.tenant;

import com.drarara.sql.data.SqlQueries;
import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.ui.components.common.comparators.tenant.TenantUnitComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * All access to the occupant table is static. Each row maps onto a TenantAddress, with the
 * tenantID column held as its record id.
 */
public class OccupantTable extends TenantTableBase {

	/**
	 * Names used in update's SQL and in readRecord; insert gives no column list, so it depends on
	 * the table's column order instead.
	 */
	private static final String ID_COLUMN = "id";
	private static final String FIRST_NAME_COLUMN = "firstName";
	private static final String LAST_NAME_COLUMN = "lastName";
	private static final String AGE_COLUMN = "age";
	private static final String RELATION_COLUMN = "relation";
	private static final String COMMENTS_COLUMN = "comments";
	private static final String TENANT_ID_COLUMN = "tenantID";

	public OccupantTable() {
	}

	public static TenantAddress[ ] loadAll()
			throws AccessException {
		// readOccupants closes this result set whether or not reading it fails.
		ResultSet resultSet = queryTable("occupant");
		return (readOccupants(resultSet));
	}

	private static TenantAddress[ ] readOccupants(ResultSet resultSet)
			throws AccessException {
		try {
			// Rows are collected and sorted by TenantUnitComparator before being copied to an
			// array of the row count; no rows give an empty array.
			Vector<TenantAddress> data = new Vector() ;
			while (resultSet.next()) {
				TenantAddress occ = readRecord(resultSet);
				data.add(occ);
			}
			Collections.sort(data,
					new TenantUnitComparator());
			TenantAddress [ ] occupants = new TenantAddress[data.size()] ;
			data.toArray(occupants) ;
			return (occupants);
		} catch (SQLException ex) {
			DebugLog.logException(ex);
			throw new AccessException("Error loading occupants from the database");
		} finally {
			DataAccessBase.closeResultSet(resultSet);
		}
	}

	public static TenantAddress[ ] loadByTenant(int tenantID)
			throws AccessException {
		TenantAddress[ ] occupants;
		ResultSet resultSet;
		Connection connection = AppDatabase.getConnection();
		Statement statement = null;
		try {
			statement = connection.createStatement();
			// The inner join returns occupant rows only while a tenant row with this id exists;
			// without one the array is empty even if occupant rows carry that tenantID.
			resultSet = statement
					.executeQuery("SELECT * FROM occupant, tenant"
							+ " WHERE occupant." + TENANT_ID_COLUMN + "="
							+ tenantID + " AND tenant.id" + "=" + tenantID);
			occupants = readOccupants(resultSet);
			resultSet.close();
			// These closes serve the normal path; the finally hands the statement to
			// closeStatement on both paths, including after a failure.
			statement.close();
		} catch (SQLException ex) {
			throw (new AccessException(ex.getMessage()));
		} finally {
			SqlQueries.closeStatement(statement);
		}
		return (occupants);
	}

	public static boolean save(TenantAddress occupant)
			throws AccessException {
		// A row id above -1 means stored. Example: a new occupant at -1 is inserted and takes the
		// id from TableIds, say 5, so its next save updates row 5.
		if (occupant.getRowId() > -1) {
			return (update(occupant));
		} else {
			return (insert(occupant));
		}
	}

	private static boolean update(TenantAddress occupant)
			throws AccessException {
		// a record marked for deletion is removed instead of updated
		if (occupant.getStatus() == "delete") {
			// The delete's result is returned as save's result, and no UPDATE runs.
			return (deleteById(occupant.getRowId()));
		}
		boolean status;
		Connection connection = AppDatabase.getConnection();
		PreparedStatement statement = null;
		try {
			// The age, relation and comments columns are written from getState, getPostalCode and
			// getDistrict, matching how readRecord reads them back. The row id comes last, for
			// WHERE.
			statement = connection
					.prepareStatement("UPDATE occupant SET " + FIRST_NAME_COLUMN
							+ "=?, " + LAST_NAME_COLUMN + "=?, " + AGE_COLUMN
							+ "=?, " + RELATION_COLUMN + "=?, " + COMMENTS_COLUMN
							+ "=?, " + TENANT_ID_COLUMN
							+ "=?" + " WHERE " + ID_COLUMN + "= ?");
			// Placeholders follow the SET order: street, city, state, postal code and district,
			// then the record id for tenantID and the row id for WHERE.
			statement.setString(1, occupant.getStreet());
			statement.setString(2, occupant.getCity());
			statement.setString(3, occupant.getState());
			statement.setString(4, occupant.getPostalCode());
			statement.setString(5, occupant.getDistrict());
			statement.setInt(6, occupant.getRecordId());
			statement.setInt(7, occupant.getRowId());
			// execute is true only for a result set, so an UPDATE normally returns false here.
			status = statement.execute();
			statement.close();
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		} finally {
			SqlQueries.closeStatement(statement);
		}
		return (status);
	}

	private static boolean insert(TenantAddress occupant)
			throws AccessException {
		// a record marked for deletion is never stored
		if (occupant.getStatus() == "delete") {
			// Success is reported without writing anything, and the row id stays unchanged.
			return (true);
		}
		boolean status;
		Connection connection = AppDatabase.getConnection();
		try {
			// The id is fetched before the INSERT but stored on the occupant only after execute
			// succeeds, so a failed insert keeps the old row id and a later save inserts again.
			int id = TableIds.nextOccupantId();
			PreparedStatement statement = connection
					.prepareStatement("INSERT INTO Occupant "
							+ "VALUES(?,?,?,?,?,?,?)");
			statement.setInt(1, id);
			statement.setString(2, occupant.getStreet());
			statement.setString(3, occupant.getCity());
			statement.setString(4, occupant.getState());
			statement.setString(5, occupant.getPostalCode());
			statement.setString(6, occupant.getDistrict());
			statement.setInt(7, occupant.getRecordId());
			status = statement.execute();
			statement.close();
			occupant.setRowId(id);
		} catch (SQLException ex) {
			throw new AccessException(ex.getMessage());
		}
		return (status);
	}

	public static boolean deleteById(int occupantID)
			throws AccessException {
		return DataAccessBase.deleteByIdChecked(occupantID,"occupant");
	}

	public static void deleteByTenant(int tenantID)
			throws AccessException {
		// get a list of occupants for the tenant, and delete them
		TenantAddress[ ] occupants = loadByTenant(tenantID);
		// Each delete's result is ignored; an exception stops the loop and leaves the later rows
		// stored.
		for (int iter = 0; iter < occupants.length; iter++) {
			deleteById(occupants[iter].getRowId());
		}
	}

	public static TenantAddress loadById(int rowId)
			throws AccessException {
		Connection connection = AppDatabase.getConnection();
		TenantAddress occupant;
		Statement statement = null;
		try {
			statement = connection.createStatement();
			ResultSet resultSet = statement
					.executeQuery("SELECT * FROM occupant"
							+ " WHERE " + ID_COLUMN + "=" + rowId);
			// next is unchecked, so the id is assumed to exist; the result set is not closed
			// separately, and JDBC closes it together with its statement.
			resultSet.next();
			occupant = readRecord(resultSet);
			statement.close();
		} catch (SQLException ex) {
			DebugLog.logException(ex);
			throw new AccessException(ex.getMessage());
		} finally {
			SqlQueries.closeStatement(statement);
		}
		return (occupant);
	}

	private static TenantAddress readRecord(ResultSet resultSet)
			throws SQLException {
		TenantAddress occupant = new TenantAddress();
		occupant.setRowId(resultSet.getInt(ID_COLUMN));
		// Each column is read back by name; age goes to setAge, while relation and comments fill
		// the postal code and district that update and insert write from.
		occupant.setStreet(resultSet.getString(FIRST_NAME_COLUMN));
		occupant.setCity(resultSet.getString(LAST_NAME_COLUMN));
		occupant.setAge(resultSet.getString(AGE_COLUMN));
		occupant.setPostalCode(resultSet.getString(RELATION_COLUMN));
		occupant.setDistrict(resultSet.getString(COMMENTS_COLUMN));
		// The tenantID column becomes the record id, which loadByTenant matches on and update
		// writes back.
		occupant.setRecordId(resultSet.getInt(TENANT_ID_COLUMN));
		return (occupant);
	}

	// Names used by the 002 DatabaseConverter (its OccupantDao) and 003 TenantSql (its
	// TenantLedgerSql).
	public static TenantAddress[ ] getOccupants() throws AccessException {
		return loadAll();
	}

	public static boolean saveAll(TenantAddress[ ] occupants) throws AccessException {
		// The results of save are ignored; true means only that no exception was thrown.
		for (int i = 0; i < occupants.length; i++)
			save(occupants[i]);
		return true;
	}

	public static TenantAddress[ ] load(int tenantID) throws AccessException {
		return loadByTenant(tenantID);
	}

	public static void delete(int tenantID) throws AccessException {
		deleteByTenant(tenantID);
	}
}
