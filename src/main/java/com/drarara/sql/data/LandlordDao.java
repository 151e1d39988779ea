/*
 * Reads and writes rows of the landlord table as Job objects: mapRow turns a row into a Job, and
 * insertRecord and updateRecord bind the same Job fields back to the same columns. save picks
 * update or insert from the row id, with -1 meaning the Job is not stored yet. It then passes each
 * child collection of the Job to other DAOs, and loadAssociations fills those collections back in.
 * findAll reads the whole table through DataAccessBase.queryTable, re-reads each id and sorts by
 * NameComparator; building lookups go through the landlordBuilding link table.
 */
package com.drarara.sql.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import com.drarara.data.Job;
import com.drarara.data.associations.Association;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.associations.LandlordBuilding;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.utils.DebugLog;

public class LandlordDao extends DataAccessBase
{
	/**
	 * Primary key column, used by exists, refreshId, findById, mapRow and the WHERE clause of
	 * updateRecord.
	 */
	public static final String ID6 = "id";
	public static final String FIRST_NAME = "firstName";
	public static final String LAST_NAME = "lastName";
	public static final String COMPANY = "company";
	public static final String CONTACT_NAME = "contactName";
	public static final String ADDRESS = "address";
	public static final String CITY = "city";
	public static final String STATE = "state";
	public static final String ZIP = "zip";
	public static final String COUNTRY = "country";
	public static final String PHONE_NUMBER = "phoneNumber";
	public static final String WORK_PHONE_NUMBER = "workPhoneNumber";
	public static final String CELL_PHONE_NUMBER = "cellPhoneNumber";
	public static final String TYPE = "type";
	public static final String EMAIL = "email";
	
	/**
	 * Built on findAll, so the array keeps the NameComparator order.
	 */
	public static Job[] findAllArray() throws AccessException
	{
		Vector landlords = findAll();
		Job[] array = ( Job[] )landlords.toArray(
			new Job[ landlords.size() ] );
		return array;
	}
	
	/*
	 * Saves the landlord record followed by all of its associated records.
	 */
	public static boolean save( Job landlord ) throws AccessException
	{
		// Any row id of 0 or more counts as stored. insertLandlord sets the new id on the Job, so
		// the child saves below already see the real key.
		if ( landlord.getRowId() > -1 )
			updateLandlord( landlord );
		else
			insertLandlord( landlord );
			
		// Must follow the insert or update, because saveAssociations stamps landlord.getRowId()
		// onto every association before saving them.
		saveAssociations( landlord );
		saveAttachments( landlord );
		saveAccountingEntries( landlord );
		saveWorkOrders( landlord );
		saveOwnerRecord( landlord );
		saveProperties( landlord );
		return true;
	}

	/**
	 * Returns every landlord except those linked to the building. With buildingId -1 no links are
	 * read and all landlords come back. Matching relies on Job.equals, through Vector.contains and
	 * remove.
	 */
	public static Job[] findNotInBuilding( int buildingId )
		throws AccessException
	{
		Vector list = new Vector();
		if ( buildingId != -1 )
			list = findLandlordsOfBuilding( buildingId );
		
		Vector landlords = findAll();
		for ( int i = 0; i < list.size(); i++ )
		{
			// Vector.remove drops only the first equal element, so a landlord listed twice in
			// findAll would keep one copy.
			if ( landlords.contains( list.elementAt( i ) ) )
				landlords.remove( list.elementAt( i ) );
		}

		Job[] owners = ( Job[] )landlords.toArray(
			new Job[ landlords.size() ] );

		return owners;
	}
	
	public static Vector findLandlordsOfBuilding( int buildingId )
		throws AccessException
	{
		// The -1 case yields null rather than an empty Vector, so callers passing -1 must check
		// for null.
		if ( buildingId == -1 )
			return null;

		Connection conn = AppDatabase.getConnection();
		Vector landlordId = new Vector();
		Statement stmt = null;
		try
		{
			stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(
				"SELECT DISTINCT " + "landlordID"
				+ " FROM " + "landlordBuilding"
				+ " WHERE " + "buildingID"
				+ "=" + buildingId
				+ " AND " + "isDeleted" + "="
				+ false );
			// Only ids are gathered while this result set is open. The Job objects are loaded
			// afterwards, each by its own findById query.
			while ( rs.next() )
			{
				landlordId.add( new Integer(
					rs.getInt( "landlordID" ) ) );
			}
			rs.close();
			stmt.close();
		}
		catch ( SQLException e )
		{
			DebugLog.logException( e );
			throw new AccessException( "Error loading data from the database" );
		}
		finally
		{
			SqlQueries.closeStatement(stmt);
		}

		Vector result = new Vector();
		for ( int i= 0; i < landlordId.size(); i++ )
		{
			int id = ( ( Integer )landlordId.elementAt( i ) ).intValue();
			// Links holding -1 as landlord id are skipped instead of loaded.
			if ( id != -1)
				result.add( findById( id ) );
		}

		return result;
	}

