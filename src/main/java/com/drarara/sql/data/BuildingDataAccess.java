/*
 * Reads and writes rows of the building table and, through other data-access classes, the records
 * attached to a building: units, vendors, comments, work orders, assignments, appointments,
 * transactions, landlord associations and images. The list methods either read building rows
 * directly or first collect building ids from another table and then load each one with
 * getBuilding, which maps a row through fillBuilding. populateBuilding takes a Building that holds
 * only an id and fills in its row fields and every related collection. upsertBuilding writes the
 * building row first and then cascades to the related records through saveAssociations.
 * deleteBuilding first checks work-order use and then removes the row, its related records and its
 * units.
 */
package com.drarara.sql.data;

import com.drarara.data.Assignment;
import com.drarara.data.Appointment;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.associations.Association;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.associations.LandlordBuilding;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.ui.components.common.comparators.BuildingNameComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class BuildingDataAccess extends DataAccessBase {

    /**
     * Column names that fillBuilding reads and updateBuildingRow writes. The INSERT binds its
     * values by position, so renaming a constant here does not change the INSERT.
     */
    public static final String ID_COLUMN = "id";

    public static final String NAME_COLUMN = "name";

    public static final String ADDRESS_COLUMN = "address";

    public static final String CITY_COLUMN = "city";

    public static final String STATE_COLUMN = "state";

    public static final String ZIP_COLUMN = "zip";

    public static final String COUNTRY_COLUMN = "country";

    public static final String BUILDING_TYPE_KEY = "buildingType";

    public static final String BUILDING_TYPE_COLUMN = "buildingType";

    public static final String PURCHASE_PRICE_COLUMN = "purchasePrice";

    public static final String CURRENT_PRICE_COLUMN = "currentPrice";

    /**
     * Returns every building whose isDeleted flag is false, sorted by name. An empty table gives
     * an empty array.
     */
    public static Building[] getBuildings() throws AccessException {
        Vector<Building> buildings = loadBuildings();
        return buildings.toArray(new Building[buildings.size()]);
    }

    /**
     * Takes the landlord's buildings away from the full list. A landlordId of -1 skips the
     * landlord lookup, which would otherwise return null. Vector.contains and remove compare with
     * Building.equals, so a building is removed only when equals matches two separately loaded
     * instances.
     */
    public static Building[] getBuildingsExcluding(int landlordId) throws AccessException {
        Vector<Building> alreadyOwned = new Vector<Building>();
        if (landlordId != -1) {
            alreadyOwned = getLandlordBuildings(landlordId);
        }
        Vector<Building> available = loadBuildings();
        for (int i = 0; i < alreadyOwned.size(); i++) {
            if (available.contains(alreadyOwned.elementAt(i))) {
                available.remove(alreadyOwned.elementAt(i));
            }
        }
        return available.toArray(new Building[available.size()]);
    }

    /**
     * Returns null for -1. Otherwise returns the buildings linked through non-deleted
     * landlordBuilding rows, each loaded with getBuilding. Unlike loadBuildings, this result is
     * not sorted by name.
     */
    public static Vector<Building> getLandlordBuildings(int landlordId) throws AccessException {
        if (landlordId == -1) {
            return null;
        }
        Connection conn = AppDatabase.getConnection();
        Vector<Integer> ids = new Vector<Integer>();
        try {
            Statement stmt = conn.createStatement();
            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT DISTINCT buildingID FROM landlordBuilding");
            // For landlordId 7 this builds "SELECT DISTINCT buildingID FROM landlordBuilding WHERE
            // landlordID=7 AND isDeleted=false".
            buffer.append(" WHERE landlordID=").append(landlordId).append(" AND ").append(DataAccessBase.IS_DELETED_COLUMN).append("=").append(false);
            String strSQL = buffer.toString();
            ResultSet rs = stmt.executeQuery(strSQL);
            while (rs.next()) {
                ids.add(new Integer(rs.getInt("buildingID")));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            DebugLog.logException(e);
            throw new AccessException("Error loading data from the database");
        }
        Vector<Building> buildings = new Vector<Building>();
        for (int i = 0; i < ids.size(); i++) {
            int buildingId = ids.elementAt(i).intValue();
            // A stored buildingID of -1 is skipped, because loadBuilding would return null for it
            // and a null would be added to the result.
            if (buildingId == -1) {
                continue;
            }
            Building b = getBuilding(buildingId);
            buildings.add(b);
        }
        return buildings;
    }

    /**
     * queryTable supplies the isDeleted=false filter. closeResultSet in the finally block closes
     * the statement, and with it the result set, even when a row fails to map.
     */
    public static Vector<Building> loadBuildings() throws AccessException {
        ResultSet rs = queryTable("building");
        Vector<Building> buildings = new Vector<Building>();
        try {
            while (rs.next()) {
                Building b = createBuilding(rs);
                buildings.add(b);
            }
            // Sorting happens after every row has been read, so the database's row order does not
            // matter.
            Collections.sort(buildings, new BuildingNameComparator());
        } catch (SQLException se) {
            DebugLog.logException(se);
            throw new AccessException("Error loading buildings from the database");
        } finally {
            closeResultSet(rs);
        }
        return buildings;
    }

    public static Building[] getMultiUnitBuildings() throws AccessException {
        Vector<Building> buildings = loadMultiUnitBuildings();
        return buildings.toArray(new Building[buildings.size()]);
    }

    /**
     * Finds the distinct buildings that have non-deleted work orders for this vendor. A vendorId
     * of -1 returns null rather than an empty array, so callers must check for null.
     */
    public static Building[] getVendorBuildings(int vendorId) throws AccessException {
        if (vendorId == -1) {
            return null;
        }
        Connection conn = AppDatabase.getConnection();
        Vector<Integer> ids = new Vector<Integer>();
        try {
            Statement stmt = conn.createStatement();
            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT DISTINCT buildingID FROM workorder");
            buffer.append(" WHERE vendorID=").append(vendorId).append(" AND ").append(DataAccessBase.IS_DELETED_COLUMN).append("=").append(false);
            String strSQL = buffer.toString();
            ResultSet rs = stmt.executeQuery(strSQL);
            while (rs.next()) {
                ids.add(new Integer(rs.getInt("buildingID")));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            DebugLog.logException(e);
            throw new AccessException("Error loading data from the database");
        }
        Vector<Building> buildings = new Vector<Building>();
        for (int i = 0; i < ids.size(); i++) {
            int buildingId = ids.elementAt(i).intValue();
            if (buildingId == -1) {
                continue;
            }
            Building b = getBuilding(buildingId);
            buildings.add(b);
        }
        return buildings.toArray(new Building[buildings.size()]);
    }

    /**
     * Compares buildingType with the literal 'Multi-unit', so buildings stored with any other type
     * string are left out. The results are sorted by name like loadBuildings.
     */
    public static Vector<Building> loadMultiUnitBuildings() throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            Statement stmt = conn.createStatement();
            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT * FROM building");
            buffer.append(" WHERE buildingType");
            buffer.append("='");
            buffer.append("Multi-unit");
            buffer.append("'");
            buffer.append(" AND ");
            buffer.append(DataAccessBase.IS_DELETED_COLUMN);
            buffer.append("=");
            buffer.append(false);
            String strSQL = buffer.toString();
            ResultSet rs = stmt.executeQuery(strSQL);
            Vector<Building> buildings = new Vector<Building>();
            while (rs.next()) {
                Building b = createBuilding(rs);
                buildings.add(b);
            }
            rs.close();
            stmt.close();
            Collections.sort(buildings, new BuildingNameComparator());
            return buildings;
        } catch (SQLException e) {
            DebugLog.logException(e);
            throw new AccessException("Error loading buildings from the database");
        }
    }

    /**
     * Never throws. A single-unit building gets a fixed label, a multi-unit one gets its live unit
     * count as text, and a database failure is logged and replaced by an error message, so the
     * caller always gets display text.
     */
    public static String getUnitCountText(Building b) {
        if (b.isSingleUnit()) {
            return "Single-Residence Home";
        } else {
            try {
                int count = countUnits(b.getId());
                return Integer.toString(count);
            } catch (AccessException ae) {
                DebugLog.logException(ae);
                return "Error loading information from database";
            }
        }
    }

    /**
     * Counts the non-deleted unit rows by stepping through the whole result set. For example,
     * building 12 with three live units and one flagged unit returns 3.
     */
    public static int countUnits(int id) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            Statement stmt = conn.createStatement();
            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT * FROM unit WHERE buildingID=");
            buffer.append(id);
            buffer.append(" AND ");
            buffer.append(DataAccessBase.IS_DELETED_COLUMN);
            buffer.append("=");
            buffer.append(false);
            String strSQL = buffer.toString();
            ResultSet rs = stmt.executeQuery(strSQL);
            int i = 0;
            while (rs.next()) {
                i++;
            }
            rs.close();
            stmt.close();
            return i;
        } catch (SQLException e) {
            DebugLog.logException(e);
            throw new AccessException("Error loading information from the database");
        }
    }

    /**
     * An id above -1 means the row exists and is updated. An id of -1 marks a new building, which
     * gets a fresh id from TableIds. Only the building row and its single unit are written here;
     * upsertBuilding also writes the other related records.
     */
    public static boolean saveBuilding(Building b) throws AccessException {
        if (b.getId() > -1) {
            return updateBuildingRow(b);
        } else {
            return insertBuildingRow(b);
        }
    }

    /**
     * Reloads the unit list of a multi-unit building. A single-unit building is rejected with
     * AppRuntimeBaseException, which is not an AccessException, so it passes through callers that
     * catch only AccessException.
     */
    public static void refreshUnit(Building b) throws AccessException {
        if (b.isSingleUnit()) {
            throw new AppRuntimeBaseException("0708030305pm");
        }
        b.setUnits(BuildingUnitDao.listUnitsForBuilding(b.getId()));
    }

    /**
     * The reverse check: only single-unit buildings reload their one unit here, and multi-unit
     * ones are rejected.
     */
    public static void updateUnit(Building b) throws AccessException {
        if (b.isMultiUnit()) {
            throw new AppRuntimeBaseException("0708030306pm");
        }
        BuildingUnit unit = BuildingUnitDao.loadUnitForBuilding(b);
        b.setUnit(unit);
    }

    /**
     * Fills the given Building in place. loadBuilding overwrites its row fields, then each related
     * collection is replaced by a fresh read. setUnit must run before loadUnitDetails, which reads
     * b.getSingleUnit().
     */
    public static void populateBuilding(Building b) throws AccessException {
        loadBuilding(b.getId(), b);
        if (b.isMultiUnit()) {
            b.setUnits(BuildingUnitDao.listUnitsForBuilding(b.getId()));
        } else {
            BuildingUnit unit = BuildingUnitDao.loadUnitForBuilding(b);
            b.setUnit(unit);
            BuildingUnitDao.loadUnitDetails(b.getSingleUnit());
        }
        Vendor[] vendors = VendorDao.getByBuilding(b.getId());
        b.setVendors(vendors);
        // 4 is the comment type code used for buildings. saveAssociations passes the same code to
        // saveChildren and deleteRelatedRecords passes it to deleteComments, so all three must
        // stay in step.
        b.setEntriesFromArray(CommentDao.getCommentsByData(4, b.getId()));
        b.setWorkOrders(WorkOrderDao.findByBuildingId(b.getId()));
        b.setAssignments(InsuranceDao.getByBuilding(b.getId()));
        b.setAppointments(MortgageDao.getAppointmentsByBuilding(b.getId()));
        b.setTransactions(AccountEntryDao.getEntriesByBuilding(b.getId()));
        b.setAssociations(LandlordBuilding.findByBuilding(b.getId()));
        b.setImages(ImageData.getBuildingImages(b.getId()));
    }

    /**
     * Same test on the id as saveBuilding, but both branches also save every related collection.
     */
    public static boolean upsertBuilding(Building b) throws AccessException {
        if (b.getId() > -1) {
            return updateBuildingAndAssociations(b);
        } else {
            return insertBuildingAndAssociations(b);
        }
    }

    /**
     * insertBuildingRow sets the new id on b before saveAssociations runs, so every child saved
     * afterwards carries the new building id.
     */
    private static boolean insertBuildingAndAssociations(Building b) throws AccessException {
        insertBuildingRow(b);
        saveAssociations(b);
        return true;
    }

    /**
     * Writes each related collection in turn. The boolean results of the helpers are ignored and
     * true is always returned, so only an AccessException signals a failure to the caller.
     */
    private static boolean saveAssociations(Building b) throws AccessException {
        saveUnit(b);
        saveVendors(b);
        saveChildren(b, 4);
        saveOwnerRecords(b);
        saveLeases(b);
        saveTransactions(b);
        saveAccountEntries(b);
        saveAssociationRecords(b);
        BuildingRepository.saveAttachments(b);
        return true;
    }

    /**
     * Stamps the building id on each association and saves them all through LandlordBuilding. It
     * then drops those marked "delete" from the in-memory list, so they are not sent again on a
     * later save.
     */
    private static boolean saveAssociationRecords(Building b) throws AccessException {
        Vector<Association> associations = b.getAssociations();
        for (int i = 0; i < associations.size(); i++) {
            Association association = associations.elementAt(i);
            association.setBuildingId(b.getId());
        }
        LandlordBuilding.saveAll(associations, 0);
        // walk backwards so removals do not skip the next element
        for (int i = associations.size() - 1; i >= 0; i--) {
            Association association = associations.elementAt(i);
            if (association.getStatus() == "delete") {
                associations.remove(association);
            }
        }
        return true;
    }

    /**
     * Returns true when at least one vendor save reported false, so the value flags failure rather
     * than success. The vendor list is not pruned afterwards.
     */
    private static boolean saveVendors(Building b) throws AccessException {
        Vector<Vendor> vendors = b.getVendors();
        boolean failure = false;
        for (int i = 0; i < vendors.size(); i++) {
            Vendor v = vendors.elementAt(i);
            boolean saved = VendorDao.save(v);
            if (false == saved) {
                failure = true;
            }
        }
        return failure;
    }

    /**
     * Same failure flag as saveVendors. The transaction list is neither stamped with the building
     * id nor pruned here.
     */
    private static boolean saveAccountEntries(Building b) throws AccessException {
        Vector<Transaction> accountEntries = b.getTransactions();
        boolean failure = false;
        for (int i = 0; i < accountEntries.size(); i++) {
            Transaction entry = accountEntries.elementAt(i);
            boolean saved = AccountEntryDao.saveEntry(entry);
            if (false == saved) {
                failure = true;
            }
        }
        return failure;
    }

    /**
     * A multi-unit building saves each of its units. Otherwise the single unit gets the building
     * id first, so the unit of a newly inserted building points at the new row.
     */
    private static boolean saveUnit(Building b) throws AccessException {
        if (b.isMultiUnit()) {
            return saveUnits(b);
        } else {
            b.getSingleUnit().setBuildingId(b.getId());
            return BuildingUnitDao.saveUnitWithChildren(b.getSingleUnit());
        }
    }

    /**
     * Each lease gets the building id before it is saved. Entries marked "delete" are then removed
     * by removeDeleted, so a later save does not resend them.
     */
    private static boolean saveLeases(Building b) throws AccessException {
        Vector<Assignment> leases = b.getAssignments();
        boolean failure = false;
        for (int i = 0; i < leases.size(); i++) {
            Assignment lease = leases.elementAt(i);
            lease.setBuildingId(b.getId());
            boolean saved = InsuranceDao.save(lease);
            if (false == saved) {
                failure = true;
            }
        }
        removeDeleted(leases);
        return failure;
    }

    /**
     * Work orders are saved as they are, without setting a building id, and the list is not
     * pruned.
     */
    private static boolean saveOwnerRecords(Building b) throws AccessException {
        Vector<WorkOrder> ownerRecords = b.getWorkOrders();
        boolean failure = false;
        for (int i = 0; i < ownerRecords.size(); i++) {
            WorkOrder owner = ownerRecords.elementAt(i);
            boolean saved = WorkOrderDao.save(owner);
            if (false == saved) {
                failure = true;
            }
        }
        return failure;
    }

    private static boolean saveTransactions(Building b) throws AccessException {
        Vector<Appointment> mortgages = b.getAppointments();
        boolean failure = false;
        for (int i = 0; i < mortgages.size(); i++) {
            Appointment mortgage = mortgages.elementAt(i);
            // The building id (the priority) of a mortgage added before the building's first save is
            // still -1.
            mortgage.setPriority(b.getId());
            boolean saved = MortgageDao.saveMortgage(mortgage);
            if (false == saved) {
                failure = true;
            }
        }
        return failure;
    }

    /**
     * Every unit gets the current building id before saveUnitWithChildren. The result is true when
     * any unit save reported false.
     */
    private static boolean saveUnits(Building b) throws AccessException {
        Vector<BuildingUnit> units = b.getUnits();
        boolean failure = false;
        for (int i = 0; i < units.size(); i++) {
            BuildingUnit unit = units.elementAt(i);
            unit.setBuildingId(b.getId());
            boolean saved = BuildingUnitDao.saveUnitWithChildren(unit);
            if (false == saved) {
                failure = true;
            }
        }
        return failure;
    }

    private static boolean updateBuildingAndAssociations(Building b) throws AccessException {
        updateBuildingRow(b);
        saveAssociations(b);
        return true;
    }

    /**
     * Binds the row's fields by name and always writes isDeleted as false, so saving a building
     * also clears its deleted flag. On an SQLException the statement is closed before the error is
     * rethrown as AccessException.
     */
    private static boolean updateBuildingRow(Building b) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        PreparedStatement ps = null;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("UPDATE building");
            buffer.append(" SET ");
            buffer.append(NAME_COLUMN);
            buffer.append("=?, ");
            buffer.append(ADDRESS_COLUMN);
            buffer.append("=?, ");
            buffer.append(CITY_COLUMN);
            buffer.append("=?, ");
            buffer.append(STATE_COLUMN);
            buffer.append("=?, ");
            buffer.append(ZIP_COLUMN);
            buffer.append("=?, ");
            buffer.append(COUNTRY_COLUMN);
            buffer.append("=?, ");
            buffer.append(BUILDING_TYPE_COLUMN);
            buffer.append("=?, ");
            buffer.append(PURCHASE_PRICE_COLUMN);
            buffer.append("=?, ");
            buffer.append(CURRENT_PRICE_COLUMN);
            buffer.append("=?,");
            buffer.append(DataAccessBase.IS_DELETED_COLUMN);
            buffer.append("=? ");
            buffer.append("WHERE ");
            // ID comes from DataAccessBase and names the "id" column, so this matches the one row
            // with the building's id.
            buffer.append(ID);
            buffer.append("= ?");
            String strSQL = buffer.toString();
            ps = conn.prepareStatement(strSQL);
            ps.setString(1, b.getName());
            ps.setString(2, b.getAddress());
            ps.setString(3, b.getCity());
            ps.setString(4, b.getState());
            ps.setString(5, b.getZip());
            ps.setString(6, b.getCountry());
            ps.setString(7, b.getBuildingType());
            ps.setString(8, b.getPurchasePrice());
            ps.setString(9, b.getCurrentPrice());
            ps.setBoolean(10, false);
            ps.setInt(11, b.getId());
            ps.execute();
            ps.close();
        } catch (SQLException e) {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignored) {
                }
            }
            throw new AccessException(e.getMessage());
        }
        // For a single-unit building, only a unit that already has an id other than -1 is saved
        // here.
        if (b.isMultiUnit()) {
            return true;
        }
        BuildingUnit unit = b.getSingleUnit();
        if (unit.getId() == -1) {
            return true;
        }
        unit.setBuildingId(b.getId());
        BuildingUnitDao.saveUnitWithChildren(unit);
        return true;
    }

    /**
     * The positional VALUES list binds by column order, so it must follow the table: id, name,
     * address, city, state, zip, country, buildingType, purchasePrice, currentPrice, isDeleted,
     * propertyTax (added by the schema upgrade). That is 12 placeholders, and adding a column means
     * changing both.
     */
    private static boolean insertBuildingRow(Building b) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            // The id is reserved before the insert. setId runs only after execute succeeds, so a
            // failed insert leaves b with its old id of -1.
            int id = TableIds.nextBuildingId();
            StringBuffer buffer = new StringBuffer();
            buffer.append("INSERT INTO building VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
            String strSQL = buffer.toString();
            PreparedStatement ps = conn.prepareStatement(strSQL);
            ps.setInt(1, id);
            ps.setString(2, b.getName());
            ps.setString(3, b.getAddress());
            ps.setString(4, b.getCity());
            ps.setString(5, b.getState());
            ps.setString(6, b.getZip());
            ps.setString(7, b.getCountry());
            ps.setString(8, b.getBuildingType());
            ps.setString(9, b.getPurchasePrice());
            ps.setString(10, b.getCurrentPrice());
            ps.setBoolean(11, false);
            ps.setString(12, b.getPropertyTax());
            ps.execute();
            ps.close();
            b.setId(id);
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        }
        if (b.isMultiUnit()) {
            return true;
        }
        // Unlike the update path, the single unit is saved here whatever its id.
        BuildingUnit unit = b.getSingleUnit();
        unit.setBuildingId(b.getId());
        BuildingUnitDao.saveUnitWithChildren(unit);
        return true;
    }

    /**
     * A building that WorkorderUsage reports as still used by work orders is left untouched, and
     * false is returned. Otherwise purgeBuilding removes it.
     */
    public static boolean deleteBuilding(int id) throws AccessException {
        if (WorkorderUsage.isBuildingInUse(id)) {
            return false;
        }
        return purgeBuilding(id);
    }

    /**
     * The building is read before its row is deleted, because its type decides how the units are
     * removed. The row is deleted outright rather than flagged in isDeleted.
     */
    public static boolean purgeBuilding(int id) throws AccessException {
        Building b = getBuilding(id);
        deleteById(id, "building");
        deleteRelatedRecords(id);
        if (b.isSingleUnit()) {
            BuildingUnit unit = BuildingUnitDao.queryUnitForBuilding(b);
            // The delete result of the single unit becomes the method's result, while the
            // multi-unit path ignores each unit's result and returns true.
            return BuildingUnitDao.deleteUnitRow(unit.getId(), false);
        } else {
            BuildingUnit[] units = BuildingUnitDao.listUnitsForBuilding(id);
            for (int i = 0; i < units.length; i++) {
                BuildingUnit unit = units[i];
                BuildingUnitDao.deleteUnitRow(unit.getId(), false);
            }
        }
        return true;
    }

    /**
     * Removes comments with type code 4, assignments, appointments and images tied to this
     * building id.
     */
    private static void deleteRelatedRecords(int id) throws AccessException {
        CommentDao.deleteComments(4, id);
        InsuranceDao.deleteByBuilding(id);
        MortgageDao.deleteMortgagesForBuilding(id);
        ImageData.deleteBuildingImages(id);
    }

    public static Building getBuilding(int id) throws AccessException {
        return loadBuilding(id, null);
    }

    /**
     * Returns null for -1. When b is null, a new Building is built from the row; otherwise b
     * itself is filled and returned. The query has no isDeleted condition, so a flagged row is
     * still read.
     */
    public static Building loadBuilding(int id, Building b) throws AccessException {
        if (id == -1) {
            return null;
        }
        Connection conn = AppDatabase.getConnection();
        try {
            Statement stmt = conn.createStatement();
            StringBuffer buffer = new StringBuffer();
            buffer.append("SELECT * FROM building WHERE id=");
            buffer.append(id);
            String strSQL = buffer.toString();
            ResultSet rs = stmt.executeQuery(strSQL);
            Building building;
            try {
                rs.next();
                building = fillBuilding(rs, b);
            } finally {
                rs.close();
                stmt.close();
            }
            return building;
        } catch (SQLException e) {
            DebugLog.logException(e);
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Always creates a new Building, used for each row of a listing query.
     */
    private static Building createBuilding(ResultSet rs) throws SQLException {
        String type = rs.getString(BUILDING_TYPE_COLUMN);
        Building b = new Building(type);
        fillBuilding(rs, b);
        return b;
    }

    /**
     * When no Building is passed in, the type is read first because the Building constructor takes
     * it. setType then applies the stored type to a passed-in building as well.
     */
    private static Building fillBuilding(ResultSet rs, Building b) throws SQLException {
        if (b == null) {
            String type = rs.getString(BUILDING_TYPE_COLUMN);
            b = new Building(type);
        }
        b.setId(rs.getInt(ID_COLUMN));
        b.setName(rs.getString(NAME_COLUMN));
        b.setAddress(rs.getString(ADDRESS_COLUMN));
        b.setCity(rs.getString(CITY_COLUMN));
        b.setState(rs.getString(STATE_COLUMN));
        b.setZip(rs.getString(ZIP_COLUMN));
        b.setCountry(rs.getString(COUNTRY_COLUMN));
        b.setPurchasePrice(rs.getString(PURCHASE_PRICE_COLUMN));
        b.setCurrentPrice(rs.getString(CURRENT_PRICE_COLUMN));
        b.setType(rs.getString(BUILDING_TYPE_COLUMN));
        return b;
    }
}
