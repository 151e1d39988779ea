/*
 * Maps rows of the workorder table to WorkOrder objects and back. Most finders funnel into
 * findWhere, which passes a text filter to DataAccessBase.queryWithFilter, or into findByColumn,
 * which matches one integer column with isDeleted false. Results are sorted with
 * IntStringComparator. save updates a stored order; for a new one it inserts the row and then
 * records a LockedTransaction through SuggestedAccountEntryDao, built from the same order.
 * findByAssociation gathers the orders of every building linked to a landlord.
 */
package com.drarara.sql.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import com.drarara.data.WorkOrder;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.associations.Association;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.accounting.SuggestedAccountEntryDao;
import com.drarara.sql.data.associations.LandlordBuilding;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.comparators.IntStringComparator;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

public class WorkOrderDao extends DataAccessBase 
{
	public static final String ID5 = "id";
	public static final String DATE = "date";
	public static final String DESCRIPTION = "description";
	public static final String STATUS = "status";
	public static final String COST = "cost";
	public static final String COMMENT = "comment";
	public static final String CATEGORY_ID = "categoryID";
	public static final String PAYMENT_DUE_DATE = "paymentDueDate";
	public static final String TENANT_ID = "tenantID";
	public static final String VENDOR_ID = "vendorID";
	public static final String BUILDING_ID = "buildingID";
	public static final String UNIT_ID = "unitID";
	public static final String PRIORITY = "priority";
	
	public static WorkOrder[] findAll() throws AccessException 
	{
		// The empty filter selects all rows. findWhere already sorts with the same comparator, and
		// Collections.sort is stable, so the second sort leaves the order as it is.
		Vector workorderList = findWhere("");
		Collections.sort( workorderList, new IntStringComparator() );
		WorkOrder[] array = ( WorkOrder[] )workorderList.toArray( 
			new WorkOrder[ workorderList.size() ] );
		return array;		
	}

	/**
	 * The filter text goes to queryWithFilter unchanged. Callers in this class pass either "" or
	 * text that starts with "AND ".
	 */
	public static Vector findWhere( String where ) 
		throws AccessException 
	{
		ResultSet rs = queryWithFilter( "workorder", where );

		Vector v = new Vector();
		try
		{
			while ( rs.next() ) 
				v.add( mapRow( rs ) );
				
			// Closed here on success; closeResultSet in the finally block also runs on the error
			// path.
			rs.close();
			Collections.sort( v, new IntStringComparator() );
			return v;			
		}
		
		catch ( SQLException e )
		{
			DebugLog.logException( e );
			throw new AccessException( "Error loading workorders from the database" );
		}
		
		finally
		{
			closeResultSet( rs );
		}
	}
	
	public static Vector findByDateRange(Date startDate, Date endDate) throws AccessException
	{
		// Keeps only rows whose tenantID is not -1, the value this class uses for an unset id,
		// within the date range.
		return findBetween( startDate, endDate, TENANT_ID + "<>" + -1 );
	}
	
	public static Vector findByBuildingWithUnit(int buildingId,
			Date startDate, Date endDate) throws AccessException
	{
		// Both conditions are joined with AND: the building must match and the unit id must not be
		// -1.
		return findBetween( startDate, endDate, BUILDING_ID
				+ "="
				+ buildingId
				+ " AND "
				+ UNIT_ID 
				+ "<>"
				+ -1 );
	}
	
	public static Vector findWithVendor(Date startDate, Date endDate) throws AccessException
	{
		return findBetween( startDate, endDate, VENDOR_ID + "<>" + -1 );
	}
	
	public static Vector findByBuilding(int buildingId, Date startDate,
			Date endDate) throws AccessException
	{
		return  findBetween( startDate, endDate, BUILDING_ID
					+ "="
					+ buildingId);
	}
	
	public static Vector findByVendor(int vendorId, Date startDate, Date endDate) throws AccessException
	{
		return  findBetween( startDate, endDate, VENDOR_ID + "=" + vendorId);
	}
	
	public static Vector findByUnit( int unitId, Date startDate, Date endDate) throws AccessException
	{
		return  findBetween( startDate, endDate, UNIT_ID + "=" + unitId );
	}

	public static Vector findByTenant(int tenantId, Date startDate, Date endDate) throws AccessException
	{
		return  findBetween( startDate, endDate, TENANT_ID + "=" + tenantId );
	}