	/**
	 * Gives every association the landlord's row id through setStatementId, saves them all with
	 * LandlordBuilding.saveAll using the constant 1, and then prunes the in-memory list.
	 */
	private static boolean saveAssociations( Job landlord )
		throws AccessException
	{
		Vector associations = landlord.getAddresses();

		for ( int i = 0; i < associations.size(); i++ )
		{
			Association insert = ( Association )associations.elementAt( i );
			insert.setStatementId( landlord.getRowId() );
		}

		LandlordBuilding.saveAll( associations, 1 );

		for ( int i = 0; i < associations.size(); i++ )
		{
			Association insert = ( Association )associations.elementAt( i );
			// Drops from the Job's own Vector each association for which getZip() == "delete"
			// holds, after the database save above.
			if ( insert.getZip() == "delete" )
			{
				associations.remove( insert );
				// Steps back so the element that slid into slot i is checked too. For example,
				// removing index 2 of 5 moves the old index 3 down to 2.
				i--;
			}
		}
		return true;
	}

	private static boolean saveOwnerRecord( Job landlord )
		throws AccessException
	{
		// The constant 3 is the same number that loadAssociations and delete pass to CommentDao.
		return DataAccessBase.saveChildren(
			landlord, 3 );
	}

	private static boolean saveAccountingEntries( Job landlord )
		throws AccessException
	{
		return AccountEntryDao.saveEntries(
			landlord.getAttachments() );
	}

	private static boolean saveWorkOrders( Job landlord )
		throws AccessException
	{
		return WorkOrderDao.saveAll( landlord.getEvents() );
	}

	private static boolean saveAttachments( Job landlord )
		throws AccessException
	{
		return TenantDao.saveAll( landlord.getNotes() );
	}

	private static boolean saveProperties( Job landlord )
		throws AccessException
	{
		return InvoiceDao.saveInvoices( landlord.getReminders() );
	}

	/**
	 * Always returns true; the boolean from insertRecord is dropped.
	 */
	private static boolean insertLandlord( Job landlord )
		throws AccessException
	{
		insertRecord( landlord );
		return true;
	}

	/**
	 * A prepared query; true as soon as one row has this id.
	 */
	public static boolean exists( int rowId ) throws AccessException
	{
		Connection conn = AppDatabase.getConnection();

		try
		{
			PreparedStatement stmt = conn.prepareStatement(
				"SELECT " + ID6
				+ " FROM landlord WHERE " + ID6
				+ "=?" );
			stmt.setInt( 1, rowId );
			ResultSet rs = stmt.executeQuery();
			boolean found = rs.next();
			rs.close();
			stmt.close();
			return found;
		}
		catch ( SQLException e )
		{
			DebugLog.logException( e );
			throw new AccessException( e.getMessage() );
		}
	}

	/*
	 * Loads the records associated with the landlord.
	 */
	public static void loadAssociations( Job landlord )
		throws AccessException
	{
		landlord.setAddresses( LandlordBuilding.findByLandlord(
			landlord.getRowId() ) );
		landlord.setNotes( TenantDao.getTenantsByProperty(
			landlord.getRowId() ) );
		landlord.setAttachments(AccountEntryDao.getEntriesByAssociation(
			landlord.getRowId() ) );
		landlord.setEvents( WorkOrderDao.findByAssociation(
			landlord.getRowId() ) );
		landlord.setEntriesFromArray( CommentDao.getCommentsByData(
			3, landlord.getRowId() ) );
		landlord.setReminders( InvoiceDao.getLandlordInvoices(
			landlord.getRowId() ) );
	}

	/**
	 * Always returns true, whatever updateRecord reports.
	 */
	private static boolean updateLandlord( Job landlord )
		throws AccessException
	{
		updateRecord( landlord );
		return true;
	}

