/*
 * Keeps the join rows linking landlords to buildings in the landlordBuilding table, each holding a
 * landlord id, a building id and a percentage stored as text, carried in an Association object.
 * The finders read rows with readRow, fill each one with display details from either the building
 * or the landlord according to the pos flag, and the list finders sort by
 * AssociationNameComparator. save writes the join row, choosing update, insert or delete from the
 * row id and status, and then, for rows not being deleted, also saves the record on the other side
 * through BuildingDataAccess or LandlordDao.
 */
package com.drarara.sql.data.associations;

import com.drarara.data.Building;
import com.drarara.data.Job;
import com.drarara.data.associations.Association;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.sql.data.LandlordDao;
import com.drarara.ui.components.common.comparators.associations.AssociationNameComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Manages the landlord to building joins.
 */
public class LandlordBuilding extends DataAccessBase {

    /**
     * The landlord id is read from landlordID into the Association's statement id, and the
     * percentage column is kept as a string.
     */
    private static final String ID_COLUMN = "id";
    public static final String LANDLORD_ID_COLUMN = "landlordID";
    public static final String BUILDING_ID_COLUMN = "buildingID";
    private static final String PERCENTAGE_COLUMN = "percentage";

    /**
     * Values for pos: SHOW_LANDLORD_DETAILS fills rows from the landlord, and any other value,
     * SHOW_BUILDING_DETAILS included, fills them from the building; in save the same flag picks
     * which side gets saved.
     */
    public static final int SHOW_BUILDING_DETAILS = 0;
    public static final int SHOW_LANDLORD_DETAILS = 1;

    /**
     * rs is drained and closed in finally before any details are filled, so the building or
     * landlord lookups run after the result set is released.
     */
    private static Association[] readAll(ResultSet rs, int pos) throws AccessException {
        Vector list = new Vector();
        try {
            while(rs.next()) {
                Association landlordBuilding = readRow(rs);
                list.add(landlordBuilding);
            }
        } catch(SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException("Error loading buildings from the database");
        } finally {
            closeResultSet(rs);
        }
        fillAllDetails(list, pos);
        java.util.Collections.sort(list, new AssociationNameComparator());
        return (Association[])list.toArray(new Association[list.size()]);
    }

