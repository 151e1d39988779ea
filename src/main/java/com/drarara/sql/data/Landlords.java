package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.Owner;
import com.drarara.data.associations.BuildingAssociation;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.associations.LandlordBuildingDao;
import com.drarara.sql.utils.ReferenceChecker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Implementation of the Landlord save pattern.
 *
 */
public final class Landlords extends SqlQueries {

	/**
	 * Column names read by readLandlordRow. With the "landlord" prefix they must match the aliases
	 * in getLandlordSelectColumns. For example, "landlord" + ID gives "landlordid". ResultSet
	 * label lookup is case-insensitive, so "landlordfirstName" finds the alias
	 * "landlordfirstname".
	 */
	public static final String ID = "id";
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
	 * Get all landlords and put them in an
	 * array.
	 * 
	 * @return An array of all of the landlords.
	 * @throws AccessException
	 */
	public static Owner[] getLandlords() throws AccessException {
		// The vector comes back already sorted by LandlordComparator, so the array keeps that
		// order.
		Vector landlords = loadAllLandlords();
		return (Owner[]) landlords.toArray(new Owner[landlords.size()]);
	}
	
	/**
	 * Save the landlord and its associations.
	 * 
	 * @param landlord
	 * @return whether or not the save was successful.
	 * @throws AccessException
	 */
	public static boolean saveLandlord(Owner landlord)
			throws AccessException {
		// An id above -1 marks a row that already exists. An id of -1 means the landlord is new,
		// and the insert path writes the generated id back onto it.
		if (landlord.getId() > -1)
			updateLandlord(landlord);
		else
			createLandlord(landlord);
		
		// The base record is written first so that a new landlord has its generated id before the
		// dependent records are stamped with it or saved against it. A AccessException from any
		// step leaves the earlier steps already written.
		saveAssociations(landlord);
		saveTenants(landlord);
		saveAccounting(landlord);
		saveWorkOrders(landlord);
		saveComments(landlord);
		saveDocuments(landlord);
		
		// Always true; every failure arrives as a AccessException instead of a false result.
		return true;
	}
	
	/**
	 * Load all the landlords which are not in the building
	 * with <code>buildingId</code>.
	 * 
	 * @param buildingId The building with which all landlords should not be associated.
	 * @return All of the landlords which are not in the sepecified building.
	 * @throws AccessException
	 */
	public static Owner[] getLandlordsNotInBuilding(int buildingId)
			throws AccessException {
		
		Vector associatedLandlords = new Vector();
		
		// -1 means no building, so the association query is skipped and every landlord is
		// returned.
		if (buildingId != -1) {
			associatedLandlords = loadLandlordsForBuilding(buildingId);
		}
		Vector allLandlords = loadAllLandlords();
		
		// contains and remove match by Landlord.equals, and remove drops only the first equal
		// entry.
		for (int i = 0; i < associatedLandlords.size(); i++) {
			if (allLandlords.contains(associatedLandlords.elementAt(i))) {
				allLandlords.remove(associatedLandlords.elementAt(i));
			}
		}
		
		return (Owner[])allLandlords.toArray(new Owner[allLandlords.size()]);
	}
	
