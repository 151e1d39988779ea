package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.ContactRecord;
import com.drarara.data.Document2;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.tenantdata.Contact;
import com.drarara.data.tenantdata.Employer;
import com.drarara.data.tenantdata.Lease;
import com.drarara.data.tenantdata.Occupant;
import com.drarara.data.tenantdata.TenantAlert;
import com.drarara.data.tenantdata.TenantNote;
import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.tenant.ContactDao;
import com.drarara.sql.data.tenant.EmployerDao;
import com.drarara.sql.data.tenant.LeaseDataAccess;
import com.drarara.sql.data.tenant.OccupantDao;
import com.drarara.sql.data.tenant.ReferenceDataAccess;
import com.drarara.sql.data.tenant.TenantEvents;
import com.drarara.sql.data.tenant.Vehicles;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.common.comparators.TenantNameComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Loads, saves and deletes tenants in the tenant table over DatabaseManager's connection, joining
 * unit, building and landlordBuilding to place each tenant. Every read goes through one row
 * mapper, readTenant, which reads either plain column names or the "tenant"-prefixed names
 * produced by selectColumns, and can skip the building id. Flag arrays passed to queryTenants
 * choose whether a unit number or a full building is read as well. saveTenant writes only the
 * tenant row, while persistTenant writes the row and then every child list, stamping each child
 * with the tenant's id before its own DAO saves it. deleteById removes child rows before the
 * tenant row.
 */
public final class TenantDao extends SqlQueries {
	/**
	 * Column names of the tenant table; updateTenantRow names them explicitly, while
	 * insertTenantRow depends on the table's own column order, with id first.
	 */
	public static final String idColumn2 = "id";
	public static final String firstNameColumn = "firstname";
	public static final String lastNameColumn = "lastname";
	public static final String addressColumn = "address";
	public static final String cityColumn = "city";
	public static final String stateColumn = "state";
	public static final String zipColumn = "zip";
	public static final String countryColumn = "country";
	public static final String phoneNumberColumn = "phoneNumber";
	public static final String cellPhoneNumberColumn = "cellPhoneNumber";
	public static final String workPhoneNumberColumn = "workPhoneNumber";
	public static final String statusColumn = "status";
	public static final String emailColumn = "email";

	public static final String unitIdColumn = "unitID";
	
	// Flags controlling which joined data is read for each tenant row
	private final static int loadBuildingFlag = 0;
	/**
	 * Flags matter only through containsValue on the flags array, so several can be passed
	 * together, such as {loadUnitFlag, skipBuildingIdFlag}.
	 */
	private final static int loadUnitFlag = 1;
	private final static int skipBuildingIdFlag = 2;
	
	/**
	 * Returns the same name-sorted tenants as findAllSorted, copied into an array.
	 */
	public static Tenant[] findAll() throws AccessException {
		Tenant[] tenants;
		Vector allTenants = findAllSorted();

		tenants = (Tenant[]) allTenants.toArray(new Tenant[allTenants.size()]);
		
		return tenants;
	}
	
	/**
	 * Only for buildings that are not multi-unit; a multi-unit building throws
	 * AppRuntimeException. Returns null when no tenant joins to the building and throws when more
	 * than one does, so a single-unit building must hold at most one tenant.
	 */
	public static Tenant findByBuilding(Building building) throws AccessException {
		Vector results;
		String queryString;

		if (building.isMultiUnit())
			throw new AppRuntimeException("1906030155pm");

		// The building id is concatenated into the SQL, and the join runs from tenant to unit to
		// building.
		queryString = "SELECT tenant.* FROM tenant LEFT JOIN unit ON unit.ID=tenant.unitID LEFT JOIN building ON building.ID=unit.buildingID WHERE building.ID=" + 
				building.getId();
		results = queryTenants(queryString, new int[] {skipBuildingIdFlag});
		if (results.size() == 0)
			return null;
		
		if (results.size() > 1)
			throw new AppRuntimeException("3007060958pm");
				
		return (Tenant) results.elementAt(0);
	}
	
	/**
	 * A landlordID of -1 returns an empty Vector without running a query. The tenant.id>-1 test
	 * also drops rows where the LEFT JOIN found no tenant, because a comparison with NULL is not
	 * true in SQL.
	 */
	public static Vector findByLandlord(int landlordID) throws AccessException {
		if (landlordID == -1)
			return new Vector();
		
		String queryString = "SELECT tenant.*, " + BuildingRepository.getFullColumns() + ", " + BuildingUnitTable.unitSelectColumns() +
			" FROM landlordBuilding LEFT JOIN building ON landlordbuilding.buildingID=building.ID LEFT JOIN unit ON building.ID=unit.buildingID LEFT JOIN tenant ON unit.id=tenant.unitID WHERE landlordbuilding.landlordID=" + landlordID + " AND tenant.id>" + -1;
		
		// Reads the unit number and the prefixed building columns along with each tenant.
		return queryTenants(queryString, new int[] {loadBuildingFlag, loadUnitFlag});
	}
	
