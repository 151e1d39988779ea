package com.drarara.sql.data;

import com.drarara.data.Building;
import com.drarara.data.Record;
import com.drarara.data.WorkOrder;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.utils.ReferenceChecker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Static data access for the vendor table. The column constants are also the suffixes of the
 * prefixed aliases read by readPrefixedVendor.
 */
public final class VendorDao extends SqlQueries
{
    public static final String idColumn = "id";
    public static final String nameColumn = "name";
    public static final String contactColumn = "contact";
    public static final String addressColumn = "address";
    public static final String cityColumn = "city";
    public static final String stateColumn = "state";
    public static final String zipColumn = "zip";
    public static final String countryColumn = "country";
    /**
     * Each constant must equal a column name in the vendor table. Prefixed with "vendor", it must
     * also equal an alias in getVendorSelectColumns, e.g. "vendor" + "phoneNumber" gives
     * "vendorphoneNumber".
     */
    public static final String phoneNumberColumn = "phoneNumber";

    /**
     * Returns all vendors as an array.
     * 
     * @throws AccessException
     */
    public static Vendor[] getVendors() throws AccessException
    {
	Vector vendors = loadVendors();
	
	// The array is sized to the vector, so toArray fills it and returns it as a Vendor array.
	return (Vendor[])vendors.toArray(new Vendor[vendors.size()]);
    }
    
    /**
     * Loads and returns a Vector of all vendors contained in the database.
     * @throws AccessException 
     */
    public static Vector loadVendors() throws AccessException
    {
	ResultSet rs = queryTable("vendor");
	Vector vendors = new Vector();
	
	try
	{
	    while (rs.next())
		vendors.add(readVendor(rs));
	    
	    // Sorted with the same comparator as the by-unit, by-building and by-tenant lookups, so
	    // all vendor lists share one order.
	    java.util.Collections.sort(vendors, new com.drarara.ui.components.common.comparators.VendorNameComparator());
	}
	catch (SQLException sqle)
	{
	    throw new AccessException("Error loading vendors from the database");
	}
	finally
	{
	    // The result set is closed whether or not reading failed. A SQLException is replaced by a
	    // fixed message, so its own text is not passed on.
	    closeResultSet(rs);
	}
	
	return vendors;
    }

    /**
     * Saves all of the vendors passed in the Vector
     *  
     * @param vendors
     * @throws AccessException
     */
    public static boolean saveVendors(Vector vendors) throws AccessException 
    {
	// Each vendor goes through saveVendor, so unmodified vendors are skipped. Per-vendor results
	// are not collected and the method always returns true. An exception ends the loop, and the
	// vendors before it stay saved.
	for (int i = 0; i < vendors.size(); i++)
	    saveVendor((Vendor)vendors.elementAt(i));
	
	return true;
    }
        
    /**
     * Returns a Vector of vendors that are tied to the specified unit
     * 
     * @param unitID
     * @throws AccessException
     */
    public static Vector getVendorsByUnit(int unitID) throws AccessException
    {
	// -1 stands for no unit. The caller gets null rather than an empty vector, so it must check
	// for null.
	if (unitID == -1)
	    return null;
	
	// The subquery yields each vendor id once per unit, however many work orders share it.
	// vendorID>-1 drops work orders with no vendor, and rows with isDeleted set are left out.
	String queryString = "SELECT vendor.* from vendor INNER JOIN " +
		"(SELECT DISTINCT workorder.vendorID " +
		"FROM workorder WHERE workorder.vendorID>-1 AND workorder.unitID="+unitID+") AS temp " +
		"ON vendor.ID=temp.vendorID AND " + "isDeleted"+"=0";
	
	Vector vendors = queryVendors(queryString);
	java.util.Collections.sort(vendors, new com.drarara.ui.components.common.comparators.VendorNameComparator());
	return vendors;
    }
    

    /**
     * Returns a Vector of vendors that are tied to the specified building
     * 
     * @param buildingID
     * @throws AccessException
     */
    public static Vector getVendorsByBuilding(int buildingID) throws AccessException
    {
	// As for units: -1 returns null and no query is run.
	if (buildingID == -1)
	    return null;
	
	String queryString = "SELECT vendor.* from vendor INNER JOIN " +
		"(SELECT DISTINCT workorder.vendorID " +
		"FROM workorder WHERE workorder.vendorID>-1 AND workorder.buildingID="+buildingID+") AS temp " +
		"ON vendor.ID=temp.vendorID AND " + "isDeleted"+"=0";
	
	Vector vendors = queryVendors(queryString);
	java.util.Collections.sort(vendors, new com.drarara.ui.components.common.comparators.VendorNameComparator());
	return vendors;
    }

