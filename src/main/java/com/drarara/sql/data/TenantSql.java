/*
 * Reads and writes tenant rows in the tenant table over JDBC, and links tenants to units,
 * buildings and landlords. Each lookup turns a row into a Tenant with fromResultSet. It then fills
 * the tenant's building id with loadBuildingId, which queries the unit table using the unit id
 * held in the tenant's priority. Building and landlord queries find units or association records
 * first, then call getByUnitId once per unit, and sort the results with TenantNameComparator. save
 * writes only the tenant row, while persist writes the row and then every child collection through
 * saveSubrecords. A negative id marks a tenant that has not been stored yet.
 */
package com.drarara.sql.data;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Photo;
import com.drarara.data.Record;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.data.tenantdata.TenantContact;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.associations.LandlordBuildingAssociation;
import com.drarara.sql.data.tenant.ContactTable;
import com.drarara.sql.data.tenant.VehicleDao;
import com.drarara.sql.data.tenant.LeaseDataAccess;
import com.drarara.sql.data.tenant.EmployerTable;
import com.drarara.sql.data.tenant.OccupantTable;
import com.drarara.sql.data.tenant.TenantEventDao;
import com.drarara.sql.data.tenant.ReferenceDao;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.common.comparators.TenantNameComparator;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReferenceNames;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Every method is static. selectActive, deleteById, closeStatement, closeResultSet, removeDeleted
 * and processRecords are called unqualified and come from SqlQueries.
 */
public final class TenantSql extends SqlQueries
{
    /**
     * These are the tenant column names as the SQL below spells them. The query strings write the
     * names out instead of using these constants, so renaming a column means editing both places.
     */
    public static final String ID_COLUMN2 = "id";
    public static final String FIRSTNAME_COLUMN = "firstname";
    public static final String LASTNAME_COLUMN = "lastname";
    public static final String ADDRESS_COLUMN = "address";
    public static final String CITY_COLUMN = "city";
    public static final String STATE_COLUMN = "state";
    public static final String ZIP_COLUMN = "zip";
    public static final String COUNTRY_COLUMN = "country";
    /**
     * The three phone columns, status, email and unitID hold Tenant values that have other getter
     * names. insertRow, updateRow and fromResultSet all use the same pairing, so values
     * round-trip.
     */
    public static final String PHONE_COLUMN = "phoneNumber";
    public static final String CELL_PHONE_COLUMN = "cellPhoneNumber";
    public static final String WORK_PHONE_COLUMN = "workPhoneNumber";
    public static final String STATUS_COLUMN = "status";
    public static final String EMAIL_COLUMN = "email";
    public static final String UNIT_ID_COLUMN = "unitID";

    /**
     * Copies getAllSorted's Vector into an array, keeping its name order. It yields an empty array
     * when selectActive returns no rows.
     */
    public static Tenant[] getAll() throws AccessException
    {
        Vector v;
        v = getAllSorted();
        return (Tenant[])v.toArray(new Tenant[v.size()]);
    }

    public static Tenant getByBuilding(Building building)
        throws AccessException
    {
        // Multi-unit buildings are refused with an unchecked exception, so callers holding such a
        // building must use getTenantsInBuilding instead.
        if(building.isMultiUnit())
            throw new BaseRuntimeException("1906030155pm");
        BuildingRepository.loadRelated(building);
        BuildingUnit bu;
        bu = building.getFirstUnit();
        BuildingUnitDao.prepareUnit(bu);
        // With no first unit there is nothing to look up. Otherwise getByUnitId decides, and it
        // also returns null for a vacant unit or a unit id of -1.
        if(bu == null)
            return null;
        else
            return getByUnitId(building.getFirstUnit().getUnitId());
    }

