/*
 * Reads and writes rows of the lease table as TenantLease objects through static JDBC calls on the
 * connection from AppDatabase. Reads run a plain or joined SELECT and turn each row into a lease
 * with readLease, optionally adding tenant, building and unit names from LEFT JOINs. saveLease
 * routes by row id: a non-negative id is updated in place, a negative id is inserted with a fresh
 * id from TableIds and then written back to the lease. Lease columns map to TenantLease properties
 * by fixed positions shared by readLease, updateLease and insertLease, so those three must be
 * changed together.
 */
package com.drarara.sql.data.tenant;

import com.drarara.sql.data.SqlQueries;
import com.drarara.data.tenantdata.TenantLease;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

public class LeaseDao extends TenantTableBase {

	// Table fields.
	private static final String idColumn              = "id";
	private static final String moveInDateColumn      = "moveInDate";
	private static final String moveOutDateColumn     = "moveOutDate";
	private static final String leaseBeginDateColumn  = "leaseBeginDate";
	private static final String leaseEndDateColumn    = "leaseEndDate";
	private static final String securityDepositColumn = "securityDeposit";
	private static final String commentsColumn        = "comments";
	private static final String tenantIdColumn        = "tenantID";
	private static final String amountColumn          = "amount";
	private static final String frequencyColumn       = "frequency";
	private static final String buildingIdColumn      = "buildingID";
	private static final String unitIdColumn          = "unitID";

	public LeaseDao() {
	}

	/**
	* Returns all the leases in the database.
	* @return An array of leases.
	* @exception AccessException
	*/
	public static TenantLease[] getAllLeases() throws AccessException {
		// readLeases closes the result set from queryTable once it has read it.
		return readLeases(TenantTableBase.queryTable("lease"));
	}

       /**
	* Returns all the leases for the specified tenant.
	* @param Tenant Id.
	* @return An array of leases.
	* @exception AccessException
	*/
	public static TenantLease[] getLeasesByTenant(int tenantId) throws AccessException {
		// Joining on the tenant table means that if no tenant row has this id, no leases are
		// returned, even when lease rows carry that tenant id.
		return queryLeases(tenantId, "tenant", tenantIdColumn);
	}

	public static TenantLease[] getLeasesByBuilding(int buildingId) throws AccessException {
		return queryLeases(buildingId, "building", buildingIdColumn);
	}

	public static TenantLease[] getLeasesByUnit(int unitId) throws AccessException {
		return queryLeases(unitId, "unit", unitIdColumn);
	}

	/**
	 * Cross-joins lease with the named table and keeps lease rows whose fieldName equals entityId,
	 * paired with the entity row whose id is entityId. For example, (5, "unit", "unitID") gives
	 * one row per lease with unitID=5, as long as exactly one unit has id 5.
	 */
	private static TenantLease[] queryLeases(int entityId, String tableName, String fieldName)
		throws AccessException
	{
		Connection conn = AppDatabase.getConnection();
		ResultSet rs = null;

		Statement stmt = null;
		try {
			stmt = conn.createStatement();

			// lease is listed first, so SELECT * puts its columns first, and label lookups such as
			// "id" in readLease resolve to the lease columns, because JDBC returns the first
			// column that matches a label.
			rs = stmt.executeQuery("SELECT * FROM lease, " + tableName + " WHERE lease."
					       + fieldName + "=" + entityId + " AND "
					       + tableName + "." + idColumn + "=" + entityId);
			return readLeases(rs);
		}

		catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
		finally {
			DataAccessBase.closeResultSet(rs);
			SqlQueries.closeStatement(stmt);
		}
	}

	public static TenantLease[] getLeasesByBuildingBetween(int buildingId,
							    Date beginDate,
							    Date endDate)
		throws AccessException
	{
		Connection conn = AppDatabase.getConnection();
		ResultSet rs = null;

		Statement stmt = null;
		try {
			stmt = conn.createStatement();

			// For example, an empty date filter with buildingId 7 gives "WHERE
			// lease.buildingID=7", and a non-empty filter F gives "F AND lease.buildingID=7".
			String dateFilter = DataAccessBase.dateRangeClauseFor(beginDate, endDate, leaseEndDateColumn);
			// Start the WHERE clause if the date filter produced none.
			String buildingFilter = dateFilter + (StringUtils.isEmpty(dateFilter) ? "WHERE " : " AND ")
					      + "lease.buildingID=" + buildingId;

			rs = stmt.executeQuery("SELECT lease.*, tenant.firstname, tenant.lastname, "
					       + "building.name, building.address, unit.unitNumber "
					       + "FROM lease " + "LEFT JOIN tenant ON lease.tenantID=tenant.id "
					       + "LEFT JOIN building ON lease.buildingID=building.id "
					       + "LEFT JOIN unit ON lease.unitID=unit.id "
					       + buildingFilter);

			// Read all leases, and related objects.
			Vector leases = new Vector();
			// building.name and building.address are selected here, but this reader copies only
			// the tenant names and the unit number onto each lease.
			while (rs.next()) {
				leases.add(readLeaseWithTenantAndUnit(rs));
			}
			return (TenantLease[])leases.toArray(new TenantLease[leases.size()]);
        }
        catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
        finally {
            DataAccessBase.closeResultSet(rs);
            SqlQueries.closeStatement(stmt);
        }
	}