	/**
	 * Runs queryString on a new Statement and maps every row with readTenantRow, keeping the
	 * query's row order. An SQLException from the query or from the mapping becomes an
	 * AccessException carrying the same message.
	 */
	private static Vector queryTenants(String queryString, int[] flags) throws AccessException {
		Statement statement;
		ResultSet dbResultSet;
		Connection connection = DatabaseManager.getConnection();
		Vector tenants = new Vector();
		
		try {
			statement = connection.createStatement();
			dbResultSet = statement.executeQuery(queryString);

			while (dbResultSet.next()) {
				tenants.add(readTenantRow(dbResultSet, flags));
			}
			
			dbResultSet.close();
			statement.close();
		} catch (SQLException sqlError) {
			throw new AccessException(sqlError.getMessage());
		}
		return tenants;		
	}
	
	/**
	 * Reads the tenant fields first. loadUnitFlag then adds a BuildingUnit holding only the
	 * unitunitNumber column, which the query must select, and loadBuildingFlag attaches a building
	 * that BuildingRepository.readPrefixedBuilding reads from the same row.
	 */
	private static Tenant readTenantRow(ResultSet dbResultSet, int[] flags) throws SQLException {
		Tenant tenant;
		
		tenant = readTenantWithFlag(dbResultSet, flags);
				
		if (containsValue(flags, loadUnitFlag)) {
			BuildingUnit unit = new BuildingUnit();
			unit.setUnitNumber(dbResultSet.getString("unitunitNumber"));
			tenant.setUnit(unit);
		}

		if (containsValue(flags, loadBuildingFlag)) {
			tenant.setBuilding(BuildingRepository.readPrefixedBuilding(dbResultSet));
		}

		return tenant;
	}
	
	/**
	 * Uses the same joins and filters as findByLandlord, but selects the landlordbuilding columns
	 * plus the aliased tenant columns from selectColumns. Rows are read with readTenantAliased, so
	 * no unit or building objects are attached.
	 */
	public static Vector findLandlordRows(int landlordID) throws AccessException {
		if (landlordID == -1)
			return new Vector();
		
		Connection connection;
		Statement statement;
		ResultSet dbResultSet;
		String qStat;

		Vector objRows = new Vector();
		connection = DatabaseManager.getConnection();

		try {
			statement = connection.createStatement();
			qStat = "SELECT landlordbuilding.*, " + selectColumns() + " FROM landlordBuilding LEFT JOIN building ON landlordBuilding.buildingID=building.id LEFT JOIN unit ON unit.buildingID=building.id LEFT JOIN tenant ON tenant.unitID=unit.id WHERE " +
					"landlordID" + "=" + landlordID + " AND tenant.id > " + -1;
			dbResultSet = statement.executeQuery(qStat);
			while (dbResultSet.next()) {
				objRows.add(readTenantAliased(dbResultSet));
			}
			
			dbResultSet.close();
			statement.close();
		} catch (SQLException sqlError) {
			throw new AccessException(sqlError.getMessage());
		}
		return objRows;
	}
	
	/**
	 * Single-unit buildings go through findByBuilding and compare the one tenant's id. Other
	 * buildings are scanned through findSortedByBuildingId; for example, tenantId 42 in a
	 * multi-unit building returns true as soon as a tenant there has id 42.
	 */
	public static boolean containsTenant(int tenantId, Building building) throws AccessException {
		if (building.isSingleUnit() == true) {
			Tenant tenant = findByBuilding(building);
			if (tenant != null && tenant.getId() == tenantId)
				return true;
			else
				return false;			
		}
		
		Tenant[] buildingTenants = findSortedByBuildingId(building.getId());
		
		for (int i = 0; i < buildingTenants.length; i++) {
			if (buildingTenants[i].getId() == tenantId)
				return true;
		}
		return false;
	}
	