    /**
     * Returns a Vector of vendors that are tied to the specified tenant
     * 
     * @param tenantID
     * @throws AccessException
     */
    public static Vector getVendorsByTenant(int tenantID) throws AccessException
    {
	// As for units: -1 returns null and no query is run.
	if (tenantID == -1)
	    return null;
	
	String queryString = "SELECT vendor.* from vendor INNER JOIN " +
		"(SELECT DISTINCT workorder.vendorID " +
		"FROM workorder WHERE workorder.vendorID>-1 AND workorder.tenantID="+tenantID+") AS temp " +
		"ON vendor.ID=temp.vendorID AND " + "isDeleted"+"=0";
	
	Vector vendors = queryVendors(queryString);
	java.util.Collections.sort(vendors, new com.drarara.ui.components.common.comparators.VendorNameComparator());
	return vendors;
    }

    
    /**
     * Returns a Vector of vendors loaded using the search sql given.
     * 
     * @param sql
     * @throws AccessException
     */
    private static Vector queryVendors(String sql) throws AccessException
    {
	Connection con = DatabaseManager.getConnection();
	Vector vendors = new Vector();
	
	try
	{
	    Statement stmt = con.createStatement();
	    try
	    {
	    ResultSet rs = stmt.executeQuery(sql);
	    
	    while (rs.next())
		vendors.add(readVendor(rs));
	    
	    rs.close();
	    }
	    finally
	    {
		stmt.close();
	    }
	}
	catch (SQLException sqle)
	{
	    throw new AccessException("Error loading vendors from the database");
	}
	
	return vendors;
    }

    /**
     * Sets all of the subobjects for the given vendor.
     * @param vendor -- A fully configured vendor object
     * @throws AccessException 
     */
    public static void loadVendorRelations(Vendor vendor) throws AccessException
    {
	// Load vendor comments
	vendor.setComments(CommentDao.loadComments(CommentDao.vendorDataType, vendor.getId()));
	
	// Load vendor tenants
	vendor.setTenants(TenantDao.findByVendorId(vendor.getId()));
	
	// Load vendor buildings
	vendor.setBuildings(BuildingRepository.getBuildingsForVendor(vendor.getId()));
	
	// Load vendor contracts
	vendor.setContracts(WorkOrderData.getVendorWorkOrders(vendor.getId()));
	
	// Load vendor account entries
	vendor.setAccountEntries(AccountEntryDao.getEntriesByVendor(vendor.getId()));
    }
    
    /**
     * Saves a vendor object and all of its subdata.
     * @param vendor
     * @throws AccessException 
     */
    public static boolean saveVendor(Vendor vendor) throws AccessException
    {
	// Insert with the current id when forced
	if (Record.strictMode)
	    return insertVendorRow(vendor, vendor.getId());
	
	// If the object has not been modified...
	if (vendor.getModificationState() == 0 &&
		vendor.getAction() != "delete")
	    return true;
	
	// Reached only when the vendor is modified or marked "delete". An id above -1 means the row
	// exists and is updated; otherwise a fresh id is generated. Only the vendor row is written
	// here, never its comments, tenants, buildings, contracts or account entries.
	if (vendor.getId() > -1)
	    return updateVendorRow(vendor);
	else
	    return insertNewVendor(vendor);

    }


    
    /**
     * Stores the vendor and all of its subdata, updating it if it already has an id
     * and inserting it otherwise.
     * @param vendor
     * @throws AccessException
     */
    public static boolean storeVendor(Vendor vendor) throws AccessException
    {
	// Unlike saveVendor, this ignores forceInsert and the modification state, and always writes
	// the children too.
	if ( vendor.getId() > -1 )
            return updateVendor(vendor) ;
        else
            return insertVendor(vendor);

    }
    
    /**
     * Inserts the given vendor in the database and stores all of the
     * subdata for this vendor, performing no comparison to the current version.
     * @param vendor
     * @return True
     * @throws AccessException 
     */
    private static boolean insertVendor(Vendor vendor) throws AccessException
    {
	// The row goes first because insertVendorRow sets the generated id on the vendor. The children
	// are stored only once the vendor holds its id.
	insertNewVendor(vendor);
	
	saveVendorChildren(vendor);

	return true;
    }

