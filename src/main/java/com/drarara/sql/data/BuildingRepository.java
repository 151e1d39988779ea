/*
 * Reads, writes and deletes building rows over JDBC, and cascades to each building's units and
 * child records through other DAO classes. SELECTs are built as strings, with a different
 * isDeleted literal per dialect. readBuildingColumns turns a row into a Building and is shared by
 * the plain, prefixed and in-place readers. save writes only the building row, while saveBuilding
 * writes the row and then every child collection; outside strict mode both choose update or insert
 * by whether the id is above -1. An insert sets the new id on the object before children are
 * saved, so children get that id.
 */
package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Payment;
import com.drarara.data.WorkOrder;
import com.drarara.data.Photo;
import com.drarara.data.Assignment;
import com.drarara.data.Vendor;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.associations.BuildingAssociation;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.associations.LandlordBuildingDao;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.common.comparators.BuildingNameComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Stateless holder of static methods; reuses SqlQueries helpers such as queryTable, containsValue,
 * closeResultSet, deleteByIdChecked, removeDeleted and processRecords.
 */
public final class BuildingRepository extends SqlQueries
{

	/**
	 * Column names used both to build SQL and to read result sets; readBuildingColumns prepends
	 * "building" to each for prefixed reads, so ZIP becomes "buildingzip", the alias used in
	 * getFullColumns.
	 */
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String ADDRESS = "address";
	public static final String CITY = "city";
	public static final String STATE = "state";
	public static final String ZIP = "zip";
	public static final String COUNTRY = "country";
	public static final String BUILDING_TYPE = "buildingType";

	public static final String PURCHASE_PRICE = "purchasePrice";
	public static final String CURRENT_PRICE = "currentPrice";
	/**
	 * Same text as BUILDING_TYPE; used as the column in the multi-unit filter of
	 * getMultiUnitBuildings.
	 */
	public static final String BUILDING_TYPE_KEY = "buildingType";

	/**
	 * Read only outside strict mode, but always written by updateRow and insertRow.
	 */
	public static final String PROPERTY_TAX = "propertyTax";

	/**
	 * When this value is in the flags array, readBuildingWithUnitCount also reads the unitCount
	 * column, so every query passed with it must select that alias.
	 */
	private static final int DEFAULT_FLAG = 0;

	public static Building[] getAllBuildings() throws AccessException
	{
		// loadAllBuildings has already sorted by name, so the array keeps name order.
		Vector buildings = loadAllBuildings();
		Building[] array = new Building[buildings.size()];
		return (Building[]) buildings.toArray(array);
	}

	public static Building[] getBuildingsNotOwnedBy(int landlordId)
			throws AccessException
	{
		// A landlord id of -1 leaves this list empty, so every building is returned.
		Vector list = new Vector();
		if(landlordId != -1)
		{
			list = getBuildingsByLandlord(landlordId);
		}
		Vector blist = loadAllBuildings();

		for(int i = 0; i < list.size(); i++)
		{
			// Vector.contains and remove match by equals, so whether a landlord's building is
			// removed depends on how Building defines equality; remove drops only the first match.
			if(blist.contains(list.elementAt(i)))
			{
				blist.remove(list.elementAt(i));
			}
		}
		Building[] array = new Building[blist.size()];
		return (Building[]) blist.toArray(array);
	}

	public static Vector getBuildingsByLandlord(int landlordId)
			throws AccessException
	{
		// Returns null, not an empty Vector, for -1; getBuildingsNotOwnedBy checks for -1 before
		// calling.
		if(landlordId == -1)
		{
			return null;
		}
		// The landlord id is placed straight into the text; the subquery counts every unit row
		// whose buildingID matches, with no isDeleted condition.
		String query = "SELECT building."
				+ "*, (SELECT COUNT(*) FROM unit WHERE unit.buildingID=landlordBuilding.buildingID) AS unitCount "
				+ "FROM building LEFT JOIN landlordBuilding ON " + "landlordBuilding.buildingID=building.ID "
				+ "WHERE landlordBuilding.landlordID=" + landlordId;
		// Passing DEFAULT_FLAG makes each row also read the unitCount alias selected above.
		Vector buildings = queryBuildings(query, new int[]{DEFAULT_FLAG});
		Collections.sort(buildings, new BuildingNameComparator());
		return buildings;
	}

