/*
 * Reads and writes rows of the unit table over the connection from DatabaseManager, turning each
 * row into a BuildingUnit and back. The loaders build SQL text, run it, map each row through
 * fillUnit and sort the results with UnitNameComparator. The active-unit queries choose a boolean
 * or a numeric deleted test from the database type. saveUnit writes the unit row first, so a new
 * unit has its id, and then saveUnitChildren saves the work orders, appliances, vendors, tenant
 * links, ledger entries and images that hang off it. persistUnit writes only the unit row, and
 * deleteUnit removes comments, appliances and images before the row itself.
 */
package com.drarara.sql.data;

import com.drarara.data.Account;
import com.drarara.data.Record;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.WorkOrder;
import com.drarara.data.Photo;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.common.comparators.UnitNameComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class BuildingUnitTable extends SqlQueries{

	/**
	 * Column names of the unit table; fillUnit reads each one as written, or with the prefix unit
	 * when the row comes from an aliased join.
	 */
	public static final String ID_COLUMN = "id";
	public static final String UNIT_NUMBER_COLUMN = "unitNumber";
	public static final String DESCRIPTION_COLUMN = "description";
	public static final String CLASSIFIED_AD_COLUMN = "classifiedAd";
	public static final String BUILDING_ID_COLUMN = "buildingID";
	public static final String TENANT_ID_COLUMN = "tenantID";
	
	/**
	 * Array form of loadAllUnits, so it keeps the same name order.
	 */
	private static BuildingUnit[] allUnitsArray() throws AccessException {
		Vector units = loadAllUnits();
		return (BuildingUnit[]) units.toArray(new BuildingUnit[units.size()]);
	}
	
	/**
	 * Maps every row that queryTable returns for unit, with no deleted filter applied here, and
	 * returns the units sorted by name. Any SQLException becomes an AccessException with a fixed
	 * message, so the driver's text is dropped.
	 */
	public static Vector loadAllUnits() throws AccessException {
		ResultSet rs = BuildingUnitTable.queryTable("unit");

		Vector units = new Vector();
		try {
			while (rs.next()) {
				units.add(readUnit(rs));
			}
			// The result set is closed here and again in finally, so it is released on both the
			// success path and the failure path.
			rs.close();

			Collections.sort(units, new UnitNameComparator());
		} catch (SQLException sqle) {
			throw new AccessException(
					"Error loading building units from the database");
		}
		finally{
			closeResultSet(rs);
		}
		
		return units;
	}
	
	/**
	 * Returns the active units of one building as an array, in the same name order as
	 * loadActiveUnitsForBuilding.
	 */
	private static BuildingUnit[] unitsArrayForBuilding(int buildingId) throws AccessException {
		Vector units = loadActiveUnitsForBuilding(buildingId);
		return (BuildingUnit[]) units.toArray(new BuildingUnit[units.size()]);
	}
	
	/**
	 * The left join keeps units that have no tenant; their tenant columns are then null, and
	 * readUnitWithTenant attaches whatever TenantDao.readTenantAliased builds from them. A unit
	 * linked to two tenant rows appears twice in the result.
	 */
	public static Vector loadUnitsForBuilding(int buildingId) throws AccessException {
		String statement = 
			"SELECT unit.*, " + TenantDao.selectColumns() + " FROM unit " +
			"LEFT JOIN tenant ON unit.id=tenant.unitID WHERE "+"buildingID"+"="+buildingId+
			" AND unit."+"isDeleted"+"=0";
		// Passing true selects readUnitWithTenant, so the joined tenant columns are read.
		return queryUnits(statement, true);
	}
	
	/**
	 * Load active units (not deleted) for a building
	 */
	public static Vector loadActiveUnitsForBuilding(int buildingId) throws AccessException {
		// Database type 0 compares the deleted flag with a boolean literal, the others with 0
		if(DatabaseManager.getDatabaseType() == DatabaseManager.HSQLDB_TYPE){
			// Concatenating the boolean false writes the literal text false into the SQL; for
			// building 4 the query ends in buildingID=4 AND isDeleted=false.
			String statement = "SELECT * FROM unit WHERE "+"buildingID"+"="+buildingId+" AND "+"isDeleted"+"="+false;
			return queryUnits(statement, false);
		}
		else {
			// Same query with the flag compared to 0; for building 4 it ends in buildingID=4 AND
			// isDeleted=0.
			String statement = "SELECT * FROM unit WHERE "+"buildingID"+"="+buildingId+" AND "+"isDeleted"+"=0";
			return queryUnits(statement, false);
		}
	}
	
	/**
	 * Runs a ready-made SQL string and maps each row either as a plain unit or with its joined
	 * tenant, then sorts the units by name. An empty result gives an empty vector. SQL errors are
	 * rethrown as AccessException carrying the driver message.
	 */
	private static Vector queryUnits(String statement, boolean joinTable) throws AccessException {
		Connection con = DatabaseManager.getConnection();

		ResultSet rs = null;
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery(statement);

			Vector units = new Vector();
			while (rs.next()) {
				if(joinTable){
					units.add(readUnitWithTenant(rs));
				}
				else{
					units.add(readUnit(rs));
				}
			}
			rs.close();
			stmt.close();

			Collections.sort(units, new UnitNameComparator());
			return units;
		} catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
		finally{
			// The statement is also closed in finally, so it is released when reading fails
			// partway.
			closeStatement(stmt);
		}
	}
	
	/**
	 * Fills an existing unit with its current row and every related collection. A null unit or one
	 * with id -1 is left untouched, because it has no row to read. refreshUnit runs first, so the
	 * row fields match the database before the lists are attached.
	 */
	public static void loadUnitDetails(BuildingUnit unit) throws AccessException {
		if(unit == null || unit.getId() == -1){
			return;
		}
		refreshUnit(unit);
		unit.setAppliances(ApplianceTable.loadByUnitId(unit.getId()));
		unit.setWorkOrders(WorkOrderData.getUnitWorkOrders(unit.getId()));
		
		// Comments for units are loaded and deleted under the same type code 5, which deleteUnit
		// also uses.
		unit.setComments(CommentDao.loadComments(5, unit.getId()));
		
		unit.setVendors(VendorDao.getVendorsByUnit(unit.getId()));
		unit.setLedgerRecords(AccountEntryDao.getEntriesByUnit(unit.getId()));
		
		// The tenant id is set only when a tenant with a real id occupies the unit; otherwise the
		// unit keeps its previous tenant id.
		Tenant t = TenantDao.findByUnitId(unit.getId());
		if( t != null && t.getId() != -1){
			unit.setTenantId(TenantDao.findByUnitId(unit.getId()).getId());
		}
		unit.setImages(ImageData.getUnitImages(unit.getId()));
	}
	
	/**
	 * Writes each unit row in order through persistUnit. An exception on one unit stops the loop
	 * with the earlier units already written. Otherwise the result is true whatever each
	 * persistUnit call returned.
	 */
	public static boolean persistUnits(Vector units) throws AccessException{
		for(int i=0; i<units.size(); i++){
			BuildingUnit curUnit = (BuildingUnit)units.elementAt(i);
			persistUnit(curUnit);
		}
		return true;
	}
	
	/**
	 * Writes only the unit row, never the child collections. In Record.strictMode the row is
	 * inserted under the unit's current id. Otherwise unchanged units are skipped unless they are
	 * marked for deletion, saved units (id above -1) are updated, and new units get an id from
	 * IdGenerator.
	 */
	public static boolean persistUnit(BuildingUnit unit) throws AccessException{
		if(Record.strictMode){
			return insertUnitRow(unit, unit.getId());
		}
		else{
			// A unit with change count 0 but change type delete still falls through to the update
			// or the insert.
			if(unit.getChangeCount() == 0 && !"delete".equals(unit.getChangeType())){
				return true;
			}
			if(unit.getId() > -1){
				return updateUnitRow(unit);
			}
			else{
				return insertUnitAutoId(unit);
			}
		}
	}
	
	private static boolean deleteUnitIfUnused(int id) throws AccessException {
		return deleteUnit(id, true);
	}
	
	/**
	 * Deletes the unit whatever references it has; deleteUnitIfUnused is the checked variant.
	 */
	public static boolean forceDeleteUnit(int unitId) throws AccessException {
		return deleteUnit(unitId, false);
	}
	
	/**
	 * Deletes a unit together with its comments, appliances and images.
	 * When references are checked, a unit that is still referenced is not deleted and false is returned.
	 */
	public static boolean deleteUnit(int unitId, boolean checkReferences) throws AccessException {
		// The reference check runs before anything is removed, so a referenced unit keeps its
		// comments, appliances and images.
		if(checkReferences && ReferenceChecker.isUnitReferenced(unitId)){
			return false;
		}
		
		// The child rows are removed before the unit row itself.
		CommentDao.deleteCommentsFor(5, unitId);
		ApplianceTable.deleteByUnitId(unitId);
		ImageData.deleteUnitImages(unitId);
		
		return deleteById(unitId, "unit");
	}
	
	/**
	 * Full save of the row plus all child collections: update for ids above -1, insert otherwise.
	 * By contrast, persistUnit writes only the row.
	 */
	public static boolean saveUnit(BuildingUnit unit) throws AccessException{
		if(unit.getId() > -1){
			return updateUnit(unit);
		}
		else{
			return insertUnit(unit);
		}
	}
	
	/**
	 * The row insert stores the new id on the unit, and saveUnitChildren then uses it to link
	 * appliances and the tenant.
	 */
	private static boolean insertUnit(BuildingUnit unit) throws AccessException {
		insertUnitAutoId(unit);
		saveUnitChildren(unit);
		return true;
	}

	/**
	 * The unit id is already set by the row write before these savers run. Their individual return
	 * values are discarded, so the result is true unless an exception is thrown.
	 */
	private static boolean saveUnitChildren(BuildingUnit unit) throws AccessException {
		saveUnitLedger(unit);
		saveUnitRecords(unit);
		processRecords(unit, 5);
		saveUnitVendors(unit);		
		updateTenantLink(unit);
		saveUnitAccounts(unit);
		saveUnitFiles(unit);
		return true;
	}
	
	/**
	 * Returns true when at least one image failed to save, and false when all succeeded or the
	 * list is empty. Each image is saved with type code 2.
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
	 * Detaches the tenant currently recorded on the unit by setting its unit id to -1, then
	 * attaches the newly chosen tenant to this unit. Each step is skipped when its id is -1. When
	 * both ids name the same tenant, that tenant is detached and then reattached.
	 */
	private static boolean updateTenantLink(BuildingUnit unit) throws AccessException {
		if(unit.getTenantId() != -1){
			Tenant t = TenantDao.findById(unit.getTenantId());
			t.setUnitId(-1);
			TenantDao.saveTenant(t);
		}
		if(unit.getNewTenantId() != -1){
			Tenant t = TenantDao.findById(unit.getNewTenantId());
			t.setUnitId(unit.getId());
			TenantDao.saveTenant(t);
		}
		return true;
	}
	
	private static boolean updateUnit(BuildingUnit unit) throws AccessException{
		updateUnitRow(unit);
		saveUnitChildren(unit);
		return true;
	}

	/**
	 * Saves each of the unit's work orders through WorkOrderData, and returns true if any save
	 * reported failure.
	 */
	private static boolean saveUnitLedger(BuildingUnit unit) throws AccessException {
		boolean incomplete = false;
		Vector workOrders = unit.getWorkOrders();
		for(int i=0; i<workOrders.size(); i++){
			WorkOrder workOrder = (WorkOrder)workOrders.elementAt(i);
			boolean performed = WorkOrderData.saveWorkOrder(workOrder);
			if(!performed){
				incomplete = true;
			}
		}
		return incomplete;
	}
	
	/**
	 * Saves each vendor attached to the unit, and returns true if any save failed.
	 */
	private static boolean saveUnitVendors(BuildingUnit unit) throws AccessException {
		Vector ledgerRecords = unit.getVendors();
		boolean incomplete = false;
		for(int i=0; i<ledgerRecords.size(); i++){
			Vendor curVendor = (Vendor)ledgerRecords.elementAt(i);
			boolean performed = VendorDao.saveVendor(curVendor);
			if(!performed){
				incomplete = true;
			}
		}
		return incomplete;
	}
	
	/**
	 * Saves each ledger entry as a Transaction through AccountEntryDao; true means at least one
	 * entry was not saved.
	 */
	private static boolean saveUnitAccounts(BuildingUnit unit) throws AccessException{
		Vector ledgerRecords = unit.getLedgerRecords();
		boolean incomplete = false;
		for(int i=0; i<ledgerRecords.size(); i++){
			Transaction curAccount = (Transaction)ledgerRecords.elementAt(i);
			boolean performed = AccountEntryDao.saveEntry(curAccount);
			if(!performed){
				incomplete = true;
			}
		}
		return incomplete;
	}
	
	/**
	 * Stamps each appliance with the unit id before saving, which links the appliances of a newly
	 * inserted unit. Afterwards the records flagged as deleted are dropped from the unit's vector
	 * in memory.
	 */
	private static boolean saveUnitRecords(BuildingUnit unit) throws AccessException{
		Vector records = unit.getAppliances();
		boolean incomplete = false;
		for(int i=0; i<records.size(); i++){
			Account record = (Account)records.elementAt(i);
			record.setUnitId(unit.getId());
			boolean performed = ApplianceTable.save(record);
			if(!performed){
				incomplete = true;
			}
		}
		cleanUpRecords(records);
		return incomplete;
	}
	
	/**
	 * Overwrites every column of the row that matches the unit id. It returns true when a row
	 * changed, so an id with no row gives false. The deleted flag is always written as false.
	 */
	private static boolean updateUnitRow(BuildingUnit unit) throws AccessException {
		Connection con = DatabaseManager.getConnection();
		PreparedStatement statement = null;
		boolean inserted = false;

		try {
			StringBuffer sbQuery = new StringBuffer();
			//Query used when updating an existing record.
			sbQuery
					.append("UPDATE unit SET unitNumber=?, description=?, classifiedAd=?, buildingID=?,isDeleted=?")
					.append(" WHERE id= ?");
			statement = con.prepareStatement(sbQuery.toString());
			statement.setString(1, unit.getName());
			statement.setString(2, unit.getDescription());
			statement.setString(3, unit.getClassifiedAd());
			statement.setInt(4, unit.getBuildingId());
			statement.setBoolean(5, false);
			statement.setInt(6, unit.getId());
			inserted = statement.executeUpdate() > 0;

			statement.close();
			
			return inserted;
		} catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
	}
	
	/**
	 * Takes a fresh id from IdGenerator; insertUnitRow then stores it on the unit.
	 */
	private static boolean insertUnitAutoId(BuildingUnit unit) throws AccessException {
		return insertUnitRow(unit, IdGenerator.nextId());
	}
	
	/**
	 * Inserts by column position, so the values must follow the table's column order: id, number,
	 * description, ad, building, deleted flag.
	 */
	private static boolean insertUnitRow(BuildingUnit unit, int id) throws AccessException {
		Connection con = DatabaseManager.getConnection();
		PreparedStatement statement = null;
		boolean inserted = false;

		try {
			StringBuffer sbQuery = new StringBuffer();
			sbQuery
					.append("INSERT INTO unit VALUES(?,?,?,?,?,?)");
			
			statement = con.prepareStatement(sbQuery.toString());
			statement.setInt(1, id);
			statement.setString(2, unit.getName());
			statement.setString(3, unit.getDescription());
			statement.setString(4, unit.getClassifiedAd());
			statement.setInt(5, unit.getBuildingId());
			statement.setBoolean(6, false);
			
			inserted = statement.executeUpdate() > 0;

			statement.close();
			
			// The id is set only after executeUpdate returns; on an SQLException the unit keeps
			// its old id.
			unit.setId(id);
			
			return inserted;
		} catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
	}
	
	/**
	 * Loads one unit by id without its related data; loadUnitDetails adds that data.
	 */
	public static BuildingUnit getUnitById(int id) throws AccessException {
		return queryUnit("SELECT * FROM unit WHERE id="+id);
	}
	
	/**
	 * Maps the first row of the result to a unit and ignores any further rows.
	 */
	private static BuildingUnit queryUnit(String statement) throws AccessException {
		Connection con = DatabaseManager.getConnection();

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery(statement);

			rs.next();

			BuildingUnit unit = readUnit(rs);
			rs.close();
			stmt.close();

			return unit;
		} catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
		finally{
			closeStatement(stmt);
		}
	}
	
	/**
	 * Overwrites the row fields of the given object in place, so the caller's reference and its
	 * collections stay as they are.
	 */
	private static void refreshUnit(BuildingUnit unit) throws AccessException {
		Connection con = DatabaseManager.getConnection();
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery("SELECT * FROM unit WHERE id="+unit.getId());
			rs.next();
			fillUnit(rs, unit, false);
			rs.close();
			stmt.close();
		} catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
		finally{
			closeStatement(stmt);
		}
	}
	
	/**
	 * Returns the first matching active unit of a building. Passing a deleted building raises an
	 * AppRuntimeException instead.
	 */
	public static BuildingUnit loadUnitForBuilding(Building building) throws AccessException {
		if(building.isDeleted()){
			throw new AppRuntimeException("1106030919pm");
		}
		if(DatabaseManager.getDatabaseType() == DatabaseManager.HSQLDB_TYPE){
			return queryUnit("SELECT * FROM unit WHERE "+"buildingID"+"="+building.getId()+" AND "+"isDeleted"+"="+false);
		}
		else{
			return queryUnit("SELECT * FROM unit WHERE "+"buildingID"+"="+building.getId()+" AND "+"isDeleted"+"=0");
		}
	}
	
	/**
	 * Copies the six row columns into the unit. With aliased set, each column name is read with
	 * the prefix unit; for example, description is read as unitdescription, the alias that
	 * unitSelectColumns gives it.
	 */
	private static void fillUnit(ResultSet rs, BuildingUnit unit, boolean aliased) throws SQLException {
		String prefix = "";
		if(aliased){
			prefix = "unit";
		}
		unit.setId(rs.getInt(prefix+ID_COLUMN));
		unit.setName(rs.getString(prefix+UNIT_NUMBER_COLUMN));
		unit.setDescription(rs.getString(prefix+DESCRIPTION_COLUMN));
		unit.setClassifiedAd(rs.getString(prefix+CLASSIFIED_AD_COLUMN));
		unit.setBuildingId(rs.getInt(prefix+BUILDING_ID_COLUMN));
		unit.setDeleted(rs.getBoolean(prefix+"isDeleted"));
	}
	
	/**
	 * Used for the tenant join in loadUnitsForBuilding: the unit columns are read unprefixed, and
	 * the tenant is read through TenantDao's aliased reader.
	 */
	private static BuildingUnit readUnitWithTenant(ResultSet rs) throws SQLException{
		BuildingUnit unit = new BuildingUnit();
		fillUnit(rs, unit, false);
		unit.setTenant(TenantDao.readTenantAliased(rs));
		return unit;
	}
	
	/**
	 * Reads a unit from a result set whose unit columns carry the unit prefix, for queries that
	 * join unit with another table.
	 */
	public static BuildingUnit readJoinedUnit(ResultSet rs) throws SQLException{
		return readUnitRow(rs, true);
	}
	
	private static BuildingUnit readUnit(ResultSet rs) throws SQLException{
		return readUnitRow(rs, false);
	}
	private static BuildingUnit readUnitRow(ResultSet rs, boolean aliased) throws SQLException{
		BuildingUnit unit = new BuildingUnit();
		fillUnit(rs, unit, aliased);
		return unit;
	}
	
	/**
	 * An unsaved building (id -1) gets a blank unit tied to id -1 without touching the database.
	 * Otherwise the method takes the id of the first unit row of the building, with no deleted
	 * flag tested, and loads that unit again by id.
	 */
	public static BuildingUnit loadFirstUnitForBuilding(Building building) throws AccessException{
		if(building.isDeleted()){
			throw new AppRuntimeException("0306030814pm");
		}
		if(building.getId() == -1){
			BuildingUnit empty = new BuildingUnit();
			empty.setBuildingId(building.getId());
			return empty;
		}
		
		Connection con = DatabaseManager.getConnection();

		Statement stmt = null;
		try {
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM unit WHERE buildingID="+building.getId());

			rs.next();
			
			BuildingUnit unit = BuildingUnitTable.getUnitById(rs.getInt("id"));
			rs.close();
			stmt.close();

			return unit;
		} catch (SQLException sqle) {
			throw new AccessException("Error loading buildingUnit from the database");
		}
	}
	
	/**
	 * Same filter and name sorting as loadActiveUnitsForBuilding, returned as an array.
	 * TenantUnitValidator uses it to look for duplicate unit names.
	 */
	public static BuildingUnit[] loadUnitArrayForBuilding(int buildingId) throws AccessException {
		
		Connection con = DatabaseManager.getConnection();

		try {
			Statement stmt = con.createStatement();
			ResultSet rs ;
			if(DatabaseManager.getDatabaseType() == DatabaseManager.HSQLDB_TYPE){
				rs = stmt.executeQuery("SELECT * FROM unit WHERE "+"buildingID"+"="+buildingId+" AND "+"isDeleted"+"="+false);
			}
			else{
				rs = stmt.executeQuery("SELECT * FROM unit WHERE "+"buildingID"+"="+buildingId+" AND "+"isDeleted"+"=0");
			}
			Vector units = new Vector();
			while (rs.next()) {
				units.add(readUnit(rs));
			}
			rs.close();
			stmt.close();

			Collections.sort(units, new UnitNameComparator());
			return (BuildingUnit[]) units.toArray(new BuildingUnit[units.size()]);
		} catch (SQLException sqle) {
			throw new AccessException(
					"Error loading buildingUnits from the database");
		}
	}

	/**
	 * Column list for joins that select unit beside other tables. Each alias is the column name
	 * prefixed with unit, except the id, which is aliased as plain unit.
	 */
	public static String unitSelectColumns() {
		String columns = 
			"unit.id AS unit, " +
			"unit.unitNumber AS unitunitNumber, " +
			"unit.description AS unitdescription, " +
			"unit.classifiedAd AS unitclassifiedAd, " +
			"unit.buildingID AS unitbuildingID, " +
			"unit.isDeleted AS unitisDeleted";
		return columns;
	}

	/** Drops the records marked deleted from the vector (SqlQueries.removeDeleted). */
	public static void cleanUpRecords(Vector records)
	{
		// saveUnitRecords calls this on the appliance vector after saving it.
		removeDeleted(records);
	}
}