	/**
	 * A unitId of -1 returns null without a query. Otherwise it returns the first non-deleted
	 * tenant in that unit, or null when there is none.
	 */
	public static Tenant findByUnitId(int unitId) throws AccessException {
		if (unitId == -1)
			return null;
		
		Tenant objNewTenant = null;
		Connection connection = null;
		Statement objStat = null;
		ResultSet dataSet;
		String queryStr;

		connection = DatabaseManager.getConnection();
		try {
			objStat = connection.createStatement();
			// Boolean literal syntax differs between database types
			if (DatabaseManager.getDatabaseType() == 0) {
				// For database type 0 the Java boolean false is concatenated, giving the text
				// isDeleted=false; other database types compare with 0.
				queryStr = "SELECT tenant.*, buildingID FROM tenant LEFT JOIN unit ON tenant.unitID=unit.id WHERE unitID="
						+ unitId + " AND tenant." + "isDeleted" + "=" + false;
			} else {
				queryStr = "SELECT tenant.*, buildingID FROM tenant LEFT JOIN unit ON tenant.unitID=unit.id WHERE unitID="
						+ unitId + " AND tenant." + "isDeleted" + "=0";
			}
			dataSet = objStat.executeQuery(queryStr);

			// An empty result closes both objects here, because the early return skips the close
			// calls after the read.
			if (!dataSet.next()) {
				dataSet.close();
				objStat.close();
				return null;
			}
			objNewTenant = readTenantBasic(dataSet);

			dataSet.close();
			objStat.close();
		} catch (SQLException sqlError) {
			throw new AccessException(sqlError.getMessage());
		}
		return objNewTenant;
	}

	/**
	 * A buildingId of -1 returns null rather than an empty array. Rows carry the unit columns for
	 * the unit number and skip the building id, and the result is sorted by TenantNameComparator.
	 */
	public static Tenant[] findSortedByBuildingId(int buildingId) throws AccessException {
		if (buildingId == -1)
			return null;
		
		String queryString = "SELECT tenant.*, " + BuildingUnitTable.unitSelectColumns() + " FROM tenant"
				+ " LEFT JOIN unit ON tenant.unitID=unit.ID WHERE unit.buildingID=" + buildingId + " AND tenant.id>" + -1;
		
		Vector tenants = queryTenants(queryString, new int[] {loadUnitFlag, skipBuildingIdFlag});
		
		Collections.sort(tenants, new TenantNameComparator());
		return (Tenant[]) tenants.toArray(new Tenant[tenants.size()]);
	}
	
	/**
	 * Collects the distinct tenant ids of the vendor's non-deleted work orders, then loads each
	 * one with findById, one query per id, skipping id -1. Returns null for a vendorId of -1 and a
	 * name-sorted array otherwise.
	 */
	public static Tenant[] findByVendorId(int vendorId) throws AccessException {		
		if (vendorId == -1)
			return null;

		Connection connection = DatabaseManager.getConnection();
		Statement statement;
		ResultSet dataSet;

		Vector tenantIDs = new Vector();
		Vector tenants = new Vector();

		try {
			statement = connection.createStatement();
			String queryString;
			// Boolean literal syntax differs between database types
			if (DatabaseManager.getDatabaseType() == 0)
				 queryString = "SELECT DISTINCT tenantID FROM workorder WHERE vendorID=" + vendorId + " AND " + 
					"isDeleted" + "=" + false;
			else
				queryString= "SELECT DISTINCT tenantID FROM workorder WHERE vendorID=" + vendorId + " AND " + 
						"isDeleted" + "=0";
			
			dataSet = statement.executeQuery(queryString);
			while (dataSet.next()) {
				tenantIDs.add(new Integer(dataSet.getInt("tenantID")));
			}
			dataSet.close();
			statement.close();
		} catch (SQLException sqlError) {
			// Here the SQL error text is replaced by a fixed message.
			throw new AccessException("Error loading data from the database");
		}

		for (int i = 0; i < tenantIDs.size(); i++) {
			int currentId = ((Integer) tenantIDs.elementAt(i)).intValue();
			if (currentId != -1)
				tenants.add(findById(currentId));
		}

		Collections.sort(tenants, new TenantNameComparator());
		return (Tenant[]) tenants.toArray(new Tenant[tenants.size()]);
	}
		
	private static ResultSet openTenantTable() throws AccessException {
		return queryTable("tenant");
	}
	
	/**
	 * Reads every tenant row, joined to its unit's buildingID, with no isDeleted filter, then
	 * sorts the list by name with TenantNameComparator.
	 */
	public static Vector findAllSorted() throws AccessException {
		ResultSet dataSet = runQuery("SELECT tenant.*, unit.buildingID FROM tenant LEFT JOIN unit ON tenant.unitID=unit.id");
		Vector tenants = new Vector();

		try {
			while (dataSet.next()) {
				Tenant currentTenant = readTenantBasic(dataSet);
				tenants.add(currentTenant);
			}
			dataSet.close();
		} catch (SQLException sqlError) {
			throw new AccessException("Error loading tenants from the database");
		} finally {
			closeResultSet(dataSet);
		}

		Collections.sort(tenants, new TenantNameComparator());
		return tenants;
	}
	
