/*
 * Reads and writes tenant rows in the tenant table over JDBC connections from AppDatabase, and
 * builds tenant lists by unit, building, landlord or vendor. Building lookups go unit by unit,
 * each unit giving at most one non-deleted tenant, and list results are sorted with
 * TenantNameComparator. Single-tenant loads run a second query on the unit table to fill the
 * building id, which is not a tenant column. Saving inserts when the id is -1 and updates
 * otherwise. An insert takes its id from TableIds and writes it back into the Tenant, and the
 * cascade then stamps that id on each child record, so the tenant row must be written before its
 * children. Deleting checks WorkorderUsage and then removes related rows before the tenant row.
 */
package com.drarara.sql.data;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.associations.Association;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.data.tenantdata.TenantContact;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.associations.LandlordBuilding;
import com.drarara.sql.data.tenant.ContactTable;
import com.drarara.sql.data.tenant.EmployerTable;
import com.drarara.sql.data.tenant.LeaseDataAccess;
import com.drarara.sql.data.tenant.OccupantTable;
import com.drarara.sql.data.tenant.ReferenceDao;
import com.drarara.sql.data.tenant.TenantEventDao;
import com.drarara.sql.data.tenant.VehicleDao;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.ui.components.common.comparators.TenantNameComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class TenantDao extends DataAccessBase
{
    /**
     * Column names of the tenant table, shared by the row readers, getTenantByUnit and the UPDATE
     * statement; the INSERT in insertRow does not name columns, so its 15 values rely on the
     * table's own column order instead.
     */
    public final static String ID_COLUMN              = "id";
    public final static String FIRST_NAME_COLUMN      = "firstname";
    public final static String LAST_NAME_COLUMN       = "lastname";
    public final static String ADDRESS_COLUMN         = "address";
    public final static String CITY_COLUMN            = "city";
    public final static String STATE_COLUMN           = "state";
    public final static String ZIP_COLUMN             = "zip";
    public final static String COUNTRY_COLUMN         = "country";
    public final static String PHONE_NUMBER_COLUMN    = "phoneNumber";
    public final static String CELL_PHONE_NUMBER_COLUMN = "cellPhoneNumber";
    public final static String WORK_PHONE_NUMBER_COLUMN = "workPhoneNumber";
    /**
     * The status column holds the tenant's identity type: readTenant passes it to setIdentityType,
     * and both writers bind getIdentityType to it.
     */
    public final static String STATUS_COLUMN          = "status";
    public final static String EMAIL_COLUMN           = "email";
    public final static String UNIT_ID_COLUMN         = "unitID";

//---------------------------------------------------------------------
//	Loading
//---------------------------------------------------------------------

	public static Tenant[] getAllTenants() throws AccessException
	{
	    // Copies the already sorted Vector from loadAllTenants into an array, so the name order is
	    // kept; an empty table gives a zero-length array, not null.
	    Vector tenants = loadAllTenants();
		Tenant [] tenantArray = new Tenant [tenants.size()];
		tenants.copyInto(tenantArray);
		return tenantArray;
	}

	/**
	 * Get the tenant that rents a single-family building.
	 * Throws exception if building is multi-unit.
	 * @param building
	 * @return
	 * @throws AccessException
	 */
    public static Tenant getTenantByBuilding( Building building ) throws AccessException
    {
        // A multi-unit building has no single tenant, so the call fails at once with the unchecked
        // AppRuntimeBaseException rather than the declared AccessException.
        if (building.isMultiUnit() )
            throw new AppRuntimeBaseException( "1906030155pm" );
        
        BuildingDataAccess.updateUnit( building );
        
        BuildingUnit u = building.getSingleUnit();
        BuildingUnitDao.loadUnitDetails( u );
        if ( u == null )
            return null;
        
        // The unit id picks the tenant through getTenantByUnit, which returns null for unit id -1
        // or when no non-deleted tenant is in the unit.
        return getTenantByUnit( building.getSingleUnit().getId() );
    }

    /**
     * Collects the tenants of every building linked to the landlord through LandlordBuilding; a
     * landlord id of -1 gives an empty Vector, not null.
     */
    public static Vector getTenantsByProperty( int landlordID ) throws AccessException
	{
        if ( landlordID == -1 )
            return new Vector();

		// get buildings of the property        
		Vector tenants = new Vector();
		
		Association [] lbs = LandlordBuilding.findArrayByLandlord( landlordID );
		for (int i=0; i < lbs.length; i++)
		{
		    Tenant [] tp = getTenantsByBuilding( lbs[i].getBuildingId() );
		    
			for (int j=0; j < tp.length; j++) {			    
				// Vector.contains compares with Tenant.equals, so a tenant found in two buildings
				// is dropped only as far as that method treats the two loaded objects as equal.
				if (!tenants.contains(tp[j]))
					tenants.add(tp[j]);
			}
		}
		
		// Sorting runs once after every building is merged, because each building's own sorted
		// array does not order the combined list.
		Collections.sort( tenants, new TenantNameComparator() );
		return tenants;
	}

    /**
     * Determine whether a tenant is involved with a building.
     * @param tenantID
     * @param building
     * @outcome: returns true if the tenant is assigned directly to the single unit
     * of the building or to any unit of the multi-unit building.
     * @return
     * @throws AccessException
     */
    public static boolean hasTenantInBuilding( int tenantID, Building building )
        throws AccessException
    {
        // Single-unit buildings go through getTenantByBuilding; any other building is scanned
        // across all its units. Example: tenant 7 living in unit 3 of a four-unit building is
        // matched in the loop when tenants[i].getId() is 7.
        if ( building.isSingleUnit() )
        {
            Tenant t = getTenantByBuilding( building );
            
            if ( t != null && t.getId() == tenantID )
                return true;
            else
                return false;
        }
        else
        {
            Tenant [] tenants = getTenantsByBuilding( building.getId() );
            // getTenantsByBuilding returns null only for building id -1; an empty array just falls
            // through the loop to false.
            if ( tenants == null )
                return false;
            
            for (int i=0; i < tenants.length; i++)
            {
                if ( tenants[i].getId() == tenantID )
                    return true;
            }
            return false;            
        }
    }
    
    public static Tenant getTenantByUnit(int unitID) throws AccessException
    {
        // -1 marks no unit, so no query runs and null is returned.
        if (unitID == -1)
            return null;

        Tenant t = null;
        Connection conn = AppDatabase.getConnection();

        try (Statement stmt = conn.createStatement()) {
            // Only the first non-deleted row for the unit is read; if several non-deleted tenants
            // share the unit, the one the database lists first is returned. The false literal is
            // concatenated into the SQL text.
            ResultSet result =
                stmt.executeQuery("SELECT * FROM tenant WHERE " +
                     UNIT_ID_COLUMN + "=" + unitID + " AND " +
                     "isDeleted" + "=" + false);

            if (result.next())
                t = readTenant(result);
            else
            {
                result.close();
                stmt.close();
                return null;
            }

            result.close();
            stmt.close();
        }
        catch(SQLException e) {
            DebugLog.logException(e);
            // The SQLException is logged and rethrown as the checked AccessException carrying the
            // driver's message.
            throw new AccessException(e.getMessage());
        }

        // t is non-null here because the empty case returned above; the building id comes from a
        // second query on the unit table.
        loadBuildingId(t);

        return t;
    }

		
	/**
	 * Returns null for building id -1, otherwise a name-sorted array that is empty when no unit
	 * has a non-deleted tenant.
	 */
	public static Tenant [] getTenantsByBuilding(int buildingID) throws AccessException
	{
		Tenant [] tenants = null;

		if (buildingID == -1)
		    return null;

		// get the units of the building
		BuildingUnit [] units = BuildingUnitDao.getUnitsByBuilding( buildingID );

		Vector v = new Vector();

		// get the tenant of each unit and place them in Vector.
		for (int i=0; i < units.length; i++)
		{
			// Runs one query per unit plus one for its building id; units with no non-deleted
			// tenant give null and are skipped.
			Tenant t = getTenantByUnit(units[i].getId());
			if (t != null)
				v.add(t);
		}
			
		// copy Vector to final array
		Collections.sort( v, new TenantNameComparator() );
		tenants = new Tenant [v.size()];
		v.copyInto(tenants);

		return tenants;		
	}
	
	/**
	 * Finds the tenants who have non-deleted work orders with the vendor; vendor id -1 gives null,
	 * otherwise a name-sorted array that may be empty.
	 */
	public static Tenant[] getTenantsByVendor( int vid )
	throws AccessException
	{
		if ( vid == -1 )
		    return null;
		    
        Connection conn = AppDatabase.getConnection();
        Vector tid = new Vector();

        try (Statement stmt = conn.createStatement()) {
            // DISTINCT keeps one id per tenant even when that tenant has many work orders with the
            // vendor.
            ResultSet result = stmt.executeQuery("SELECT DISTINCT tenantID " +
				"FROM workorder WHERE vendorID=" + vid + " AND " +
				"isDeleted" + "=" + false);
				            
            while (result.next()){
                tid.add(new Integer(result.getInt("tenantID")));
            }
            result.close();
            stmt.close();
        }
        catch(SQLException e)
        {
            DebugLog.logException(e);
            throw new AccessException("Error loading data from the database");
        }
        
		Vector tenantVector = new Vector();

		for (int i=0; i < tid.size(); i++)
		{
			int id   =  ((Integer)tid.elementAt(i) ).intValue();
   		    
    		// Work orders stored with tenantID -1 have no tenant and are skipped; each other id
    		// costs a full load by id, which does not check isDeleted on the tenant row.
    		if(id != -1)         
				tenantVector.add( getTenantById(id) );
		}
	
    	Collections.sort( tenantVector, new TenantNameComparator() );
    	Tenant [] tenants = new Tenant[ tenantVector.size() ];
    	tenantVector.copyInto( tenants );
		
		return tenants;	            	
	}

  /**
     * Retrieve the tenant table from the database.
     *
     * @return a resultset representing the tenant table
     * @exception AccessException if a problem occurs
     */
    public static ResultSet queryTenantTable() throws AccessException
    {
        return queryTable("tenant");
    }


//---------------------------------------------------------------------
//		Loading
//---------------------------------------------------------------------

    public static Vector loadAllTenants() throws AccessException
    {
        // No isDeleted condition is added here, unlike getTenantByUnit and getTenantsByVendor.
        ResultSet result = queryTable("tenant");
        Vector tenants = new Vector();

        try
        {
            while(result.next())
                tenants.add(readTenant(result));

            result.close();
        }
        catch(SQLException e)
        {
            DebugLog.logException(e);
            throw new AccessException("Error loading tenants from the database");
        }
        finally
        {
            // The finally block covers the path where readTenant throws before the explicit close
            // is reached.
            closeResultSet(result);
        }

        // Building ids are filled after the result set is released, one unit query per tenant
        // whose unit id is not -1.
        loadBuildings(tenants);		
        Collections.sort( tenants, new TenantNameComparator() );

        return tenants;
    }
    
	/**
	 * Fills each related collection of an already loaded tenant, one DAO call per collection, all
	 * keyed by the tenant id. Contacts are read from ReferenceDao and references from
	 * ContactTable, the same pairing saveContacts and saveReferences use to write them back. The
	 * value 1 given to CommentDao is the same one deleteRelatedData passes when removing the
	 * tenant's comments.
	 */
	public static void loadDetails(Tenant tenant)
	throws AccessException
	{
		tenant.setEvents( TenantEventDao.findByTenant( tenant.getId() ) );
		tenant.setLeases( LeaseDataAccess.getLeasesByTenant( tenant.getId() ) );		
		tenant.setVehicles( VehicleDao.findByTenant( tenant.getId() ) );
		tenant.setEmployers( EmployerTable.loadByTenant( tenant.getId() ) );
		tenant.setOccupants( OccupantTable.loadByTenant( tenant.getId() ) );
		tenant.setContacts( ReferenceDao.getReferencesByTenant( tenant.getId() ) );
        tenant.setComments( CommentDao.getCommentsByData( 1, tenant.getId() ) );
        tenant.setVendors( VendorDao.getByTenant( tenant.getId() ) );
        tenant.setWorkOrders( WorkOrderDao.findByTenantId( tenant.getId() ) );
        tenant.setReferences( ContactTable.loadByTenant( tenant.getId() ) );
        tenant.setAccountEntries( AccountEntryDao.getEntriesByTenant( tenant.getId() ) );
        tenant.setInvoices( InvoiceDao.findByTenant( tenant.getId() ) );
    }

//---------------------------------------------------------------------
//		Saving
//---------------------------------------------------------------------

    /**
     * Save a vector of tenants to the database.
     *
     * @param tenants is a vector of tenants to save
     * @return always true
     * @exception AccessException if a error occurs.
     */
    public static boolean saveAll(Vector tenants) throws AccessException
    {
        // Each tenant goes through save, so rows are inserted or updated but no related records
        // are written; an AccessException stops the loop and leaves the earlier tenants saved.
        for( int i=0; i < tenants.size(); i++ )
			save( (Tenant) tenants.elementAt(i) );
			
		return true;
    }

   
    /**
     * Delete the tenant in the row with the given id.  The
     * primary key of the table is used to id the row.
     *
     * @param patronId the primary key used to delete the records
     * @return false if the tenant is still in use, otherwise the
     * result of deleting the row
     * @exception AccessException if the system is unable to
     * delete the tenant
     */
    public static boolean deleteTenant(int patronId) throws AccessException
    {
        // A tenant still in use by work orders is left untouched and false is returned; otherwise
        // related rows are removed before the tenant row.
        if (WorkorderUsage.isTenantInUse (patronId))
			return false;

		return deleteRelatedData (patronId);   	    				
     }

	public static boolean deleteRelatedData( int tid )
	throws AccessException
	{	
	    // Related rows are removed first, each by tenant id, and the tenant row last, so an
	    // AccessException partway through leaves the tenant row in place. The 1 matches the value
	    // loadDetails uses to read the tenant's comments.
	    CommentDao.deleteComments( 1, tid );
		TenantEventDao.deleteByTenant( tid );
		LeaseDataAccess.deleteLeasesByTenant( tid );			
		VehicleDao.deleteByTenant( tid );
		EmployerTable.deleteByTenant( tid );
		OccupantTable.deleteByTenant( tid );
		ReferenceDao.deleteReferencesByTenant( tid );
        ContactTable.deleteByTenant( tid );
        
		return deleteById (tid, "tenant");
	}
   
//---------------------------------------------------------------------
//		Save Methods
//---------------------------------------------------------------------

	public static boolean save( Tenant tenant )
	throws AccessException
	{
			// An id above -1 means the tenant already has a row. Example: a tenant with id -1 is
			// inserted and afterwards carries the id from TableIds.nextTenantId, so a second call
			// updates that row instead of inserting again.
			return (tenant.getId() > -1) ?
			    updateTenant( tenant ) : insertTenant( tenant );
	}

	public static boolean saveCascade(Tenant tenant)
			throws AccessException
	{
			// Makes the same insert-or-update choice as save, but also writes the child
			// collections, unit, vendors, work orders, accounting entries and invoices.
			return (tenant.getId() > -1) ?
			    updateCascade( tenant ) : insertCascade( tenant );
	}

	private static boolean insertCascade(Tenant tenant) throws AccessException {
		// The row must be inserted first: insertRow sets the new id on the tenant, and the child
		// helpers copy that id into each record they save.
		insertTenant( tenant );
		insertRelated( tenant );
		return true;
	}
	
	
	/*
	 * Use if tenant exists in DB.  Physical entity not necessarily
	 * the same thing as database entry.
	 */
	private static boolean insertRelated( Tenant tenant )
	throws AccessException
	{
		// the table properties
		saveCharges(tenant);
		// Each helper returns true when one of its items failed, but the flags are not combined
		// here; this method returns true unless an AccessException is thrown.
		saveLeases(tenant);
		saveDeposits(tenant);
		saveCredits(tenant);
		saveFees(tenant);
		saveContacts(tenant);
		saveReferences(tenant);
		
		// the unit
		saveUnitRecord( tenant );
		
		// save vendors
		saveVendors(tenant);
		
		// save work orders
		saveRecords( tenant );
		
		// save accounting data
		saveAccountingData( tenant );
	   
		saveSubrecords( tenant );
	   
		return true;
	}
	
	private static boolean saveSubrecords( Tenant tenant )
	throws AccessException
	{
		// save invoices
		return InvoiceDao.saveInvoices( tenant.getInvoices() );
	}
	
	
	/**
	 * Runs the same child saves as an insert, after the row update; the tenant id already exists,
	 * so the children are stamped with it unchanged.
	 */
	private static boolean updateCascade(Tenant tenant)
			throws AccessException
	{
		updateTenant( tenant );
		insertRelated(tenant);
		return true;
	}
	
	private static boolean saveUnitRecord( Tenant tenant )
	throws AccessException
	{
	    return saveChildren( tenant, 1 );	        
	}
	
	// each of the following helpers returns true if any item failed to save
	private static boolean saveRecords( Tenant tenant )
	throws AccessException
	{
		// Work orders are saved as they are; unlike the child helpers below, no tenant id is set
		// on them here.
		Vector records = tenant.getWorkOrders();
		boolean error = false;
		
		for (int i=0; i < records.size(); i++)
		{
			// A false return only marks the error; the loop goes on, so each work order is still
			// attempted.
			if (  !WorkOrderDao.save( (WorkOrder) records.elementAt(i) )  )
				error = true;
		}
		
		return error;	
	}
	
	private static boolean saveAccountingData( Tenant tenant )
	throws AccessException
	{
		// Same pattern as saveRecords: each entry is tried, and any single failure makes the
		// result true.
		Vector data = tenant.getAccountEntries();
		boolean error = false;
		
		for (int i=0; i < data.size(); i++)
		{
			if (  !AccountEntryDao.saveEntry( (Transaction) data.elementAt(i) )  )
				error = true;
		}
		
		return error;	   
	}
	
	
	private static boolean saveVendors( Tenant tenant )
	throws AccessException
	{
		// Vendors are saved without any tenant id being set on them; one vendor failing does not
		// stop the others.
		Vector vendors = tenant.getVendors();
		boolean error = false;
		
		for (int i=0; i < vendors.size(); i++)
		{
			if (  !VendorDao.save( (Vendor) vendors.elementAt(i) )  )
				error = true;
		}
		
		return error;
	}

	private static boolean saveContacts (Tenant tenant)
	throws AccessException
	{
	    // Contacts are written through ReferenceDao, the DAO loadDetails reads them from.
	    Vector tps = tenant.getContacts();
	    boolean error = false;

	    for (int i = 0; i < tps.size(); i++)
	    {
	        TenantContact tp = (TenantContact)tps.elementAt(i);
	        // Stamping the tenant id before the save is why the tenant row has to exist, and have
	        // its id, before this runs.
	        tp.setTenantId( tenant.getId() );

	        if ( !ReferenceDao.saveReference ( tp ) )
	            error = true;
	    }

	    // removeDeleted is called only after every item has been passed to its DAO.
	    removeDeleted (tps);

	    return error;
	}
	
	private static boolean saveReferences (Tenant tenant)
	throws AccessException
	{
	    // References are written through ContactTable, the reverse of the pairing in saveContacts,
	    // matching how loadDetails reads them.
	    Vector tps = tenant.getReferences();
	    boolean error = false;

	    for (int i = 0; i < tps.size(); i++)
	    {
	        TenantContact note = (TenantContact)tps.elementAt(i);
	        note.setTenantId( tenant.getId() );

	        if ( !ContactTable.save ( note ) )
	            error = true;
	    }

	    removeDeleted (tps);

	    return error;
	}	
	
	private static boolean saveFees (Tenant tenant)
	throws AccessException
	{
	    // Occupants are held as TenantAddress items and written through OccupantTable; any other
	    // element type in the Vector throws ClassCastException at the cast.
	    Vector tps = tenant.getOccupants();
	    boolean error = false;

	    for (int i = 0; i < tps.size(); i++)
	    {
	        TenantAddress tp = (TenantAddress)tps.elementAt(i);
	        tp.setTenantId( tenant.getId() );

	        if ( !OccupantTable.save ( tp ) )
	            error = true;
	    }

	    removeDeleted (tps);

	    return error;
	}
	
	private static boolean saveCredits (Tenant tenant)
	throws AccessException
	{
	    // Employers are held as TenantProfile items and written through EmployerTable.
	    Vector tps = tenant.getEmployers();
	    boolean error = false;

	    for (int i = 0; i < tps.size(); i++)
	    {
	        TenantProfile tp = (TenantProfile)tps.elementAt(i);
	        tp.setTenantId( tenant.getId() );

	        if ( !EmployerTable.save ( tp ) )
	            error = true;
	    }

	    removeDeleted (tps);

	    return error;
	}
	
	private static boolean saveDeposits (Tenant tenant)
	throws AccessException
	{
	    // Vehicles are held as TenantKey items and written through VehicleDao.
	    Vector tps = tenant.getVehicles();
	    boolean error = false;

	    for (int i = 0; i < tps.size(); i++)
	    {
	        TenantKey tp = (TenantKey)tps.elementAt(i);
	        tp.setTenantId( tenant.getId() );

	        if ( !VehicleDao.save ( tp ) )
	            error = true;
	    }

	    removeDeleted (tps);

	    return error;
	}
	
	private static boolean saveLeases (Tenant tenant)
	throws AccessException
	{
	    // Leases are held as TenantSchedule items and written through LeaseDataAccess.saveLease.
	    Vector tps = tenant.getLeases();
	    boolean error = false;

	    for (int i = 0; i < tps.size(); i++)
	    {
	        TenantSchedule tp = (TenantSchedule)tps.elementAt(i);
	        tp.setTenantId( tenant.getId() );

	        if ( !LeaseDataAccess.saveLease ( tp ) )
	            error = true;
	    }

	    removeDeleted (tps);

	    return error;
	}

	private static boolean saveCharges(Tenant tenant)
			throws AccessException {
		// Events are held as TenantDate items and written through TenantEventDao.
		Vector tps = tenant.getEvents();
		boolean error = false;

		for (int i = 0; i < tps.size(); i++) {
			TenantDate tp = (TenantDate) tps.elementAt(i);
			tp.setTenantId(tenant.getId());

			if (!TenantEventDao.save(tp))
				error = true;
		}

		removeDeleted(tps);

		return error;
	}

	private static boolean updateTenant( Tenant t )
	throws AccessException
	{
		// The result of updateRow is not passed on; true comes back unless an AccessException is
		// thrown.
		updateRow( t );
		return true;
	}
	
    private static boolean updateRow(Tenant tenant) throws AccessException
    {
        Connection conn = AppDatabase.getConnection();

        // Parameters 1 to 14 follow the SET order of the columns, and parameter 15 is the id for
        // the WHERE clause.
        try (PreparedStatement ps = conn.prepareStatement(
                "UPDATE tenant SET " + FIRST_NAME_COLUMN + "=?, " +
                    LAST_NAME_COLUMN + "=?, " +
                    ADDRESS_COLUMN + "=?, " +
                    CITY_COLUMN + "=?, " +
                    STATE_COLUMN + "=?, " +
                    ZIP_COLUMN + "=?, " +
                    COUNTRY_COLUMN + "=?, " +
                    PHONE_NUMBER_COLUMN + "=?, " +
                    CELL_PHONE_NUMBER_COLUMN + "=?, " +
                    WORK_PHONE_NUMBER_COLUMN + "=?, " +
                    STATUS_COLUMN + "=?, " +
                    EMAIL_COLUMN + "=?, " +
                    UNIT_ID_COLUMN + "=?, " +
                    "isDeleted" + "=? " +
                "WHERE " + ID_COLUMN + "= ?"))
        {
            ps.setString(1, tenant.getFirstName());
            ps.setString(2, tenant.getLastName());
            ps.setString(3, tenant.getAddress());
            ps.setString(4, tenant.getCity());
            ps.setString(5, tenant.getState());
            ps.setString(6, tenant.getZip());
            ps.setString(7, tenant.getCountry());
            ps.setString(8, tenant.getPhoneNumber());
            ps.setString(9, tenant.getCellPhoneNumber());
            ps.setString(10, tenant.getWorkPhoneNumber());
            ps.setInt(11, tenant.getIdentityType());
            ps.setString(12, tenant.getEmail());
            ps.setInt(13, tenant.getUnitId());
            // isDeleted is written as false on every update, so saving a tenant always marks its
            // row as not deleted.
            ps.setBoolean(14, false);
            ps.setInt(15, tenant.getId());
            
            boolean result = ps.execute();
            ps.close();
            return result;
        }
        catch(SQLException e)
        {
            // Unlike the other queries, this one rethrows without logging the exception first.
            throw new AccessException(e.getMessage());
        }
    }	
    
	private static boolean insertTenant( Tenant tenant )
	throws AccessException
	{
		return insertRow( tenant );
	}


    private static boolean insertRow(Tenant tenant) throws AccessException
    {
        Connection conn = AppDatabase.getConnection();
        
        int id = TableIds.nextTenantId();

        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO tenant VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"))
        {

            // The positional values run id first, then the same fields as updateRow, then
            // isDeleted as false, which must match the tenant table's column order.
            ps.setInt(1, id);
            ps.setString(2, tenant.getFirstName());
            ps.setString(3, tenant.getLastName());
            ps.setString(4, tenant.getAddress());
            ps.setString(5, tenant.getCity());
            ps.setString(6, tenant.getState());
            ps.setString(7, tenant.getZip());
            ps.setString(8, tenant.getCountry());
            ps.setString(9, tenant.getPhoneNumber());
            ps.setString(10, tenant.getCellPhoneNumber());
            ps.setString(11, tenant.getWorkPhoneNumber());
            ps.setInt(12, tenant.getIdentityType());
            ps.setString(13, tenant.getEmail());
            ps.setInt(14, tenant.getUnitId());
            ps.setBoolean(15, false);
            
            // executeUpdate() reports the number of rows written, so this value signals whether
            // the row was inserted.
            boolean result = ps.executeUpdate() > 0;
            ps.close();

            // The id is set on the tenant only after executeUpdate returns; an SQLException leaves
            // the tenant with its old id, so a later save tries another insert.
            tenant.setId(id);
            
            return result;
        }
        catch(SQLException e)
        {
            DebugLog.logException(e);
            throw new AccessException(e.getMessage());
        }
    }

	public static Tenant getTenantById( int id )
	throws AccessException
	{
        return loadTenantById( id );
	}

    public static Tenant loadTenantById(int id) throws AccessException
    {
        Connection conn = AppDatabase.getConnection();
        Tenant tenant   = null;

        try
        {
            // No isDeleted filter is applied, so a deleted tenant is still returned by id.
            Statement stmt = conn.createStatement();
            ResultSet result = stmt.executeQuery(
                "SELECT * FROM tenant WHERE " + ID_COLUMN + "=" + id);

            try
            {
                // The result of next() is not checked; when no row matches, readTenant reads a
                // result set that is not on a row, and the driver's SQLException comes back as an
                // AccessException.
                result.next();
                tenant = readTenant(result);
            }
            finally
            {
                result.close();
                stmt.close();
            }
        }
        catch(SQLException e)
        {
            DebugLog.logException(e);
            throw new AccessException(e.getMessage());
        }

        loadBuildingId(tenant);

        return tenant;
    }

    private static Tenant readTenant(ResultSet result)
        throws SQLException
    {
        // Columns are read by name, so their order in the query does not matter; the building id
        // is left for loadBuildingId to fill.
        Tenant tenant = new Tenant();

        tenant.setId(result.getInt(ID_COLUMN));
        tenant.setFirstName(result.getString(FIRST_NAME_COLUMN));
        tenant.setLastName(result.getString(LAST_NAME_COLUMN));
        tenant.setAddress(result.getString(ADDRESS_COLUMN));
        tenant.setCity(result.getString(CITY_COLUMN));
        tenant.setState(result.getString(STATE_COLUMN));
        tenant.setZip(result.getString(ZIP_COLUMN));
        tenant.setCountry(result.getString(COUNTRY_COLUMN));
        tenant.setPhoneNumber(result.getString(PHONE_NUMBER_COLUMN));
        tenant.setCellPhoneNumber(result.getString(CELL_PHONE_NUMBER_COLUMN));
        tenant.setWorkPhoneNumber(result.getString(WORK_PHONE_NUMBER_COLUMN));
        tenant.setIdentityType(result.getInt(STATUS_COLUMN));
        tenant.setEmail(result.getString(EMAIL_COLUMN));
        // getInt returns 0 for SQL NULL, so a NULL unitID reads as 0, not as the -1 that marks no
        // unit elsewhere.
        tenant.setUnitId(result.getInt(UNIT_ID_COLUMN));
        
        return tenant;
    }

    private static void loadBuildings(Vector tenants) throws AccessException
    {
        for(int i = 0; i < tenants.size(); i++)
            loadBuildingId((Tenant)tenants.elementAt(i));
    }

    private static void loadBuildingId(Tenant tenant) throws AccessException
    {
        // -1 marks a tenant with no unit; its building id is left as the Tenant already holds it.
        if(tenant.getUnitId() == -1)
            return;

        Connection conn = AppDatabase.getConnection();

        try
        {
            Statement stmt = conn.createStatement();
            ResultSet result = stmt.executeQuery(
              "SELECT buildingID FROM unit WHERE id=" + tenant.getUnitId());
            try
            {
                // A unit id with no row in the unit table makes getInt fail, and that failure
                // surfaces as an AccessException.
                result.next();
                tenant.setBuildingId(result.getInt("buildingID"));
            }
            finally
            {
                result.close();
                stmt.close();
            }
        }
        catch(SQLException e)
        {
            DebugLog.logException(e);
            throw new AccessException(e.getMessage());
        }
    }

//---------------------------------------------------------------------
//		The same members under the names the second part calls them by
//---------------------------------------------------------------------

    public static Tenant findById(int tenantId) throws AccessException
    {
        // These wrappers only delegate, so their results, including null or empty returns for -1
        // ids and the name sorting, are those of the methods they call.
        return getTenantById(tenantId);
    }

    public static Tenant findByUnitId(int unitId) throws AccessException
    {
        return getTenantByUnit(unitId);
    }

    public static Tenant findByUnit(int unitId) throws AccessException
    {
        return getTenantByUnit(unitId);
    }

    public static Tenant findByBuilding(Building building) throws AccessException
    {
        return getTenantByBuilding(building);
    }

    public static Tenant[] findAll() throws AccessException
    {
        return getAllTenants();
    }

    public static Vector findAllSorted() throws AccessException
    {
        return loadAllTenants();
    }

    public static Vector findByLandlord(int landlordID) throws AccessException
    {
        return getTenantsByProperty(landlordID);
    }

    public static Tenant[] findSortedByBuildingId(int buildingId) throws AccessException
    {
        return getTenantsByBuilding(buildingId);
    }

    public static Tenant[] findByVendorId(int vendorId) throws AccessException
    {
        return getTenantsByVendor(vendorId);
    }

    public static boolean saveTenant(Tenant tenant) throws AccessException
    {
        return save(tenant);
    }

    public static boolean update(Tenant tenant) throws AccessException
    {
        return save(tenant);
    }

    public static boolean delete(int tenantId) throws AccessException
    {
        return deleteTenant(tenantId);
    }

    /**
     * Tenants in the landlord's buildings, one row per occupied unit, read from aliased tenant
     * columns (moved in from the second part's copy).
     */
    public static Vector findLandlordRows(int landlordID) throws AccessException
    {
        // A landlord id of -1 gives an empty Vector; otherwise the rows come from one joined query
        // instead of a query per unit.
        if (landlordID == -1)
            return new Vector();
        Vector rows = new Vector();
        Connection connection = AppDatabase.getConnection();
        try {
            Statement statement = connection.createStatement();
            // The LEFT JOINs walk from landlordBuilding to building, unit and tenant; tenant.id >
            // -1 drops unmatched rows, whose NULL id fails the comparison, and tenants stored with
            // id -1, leaving one row per tenanted unit. No isDeleted condition is applied.
            String sql = "SELECT landlordbuilding.*, " + selectColumns() + " FROM landlordBuilding LEFT JOIN building ON landlordBuilding.buildingID=building.id LEFT JOIN unit ON unit.buildingID=building.id LEFT JOIN tenant ON tenant.unitID=unit.id WHERE " +
                    "landlordID" + "=" + landlordID + " AND tenant.id > " + -1;
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                // Only the aliased tenant columns are read; the landlordbuilding columns in each
                // row are ignored, and no building id is set on the tenant.
                rows.add(readTenantAliased(rs));
            }
            rs.close();
            statement.close();
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }
        return rows;
    }

    /**
     * Every column is aliased with a "tenant" prefix, for example tenant.firstname AS
     * tenantfirstname; readTenantAliased reads these aliases.
     */
    public static String selectColumns() {
        // The alias spellings must match the strings read in readTenantAliased exactly, so adding
        // a column means editing both methods.
        return "tenant.id AS tenantid, tenant.firstname AS tenantfirstname, tenant.lastname AS tenantlastname, tenant.address AS tenantaddress, tenant.city AS tenantcity, tenant.state AS tenantstate, tenant.zip AS tenantzip, tenant.country AS tenantcountry, tenant.phoneNumber AS tenantphoneNumber, tenant.cellPhoneNumber AS tenantcellPhoneNumber, tenant.workPhoneNumber AS tenantworkPhoneNumber, tenant.status AS tenantstatus, tenant.email AS tenantemail, tenant.unitID AS tenantunitID, tenant.isDeleted AS tenantisDeleted";
    }

    /** Pairs with readTenantNames, which reads only these three aliases. */
    public static String selectNameColumns() {
        return "tenant.id AS tenantid, tenant.firstname AS tenantfirstname, tenant.lastname AS tenantlastname";
    }

    public static Tenant readTenantNames(ResultSet rs) throws SQLException {
        Tenant tenant = new Tenant();
        // Only the id and names are set, and every other field keeps the Tenant defaults, so
        // saving such an object through updateRow would write those defaults over the stored row.
        tenant.setId(rs.getInt("tenantid"));
        tenant.setFirstName(rs.getString("tenantfirstname"));
        tenant.setLastName(rs.getString("tenantlastname"));
        return tenant;
    }

    /** Reads the columns selected by selectColumns; the building id is not read. */
    public static Tenant readTenantAliased(ResultSet rs) throws SQLException {
        Tenant tenant = new Tenant();
        tenant.setId(rs.getInt("tenantid"));
        tenant.setFirstName(rs.getString("tenantfirstname"));
        tenant.setLastName(rs.getString("tenantlastname"));
        tenant.setAddress(rs.getString("tenantaddress"));
        tenant.setCity(rs.getString("tenantcity"));
        tenant.setState(rs.getString("tenantstate"));
        tenant.setZip(rs.getString("tenantzip"));
        tenant.setCountry(rs.getString("tenantcountry"));
        tenant.setPhoneNumber(rs.getString("tenantphoneNumber"));
        tenant.setCellPhoneNumber(rs.getString("tenantcellPhoneNumber"));
        tenant.setWorkPhoneNumber(rs.getString("tenantworkPhoneNumber"));
        tenant.setIdentityType(rs.getInt("tenantstatus"));
        tenant.setEmail(rs.getString("tenantemail"));
        // tenantisDeleted is selected but not read, so every tenant built here carries no deletion
        // state.
        tenant.setUnitId(rs.getInt("tenantunitID"));
        return tenant;
    }
}