	/**
	 * Load all the landlords in <code>buildingId</code>.
	 * 
	 * @param buildingId
	 * @return A vector containing the Landlords in <code>buildingId</code>.
	 * @throws AccessException
	 */
	private static Vector loadLandlordsForBuilding(int buildingId)
			throws AccessException {
		
		// -1 means no building and yields null. The caller in this class checks for -1 before
		// calling.
		if (buildingId == -1)
			return null;
		
		Connection connection = DatabaseManager.getConnection();
		
		Vector landlordIds = new Vector();
		
		Statement statement = null;
		ResultSet result = null;
		try {
			statement = connection.createStatement();
			
			// Database type 0 takes the boolean literal, producing "isDeleted=false"; other types
			// compare the column against 0.
			if (DatabaseManager.getDatabaseType() == DatabaseManager.HSQLDB_TYPE) {
				// DISTINCT keeps a landlord linked to the building more than once from being
				// loaded twice.
				result = statement.executeQuery("SELECT DISTINCT landlordID FROM landlordBuilding "
					+ "WHERE " + "buildingID=" + buildingId + " AND " + "isDeleted" + "=" + false);
			}
			else {
				result = statement.executeQuery("SELECT DISTINCT landlordID FROM landlordBuilding "
						+ "WHERE " + "buildingID=" + buildingId + " AND " + "isDeleted" + "=0");
			}
			
			while (result.next()) {
				int id= result.getInt("landlordID");
				landlordIds.add(new Integer(id));
			}
			result.close();
			statement.close();
		} catch (SQLException e) {
			// Only a fixed message is passed on; the SQLException detail is not carried into the
			// AccessException.
			throw new AccessException(
					"Error loading data from the database");
		} finally {
			closeStatement(statement);
		}
		
		Vector landlordsVector = new Vector();

		// Each id costs a separate query through loadLandlord. An id with no landlord row still
		// adds a blank Landlord instead of being skipped.
		for (int i = 0; i < landlordIds.size(); i++) {
			int id = ((Integer) landlordIds.elementAt(i)).intValue();
			if (id != -1) {
				Owner landlord = loadLandlord(id);
				landlordsVector.add(landlord);
			}
		}
		
		return landlordsVector;
	}

	/**
	 * Save the comments associated with the landlord.
	 * 
	 * @param landlord
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean saveComments(Owner landlord) 
		throws AccessException {
		// Entity type 3 must match the value used by loadLandlordDetails and deleteLandlord, or
		// comments are saved and looked up under different owners.
		return saveEntityComments(landlord, 3);
	}
	
	/**
	 * Save the landlord's associated buildings.
	 * 
	 * @param landlord
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean saveAssociations(Owner landlord) 
		throws AccessException {
		Vector associations = landlord.getAssociations();
		
		// Every association is stamped with this landlord's id before saving, so a newly created
		// landlord's id reaches the association rows.
		for (int i = 0; i < associations.size(); i++) {
			BuildingAssociation association = (BuildingAssociation) 
				associations.elementAt(i);
			association.setTenantId(landlord.getId());
		}
		
		LandlordBuildingDao.saveAll(associations, 1);
		
		// After saving, entries whose action is "delete" are dropped from the in-memory list. i is
		// stepped back because removal shifts the next entry into the current index.
		for (int i = 0; i < associations.size(); i++) {
			BuildingAssociation association = (BuildingAssociation)
				associations.elementAt(i);
			if (association.getAction() == "delete") {
				associations.remove(association);
				i--;
			}
		}
		return true;
	}
	
	/**
	 * Save all the landlord's tenants.
	 *
	 * @param landlord
	 * @return whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean saveTenants(Owner landlord) 
		throws AccessException {
		return TenantDao.saveAll(landlord.getTenants());
	}
	
	/**
	 * Save all the landlord's Documents.
	 *
	 * @param landlord
	 * @return whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean saveDocuments(Owner landlord) 
		throws AccessException {
		return InvoiceDao.saveAll(landlord.getInvoices());
	}
	
	/**
	 * Save the account entries that are associated with the
	 * landlord.
	 * 
	 * @param landlord
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean saveAccounting(Owner landlord)
			throws AccessException {
		return AccountEntryDao.saveEntries(
				landlord.getAccountEntries());
	}
	
	/**
	 * Save the work orders that are associated with the
	 * landlord.
	 * 
	 * @param landlord
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean saveWorkOrders(Owner landlord)
				throws AccessException {
		return WorkOrderData.saveWorkOrders(landlord.getWorkOrders());
	}
	
	/**
	 * Insert the information from <code>landlord</code>
	 * into the database.
	 * 
	 * @param landlord
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean createLandlord(Owner landlord)
			throws AccessException {
		insertNewLandlord(landlord);
		return true;
	}
	
	/**
	 * Delete a landlord record from the database.
	 * 
	 * @param landlordId
	 * @return Whether or not the delete was successful.
	 * @throws AccessException
	 */
	private static boolean deleteLandlordRecord(int landlordId)
			throws AccessException {
		return deleteByIdChecked(landlordId, "landlord");
	}
	