	/*
	 * Inserts or updates the Job based on whether the Job is
	 * new or existing in the database. Assumes the pk of the
	 * record is defined if it exists in the database
	 */
	public static boolean upsert( Job landlord )
		throws AccessException
	{
		// Unlike save, this writes only the landlord row and touches no child records. It returns
		// the raw JDBC execute result, which is false for an INSERT or UPDATE because neither
		// produces a result set.
		if ( landlord.getRowId() > -1 )
			return updateRecord( landlord );

		return insertRecord( landlord );
	}

	/*
	 * Iterates through the vector and executes upsert on each item.
	 */
	public static boolean saveAll( Vector landlords )
		throws AccessException
	{
		for ( int i = 0; i < landlords.size(); i++ )
		{
			Job landlord = ( Job )landlords.elementAt( i );
			upsert( landlord );
		}

		return true;
	}

	/**
	 * Comments filed under 3 are removed before the landlord row itself is deleted.
	 */
	public static boolean delete( int id )
		throws AccessException
	{
		CommentDao.deleteComments(
			3, id );
		
		return DataAccessBase.deleteById( id, "landlord" );
	}

	public static boolean deleteIfNotReferenced( int id )
		throws AccessException
	{
		// Returns false with nothing deleted while WorkorderUsage reports the landlord in use.
		if ( WorkorderUsage.isLandlordInUse( id ) )
			return false;

		return delete( id );
	}