	/**
	 * Fills each child list of the tenant by id, with one DAO call per list, so the tenant's id
	 * must already be set. setTenantNotes receives the result of Vehicles.loadByTenant, the same
	 * store that saveLeaseNotices writes to.
	 */
	public static void loadRelated(Tenant tenant) throws AccessException {
		tenant.setTenantAlerts(TenantEvents.loadByTenant(tenant.getId()));
		tenant.setLeases(LeaseDataAccess.getLeasesByTenant(tenant.getId()));
		tenant.setTenantNotes(Vehicles.loadByTenant(tenant.getId()));
		tenant.setEmployers(EmployerDao.getEmployersByTenant(tenant.getId()));
		tenant.setOccupants(OccupantDao.getOccupantsByTenant(tenant.getId()));
		tenant.setReferences(ReferenceDataAccess.getReferencesByTenant(tenant.getId()));
		// Comments are loaded with code 1, the same value that deleteById and saveAsRow pass for
		// tenants.
		tenant.setComments(CommentDao.loadComments(1, tenant.getId()));
		tenant.setVendors(VendorDao.getVendorsByTenant(tenant.getId()));
		tenant.setWorkOrders(WorkOrderData.getTenantWorkOrders(tenant.getId()));
		tenant.setContacts(ContactDao.getContactsByTenant(tenant.getId()));
		tenant.setAccountRecords(AccountEntryDao.findByTenant(tenant.getId()));
		tenant.setInvoices(InvoiceDao.findByTenant(tenant.getId()));
		tenant.setImages(ImageData.getTenantImages(tenant.getId()));
	}
	
	/**
	 * Saves each tenant with saveTenant in list order and ignores the results, so it returns true
	 * unless an AccessException is thrown.
	 */
	public static boolean saveAll(Vector tenants) throws AccessException  {
		for (int i = 0; i < tenants.size(); i++) {			
			saveTenant((Tenant)tenants.elementAt(i));
		}
		
		return true;
	}
	
	/**
	 * Returns false without deleting anything when ReferenceChecker reports the tenant as
	 * referenced.
	 */
	private static boolean deleteChecked(int tenantId) throws AccessException {
		if (ReferenceChecker.isTenantReferenced(tenantId))
			return false;

		return deleteById(tenantId);
	}
	
	/**
	 * Child rows are removed first; deleteRecord then removes the tenant row itself, and its
	 * result is returned.
	 */
	public static boolean deleteById(int tenantId) throws AccessException {
		CommentDao.deleteCommentsFor(1, tenantId);

		TenantEvents.deleteByTenant(tenantId);
		LeaseDataAccess.deleteLeasesForTenant(tenantId);
		Vehicles.deleteByTenant(tenantId);
		EmployerDao.deleteByTenant(tenantId);
		OccupantDao.deleteByTenant(tenantId);
		ReferenceDataAccess.deleteReferencesForTenant(tenantId);
		ContactDao.deleteByTenant(tenantId);
		ImageData.deleteTenantImages(tenantId);
		return deleteRecord(tenantId, "tenant");
	}
	
	/**
	 * When Record.keepOriginalIds is set, the tenant is inserted with its own id before any change
	 * check. Otherwise a changed or delete-pending tenant with an id above -1 is deleted or
	 * updated, and one without such an id is inserted with the next id. For example, a tenant with
	 * id 15, change count 0 and pending action "delete" reaches deleteChecked(15).
	 */
	public static boolean saveTenant(Tenant obj) throws AccessException {
		if (Record.keepOriginalIds)
			return insertTenantWithId(obj, obj.getId());

		// Nothing to do for an unchanged tenant that is not marked for deletion
		if (obj.getChangeCount() == 0)
			if (!"delete".equals(obj.getPendingAction()))
				return true;
		
		if (obj.getId() > -1) {
			if ("delete".equals(obj.getPendingAction()))
				return deleteChecked(obj.getId());
			return updateTenantWithCheck(obj);
		}

		return insertNewTenant(obj);
	}

	/**
	 * Chooses update or insert by id, as saveTenant does, but always writes the row and then every
	 * child list, without checking the change count or the pending action.
	 */
	public static boolean persistTenant(Tenant tenant) throws AccessException {
		if (tenant.getId() > -1)
			return updateWithChildren(tenant);
		else
			return insertWithChildren(tenant);
	}
	
