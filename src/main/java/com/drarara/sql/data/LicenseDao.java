/*
 * Keeps one license record, a name and a code, in the licenseCode table, always addressed by id 1.
 * insertLicense creates that row, and the two update methods overwrite it; only
 * updateLicenseChecked passes on the result of execute. getCode and getName each run their own
 * query for row 1 and read a single column. Every SQLException is rethrown as an AccessException
 * carrying its message.
 */
package com.drarara.sql.data;

import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class LicenseDao
{
	/**
	 * Column labels; ID is always bound or compared to the value 1.
	 */
	private static final String ID = "id";
	private static final String NAME = "name";
	private static final String CODE = "code";
	public static int ROW_ID;

	public static boolean insertLicense( String name, String code )
		throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final PreparedStatement prepState;
			prepState = conn.prepareStatement( "INSERT INTO licenseCode VALUES(?,?,?)" );

			// The id is fixed at 1, so every method in this class works on the same single row.
			prepState.setInt( 1, 1 );
			prepState.setString( 2, name );
			prepState.setString( 3, code );

			final boolean flag = prepState.execute();
			prepState.close();
			return flag;
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( exception.getMessage() );
		}
	}

	public static void updateLicense( String name, String code )
		throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final PreparedStatement preparedState;

			preparedState = conn.prepareStatement( "UPDATE licenseCode SET " + NAME + "=?, " + CODE
				+ "=?  WHERE " + ID + "= ?" );

			preparedState.setString( 1, name );
			preparedState.setString( 2, code );
			preparedState.setInt( 3, 1 );

			// The execute result is discarded here, unlike in updateLicenseChecked.
			preparedState.execute();
			preparedState.close();
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( exception.getMessage() );
		}
	}

	public static boolean updateLicenseChecked( String name, String code )
		throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final PreparedStatement preparedState;
			preparedState = conn.prepareStatement( "UPDATE licenseCode SET " + NAME + "=?, " + CODE + "=? "
				+ "WHERE " + ID + "= ?" );

			preparedState.setString( 1, name );
			preparedState.setString( 2, code );
			preparedState.setInt( 3, 1 );

			// For an UPDATE, JDBC execute returns false because no ResultSet is produced, so the
			// flag is normally false even when the update succeeds.
			boolean flag = preparedState.execute();
			preparedState.close();
			return flag;
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( exception.getMessage() );
		}
	}

	public static String getCode() throws AccessException
	{
		return readField(CODE);
	}
	
	public static String getName() throws AccessException
	{
		return readField(NAME);
	}
	
	/**
	 * field is a column label, passed only as NAME or CODE; each call opens its own statement to
	 * read row 1.
	 */
	private static String readField( String field ) throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final Statement state = conn.createStatement();
			final ResultSet result = state.executeQuery("SELECT *"
				+ " FROM licenseCode"
				+ " WHERE " + ID  + "=1");
				
			result.next();
			// Reads the requested column from the row that next() moved onto.
			final String license = result.getString(field);
			
			result.close();
			state.close();
			
			return license;
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( exception.getMessage());
		}
	}
}
