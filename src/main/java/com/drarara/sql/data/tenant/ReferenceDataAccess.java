/*
 * Reads and writes rows of the reference table as TenantContact objects. Reads go through
 * readReferences, which maps each row with readReference and sorts the result with
 * TenantComparator. Writes go through saveReference, which uses Record.strictMode, the reference's
 * flags and its id to choose between an insert under the existing id, no write, an update, or an
 * insert under a new id from IdGenerator. Each database property is stored in a fixed column of
 * the table, and readReference, updateReference and insertReferenceWithId all use the same
 * pairing. SQLExceptions are rethrown as AccessException.
 */
package com.drarara.sql.data.tenant;

import com.drarara.data.Record;
import com.drarara.data.tenantdata.TenantContact;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.ui.components.common.comparators.tenant.TenantComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class ReferenceDataAccess extends TenantTable
{
	/**
	 * Column names used by the SELECT reads and by the SET list of updateReference; the INSERT is
	 * positional instead.
	 */
	private static final String ID_COLUMN = "id";
	
	private static final String NAME_COLUMN = "name";

	private static final String ADDRESS_COLUMN = "address";	
	
	private static final String CITY_COLUMN = "city";	
	
	private static final String STATE_COLUMN = "state";	
	
	private static final String COUNTRY_COLUMN = "country";
	
	private static final String ZIP_COLUMN = "zip";
	
	private static final String PHONE_NUMBER_COLUMN = "phoneNumber";

	private static final String COMMENTS_COLUMN = "comments";
	
	private static final String TENANT_ID_COLUMN = "tenantID";	
	
	public static TenantContact[] getReferences() throws AccessException
	{
		// Returns every reference row, sorted by TenantComparator rather than in table order.
		return readReferences(queryTable("reference"));
	}	

	public static boolean saveReference(TenantContact reference) throws AccessException		  
	{		
		// In strict mode every reference is inserted under its own id; otherwise ids above -1 go
		// to updateReference, and lower ids go to insertReference, which assigns a new id.
		if(Record.strictMode)
		{
			return insertReferenceWithId(reference, reference.getId());
		}
		else
		{
			if(reference.getFlags() == 0 && reference.getAction() != "delete")
			{
				return true;
			}
			else if(reference.getId() > -1)
			{
				return updateReference(reference);
			}
			else
			{
				return insertReference(reference);
			}
		}
	}
	
	/**
	 * The result is sorted with TenantComparator, not kept in table order. The result set is
	 * always closed, and no rows gives an empty array.
	 */
	private static TenantContact[] readReferences(ResultSet resultSet) throws AccessException
	{
		Vector customerVector = new Vector();

		try
		{
			while(resultSet.next())
			{
				customerVector.add(readReference(resultSet));
			}
			
			Collections.sort(customerVector, new TenantComparator());

			return (TenantContact[])customerVector.toArray(new TenantContact[customerVector.size()]);
		}
		catch(SQLException e)
		{
			throw new AccessException("Error loading references from the database");
		}
		finally
		{
			closeResultSet(resultSet);
		}
	}

	/**
	 * Stops at the first AccessException, keeping earlier saves. Returns true whenever no
	 * exception is thrown.
	 */
	public static boolean saveReferences(TenantContact[] references) throws AccessException
	{
		// A null array throws NullPointerException before anything is saved.
		for(int i=0; i<references.length; i++)
		{
			saveReference(references[i]);
		}
		
		return true;
	}
	
	public static TenantContact[] getReferencesByTenant(int tenantId) throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();

		Statement statement = null;

		try
		{
			statement = connection.createStatement();

			// Also requires a tenant row with this id, so references of a tenant id that has no
			// tenant row are not returned.
			ResultSet resultSet = statement.executeQuery("SELECT reference.* FROM reference, tenant WHERE reference." +
					TENANT_ID_COLUMN+ "=" + tenantId + " AND tenant." +ID_COLUMN+ "=" +tenantId	);
			
			TenantContact[] references = readReferences(resultSet);
			
			resultSet.close();

			statement.close();

			return references;
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeStatement(statement);
		}
	}	

	private static boolean updateReference(TenantContact reference) throws AccessException
	{
		if(reference.getAction() == "delete")
		{
			return deleteReference(reference.getId());
		}
 
		Connection connection = DatabaseManager.getConnection();

		PreparedStatement preparedStatement = null;

		try
		{
			// The SET order fixes the parameter indexes below: 1 to 9 for the columns and 10 for
			// the id in the WHERE.
			preparedStatement = connection.prepareStatement("UPDATE reference SET " +
					NAME_COLUMN+ "=?, " +
					ADDRESS_COLUMN+ "=?, " +
					CITY_COLUMN+ "=?, " +
					STATE_COLUMN+ "=?, " +
					
					COUNTRY_COLUMN+ "=?, " +
					ZIP_COLUMN+ "=?, " +
					PHONE_NUMBER_COLUMN+ "=?, " +

					COMMENTS_COLUMN+ "=?, " + 	
					TENANT_ID_COLUMN+ "=?  " +	
					
					"WHERE " +
					ID_COLUMN+ "= ?"				
			);
			
			// The pairing of properties and columns here, for example surname into address and
			// notes into phoneNumber, is the same one readReference uses, so values come back into
			// the same properties.
			preparedStatement.setString(1, reference.getName());
			preparedStatement.setString(2, reference.getSurname());
			preparedStatement.setString(3, reference.getEmail());
			preparedStatement.setString(4, reference.getMobile());
			
			preparedStatement.setString(5, reference.getLandline());
			preparedStatement.setString(6, reference.getExtension());
			preparedStatement.setString(7, reference.getNotes());
			
			preparedStatement.setString(8, reference.getTitle());
			preparedStatement.setInt(9, reference.getTenantId());
			
			// WHERE
			preparedStatement.setInt(10, reference.getId());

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

	private static boolean insertReference(TenantContact reference) throws AccessException
	{
		// The new id comes from IdGenerator, and the reference receives it only after the insert
		// runs without error.
		int id = IdGenerator.nextReferenceId();		
		return insertReferenceWithId(reference, id);		
	}
	
	private static boolean insertReferenceWithId(TenantContact reference, int id) throws AccessException
	{
		if(reference.getAction() == "delete")
		{
			return true;
		}

		Connection connection = DatabaseManager.getConnection();

		PreparedStatement preparedStatement = null;

		try
		{
			// The positional VALUES list assumes the columns are in this order: id, name, address,
			// city, state, country, zip, phoneNumber, comments, tenantID, matching the pairing
			// used in updateReference.
			preparedStatement = connection.prepareStatement("INSERT INTO reference VALUES(?,?,?,?,?,?,?,?,?,?)");

			preparedStatement.setInt(1, id);
			
			preparedStatement.setString(2, reference.getName());
			preparedStatement.setString(3, reference.getSurname());
			preparedStatement.setString(4, reference.getEmail());
			preparedStatement.setString(5, reference.getMobile());
			
			preparedStatement.setString(6, reference.getLandline());
			preparedStatement.setString(7, reference.getExtension());
			preparedStatement.setString(8, reference.getNotes());
			
			preparedStatement.setString(9, reference.getTitle());
			preparedStatement.setInt(10, reference.getTenantId());

			boolean executed = preparedStatement.execute();

			preparedStatement.close();
			
			// The id is assigned only after execute returns, so a failed insert leaves the old id
			// in place.
			reference.setId(id);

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
	
	private static boolean deleteReference(int referenceId) throws AccessException
	{		
		return deleteByIdChecked(referenceId, "reference");
	}

	/**
	 * Finds the references with getReferencesByTenant, so nothing is deleted when no tenant row
	 * has this id; the first failing delete stops the loop, and earlier deletes stay done.
	 */
	public static void deleteReferencesForTenant(int tenantId) throws AccessException
	{		
		TenantContact[] references = getReferencesByTenant(tenantId);
		
		for(int i=0; i<references.length; i++)
		{
			deleteReference(references[i].getId());
		}
	}
	
	/**
	 * next() is not checked. With no matching row, readReference fails and a AccessException is
	 * thrown.
	 */
	private static TenantContact getReferenceById(int id) throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();

		try
		{
			Statement statement = connection.createStatement();

			// Only the first matching row is read.
			ResultSet resultSet = statement.executeQuery("SELECT * FROM reference WHERE id=" + id);
			resultSet.next();

			TenantContact reference = readReference(resultSet);

			resultSet.close();

			statement.close();

			return reference;
		}
		catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	private static TenantContact readReference(ResultSet resultSet) throws SQLException
	{
		TenantContact reference = new TenantContact();
		
		reference.setId(resultSet.getInt(ID_COLUMN));
		reference.setName(resultSet.getString(NAME_COLUMN));
		
		// The columns are read into the same properties that updateReference and
		// insertReferenceWithId write from, so the address column fills surname and the country
		// column fills landline.
		reference.setSurname(resultSet.getString(ADDRESS_COLUMN));
		reference.setEmail(resultSet.getString(CITY_COLUMN));
		reference.setMobile(resultSet.getString(STATE_COLUMN));
		
		reference.setExtension(resultSet.getString(ZIP_COLUMN));
		reference.setLandline(resultSet.getString(COUNTRY_COLUMN));
		reference.setNotes(resultSet.getString(PHONE_NUMBER_COLUMN));
		
		reference.setTitle(resultSet.getString(COMMENTS_COLUMN));
		
		reference.setTenantId(resultSet.getInt(TENANT_ID_COLUMN));
		
		return reference;
	}
}