	/**
	 * Load the detailed landlord information; ie
	 * landlord details such as their associated buildings.
	 * 
	 * @param landlord
	 * @throws AccessException
	 */
	public static void loadLandlordDetails(Owner landlord)
			throws AccessException {
		// Each collection is replaced by a fresh query on this landlord's id, so the id must
		// already be set.
		landlord.setAssociations(LandlordBuildingDao.findByLandlord(landlord.getId()));
		landlord.setTenants(TenantDao.findLandlordRows(landlord.getId()));
		landlord.setAccountEntries(AccountEntryDao.getEntriesByAssociation(landlord.getId()));
		landlord.setWorkOrders(WorkOrderData.getLandlordWorkOrders(landlord.getId()));
		landlord.setComments(CommentDao.loadComments(3,
				landlord.getId()));
		landlord.setInvoices(InvoiceDao.findByLandlord(landlord.getId()));
	}
	
	/**
	 * Update the landlord's information in the database.
	 * 
	 * @param landlord
	 * @return Whether or not the update was successful.
	 * @throws AccessException
	 */
	private static boolean updateLandlord(Owner landlord)
			throws AccessException {
		updateLandlordRecord(landlord);
		return true;
	}
	
	/**
	 * Save only the landlord's base record, based on its
	 * current state flag.
	 * 
	 * @param landlord
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	public static boolean saveLandlordRecord(Owner landlord)
			throws AccessException {
		// forceInsert writes the row under the landlord's current id instead of drawing a new one,
		// and bypasses the state flag.
		if (Record.strictMode) {
			return insertLandlord(landlord, landlord.getId());
		}
		
		// State flag 0 with no delete action means nothing changed, so no statement runs and the
		// save counts as successful.
		if (landlord.getStateFlag() == 0
				&& landlord.getAction() != "delete")
			return true;
		if (landlord.getId() > -1)
			return updateLandlordRecord(landlord);
		return insertNewLandlord(landlord);
	}
	
	/**
	 * Save the base records of all the landlords.
	 * 
	 * @param landlords
	 * @return Whether or not all the landlords were saved.
	 * @throws AccessException
	 */
	public static boolean saveLandlords(Vector landlords)
			throws AccessException {
		// Per-record results are ignored. A AccessException stops the loop partway, leaving
		// earlier landlords already saved.
		for (int i = 0; i < landlords.size(); i++) {
			saveLandlordRecord((Owner) landlords.elementAt(i));
		}
		return true;
	}
	
	/**
	 * Update the landlord's base information in
	 * the database.
	 * 
	 * @param landlord
	 * @return whether or not the update was successful.
	 * @throws AccessException
	 */
	private static boolean updateLandlordRecord(Owner landlord)
		throws AccessException {
		Connection connection = DatabaseManager.getConnection();
		PreparedStatement statement = null;

		try {
			// Columns are named here, so placeholder order need not follow the table layout; it
			// only has to match the setter indexes below.
			statement = connection
					.prepareStatement("UPDATE landlord SET "
							+ "firstName=?, lastName=?, "
							+ "company=?, contactName=?, "
							+ "address=?, city=?, state=?, "
							+ "country=?, zip=?, phoneNumber=?, "
							+ "workPhoneNumber=?, cellPhoneNumber=?, "
							+ "type=?, email=? "
							+ "WHERE id= ?");
			statement.setString(1, landlord.getFirstName());
			statement.setString(2, landlord.getLastName());
			statement.setString(3, landlord.getCompany());
			statement.setString(4, landlord.getContactName());
			statement.setString(5, landlord.getAddress());
			statement.setString(6, landlord.getStreet());
			statement.setString(7, landlord.getCity());
			statement.setString(8, landlord.getState());
			statement.setString(9, landlord.getZip());
			statement.setString(10, landlord.getTitle());
			statement.setString(11, landlord.getWorkPhone());
			statement.setString(12, landlord.getCellPhone());
			statement.setInt(13, landlord.getType());
			statement.setString(14, landlord.getSuffix());
			statement.setInt(15, landlord.getId());
			// executeUpdate reports the affected row count, so a completed UPDATE returns true.
			boolean result = statement.executeUpdate() > 0;
			statement.close();
			return result;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			closeStatement(statement);
		}
	}
	