	public static Vector findWithBuilding(Date startDate, Date endDate) throws AccessException
	{
		return findBetween( startDate, endDate, BUILDING_ID	+ "<>" + -1 );
	}

	public static Vector findAllBetween(Date startDate, Date endDate) throws AccessException
	{
		return findBetween( startDate, endDate, "" );
	}

	/*
	 * Builds a date range filter, appends the additional condition
	 * if one is given and loads the matching workorders.
	 */
	public static Vector findBetween(Date startDate, Date endDate,
			String additionalCondition) throws AccessException
	{
		// Each date bound is applied only when DateUtils.isBlank returns false for it. The text
		// starts with "AND " whenever any bound is applied. With both bounds applied it reads "AND
		// date>='start' AND date<='end'". With no bounds and the condition "vendorID=3" it reads
		// "AND vendorID=3".
		StringBuffer buf = new StringBuffer();
		
		// A single leading "AND " is written when at least one bound will follow.
		if ( ( !DateUtils.isBlank( startDate ) ) || !DateUtils.isBlank( endDate ))
			buf.append( "AND " );

		if ( !DateUtils.isBlank( startDate ) )
			buf.append( DATE 
				+ ">='" + DateUtils.toSqlDate( startDate ) + "' " );
				
		// The joining "AND " is needed only when both bounds are present.
		if ( !DateUtils.isBlank( startDate ) && !DateUtils.isBlank( endDate ))
			buf.append( "AND " );
			
		if ( !DateUtils.isBlank( endDate ) )
			buf.append( DATE 
				+ "<='" + DateUtils.toSqlDate( endDate ) + "'" );
					
		// With both dates blank and no condition, the filter is the empty string, which findAll
		// also uses.
		if ( StringUtils.isEmpty( additionalCondition ))
			return findWhere( buf.toString() );
			
		buf.append( "AND " + additionalCondition );
		return findWhere( buf.toString() );
	}
	
	public static WorkOrder[] findByTenantId( int tenantId ) throws AccessException 
	{		
		return findByColumn( TENANT_ID, tenantId );
	}
	
	public static WorkOrder[] findByVendorId( int vendorId ) 
		throws AccessException 
	{
		return findByColumn( VENDOR_ID, vendorId );
	}
	
	public static WorkOrder[] findByBuildingId( int id ) throws AccessException 
	{		
		return findByColumn( BUILDING_ID, id );
	}
	
	
	public static WorkOrder[] findByUnitId( int id ) throws AccessException 
	{
		return findByColumn( UNIT_ID, id );
	}
	
	/**
	 * Matches one integer column, whose name comes from this class's constants, and skips rows
	 * marked isDeleted. Each matching id is then loaded again through findById, one extra query
	 * per row, and the list is sorted and returned as an array.
	 */
	private static WorkOrder[] findByColumn( String colname, int colval ) 
		throws AccessException 
	{
		Connection conn = AppDatabase.getConnection(); 

		Statement stmt = null;
		try
		{
			stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery( "SELECT * FROM workorder WHERE " 
				+ colname + "=" + colval
				+ " AND " + "isDeleted" + "=" + false );
			Vector v = new Vector();
			while ( rs.next() ) 
			{
				int id = rs.getInt( ID5 );
				// findById opens a second statement on the same connection while this result set
				// is still being read.
				v.add( WorkOrderDao.findById( id ) );
			}
			rs.close();
			stmt.close();
			Collections.sort( v, new IntStringComparator() );
			WorkOrder[] workOrders = ( WorkOrder[] )v.toArray( 
				new WorkOrder[ v.size() ] );
			return workOrders;
		}
		
		catch ( SQLException e )
		{
			DebugLog.logException( e );
			throw new AccessException( "Error loading workorders from the database" );
		}
		
		finally
		{
			SqlQueries.closeStatement(stmt);
		}
	}
	
	public static void ensureValid( WorkOrder wo ) throws AccessException 
	{		
		// no validation is performed
	}
	
	/**
	 * Saves in list order. The first AccessException stops the loop, and orders saved before it
	 * stay saved.
	 */
	public static boolean saveAll( Vector v ) throws AccessException
	{
		for ( int i = 0; i < v.size(); i++ )
			save( ( WorkOrder )v.elementAt( i ) );
			
		return true;
	}
	
