/*
 * Reads and writes lease rows, turning each row into a TenantSchedule. The read methods build SQL
 * text, sometimes with LEFT JOINs to tenant, building, unit and landlord link tables and a date
 * filter. They run it on a statement from DatabaseManager, map each row with readLease plus one
 * join reader, and close the result set and statement in finally. Writes go through saveLease,
 * which uses the shared static flag Record.strictMode, the lease's flags, action and id to choose
 * between skip, update, delete and insert. The same flag decides whether readLease reads the
 * interest rate and late fee columns. Every SQLException is rethrown as AccessException, and the
 * methods at the end of the class forward to the main ones under other names.
 */
package com.drarara.sql.data.tenant;

import com.drarara.data.Record;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

public final class LeaseDataAccess extends TenantTable
{
	/**
	 * Column names shared by readLease and the SET list of updateLease; the INSERT does not use
	 * them and depends on the table's column order instead.
	 */
	private static final String ID_COLUMN = "id";
	
	private static final String MOVE_IN_DATE_COLUMN = "moveInDate";	
	
	private static final String MOVE_OUT_DATE_COLUMN = "moveOutDate";	
	
	private static final String LEASE_BEGIN_DATE_COLUMN = "leaseBeginDate";	
	
	private static final String LEASE_END_DATE_COLUMN = "leaseEndDate";	
	
	private static final String SECURITY_DEPOSIT_COLUMN = "securityDeposit";	
	
	private static final String SECURITY_DEPOSIT_INTEREST_RATE_COLUMN = "securityDepositInterestRate";
	
	private static final String COMMENTS_COLUMN = "comments";	
	
	private static final String TENANT_ID_COLUMN = "tenantID";
	
	private static final String AMOUNT_COLUMN = "amount";
	
	private static final String FREQUENCY_COLUMN = "frequency";
	
	private static final String BUILDING_ID_COLUMN = "buildingID";	
	
	private static final String UNIT_ID_COLUMN = "unitID";
	
	private static final String LATE_FEE_COLUMN = "lateFee";	
	
	/**
	 * Returns every row of the lease table with lease columns only, so names, building and unit
	 * number stay unset; readLeases closes the result set.
	 */
	public static TenantSchedule[] getLeases() throws AccessException
	{
		return readLeases(queryTable("lease"));
	}
	
	/**
	 * Drains and always closes the result set, keeping the database's row order; no rows gives an
	 * empty array, and any SQLException becomes an AccessException with a fixed message, so the
	 * driver's detail is lost.
	 */
	private static TenantSchedule[] readLeases(ResultSet resultSet) throws AccessException
	{
		Vector vector = new Vector();

		try
		{
			while(resultSet.next())
			{
				vector.add(readLease(resultSet));				
			}
			return (TenantSchedule[])vector.toArray(new TenantSchedule[vector.size()]);
			
		}
		catch(SQLException e)
		{			
			throw new AccessException("Error loading leases from the database");
		}
		
		finally
		{
			closeResultSet(resultSet);
		}
	}

	/**
	 * Saves one lease at a time. The first AccessException stops the loop, and leases saved
	 * before it stay saved. Returns true whenever no exception is thrown.
	 */
	public static boolean saveLeases(TenantSchedule[] leases) throws AccessException
	{
		// A null array throws NullPointerException before anything is saved.
		for(int i=0; i<leases.length; i++)
		{
			saveLease(leases[i]);
		}
		
		return true;
	}
	
	/**
	 * Matches lease.tenantID and also requires a tenant row with that id, so leases of a tenant
	 * row that does not exist are not returned.
	 */
	public static TenantSchedule[] getLeasesByTenant(int tenantId) throws AccessException
	{		
		return findLeases(tenantId, "tenant", TENANT_ID_COLUMN);
	}	
		
	public static TenantSchedule[] getLeasesByBuilding(int buildingId) throws AccessException
	{		
		return findLeases(buildingId, "building", BUILDING_ID_COLUMN);
	}
	