    /**
     * Children are saved in a fixed order: comments, tenants, buildings, contracts, account
     * entries. Their results are ignored and this always returns true. An exception stops the
     * sequence, and the parts saved before it stay saved.
     */
    private static boolean saveVendorChildren(Vendor vendor) throws AccessException
    {
	//Store vendor comments
	saveVendorComments(vendor);

	//Store vendor tenants
	saveVendorTenants(vendor);

	//Store vendor buildings
	saveVendorBuildings(vendor);

	//Store vendor contracts
	saveVendorContracts(vendor);

	//Store vendor account entries
	saveVendorAccounts(vendor);
	
	return true;
    }
    
    /**
     * Updates the information for the given vendor
     * @param vendor
     * @return True
     * @throws AccessException 
     */
    private static boolean updateVendor(Vendor vendor) throws AccessException
    {
	updateVendorRow(vendor);
	
	saveVendorChildren(vendor);
	
	return true;
    }

    /**
     * Goes through the vendors comments and inserts or updates them
     * @param vendor
     * @throws AccessException 
     */
    private static boolean saveVendorComments(Vendor vendor) throws AccessException
    {
	// Delegates to the inherited saveObjectComments, using the vendor comment data type.
	return saveObjectComments(vendor, CommentDao.vendorDataType);
    }
     
    /**
     * Goes through the vendors contracts (workorders) and inserts or updates them
     * @param vendor
     * @return True if any contract could not be saved
     * @throws AccessException 
     */
    private static boolean saveVendorContracts(Vendor vendor) throws AccessException
    {
	Vector contracts = vendor.getContracts();
	// Inverted result: true means at least one contract failed. Every contract is still attempted
	// after a failure.
	boolean failed = false;
	
	for (int i=0; i<contracts.size(); i++)
	{
	    if (!WorkOrderData.saveWorkOrder((WorkOrder)contracts.elementAt(i)))
		failed = true;
	}
	
	return failed;
    }
     
    /**
     * Goes through the vendors account entries and inserts or updates them
     * @param vendor
     * @return True if any account entry could not be saved
     * @throws AccessException 
     */
    private static boolean saveVendorAccounts(Vendor vendor) throws AccessException
    {
	Vector accounts = vendor.getAccountEntries();
	// Inverted result: true means at least one entry failed. Every entry is still attempted.
	boolean failed = false;
	
	for (int i=0; i<accounts.size(); i++)
	{
	    if (!AccountEntryDao.saveEntry((Transaction)accounts.elementAt(i)))
		failed = true;
	}
	
	return failed;
    }
     
    /**
     * Goes through the vendors tenants and inserts or updates them.
     * @param vendor
     * @return True if any tenant could not be saved
     * @throws AccessException 
     */
    private static boolean saveVendorTenants(Vendor vendor) throws AccessException
    {
	Vector tenants = vendor.getTenants();
	// Inverted result: true means at least one tenant failed. Every tenant is still attempted.
	boolean failed = false;
	
	for (int i=0; i<tenants.size(); i++)
	    if (!TenantDao.saveTenant((Tenant)tenants.elementAt(i)))
		failed = true;

	return failed;
    }
    
    /**
     * Goes through the vendors buildings and inserts or updates them
     * @param vendor
     * @return True if any building could not be saved
     * @throws AccessException 
     */
    private static boolean saveVendorBuildings(Vendor vendor) throws AccessException
    {
	Vector buildings = vendor.getBuildings();
	// Inverted result: true means at least one building failed. Every building is still attempted.
	boolean failed = false;
	
	for (int i=0; i<buildings.size(); i++)
	    if (!BuildingRepository.save((Building)buildings.elementAt(i)))
		failed = true;
	
	return failed;
    }
  
