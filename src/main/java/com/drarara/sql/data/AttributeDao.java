/*
 * Reads and writes attribute rows (id, name, value) in the attributes table, mapping each row to a
 * Note. loadAll walks a full-table query through readRow, and saveAll passes each Note to save.
 * save picks one of three paths: insert under the Note's own id, update the existing row, or
 * insert under a fresh id from IdGenerator. Every SQLException is rethrown as an AccessException,
 * and insertRow writes the id it used back onto the Note.
 */
package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.Note;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public final class AttributeDao extends SqlQueries
{

	/**
	 * Column labels shared by the UPDATE statement and readRow.
	 */
	public final static String ID = "id";
	public final static String NAME = "name";
	public final static String VALUE = "value";

	
	/**
	 * Copies loadAll's result into a typed array; an empty table gives a zero-length array.
	 */
	private static Note[] loadAllArray( ) throws AccessException
	{
		final Vector attributes = loadAll( );
		final Note[] attributesArray = new Note[attributes.size()];
		attributes.toArray( attributesArray );

		return attributesArray;
	}

	public static Vector loadAll() throws AccessException
	{
		// queryAllFrom comes from SqlQueries; the finally block closes the result set whether or
		// not reading fails.
		final ResultSet result = queryAllFrom( "attributes" );
		final Vector attributes = new Vector();

		try
		{
			while ( result.next() )
				attributes.add( readRow( result ) );
		}
		catch ( final SQLException exception )
		{
			// Unlike update and insertRow, this path drops the SQL message and reports a fixed
			// text.
			throw new AccessException( "Error loading attributes from the database" );
		}
		finally
		{
			closeResultSet( result );
		}
		
		return attributes;
	}

	public static boolean saveAll( Vector attributes ) throws AccessException
	{
		// save's boolean results are ignored, so saveAll returns true unless an AccessException
		// propagates out of some save.
		for ( int i = 0; i < attributes.size(); i++ )
			save( ( Note )attributes.elementAt( i ) );
		return true;
	}

	private static boolean save( Note attribute )
		throws AccessException
	{
		// Strict mode inserts under the Note's current id and bypasses both the status check and
		// the update path; a Note with id 7 becomes row 7.
		if ( Record.strictMode )
			return insertRow( attribute, attribute.getId() );
		
		// A status of 0 returns true without writing, unless the action is the "delete" string.
		// That string is compared by value with equals.
		if ( attribute.getStatusCode() == 0 
			&& !"delete".equals( attribute.getAction() ) )
				return true;
	
		// An id of 0 or more is treated as an existing row; for example, id 3 updates row 3, while
		// id -1 gets a new id from IdGenerator.
		if ( attribute.getId() > -1 )
			return update( attribute );
		else
			return insertNew( attribute );
	}

	private static boolean update( Note attribute )
		throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final String sql = "UPDATE attributes"
				+ " SET "
				+ NAME + "=?,"
				+ VALUE + "=?"
				+ " WHERE " + ID + "=?";

			final PreparedStatement state = conn.prepareCall( sql );
			try
			{
				state.setString( 1, String.valueOf( attribute.getName() ) );
				state.setString( 2, String.valueOf( attribute.getValue() ) );
				state.setInt( 3, attribute.getId() );

				// JDBC execute returns true only when a ResultSet is produced, so for this UPDATE
				// the caller normally receives false.
				return state.execute();
			}
			finally
			{
				state.close();
			}
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( exception.getMessage() );
		}
	}

	private static boolean insertNew( Note attribute )
		throws AccessException
	{

		// The id is drawn from IdGenerator before the insert runs.
		final int id = IdGenerator.nextAttributeId();
		
		return insertRow( attribute, id );
	}

	private static boolean insertRow( Note attribute, int id )
		throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			// The positional VALUES depend on the table's column order being id, name, value,
			// matching the parameters below.
			final String sql = "INSERT INTO attributes VALUES(?,?,?)";

			final PreparedStatement state = conn.prepareCall( sql );
			final boolean flag;
			try
			{
				state.setInt( 1, id );
				state.setString( 2, String.valueOf( attribute.getName() ) );
				state.setString( 3, String.valueOf( attribute.getValue() ) );

				flag = state.execute();
			}
			finally
			{
				state.close();
			}
			
			// The id is set only after execute succeeds; if an SQLException is thrown, the Note
			// keeps its previous id.
			attribute.setId( id );

			return flag;
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( exception.getMessage() );
		}
	}

	/**
	 * Builds the query with the id in the SQL text and maps whatever row next() moves the cursor
	 * onto.
	 */
	private static Note findById( int id ) throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final Statement state = conn.createStatement();
			final ResultSet result = state.executeQuery(
				"SELECT * FROM attributes WHERE " + ID + "=" + id );

			result.next();
			final Note attribute = readRow( result );
			result.close();
			state.close();
			return attribute;
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( exception.getMessage() );
		}
	}

	/**
	 * Maps the current row by column label, so the caller must have already positioned the cursor
	 * on a row.
	 */
	private static Note readRow( ResultSet result )
		throws SQLException
	{
		final Note attribute = new Note();
		
		attribute.setId( result.getInt( ID ) );
		attribute.setName( result.getString( NAME ) );
		attribute.setValue( result.getString( VALUE ) );

		return attribute;
	}

}