    /**
     * The parameter is a landlord id. Every building associated with that landlord contributes its
     * tenants, and nothing is deduplicated, so a tenant found in two buildings appears twice.
     */
    public static Vector getAssociatedByBuildingId(int landlordId)
        throws AccessException
    {
        // A landlord id of -1 gives an empty Vector rather than null, so callers can iterate the
        // result without checking.
        if(landlordId == -1)
            return new Vector();
        Vector v;
        v = new Vector();
        AssociationRecord records[];
        records = LandlordBuildingAssociation.findArrayByLandlord(landlordId);
        for(int i = 0; i < records.length; i++)
        {
            Building building;
            building = BuildingRepository.getById(records[i].getBuildingId());
            Tenant tenants[];
            tenants = getTenantsInBuilding(records[i].getBuildingId());
            for(int j = 0; j < tenants.length; j++)
            {
                // The middleName and nickname slots of these freshly loaded Tenant objects are
                // overwritten with the building name and a unit name from ReferenceNames, taken
                // from the unit id in priority. Nothing here writes them back to the database.
                tenants[j].setMiddleName(building.getName());
                tenants[j].setNickname(ReferenceNames.getUnitName(tenants[j].getPriority()));
                v.add(tenants[j]);
            }

        }

        return v;
    }

    /**
     * Walks the same landlord associations as getAssociatedByBuildingId but keeps each tenant once
     * and leaves the names untouched, then sorts the whole list by name.
     */
    public static Vector getDistinctByBuildingId(int landlordId)
        throws AccessException
    {
        if(landlordId == -1)
            return new Vector();
        Vector v;
        v = new Vector();
        AssociationRecord records[];
        records = LandlordBuildingAssociation.findArrayByLandlord(landlordId);
        for(int i = 0; i < records.length; i++)
        {
            Tenant tenants[];
            tenants = getTenantsInBuilding(records[i].getBuildingId());
            // Vector.contains compares with Tenant.equals, so whether two loads of the same row
            // count as duplicates depends on that method.
            for(int j = 0; j < tenants.length; j++)
                if(!v.contains(tenants[j]))
                    v.add(tenants[j]);

        }

        Collections.sort(v, new TenantNameComparator());
        return v;
    }

    public static boolean isTenantOfBuilding(int id, Building building)
        throws AccessException
    {
        // Single-unit buildings go through getByBuilding, because that path loads the building's
        // related data before reading its one unit. Every other building is checked by scanning
        // getTenantsInBuilding.
        if(building.isSingleUnit())
        {
            Tenant tenant;
            tenant = getByBuilding(building);
            if(tenant != null && tenant.getId() == id)
                return true;
            else
                return false;
        }
        Tenant tenants[];
        tenants = getTenantsInBuilding(building.getId());
        for(int i = 0; i < tenants.length; i++)
            if(tenants[i].getId() == id)
                return true;

        return false;
    }

    /**
     * Returns the first non-deleted tenant row for the unit, with its building id filled in.
     * Returns null when the unit id is -1 or no such row exists.
     */
    public static Tenant getByUnitId(int unitId)
        throws AccessException
    {
        if(unitId == -1)
            return null;
        Object obj;
        obj = null;
        Connection connection;
        connection = DatabaseAccess.getConnection();
        Tenant tenant;
        Statement statement;
        statement = null;
        try
        {
            statement = connection.createStatement();
            ResultSet resultset;
            resultset = null;
            // HSQLDB compares isDeleted with a boolean literal, and the other database types
            // compare it with 0. For example, with unitId 12, HSQLDB receives "SELECT * FROM
            // tenant WHERE unitID=12 AND isDeleted=false".
            if(DatabaseAccess.getDatabaseType() == DatabaseAccess.HSQLDB_TYPE)
                resultset = statement.executeQuery((new StringBuilder()).append("SELECT * FROM tenant WHERE unitID=").append(unitId).append(" AND ").append("isDeleted").append("=").append(false).toString());
            else
                resultset = statement.executeQuery((new StringBuilder()).append("SELECT * FROM tenant WHERE unitID=").append(unitId).append(" AND ").append("isDeleted").append("=0").toString());
            // With no matching row, the result set and statement are closed here before the early
            // return. The finally block then calls closeStatement on the already closed statement.
            if(!resultset.next())
            {
                resultset.close();
                statement.close();
                return null;
            }
            Tenant tenant1;
            // Only the first row is read. If several live tenants share a unit, the database's row
            // order decides which one is returned.
            tenant1 = fromResultSet(resultset);
            resultset.close();
            statement.close();
            tenant = tenant1;
        }
        catch(SQLException sqle)
        {
            AppLogger.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            closeStatement(statement);
        }
        // loadBuildingId runs after this statement is closed and opens its own statement on the
        // connection.
        loadBuildingId(tenant);
        return tenant;
    }