	public static Vector findByAssociation( int associationId ) throws AccessException 
	{
		// -1 gives an empty Vector here, not null.
		if ( associationId == -1 )
			return new Vector();
			
		Vector result = new Vector();
		// The associationId is treated as a landlord id: each landlordBuilding link gives one
		// building whose orders are collected.
		Association[] associations =
			LandlordBuilding.findArrayByLandlord( associationId );
			
		for ( int i = 0; i < associations.length; i++ ) 
		{
			WorkOrder[] workorders = findByBuildingId( associations[ i ].getBuildingId() );
			for ( int j = 0; j < workorders.length; j++ ) 
			{
				WorkOrder w = workorders[ j ];
				// An order reached through two links is added once, by WorkOrder.equals.
				if ( !result.contains( w ) )
					result.add( w );
			}
		}
		
		Collections.sort( result, new IntStringComparator() );
		return result;
	}
	
	public static boolean save( WorkOrder wo ) throws AccessException 
	{
		// Stored orders return the raw execute result, which is false for an UPDATE. New orders
		// always return true.
		if ( wo.getRowId() > -1 )
			return update( wo );
		else
		{
			insert( wo );
			// Runs only on the insert path, so editing an order later writes no further suggested
			// accounting entry.
			saveAccounting( wo );
			return true;
		}
	}

	private static void saveAccounting( WorkOrder wo ) throws AccessException
	{
		LockedTransaction entry = toAccountEntry( wo );
		SuggestedAccountEntryDao.save( entry );
	}

	/**
	 * Copies nine WorkOrder values one-to-one into a new LockedTransaction: completedDate becomes
	 * datePaid, customerName becomes description, cost becomes associationId, and so on. No lookup
	 * or conversion is done.
	 */
	private static LockedTransaction toAccountEntry( WorkOrder wo )
		throws AccessException
	{
		LockedTransaction entry = new LockedTransaction();
		entry.setDatePaid( wo.getCompletedDate() );
		entry.setDescription( wo.getCustomerName() );
		entry.setCheckNumber( wo.getWorkStatus() );
		entry.setPaidAmount( wo.getTechnician() );
		entry.setCategory( wo.getLocation() );
		entry.setCategoryId( wo.getEstimatedHours() );
		entry.setBuildingId( wo.getMileage() );
		entry.setAssociationId( wo.getCost() );
		entry.setOwnerId( wo.getActualHours() );
		return entry;
	}

	/**
	 * Writes 13 columns plus the WHERE id. isDeleted is always set to false, so any update also
	 * clears that flag.
	 */
	private static boolean update( WorkOrder wo ) throws AccessException
	{
		Connection conn = AppDatabase.getConnection(); 
		PreparedStatement pstmt = null;
		try
		{
			pstmt = conn.prepareStatement( "UPDATE workorder SET " 
				+ DATE
				+ "=?, "
				+ DESCRIPTION 
				+ "=?, " 
				+ STATUS
				+ "=?, " 
				+ COST 
				+ "=?, "
				+ COMMENT
				+ "=?, " 
				+ CATEGORY_ID 
				+ "=?, " 
				+ PAYMENT_DUE_DATE
				+ "=?, " 
				+ TENANT_ID
				+ "=?, " 
				+ VENDOR_ID
				+ "=?, " 
				+ BUILDING_ID
				+ "=?, " 
				+ UNIT_ID 
				+ "=?,"
				+ "isDeleted"
				+ "=?,"
				+ PRIORITY
				+ "=? "
				+ "WHERE " 
				+ ID5 
				+ "= ?" );
			
			// The pairing matches mapRow column for column, for example scheduledDate to date,
			// typeCode to status, and visitCount to priority, so a round trip keeps every value.
			pstmt.setDate( 1, wo.getSqlScheduledDate() );
			pstmt.setString( 2, wo.getCustomerName() );
			pstmt.setInt( 3, wo.getTypeCode() );
			pstmt.setString( 4, wo.getTechnician() );
			pstmt.setString( 5, wo.getLocation() );
			pstmt.setInt( 6, wo.getWorkStatus() );
			pstmt.setDate( 7, wo.getSqlCompletedDate() );
			pstmt.setInt( 8, wo.getEstimatedHours() );
			pstmt.setInt( 9, wo.getActualHours() );
			pstmt.setInt( 10, wo.getMileage() );
			pstmt.setInt( 11, wo.getCost() );
			pstmt.setBoolean( 12, false );
			pstmt.setInt( 13, wo.getVisitCount() );
			pstmt.setInt( 14, wo.getRowId() );
			boolean result = pstmt.execute();
			pstmt.close();
			return result;
		}
		
		catch ( SQLException e )
		{
			throw new AccessException( e.getMessage() );
		}		
		
		finally
		{
			SqlQueries.closeStatement(pstmt);
		}
	}

