package com.drarara.sql.data;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Contact;
import com.drarara.data.Photo;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.ui.components.common.comparators.UnitNameComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Data access for the unit table. A row id of -1 marks a unit that has not been stored yet; the
 * building id is carried in the unit's floor field.
 */
public class BuildingUnitDao extends DataAccessBase{
	public static final String ID16 = "id";
	public static final String UNIT_NUMBER = "unitNumber";
	public static final String DESCRIPTION = "description";
	public static final String CLASSIFIED_AD = "classifiedAd";
	public static final String BUILDING_ID = "buildingID";
	public static final String TENANT_ID = "tenantID";
	
	public static BuildingUnit[] getAllUnits() throws AccessException{
		Vector units = BuildingUnitDao.queryAllUnits();
		BuildingUnit[] unitArray  = new BuildingUnit[units.size()];
		units.toArray(unitArray);
		return unitArray;
	}
	/*
	 * Overload operation, in case the vector does not need to be
	 * converted to an array.
	 */
	public static Vector queryAllUnits() throws AccessException{
		ResultSet rs = null;
		try{
			rs = queryTable("unit");
			Vector units = new Vector();
			while(rs.next()){
				units.addElement(readUnit(rs));
			}
			// The result set is closed here and again in the finally block, so the finally path
			// also covers a failure during the loop.
			rs.close();
            // order by unit name
			Collections.sort(units, new UnitNameComparator());
			return units;
		} catch (SQLException se) {
			DebugLog.logException(se);
			throw new AccessException("Error loading building units from the database");
		} finally {
			closeResultSet(rs);
		}
	}

	public static BuildingUnit[] getUnitsByBuilding(int buildingId) throws AccessException {
		Vector units = BuildingUnitDao.queryUnitsByBuilding(buildingId);
		BuildingUnit[] unitArray  = new BuildingUnit[units.size()];
		units.toArray(unitArray);
		return unitArray;	
	}

	public static Vector queryUnitsByBuilding(int buildingId) throws AccessException{
		Connection con = AppDatabase.getConnection();
		try {
			Statement stmt = con.createStatement();
			ResultSet rs =
				stmt.executeQuery("SELECT * FROM unit WHERE "
					+ BUILDING_ID + "=" + buildingId
					+ " AND " + "isDeleted" + "=" + false);
			Vector units = new Vector();
			while(rs.next()){
				units.addElement(readUnit(rs));
			}
			rs.close();
			stmt.close();
            // order by unit name
			Collections.sort(units, new UnitNameComparator());
			return units;
		} catch (SQLException se) {
			throw new AccessException(se.getMessage());
		}
	}
	
	/*
	 * Load the unit row and the data related to the unit.
	 */
	public static void loadUnitDetails(BuildingUnit unit) throws AccessException{
		// Null units and unsaved units (row id -1) are left as they are, because there is no row
		// to load.
		if(unit!=null && unit.getRowId()!=-1){
			loadUnitFields(unit);
			// obtain unit features for display on form
			unit.setUnitFeatures(Appliance.getAppliancesForUnit(unit.getRowId()));
			// obtain work orders for display on form
			unit.setServices(WorkOrderDao.findByUnitId(unit.getRowId()));
			// obtain comments for the unit
			unit.setComments(CommentDao.getCommentsByData(5, unit.getRowId()));
			// obtain vendors for the unit 
			unit.setVendors(VendorDao.getByUnit(unit.getRowId()));
			// obtain accounting entries that deal with the unit
			unit.setDocuments(AccountEntryDao.getEntriesByUnit(unit.getRowId()));
			// obtain the unit's images (as BuildingUnitTable loads them)
			unit.setImages(ImageData.getUnitImages(unit.getRowId()));
			Tenant t = TenantDao.getTenantByUnit(unit.getRowId());
			// if tenant is in database
			if(t!=null && t.getRowId()!=-1){
                // The unit's room count holds the row id of the linked tenant, so
                // updateTenantLinks can later clear that tenant's link.
                unit.setRoomCount(TenantDao.getTenantByUnit(unit.getRowId()).getRowId());
			}
		}
	}
	