    /**
     * Returns null, not an empty array, for building id -1. Otherwise it makes one tenant query
     * per unit plus one building-id query per tenant found, and sorts the result by name.
     */
    public static Tenant[] getTenantsInBuilding(int buildingId)
        throws AccessException
    {
        if(buildingId == -1)
            return null;
        Vector tenants;
        tenants = new Vector();
        BuildingUnit units[];
        units = BuildingUnitDao.findByBuilding(buildingId);
        for(int i = 0; i < units.length; i++)
        {
            Tenant tenant;
            tenant = getByUnitId(units[i].getUnitId());
            if(tenant != null)
                tenants.add(tenant);
        }

        Collections.sort(tenants, new TenantNameComparator());
        return (Tenant[])tenants.toArray(new Tenant[tenants.size()]);
    }

    /**
     * Finds the distinct tenant ids on this vendor's non-deleted work orders, loads each tenant
     * with getById and returns them sorted by name. A vendor id of -1 gives null.
     */
    public static Tenant[] getByVendorId(int vendorId)
        throws AccessException
    {
        if(vendorId == -1)
            return null;
        Connection connection;
        connection = DatabaseAccess.getConnection();
        Vector tenantIds;
        tenantIds = new Vector();
        Statement statement;
        statement = null;
        try
        {
            statement = connection.createStatement();
            ResultSet resultset;
            resultset = null;
            if(DatabaseAccess.getDatabaseType() == DatabaseAccess.HSQLDB_TYPE)
                resultset = statement.executeQuery((new StringBuilder()).append("SELECT DISTINCT tenantID FROM workorder WHERE vendorID=").append(vendorId).append(" AND ").append("isDeleted").append("=").append(false).toString());
            else
                resultset = statement.executeQuery((new StringBuilder()).append("SELECT DISTINCT tenantID FROM workorder WHERE vendorID=").append(vendorId).append(" AND ").append("isDeleted").append("=0").toString());
            int tenantId;
            // The loop header reads the next row as its condition. The body reads tenantID, and
            // the update step adds the boxed id before the next test.
            for(; resultset.next(); tenantIds.add(new Integer(tenantId)))
                tenantId = resultset.getInt("tenantID");

            resultset.close();
            statement.close();
        }
        catch(SQLException sqle)
        {
            AppLogger.logException(sqle);
            // Unlike the other catch blocks, this one hides the SQL message and throws a fixed
            // text, after logging the original.
            throw new AccessException("Error loading data from the database");
        }
        finally
        {
            closeStatement(statement);
        }
        Vector ids;
        ids = new Vector();
        for(int i = 0; i < tenantIds.size(); i++)
        {
            int id;
            id = ((Integer)tenantIds.elementAt(i)).intValue();
            // A tenantID of -1 on a work order is skipped, so no tenant load is attempted for it.
            if(id != -1)
                ids.add(getById(id));
        }

        Collections.sort(ids, new TenantNameComparator());
        return (Tenant[])ids.toArray(new Tenant[ids.size()]);
    }

    private static ResultSet queryTenantTable()
        throws AccessException
    {
        return selectActive("tenant");
    }

