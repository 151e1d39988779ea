/*
 * Reads and writes named string settings in the preference table, one name and value per row, over
 * DatabaseManager's connection. Every method is static synchronized, so calls from several threads
 * run one at a time on the class lock. The report logo is stored as the id of an image record
 * under the name "reportLogo", with "-1" meaning no logo. clearReportLogo and setReportLogo pair
 * these preference writes with ImageData calls so the stored id and the stored images stay in
 * step.
 */
package com.drarara.sql.data;

import com.drarara.data.Document2;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

public final class PreferenceDao extends SqlQueries
{
	/**
	 * Column names of the preference table, spliced into the SQL strings.
	 */
	public final static String ID = "id";
	public final static String NAME = "name";
	public final static String VALUE = "value";

	/**
	 * saves every entry of the given table as a preference
	 * 
	 * @param preferences
	 */
	private synchronized static void saveAllPreferences( Hashtable preferences ) throws AccessException
	{
		final Enumeration keys = preferences.keys();
		while ( keys.hasMoreElements() )
		{
			final String key = ( String )keys.nextElement().toString();
			final String value = ( String )preferences.get( key ).toString();
			savePreference( key, value );
		}
	}

	/**
	 * Binds name as a parameter and returns the value column of the first row the query yields.
	 */
	public synchronized static String getPreference( String name  ) throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final PreparedStatement state = conn.prepareStatement( 
				"SELECT " + VALUE + " FROM preference" + 
				" WHERE " + NAME + "=?" );
			state.setString( 1, name );
			try
			{
				final ResultSet result = state.executeQuery();
				try
				{
					result.next();
					String value = result.getString( VALUE );

					return value;
				}
				finally
				{
					result.close();
				}
			}
			finally
			{
				state.close();
			}
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( exception.getMessage());
		}
	}

	private synchronized static Hashtable loadAllPreferences() throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final Statement state = conn.createStatement();
			final ResultSet result = state.executeQuery( "SELECT * FROM preference" );
			final Hashtable preferences = new Hashtable();

			while ( result.next() )
			{
				String value = result.getString( VALUE );
				preferences.put( result.getString( NAME ), value );
			}

			result.close();
			state.close();
			return preferences;
		}
		catch ( final SQLException exception )
		{
			throw new AccessException( exception.getMessage());
		}
	}

	/**
	 * An id above -1 means a logo image is stored, so its record is deleted before the preference
	 * is reset to "-1".
	 */
	public synchronized static boolean clearReportLogo() throws AccessException
	{
		final String logoId = getPreference( "reportLogo" );
		
		if (Integer.parseInt(logoId) > -1)
			ImageData.deleteImageRecord(Integer.parseInt(logoId));
		
		savePreference("reportLogo", "-1");
		
		return true;
	}

	/**
	 * The old id is read first, and its image is deleted only after the new image is saved and its
	 * id written, so an exception while saving leaves the old logo in place. For example, an old
	 * value of "7" and a new image id of 12 end with "12" stored and record 7 deleted.
	 */
	public synchronized static boolean setReportLogo( Document2 image ) throws AccessException
	{
		final String logoId = getPreference( "reportLogo" );
		
		ImageData.saveImage(image);
		
		savePreference("reportLogo", Integer.toString(image.getId()));
		
		if (Integer.parseInt(logoId) > -1)
			ImageData.deleteImageRecord(Integer.parseInt(logoId));
		
		return true;
	}

	/**
	 * Only updates a row that already exists, so a name with no row is not added. execute returns
	 * false for an UPDATE because it yields an update count rather than a ResultSet, so the
	 * returned flag does not report how many rows changed.
	 */
	public synchronized static boolean savePreference( 
		String name, String value ) throws AccessException
	{
		final Connection conn = DatabaseManager.getConnection();
		try
		{
			final PreparedStatement preparedState;
			preparedState = conn.prepareStatement( "UPDATE preference SET " 
				+ VALUE + "=? "
				+ " WHERE " + NAME + "=?" );

			preparedState.setString( 1, value );
			preparedState.setString( 2, name );

			final boolean flag = preparedState.execute();
			preparedState.close();
			return flag;
		}
		catch ( SQLException exception )
		{
			throw new AccessException( exception.getMessage() );
		}
	}
}