	/**
	 * Save a single unit row
	 * route to appropriate call -
	 * whether the unit is
	 * new or is modified.
	 * @param unit
	 * @return
	 * @throws AccessException
	 */
	public static boolean saveUnit(BuildingUnit unit) throws AccessException{
		// Any row id above -1 counts as an existing row and is updated; -1 goes to insert.
		if(unit.getRowId()>-1)
			return updateUnitRow(unit);
		else
			return insertUnitRow(unit);
	}

	public static boolean deleteUnit(int unitId) throws AccessException {
		return deleteUnitRow(unitId, true);
	}
	
	public static boolean removeUnit(int unitId) throws AccessException {
		return deleteUnitRow(unitId, false);
	}
	
	/**
	 * Only a call with setIsDeleted true checks work order usage and returns false while the unit
	 * is in use. Comments and appliances are removed before the unit row.
	 */
	public static boolean deleteUnitRow(int unitId, boolean setIsDeleted) throws AccessException {
		// do not delete a unit that is still in use
		if(setIsDeleted && WorkorderUsage.isUnitInUse(unitId))
			return false;
		// delete comments for unit
		CommentDao.deleteComments(5, unitId);
		// delete appliances for unit
		Appliance.deleteAppliancesForUnit(unitId);
		// delete images for unit
		ImageData.deleteUnitImages(unitId);
		// delete the unit row
		return deleteById(unitId, "unit");
	}
	
	/**
	 * Save a single unit row
	 * route to appropriate call -
	 * whether the unit is
	 * new or is modified.  Also
	 * save each of the related
	 * items.
	 * @param unit
	 * @return
	 * @throws AccessException
	 */
	public static boolean saveUnitWithChildren(BuildingUnit unit) throws AccessException{
		if(unit.getRowId()>-1)
			return updateUnitWithChildren(unit);
		else
			return insertUnitWithChildren(unit);
	}

	/** 
	 * Insert the unit row, then save the related items.
	 * @param unit
	 * @throws AccessException
	 */
	protected static boolean insertUnitWithChildren(BuildingUnit unit) throws AccessException {
		// The row is inserted first so the unit has its new row id before the children copy it.
		insertUnitRow(unit);
		saveUnitChildren(unit);
		return true;
	}


	/**
	 * The order matters: documents and links read the unit's row id. The failure flags from the
	 * helpers are not checked, so this returns true unless an AccessException is thrown.
	 */
	protected static boolean saveUnitChildren(BuildingUnit unit) throws AccessException {
		hasFailedItems(unit);
		saveUnitDocuments(unit);
		saveChildren(unit, 5);
		hasFailedVendors(unit);
		updateTenantLinks(unit);
		hasFailedEntries(unit);
		saveUnitFiles(unit);
		return true;
	}

	/**
	 * The unit's images (moved in from BuildingUnitTable): images marked deleted or still
	 * unconfirmed are removed, the others keep their description.
	 */
	private static boolean saveUnitFiles(BuildingUnit unit) throws AccessException {
		Vector files = unit.getImages();
		boolean incomplete = false;
		for(int i=0; i<files.size(); i++){
			boolean performed = ImageData.saveImageForType((Photo)files.elementAt(i), 2);
			if(!performed){
				incomplete = true;
			}
		}
		return incomplete;
	}



	/**
	 * Room count is the tenant previously linked and capacity is the tenant to link; -1 means
	 * none. The link is the tenant's unit id, the column TenantDao writes. The old link is cleared
	 * first, so if both ids name the same tenant it ends up linked.
	 */
	protected static boolean updateTenantLinks(BuildingUnit unit) throws AccessException {
		// first we need to delete previous association with home unit
		if(unit.getRoomCount()!=-1){
			Tenant tenant = TenantDao.getTenantById(unit.getRoomCount());
			tenant.setUnitId(-1);
			TenantDao.save(tenant);
		}
		if(unit.getCapacity()!=-1){
			Tenant tenant = TenantDao.getTenantById(unit.getCapacity());
			tenant.setUnitId(unit.getRowId());
			TenantDao.save(tenant);
		}
		return true;
	}


