/*
 * Manages the landlordBuilding link table, which ties a landlord to a building with a percentage
 * share, and fills each link with display details from one side. Finders query by landlord, by
 * building or by both, and read rows through readRow. fillAll then loads the building or the
 * landlord record for each link, and the list is sorted with LandlordBuildingComparator. The mode
 * constant chooses the side: MODE_BY_BUILDING fills landlord details, and MODE_BY_LANDLORD fills
 * building details. Saves update or insert the link with isDeleted false and may then save the
 * landlord or the building; an action of "delete" goes to rowExists instead.
 */
package com.drarara.sql.data.associations;

import com.drarara.data.Record;
import com.drarara.data.Building;
import com.drarara.data.Owner;
import com.drarara.data.associations.BuildingAssociation;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.Landlords;
import com.drarara.sql.data.SqlQueries;
import com.drarara.ui.components.common.comparators.associations.LandlordBuildingComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class LandlordBuildingDao extends SqlQueries
{
	/**
	 * The association carries landlordID in its tenantId field and the percentage string in its
	 * amount field.
	 */
	private final static String ID_COLUMN = "id";
	public final static String LANDLORD_ID = "landlordID";
	public final static String BUILDING_ID = "buildingID";
	private final static String PERCENTAGE = "percentage";

	/**
	 * Passed to fillAll, fill and saveWithPolicy, which treat any value other than
	 * MODE_BY_BUILDING the same as MODE_BY_LANDLORD.
	 */
	public static final int MODE_BY_LANDLORD = 0;
	public static final int MODE_BY_BUILDING = 1;

	/**
	 * Reads every row and closes the result set before fillAll issues its own lookups; errors from
	 * those lookups surface as AccessException.
	 */
	private static BuildingAssociation[] readAll(ResultSet rs, int mode) throws AccessException
	{
		Vector<BuildingAssociation> associations = new Vector<BuildingAssociation>();
		try
		{
			while(rs.next()) associations.add(LandlordBuildingDao.readRow(rs));
		} catch(SQLException e)
		{
			throw new AccessException("Error loading buildings from the database");
		} finally
		{
			closeResultSet(rs);
		}
		fillAll(associations, mode);
		Collections.sort(associations, new LandlordBuildingComparator());
		return associations.toArray(new BuildingAssociation[associations.size()]);
	}

	/**
	 * Lists the other landlords' links to one building. For example, buildingId 4 with landlordId
	 * 9 gives every row with buildingID=4 except landlord 9's, and each row is filled with
	 * building details.
	 */
	public static Vector findOtherByBuilding(int buildingId, int landlordId) throws AccessException
	{
		Connection con = DatabaseManager.getConnection();
		Statement stmt = null;
		try
		{
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(
					"SELECT * FROM landlordBuilding WHERE " + BUILDING_ID + "="
							+ buildingId + " AND " + LANDLORD_ID + "<>" + landlordId);
			Vector<BuildingAssociation> v = new Vector<BuildingAssociation>();
			while(rs.next()) v.add(readRow(rs));
			fillAll(v, MODE_BY_LANDLORD);
			rs.close();
			stmt.close();
			Collections.sort(v, new LandlordBuildingComparator());
			return v;
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		} finally
		{
			// Closes the statement again on every exit, including when the query or the fill
			// throws before the explicit close.
			closeStatement(stmt);
		}
	}

	/**
	 * The column name is spliced into the SQL text, and the shown callers pass only the
	 * LANDLORD_ID or BUILDING_ID constants. The int value becomes a numeric literal, for example
	 * buildingID=7.
	 */
	private static Vector queryByColumn(String column, int value, int mode)
			throws AccessException
	{
		Connection con = DatabaseManager.getConnection();
		Statement stmt = null;
		try
		{
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM landlordBuilding WHERE "
					+ column + "=" + value);
			Vector<BuildingAssociation> v = new Vector<BuildingAssociation>();
			while(rs.next())
			{
				v.add(LandlordBuildingDao.readRow(rs));
			}
			fillAll(v, mode);
			rs.close();
			stmt.close();
			Collections.sort(v, new LandlordBuildingComparator());
			return v;
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		} finally
		{
			closeStatement(stmt);
		}

	}

	public static Vector findByLandlord(int landlordId) throws AccessException
	{
		return queryByColumn(LANDLORD_ID, landlordId, MODE_BY_LANDLORD);
	}

	public static Vector findByBuilding(int buildingId) throws AccessException
	{
		return queryByColumn(BUILDING_ID, buildingId, MODE_BY_BUILDING);
	}

	/**
	 * True when at least one link joins the pair, since next() reports whether a first row exists.
	 */
	private static boolean exists(int landlordId, int buildingId) throws AccessException
	{
		Connection con = DatabaseManager.getConnection();
		try
		{
			Statement stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM landlordBuilding WHERE "
					+ LANDLORD_ID + "=" + landlordId + " AND " + BUILDING_ID + "="
					+ buildingId);
			boolean result = rs.next();
			rs.close();
			stmt.close();
			return result;
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	private static BuildingAssociation[] findArrayByLandlord(int landlordId)
			throws AccessException
	{
		Connection con = DatabaseManager.getConnection();
		try
		{
			Statement stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM landlordBuilding WHERE "
					+ LANDLORD_ID + "=" + landlordId);
			// readAll closes the result set itself and returns the filled, sorted array.
			BuildingAssociation[] associations = readAll(rs, MODE_BY_BUILDING);
			rs.close();
			stmt.close();
			return associations;
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * Returns the raw rows with only the link columns set: no fill and no sorting.
	 */
	public static Vector getAll() throws AccessException
	{
		Vector associations = new Vector();
		Connection c = null;
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			c = DatabaseManager.getConnection();
			stmt = c.createStatement();
			rs = stmt.executeQuery("SELECT * FROM landlordBuilding");
			while(rs.next())
				associations.add(readRow(rs));
		} catch(SQLException e)
		{
			throw new AccessException("Error loading buildings from the database");
		} finally
		{
			closeResultSet(rs);
		}
		return associations;
	}

	/**
	 * Saves each link, then the landlord or building on the side chosen by viewMode. Unlike
	 * saveEach, this ignores Record.preserveIds.
	 */
	public static boolean saveAll(Vector v, int viewMode) throws AccessException
	{
		for(int i = 0; i < v.size(); i++)
			saveWithPolicy((BuildingAssociation) v.elementAt(i), viewMode);
		return true;
	}


	public static boolean saveEach(Vector v) throws AccessException
	{
		for(int i = 0; i < v.size(); i++)
		{
			BuildingAssociation association = (BuildingAssociation) v.elementAt(i);

			// Strict mode inserts under the association's own id. Otherwise an id above -1 updates
			// and any other id inserts under a new link id. Landlord and building records are not
			// saved on this path.
			if(Record.strictMode)
			{
				insertWithId(association, association.getId());
			} else
			{
				if(association.getId() > -1)
					updateLink(association);
				else
					insertLink(association);
			}
		}
		return true;
	}

	private static boolean saveWithPolicy(BuildingAssociation association, int viewMode)
			throws AccessException
	{
		// The link is written first and a delete action stops here, so the landlord or building
		// record is saved only for links that are kept.
		if(association.getId() > -1)
		{
			updateLink(association);
		} else
		{
			insertLink(association);
		}
		if("delete".equals(association.getAction()))
		{
			return true;
		}
		// MODE_BY_BUILDING saves the building built from the association; any other mode saves it
		// through toTenant as a landlord.
		if(viewMode == MODE_BY_BUILDING)
			saveBuilding(association);
		else
			saveLandlord(association);
		return true;
	}

	private static boolean saveLandlord(BuildingAssociation association)
			throws AccessException
	{
		return Landlords.saveLandlord(association.toTenant());
	}

	private static boolean saveBuilding(BuildingAssociation association)
			throws AccessException
	{
		return BuildingRepository.save(association.toBuilding());
	}

	private static boolean updateLink(BuildingAssociation association)	throws AccessException
	{
		// A delete action skips the UPDATE and hands the id to rowExists, which calls
		// deleteByIdChecked on the landlordBuilding table.
		if("delete".equals(association.getAction()))
		{
			return rowExists(association.getId());
		}
		Connection con = DatabaseManager.getConnection();
		PreparedStatement pstmt = null;
		try
		{
			pstmt = con.prepareStatement(
					"UPDATE landlordBuilding SET landlordID=?, buildingID=?, " + "percentage=?, isDeleted=? " + " WHERE id= ?");
			pstmt.setInt(1, association.getTenantId());
			pstmt.setInt(2, association.getBuildingId());
			pstmt.setString(3, association.getAmount());
			// Every update writes isDeleted as false.
			pstmt.setBoolean(4, false);
			pstmt.setInt(5, association.getId());
			boolean result = pstmt.execute();
			pstmt.close();
			return result;
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		} finally
		{
			closeStatement(pstmt);
		}
	}

	private static boolean insertLink(BuildingAssociation association)
			throws AccessException
	{
		return insertWithId(association, IdGenerator.nextLinkId());
	}

	private static boolean insertWithId(BuildingAssociation association, int id) throws AccessException
	{
		// On the insert path, a delete action passes the association's current id to rowExists,
		// not the id argument, and nothing is inserted.
		if("delete".equals(association.getAction()))
		{
			return rowExists(association.getId());
		}
		Connection con = DatabaseManager.getConnection();
		PreparedStatement pstmt = null;
		try
		{
			pstmt = con.prepareStatement(
					"INSERT INTO landlordBuilding VALUES(?,?,?,?,?)");
			pstmt.setInt(1, id);
			pstmt.setInt(2, association.getTenantId());
			pstmt.setInt(3, association.getBuildingId());
			pstmt.setString(4, association.getAmount());
			pstmt.setBoolean(5, false);
			boolean result = pstmt.execute();
			pstmt.close();
			// The new id is set on the association only after the insert executes without error.
			association.setId(id);
			return result;
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		} finally
		{
			closeStatement(pstmt);
		}
	}

	private static BuildingAssociation loadAndFill(int id, int viewMode)
			throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();
		BuildingAssociation association = null;
		try
		{
			Statement stmt = connection.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM landlordBuilding WHERE id=" + id);
			rs.next();
			association = readRow(rs);
			rs.close();
			stmt.close();
		} catch(SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		// Filling runs after the statement is closed and outside the SQLException handler, so fill
		// errors pass through as AccessException.
		fill(association, viewMode);
		return association;
	}

	private static void fillAll(Vector records, int viewMode) throws AccessException
	{
		for(int i = 0; i < records.size(); i++)
		{
			BuildingAssociation association = (BuildingAssociation) records.elementAt(i);
			// For each link, landlord details are loaded when the view is by building, and
			// building details in every other case.
			if(viewMode == MODE_BY_BUILDING)
				fillLandlordInfo(association);
			else
				fillBuildingInfo(association);
		}
	}

	private static void fill(BuildingAssociation association, int viewMode) throws AccessException
	{
		if(viewMode == MODE_BY_BUILDING)
		{
			fillLandlordInfo(association);
		} else
		{
			fillBuildingInfo(association);
		}
	}

	private static void fillBuildingInfo(BuildingAssociation association)
			throws AccessException
	{
		// Copies the building's name, code and address parts; the association's other display
		// fields keep their current values.
		Building building = BuildingRepository.getBuilding(association.getBuildingId());
		association.setBuildingName(building.getName());
		association.setAddress(building.getAddress());
		association.setCity(building.getCity());
		association.setBuildingCode(building.getCode());
		association.setState(building.getState());
		association.setCountry(building.getCountry());
		association.setZip(building.getZip());
		// The built Building keeps no owner or agent code; the association keeps its blank ones.
	}

	private static void fillLandlordInfo(BuildingAssociation association)
			throws AccessException
	{
		Owner landlord = Landlords.loadLandlord(association.getTenantId());
		// Kind 1 takes the company branch, where the full and short names come from the company
		// and contact-name columns; any other kind sets first and last name.
		if(landlord.getKind() == 1)
		{
			association.setFullName(landlord.getPhone());
			association.setShortName(landlord.getFax());
		} else
		{
			association.setFirstName(landlord.getFirstName());
			association.setLastName(landlord.getLastName());
		}
		// Owner holds the landlord columns as CustomerData reads them: company in phone, contact
		// name in fax, address in email, city in street, state in city, zip in country, country in
		// state, phone in title, type in kind. The landlord row has no notes, type text or code, so
		// the association keeps its blank ones.
		association.setAddress(landlord.getEmail());
		association.setCity(landlord.getStreet());
		association.setState(landlord.getCity());
		association.setCountry(landlord.getState());
		association.setZip(landlord.getCountry());
		// The landlord's kind also becomes the association type, matching the name branch chosen
		// above.
		association.setAssociationType(landlord.getKind());
		association.setPhone(landlord.getTitle());
	}

	/**
	 * Returns the result of deleteByIdChecked for the landlordBuilding row with this id, the same
	 * call deleteById makes for scheduled entries.
	 */
	private static boolean rowExists(int id) throws AccessException
	{
		return deleteByIdChecked(id, "landlordBuilding");
	}


	private static BuildingAssociation readRow(ResultSet rs) throws SQLException
	{
		BuildingAssociation association = new BuildingAssociation();
		// Only the four link columns are read; names and address stay empty until a fill method
		// runs.
		association.setId(rs.getInt(ID_COLUMN));
		association.setTenantId(rs.getInt(LANDLORD_ID));
		association.setBuildingId(rs.getInt(BUILDING_ID));
		association.setAmount(rs.getString(PERCENTAGE));
		return association;
	}
}