    /**
     * Updates the vendors attributes in the database
     * @param vendor
     * @throws AccessException 
     */
    private static boolean updateVendorRow(Vendor vendor) throws AccessException
    {
	Connection con = DatabaseManager.getConnection();
	
	try
	{
	    // Country is bound before zip here, matching this SET list. isDeleted is always written as
	    // false.
	    PreparedStatement stmt = con.prepareStatement("UPDATE vendor SET name=?, contact=?, address=?, city=?, state=?, country=?, zip=?, phoneNumber=?,isDeleted=? WHERE id= ?");
	    try
	    {
	    stmt.setString(1,vendor.getName());
	    stmt.setString(2,vendor.getContactName());
	    stmt.setString(3,vendor.getAddress());
	    stmt.setString(4,vendor.getCity());
	    stmt.setString(5,vendor.getState());
	    stmt.setString(6,vendor.getCountry());
	    stmt.setString(7,vendor.getZip());
	    stmt.setString(8,vendor.getPhoneNumber());
	    stmt.setBoolean(9, false);
	    stmt.setInt(10,vendor.getId());
	    
	    // executeUpdate() returns the number of rows changed, so success is true when a row
	    // matched the id.
	    boolean success = stmt.executeUpdate() > 0;
	    
	    return success;
	    }
	    finally
	    {
		stmt.close();
	    }
	}
	catch (SQLException sqle)
	{
	    throw new AccessException(sqle.getMessage());
	}
    }
    
    
    /**
     * Inserts the vendor into the database. This assumes there was no previous version of the
     * vendor so it does no pre-detection.
     * @param vendor
     * @throws AccessException 
     */
    private static boolean insertNewVendor(Vendor vendor) throws AccessException
    {
	// Takes a fresh id from IdGenerator. The forceInsert path calls insertVendorRow with the
	// vendor's own id instead.
	return insertVendorRow(vendor, IdGenerator.nextVendorId());
    }

    /**
     * Inserts the vendor into the database with the given vendor id. This assumes there was no previous version of the
     * vendor so it does no pre-detection.
     * @param vendor
     * @throws AccessException 
     */
    private static boolean insertVendorRow(Vendor vendor, int id) throws AccessException
    {
	Connection con = DatabaseManager.getConnection();
	
	try
	{
	    // Positional insert: the ten values must follow the table's column order: id, name,
	    // contact, address, city, state, country, zip, phoneNumber, isDeleted.
	    PreparedStatement stmt = con.prepareStatement("INSERT INTO vendor VALUES(?,?,?,?,?,?,?,?,?,?)");
	    
	    stmt.setInt(1,id);
	    stmt.setString(2,vendor.getName());
	    stmt.setString(3,vendor.getContactName());
	    stmt.setString(4,vendor.getAddress());
	    stmt.setString(5,vendor.getCity());
	    stmt.setString(6,vendor.getState());
	    stmt.setString(7,vendor.getCountry());
	    stmt.setString(8,vendor.getZip());
	    stmt.setString(9,vendor.getPhoneNumber());
	    stmt.setBoolean(10, false);
	    
	    boolean success = stmt.executeUpdate() > 0;
	    stmt.close();
	    
	    // The id is stored on the vendor only after the insert ran. On a SQLException the vendor
	    // keeps its previous id.
	    vendor.setId(id);
	    
	    return success;
	}
	catch (SQLException sqle)
	{
	    throw new AccessException(sqle.getMessage());
	}
    }
    
    
    /**
     * Removes a vendor from the data store and returns true upon success.
     * @param vendorID
     * @throws AccessException 
     */
    private static boolean removeVendor(int vendorID) throws AccessException
    {
	// A vendor that ReferenceChecker reports as in use is left untouched and false is returned.
	if (ReferenceChecker.isVendorInUse(vendorID))
	    return false;
	else
	    return deleteVendor(vendorID);
    }

    /**
     * Delete the given vendor and its comments from the database.
     * @param vendorID
     * @throws AccessException 
     */
    public static boolean deleteVendor(int vendorID) throws AccessException
    {
	// Comments are removed before the row. If the row delete then fails, the comments are already
	// gone.
	CommentDao.deleteCommentsFor(CommentDao.vendorDataType, vendorID);
	return deleteById(vendorID, "vendor");
    }
    
    /**
     * Loads the vendor information from the data store.
     * @param vendorID
     * @throws AccessException 
     */
    public static Vendor loadVendor(int vendorID) throws AccessException
    {
	// -1 returns null without touching the database.
	if (vendorID == -1)
	    return null;
	
	Connection con = DatabaseManager.getConnection();

	try
	{
	    Statement stmt = con.createStatement();
	    try
	    {
	    String sql = "SELECT * FROM vendor WHERE id="+vendorID;
	    ResultSet rs = stmt.executeQuery(sql);
	    // The result of next() is not checked. For an unknown id, reading the columns throws a
	    // SQLException, which surfaces as a AccessException.
	    rs.next();
	    Vendor vendor = readVendor(rs);
	    
	    rs.close();
	    
	    return vendor;
	    }
	    finally
	    {
		stmt.close();
	    }
	}
	catch (SQLException sqle)
	{
	    throw new AccessException(sqle.getMessage());
	}
    }