	/**
	 * unit needs to exist, with ID assigned
	 * @param unit
	 * @throws AccessException
	 */
	protected static boolean updateUnitWithChildren(BuildingUnit unit) throws AccessException {
		updateUnitRow(unit);
		saveUnitChildren(unit);
		return true;
	}

	private static boolean hasFailedItems(BuildingUnit unit) throws AccessException {
		boolean hasFailed = false;
		final Vector items = unit.getServices();
		for(int i=0;i<items.size();i++){
			WorkOrder col = (WorkOrder)items.elementAt(i);
			boolean success = WorkOrderDao.save(col);
			if(!success)
				hasFailed = true;
		}
		return hasFailed;
	}

	private static boolean hasFailedVendors(BuildingUnit unit) throws AccessException {
		boolean hasFailed = false;
		final Vector items = unit.getVendors();
		for(int i=0;i<items.size();i++){
			Vendor v = (Vendor)items.elementAt(i);
			boolean success = VendorDao.save(v);
			if(!success)
				hasFailed = true;
		}
		return hasFailed;
	}


	private static boolean hasFailedEntries(BuildingUnit unit) throws AccessException {
		boolean hasFailed = false;
		final Vector items = unit.getDocuments();
		for(int i=0;i<items.size();i++){
			Transaction entry = (Transaction)items.elementAt(i);
			boolean success = AccountEntryDao.saveEntry(entry);
			if(!success)
				hasFailed = true;
		}
		return hasFailed;
	}


	private static boolean saveUnitDocuments(BuildingUnit unit) throws AccessException {
		boolean hasFailed = false;
		Vector features = unit.getUnitFeatures();
		for(int i=0;i<features.size();i++){
			Contact col = (Contact)features.elementAt(i);
			// Each feature's rank is set to the unit's row id, which links it to this unit.
			col.setRank(unit.getRowId());
			boolean success = Appliance.saveAppliance(col);
			if(!success)
				hasFailed = true;
		}
		// The vector is pruned only after every entry has been passed to saveAppliance.
		removeDeleted(features);
		return hasFailed;
	}
	
	//*************PRIVATE METHODS TO INSERT/UPDATE/DELETE ROWS******************/
	


	/**
	 * Update the unit row
	 * @param unit
	 * @return
	 */
	protected static boolean updateUnitRow(BuildingUnit unit) throws AccessException{
		Connection con = AppDatabase.getConnection();
		try{
			String query = "UPDATE unit SET " + 
			    UNIT_NUMBER + "=?, " + DESCRIPTION + "=?, " + 
			    CLASSIFIED_AD + "=?, " + BUILDING_ID + "=?,"
			    + "isDeleted" + "=? WHERE " + ID16 + "= ?";
			// Parameter order follows the SET list: number, description, ad, building id,
			// isDeleted, then the id in the WHERE clause.
			final PreparedStatement pstmt = con.prepareStatement(query);
			pstmt.setString(1, unit.getName());
			pstmt.setString(2, unit.getType());
			pstmt.setString(3, unit.getLabel());
			pstmt.setInt(4, unit.getFloor());
			// An update always writes isDeleted as false.
			pstmt.setBoolean(5, false);
			pstmt.setInt(6, unit.getRowId());
			boolean rtn = pstmt.executeUpdate() > 0;
			pstmt.close();
			// executeUpdate reports the number of rows changed, so this returns true when the
			// row was updated.
			return rtn;
		}catch(SQLException se){
			throw new AccessException(se.getMessage());
		}
	}

	
	/**
	 * Insert a new unit row 
	 * in the database.
	 * @param unit
	 * @return
	 * @throws AccessException
	 */
	protected static boolean insertUnitRow(BuildingUnit unit) throws AccessException{
		Connection con = AppDatabase.getConnection();
		try{
			// The id is taken before the insert. The positional VALUES list depends on the table's
			// column order: id, unit number, description, classified ad, building id, isDeleted.
			int id = TableIds.nextUnitId();
			final PreparedStatement pstmt = con.prepareStatement("INSERT INTO unit VALUES(?,?,?,?,?,?)");
			pstmt.setInt(1, id);
			pstmt.setString(2, unit.getName());
			pstmt.setString(3, unit.getType());
			pstmt.setString(4, unit.getLabel());
			pstmt.setInt(5, unit.getFloor());
			pstmt.setBoolean(6, false);
			boolean rtn = pstmt.executeUpdate() > 0;
			pstmt.close();
			// now update the BuildingUnit instance Id from new row
			unit.setRowId(id);
			return rtn;
		}catch(SQLException se){
			throw new AccessException(se.getMessage());
		}
	}
//*************END INSERT/UPDATE/DELETE ROWS******************/	
	