	/**
	 * The insert runs first because insertTenantRow stores the new id on the tenant, and
	 * saveChildren stamps that id onto every child. The child error flags are ignored and true is
	 * returned.
	 */
	private static boolean insertWithChildren(Tenant tenant) throws AccessException {
		insertNewTenant(tenant);
		saveChildren(tenant);
		
		return true;
	}
	
	/**
	 * Saves each child list in this fixed order and discards their error flags.
	 */
	private static boolean saveChildren(Tenant tenant) throws AccessException {
		saveLeaseEntries(tenant);
		saveLeaseBills(tenant);
		saveLeaseNotices(tenant);
		saveLeaseCharges(tenant);
		saveLeaseFees(tenant);
		saveLeaseNotes(tenant);
		saveLeaseDocs(tenant);
		saveAsRow(tenant);
		saveVendors(tenant);
		saveContacts(tenant);
		saveAccountEntries(tenant);
		saveAuxRecord(tenant);
		saveLinkedItems(tenant);
		
		return true;
	}
	
	// The child save methods return true if any item failed to save.
	private static boolean saveLinkedItems(Tenant tenant) throws AccessException {
		Vector allItems = tenant.getImages();
		
		boolean hasErrors = false;
		for (int i = 0; i < allItems.size(); i++) {
			boolean status; 
			Document2 currentDoc = (Document2) allItems.elementAt(i);
			// Each image is saved with type 1; a false result marks an error, but the loop goes on
			// to the remaining images.
			status = ImageData.saveImageForType(currentDoc, 1);			
			if (!status) {
				hasErrors = true;
			}
		}
		return hasErrors;
	}

	/**
	 * Returns InvoiceDao.save's result for the whole invoice list unchanged.
	 */
	private static boolean saveAuxRecord(Tenant tenant) throws AccessException {
		return InvoiceDao.save(tenant.getInvoices());
	}
	
	private static boolean updateWithChildren(Tenant tenant) throws AccessException {
		updateTenantWithCheck(tenant);
		saveChildren(tenant);
		
		return true;
	}
	
	private static boolean saveAsRow(Tenant tenant) throws AccessException {
		boolean status;
		
		// Saves the tenant's comments under code 1 through saveComments.
		status = saveComments((Record) tenant, 1);
		return status;
	}
	