	public static TenantLease[] getLeasesBetween(Date beginDate, Date endDate) throws AccessException {
		Connection conn = AppDatabase.getConnection();
		ResultSet rs = null;

		Statement stmt = null;
		try {
			stmt = conn.createStatement();

			// The date clause is appended as-is, so an empty result leaves the query unfiltered
			// and returns every lease.
			String filter = "SELECT lease.*, tenant.firstname, tenant.lastname, "
					+ "building.name, building.address, unit.unitNumber "
					+ "FROM lease " + "LEFT JOIN tenant ON lease.tenantID=tenant.id "
					+ "LEFT JOIN building ON lease.buildingID=building.id "
					+ "LEFT JOIN unit ON lease.unitID=unit.id "
					+ DataAccessBase.dateRangeClauseFor(beginDate, endDate, leaseEndDateColumn);
			rs = stmt.executeQuery(filter);

			// Read all leases, and related objects.
			Vector leases = new Vector();
			while (rs.next()) {
				// Unlike the building query, this reader also copies the building name and
				// address.
				leases.add(readLeaseWithNames(rs));
			}
			return (TenantLease[])leases.toArray(new TenantLease[leases.size()]);
		}

		catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
		finally {
			DataAccessBase.closeResultSet(rs);
			SqlQueries.closeStatement(stmt);
		}
	}

	/**
	* Adds a new lease to the database or updates an existing record.
	* @param Lease object.
	* @return The update status as a boolean.
	* @exception AccessException
	*/
	public static boolean saveLease(TenantLease lease) throws AccessException {
		// Only negative row ids are treated as new, so a lease with row id 0 is updated rather
		// than inserted.
		if (lease.getRowId() > -1)
			return updateLease(lease);
		else
			return insertLease(lease);
	}

	private static boolean updateLease(TenantLease lease) throws AccessException {

		// A lease already stored with status "delete" is removed instead of updated, and the
		// result of the delete is returned.
		if ("delete".equals(lease.getStatus()))
			return deleteLease(lease.getRowId());

	    	Connection conn = AppDatabase.getConnection();

		try {
			PreparedStatement stmt = conn.prepareStatement("UPDATE lease SET "
					+ "moveInDate=?, "
					+ "moveOutDate=?, "
					+ "leaseBeginDate=?, "
					+ "leaseEndDate=?, "
					+ "securityDeposit=?, "
					+ "amount=?, "
					+ "frequency=?, "
					+ "comments=?, "
					+ "tenantID=?,"
					+ "buildingID=?,"
					+ "unitID=? WHERE id= ?");
			// Parameter order follows the SET list: the four dates come from leaseStart, leaseEnd,
			// paidDate and renewalDate; securityDeposit, amount, frequency and comments come from
			// address, contactName, city and agent; tenantID, buildingID and unitID come from
			// recordId, rentalTerm and bedrooms. readLease reverses this same mapping.
			stmt.setDate(1, DateUtils.toSqlDate(lease.getLeaseStart()));
			stmt.setDate(2, DateUtils.toSqlDate(lease.getLeaseEnd()));
			stmt.setDate(3, DateUtils.toSqlDate(lease.getPaidDate()));
			stmt.setDate(4, DateUtils.toSqlDate(lease.getRenewalDate()));
			stmt.setString(5, lease.getAddress());
			stmt.setString(6, lease.getContactName());
			stmt.setString(7, lease.getCity());
			stmt.setString(8, lease.getAgent());
			stmt.setInt(9, lease.getRecordId());
			stmt.setInt(10, lease.getRentalTerm());
			stmt.setInt(11, lease.getBedrooms());
			stmt.setInt(12, lease.getRowId());

			// executeUpdate() returns the row count, so a changed row yields true.
			boolean result = stmt.executeUpdate() > 0;
			stmt.close();
			return result;
		}
		catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
	}