	public static BuildingUnit getUnitById(int id) throws AccessException {
		final String SQL_STATEMENT = "SELECT * FROM unit WHERE "
			+ID16 + "=" + id;
		return queryUnit(SQL_STATEMENT);
	}
	
	private static BuildingUnit queryUnit(String SQL_STMT)
		throws AccessException {
		Connection con = AppDatabase.getConnection();
		try{
			Statement stmt = con.createStatement();
			try{
			ResultSet rs = stmt.executeQuery(SQL_STMT);
			// The result of next is not checked. If no row matches, readUnit reads with no current
			// row, and the resulting SQLException surfaces as an AccessException.
			rs.next();
			BuildingUnit unit = readUnit(rs);
			rs.close();
			return unit;
			}finally{
				stmt.close();
			}
		}catch(SQLException se){
			throw new AccessException(se.getMessage());
		}
	}
	
	/**
	 * Load the unit row associated with the unit
	 * @param unit
	 */
	private static void loadUnitFields(BuildingUnit unit)
			throws AccessException {
		Connection con = AppDatabase.getConnection();
		try{
			Statement stmt = con.createStatement();
			try{
			ResultSet rs =
				stmt.executeQuery("SELECT * FROM unit"
					+ " WHERE " + ID16 + "=" + unit.getRowId());
			rs.next();
			mapUnitFields(rs, unit);
			rs.close();
			}finally{
				stmt.close();
			}
		}catch(SQLException se){
			throw new AccessException(se.getMessage());
		}
	}

	/**
	 * Obtain the first BuildingUnit associated with the 
	 * building.  Has a condition that checks for an error.
	 * @param building
	 * @return
	 * @throws AccessException
	 */
	public static BuildingUnit queryUnitForBuilding(Building building) throws AccessException {
		// Only single-unit buildings are accepted; a multi-unit building raises a runtime
		// exception.
		if(building.isMultiUnit())
			throw new AppRuntimeBaseException("1106030919pm");
		final String SQL_STATEMENT = "SELECT * FROM unit WHERE "
			+ BUILDING_ID + "=" + building.getRowId()
			+ " AND " + "isDeleted" + "=" + false;
		return queryUnit(SQL_STATEMENT);
	}

	protected static void mapUnitFields(final ResultSet rs, final BuildingUnit unit)
			throws SQLException {
		unit.setRowId(rs.getInt(ID16));
		unit.setName(rs.getString(UNIT_NUMBER));
		unit.setType(rs.getString(DESCRIPTION));
		unit.setLabel(rs.getString(CLASSIFIED_AD));
		// The building id column is mapped into the floor field, and the insert and update
		// statements write it back from getFloor.
		unit.setFloor(rs.getInt(BUILDING_ID));
		unit.setDeleted(rs.getBoolean("isDeleted"));
	}

	protected static BuildingUnit readUnit(ResultSet rs) throws SQLException {
		BuildingUnit unit = new BuildingUnit();
		mapUnitFields(rs, unit);
		return unit;
	}

