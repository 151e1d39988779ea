/*
 * Reads and writes vendor rows through JDBC and gathers the records linked to a vendor. Lookups
 * either map the whole vendor table, or first collect distinct vendor ids from non-deleted work
 * orders for a unit, building or tenant and then fetch each vendor by id; both paths sort the
 * result by vendor name. Saving picks insert or update from the row id, where a negative id means
 * not yet stored. The relation-aware save writes the vendor row first and then its comments,
 * tenants, buildings, work orders and account entries through their own DAOs. SQL errors are
 * rethrown as AccessException.
 */
package com.drarara.sql.data;

import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.accountdata.AccountEntry;
import com.drarara.exception.AccessException;
import com.drarara.sql.ConnectionManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class VendorDao extends DataAccessBase{

	/**
	 * Column names read by mapRow; the update and insert statements spell the same columns out
	 * literally.
	 */
	public static final String			ID				= "id";
	public static final String			NAME			= "name";
	public static final String			CONTACT			= "contact";
	public static final String			ADDRESS			= "address";
	public static final String			CITY			= "city";
	public static final String			STATE			= "state";
	public static final String			ZIP				= "zip";
	public static final String			COUNTRY			= "country";
	public static final String			PHONE_NUMBER	= "phoneNumber";

	/**
	 * Same name-sorted list as loadAllSorted, copied into a typed array; no rows gives an empty
	 * array.
	 */
	public static Vendor[] loadAll () throws AccessException{
		Vector extractedData = loadAllSorted();
		return (Vendor[])extractedData.toArray(new Vendor[extractedData.size()]);
	}

	/**
	 * Maps every row queryTable returns and sorts by vendor name; the result set is closed in
	 * finally whether mapping succeeds or not.
	 */
	public static Vector loadAllSorted () throws AccessException{
		ResultSet result = queryTable("vendor");
		Vendor vendor;
		Vector extractedData = new Vector();
		try{

			while (result.next()) {
				vendor = mapRow(result);
				extractedData.add(vendor);
			}

			Collections.sort(extractedData, new com.drarara.ui.components.common.comparators.VendorNameComparator());

		} catch (SQLException ex){
			DebugLog.logException(ex);
			throw new AccessException("Error loading vendors from the database");
		} finally {
			closeResultSet(result);
		}
		return extractedData;
	}

	/**
	 * Returns null, not an empty array, for -1. For unitID 12 the query reads SELECT DISTINCT
	 * vendorID FROM workorder WHERE unitID=12 AND isDeleted=false, since concatenating the boolean
	 * gives the text false. Closing the statement in finally also closes its result set under
	 * JDBC.
	 */
	public static Vendor[] getByUnit ( int unitID ) throws AccessException{
		if(unitID == -1){
			return null;
		}

		Connection connection = ConnectionManager.getConnection();
		Vector unique = new Vector();
		try{

			Statement statement = connection.createStatement();
			try{
			ResultSet result = statement.executeQuery("SELECT DISTINCT vendorID FROM workorder WHERE "
					+"unitID"+
					"="+unitID+" AND "+"isDeleted"+"="+false);

			while (result.next()) {
				unique.add(new Integer(result.getInt("vendorID")));
			}
			return (loadVendors(unique));
			} finally {
				statement.close();
			}
		} catch (SQLException ex){
			DebugLog.logException(ex);
			throw new AccessException("Error loading vendors from the database");
		}
	}

	/**
	 * Same flow as getByUnit, filtered on buildingID; -1 returns null.
	 */
	public static Vendor[] getByBuilding ( int buildingID ) throws AccessException{
		if(buildingID == -1){
			return null;
		}

		Connection connection = ConnectionManager.getConnection();
		Vector unique = new Vector();
		try{

			Statement statement = connection.createStatement();
			try{
			ResultSet result = statement.executeQuery("SELECT DISTINCT vendorID FROM workorder WHERE "
					+"buildingID"+
					"="+buildingID+" AND "+"isDeleted"+"="+false);

			while (result.next()) {
				unique.add(new Integer(result.getInt("vendorID")));
			}
			return (loadVendors(unique));
			} finally {
				statement.close();
			}

		} catch (SQLException ex){
			DebugLog.logException(ex);
			throw new AccessException("Error loading vendors from the database");
		}
	}

	/**
	 * Runs one getById query per collected id and skips -1; DISTINCT in the callers keeps each
	 * vendor to one entry. The id query has no ORDER BY, so the list is sorted by name here.
	 */
	private static Vendor[] loadVendors(Vector unique) throws AccessException{
		Vector returnVector = new Vector();
		for(int x=0; x<unique.size();x++){
			int vendorID = ((Integer)unique.elementAt(x)).intValue();
			if(vendorID != -1){
				Vendor vendor = getById(vendorID);
				returnVector.add(vendor);
			}
		}
		Collections.sort(returnVector, new com.drarara.ui.components.common.comparators.VendorNameComparator());
		return (Vendor[])returnVector.toArray(new Vendor[returnVector.size()]);
	}

	/**
	 * Same flow as getByUnit, filtered on tenantID; the result set is also closed before the
	 * statement.
	 */
	public static Vendor[] getByTenant ( int tenantId ) throws AccessException{
		if(tenantId == -1){
			return null;
		}

		Connection connection = ConnectionManager.getConnection();
		Vector unique = new Vector();
		try{

			Statement statement = connection.createStatement();
			try{
			ResultSet result = statement.executeQuery("SELECT DISTINCT vendorID FROM workorder WHERE "
					+"tenantID"+
					"="+tenantId+" AND "+"isDeleted"+"="+false);

			while (result.next()) {
				unique.add(new Integer(result.getInt("vendorID")));
			}
			Vendor[] returnArray = loadVendors(unique);
			result.close();
			return (returnArray);
			} finally {
				statement.close();
			}
		} catch (SQLException ex){
			DebugLog.logException(ex);
			throw new AccessException("Error loading vendors from the database");
		}
	}

	/**
	 * Every lookup is keyed by the vendor's row id, so this is meaningful only for a stored
	 * vendor. The 2 passed to CommentDao is the same code used by delete and saveBaseRecord, so
	 * the three must stay in step.
	 */
	public static void loadRelated ( Vendor vendor ) throws AccessException{
		vendor.setComments(CommentDao.getCommentsByData(2, vendor.getRowId()));
		vendor.setTenants(TenantDao.getTenantsByVendor(vendor.getRowId()));
		vendor.setBuildings(BuildingDataAccess.getVendorBuildings(vendor.getRowId()));
		vendor.setServices(WorkOrderDao.findByVendorId(vendor.getRowId()));
		vendor.setDocuments(AccountEntryDao.getEntriesByVendor(vendor.getRowId()));
	}

	/**
	 * A row id of 0 or more is updated in place; any negative id is inserted and gets a new id.
	 */
	public static boolean save ( Vendor vendor ) throws AccessException{
		if(vendor.getRowId() > -1){
			return update(vendor);
		} else {
			return insert(vendor);
		}
	}

	public static boolean saveWithRelations ( Vendor v ) throws AccessException{
		if(v.getRowId() > -1){
			return updateWithRelations(v);
		} else {
			return insertWithRelations(v);
		}
	}

	/**
	 * insert runs first so the vendor carries its new row id before saveRelated saves the
	 * children.
	 */
	private static boolean insertWithRelations ( Vendor vendor ) throws AccessException{
		insert(vendor);
		saveRelated(vendor);
		return true;
	}

	/**
	 * Order is fixed: comments, tenants, buildings, work orders, account entries. The helpers'
	 * return flags are not combined, so this returns true whenever no exception is thrown.
	 */
	private static boolean saveRelated ( Vendor vendor ) throws AccessException{
		saveBaseRecord(vendor);
		saveTenants(vendor);
		saveBuildings(vendor);
		saveWorkOrders(vendor);
		saveAccounts(vendor);
		return true;
	}

	private static boolean updateWithRelations ( Vendor vendor ) throws AccessException{
		update(vendor);
		saveRelated(vendor);
		return true;
	}

	private static boolean saveBaseRecord ( Vendor vendor ) throws AccessException{
		return (saveChildren(vendor, 2));
	}

	/**
	 * Saves each work order through WorkOrderDao. The flag turns true when at least one save
	 * returned false, so true means a failure; an empty list returns false. saveAccounts,
	 * saveTenants and saveBuildings follow the same pattern.
	 */
	private static boolean saveWorkOrders ( Vendor vendor ) throws AccessException{
		Vector services = vendor.getServices();
		boolean errorOccured = false;
		for(int x=0; x<services.size();x++){
			WorkOrder w = (WorkOrder)services.elementAt(x);
			boolean success = WorkOrderDao.save(w);
			if(!success){
				errorOccured = true;
			}
		}
		return errorOccured;
	}

	private static boolean saveAccounts ( Vendor vendor ) throws AccessException{
		Vector data = vendor.getDocuments();
		boolean errorOccured = false;
		for(int x=0; x<data.size();x++){
			AccountEntry payment = (AccountEntry)data.elementAt(x);
			boolean success = AccountEntryDao.saveEntry(payment);
			if(!success){
				errorOccured = true;
			}
		}
		return errorOccured;
	}

	private static boolean saveTenants ( Vendor vendor ) throws AccessException{
		Vector saveTenants = vendor.getTenants();
		boolean errorOccured = false;
		for(int x=0; x<saveTenants.size();x++){
			Tenant tenant = (Tenant)saveTenants.elementAt(x);
			boolean success = TenantDao.save(tenant);
			if(!success){
				errorOccured = true;
			}
		}
		return errorOccured;
	}

	private static boolean saveBuildings ( Vendor vendor ) throws AccessException{
		Vector vendorBuildings = vendor.getBuildings();
		boolean errorOccured = false;
		for(int y=0; y<vendorBuildings.size();y++){
			Building building = (Building)vendorBuildings.elementAt(y);
			boolean success = BuildingDataAccess.saveBuilding(building);
			if(!success){
				errorOccured = true;
			}
		}
		return errorOccured;
	}

	/**
	 * Rewrites every column and always writes isDeleted as false, so saving also clears a deleted
	 * mark. Returns true when at least one row matched the id. An SQLException is rethrown with
	 * only its message and is not logged.
	 */
	private static boolean update ( Vendor vendor ) throws AccessException{
		Connection connection = ConnectionManager.getConnection();
		try{
			PreparedStatement statement = connection.prepareStatement("UPDATE vendor SET name=?, contact=?, address=?, city=?, state=?, country=?, zip=?, phoneNumber=?,isDeleted=? WHERE id= ?");
			try{
			statement.setString(1, vendor.getName());
			statement.setString(2, vendor.getContactName());
			statement.setString(3,vendor.getAddress());
			statement.setString(4,vendor.getCity());
			statement.setString(5,vendor.getState());
			statement.setString(6,vendor.getCountry());
			statement.setString(7,vendor.getZip());
			statement.setString(8,vendor.getPhone());
			statement.setBoolean(9,false);
			statement.setInt(10,vendor.getRowId());
			boolean result = statement.executeUpdate() > 0;
			return(result);
			} finally {
				statement.close();
			}
		} catch (SQLException e){
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * The VALUES list is positional, so the vendor table's columns must run id, name, contact,
	 * address, city, state, country, zip, phoneNumber, isDeleted. The new id is stored on the
	 * vendor only after executeUpdate returns; if it throws, the vendor keeps its old id.
	 */
	private static boolean insert ( Vendor vendor ) throws AccessException{
		Connection connection = ConnectionManager.getConnection();
		try{
			int rowId = IdGenerator.nextVendorId();
			PreparedStatement statement = 	connection.prepareStatement("INSERT INTO vendor VALUES(?,?,?,?,?,?,?,?,?,?)");
			try{
			statement.setInt(1, rowId);
			statement.setString(2,vendor.getName());
			statement.setString(3, vendor.getContactName());
			statement.setString(4,vendor.getAddress());
			statement.setString(5,vendor.getCity());
			statement.setString(6,vendor.getState());
			statement.setString(7,vendor.getCountry());
			statement.setString(8,vendor.getZip());
			statement.setString(9,vendor.getPhone());
			statement.setBoolean(10,false);

			boolean result = statement.executeUpdate() > 0;
			vendor.setRowId(rowId);
			return (result);
			} finally {
				statement.close();
			}
		} catch (SQLException e){
			throw new AccessException(e.getMessage());
		}
	}


	/**
	 * Returns false and deletes nothing when ReferenceChecker reports the vendor in use.
	 */
	public static boolean deleteIfUnused ( int id ) throws AccessException{
		if(com.drarara.sql.utils.ReferenceChecker.isVendorInUse(id)){
			return false;
		}
		return delete(id);
	}

	/**
	 * Comments are removed before the vendor row; the return value reflects only the row deletion.
	 */
	public static boolean delete ( int id ) throws AccessException{
		CommentDao.deleteComments(2, id);
		return(deleteById(id, "vendor"));
	}

	/**
	 * Returns null for -1. Any other id is concatenated into the query, and the first row is
	 * mapped.
	 */
	public static Vendor getById(int id) throws AccessException{
		if(id == -1){return null;}
		Connection connection = ConnectionManager.getConnection();
		try{
			Statement statement = connection.createStatement();
			try{
			ResultSet result = statement.executeQuery("SELECT * FROM vendor WHERE id="+id);
			result.next();
			Vendor msg = mapRow(result);
			result.close();
			return msg;
			} finally {
				statement.close();
			}
		} catch (SQLException e){
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}			
	}

	/**
	 * Reads the cursor's current row only; callers position it with next().
	 */
	private static Vendor mapRow ( ResultSet result ) throws SQLException{
		Vendor vendor = new Vendor();
		vendor.setRowId(result.getInt(ID));
		vendor.setName(result.getString(NAME));
		vendor.setContactName(result.getString(CONTACT));
		vendor.setAddress(result.getString(ADDRESS));
		vendor.setCity(result.getString(CITY));
		vendor.setState(result.getString(STATE));
		vendor.setZip(result.getString(ZIP));
		vendor.setCountry(result.getString(COUNTRY));
		vendor.setPhone(result.getString(PHONE_NUMBER));
		return vendor;
	}
}