	/**
	 * Inserts by position without a column list. It relies on the workorder table's column order:
	 * id first, then the same 12 values as update, then isDeleted false, then priority.
	 */
	private static boolean insert( WorkOrder wo ) throws AccessException
	{
		Connection conn = AppDatabase.getConnection(); 
		PreparedStatement pstmt = null;
		try
		{
			int nextId = TableIds.nextWorkorderId();
			pstmt = conn.prepareStatement( 
				"INSERT INTO workorder VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );
			pstmt.setInt( 1, nextId );
			pstmt.setDate( 2, wo.getSqlScheduledDate() );
			pstmt.setString( 3, wo.getCustomerName() );
			pstmt.setInt( 4, wo.getTypeCode() );
			pstmt.setString( 5, wo.getTechnician() );
			pstmt.setString( 6, wo.getLocation() );
			pstmt.setInt( 7, wo.getWorkStatus() );
			pstmt.setDate( 8, wo.getSqlCompletedDate() );
			pstmt.setInt( 9, wo.getEstimatedHours() );
			pstmt.setInt( 10, wo.getActualHours() );
			pstmt.setInt( 11, wo.getMileage() );
			pstmt.setInt( 12, wo.getCost() );
			pstmt.setBoolean( 13, false );
			pstmt.setInt( 14, wo.getVisitCount() );
			boolean result = pstmt.execute();
			pstmt.close();
			// Set only after a successful execute; if the insert throws, the WorkOrder keeps its
			// old row id.
			wo.setRowId( nextId );
			return result;
		}
		
		catch ( SQLException e )
		{
			throw new AccessException( e.getMessage() );
		}
		
		finally
		{
			SqlQueries.closeStatement(pstmt);
		}
	}

	public static boolean exists( int rowId ) throws AccessException 
	{
		Connection conn = AppDatabase.getConnection(); 
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement( "SELECT " + ID5 + " FROM workorder WHERE " 
				+ ID5 + "=?" );
			stmt.setInt( 1, rowId );
			ResultSet rs = stmt.executeQuery();
			// True when at least one row has this id.
			boolean found = rs.next();
			rs.close();
			return found;
		}
		
		catch ( SQLException e )
		{
			DebugLog.logException( e );
			throw new AccessException( e.getMessage() );
		}
		
		finally
		{
			SqlQueries.closeStatement(stmt);
		}
	}

	public static WorkOrder findById( int id ) throws AccessException 
	{
		Connection conn = AppDatabase.getConnection(); 
		Statement stmt = null;
		try
		{
			stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery( "SELECT * FROM workorder WHERE " 
				+ ID5 + "=" + id );
			// The result of next() is not checked, so the id is expected to exist before mapRow
			// reads the row.
			rs.next();
			WorkOrder wo = mapRow( rs );
			rs.close();
			stmt.close();
			return wo;
		}
		
		catch ( SQLException e )
		{
			DebugLog.logException( e );
			throw new AccessException( e.getMessage() );
		}
		
		finally
		{
			SqlQueries.closeStatement(stmt);
		}
	}

	/**
	 * Reads the current row only; the caller must already have moved the cursor onto a row.
	 */
	private static WorkOrder mapRow( ResultSet rs ) throws SQLException
	{
		WorkOrder wo = new WorkOrder();
		wo.setRowId( rs.getInt( ID5 ) );
		wo.setScheduledDate( rs.getDate( DATE ) );
		wo.setCustomerName( rs.getString( DESCRIPTION ) );
		wo.setTypeCode( rs.getInt( STATUS ) );
		wo.setTechnician( rs.getString( COST ) );
		wo.setLocation( rs.getString( COMMENT ) );
		wo.setWorkStatus( rs.getInt( CATEGORY_ID ) );
		wo.setCompletedDate( rs.getDate( PAYMENT_DUE_DATE ) );
		wo.setEstimatedHours( rs.getInt( TENANT_ID ) );
		wo.setActualHours( rs.getInt( VENDOR_ID ) );
		wo.setMileage( rs.getInt( BUILDING_ID ) );
		wo.setCost( rs.getInt( UNIT_ID ) );
		wo.setVisitCount( rs.getInt( PRIORITY ) );
		return wo;
	}	
}