    /**
     * This returns the building's join rows for every landlord except the one given, filled with
     * landlord details.
     */
    public static Vector findOthers(int buildingId, int landlordId) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            Statement s = conn.createStatement();
            try {
                StringBuffer query = new StringBuffer();
                // Example: buildingId 7 and landlordId 5 give SELECT * FROM landlordBuilding WHERE
                // buildingID=7 AND landlordID<>5, so rows for other landlords on building 7 come
                // back and landlord 5's row does not.
                query.append("SELECT * FROM landlordBuilding WHERE buildingID=").append(buildingId).append(" AND ").append(LANDLORD_ID_COLUMN).append("<>").append(landlordId);
                ResultSet rs = s.executeQuery(query.toString());
                Vector list = new Vector();
                while(rs.next()) {
                    Association landlordBuilding = readRow(rs);
                    list.add(landlordBuilding);
                }
                fillAllDetails(list, LandlordBuilding.SHOW_LANDLORD_DETAILS);
                rs.close();
                s.close();
                java.util.Collections.sort(list, new AssociationNameComparator());
                return list;
            } finally {
                // s is also closed above on success; closing an already closed Statement has no
                // effect under JDBC.
                s.close();
            }
        } catch(SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * col is appended into the SQL as a column name, so it must be one of this class's column
     * constants; pos chooses whose details fill the rows.
     */
    private static Vector findByColumn(String col, int id, int pos) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            Statement s = conn.createStatement();
            try {
                StringBuffer query = new StringBuffer();
                query.append("SELECT * FROM landlordBuilding WHERE ").append(col).append("=").append(id);
                ResultSet rs = s.executeQuery(query.toString());
                Vector list = new Vector();
                while(rs.next()) {
                    Association landlordBuilding = readRow(rs);
                    list.add(landlordBuilding);
                }
                fillAllDetails(list, pos);
                rs.close();
                s.close();
                java.util.Collections.sort(list, new AssociationNameComparator());
                return list;
            } finally {
                s.close();
            }
        } catch(SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * A landlord's rows are filled with their buildings' details, while findByBuilding below fills
     * a building's rows with landlord details.
     */
    public static Vector findByLandlord(int id) throws AccessException {
        return findByColumn(LANDLORD_ID_COLUMN, id, SHOW_BUILDING_DETAILS);
    }

    public static Vector findByBuilding(int id) throws AccessException {
        return findByColumn(BUILDING_ID_COLUMN, id, SHOW_LANDLORD_DETAILS);
    }

    /**
     * Only whether a matching row exists is checked; no row is read, and isDeleted is not part of
     * the condition.
     */
    public static boolean exists(int landlordId, int buildingId) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            Statement s = conn.createStatement();
            StringBuffer query = new StringBuffer();
            query.append("SELECT * FROM landlordBuilding WHERE ").append(LANDLORD_ID_COLUMN).append("=").append(landlordId).append(" AND ").append(BUILDING_ID_COLUMN).append("=").append(buildingId);
            ResultSet rs = s.executeQuery(query.toString());
            boolean ret = rs.next();
            rs.close();
            s.close();
            return ret;
        } catch(SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    public static Association[] findArrayByLandlord(int id) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        try {
            Statement s = conn.createStatement();
            try {
                StringBuffer query = new StringBuffer();
                query.append("SELECT * FROM landlordBuilding WHERE ").append(LANDLORD_ID_COLUMN).append("=").append(id);
                ResultSet rs = s.executeQuery(query.toString());
                // As in findByLandlord, these rows are filled with building details. readAll has
                // already closed rs, and closing it again is a no-op under JDBC.
                Association[] ret = readAll(rs, SHOW_BUILDING_DETAILS);
                rs.close();
                s.close();
                return ret;
            } finally {
                s.close();
            }

        } catch(SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * Saves elements in list order with one pos; the result is always true, and an AccessException
     * stops the loop so later elements are not saved.
     */
    public static boolean saveAll(Vector list, int pos) throws AccessException {
        for(int ti = 0; ti < list.size(); ti++) {
            Association deduction = (Association)list.elementAt(ti);
            save(deduction, pos);
        }
        return true;
    }

    /**
     * After the join row is written, a record marked "delete" stops here; otherwise
     * SHOW_LANDLORD_DETAILS saves the building built by toBuilding and any other pos upserts the
     * landlord built by toProperty. The results of both helpers are ignored and true is always
     * returned.
     */
    public static boolean save(Association record, int pos) throws AccessException {
        if(record.getRowId() > -1) {
            update(record);
        } else {
            insert(record);
        }
        if("delete".equals(record.getStatus())) {
            return true;
        }
        if(pos == SHOW_LANDLORD_DETAILS) {
            removeBuilding(record);
        } else {
            removeLandlord(record);
        }
        return true;
    }

    private static boolean removeLandlord(Association record) throws AccessException {
        return LandlordDao.upsert(record.toProperty());
    }

    private static boolean removeBuilding(Association record) throws AccessException {
        return BuildingDataAccess.saveBuilding(record.toBuilding());
    }

    private static boolean update(Association record) throws AccessException {
        if("delete".equals(record.getStatus())) {
            return delete(record.getRowId());
        }
        Connection conn = AppDatabase.getConnection();
        try {
            // isDeleted is written as false, so an update also clears any deleted flag on the row.
            PreparedStatement s = conn.prepareStatement("UPDATE landlordBuilding SET " + LANDLORD_ID_COLUMN + "=?, " + BUILDING_ID_COLUMN + "=?, " + PERCENTAGE_COLUMN + "=?, isDeleted=?  WHERE id= ?");
            try {
            s.setInt(1, record.getStatementId());
            s.setInt(2, record.getBuildingId());
            s.setString(3, record.getAmountText());
            s.setBoolean(4, false);
            s.setInt(5, record.getRowId());
            return s.execute();
            } finally {
                s.close();
            }
        } catch(SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    private static boolean insert(Association record) throws AccessException {
        // A new record marked "delete" is not inserted; delete is called with its unsaved row id
        // instead.
        if("delete".equals(record.getStatus())) {
            return delete(record.getRowId());
        }
        Connection conn = AppDatabase.getConnection();
        try {
            int id = TableIds.nextLandlordBuildingId();
            // With no column list, the table's five columns must be id, landlordID, buildingID,
            // percentage and isDeleted in that order, as in the update above.
            PreparedStatement s = conn.prepareStatement("INSERT INTO landlordBuilding VALUES(?,?,?,?,?)");
            try {
            s.setInt(1, id);
            s.setInt(2, record.getStatementId());
            s.setInt(3, record.getBuildingId());
            s.setString(4, record.getAmountText());
            s.setBoolean(5, false);
            boolean ret = s.execute();
            record.setRowId(id);
            return ret;
            } finally {
                s.close();
            }
        } catch(SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * The statement is closed before fillDetails runs, so the detail lookup happens with nothing
     * open; unlike the list finders, no sorting is needed for a single row.
     */
    public static Association loadById(int id, int pos) throws AccessException {
        Connection conn = AppDatabase.getConnection();
        Association bl;
        try {
            Statement s = conn.createStatement();
            ResultSet rs = s.executeQuery(new StringBuffer().append("SELECT * FROM landlordBuilding WHERE id=").append(id).toString());
            rs.next();
            bl = readRow(rs);
            rs.close();
            s.close();
        } catch(SQLException sqle) {
            DebugLog.logException(sqle);
            throw new AccessException(sqle.getMessage());
        }
        fillDetails(bl, pos);
        return bl;
    }

    /**
     * Each record costs one lookup of its landlord or building, so n rows make n lookups, and the
     * first failing lookup stops the fill with an AccessException.
     */
    private static void fillAllDetails(Vector list, int pos) throws AccessException {
        for(int hi = 0; hi < list.size(); hi++) {
            Association record = (Association)list.elementAt(hi);
            if(pos == SHOW_LANDLORD_DETAILS) {
                fillFromLandlord(record);
            } else {
                fillFromBuilding(record);
            }
        }
    }

    private static void fillDetails(Association bl, int pos) throws AccessException {
        if(pos == SHOW_LANDLORD_DETAILS) {
            fillFromLandlord(bl);
        } else {
            fillFromBuilding(bl);
        }
    }

    /**
     * The building's type goes into county, its owner name into owner and its comments into
     * contact.
     */
    private static void fillFromBuilding(Association bl) throws AccessException {
        Building building = BuildingDataAccess.getBuilding(bl.getBuildingId());
        bl.setName(building.getName());
        bl.setAddress(building.getAddress());
        bl.setCity(building.getCity());
        bl.setCounty(building.getType());
        bl.setState(building.getState());
        bl.setCountry(building.getCountry());
        bl.setZip(building.getZip());
        bl.setOwner(building.getOwnerName());
        bl.setContact(building.getComments());
    }

    private static void fillFromLandlord(Association bl) throws AccessException {
        Job property = LandlordDao.findById(bl.getStatementId());
        // A display mode of 1 uses the display name and middle name; any other mode uses first and
        // last names as the two labels, and the mode itself is copied into kind below.
        if(property.getDisplayMode() == 1) {
            bl.setLabel(property.getDisplayName());
            bl.setExtra(property.getMiddleName());
        } else {
            bl.setPrimaryLabel(property.getFirstName());
            bl.setSecondaryLabel(property.getLastName());
        }
        // Job fields land in Association fields of other names: title into address, phone into
        // city, email into state, fax into country, address into zip, company into fax, city into
        // website, state into notes and zip code into email.
        bl.setAddress(property.getTitle());
        bl.setCity(property.getPhone());
        bl.setState(property.getEmail());
        bl.setCountry(property.getFax());
        bl.setZip(property.getAddress());
        bl.setFax(property.getCompany());
        bl.setWebsite(property.getCity());
        bl.setNotes(property.getState());
        bl.setKind(property.getDisplayMode());
        bl.setEmail(property.getZipCode());
    }

    public static boolean delete(int id) throws AccessException {
        return deleteByIdChecked(id, "landlordBuilding");
    }

    /**
     * Only the four join columns are read; names, addresses and other display fields are set later
     * by fillDetails or fillAllDetails.
     */
    private static Association readRow(ResultSet rs) throws SQLException {
        Association bl = new Association();
        bl.setRowId(rs.getInt(ID_COLUMN));
        bl.setStatementId(rs.getInt(LANDLORD_ID_COLUMN));
        bl.setBuildingId(rs.getInt(BUILDING_ID_COLUMN));
        bl.setAmount(rs.getString(PERCENTAGE_COLUMN));
        return bl;
    }
}