    /**
     * Builds a Tenant from every row selectActive returns for the tenant table. It then fills
     * building ids, which costs one unit query per tenant that has a unit, and sorts by name.
     */
    public static Vector getAllSorted()
        throws AccessException
    {
        ResultSet resultset;
        resultset = selectActive("tenant");
        Vector contacts;
        contacts = new Vector();
        try
        {
            for(; resultset.next(); contacts.add(fromResultSet(resultset)));
            resultset.close();
        }
        catch(SQLException sqle)
        {
            AppLogger.logException(sqle);
            throw new AccessException("Error loading tenants from the database");
        }
        finally
        {
            // The result set is closed again in finally, so it is released on the error path as
            // well.
            closeResultSet(resultset);
        }
        loadBuildingIds(contacts);
        Collections.sort(contacts, new TenantNameComparator());
        return contacts;
    }

    /**
     * Fills the tenant's child collections, each from a DAO keyed by the tenant id, so the id must
     * already be set. The setter each DAO feeds is given by the code, for example VehicleDao into
     * attachments and ImageData into notices.
     */
    public static void loadDetails(Tenant tenant)
        throws AccessException
    {
        tenant.setNotes(TenantEventDao.load(tenant.getId()));
        tenant.setLeases(LeaseDataAccess.load(tenant.getId()));
        tenant.setAttachments(VehicleDao.load(tenant.getId()));
        tenant.setDocuments(EmployerTable.load(tenant.getId()));
        tenant.setLedgers(OccupantTable.load(tenant.getId()));
        tenant.setContacts(ReferenceDao.load(tenant.getId()));
        // Comments use data type 1, the same value that saveRecord and deleteTenant pass. That
        // keeps loading, saving and deleting under one key.
        tenant.setComments(CommentDao.loadRelated(1, tenant.getId()));
        tenant.setPhotos(VendorDao.load(tenant.getId()));
        tenant.setCharges(WorkOrderData.getTenantWorkOrders(tenant.getId()));
        tenant.setAlerts(ContactTable.load(tenant.getId()));
        tenant.setPayments(AccountEntryDao.getEntriesByTenant(tenant.getId()));
        tenant.setFlags(InvoiceDao.findByTenant(tenant.getId()));
        tenant.setNotices(ImageData.getTenantImages(tenant.getId()));
    }

    /**
     * Saves each tenant in order with save and always reports true. An AccessException stops the
     * loop, and the tenants before it have already been passed to save.
     */
    public static boolean saveAll(Vector tenants)
        throws AccessException
    {
        for(int i = 0; i < tenants.size(); i++)
        {
            Tenant tenant;
            tenant = (Tenant)tenants.elementAt(i);
            save(tenant);
        }

        return true;
    }

    private static boolean deleteIfUnused(int id)
        throws AccessException
    {
        // When ReferenceChecker reports the id as referenced, nothing is deleted and false is
        // returned.
        if(ReferenceChecker.isTenantReferenced(id))
            return false;
        else
            return deleteTenant(id);
    }

    /**
     * Child rows are deleted before the tenant row. The child DAO results are ignored, and only
     * deleteById's result on the tenant table is returned.
     */
    public static boolean deleteTenant(int id)
        throws AccessException
    {
        CommentDao.deleteRelated(1, id);
        TenantEventDao.deleteByTenant(id);
        LeaseDataAccess.delete(id);
        VehicleDao.deleteByTenant(id);
        EmployerTable.delete(id);
        OccupantTable.delete(id);
        ReferenceDao.delete(id);
        ContactTable.delete(id);
        ImageData.deleteTenantImages(id);
        return deleteById(id, "tenant");
    }

    public static boolean save(Tenant tenant)
        throws AccessException
    {
        // In strict mode the row is always inserted with the tenant's current id, even if that id
        // is already stored.
        if(Record.strictMode)
            return insertRecord(tenant, tenant.getId());
        // When flags are 0, no SQL runs and true is returned, subject to the record-state check
        // against "delete".
        if(tenant.getFlags() == 0 && tenant.getRecordState() != "delete")
            return true;
        // An id above -1 is treated as stored and updated. Otherwise insertAuto takes a fresh id
        // from IdGenerator and sets it on the tenant.
        if(tenant.getId() > -1)
            return updateRecord(tenant);
        else
            return insertAuto(tenant);
    }