	/**
	 * Obtain BuildingUnit from database for the building.
	 * If the building is one unit building, there is 
	 * only a single BuildingUnit.
	 * @param building
	 * @return
	 */
	public static BuildingUnit loadUnitForBuilding(Building building) throws AccessException {
		if(building.isMultiUnit())
			throw new AppRuntimeBaseException("0306030814pm");
        // new building - no unit stored for it yet
		if(building.getRowId()==-1){
			BuildingUnit unit = new BuildingUnit();
			// Copies the building's -1 into the floor field; the unit itself keeps the row id a
			// new BuildingUnit starts with.
			unit.setFloor(building.getRowId());
			return unit;
		}
		Connection con = AppDatabase.getConnection();
		try{
			Statement stmt = con.createStatement();
			try{
			ResultSet rs =
				stmt.executeQuery("SELECT * FROM unit WHERE "
						+ BUILDING_ID
						+ "=" + building.getRowId());
			rs.next();
			// The unit is reloaded by the id of the first matching row. Unlike
			// queryUnitForBuilding, this query does not filter on isDeleted.
			BuildingUnit unit = getUnitById(rs.getInt(ID16));
			rs.close();
			return unit;
			}finally{
				stmt.close();
			}
		}catch(SQLException se){
			DebugLog.logException(se);
			throw new AccessException("Error loading buildingUnit from the database");
		}
	}
	public static BuildingUnit[] listUnitsForBuilding(int buildingId) throws AccessException {
		Connection con = AppDatabase.getConnection();
		try{
			Statement stmt = con.createStatement();
			ResultSet rs =
				stmt.executeQuery("SELECT * FROM unit WHERE "
						+ BUILDING_ID
						+ "=" + buildingId + " AND " + "isDeleted" + "=" + false);
			Vector units = new Vector();
			while(rs.next()){
				units.add(readUnit(rs));
			}
			rs.close();
			stmt.close();
            // Sorted by unit name before the array is built, so callers receive units in name
            // order.
            Collections.sort(units, new UnitNameComparator());
			BuildingUnit[] unitArray = new BuildingUnit[units.size()];
			units.toArray(unitArray);
			return unitArray;
		}catch(SQLException se){
			DebugLog.logException(se);
			throw new AccessException("Error loading buildingUnits from the database");
		}
	}

	/*
	 * The same members under the names the other parts call them by. The second part's names
	 * hand on to its unit DAO, BuildingUnitTable, which also reads and writes unit images; the
	 * third part's unit panels use them too.
	 */

	public static BuildingUnit[] loadUnitArrayForBuilding(int buildingId) throws AccessException {
		return BuildingUnitTable.loadUnitArrayForBuilding(buildingId);
	}

	public static BuildingUnit loadFirstUnitForBuilding(Building building) throws AccessException {
		return BuildingUnitTable.loadFirstUnitForBuilding(building);
	}

	public static boolean persistUnit(BuildingUnit unit) throws AccessException {
		return BuildingUnitTable.persistUnit(unit);
	}

	public static boolean deleteUnit(int unitId, boolean checkReferences) throws AccessException {
		return BuildingUnitTable.deleteUnit(unitId, checkReferences);
	}

	public static void prepareUnit(BuildingUnit unit) throws AccessException {
		BuildingUnitTable.loadUnitDetails(unit);
	}

	public static void loadDetails(BuildingUnit unit) throws AccessException {
		BuildingUnitTable.loadUnitDetails(unit);
	}

	public static boolean save(BuildingUnit unit) throws AccessException {
		return BuildingUnitTable.saveUnit(unit);
	}

	public static BuildingUnit[] findByBuilding(int buildingId) throws AccessException {
		return BuildingUnitTable.loadUnitArrayForBuilding(buildingId);
	}

	public static BuildingUnit[] getForBuilding(int buildingId) throws AccessException {
		return BuildingUnitTable.loadUnitArrayForBuilding(buildingId);
	}

	public static Vector getUnits(int buildingId) throws AccessException {
		return BuildingUnitTable.loadActiveUnitsForBuilding(buildingId);
	}

	public static Vector getByBuildingId(int buildingId) throws AccessException {
		return BuildingUnitTable.loadActiveUnitsForBuilding(buildingId);
	}

	public static BuildingUnit getSingleUnit(Building building) throws AccessException {
		return BuildingUnitTable.loadUnitForBuilding(building);
	}

	public static BuildingUnit getById(int unitId) throws AccessException {
		return getUnitById(unitId);
	}

	public static BuildingUnit getUnit(int unitId) throws AccessException {
		return getUnitById(unitId);
	}

	public static BuildingUnit findById(int unitId) throws AccessException {
		return getUnitById(unitId);
	}
}
