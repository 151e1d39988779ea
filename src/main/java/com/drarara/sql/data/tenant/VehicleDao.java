/*
 * Loads and saves the vehicle rows that belong to tenants, mapping them onto TenantKey objects.
 * Whole-table and per-tenant reads both pass through readVehicles, which maps each row, sorts the
 * rows with TenantCodeComparator and closes the result set. save sends a stored object (row id
 * above -1) to update and an unsaved one to insert. insert draws a new id from TableIds and
 * records it on the object. Per-tenant deletion looks up rows through the tenant join and removes
 * each one by id.
 */
package com.drarara.sql.data.tenant;

import com.drarara.data.tenantdata.TenantKey;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.ui.components.common.comparators.tenant.TenantCodeComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Data access for the vehicle table. Vehicles ride in TenantKey fields: code holds make, region
 * model, zone year, unit color, block license, label comment, recordId the tenant id.
 */
public class VehicleDao extends TenantTableBase {

	private static final String idColumn = "id";
	private static final String makeColumn = "make";
	private static final String modelColumn = "model";
	private static final String yearColumn = "year";
	private static final String colorColumn = "color";
	private static final String licenseColumn = "license";
	private static final String commentColumn = "comment";
	private static final String tenantIdColumn = "tenantID";

	/**
	 * Reads every vehicle through the inherited queryTable; readVehicles closes the returned
	 * result set.
	 */
	public static TenantKey[] loadAll() throws AccessException {
		return readVehicles(queryTable("vehicle"));
	}

	/**
	 * Rows are sorted by TenantCodeComparator before the array is built, so results come back in
	 * that order whichever query produced them. The finally also closes the result set on the
	 * error path.
	 */
	private static TenantKey[] readVehicles(ResultSet aRs) throws AccessException {
		try {
			Vector v = new Vector();

			try {
				while (aRs.next()) {
					v.add(mapRow(aRs));
				}

				aRs.close();

				Collections.sort(v, new TenantCodeComparator());
				return (TenantKey[]) v.toArray(new TenantKey[v.size()]);
			} catch (SQLException e) {
				DebugLog.logException(e);
				throw new AccessException("Error loading vehicles from the database");
			}
		}
		finally {
			DataAccessBase.closeResultSet(aRs);
		}
	}

	public static TenantKey[] findByTenant(int tenantId) throws AccessException {
		Statement stmt = null;
		ResultSet rs = null;
		Connection conn = AppDatabase.getConnection();
		TenantKey[] versions = new TenantKey[0];
		try {
			stmt = conn.createStatement();
			// Joining on tenant.id returns rows only while the tenant row exists. Tenant 4 with
			// two vehicles yields two rows, but nothing once tenant 4 is gone.
			rs = stmt
			.executeQuery(new StringBuffer().append("SELECT * FROM vehicle, tenant WHERE vehicle.tenantID=").append(tenantId).append(" AND tenant.id=")
			.append(tenantId).toString());
			versions = readVehicles(rs);
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return versions;
	}

	public static boolean save(TenantKey aVehicle) throws AccessException {
		// A row id of 0 or more sends the object to update; -1 sends it to insert.
		if (aVehicle.getRowId() > -1)
			return update(aVehicle);
		return insert(aVehicle);
	}

	private static boolean update(TenantKey aVehicle) throws AccessException {
		if (aVehicle.getStatus() == "delete")
			return delete(aVehicle.getRowId());

		boolean result = false;
		Connection conn = AppDatabase.getConnection();
		try {
			PreparedStatement prepStmt = conn
			.prepareStatement("UPDATE vehicle SET make=?, model=?, year=?, color=?, license=?, comment=?, tenantID=?  WHERE id= ?");
			// Parameters follow the SET clause order, and the row id is bound last for the WHERE
			// clause.
			prepStmt.setString(1, aVehicle.getCode());
			prepStmt.setString(2, aVehicle.getRegion());
			prepStmt.setString(3, aVehicle.getZone());
			prepStmt.setString(4, aVehicle.getUnit());
			prepStmt.setString(5, aVehicle.getBlock());
			prepStmt.setString(6, aVehicle.getLabel());

			prepStmt.setInt(7, aVehicle.getRecordId());
			prepStmt.setInt(8, aVehicle.getRowId());

			result = prepStmt.execute();
			prepStmt.close();

		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	private static boolean insert(TenantKey aVehicle) throws AccessException {
		if (aVehicle.getStatus() == "delete")
			return true;

		boolean result = false;
		Connection conn = AppDatabase.getConnection();
		try {
			int nextId = TableIds.nextVehicleId();
			// VALUES is positional, so the vehicle table's columns must run id, make, model, year,
			// color, license, comment, tenantID.
			PreparedStatement prepStmt = conn.prepareStatement("INSERT INTO vehicle VALUES(?,?,?,?,?,?,?,?)");
			prepStmt.setInt(1, nextId);

			prepStmt.setString(2, aVehicle.getCode());
			prepStmt.setString(3, aVehicle.getRegion());
			prepStmt.setString(4, aVehicle.getZone());
			prepStmt.setString(5, aVehicle.getUnit());
			prepStmt.setString(6, aVehicle.getBlock());
			prepStmt.setString(7, aVehicle.getLabel());
			prepStmt.setInt(8, aVehicle.getRecordId());

			result = prepStmt.execute();
			prepStmt.close();
			// The new id is recorded only after execute completes without an exception, which
			// makes the next save of this object an update.
			aVehicle.setRowId(nextId);
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	public static TenantKey findById(int id) throws AccessException {
		Statement stmt = null;
		ResultSet rs = null;
		Connection conn = AppDatabase.getConnection();
		TenantKey vehicle = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(new StringBuffer().append("SELECT * FROM vehicle WHERE id=").append(id).toString());
			rs.next();
			vehicle = mapRow(rs);
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		return vehicle;
	}

	public static boolean delete(int id) throws AccessException {
		return deleteByIdChecked(id, "vehicle");
	}

	public static void deleteByTenant(int tenantId) throws AccessException {
		// Found through the tenant join, so this must run while the tenant row still exists; each
		// vehicle is then deleted by its own call.
		TenantKey[] vehicles = findByTenant(tenantId);
		for (int i = 0; i < vehicles.length; i++) {
			delete(vehicles[i].getRowId());
		}
	}

	/**
	 * Maps the row at the cursor, so the caller must already have advanced the cursor with next().
	 */
	private static TenantKey mapRow(ResultSet aRs) throws SQLException {
		TenantKey vehicle = new TenantKey();
		vehicle.setRowId(aRs.getInt(idColumn));
		vehicle.setCode(aRs.getString(makeColumn));
		vehicle.setRegion(aRs.getString(modelColumn));
		vehicle.setZone(aRs.getString(yearColumn));
		vehicle.setUnit(aRs.getString(colorColumn));
		vehicle.setBlock(aRs.getString(licenseColumn));
		vehicle.setRecordId(aRs.getInt(tenantIdColumn));
		vehicle.setLabel(aRs.getString(commentColumn));
		return vehicle;
	}

	// Names used by 003 TenantSql (its TenantAttachmentSql): load and delete act per tenant.
	public static TenantKey[] load(int tenantId) throws AccessException {
		// Returns the same sorted, possibly empty array as findByTenant.
		return findByTenant(tenantId);
	}
}