    /**
     * Chooses update or insert the same way save does, but also writes every child collection, and
     * it has no strict-mode or flags shortcut.
     */
    public static boolean persist(Tenant tenant)
        throws AccessException
    {
        if(tenant.getId() > -1)
            return updateExisting(tenant);
        else
            return insertNew(tenant);
    }

    private static boolean insertNew(Tenant tenant)
        throws AccessException
    {
        // The insert must come first, because insertRow sets the new id on the tenant and the
        // child helpers copy tenant.getId() into each child's record id.
        insertAuto(tenant);
        saveSubrecords(tenant);
        return true;
    }

    /**
     * Each helper's flag is ignored and this always returns true. Each helper's flag means at
     * least one item's save returned false.
     */
    private static boolean saveSubrecords(Tenant tenant)
        throws AccessException
    {
        saveEvents(tenant);
        saveLeases(tenant);
        saveVehicles(tenant);
        saveEmployers(tenant);
        saveOccupants(tenant);
        saveContacts(tenant);
        saveReferences(tenant);
        saveRecord(tenant);
        saveVendors(tenant);
        saveWorkOrders(tenant);
        saveAccountEntries(tenant);
        saveInvoices(tenant);
        savePhotos(tenant);
        return true;
    }

    private static boolean savePhotos(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        // Notices are saved as images with type 1. The returned flag is true when any single save
        // returned false.
        v = tenant.getNotices();
        for(int i = 0; i < v.size(); i++)
        {
            Photo photo;
            photo = (Photo)v.elementAt(i);
            if(!ImageData.saveImageForType(photo, 1))
                failed = true;
        }

        return failed;
    }

    private static boolean saveInvoices(Tenant tenant)
        throws AccessException
    {
        // Returns InvoiceDao's own result directly, rather than the failure flag the loop helpers
        // compute.
        return InvoiceDao.saveInvoices(tenant.getInvoices());
    }

    private static boolean updateExisting(Tenant tenant)
        throws AccessException
    {
        // updateRecord always reports true, so this path cannot signal a row-update failure except
        // by exception.
        updateRecord(tenant);
        saveSubrecords(tenant);
        return true;
    }

    private static boolean saveRecord(Tenant tenant)
        throws AccessException
    {
        // Cast selects the inherited Record overload, not insertRecord(Tenant, int)
        return saveRecordData((Record)tenant, 1);
    }

    private static boolean saveWorkOrders(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        // Work orders, account entries and vendors are saved as they are. Unlike the tenant-child
        // helpers, they get no setRecordId call and no removeDeleted pruning afterwards.
        v = tenant.getCharges();
        for(int i = 0; i < v.size(); i++)
        {
            WorkOrder charge;
            charge = (WorkOrder)v.elementAt(i);
            if(!WorkOrderData.saveWorkOrder(charge))
                failed = true;
        }

        return failed;
    }

    private static boolean saveAccountEntries(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        v = tenant.getPayments();
        for(int i = 0; i < v.size(); i++)
        {
            Transaction payment;
            payment = (Transaction)v.elementAt(i);
            if(!AccountEntryDao.saveEntry(payment))
                failed = true;
        }

        return failed;
    }

    private static boolean saveVendors(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        v = tenant.getVendors();
        for(int i = 0; i < v.size(); i++)
        {
            Vendor vendor;
            vendor = (Vendor)v.elementAt(i);
            if(!VendorDao.save(vendor))
                failed = true;
        }

        return failed;
    }

    /**
     * Contacts are saved through ReferenceDao, the same DAO loadDetails reads contacts from, and
     * each is first stamped with the tenant id.
     */
    private static boolean saveContacts(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        v = tenant.getContacts();
        for(int i = 0; i < v.size(); i++)
        {
            TenantContact contact;
            contact = (TenantContact)v.elementAt(i);
            contact.setRecordId(tenant.getId());
            if(!ReferenceDao.save(contact))
                failed = true;
        }

        // Pruning runs only after every item has been passed to its DAO, so deleted entries reach
        // the database before they leave the in-memory list.
        removeDeleted(v);
        return failed;
    }

