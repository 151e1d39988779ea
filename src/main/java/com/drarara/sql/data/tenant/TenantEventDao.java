/*
 * Stores tenant event rows from the tenantEvent table in TenantDate objects: date maps to the
 * start date, description to the reference, comments to the remarks and tenantID to the record id.
 * Both bulk reads pass through readEvents, which maps every row, sorts the rows with
 * TenantGroupComparator and closes the result set. save routes a stored object (row id above -1)
 * to update and any other object to insert. A "delete" status removes a stored row, or skips
 * writing an unsaved one.
 */
package com.drarara.sql.data.tenant;

import com.drarara.sql.data.SqlQueries;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.ui.components.common.comparators.tenant.TenantGroupComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class TenantEventDao extends TenantTableBase {

	private static final String idColumn = "id";
	private static final String dateColumn = "date";
	private static final String descriptionColumn = "description";
	private static final String commentsColumn = "comments";
	private static final String tenantIdColumn = "tenantID";

	/**
	 * Reads the whole table through the inherited queryTable; readEvents consumes the open result
	 * set and closes it.
	 */
	public static TenantDate[] loadAll() throws AccessException {
		return readEvents(queryTable("tenantEvent"));
	}

	/**
	 * Sorting finishes before the array is built, so callers get events in comparator order. The
	 * finally closes the result set even when a row fails to map.
	 */
	private static TenantDate[] readEvents(ResultSet aRs) throws AccessException {
		try {
			Vector v = new Vector();
			try {
				while (aRs.next()) {
					v.add(mapRow(aRs));
				}
				Collections.sort(v, new TenantGroupComparator());
				return (TenantDate[]) v.toArray(new TenantDate[v.size()]);
			} catch (SQLException e) {
				DebugLog.logException(e);
				throw new AccessException("Error loading tenantEvants from the database");
			}
		}
		finally {
			DataAccessBase.closeResultSet(aRs);
		}
	}

	public static TenantDate[] findByTenant(int aTenantId) throws AccessException {
		Statement stmt = null;
		ResultSet rs = null;
		Connection conn = AppDatabase.getConnection();
		TenantDate[] versions = new TenantDate[0];
		try {
			stmt = conn.createStatement();
			// The join keeps only events whose tenant row also exists. For tenant 7, events with
			// tenantID 7 are returned only if a tenant with id 7 is present; otherwise the result
			// is empty.
			rs = stmt
			.executeQuery(new StringBuffer().append("SELECT * FROM tenantEvent, tenant WHERE tenantEvent.tenantID=").append(aTenantId).append(" AND tenant.id=")
			.append(aTenantId).toString());
			versions = readEvents(rs);
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			// Closes the statement on every path, including when the query throws before the
			// explicit close is reached.
			SqlQueries.closeStatement(stmt);
		}
		return versions;
	}

	public static boolean save(TenantDate aTenantAgreement) throws AccessException {
		if (aTenantAgreement.getRowId() > -1)
			return update(aTenantAgreement);
		return insert(aTenantAgreement);
	}

	private static boolean update(TenantDate aTenantAgreement) throws AccessException {
		if ("delete".equals(aTenantAgreement.getStatus()))
			return delete(aTenantAgreement.getRowId());

		boolean result = false;
		Connection conn = AppDatabase.getConnection();
		PreparedStatement prepStmt = null;
		try {
			prepStmt = conn
			.prepareStatement("UPDATE tenantEvent SET date=?, description=?, comments=?, tenantID=?  WHERE id= ?");
			// Parameters follow the SET clause: start date, reference, remarks, then the tenant id
			// from getRecordId. The row id comes last, for the WHERE clause.
			prepStmt.setDate(1, aTenantAgreement.getSqlStartDate());
			prepStmt.setString(2, aTenantAgreement.getReference());
			prepStmt.setString(3, aTenantAgreement.getRemarks());

			prepStmt.setInt(4, aTenantAgreement.getRecordId());
			prepStmt.setInt(5, aTenantAgreement.getRowId());

			result = prepStmt.execute();
			prepStmt.close();

		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			SqlQueries.closeStatement(prepStmt);
		}
		return result;
	}

	private static boolean insert(TenantDate aTenantAgreement) throws AccessException {
		// An unsaved event marked for deletion never reached the table, so there is nothing to
		// write.
		if ("delete".equals(aTenantAgreement.getStatus()))
			return true;

		boolean result = false;
		Connection conn = AppDatabase.getConnection();
		PreparedStatement prepStmt = null;
		try {
			int nextId = TableIds.nextTenantEventId();
			// VALUES is positional, so the table's columns must run id, date, description,
			// comments, tenantID.
			prepStmt = conn.prepareStatement("INSERT INTO TenantEvent VALUES(?,?,?,?,?)");
			prepStmt.setInt(1, nextId);
			prepStmt.setDate(2, aTenantAgreement.getSqlStartDate());
			prepStmt.setString(3, aTenantAgreement.getReference());
			prepStmt.setString(4, aTenantAgreement.getRemarks());

			prepStmt.setInt(5, aTenantAgreement.getRecordId());

			result = prepStmt.execute();
			prepStmt.close();
			// The row id is set only after the statement runs without an exception, which turns
			// later saves of this object into updates.
			aTenantAgreement.setRowId(nextId);
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			SqlQueries.closeStatement(prepStmt);
		}
		return result;
	}

	public static TenantDate findById(int id) throws AccessException {
		Statement stmt = null;
		ResultSet rs = null;
		Connection conn = AppDatabase.getConnection();
		TenantDate tenantEvent = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(new StringBuffer().append("SELECT * FROM tenantEvent WHERE id=").append(id).toString());
			rs.next();
			tenantEvent = mapRow(rs);
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		} finally {
			SqlQueries.closeStatement(stmt);
		}
		return tenantEvent;
	}

	public static boolean delete(int id) throws AccessException {
		return deleteByIdChecked(id, "tenantEvent");
	}

	public static void deleteByTenant(int aTenantId) throws AccessException {
		// Because findByTenant joins on the tenant row, this finds nothing once that row is gone.
		// It therefore has to run before the tenant itself is deleted.
		TenantDate[] tenantEvents = findByTenant(aTenantId);
		for (int i = 0; i < tenantEvents.length; i++) {
			delete(tenantEvents[i].getRowId());
		}
	}

	/**
	 * Reads the row at the cursor's current position, so callers must advance the cursor first.
	 */
	private static TenantDate mapRow(ResultSet tenantEventRs) throws SQLException {
		TenantDate tenantEvent = new TenantDate();
		tenantEvent.setRowId(tenantEventRs.getInt(idColumn));
		tenantEvent.setStartDate(tenantEventRs.getDate(dateColumn));
		tenantEvent.setReference(tenantEventRs.getString(descriptionColumn));
		tenantEvent.setRecordId(tenantEventRs.getInt(tenantIdColumn));
		tenantEvent.setRemarks(tenantEventRs.getString(commentsColumn));
		return tenantEvent;
	}

	// Name used by 003 TenantSql (its TenantNoteSql); its delete per tenant is deleteByTenant.
	public static TenantDate[] load(int tenantId) throws AccessException {
		return findByTenant(tenantId);
	}
}