	/**
	 * Load all the landlords out of the database.
	 *
	 * @return All the landlords in the database.
	 * @throws AccessException
	 */
	public static Vector loadAllLandlords()
			throws AccessException {
		// The result set is closed in finally whatever the outcome, and sorting runs only after
		// every row has been read.
		ResultSet result = queryTable("landlord");

		Vector landlords= new Vector();

		try {
			while (result.next()) {
				Owner landlord = readLandlord(result);
				landlords.add(landlord);
			}
		} catch (SQLException e) {
			throw new AccessException("Error loading landlords from "
					+ "the database");
		} finally {
			closeResultSet(result);
		}
		Collections.sort(landlords, new KeyComparator());
		return landlords;
	}
	
	/**
	 * Delete a landlord from the database if it
	 * is not in use by anything else.
	 * 
	 * @param landlordId
	 * @return Whether or not the delete was successful.
	 * @throws AccessException
	 */
	private static boolean deleteLandlordIfAllowed(int landlordId) 
		throws AccessException {
		if (ReferenceChecker.isLandlordReferenced(landlordId)) {
			return false;
		} else {
			return deleteLandlord(landlordId);
		}
	}
	
	/**
	 * Delete a landlord from the database.
	 * 
	 * @param landlordId
	 * @return Whether or not the delete was successful.
	 * @throws AccessException
	 */
	public static boolean deleteLandlord(int landlordId)
			throws AccessException {
		// Comments are removed before the landlord row, using the same entity type 3 as
		// saveComments.
		CommentDao.deleteCommentsFor(3, landlordId);
		return deleteById(landlordId, "landlord");
	}
	
	/**
	 * Insert a new landlord into the database.
	 * 
	 * @param landlord
	 * @return Whether or not the insert was successful.
	 * @throws AccessException
	 */
	private static boolean insertNewLandlord(Owner landlord)
		throws AccessException {
		return insertLandlord(landlord, IdGenerator.nextId());
	}
	