    /**
     * References are written through ContactTable, which is also the DAO loadDetails reads alerts
     * from. Each reference gets the tenant id before its save.
     */
    private static boolean saveReferences(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        v = tenant.getReferences();
        for(int i = 0; i < v.size(); i++)
        {
            TenantContact reference;
            reference = (TenantContact)v.elementAt(i);
            reference.setRecordId(tenant.getId());
            if(!ContactTable.save(reference))
                failed = true;
        }

        removeDeleted(v);
        return failed;
    }

    /**
     * Same pattern as saveContacts: the tenant id is stamped on each occupant, each is saved
     * through OccupantTable, and the list is then pruned.
     */
    private static boolean saveOccupants(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        v = tenant.getOccupants();
        for(int i = 0; i < v.size(); i++)
        {
            TenantAddress occupant;
            occupant = (TenantAddress)v.elementAt(i);
            occupant.setRecordId(tenant.getId());
            if(!OccupantTable.save(occupant))
                failed = true;
        }

        removeDeleted(v);
        return failed;
    }

    /**
     * Employers go through EmployerTable. loadDetails reads from the same table into documents.
     */
    private static boolean saveEmployers(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        v = tenant.getEmployers();
        for(int i = 0; i < v.size(); i++)
        {
            TenantProfile employer;
            employer = (TenantProfile)v.elementAt(i);
            employer.setRecordId(tenant.getId());
            if(!EmployerTable.save(employer))
                failed = true;
        }

        removeDeleted(v);
        return failed;
    }

    /**
     * Vehicles go through VehicleDao. loadDetails reads from that DAO into attachments.
     */
    private static boolean saveVehicles(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        v = tenant.getVehicles();
        for(int i = 0; i < v.size(); i++)
        {
            TenantKey vehicle;
            vehicle = (TenantKey)v.elementAt(i);
            vehicle.setRecordId(tenant.getId());
            if(!VehicleDao.save(vehicle))
                failed = true;
        }

        removeDeleted(v);
        return failed;
    }

    /**
     * Leases are saved one by one with the tenant id set, then pruned with removeDeleted.
     */
    private static boolean saveLeases(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        v = tenant.getLeases();
        for(int i = 0; i < v.size(); i++)
        {
            TenantSchedule lease;
            lease = (TenantSchedule)v.elementAt(i);
            lease.setRecordId(tenant.getId());
            if(!LeaseDataAccess.save(lease))
                failed = true;
        }

        removeDeleted(v);
        return failed;
    }

    /**
     * Events go through TenantEventDao, which loadDetails reads into notes and deleteTenant clears
     * by tenant.
     */
    private static boolean saveEvents(Tenant tenant)
        throws AccessException
    {
        boolean failed;
        failed = false;
        Vector v;
        v = tenant.getEvents();
        for(int i = 0; i < v.size(); i++)
        {
            TenantDate event;
            event = (TenantDate)v.elementAt(i);
            event.setRecordId(tenant.getId());
            if(!TenantEventDao.save(event))
                failed = true;
        }

        removeDeleted(v);
        return failed;
    }

    /**
     * PreparedStatement.execute returns false for an UPDATE because it produces an update count,
     * not a ResultSet. updateRow's value therefore does not show success, and this method returns
     * true instead.
     */
    private static boolean updateRecord(Tenant tenant)
        throws AccessException
    {
        updateRow(tenant);
        return true;
    }