	public static TenantSchedule[] getLeasesByUnit(int unitId) throws AccessException
	{
		return findLeases(unitId, "unit", UNIT_ID_COLUMN);
	}
	
	/**
	 * Joins lease with fromTable and restricts both sides to the same id; for example,
	 * getLeasesByUnit(4) runs lease.unitID=4 AND unit.id=4, so each matching lease appears once
	 * per unit row with id 4, and none appear if that unit row is missing.
	 */
	private static TenantSchedule[] findLeases(int id, String fromTable, String columnName) throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();
		
		ResultSet resultSet = null;		

		Statement statement = null;

		try
		{		
			statement = connection.createStatement();
			
			// fromTable and columnName come from the three callers in this class; id is an int, so
			// it can only add digits and a minus sign to the text.
			resultSet = statement.executeQuery("SELECT lease.* FROM lease, " +
					fromTable+ " WHERE lease." +columnName+ "=" + id + " AND " + fromTable + "." +ID_COLUMN+ "=" +id		);				
			return  readLeases(resultSet);				
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeResultSet(resultSet);			
			closeStatement(statement);
		}
	}
	
	//get lease rows for lease table to be displayed
	// each row includes lease and tenant.firstName, tenant.lastName, building.*
	public static Vector getBuildingLeaseRows(int buildingId) throws AccessException
	{
		// Results stay in the Vector returned to the caller; rows are read with
		// readLeaseWithTenant, giving tenant names and the building but no unit number.
		Connection connection = DatabaseManager.getConnection();
		
		ResultSet resultSet = null;

		Statement statement = null;

		Vector rows = new Vector();
		
		try
		{
			statement = connection.createStatement();

			// The LEFT JOINs keep leases whose tenant or building row is missing; for those, the
			// tenant and building columns come back null.
			resultSet = statement.executeQuery("SELECT lease.*, tenant.firstname, tenant.lastname, " +
					BuildingRepository.getFullColumns() + " FROM lease " +
					"LEFT JOIN tenant ON lease.tenantID=tenant.id " + 
					"LEFT JOIN building ON lease.buildingID=building.id " +
			"WHERE lease.buildingID=" + buildingId);
			
			while(resultSet.next())
			{
				rows.add(readLeaseWithTenant(resultSet));				
			}
			
			return rows;
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeResultSet(resultSet);			
			closeStatement(statement);
		}
	} 
	
	//get lease rows for lease table to be displayed
	// each row includes lease and tenant.fName+lName and building.*
	public static Vector getAllLeaseDetails() throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();
		
		ResultSet resultSet = null;		
		
		Statement statement = null;

		try
		{
			statement = connection.createStatement();

			// Runs the same query as getAllLeaseRows with no WHERE, so every lease is returned;
			// readLeaseWithTenantAndBuilding reads the same columns as readLeaseWithTenant.
			resultSet = statement.executeQuery("SELECT lease.*, tenant.firstname, tenant.lastname, " +
					BuildingRepository.getFullColumns() + 
					" FROM lease LEFT JOIN tenant ON lease.tenantID=tenant.id LEFT JOIN building ON lease.buildingID=building.id");
			
			Vector rows = new Vector(); 
					
			while(resultSet.next())
			{
				rows.add(readLeaseWithTenantAndBuilding(resultSet));				
			}			
			return  rows;
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeResultSet(resultSet);			
			closeStatement(statement);
		}
	} 
	
	//get lease rows for lease table to be displayed
	// each row includes lease and tenant.fName+lName and building.*
	public static Vector getAllLeaseRows() throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();
		
		ResultSet resultSet = null;		
		
		Statement statement = null;

		try
		{
			statement = connection.createStatement();

			resultSet = statement.executeQuery("SELECT lease.*, tenant.firstname, tenant.lastname, " +
					BuildingRepository.getFullColumns() + 
					" FROM lease LEFT JOIN tenant ON lease.tenantID=tenant.id LEFT JOIN building ON lease.buildingID=building.id");
			
			Vector rows = new Vector(); 
					
			while(resultSet.next())
			{
				// Each element is a TenantSchedule with tenant names and building set, in the
				// order the database returns the rows.
				rows.add(readLeaseWithTenant(resultSet));				
			}			
			return  rows;
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeResultSet(resultSet);			
			closeStatement(statement);
		}
	} 	
	
	/**
	 * Selects the leases of one building, with the date filter from buildDateClause applied to
	 * leaseEndDate.
	 */
	public static TenantSchedule[] getLeasesByBuildingAndDates(int buildingId, Date startDate, Date endDate) throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();
		
		ResultSet resultSet = null;	
		
		Statement statement = null;

		try
		{
			statement = connection.createStatement();
			String selectTenantAndBuilding = "SELECT lease.*, tenant.firstname, tenant.lastname, " +
			BuildingRepository.getFullColumns() + ", unit.unitNumber";			
			String from = " FROM lease " +
			"LEFT JOIN tenant ON lease.tenantID=tenant.id " + 
			"LEFT JOIN building ON lease.buildingID=building.id " + 
			"LEFT JOIN unit ON lease.unitID=unit.id ";
			
			String where = buildDateClause(startDate, endDate, LEASE_END_DATE_COLUMN);
			
			where += StringUtils.isBlank(where) ? "WHERE " : " AND ";
			where += "lease.buildingID=" + buildingId;
			
			resultSet = statement.executeQuery(selectTenantAndBuilding + from + where);	
			
			Vector rows = new Vector();
			
			while(resultSet.next())
			{
				// readLeaseWithUnit sets the tenant names and unit number only; the selected
				// building columns are not read into these leases.
				rows.add(readLeaseWithUnit(resultSet));				
			}
			
			return (TenantSchedule[]) rows.toArray(new TenantSchedule[rows.size()]);
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeResultSet(resultSet);			
			closeStatement(statement);
		}
	} 
	
	/**
	 * For example, buildingId 5 with no dates gives " WHERE lease.buildingID=5"; with a start date
	 * it gives the start-date test followed by " AND lease.buildingID=5".
	 */
	private static String buildingDateFilter(int buildingId, Date startDate, Date endDate)
	{
		String where = dateFilterWhere(startDate, endDate);
		where += StringUtils.isBlank(where) ? " WHERE " : " AND "; 
		where += "lease.buildingID=" + buildingId;
		
		return where;
	}

	/**
	 * Produces the same tests as dateFilterWhere, but prefixed with AND so they can follow an
	 * existing WHERE; both dates null gives an empty string, meaning no date limit.
	 */
	private static String dateFilterAnd(Date start, Date end)
	{
		if(DateUtils.isNull(start) && DateUtils.isNull(end))
		{
			return "";
		}
		else if(!DateUtils.isNull(start) && DateUtils.isNull(end))
		{				
			// The one-sided forms have no leading space, so the caller's text must end with a
			// space, as in getLeasesByLandlordAndDates.
			return "AND  '" + DateUtils.toSqlDate(start) + "'<=leaseEndDate"; 
		}
		else if(DateUtils.isNull(start) && !DateUtils.isNull(end))
		{
			return "AND '" + DateUtils.toSqlDate(end) + "'>= leaseBeginDate"; 
		}
		else
		{
			return " AND leaseBeginDate<='" + DateUtils.toSqlDate(end) + 
			"' AND leaseEndDate>='" + DateUtils.toSqlDate(start) + "'"; 
		}		
	}
	
	// WHERE clause selecting leases that overlap the given dates
	private static String dateFilterWhere(Date start, Date end)
	{
		// The cases are: no dates gives no clause; start only keeps leases ending on or after
		// start; end only keeps leases beginning on or before end; both keeps leases overlapping
		// the range.
		if(DateUtils.isNull(start) && DateUtils.isNull(end))
		{
			return "";
		}
		else if(!DateUtils.isNull(start) && DateUtils.isNull(end))
		{				
			return " WHERE '" + DateUtils.toSqlDate(start) + "'<=leaseEndDate"; 
		}
		else if(DateUtils.isNull(start) && !DateUtils.isNull(end))
		{
			return " WHERE '" + DateUtils.toSqlDate(end) + "'>= leaseBeginDate"; 
		}
		else
		{
			// A lease is dropped only if it begins after end or ends before start; a lease that
			// begins before start and ends after end is kept because it spans the whole range.
			return " WHERE leaseBeginDate<='" + DateUtils.toSqlDate(end) + 
				"' AND leaseEndDate>='" + DateUtils.toSqlDate(start) + "'"; 
		}		
	}
	
	/**
	 * The clause from dateFilterWhere begins with a space, which separates it from "unit.id".
	 */
	public static TenantSchedule[] getLeasesInDateRange(Date start, Date end) throws AccessException
	{
		String query = "SELECT lease.*, tenant.firstname, tenant.lastname, tenant.phoneNumber, " +
				BuildingRepository.getFullColumns() + ", unit.unitNumber" +				
				" FROM lease LEFT JOIN tenant ON lease.tenantID=tenant.id " +
				"LEFT JOIN building ON lease.buildingID=building.id " +
				"LEFT JOIN unit ON lease.unitID=unit.id" +
				dateFilterWhere(start, end);	
		
		return executeLeaseQuery(query);	
	}
	
	public static TenantSchedule[] getLeasesByLandlordAndDates(int landlordId, Date start, Date end) throws AccessException
	{
		// The space after the landlord id is needed because the one-sided clauses from
		// dateFilterAnd start with "AND" and have no leading space.
		String where =  "WHERE landlordBuilding.landlordID=" + landlordId + " " +
		dateFilterAnd(start, end);
		
		String query = "SELECT lease.*, tenant.firstname, tenant.lastname, tenant.phoneNumber, " +
		BuildingRepository.getFullColumns() + ", unit.unitNumber" +				
		" FROM lease LEFT JOIN tenant ON lease.tenantID=tenant.id " +
		"LEFT JOIN building ON lease.buildingID=building.id " +
		"LEFT JOIN unit ON lease.unitID=unit.id" +			
		" LEFT JOIN landlordbuilding ON landlordbuilding.buildingID=lease.buildingID " +
		where;
		
		return executeLeaseQuery(query);	
	}
	
	// returns leases which start on or before end and which end on or after start.	
	public static TenantSchedule[] getLeasesOverlappingDates(Date start, Date end) throws AccessException
	{
		// Runs the same query as getLeasesInDateRange; the extra space before the clause makes no
		// difference to the SQL.
		String query = "SELECT lease.*, tenant.firstname, tenant.lastname, tenant.phoneNumber, " +
				BuildingRepository.getFullColumns() + ", unit.unitNumber" +				
				" FROM lease LEFT JOIN tenant ON lease.tenantID=tenant.id " +
				"LEFT JOIN building ON lease.buildingID=building.id " +
				"LEFT JOIN unit ON lease.unitID=unit.id " +
				dateFilterWhere(start, end);	
		
		return executeLeaseQuery(query);	
	}
	
	public static TenantSchedule[] getLeasesByBuildingInDateRange(int buildingId, Date start, Date end) throws AccessException
	{
		// buildingDateFilter adds the building test after the date tests, or alone when no dates
		// are given.
		String query = "SELECT lease.*, tenant.firstname, tenant.lastname, tenant.phoneNumber, " +
				BuildingRepository.getFullColumns() + ", unit.unitNumber" +			
				" FROM lease LEFT JOIN tenant ON lease.tenantID=tenant.id " +
				"LEFT JOIN building ON lease.buildingID=building.id " +
				"LEFT JOIN unit ON lease.unitID=unit.id " +
				buildingDateFilter(buildingId, start, end);				
			
		return executeLeaseQuery(query);	
	}
		
	public static TenantSchedule[] getLeasesEndingInRange(Date start, Date end) throws AccessException
	{
		// Only the lease end date is filtered, by the clause from buildDateClause; the begin date
		// is not tested.
		String query = "SELECT lease.*, tenant.firstname, tenant.lastname, tenant.phoneNumber, " +
		BuildingRepository.getFullColumns() + ", unit.unitNumber" +			
		" FROM lease LEFT JOIN tenant ON lease.tenantID=tenant.id " +
		"LEFT JOIN building ON lease.buildingID=building.id " +
		"LEFT JOIN unit ON lease.unitID=unit.id " +
		
		buildDateClause(start, end, LEASE_END_DATE_COLUMN);		
		
		return executeLeaseQuery(query);	
	}
		
	/**
	 * The query must select lease.*, firstname, lastname, phoneNumber, unitNumber and the building
	 * columns. A missing column raises an SQLException, which surfaces as a AccessException.
	 */
	private static TenantSchedule[] executeLeaseQuery(String query) throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();

		ResultSet resultSet = null;

		Statement statement = null;

		try
		{
			statement = connection.createStatement();
						
			resultSet = statement.executeQuery(query);	

			Vector rows = new Vector();

			while(resultSet.next())
			{
				rows.add(readLeaseWithTenantAndUnit(resultSet));				
			}

			// The array keeps the order in which the database returned the rows.
			return (TenantSchedule[]) rows.toArray(new TenantSchedule[rows.size()]);
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeResultSet(resultSet);			
			closeStatement(statement);
		}		
	}

	public static boolean saveLease(TenantSchedule lease) throws AccessException		  
	{		
		// In strict mode every lease is inserted under its current id, whatever its flags;
		// insertLeaseWithId still skips leases whose action is delete.
		if(Record.strictMode)
		{
			return insertLeaseWithId(lease, lease.getId());
		}
		else
		{
			// Flags of 0 with no delete action mean nothing is to be written, so the database is
			// not touched and the result is true.
			if(lease.getFlags() == 0 && !"delete".equals(lease.getAction()))
			{
				return true;
			}
			else if(lease.getId() > -1)
			{
				return updateLease(lease);
			}
			else
			{
				return insertLease(lease);
			}			
		}
	}
	
	/**
	 * A delete action takes precedence over updating. The result is that of execute(), which is
	 * false for an UPDATE. It does not report success; failures arrive only as AccessException.
	 */
	private static boolean updateLease(TenantSchedule lease) throws AccessException
	{
		if("delete".equals(lease.getAction()))
		{
			return deleteLease(lease.getId());
		}

		Connection connection = DatabaseManager.getConnection();

		PreparedStatement preparedStatement = null;

		try
		{
			// The order of the SET list fixes the parameter indexes used below: 1 to 13 for the
			// columns and 14 for the id in the WHERE.
			preparedStatement = connection.prepareStatement("UPDATE lease SET " +
					LeaseDataAccess.MOVE_IN_DATE_COLUMN+ "=?, " +
					LeaseDataAccess.MOVE_OUT_DATE_COLUMN+ "=?, " +
					
					LeaseDataAccess.LEASE_BEGIN_DATE_COLUMN+ "=?, " +
					LeaseDataAccess.LEASE_END_DATE_COLUMN+ "=?, " +
					
					LeaseDataAccess.SECURITY_DEPOSIT_COLUMN+ "=?, " +
					LeaseDataAccess.AMOUNT_COLUMN+ "=?, " +
					LeaseDataAccess.FREQUENCY_COLUMN+ "=?, " +						
						
					LeaseDataAccess.COMMENTS_COLUMN+ "=?, " +
					LeaseDataAccess.TENANT_ID_COLUMN+ "=?, " +
					LeaseDataAccess.BUILDING_ID_COLUMN+ "=?, " +
					LeaseDataAccess.UNIT_ID_COLUMN+ "=?, " +
					
					LeaseDataAccess.SECURITY_DEPOSIT_INTEREST_RATE_COLUMN + "=?, " +
					LeaseDataAccess.LATE_FEE_COLUMN + "=? " +
					
					"WHERE " +
						LeaseDataAccess.ID_COLUMN + "= ?"			
					);
			
			// DateUtils.toSqlDate converts each java.util.Date for setDate.
			preparedStatement.setDate(1, DateUtils.toSqlDate(lease.getMoveInDate()));
			preparedStatement.setDate(2, DateUtils.toSqlDate(lease.getMoveOutDate()));
			
			preparedStatement.setDate(3, DateUtils.toSqlDate(lease.getLeaseBeginDate()));
			preparedStatement.setDate(4, DateUtils.toSqlDate(lease.getLeaseEndDate()));

			preparedStatement.setString(5, lease.getSecurityDeposit());
			preparedStatement.setString(6, lease.getAmount());
			preparedStatement.setString(7, lease.getFrequency());
			
			preparedStatement.setString(8, lease.getComments());			
			preparedStatement.setInt(9, lease.getTenantId());
			preparedStatement.setInt(10, lease.getBuildingId());
			preparedStatement.setInt(11, lease.getUnitId());
			
			preparedStatement.setString(12, lease.getSecurityDepositInterestRate());
			preparedStatement.setString(13, lease.getLateFee());
			
			// WHERE
			preparedStatement.setInt(14, lease.getId());

			// No rows updated is not an error here; an unknown id leaves the table unchanged and
			// still returns normally.
			boolean executed = preparedStatement.execute();

			preparedStatement.close();

			return executed;
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeStatement(preparedStatement);
		}
	}

	/**
	 * The new id comes from IdGenerator; the lease object receives it only after the insert has
	 * run without error.
	 */
	private static boolean insertLease(TenantSchedule lease) throws AccessException
	{		
		int id = IdGenerator.nextLeaseId();		
		return insertLeaseWithId(lease, id);		
	}
	
	private static boolean insertLeaseWithId(TenantSchedule lease, int leaseId) throws AccessException
	{		
		// A lease marked for deletion is not written, and the result is still true.
		if("delete".equals(lease.getAction()))
		{
			return true;
		}

		Connection connection = DatabaseManager.getConnection();

		PreparedStatement preparedStatement = null;

		try
		{
			// The VALUES list is positional, so the table's columns must be in this order: id,
			// move-in, move-out, lease begin, lease end, deposit, amount, frequency, comments,
			// tenant, building, unit, interest rate, late fee.
			String sql = "INSERT INTO Lease VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.setInt(1, leaseId);
			preparedStatement.setDate(2, DateUtils.toSqlDate(lease.getMoveInDate()));
			preparedStatement.setDate(3, DateUtils.toSqlDate(lease.getMoveOutDate()));
			
			preparedStatement.setDate(4, DateUtils.toSqlDate(lease.getLeaseBeginDate()));
			preparedStatement.setDate(5, DateUtils.toSqlDate(lease.getLeaseEndDate()));
			
			preparedStatement.setString(6, lease.getSecurityDeposit());
			preparedStatement.setString(7, lease.getAmount());
			preparedStatement.setString(8, lease.getFrequency());
			
			preparedStatement.setString(9, lease.getComments());
			preparedStatement.setInt(10, lease.getTenantId());
			preparedStatement.setInt(11, lease.getBuildingId());
			preparedStatement.setInt(12, lease.getUnitId());
			
			preparedStatement.setString(13, lease.getSecurityDepositInterestRate());
			preparedStatement.setString(14, lease.getLateFee());
			
			boolean executed = preparedStatement.execute();

			preparedStatement.close();
			
			// The id is set only after execute returns, so a failed insert leaves the lease's old
			// id in place.
			lease.setId(leaseId);

			return executed;
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeStatement(preparedStatement);
		}
	}
	
	/**
	 * Removes one lease row through deleteByIdChecked from TenantTable.
	 */
	private static boolean deleteLease(int leaseId) throws AccessException
	{		
		return deleteByIdChecked(leaseId, "lease");
	}
	
	public static void deleteLeasesForTenant(int tenantId) throws AccessException
	{		
		// Uses getLeasesByTenant, so if no tenant row has this id, nothing is found and nothing is
		// deleted; the first failing delete stops the loop, and earlier deletes stay done.
		TenantSchedule[] leases = getLeasesByTenant(tenantId);
		
		for(int i=0; i<leases.length; i++)
		{
			deleteLease(leases[i].getId());
		}
	}
	
	/**
	 * The result of next() is not checked. With no matching row, readLease fails and a
	 * AccessException is thrown.
	 */
	private static TenantSchedule getLeaseById(int id) throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();

		try
		{
			Statement statement = connection.createStatement();

			// Because id is an int, the query matches at most the rows with that exact id; only
			// the first row is read.
			ResultSet resultSet = statement.executeQuery("SELECT lease.* FROM lease WHERE id=" + id);
			resultSet.next();

			TenantSchedule lease = readLease(resultSet);

			resultSet.close();

			statement.close();

			return lease;
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	} 
	
	/**
	 * Used by executeLeaseQuery; the row must contain firstname, lastname, unitNumber, phoneNumber
	 * and the prefixed building columns read by BuildingRepository.readPrefixedBuilding.
	 */
	private static TenantSchedule readLeaseWithTenantAndUnit(ResultSet resultSet) throws SQLException
	{
		TenantSchedule lease = readLease(resultSet);
		lease.setFirstName(resultSet.getString("firstname"));
		lease.setLastName(resultSet.getString("lastname"));
		lease.setBuilding(BuildingRepository.readPrefixedBuilding(resultSet));
		lease.setUnitNumber(resultSet.getString("unitNumber"));
		
		lease.setPhoneNumber(resultSet.getString("phoneNumber"));
		
		return lease;
	}
	
	private static TenantSchedule readLeaseWithTenant(ResultSet resultSet) throws SQLException
	{
		// Reads tenant names and the building, but not unitNumber or phoneNumber, so queries
		// without a unit join can use it.
		TenantSchedule lease = readLease(resultSet);
		lease.setFirstName(resultSet.getString("firstname"));
		lease.setLastName(resultSet.getString("lastname"));
		lease.setBuilding(BuildingRepository.readPrefixedBuilding(resultSet));
		
		return lease;
	}
	
	private static TenantSchedule readLeaseWithTenantAndBuilding(ResultSet resultSet) throws SQLException
	{
		// Reads the same columns as readLeaseWithTenant.
		TenantSchedule lease = readLease(resultSet);
		lease.setFirstName(resultSet.getString("firstname"));
		lease.setLastName(resultSet.getString("lastname"));
		lease.setBuilding(BuildingRepository.readPrefixedBuilding(resultSet));
		
		return lease;
	}	
	
	private static TenantSchedule readLeaseWithUnit(ResultSet resultSet) throws SQLException
	{
		// Needs firstname, lastname and unitNumber; the building is not read, so getBuilding stays
		// at the TenantSchedule default.
		TenantSchedule lease = readLease(resultSet);
		lease.setFirstName(resultSet.getString("firstname"));
		lease.setLastName(resultSet.getString("lastname"));
		lease.setUnitNumber(resultSet.getString("unitNumber"));
		
		return lease;
	}

	private static TenantSchedule readLease(ResultSet resultSet) throws SQLException
	{
		// Reads the lease columns by name, so the extra joined columns in the wider queries are
		// ignored here.
		TenantSchedule lease = new TenantSchedule();
		
		lease.setId(resultSet.getInt(ID_COLUMN));
		
		lease.setMoveInDate(resultSet.getDate(MOVE_IN_DATE_COLUMN));
		lease.setMoveOutDate(resultSet.getDate(MOVE_OUT_DATE_COLUMN));
		
		lease.setLeaseBeginDate(resultSet.getDate(LEASE_BEGIN_DATE_COLUMN));
		lease.setLeaseEndDate(resultSet.getDate(LEASE_END_DATE_COLUMN));
		
		lease.setSecurityDeposit(resultSet.getString(SECURITY_DEPOSIT_COLUMN));
		lease.setAmount(resultSet.getString(AMOUNT_COLUMN));
		lease.setFrequency(resultSet.getString(FREQUENCY_COLUMN));	
		
		lease.setTenantId(resultSet.getInt(TENANT_ID_COLUMN));
		lease.setBuildingId(resultSet.getInt(BUILDING_ID_COLUMN));
		lease.setUnitId(resultSet.getInt(UNIT_ID_COLUMN));
		
		lease.setComments(resultSet.getString(COMMENTS_COLUMN));
		
		// In strict mode the interest rate and late fee columns are not read, and both fields keep
		// their TenantSchedule defaults.
		if(!Record.strictMode)
		{
			lease.setSecurityDepositInterestRate(resultSet.getString(SECURITY_DEPOSIT_INTEREST_RATE_COLUMN));
			lease.setLateFee(resultSet.getString(LATE_FEE_COLUMN));		
		}
		
		return lease;
	}	
	// Names used by 003 (TenantSql, LeaseReportTables, ReferenceChecker: its TenantContactSql) and
	// by 001 TenantDao (its LeaseDao).

	public static TenantSchedule[] load(int tenantId) throws AccessException
	{
		// Forwards to getLeasesByTenant, so a tenant id with no tenant row gives an empty array.
		return getLeasesByTenant(tenantId);
	}

	public static boolean save(TenantSchedule lease) throws AccessException
	{
		return saveLease(lease);
	}

	/** Deletes every lease of the tenant. */
	public static void delete(int tenantId) throws AccessException
	{
		deleteLeasesForTenant(tenantId);
	}

	public static void deleteLeasesByTenant(int tenantId) throws AccessException
	{
		deleteLeasesForTenant(tenantId);
	}

	public static TenantSchedule[] getExpiringLeasesForBuilding(int buildingId, Date start, Date end) throws AccessException
	{
		// The dates limit leaseEndDate, through getLeasesByBuildingAndDates.
		return getLeasesByBuildingAndDates(buildingId, start, end);
	}

	public static TenantSchedule[] getExpiringLeases(Date start, Date end) throws AccessException
	{
		// The dates limit leaseEndDate only.
		return getLeasesEndingInRange(start, end);
	}

	public static Vector getTenantsForBuilding(int buildingId) throws AccessException
	{
		// Returns lease rows rather than tenant records; each element is a TenantSchedule with
		// tenant names and building set.
		return getBuildingLeaseRows(buildingId);
	}

	public static Vector getAllTenants() throws AccessException
	{
		// Returns every lease row with no date or status filter.
		return getAllLeaseDetails();
	}

	public static Vector getActiveTenants() throws AccessException
	{
		// Also returns every lease row; nothing in the query limits it to current leases.
		return getAllLeaseRows();
	}

	public static TenantSchedule[] getLeases(Date start, Date end) throws AccessException
	{
		// Returns the leases overlapping the dates, as dateFilterWhere defines it.
		return getLeasesInDateRange(start, end);
	}

	public static TenantSchedule[] getLeasesForBuilding(int buildingId, Date start, Date end) throws AccessException
	{
		// Returns one building's leases overlapping the dates; with no dates it returns all of
		// that building's leases.
		return getLeasesByBuildingInDateRange(buildingId, start, end);
	}

	/** The ids of the leases on the unit (empty when none). */
	public static int[] getUnitRentals(int unitId) throws AccessException
	{
		return toIds(getLeasesByUnit(unitId));
	}

	/** The ids of the leases in the building (empty when none). */
	public static int[] getBuildingRentals(int buildingId) throws AccessException
	{
		return toIds(getLeasesByBuilding(buildingId));
	}

	private static int[] toIds(TenantSchedule[] leases)
	{
		// For example, leases with ids 3 and 8 give [3, 8], in the same order as the array of
		// leases.
		int[] ids = new int[leases.length];
		for(int i=0; i<leases.length; i++)
		{
			ids[i] = leases[i].getId();
		}
		return ids;
	}
}