    /**
     * Utility method for processing a result set containing a vendor.
     * @param rs
     * @throws SQLException 
     */
    private static Vendor readVendor(ResultSet rs) throws SQLException
    {
	return readVendorFrom(rs, false);
    }
    
    /**
     * Utility method for processing a row containing the vendor columns which have
     * had "vendor" prepended to them.
     * @param rs
     * @throws SQLException 
     */
    public static Vendor readPrefixedVendor(ResultSet rs) throws SQLException
    {
	return readVendorFrom(rs, true);
    }
    
    /**
     * Utility method for processing a result set containing a vendor.
     * @param rs
     * @throws SQLException 
     */
    private static Vendor readVendorFrom(ResultSet rs, boolean prefix) throws SQLException
    {
	Vendor vendor = new Vendor();
	
	String tablePrefix = "";
	
	// With the prefix, columns are read by their aliases from getVendorSelectColumns, e.g.
	// "vendor" + "id" reads "vendorid". This lets vendor columns be read from a joined row without
	// clashing with the other table's names.
	if (prefix)
	    tablePrefix = "vendor";
		
	vendor.setId(rs.getInt(tablePrefix + idColumn));
	vendor.setName(rs.getString(tablePrefix + nameColumn));
	vendor.setContactName(rs.getString(tablePrefix + contactColumn));
	vendor.setAddress(rs.getString(tablePrefix + addressColumn));
	vendor.setCity(rs.getString(tablePrefix + cityColumn));
	vendor.setState(rs.getString(tablePrefix + stateColumn));
	vendor.setZip(rs.getString(tablePrefix + zipColumn));
	vendor.setCountry(rs.getString(tablePrefix + countryColumn));
	vendor.setPhoneNumber(rs.getString(tablePrefix + phoneNumberColumn));
	
	return vendor;
    }

    /**
     * Returns a string indicating the columns to be retrieved for a Vendor record.
     */
    public static String getVendorSelectColumns()
    {
	// Every alias must equal "vendor" plus a column constant so readPrefixedVendor can find it. A
	// new vendor column needs a matching alias here.
	return "vendor.id AS vendorid, vendor.name AS vendorname, vendor.contact AS vendorcontact, vendor.address AS vendoraddress, vendor.city AS vendorcity, vendor.state AS vendorstate, vendor.zip AS vendorzip, vendor.country AS vendorcountry, vendor.phoneNumber AS vendorphoneNumber";
    }

    /*
     * The same members under the names the other parts call them by.
     */

    public static Vendor getById(int vendorID) throws AccessException
    {
	return loadVendor(vendorID);
    }

    public static Vendor getVendorById(int vendorID) throws AccessException
    {
	return loadVendor(vendorID);
    }

    public static Vector getAll() throws AccessException
    {
	return loadVendors();
    }

    public static Vendor[] loadAll() throws AccessException
    {
	return getVendors();
    }

    /** Loads the vendor's comments and related lists into the given vendor. */
    public static void loadVendor(Vendor vendor) throws AccessException
    {
	loadVendorRelations(vendor);
    }

    public static boolean save(Vendor vendor) throws AccessException
    {
	return saveVendor(vendor);
    }

    public static Vendor[] getByBuilding(int buildingID) throws AccessException
    {
	Vector vendors = getVendorsByBuilding(buildingID);
	return (Vendor[]) vendors.toArray(new Vendor[vendors.size()]);
    }

    public static Vector getByUnit(int unitID) throws AccessException
    {
	return getVendorsByUnit(unitID);
    }

    public static Vector getByTenant(int tenantID) throws AccessException
    {
	return getVendorsByTenant(tenantID);
    }

    public static Vector load(int tenantID) throws AccessException
    {
	return getVendorsByTenant(tenantID);
    }

    /** Saves the record's comments under the given data type (SqlQueries.processRecords). */
    public static boolean saveObjectComments(Record record, int dataType) throws AccessException
    {
	return processRecords(record, dataType);
    }
}