    private static boolean updateRow(Tenant tenant)
        throws AccessException
    {
        Connection connection;
        connection = DatabaseAccess.getConnection();
        boolean executed;
        PreparedStatement statement;
        statement = null;
        try
        {
            // Parameter 15 is the WHERE id, and all other columns are overwritten. isDeleted is
            // always written as false, so updating a row marked deleted clears that mark.
            statement = connection.prepareStatement("UPDATE tenant SET firstname=?, lastname=?, address=?, city=?, state=?, zip=?, country=?, phoneNumber=?, cellPhoneNumber=?, workPhoneNumber=?, status=?, email=?, unitID=?, isDeleted=? WHERE id= ?");
            statement.setString(1, tenant.getFirstName());
            statement.setString(2, tenant.getLastName());
            statement.setString(3, tenant.getAddress());
            statement.setString(4, tenant.getCity());
            statement.setString(5, tenant.getState());
            statement.setString(6, tenant.getZip());
            statement.setString(7, tenant.getCountry());
            statement.setString(8, tenant.getSsn());
            statement.setString(9, tenant.getEmployer());
            statement.setString(10, tenant.getEmergencyContact());
            statement.setInt(11, tenant.getIdentityType());
            statement.setString(12, tenant.getStatus());
            statement.setInt(13, tenant.getPriority());
            statement.setBoolean(14, false);
            statement.setInt(15, tenant.getId());
            executed = statement.execute();
            statement.close();
        }
        catch(SQLException sqle)
        {
            // Unlike the other catch blocks, this one rethrows without logging through AppLogger.
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            closeStatement(statement);
        }
        return executed;
    }

    /**
     * Used by the strict-mode path in save. It inserts with the caller's id and never draws from
     * IdGenerator.
     */
    private static boolean insertRecord(Tenant tenant, int id)
        throws AccessException
    {
        return insertRow(tenant, id);
    }

    private static boolean insertAuto(Tenant tenant)
        throws AccessException
    {
        return insertWithGeneratedId(tenant);
    }

    private static boolean insertWithGeneratedId(Tenant tenant)
        throws AccessException
    {
        return insertRow(tenant, IdGenerator.nextId());
    }