	/**
	 * Writes 14 columns from the Job. The pairing of fields to columns is exactly the one mapRow
	 * reads back, so a save-then-load round trip keeps each value: displayName goes to company,
	 * middleName to contactName, title to address, and so on.
	 */
	private static boolean updateRecord( Job landlord )
		throws AccessException
	{
		Connection conn = AppDatabase.getConnection();
		PreparedStatement pstmt = null;

		try
		{
			pstmt = conn.prepareStatement(
				"UPDATE landlord SET "

				+ FIRST_NAME
				+ "=?, "

				+ LAST_NAME
				+ "=?, "

				+ COMPANY
				+ "=?, "

				+ CONTACT_NAME
				+ "=?, "

				+ ADDRESS
				+ "=?, "

				+ CITY
				+ "=?, "

				+ STATE
				+ "=?, "

				+ COUNTRY
				+ "=?, "

				+ ZIP
				+ "=?, "

				+ PHONE_NUMBER
				+ "=?, "

				+ WORK_PHONE_NUMBER
				+ "=?, "

				+ CELL_PHONE_NUMBER
				+ "=?, "

				+ TYPE
				+ "=?, "

				+ EMAIL
				+ "=? "

				+ "WHERE "
				+ ID6
				+ "= ?" );

			// Each set call uses cc and then increments it, so the values land on positions 1 to
			// 14 and the row id lands on 15 for the WHERE clause.
			int cc = 1;
			pstmt.setString( cc++, landlord.getFirstName() );
			pstmt.setString( cc++, landlord.getLastName() );
			pstmt.setString( cc++, landlord.getDisplayName() );
			pstmt.setString( cc++, landlord.getMiddleName() );
			pstmt.setString( cc++, landlord.getTitle() );
			pstmt.setString( cc++, landlord.getPhone() );
			pstmt.setString( cc++, landlord.getEmail() );
			pstmt.setString( cc++, landlord.getFax() );
			pstmt.setString( cc++, landlord.getAddress() );
			pstmt.setString( cc++, landlord.getCompany() );
			pstmt.setString( cc++, landlord.getCity() );
			pstmt.setString( cc++, landlord.getState() );
			pstmt.setInt( cc++, landlord.getDisplayMode() );
			pstmt.setString( cc++, landlord.getZipCode() );
			pstmt.setInt( cc++, landlord.getRowId() );

			// Returns false on a successful UPDATE, since no result set is produced.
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

	public static Vector findAll() throws AccessException
	{
		// Reads every row of the landlord table. The result set is closed in the finally block
		// even when mapRow throws.
		ResultSet rs = DataAccessBase.queryTable( "landlord" );
		Vector landlords = new Vector();

		try
		{
			while ( rs.next() )
				landlords.add( mapRow( rs ) );
		}
		catch ( SQLException e )
		{
			DebugLog.logException( e );
			throw new AccessException( "Error loading landlords from the database" );
		}
		finally
		{
			closeResultSet( rs );
		}

		// Every Job's id is queried again, one statement per landlord, before the list is sorted.
		loadLandlordIds( landlords );

		Collections.sort( landlords, new NameComparator() );
		return landlords;
	}

	private static void loadLandlordIds( Vector landlords )
		throws AccessException
	{
		for ( int i = 0; i < landlords.size(); i++ )
		{
			Job landlord = ( Job )landlords.elementAt( i );
			refreshId( landlord );
		}
	}

	/**
	 * Re-reads the id of the landlord from the database
	 */
	private static void refreshId( Job owner ) throws AccessException
	{
		// Unsaved Jobs are left as they are.
		if ( owner.getRowId() == -1 )
			return;
		
		Connection conn = AppDatabase.getConnection();
		Statement stmt = null;

		try
		{
			stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(
				"SELECT " + ID6
				+ " FROM landlord WHERE " + ID6
				+ "=" + owner.getRowId() );

			// If no row has this id, the next() result is ignored and the getInt call on the
			// following line fails; the SQLException comes back as an AccessException.
			rs.next();
			owner.setRowId( rs.getInt( ID6 ) );
			rs.close();
			stmt.close();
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
	 * Inserts by position without a column list, so it relies on the landlord table's column
	 * order. That order is the new id first, then the same 14 Job fields as updateRecord in the
	 * same pairing, then a constant false.
	 */
	private static boolean insertRecord( Job landlord )
		throws AccessException
	{
		Connection conn = AppDatabase.getConnection();
		PreparedStatement pstmt = null;

		try
		{
			// The id is taken before the statement is built, but it is stored on the Job only
			// after execute succeeds. On an SQLException the Job keeps its old row id.
			int nextId = TableIds.nextLandlordId();

			pstmt =
				conn.prepareStatement(
				"INSERT INTO landlord VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );

			int cc = 1;
			pstmt.setInt( cc++, nextId );
			pstmt.setString( cc++, landlord.getFirstName() );
			pstmt.setString( cc++, landlord.getLastName() );
			pstmt.setString( cc++, landlord.getDisplayName() );
			pstmt.setString( cc++, landlord.getMiddleName() );

			pstmt.setString( cc++, landlord.getTitle() );
			pstmt.setString( cc++, landlord.getPhone() );
			pstmt.setString( cc++, landlord.getEmail() );
			pstmt.setString( cc++, landlord.getFax() );
			pstmt.setString( cc++, landlord.getAddress() );
			pstmt.setString( cc++, landlord.getCompany() );
			pstmt.setString( cc++, landlord.getCity() );
			pstmt.setString( cc++, landlord.getState() );
			pstmt.setInt( cc++, landlord.getDisplayMode() );

			pstmt.setString( cc++, landlord.getZipCode() );
			pstmt.setBoolean( cc++, false );
			boolean result = pstmt.execute();
			pstmt.close();
			landlord.setRowId( nextId );
			return result;
		}

		catch ( SQLException e )
		{
			DebugLog.logException( e );
			throw new AccessException( e.getMessage() );
		}
		finally
		{
			SqlQueries.closeStatement(pstmt);
		}
	}

	/**
	 * When no row matches, the fresh Job created here is returned instead of null.
	 */
	public static Job findById( int id )
		throws AccessException
	{
		Connection conn = AppDatabase.getConnection();
		Statement stmt = null;

		try
		{
			Job landlord = new Job();

			stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(
				"SELECT * FROM landlord WHERE "
				+ ID6 + "=" + id );
			if ( rs.next() )
				landlord = mapRow( rs );
			rs.close();
			stmt.close();
			return landlord;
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
	 * Reads the row the cursor is on, so the caller must have called next() first and seen true.
	 */
	private static Job mapRow( ResultSet rs ) throws SQLException
	{
		Job landlord = new Job();

		landlord.setRowId( rs.getInt( ID6 ) );
		landlord.setFirstName( rs.getString( FIRST_NAME ) );
		landlord.setLastName( rs.getString( LAST_NAME ) );
		landlord.setDisplayName( rs.getString( COMPANY ) );
		landlord.setMiddleName( rs.getString( CONTACT_NAME ) );

		landlord.setTitle( rs.getString( ADDRESS ) );
		landlord.setPhone( rs.getString( CITY ) );
		landlord.setEmail( rs.getString( STATE ) );
		landlord.setAddress( rs.getString( ZIP ) );
		landlord.setFax( rs.getString( COUNTRY ) );
		landlord.setCompany( rs.getString( PHONE_NUMBER ) );
		landlord.setCity( rs.getString( WORK_PHONE_NUMBER ) );
		landlord.setState( rs.getString( CELL_PHONE_NUMBER ) );
		landlord.setDisplayMode( rs.getInt( TYPE ) );

		landlord.setZipCode( rs.getString( EMAIL ) );

		return landlord;
	}
}