	public static Vector getBuildingsWithUnitCounts() throws AccessException
	{
		// Unlike getMultiUnitBuildings this has no isDeleted condition, so every building row is
		// returned with its unit-row count.
		String query = "SELECT building."
				+ "*, (SELECT COUNT(*) FROM unit WHERE unit.buildingID=building.ID) AS unitCount "
				+ "FROM building";
		Vector buildings = queryBuildings(query, new int[]{DEFAULT_FLAG});
		Collections.sort(buildings, new BuildingNameComparator());
		return buildings;

	}

	private static Vector queryBuildings(String query, int[] flags)
			throws AccessException
	{
		// Any SQLException while running or reading becomes an AccessException carrying the
		// driver's message.
		Connection connection = DatabaseManager.getConnection();
		Vector matches = new Vector();
		try
		{
			Statement statement = connection.createStatement();
			ResultSet resultSet = statement.executeQuery(query);
			while (resultSet.next())
			{
				matches.add(readBuildingWithUnitCount(resultSet, flags));
			}
			resultSet.close();
			statement.close();
			return matches;
		}
		catch (java.sql.SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	private static Building readBuildingWithUnitCount(ResultSet resultSet,
			int[] FLAGS) throws SQLException
	{
		// Base columns first; unitCount is only read when the flag is present, so queries without
		// that alias must not pass it.
		Building building = readBuilding(resultSet);
		if(containsValue(FLAGS, DEFAULT_FLAG))
			building.setUnitCount(resultSet.getInt("unitCount"));
		return building;
	}

	public static Vector loadAllBuildings() throws AccessException
	{
		// queryTable comes from SqlQueries; the finally block closes the result set on success and
		// on failure.
		ResultSet resultSet = queryTable("building");
		Vector buildings = new Vector();

		try
		{
			while (resultSet.next())
			{
				Building building = readBuilding(resultSet);
				buildings.add(building);
			}
			// Sorted by name before returning, which getAllBuildings and the aliases below rely on
			// for order.
			Collections.sort(buildings, new BuildingNameComparator());
			return buildings;
		}
		catch (java.sql.SQLException e)
		{
			throw new AccessException("Error loading buildings from the database");
		}
		finally
		{
			closeResultSet(resultSet);
		}
	}

	private static Building[] getMultiUnitBuildingArray()
			throws AccessException
	{
		// Array form of getMultiUnitBuildings, in the same name order.
		Vector list = getMultiUnitBuildings();
		Building[] array = new Building[list.size()];
		return (Building[]) list.toArray(array);
	}

	public static Building[] getBuildingsForVendor(int vendorId) throws AccessException
	{
		// Returns null for -1, not an empty array.
		if(vendorId == -1){ return null; }

		Connection cnx = DatabaseManager.getConnection();
		Vector buildingIds = new Vector();
		try
		{
			Statement stat = cnx.createStatement();
			ResultSet result = null;
			// HSQLDB gets the boolean literal, so the text reads isDeleted=false; other dialects
			// compare with 0.
			if(DatabaseManager.getDialect() == DatabaseManager.HSQLDB_TYPE)
				result = stat.executeQuery("SELECT DISTINCT "
						+ "buildingID" + " FROM workorder WHERE "
						+ "vendorID" + "=" + vendorId + " AND "
						+ "isDeleted" + "=" + false);
			else
				result = stat.executeQuery("SELECT DISTINCT "
						+ "buildingID" + " FROM workorder WHERE "
						+ "vendorID" + "=" + vendorId + " AND "
						+ "isDeleted" + "=0");
			while (result.next())
			{
				// Ids are boxed because Vector holds objects; DISTINCT means each building appears
				// at most once.
				buildingIds.add(new Integer(result
						.getInt("buildingID")));
			}
			result.close();
			stat.close();
		}
		catch (java.sql.SQLException e)
		{
			throw new AccessException("Error loading data from the database");
		}
		Vector buildings = new Vector();
		for(int i = 0; i < buildingIds.size(); i++)
		{
			int buildingId = ((Integer) buildingIds.elementAt(i)).intValue();
			// A building id of -1 on a work order is skipped, since getBuilding would return null
			// for it.
			if(buildingId == -1)
				continue;
			// One extra query per building; the result keeps database order and is not sorted by
			// name.
			buildings.add(getBuilding(buildingId));
		}
		// A zero-length array makes toArray allocate one of the right size, so no vendor buildings
		// gives an empty array.
		return (Building[]) buildings.toArray(new Building[]{});
	}

	public static Vector getMultiUnitBuildings() throws AccessException
	{
		Connection connection = DatabaseManager.getConnection();
		try
		{
			Statement statement = connection.createStatement();
			ResultSet resultSet;
			// Only rows whose type is exactly 'Multi-unit' and that are not flagged deleted.
			if(DatabaseManager.getDialect() == DatabaseManager.HSQLDB_TYPE)
				resultSet = statement.executeQuery("SELECT * FROM building"
						+ " WHERE " + BUILDING_TYPE_KEY + "='Multi-unit'"
						+ " AND " + "isDeleted" + "=false");
			else
				resultSet = statement.executeQuery("SELECT * FROM building"
						+ " WHERE " + BUILDING_TYPE_KEY + "='Multi-unit'"
						+ " AND " + "isDeleted" + "=0");
			Vector buildings = new Vector();
			while (resultSet.next())
			{
				buildings.add(readBuilding(resultSet));
			}
			resultSet.close();
			statement.close();
			Collections.sort(buildings, new BuildingNameComparator());
			return buildings;
		}
		catch (java.sql.SQLException e)
		{
			throw new AccessException("Error loading buildings from the database");
		}
	}

	/**
	 * Counts by stepping through the selected rows, not with COUNT(*); a building with three unit
	 * rows, one flagged deleted, gives 2.
	 */
	public static int countUnits(int buildingId) throws AccessException
	{
		Connection cnx = DatabaseManager.getConnection();
		try
		{
			Statement stat = cnx.createStatement();
			ResultSet result = null;
			if(DatabaseManager.getDialect() == DatabaseManager.HSQLDB_TYPE)
				result = stat.executeQuery("SELECT * FROM unit WHERE "
						+ "buildingID" + "=" + buildingId + " AND "
						+ "isDeleted" + "=" + false);
			else
				result = stat.executeQuery("SELECT * FROM unit WHERE "
						+ "buildingID" + "=" + buildingId + " AND "
						+ "isDeleted" + "=0");
			int count = 0;

			while (result.next())
				count++;
			result.close();

			stat.close();
			return count;
		}
		catch (java.sql.SQLException e)
		{
			throw new AccessException("Error loading information from the database");
		}
	}

	//	 ****************SAVING METHODS
	public static boolean saveAll(Vector buildings) throws AccessException
	{
		// Saves in list order and always returns true; an exception from one save stops the loop
		// and leaves the earlier ones written.
		for(int i = 0; i < buildings.size(); i++)
		{
			save((Building) buildings.elementAt(i));
		}
		return true;

	}

	public static boolean save(Building building) throws AccessException
	{
		// In strict mode the row is inserted under the building's own id, skipping the status
		// check and the update path.
		if(Record.strictMode)
			return insertRow(building, building.getId());
		// A status code of 0 means nothing to write, unless the status is the "delete" string; in
		// that case the method returns true without touching the database.
		if((building.getStatusCode() == 0)
				&& (building.getStatus() != "delete"))
			return true;
		// An id above -1 means the row exists and is updated; otherwise a new id is generated and
		// a row inserted.
		if(building.getId() > -1)
			return updateRow(building);
		else
			return insertRowWithNewId(building);
	}

	public static void assignNewUnit(Building building) throws AccessException
	{
		// Only a multi-unit building may take this path; a single-unit one throws.
		if(building.isSingleUnit())
			throw new AppRuntimeException("0708030305pm");
		building.setUnits(BuildingUnitDao.loadUnitArrayForBuilding(building.getId()));
	}

	public static void assignExistingUnit(Building building)
			throws AccessException
	{
		// The reverse check of assignNewUnit: a multi-unit building throws, otherwise its first
		// unit is loaded.
		if(building.isMultiUnit())
			throw new AppRuntimeException("0708030306pm");
		building.setUnit(BuildingUnitDao.loadFirstUnitForBuilding(building));
	}

	/** Loads the building and all its children into the given object. */
	public static void loadDetails(Building building)
			throws AccessException
	{
		// Nothing is written here. The building and all its children are reloaded from the
		// database into this object.
		loadBuilding(building.getId(), building);
		// A multi-unit building gets its unit array; a single-unit one gets its one unit plus that
		// unit's details.
		if(building.isMultiUnit())
		{
			building.setUnits(BuildingUnitDao.loadUnitArrayForBuilding(building.getId()));
		}
		else
		{
			building.setUnit(BuildingUnitDao.loadFirstUnitForBuilding(building));
			BuildingUnitDao.loadUnitDetails(building.getUnit());
		}

		building.setVendors(VendorDao.getVendorsByBuilding(building.getId()));
		// Comments are loaded under data type 4, the same value saveChildren saves with and
		// deleteRelated deletes with; these three must stay equal.
		building.setAttachments(CommentDao.loadComments(
				4, building.getId()));
		building.setBuildingWorkOrders(WorkOrderData
				.getBuildingWorkOrders(building.getId()));
		building.setInsurances(Insurances
				.getInsurancesForBuilding(building.getId()));
		building.setMortgages(MortgageDao.getMortgagesByBuilding(building
				.getId()));
		building.setAccountRecords(AccountEntryDao.getEntriesByBuilding(building
				.getId()));
		building.setAssociations(LandlordBuildingDao.findByBuilding(building
				.getId()));
		building.setImages(ImageData.getBuildingImages(building.getId()));
	}

	public static boolean saveBuilding(Building building)
			throws AccessException
	{
		// Same id rule as save, but this path also writes every child collection.
		if(building.getId() > -1)
			return updateChildren(building);
		else
			return insertBuildingAndChildren(building);
	}

	private static boolean insertBuildingAndChildren(Building building)
			throws AccessException
	{
		// The row is inserted first so the building holds its new id when saveChildren copies it
		// onto units, insurances and associations.
		insertRowWithNewId(building);
		saveChildren(building);
		return true;

	}

	private static boolean saveChildren(Building building)
			throws AccessException
	{
		// Units go first so a single unit exists before other children are saved. The results of
		// the child saves are not checked, so this always returns true unless one throws.
		saveUnit(building);
		saveVendors(building);
		saveComments(building, 4);
		saveOwners(building);
		saveExpenses(building);
		saveLeases(building);
		saveAccountData(building);
		saveAssociations(building);
		saveAttachments(building);
		return true;
	}

	private static boolean saveAssociations(Building building)
			throws AccessException
	{
		Vector associations = building.getAssociations();
		for(int i = 0; i < associations.size(); i++)
		{
			BuildingAssociation association = (BuildingAssociation) associations
					.elementAt(i);
			// Each association is given the building's id, which is new right after an insert.
			association.setBuildingId(building.getId());
		}
		LandlordBuildingDao.saveAll(associations, 0);
		for(int i = 0; i < associations.size(); i++)
		{
			BuildingAssociation association = (BuildingAssociation) associations
					.elementAt(i);
			// After saving, associations marked "delete" are dropped from the in-memory list so it
			// matches the database.
			if(association.getStatus() == "delete")
			{
				associations.remove(association);
				// Stepping back keeps the index on the element that moved into the freed slot;
				// without it that element would be skipped.
				i--;
			}
		}
		return true;
	}

	// the save methods below report true when at least one save failed
	private static boolean saveVendors(Building building)
			throws AccessException
	{
		// Vendors are saved as they are; unlike units and insurances, no building id is set on
		// them.
		Vector vendors = building.getVendors();
		boolean result = false;
		for(int i = 0; i < vendors.size(); i++)
		{
			if(!VendorDao.saveVendor((Vendor) vendors.elementAt(i)))
				result = true;
		}
		return result;
	}

	static boolean saveAttachments(Building building)
			throws AccessException
	{
		Vector images = building.getImages();
		boolean result = false;
		for(int i = 0; i < images.size(); i++)
		{
			// Images are saved with type 0.
			if(!ImageData.saveImageForType((Photo) images.elementAt(i),
					0))
				result = true;
		}
		return result;
	}

	private static boolean saveAccountData(Building building)
			throws AccessException
	{
		Vector accountRecords = building.getAccountRecords();
		boolean result = false;
		for(int i = 0; i < accountRecords.size(); i++)
		{
			// Each entry is cast to Transaction, so the list must hold only that type.
			if(!AccountEntryDao.saveEntry((Transaction) accountRecords.elementAt(i)))
				result = true;
		}
		return result;
	}

	private static boolean saveUnit(Building building) throws AccessException
	{
		// Multi-unit buildings save each unit through persistUnit; a single unit is saved through
		// saveUnit after taking the building's id.
		if(building.isMultiUnit())
		{
			return saveBuildingUnits(building);
		}
		else
		{
			building.getUnit().setBuildingId(building.getId());
			return BuildingUnitDao.saveUnit(building.getUnit());
		}
	}

	private static boolean updateChildren(Building building)
			throws AccessException
	{
		// The row update runs before the children, the same order as an insert.
		updateRow(building);
		saveChildren(building);
		return true;
	}

	private static boolean saveExpenses(Building building)
			throws AccessException
	{
		Vector insurances = building.getInsurances();
		boolean result = false;
		for(int i = 0; i < insurances.size(); i++)
		{
			// The building id is set on every insurance before saving; afterwards the list is
			// passed to removeDeleted.
			Assignment insurance = (Assignment) insurances.elementAt(i);
			insurance.setBuildingId(building.getId());
			if(!Insurances.saveInsurance(insurance))
				result = true;
		}
		SqlQueries.removeDeleted(insurances);
		return result;
	}

	private static boolean saveOwners(Building building)
			throws AccessException
	{
		Vector contacts = building.getContactRecords();
		boolean result = false;
		for(int i = 0; i < contacts.size(); i++)
		{
			// The contact records list is cast to WorkOrder and saved through WorkOrderData, with
			// no building id set.
			WorkOrder contact = (WorkOrder) contacts.elementAt(i);
			if(!WorkOrderData.saveWorkOrder(contact))
				result = true;
		}
		return result;

	}

	private static boolean saveLeases(Building building)
			throws AccessException
	{
		Vector contacts = building.getMortgages();
		boolean result = false;
		for(int i = 0; i < contacts.size(); i++)
		{
			// The mortgage list is cast to Payment and saved through MortgageDao.
			Payment contact = (Payment) contacts.elementAt(i);
			if(!MortgageDao.saveMortgage(contact))
				result = true;
		}
		return result;
	}

	private static boolean saveBuildingUnits(Building building)
			throws AccessException
	{
		Vector units = building.getUnits();
		boolean result = false;
		for(int i = 0; i < units.size(); i++)
		{
			BuildingUnit unit = (BuildingUnit) units.elementAt(i);
			// Each unit takes the building id before persistUnit; one failure sets the result but
			// the loop goes on.
			unit.setBuildingId(building.getId());
			if(!BuildingUnitDao.persistUnit(unit))
				result = true;
		}
		return result;
	}

	private static boolean updateRow(Building building) throws AccessException
	{
		Connection cnx = DatabaseManager.getConnection();
		try
		{
			// Twelve placeholders in order, with the id last for the WHERE clause.
			PreparedStatement update = cnx
					.prepareStatement("UPDATE building SET " + NAME + "=?, "
							+ ADDRESS + "=?, " + CITY + "=?, " + STATE + "=?, "
							+ ZIP + "=?, " + COUNTRY + "=?, " + BUILDING_TYPE
							+ "=?, " + PURCHASE_PRICE + "=?, " + CURRENT_PRICE
							+ "=?," + "isDeleted" + "=?," + PROPERTY_TAX
							+ "=? WHERE " + ID + "= ?");
			update.setString(1, building.getName());
			update.setString(2, building.getAddress());
			update.setString(3, building.getCity());
			update.setString(4, building.getState());
			update.setString(5, building.getZip());
			update.setString(6, building.getCountry());
			update.setString(7, building.getBuildingType());
			update.setString(8, building.getPurchasePrice());
			update.setString(9, building.getCurrentPrice());
			// isDeleted is always written as false, so updating a building clears its deleted
			// flag.
			update.setBoolean(10, false);
			update.setString(11, building.getPropertyTax());
			update.setInt(12, building.getId());
			update.execute();
			update.close();
		}
		catch (java.sql.SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		if(building.isMultiUnit())
		{
			return true;
		}
		else
		{
			BuildingUnit unit = building.getUnit();
			// A single unit without an id is not saved here; saveChildren saves it later through
			// saveUnit.
			if(unit.getId() == -1)
			{
				return true;
			}
			unit.setBuildingId(building.getId());
			// The unit's save result is ignored; this method returns true once the update has run.
			BuildingUnitDao.saveUnit(unit);
			return true;
		}
	}

	private static boolean insertRowWithNewId(Building building)
			throws AccessException
	{
		// IdGenerator supplies the key, since the INSERT gives every column itself.
		return insertRow(building, IdGenerator.nextId());
	}

	private static boolean insertRow(Building building, int newId)
			throws AccessException
	{
		Connection cnx = DatabaseManager.getConnection();
		try
		{
			PreparedStatement insert = cnx
					.prepareStatement("INSERT INTO building VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
			insert.setInt(1, newId);
			insert.setString(2, building.getName());
			insert.setString(3, building.getAddress());
			insert.setString(4, building.getCity());
			insert.setString(5, building.getState());
			insert.setString(6, building.getZip());
			insert.setString(7, building.getCountry());
			insert.setString(8, building.getBuildingType());
			insert.setString(9, building.getPurchasePrice());
			insert.setString(10, building.getCurrentPrice());
			insert.setBoolean(11, false);
			insert.setString(12, building.getPropertyTax());
			insert.execute();
			insert.close();
			// The id is set only after execute succeeds, so a failed insert leaves the object's id
			// as it was.
			building.setId(newId);
		}
		catch (java.sql.SQLException e)
		{
			throw new AccessException(e.getMessage());
		}

		// In strict mode, and for multi-unit buildings, no unit is written here.
		if(building.isMultiUnit() || Record.strictMode)
		{
			return true;
		}
		else
		{
			BuildingUnit unit = building.getUnit();
			unit.setBuildingId(building.getId());
			BuildingUnitDao.saveUnit(unit);
			return true;
		}
	}

	private static boolean deleteIfUnused(int buildingId)
			throws AccessException
	{
		// Returns false without deleting when ReferenceChecker finds the building still in use.
		if(ReferenceChecker.isBuildingReferenced(buildingId))
			return false;
		else
			return deleteBuilding(buildingId);
	}

	public static boolean deleteBuilding(int buildingId)
			throws AccessException
	{
		// Loaded before the row is deleted, because afterwards its type could no longer be read to
		// pick the unit branch.
		Building building = getBuilding(buildingId);
		deleteByIdChecked(buildingId, "building");
		// Comments, insurances, mortgages and images go after the row and before the units.
		deleteRelated(buildingId);
		if(building.isSingleUnit())
		{
			BuildingUnit unit = BuildingUnitDao.loadUnitForBuilding(building);
			// For a single-unit building the result of deleting its unit is the method's result.
			return BuildingUnitDao.deleteUnit(unit.getId(), false);
		}
		else
		{
			BuildingUnit[] units = BuildingUnitDao
					.loadUnitArrayForBuilding(buildingId);
			for(int i = 0; i < units.length; i++)
			{
				// Unit delete results are ignored here; the multi-unit branch always returns true.
				BuildingUnitDao.deleteUnit(units[i].getId(), false);
			}
		}
		return true;
	}

	private static void deleteRelated(int buildingId) throws AccessException
	{
		// Data type 4 matches loadDetails and saveChildren.
		CommentDao.deleteCommentsFor(4, buildingId);
		Insurances.deleteInsurancesForBuilding(buildingId);
		MortgageDao.deleteMortgagesForBuilding(buildingId);
		ImageData.deleteBuildingImages(buildingId);
	}

	public static Building getBuilding(int buildingId) throws AccessException
	{
		// Passing null makes readBuildingColumns build a new Building from the row's type.
		return loadBuilding(buildingId, null);
	}

	private static Building loadBuilding(int buildingId, Building building)
			throws AccessException
	{
		// -1 is treated as no building and gives null without a query.
		if(buildingId == -1)
			return null;
		Connection cnx = DatabaseManager.getConnection();
		Statement stat = null;
		ResultSet result = null;
		try
		{
			stat = cnx.createStatement();
			result = stat
					.executeQuery("SELECT * FROM building WHERE " + ID + "="
							+ buildingId);
			result.next();
			// With a non-null building the columns are written into that object and the same
			// object is returned, which is how loadDetails refreshes in place.
			return readBuildingInto(result, building);
		}
		catch (java.sql.SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			// Each close has its own try, so a failing close neither stops the other nor hides the
			// method's result or exception.
			try
			{
				if(result != null)
					result.close();
			}
			catch (java.sql.SQLException e)
			{
			}
			try
			{
				if(stat != null)
					stat.close();
			}
			catch (java.sql.SQLException e)
			{
			}
		}
	}

	// ===================================================
	// reading buildings from result sets
	// ===================================================
	public static Building readPrefixedBuilding(ResultSet result)
			throws SQLException
	{
		// Expects aliases with the "building" prefix, as in getFullColumns; the type is read first
		// because the constructor needs it.
		Building building = new Building(result.getString("buildingbuildingType"));
		return readBuildingColumns(result, building, true);
	}

	private static Building readBuilding(ResultSet result) throws SQLException
	{
		// Unprefixed column names, as returned by SELECT * on the building table.
		Building building = new Building(result.getString(BUILDING_TYPE));
		return readBuildingColumns(result, building, false);
	}

	private static Building readBuildingInto(ResultSet result, Building building)
			throws SQLException
	{
		return readBuildingColumns(result, building, false);
	}

	// ===================================================
	// shared SQL building blocks
	// ===================================================
	public static String getShortColumns()
	{
		// Only these four aliases, which is all readBuildingSummary reads; readPrefixedBuilding
		// needs getFullColumns instead.
		return "building.id AS buildingid, building.name AS buildingname, building.address AS buildingaddress, building.buildingType AS buildingbuildingType";
	}

	public static String getFullColumns()
	{
		// Gives every alias readBuildingColumns reads when prefixed; isDeleted is not included.
		return "building.id AS buildingid, building.name AS buildingname, building.address AS buildingaddress, building.city AS buildingcity, building.state AS buildingstate, building.zip AS buildingzip, building.country AS buildingcountry, building.buildingType AS buildingbuildingType, building.purchasePrice AS buildingpurchasePrice, building.currentPrice AS buildingcurrentPrice, building.buildingType AS buildingbuildingType, building.propertyTax AS buildingpropertyTax";
	}

	public static Building readBuildingSummary(ResultSet result)
			throws SQLException
	{
		Building building = new Building(result.getString("buildingbuildingType"));
		building.setId(result.getInt("buildingid"));
		building.setName(result.getString("buildingname"));
		// wasNull refers to the last getString, so a NULL name or address becomes an empty string.
		if(result.wasNull()) building.setName("");
		building.setAddress(result.getString("buildingaddress"));
		if(result.wasNull()) building.setAddress("");
		return building;
	}

	private static Building readBuildingColumns(ResultSet result,
			Building building, boolean prefixed) throws SQLException
	{
		// The prefix turns ID into "buildingid", and so on for each column.
		String p = prefixed ? "building" : "";
		// A new object is built only when none was passed in.
		if(building == null)
			building = new Building(result.getString(p + BUILDING_TYPE));
		building.setId(result.getInt(p + ID));
		building.setName(result.getString(p + NAME));
		// Each NULL text column becomes an empty string; property tax and building type get no
		// such default.
		if(result.wasNull()) building.setName("");
		building.setAddress(result.getString(p + ADDRESS));
		if(result.wasNull()) building.setAddress("");
		building.setCity(result.getString(p + CITY));
		if(result.wasNull()) building.setCity("");
		building.setState(result.getString(p + STATE));
		if(result.wasNull()) building.setState("");
		building.setZip(result.getString(p + ZIP));
		if(result.wasNull()) building.setZip("");
		building.setCountry(result.getString(p + COUNTRY));
		if(result.wasNull()) building.setCountry("");
		building.setPurchasePrice(result.getString(p + PURCHASE_PRICE));
		if(result.wasNull()) building.setPurchasePrice("");
		building.setCurrentPrice(result.getString(p + CURRENT_PRICE));
		if(result.wasNull()) building.setCurrentPrice("");
		// In strict mode property tax is not read at all, so an object passed in keeps its old
		// value.
		if(!Record.strictMode)
			building.setPropertyTax(result.getString(p + PROPERTY_TAX));
		// The type is set again even on a passed-in object, because that object may have been
		// built with a different type.
		building.setBuildingType(result.getString(p + BUILDING_TYPE));
		return building;
	}

	// ===================================================
	// The same members under the names the third part calls them by (BuildingDao there).
	// ===================================================
	public static Building getById(int buildingId) throws AccessException
	{
		// getById, findById and loadById all return the same result as getBuilding, including null
		// for -1.
		return getBuilding(buildingId);
	}

	public static Building findById(int buildingId) throws AccessException
	{
		return getBuilding(buildingId);
	}

	public static Building loadById(int buildingId) throws AccessException
	{
		return getBuilding(buildingId);
	}

	public static Vector getAll() throws AccessException
	{
		return loadAllBuildings();
	}

	public static Building[] loadAll() throws AccessException
	{
		return getAllBuildings();
	}

	public static Vector getAllPrimary() throws AccessException
	{
		return loadAllBuildings();
	}

	public static Vector getAllSecondary() throws AccessException
	{
		// Returns only non-deleted multi-unit buildings, not a second full list.
		return getMultiUnitBuildings();
	}

	public static Vector getBuildingsFor(int landlordId) throws AccessException
	{
		return getBuildingsByLandlord(landlordId);
	}

	public static int countRows(int buildingId) throws AccessException
	{
		// Counts non-deleted unit rows of the building, not building rows.
		return countUnits(buildingId);
	}

	/**
	 * The unit count as list text: a fixed label for a single-unit building, the error text when
	 * the count cannot be read.
	 */
	public static String countUnits(Building building)
	{
		// A single-unit building gets the label without querying.
		if(building.isSingleUnit())
			return "Single-Residence Home";
		try
		{
			return Integer.toString(countUnits(building.getId()));
		}
		catch (AccessException e)
		{
			// The AccessException is caught here, so this method never throws it.
			return "Error loading information from database";
		}
	}

	/** Loads the single unit of a single-unit building. */
	public static void loadRelated(Building building) throws AccessException
	{
		assignExistingUnit(building);
	}

	public static void refresh(Building building) throws AccessException
	{
		// Same as loadRelated, so a multi-unit building throws.
		assignExistingUnit(building);
	}

	/** Loads the units of a multi-unit building. */
	public static void refreshUnits(Building building) throws AccessException
	{
		// Throws for a single-unit building.
		assignNewUnit(building);
	}

	/** Saves the record's comments under the given data type (SqlQueries.processRecords). */
	public static boolean saveComments(Record record, int dataType) throws AccessException
	{
		// processRecords comes from SqlQueries; saveChildren calls this with type 4.
		return processRecords(record, dataType);
	}
}