    /**
     * The INSERT has no column list, so the 15 values must follow the table's column order: id
     * first, then the 13 data columns in the UPDATE's order, then isDeleted.
     */
    private static boolean insertRow(Tenant tenant, int id)
        throws AccessException
    {
        Connection connection;
        connection = DatabaseAccess.getConnection();
        boolean executed;
        PreparedStatement statement;
        statement = null;
        try
        {
            statement = connection.prepareStatement("INSERT INTO tenant VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            statement.setInt(1, id);
            statement.setString(2, tenant.getFirstName());
            statement.setString(3, tenant.getLastName());
            statement.setString(4, tenant.getAddress());
            statement.setString(5, tenant.getCity());
            statement.setString(6, tenant.getState());
            statement.setString(7, tenant.getZip());
            statement.setString(8, tenant.getCountry());
            statement.setString(9, tenant.getSsn());
            statement.setString(10, tenant.getEmployer());
            statement.setString(11, tenant.getEmergencyContact());
            statement.setInt(12, tenant.getIdentityType());
            statement.setString(13, tenant.getStatus());
            statement.setInt(14, tenant.getPriority());
            statement.setBoolean(15, false);
            // The statement counts as executed when at least one row was inserted.
            executed = statement.executeUpdate() > 0;
            statement.close();
            // The id is set on the tenant only after the insert succeeds, so a failed insert
            // leaves the tenant's previous id in place.
            tenant.setId(id);
        }
        catch(SQLException sqle)
        {
            AppLogger.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            closeStatement(statement);
        }
        return executed;
    }

    /**
     * getById is an alias of loadById, kept for callers such as getByVendorId.
     */
    public static Tenant getById(int id)
        throws AccessException
    {
        return loadById(id);
    }

    /**
     * Unlike getByUnitId, this query does not filter on isDeleted, so a row marked deleted is
     * still loaded.
     */
    public static Tenant loadById(int id)
        throws AccessException
    {
        Connection connection;
        connection = DatabaseAccess.getConnection();
        Object obj;
        obj = null;
        Tenant tenant;
        Statement statement;
        statement = null;
        try
        {
            statement = connection.createStatement();
            ResultSet resultset;
            resultset = statement.executeQuery((new StringBuilder()).append("SELECT * FROM tenant WHERE id=").append(id).toString());
            resultset.next();
            tenant = fromResultSet(resultset);
            resultset.close();
            statement.close();
        }
        catch(SQLException sqle)
        {
            AppLogger.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            closeStatement(statement);
        }
        loadBuildingId(tenant);
        return tenant;
    }

    /**
     * Reads the row under the cursor by column name, so the caller must already have moved the
     * cursor onto a row. The building id is not read here; loadBuildingId fills it later.
     */
    private static Tenant fromResultSet(ResultSet rs)
        throws SQLException
    {
        Tenant t;
        t = new Tenant();
        t.setId(rs.getInt("id"));
        t.setFirstName(rs.getString("firstname"));
        t.setLastName(rs.getString("lastname"));
        t.setAddress(rs.getString("address"));
        t.setCity(rs.getString("city"));
        t.setAddressState(rs.getString("state"));
        t.setZip(rs.getString("zip"));
        t.setCountry(rs.getString("country"));
        t.setSsn(rs.getString("phoneNumber"));
        t.setEmployer(rs.getString("cellPhoneNumber"));
        t.setEmergencyContact(rs.getString("workPhoneNumber"));
        t.setIdentityType(rs.getInt("status"));
        t.setStatus(rs.getString("email"));
        // The unitID column lands in priority. For example, unitID 12 gives priority 12, which
        // loadBuildingId then uses to query unit 12.
        t.setPriority(rs.getInt("unitID"));
        return t;
    }

    private static void loadBuildingIds(Vector tenants)
        throws AccessException
    {
        for(int i = 0; i < tenants.size(); i++)
        {
            Tenant tenant;
            tenant = (Tenant)tenants.elementAt(i);
            loadBuildingId(tenant);
        }

    }

    /**
     * A priority of -1 means no unit, so no query runs and creditScore keeps its default.
     * Otherwise the unit row's buildingID is copied into creditScore.
     */
    private static void loadBuildingId(Tenant contact)
        throws AccessException
    {
        if(contact.getPriority() == -1)
            return;
        Connection connection;
        connection = DatabaseAccess.getConnection();
        Statement statement;
        statement = null;
        try
        {
            statement = connection.createStatement();
            ResultSet resultset;
            resultset = statement.executeQuery((new StringBuilder()).append("SELECT buildingID FROM unit WHERE id=").append(contact.getPriority()).toString());
            resultset.next();
            contact.setCreditScore(resultset.getInt("buildingID"));
            resultset.close();
            statement.close();
        }
        catch(SQLException sqle)
        {
            AppLogger.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
        finally
        {
            closeStatement(statement);
        }
    }

    /** Saves the record's comments under the given data type (SqlQueries.processRecords). */
    public static boolean saveRecordData(Record record, int dataType) throws AccessException
    {
        // saveRecord reaches this with data type 1, the same key CommentDao is given when loading
        // and deleting.
        return processRecords(record, dataType);
    }
    /* Names ReferenceChecker calls. */

    public static Tenant getTenantForUnit(int unitId) throws AccessException
    {
        // These wrappers forward their arguments unchanged, so their behaviour matches the target
        // method: null for unit id -1, and null for building id -1.
        return getByUnitId(unitId);
    }

    public static Tenant getTenantForBuilding(Building building) throws AccessException
    {
        // This inherits getByBuilding's unchecked exception for multi-unit buildings.
        return getByBuilding(building);
    }

    public static Tenant[] getTenantsForBuilding(int buildingId) throws AccessException
    {
        return getTenantsInBuilding(buildingId);
    }

    public static Tenant loadTenant(int id) throws AccessException
    {
        // No deleted-row filter applies here, because loadById does not check isDeleted.
        return loadById(id);
    }
}