	/**
	 * Saves the tenant's work-order list, casting each item to ContactRecord for
	 * WorkOrderData.saveWorkOrder.
	 */
	private static boolean saveContacts(Tenant tenant) throws AccessException {
		Vector allContacts = tenant.getWorkOrders();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allContacts.size(); i++) {
			status = WorkOrderData.saveWorkOrder((ContactRecord) allContacts.elementAt(i));
			
			if (!status) {
				hasErrors = true;
			}
		}
		return hasErrors;
	}
	
	private static boolean saveAccountEntries(Tenant tenant) throws AccessException {
		Vector allAccrecords = tenant.getAccountRecords();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allAccrecords.size(); i++) {
			status = AccountEntryDao.save((AccountRecord) allAccrecords.elementAt(i));
			
			if (!status) {
				hasErrors = true;
			}
		}
		return hasErrors;
	}

	private static boolean saveVendors(Tenant tenant) throws AccessException {
		Vector allVendors = tenant.getVendors();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allVendors.size(); i++) {
			status = VendorDao.saveVendor((Vendor) allVendors.elementAt(i));
			
			if (!status) {
				hasErrors = true;
			}
		}
		return hasErrors;
	}

	/**
	 * Saves the tenant's references as Contact objects through ReferenceDataAccess, setting each
	 * one's tenant id first, then calls removeDeleted on the list after every item is saved.
	 */
	private static boolean saveLeaseNotes(Tenant tenant) throws AccessException {
		Vector allNotes = tenant.getReferences();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allNotes.size(); i++) {
			Contact currentNote = (Contact) allNotes.elementAt(i);
			currentNote.setTenantId(tenant.getId());
			status = ReferenceDataAccess.saveReference(currentNote);
			
			if (!status) {
				hasErrors = true;
			}
		}
		
		removeDeleted(allNotes);
		
		return hasErrors;
	}

	/**
	 * Saves the tenant's contacts through ContactDao, stamping each with the tenant id, then calls
	 * removeDeleted on the list.
	 */
	private static boolean saveLeaseDocs(Tenant tenant) throws AccessException {
		Vector allDocs = tenant.getContacts();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allDocs.size(); i++) {
			Contact currentDoc = (Contact) allDocs.elementAt(i);
			currentDoc.setTenantId(tenant.getId());
			status = ContactDao.save(currentDoc);
			
			if (!status) {
				hasErrors = true;
			}
		}

		removeDeleted(allDocs);

		return hasErrors;
	}

	/**
	 * Saves the tenant's occupants through OccupantDao, stamping each with the tenant id, then
	 * calls removeDeleted on the list.
	 */
	private static boolean saveLeaseFees(Tenant tenant) throws AccessException {
		Vector allFees = tenant.getOccupants();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allFees.size(); i++) {
			Occupant currentFee = (Occupant) allFees.elementAt(i);
			currentFee.setTenantId(tenant.getId());
			status = OccupantDao.save(currentFee);
			
			if (!status) {
				hasErrors = true;
			}
		}
		
		removeDeleted(allFees);

		return hasErrors;
	}

	/**
	 * Saves the tenant's employers through EmployerDao, stamping each with the tenant id, then
	 * calls removeDeleted on the list.
	 */
	private static boolean saveLeaseCharges(Tenant tenant) throws AccessException {
		Vector allCharges = tenant.getEmployers();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allCharges.size(); i++) {
			Employer currentCharge = (Employer) allCharges.elementAt(i);
			currentCharge.setTenantId(tenant.getId());
			status = EmployerDao.save(currentCharge);
			
			if (!status) {
				hasErrors = true;
			}
		}

		removeDeleted(allCharges);

		return hasErrors;
	}

	/**
	 * Saves the tenant's notes through Vehicles.save, stamping each with the tenant id, then calls
	 * removeDeleted on the list.
	 */
	private static boolean saveLeaseNotices(Tenant tenant) throws AccessException {
		Vector allNotices = tenant.getTenantNotes();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allNotices.size(); i++) {
			TenantNote currentNotice = (TenantNote) allNotices.elementAt(i);
			currentNotice.setTenantId(tenant.getId());
			status = Vehicles.save(currentNotice);
			
			if (!status) {
				hasErrors = true;
			}
		}

		removeDeleted(allNotices);

		return hasErrors;
	}

	/**
	 * Saves the tenant's leases through LeaseDataAccess.saveLease, stamping each with the tenant
	 * id, then calls removeDeleted on the list.
	 */
	private static boolean saveLeaseBills(Tenant tenant) throws AccessException {
		Vector allBills = tenant.getLeases();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allBills.size(); i++) {
			Lease currentBill = (Lease) allBills.elementAt(i);
			currentBill.setTenantId(tenant.getId());
			status = LeaseDataAccess.saveLease(currentBill);
			
			if (!status) {
				hasErrors = true;
			}
		}

		removeDeleted(allBills);

		return hasErrors;
	}

	/**
	 * Saves the tenant's alerts through TenantEvents.save, stamping each with the tenant id, then
	 * calls removeDeleted on the list.
	 */
	private static boolean saveLeaseEntries(Tenant tenant) throws AccessException {
		Vector allLeases = tenant.getTenantAlerts();
		boolean status;
		
		boolean hasErrors = false;
		
		for (int i = 0; i < allLeases.size(); i++) {
			TenantAlert currentLease = (TenantAlert) allLeases.elementAt(i);
			currentLease.setTenantId(tenant.getId());
			status = TenantEvents.save(currentLease);
			
			if (!status) {
				hasErrors = true;
			}
		}

		removeDeleted(allLeases);

		return hasErrors;
	}
	
	/**
	 * Always returns true; the execute flag from updateTenantRow is dropped.
	 */
	private static boolean updateTenantWithCheck(Tenant obj) throws AccessException {
		updateTenantRow(obj);
		return true;
	}
	
	private static boolean updateTenantRow(Tenant obj) throws AccessException {
		Connection con = DatabaseManager.getConnection();
		PreparedStatement objStat;
		String qStat;

		// The parameter indexes below follow this column order: isDeleted is position 14, and the
		// id in the WHERE clause is position 15.
		qStat = "UPDATE " + "tenant" + " SET " + firstNameColumn + "=?, " + lastNameColumn + "=?, "
				+ addressColumn + "=?, " + cityColumn + "=?, " + stateColumn + "=?, " + zipColumn + "=?, " + countryColumn
				+ "=?, " + phoneNumberColumn + "=?, " + cellPhoneNumberColumn + "=?, " + workPhoneNumberColumn + "=?, "
				+ statusColumn + "=?, " + emailColumn + "=?, " + unitIdColumn + "=?, " + "isDeleted"
				+ "=? WHERE " + idColumn2 + "= ?";

		try {
			objStat = con.prepareStatement(qStat);
			objStat.setString(1, obj.getFirstName());
			objStat.setString(2, obj.getLastName());

			objStat.setString(3, obj.getAddress());
			objStat.setString(4, obj.getCity());

			objStat.setString(5, obj.getState());
			objStat.setString(6, obj.getZip());

			objStat.setString(7, obj.getCountry());
			objStat.setString(8, obj.getPhoneNumber());

			objStat.setString(9, obj.getCellPhoneNumber());
			objStat.setString(10, obj.getWorkPhoneNumber());

			objStat.setInt(11, obj.getStatus());
			objStat.setString(12, obj.getEmail());

			objStat.setInt(13, obj.getUnitId());
			// Every update writes isDeleted as false, so saving a tenant clears any deleted mark
			// on its row.
			objStat.setBoolean(14, false);

			objStat.setInt(15, obj.getId());

			// execute returns false for an UPDATE, since the statement yields an update count
			// rather than a ResultSet.
			boolean status = objStat.execute();
			objStat.close();
			return status;
		} catch (SQLException sqlError) {
			throw new AccessException(sqlError.getMessage());
		}
	}

	private static boolean insertTenantWithId(Tenant obj, int id) throws AccessException {		
		return insertTenantRow(obj, id);
	}

	private static boolean insertNewTenant(Tenant obj) throws AccessException {
		return insertTenantWithNextId(obj);
	}

	/**
	 * Takes a fresh id from IdGenerator.nextId for each insert.
	 */
	private static boolean insertTenantWithNextId(Tenant obj) throws AccessException {
		return insertTenantRow(obj, IdGenerator.nextId());
	}

	private static boolean insertTenantRow(Tenant obj, int newId) throws AccessException {
		Connection con = DatabaseManager.getConnection();
		PreparedStatement preparedStatement;
		String statementString;

		// The insert is positional, so the fifteen values must follow the table's column order:
		// id, the same fields as the update, then isDeleted as false.
		statementString = "INSERT INTO " + "tenant" + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try {
			preparedStatement = con.prepareStatement(statementString);
			preparedStatement.setInt(1, newId);
			preparedStatement.setString(2, obj.getFirstName());
			preparedStatement.setString(3, obj.getLastName());

			preparedStatement.setString(4, obj.getAddress());
			preparedStatement.setString(5, obj.getCity());

			preparedStatement.setString(6, obj.getState());
			preparedStatement.setString(7, obj.getZip());

			preparedStatement.setString(8, obj.getCountry());
			preparedStatement.setString(9, obj.getPhoneNumber());

			preparedStatement.setString(10, obj.getCellPhoneNumber());
			preparedStatement.setString(11, obj.getWorkPhoneNumber());

			preparedStatement.setInt(12, obj.getStatus());
			preparedStatement.setString(13, obj.getEmail());

			preparedStatement.setInt(14, obj.getUnitId());
			preparedStatement.setBoolean(15, false);

			boolean status = preparedStatement.execute();
			preparedStatement.close();
			// The id is set only after the insert succeeds; an SQLException leaves the tenant's id
			// unchanged.
			obj.setId(newId);
			
			return status;
		} catch (SQLException sqlError) {
			throw new AccessException(sqlError.getMessage());
		}
	}

	public static Tenant findById(int tenantId) throws AccessException {
		Tenant tenant;

		tenant = queryById(tenantId);
		return tenant;
	}

	/**
	 * Builds the tenant from its row, joined to its unit to get buildingID; the id is concatenated
	 * into the SQL.
	 */
	public static Tenant queryById(int tenantId) throws AccessException {
		Connection con = DatabaseManager.getConnection();
		Statement objStat = null;
		ResultSet dataSet;

		try {
			objStat = con.createStatement();
			dataSet = objStat
					.executeQuery("SELECT tenant.*, buildingID FROM tenant LEFT JOIN unit ON tenant.unitID=unit.id WHERE tenant." + idColumn2 + "=" + tenantId);

			// The result of next() is not checked. For an unknown id, the reads below have no
			// current row and fail with an SQLException, which is rethrown as AccessException.
			dataSet.next();
			Tenant tenant = readTenantBasic(dataSet);

			dataSet.close();
			objStat.close();

			return tenant;
		} catch (SQLException sqlError) {
			// Closes the statement on failure and ignores any error from the close itself, so the
			// original message is the one rethrown.
			if (objStat != null)
				try { objStat.close(); } catch (SQLException closeError) { }
			throw new AccessException(sqlError.getMessage());
		}		
	}
	
	/**
	 * Each column is aliased with the "tenant" prefix so readTenantAliased can read it; for
	 * example, tenant.firstname becomes tenantfirstname.
	 */
	public static String selectColumns() {
		return "tenant.id AS tenantid, tenant.firstname AS tenantfirstname, tenant.lastname AS tenantlastname, tenant.address AS tenantaddress, tenant.city AS tenantcity, tenant.state AS tenantstate, tenant.zip AS tenantzip, tenant.country AS tenantcountry, tenant.phoneNumber AS tenantphoneNumber, tenant.cellPhoneNumber AS tenantcellPhoneNumber, tenant.workPhoneNumber AS tenantworkPhoneNumber, tenant.status AS tenantstatus, tenant.email AS tenantemail, tenant.unitID AS tenantunitID, tenant.isDeleted AS tenantisDeleted";
	}

	/**
	 * Pairs with readTenantNames, which reads only these three aliased columns.
	 */
	public static String selectNameColumns() {
		return "tenant.id AS tenantid, tenant.firstname AS tenantfirstname, tenant.lastname AS tenantlastname";
	}
	
	/**
	 * Passes readAlias as false; skipBuildingIdFlag in flags stops buildingID from being read.
	 */
	private static Tenant readTenantWithFlag(ResultSet dbResultSet, int[] flags) throws SQLException {
		return readTenant(dbResultSet, false, containsValue(flags, skipBuildingIdFlag));
	}

	private static Tenant readTenantBasic(ResultSet dbResultSet) throws SQLException {
		return readTenant(dbResultSet, false, false);
	}
		
	/**
	 * Reads the aliased columns and never the building id.
	 */
	public static Tenant readTenantAliased(ResultSet dbResultSet) throws SQLException {
		return readTenant(dbResultSet, true, true);
	}
	
	public static Tenant readTenantNames(ResultSet dbResultSet) throws SQLException {
		Tenant tenant = new Tenant();
		tenant.setId(dbResultSet.getInt("tenant" + idColumn2));
		tenant.setFirstName(dbResultSet.getString("tenant" + firstNameColumn));
		tenant.setLastName(dbResultSet.getString("tenant" + lastNameColumn));
		
		return tenant;
	}

	/**
	 * readAlias picks the "tenant" prefix for column names. skipBuilding returns right after
	 * unitID is read, without setting a building id.
	 */
	private static Tenant readTenant(ResultSet dbResultSet, boolean readAlias,
			boolean skipBuilding) throws SQLException {
		String prefix;
		if (readAlias)
			prefix = "tenant";
		else
			prefix = "";
		
		Tenant objNewTenant = new Tenant();

		objNewTenant.setId(dbResultSet.getInt(prefix + TenantDao.idColumn2));
		objNewTenant.setFirstName(dbResultSet.getString(prefix + TenantDao.firstNameColumn));
		objNewTenant.setLastName(dbResultSet.getString(prefix + TenantDao.lastNameColumn));

		objNewTenant.setAddress(dbResultSet.getString(prefix + TenantDao.addressColumn));
		objNewTenant.setCity(dbResultSet.getString(prefix + TenantDao.cityColumn));

		objNewTenant.setState(dbResultSet.getString(prefix + TenantDao.stateColumn));
		objNewTenant.setZip(dbResultSet.getString(prefix + TenantDao.zipColumn));

		objNewTenant.setCountry(dbResultSet.getString(prefix + TenantDao.countryColumn));

		objNewTenant.setPhoneNumber(dbResultSet.getString(prefix + TenantDao.phoneNumberColumn));
		objNewTenant.setCellPhoneNumber(dbResultSet.getString(prefix + TenantDao.cellPhoneNumberColumn));
		objNewTenant.setWorkPhoneNumber(dbResultSet.getString(prefix + TenantDao.workPhoneNumberColumn));

		objNewTenant.setStatus(dbResultSet.getInt(prefix + TenantDao.statusColumn));
		objNewTenant.setEmail(dbResultSet.getString(prefix + TenantDao.emailColumn));
		
		objNewTenant.setUnitId(dbResultSet.getInt(prefix + TenantDao.unitIdColumn));
		
		if (skipBuilding)
			return objNewTenant;

		// Plain reads take the unit's buildingID column. A tenant with no unit has NULL there, so
		// getInt gives 0 and wasNull then sets the building id to -1.
		if (!readAlias)
			objNewTenant.setBuildingId(dbResultSet.getInt(prefix + "buildingID"));
		
		if (dbResultSet.wasNull())
			objNewTenant.setBuildingId(-1);
		
		return objNewTenant;
	}
}