	private static boolean insertLease(TenantLease lease) throws AccessException {
		// A new lease marked "delete" has no row to remove, so it counts as success without
		// touching the database.
		if ("delete".equals(lease.getStatus()))
			return true;

		Connection conn = AppDatabase.getConnection();

		PreparedStatement stmt = null;
		try {
			// The id is taken before the statement is prepared, so a failed insert still uses up
			// an id from TableIds.
			int id = TableIds.nextLeaseId();
			// The VALUES list is positional, so parameters 1 to 12 must follow the table's column
			// order: id, then the same eleven columns in the order of the UPDATE in updateLease.
			stmt =
			conn.prepareStatement("INSERT INTO Lease VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

			stmt.setInt(1, id);
			stmt.setDate(2, DateUtils.toSqlDate(lease.getLeaseStart()));
			stmt.setDate(3, DateUtils.toSqlDate(lease.getLeaseEnd()));
			stmt.setDate(4, DateUtils.toSqlDate(lease.getPaidDate()));
			stmt.setDate(5, DateUtils.toSqlDate(lease.getRenewalDate()));
			stmt.setString(6, lease.getAddress());
			stmt.setString(7, lease.getContactName());
			stmt.setString(8, lease.getCity());
			stmt.setString(9, lease.getAgent());
			stmt.setInt(10, lease.getRecordId());
			stmt.setInt(11, lease.getRentalTerm());
			stmt.setInt(12, lease.getBedrooms());

			boolean result = stmt.executeUpdate() > 0;
			stmt.close();
			// The row id is set only after executeUpdate succeeds, so after a failure the lease
			// keeps its negative id and the next save tries an insert again.
			lease.setRowId(id);
			return result;
		}

		catch (SQLException sqle) {
			SqlQueries.closeStatement(stmt);
			throw new AccessException(sqle.getMessage());
		}
	}

	/**
	* Deletes the specified lease.
	* @param lease Id.
	* @return The status as a boolean.
	* @exception AccessException
	*/
	public static boolean deleteLease(int leaseId) throws AccessException {
		return DataAccessBase.deleteByIdChecked(leaseId, "lease");
	}

	public static void deleteLeasesByTenant(int tenantId)
	    throws AccessException
	{
		// Leases are found through the same tenant join as getLeasesByTenant and then deleted one
		// by one, so a failure part way leaves the earlier deletions done.
		TenantLease[] leases = getLeasesByTenant(tenantId);

		for (int i = 0; i < leases.length; ++i) {
			deleteLease(leases[i].getRowId());
		}
	}

	/**
	* Returns the lease associated with the specified lease id.
	* @param leaseId - Lease id.
	* @return Lease object.
	* @exception AccessException
	*/
	public static TenantLease getLease(int leaseId)
		throws AccessException
	{
		Connection conn = AppDatabase.getConnection();

		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM lease WHERE id=" + leaseId);
			// The result of next() is not checked, so when no lease has this id, readLease reads
			// from a cursor with no current row and the SQLException that follows is rethrown as
			// AccessException.
			rs.next();
			TenantLease lease = readLease(rs);
			rs.close();
			stmt.close();
			return lease;
		}

		catch (SQLException sqle) {
			DebugLog.logException(sqle);
			SqlQueries.closeStatement(stmt);
			throw new AccessException(sqle.getMessage());
		}
	}

	/////////////////
        // Local privates //
     	/////////////////

	private static TenantLease[] readLeases(ResultSet rs) throws AccessException {
		try {
			Vector leases = new Vector();

			// Builds one lease per row in cursor order. The finally block closes the result set
			// even when reading fails, so callers must not reuse it.
			while (rs.next()) {
				leases.add(readLease(rs));
			}
			return (TenantLease[])leases.toArray(new TenantLease[leases.size()]);
		}

		catch (SQLException sqle) {
			DebugLog.logException(sqle);
			throw new AccessException("Error loading leases from the database");
		}

		finally {
			DataAccessBase.closeResultSet(rs);
		}
	}

	/**
	 * Copies the joined names into unrelated TenantLease properties: tenant first and last name
	 * into taxNumber and phone, building name and address into tradingName and legalName, and unit
	 * number into fax. LEFT JOINs leave these null when there is no matching row.
	 */
	private static TenantLease readLeaseWithNames(ResultSet rs) throws SQLException {
		TenantLease lease = readLease(rs);
		lease.setTaxNumber(rs.getString("firstname"));
		lease.setPhone(rs.getString("lastname"));
		lease.setTradingName(rs.getString("name"));
		lease.setLegalName(rs.getString("address"));
		lease.setFax(rs.getString("unitNumber"));
		return lease;
	}

	private static TenantLease readLeaseWithTenantAndUnit(ResultSet rs) throws SQLException {
		TenantLease lease = readLease(rs);
		lease.setTaxNumber(rs.getString("firstname"));
		lease.setPhone(rs.getString("lastname"));
		lease.setFax(rs.getString("unitNumber"));
		return lease;
	}

	/**
	 * Maps lease columns onto TenantLease properties as the writers do: moveInDate to leaseStart,
	 * leaseEndDate to renewalDate, securityDeposit to address, unitID to bedrooms, and so on, so a
	 * saved lease reads back with the same values.
	 */
	private static TenantLease readLease(ResultSet rs) throws SQLException {
	    	TenantLease lease = new TenantLease();

		lease.setRowId(rs.getInt("id"));
		lease.setLeaseStart(rs.getDate("moveInDate"));
		lease.setLeaseEnd(rs.getDate("moveOutDate"));
		lease.setPaidDate(rs.getDate("leaseBeginDate"));
		lease.setRenewalDate(rs.getDate("leaseEndDate"));
		lease.setAddress(rs.getString("securityDeposit"));
		lease.setContactName(rs.getString("amount"));
		lease.setCity(rs.getString("frequency"));
		lease.setRecordId(rs.getInt("tenantID"));
		lease.setRentalTerm(rs.getInt("buildingID"));
		lease.setBedrooms(rs.getInt("unitID"));
		lease.setAgent(rs.getString("comments"));
		return lease;
	}

}