	/**
	 * Insert a landlord into the database with
	 * a specified id.
	 * 
	 * @param landlord
	 * @param landlordId
	 * @return Whether or not the insert was successful.
	 * @throws AccessException
	 */
	private static boolean insertLandlord(Owner landlord, int landlordId)
		throws AccessException {
		Connection connection = DatabaseManager.getConnection();
		PreparedStatement statement = null;

		try {
			// VALUES is positional, so the setters must follow the table's column order: id first,
			// country before zip, and a 16th column always written as false.
			statement = connection
					.prepareStatement("INSERT INTO landlord "
							+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			statement.setInt(1, landlordId);
			statement.setString(2, landlord.getFirstName());
			statement.setString(3, landlord.getLastName());
			statement.setString(4, landlord.getCompany());
			statement.setString(5, landlord.getContactName());
			statement.setString(6, landlord.getAddress());
			statement.setString(7, landlord.getStreet());
			statement.setString(8, landlord.getCity());
			statement.setString(9, landlord.getState());
			statement.setString(10, landlord.getZip());
			statement.setString(11, landlord.getTitle());
			statement.setString(12, landlord.getWorkPhone());
			statement.setString(13, landlord.getCellPhone());
			statement.setInt(14, landlord.getType());
			statement.setString(15, landlord.getSuffix());
			statement.setBoolean(16, false);
			boolean result = statement.executeUpdate() > 0;
			statement.close();
			// The id is assigned only after the insert succeeds, so on failure the landlord keeps
			// its previous id.
			landlord.setId(landlordId);
			return result;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			closeStatement(statement);
		}
	}
	
	/**
	 * Load the identified landlord from the database without
	 * loading any of the landlord details. 
	 * 
	 * @param id
	 * @return A landlord object with the data based on <code>id</code>
	 * @throws AccessException
	 */
	public static Owner loadLandlord(int id) 
		throws AccessException {
		Connection connection = DatabaseManager.getConnection();
		

		Statement statement = null;
		ResultSet result = null;
		try {
			Owner landlord = new Owner();
			statement = connection.createStatement();
			result = statement.executeQuery("SELECT * FROM "
					+ "landlord"
					+ " WHERE " 
					+ Landlords.ID + "=" + id);
			// A missing id returns an empty Landlord, never null.
			if (result.next()) {
				landlord = readLandlord(result);
			}
			result.close();
			statement.close();
			return landlord;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			closeStatement(statement);
		}
	}

	/**
	 * Read a landlord object from the database and create
	 * a landlord object with that data.
	 * 
	 * @param result
	 * @return A new landlord object with the data from the result set.
	 * @throws SQLException
	 */
	private static Owner readLandlord(ResultSet result)
			throws SQLException {
		return readLandlordRow(result, false);
	}
	
	/**
	 * Read a small amount of landlord data from the
	 * current row in <code>result</code>.
	 * 
	 * @param result
	 * @return A landlord object with the prefixed columns of the row.
	 * @throws SQLException
	 */
	public static Owner readPrefixedLandlord(ResultSet result) 
		throws SQLException {
		return readLandlordRow(result, true);
	}
	
	/**
	 * Read the row and turn it into a landlord object.
	 * 
	 * @param result
	 * @param withPrefix Whether or not the row returned has a prefix.
	 * @return A landlord object with the data from the row.
	 * @throws SQLException
	 */
	private static Owner readLandlordRow(ResultSet result, boolean withPrefix) 
		throws SQLException {
		Owner landlord = new Owner();
		
		String prefix = "";
		
		// In prefix mode only id, names, company and type are read, matching the five aliased
		// columns of getLandlordSelectColumns. The remaining fields keep Landlord's defaults.
		if (withPrefix) {
			prefix = "landlord";
		}
		
		landlord.setId(result.getInt(prefix + Landlords.ID));
		landlord.setFirstName(result.getString(prefix + Landlords.FIRST_NAME));
		landlord.setLastName(result.getString(prefix + Landlords.LAST_NAME));
		landlord.setCompany(result.getString(prefix + Landlords.COMPANY));
		landlord.setType(result.getInt(prefix + Landlords.TYPE));
		
		if (!withPrefix) {
			landlord.setContactName(result.getString(Landlords.CONTACT_NAME));
			landlord.setAddress(result.getString(Landlords.ADDRESS));
			landlord.setStreet(result.getString(Landlords.CITY));
			landlord.setCity(result.getString(Landlords.STATE));
			landlord.setZip(result.getString(Landlords.ZIP));
			landlord.setState6(result.getString(Landlords.COUNTRY));
			landlord.setTitle(result.getString(Landlords.PHONE_NUMBER));
			landlord.setWorkPhone(result.getString(Landlords.WORK_PHONE_NUMBER));
			landlord.setCellPhone(result.getString(Landlords.CELL_PHONE_NUMBER));
			landlord.setSuffix(result.getString(Landlords.EMAIL));
		}
		return landlord;
	}

	/**
	 * Get the columns for a landlord select.
	 * 
	 * @return A string representing the columns for a landlord select.
	 */
	public static String getLandlordSelectColumns() {
		// These aliases must stay in step with readLandlordRow's prefix mode.
		return "landlord.id AS landlordid, "
				+ "landlord.firstname AS landlordfirstname, "
				+ "landlord.lastname AS landlordlastname, "
				+ "landlord.company AS landlordcompany, "
				+ "landlord.type AS landlordtype";
	}

	/** Saves the record's comments under the given data type (SqlQueries.processRecords). */
	public static boolean saveEntityComments(Record record, int dataType) throws AccessException
	{
		return processRecords(record, dataType);
	}
}
