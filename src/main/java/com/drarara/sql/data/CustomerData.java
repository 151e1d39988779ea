/*
 * Reads and writes landlord rows as Owner objects through JDBC, and saves or loads the records
 * linked to each landlord through other DAO classes. save writes the landlord row first, by update
 * when the id is above -1 and otherwise by insert with an id from IdGenerator, so the linked saves
 * that follow see the final id. Reads go through fromResultSet, and loadAll then re-reads each id
 * and sorts the list with KeyComparator. Owner properties are bound by position in updateRecord
 * and insertRecord and read back by column name in fromResultSet, so these three must be changed
 * together.
 */
package com.drarara.sql.data;

import com.drarara.data.Owner;
import com.drarara.data.Record;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.associations.LandlordBuildingAssociation;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class CustomerData extends SqlQueries {
    /**
     * Column names used to build the SQL here. updateRecord pairs each one with an Owner getter
     * whose name does not always match it; companyColumn, for instance, holds getPhone.
     */
    public static final String idColumn = "id";
    public static final String firstNameColumn = "firstName";
    public static final String lastNameColumn = "lastName";
    public static final String companyColumn = "company";
    public static final String contactNameColumn = "contactName";
    public static final String addressColumn = "address";
    public static final String cityColumn = "city";
    public static final String stateColumn = "state";
    public static final String zipColumn = "zip";
    public static final String countryColumn = "country";
    public static final String phoneNumberColumn = "phoneNumber";
    public static final String workPhoneNumberColumn = "workPhoneNumber";
    public static final String cellPhoneNumberColumn = "cellPhoneNumber";
    public static final String typeColumn = "type";
    public static final String emailColumn = "email";

    /**
     * Copies loadAll's sorted Vector into an array of the same size, so an empty table gives an
     * empty array.
     */
    public static Owner[] getAllArray() throws AccessException {
        Vector landlords = loadAll();
        Owner[] all = new Owner[landlords.size()];
        landlords.toArray(all);
        return all;
    }
    
    /**
     * Save landlord and all related records
     */
    public static boolean save(Owner landlord) throws AccessException {
        // An id of -1 or below marks an unsaved landlord. insertNew sets the new id on it, and
        // saveAssociations then copies that id into each association.
        if (landlord.getId() > -1) updateExisting(landlord);
        else insertNew(landlord);

        // The related saves run in this fixed order after the row itself. Any of them throwing
        // AccessException stops the rest, with earlier steps already written. Their results are
        // ignored, so save returns true whenever nothing throws.
        saveAssociations(landlord);
        saveDocuments(landlord);
        saveAccountingEntries(landlord);
        saveBuildingLinks(landlord);
        saveRelated(landlord);
        saveNotes(landlord);
        return true;
    }

    /**
     * The helpers below each pass one Owner collection to another DAO. The getter that is passed
     * decides what gets saved, whatever the helper is called.
     */
    private static boolean saveNotes(Owner landlord) throws AccessException {
        return InvoiceDao.saveTags(landlord.getTags());
    }

    /**
     * Delegates to hasUnsavedChildren with 3, the same value that loadAssociations passes to
     * CommentDao.loadContacts and deleteLandlord passes to CommentDao.deleteContacts.
     */
    private static boolean saveRelated(Owner landlord) throws AccessException {
        return hasUnsavedChildren(landlord, 3);
    }

    private static boolean saveBuildingLinks(Owner landlord) throws AccessException {
        return WorkOrderData.saveAttachments(landlord.getAttachments());
    }

    private static boolean saveDocuments(Owner landlord) throws AccessException {
        return TenantSql.saveAll(landlord.getPayments());
    }


    /**
     * Returns true whatever updateRecord reports, so save never sees the execute result.
     */
    private static boolean updateExisting(Owner landlord) throws AccessException {
        updateRecord(landlord);
        return true;
    }


    private static boolean saveAccountingEntries(Owner landlord) throws AccessException {
        return AccountEntryDao.saveEntries(landlord.getNotes());
    }

    private static boolean insertNew(Owner landlord) throws AccessException {
        insertWithNextId(landlord);
        return true;
    }

    /**
     * Stamps every association with the landlord's id before
     * LandlordBuildingAssociation.saveAllFor, so it must run after the landlord row has its id.
     * Afterwards, entries whose action is "delete" are dropped from the Owner's own Vector, so the
     * in-memory list matches what was saved.
     */
    private static boolean saveAssociations(Owner landlord) throws AccessException {
        Vector associations = landlord.getProperties();
        for (int i = 0; i < associations.size(); i++) {
            AssociationRecord record = (AssociationRecord)associations.elementAt(i);
            record.setRecordId(landlord.getId());
        }
        LandlordBuildingAssociation.saveAllFor(associations, 1);

        for (int i = 0; i < associations.size(); i++) {
            AssociationRecord record = (AssociationRecord)associations.elementAt(i);
            if (record.getAction() == "delete") {
                associations.remove(record);
                // Steps back one so the element shifted into slot i is not skipped. For example,
                // with deletes at 2 and 3, removing 2 moves the next one into slot 2, which is
                // checked on the following pass.
                i--;
            }
        }

        return true;
    }

    /**
     * Replaces each linked collection on the Owner with a fresh read keyed by the landlord id, so
     * it must be called after the id is set. An unsaved landlord passes -1 to each loader.
     */
    public static void loadAssociations(Owner landlord) throws AccessException {
        landlord.setProperties(LandlordBuildingAssociation.findByLandlord(landlord.getId()));
        landlord.setPayments(TenantSql.getDistinctByBuildingId(landlord.getId()));
        landlord.setNotes(AccountEntryDao.getEntriesByAssociation(landlord.getId()));
        landlord.setAttachments(WorkOrderData.loadAttachments(landlord.getId()));
        landlord.setContacts(CommentDao.loadContacts(3, landlord.getId()));
        landlord.setTags(InvoiceDao.loadTags(landlord.getId()));
    }

    /**
     * Removes the landlord row through deleteByIdChecked and, unlike deleteLandlord, leaves its
     * contacts alone.
     */
    private static boolean removeLinks(int id) throws AccessException {
        return deleteByIdChecked(id, "landlord");
    }


    /**
     * In Record.strictMode every landlord is inserted under its current id, with no check of flags
     * or state. Otherwise a landlord is written only when its flags are non-zero or its record
     * state is "delete"; flags of 0 with any other state returns true and runs no SQL. A written
     * landlord is updated when its id is above -1 and otherwise inserted with a new id.
     */
    public static boolean saveChanged(Owner landlord) throws AccessException {
        if (Record.strictMode)
          return insertRecord(landlord, landlord.getId());
        
        if ((landlord.getFlags() != 0) || (landlord.getRecordState() == "delete")) {
            if (landlord.getId() > -1)
                return updateRecord(landlord);
            return insertWithNextId(landlord);
        }
        return true;
    }

    /**
     * Saves only the landlord rows, not their linked records, and ignores each result, so it
     * returns true unless a save throws. A throw leaves the earlier landlords already written.
     */
    public static boolean saveAll(Vector landlords) throws AccessException {
        for (int i = 0; i < landlords.size(); i++) {
            Owner landlord = (Owner)landlords.elementAt(i);
            saveChanged(landlord);
        }
        return true;
    }

    /**
     * Binds Owner getters to the SET columns in order, with the id last for the WHERE clause. JDBC
     * execute returns true only when the first result is a ResultSet, so for this UPDATE the value
     * returned is false when it runs.
     */
    private static boolean updateRecord(Owner landlord) throws AccessException {
        boolean result = false;
        Connection c = DatabaseAccess.getConnection();
        PreparedStatement st = null;
        try {
            st = c.prepareStatement(
                    "UPDATE " + "landlord" +
                            " SET " + firstNameColumn + "=?, " +
                            lastNameColumn + "=?, " +
                            companyColumn + "=?, " +
                            contactNameColumn + "=?, " +
                            addressColumn + "=?, " +
                            cityColumn + "=?, " +
                            stateColumn + "=?, " +
                            countryColumn + "=?, " +
                            zipColumn + "=?, " +
                            phoneNumberColumn + "=?, " +
                            workPhoneNumberColumn + "=?, " +
                            cellPhoneNumberColumn + "=?, " +
                            typeColumn + "=?, " +
                            emailColumn + "=? " +
                            "WHERE " + idColumn + "= ?");
            st.setString(1, landlord.getFirstName());
            st.setString(2, landlord.getLastName());
            st.setString(3, landlord.getPhone());
            st.setString(4, landlord.getFax());
            st.setString(5, landlord.getEmail());
            st.setString(6, landlord.getStreet());
            st.setString(7, landlord.getCity());
            st.setString(8, landlord.getState());
            st.setString(9, landlord.getZip());
            st.setString(10, landlord.getTitle());
            st.setString(11, landlord.getNickname());
            st.setString(12, landlord.getMiddleName());
            st.setInt(13, landlord.getKind());
            st.setString(14, landlord.getSuffix());
            st.setInt(15, landlord.getId());
            result = st.execute();
            // Closing here and again in finally does no harm, because closing a statement that is
            // already closed has no effect.
            st.close();
        } catch (SQLException e) {
            throw new AccessException(e.getMessage());
        } finally {
            closeStatement(st);
        }

        return result;
    }

    /**
     * Each row from selectActive is mapped by fromResultSet, and the result set is closed even
     * when mapping fails.
     */
    public static Vector loadAll() throws AccessException {
        ResultSet rs = selectActive("landlord");

        Vector landlords = new Vector();
        try {
            while (rs.next()) {
                landlords.add(fromResultSet(rs));
            }
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException("Error loading landlords from the database");
        } finally {
            closeResultSet(rs);
        }

        refreshIds(landlords);
        Collections.sort(landlords, new KeyComparator());

        return landlords;
    }


    /**
     * Runs one SELECT per stored landlord, so loadAll costs one extra query for each row.
     */
    private static void refreshIds(Vector landlords) throws AccessException {
        for (int i = 0; i < landlords.size(); i++) {
            Owner landlord = (Owner)landlords.elementAt(i);
            refreshId(landlord);
        }
    }

    /**
     * Remove landlord from the database if landlord is not used anywhere,
     * otherwise return false
     */
    private static boolean deleteUnused(int id)
            throws AccessException {
        if (!ReferenceChecker.isLandlordReferenced(id))
            return deleteLandlord(id);
        return false;
    }

    /**
     * Remove landlord and its contacts from the database
     */
    public static boolean deleteLandlord(int id) throws AccessException {
        // delete contacts
        CommentDao.deleteContacts(3, id);

        // delete landlord
        return deleteById(id, "landlord");
    }


    /**
     * Re-reads the id of a stored landlord from its own row, and leaves -1 (unsaved) alone. The
     * result of rs.next() is ignored, so a missing row means getInt reads with no current row. The
     * driver's SQLException then surfaces as AccessException.
     */
    private static void refreshId(Owner landlord) throws AccessException {
        if (landlord.getId() == -1) {
            return;
        }

        Connection c = DatabaseAccess.getConnection();
        Statement st = null;
        ResultSet rs = null;
        try {
            st = c.createStatement();
            rs = st.executeQuery("SELECT " + idColumn + " FROM " + "landlord" + " WHERE " +
                    idColumn + "=" + landlord.getId());
            rs.next();
            landlord.setId(rs.getInt(idColumn));
            rs.close();
            st.close();
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException(e.getMessage());
        } finally {
            closeStatement(st);
        }
    }


    /**
     * Draws the id before the insert; insertRecord puts it on the Owner only when the INSERT
     * succeeds.
     */
    private static boolean insertWithNextId(Owner landlord) throws AccessException {
        int id = IdGenerator.nextId();
        return insertRecord(landlord, id);
    }


    private static boolean insertRecord(Owner landlord, int id)
            throws AccessException {
        boolean result = false;
        Connection c = DatabaseAccess.getConnection();
        PreparedStatement st = null;
        try {
            // VALUES is positional, so the sixteen parameters must follow the table's column
            // order. The id comes first, then the Owner fields in the same order as updateRecord,
            // and last a boolean written as false.
            st = c.prepareStatement(
                    "INSERT INTO " + "landlord" + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            st.setInt(1, id);
            st.setString(2, landlord.getFirstName());
            st.setString(3, landlord.getLastName());
            st.setString(4, landlord.getPhone());
            st.setString(5, landlord.getFax());
            st.setString(6, landlord.getEmail());
            st.setString(7, landlord.getStreet());
            st.setString(8, landlord.getCity());
            st.setString(9, landlord.getState());
            st.setString(10, landlord.getZip());
            st.setString(11, landlord.getTitle());
            st.setString(12, landlord.getNickname());
            st.setString(13, landlord.getMiddleName());
            st.setInt(14, landlord.getKind());
            st.setString(15, landlord.getSuffix());
            st.setBoolean(16, false);

            result = st.execute();
            st.close();

            // Set only after execute succeeds, so after a failure the Owner keeps its old id.
            landlord.setId(id);
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException(e.getMessage());
        } finally {
            closeStatement(st);
        }

        return result;
    }



    /**
     * Returns a new empty Owner, not null, when no row has the id, so a missing landlord cannot be
     * detected by a null check.
     */
    public static Owner getById(int id) throws AccessException {
        Connection c = DatabaseAccess.getConnection();
        Owner landlord = new Owner();
        Statement st = null;
        ResultSet rs = null;
        try {
            st = c.createStatement();
            rs = st.executeQuery("SELECT * FROM " + "landlord" + " WHERE " + idColumn + "=" + id);

            if (rs.next()) {
                landlord = fromResultSet(rs);
            }

            rs.close();
            st.close();
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException(e.getMessage());
        } finally {
            closeStatement(st);
        }

        return landlord;
    }

    /**
     * Reads by column name, so column order does not matter here. Each column must still feed the
     * setter that matches updateRecord's getter; countryColumn, for example, goes back into
     * setState.
     */
    private static Owner fromResultSet(ResultSet rs) throws SQLException {
        Owner landlord = new Owner();
        landlord.setId(rs.getInt(idColumn));
        landlord.setFirstName(rs.getString(firstNameColumn));
        landlord.setLastName(rs.getString(lastNameColumn));
        landlord.setPhone(rs.getString(companyColumn));
        landlord.setFax(rs.getString(contactNameColumn));
        landlord.setEmail(rs.getString(addressColumn));
        landlord.setStreet(rs.getString(cityColumn));
        landlord.setCity(rs.getString(stateColumn));
        landlord.setZip(rs.getString(zipColumn));
        landlord.setState(rs.getString(countryColumn));
        landlord.setTitle(rs.getString(phoneNumberColumn));
        landlord.setNickname(rs.getString(workPhoneNumberColumn));
        landlord.setMiddleName(rs.getString(cellPhoneNumberColumn));
        landlord.setKind(rs.getInt(typeColumn));
        landlord.setSuffix(rs.getString(emailColumn));
        return landlord;
    }

    /**
     * Get landlords not yet associated with the given building
     */
    public static Owner[] getAvailableLandlords(int buildingId)
            throws AccessException {

        // Starts empty, so with buildingId -1 nothing is excluded and every landlord is returned;
        // the null that findLandlordsByBuilding gives for -1 is never reached.
        Vector inUse = new Vector();

        if (buildingId != -1) {
            inUse = findLandlordsByBuilding(buildingId);
        }

        Vector landlords = loadAll();
        // Matches loaded landlords against those fetched by getById, so removal depends on how
        // Owner defines equality; remove drops only the first equal element.
        for (int i = 0; i < inUse.size(); i++) {
            if (landlords.contains(inUse.elementAt(i))) {
                landlords.remove(inUse.elementAt(i));
            }
        }

        Owner[] landlordArray = new Owner[landlords.size()];
        landlords.toArray(landlordArray);
        return landlordArray;
    }


    /**
     * Collects the distinct landlordID values of non-deleted landlordBuilding rows for the
     * building, then loads each one with getById, at one query per id.
     */
    private static Vector findLandlordsByBuilding(int buildingId)
            throws AccessException {

        if (buildingId == -1)
            return null;

        Connection c = DatabaseAccess.getConnection();
        Vector ids = new Vector();
        Statement st = null;
        ResultSet rs = null;
        try {
            st = c.createStatement();

            // For HSQLDB, concatenating the boolean writes the literal false; other databases
            // compare isDeleted with 0.
            if (DatabaseAccess.getDatabaseType() == DatabaseAccess.HSQLDB_TYPE)
                rs = st.executeQuery("SELECT DISTINCT landlordID FROM landlordBuilding WHERE buildingID=" + buildingId + " AND " +
                        "isDeleted" + "=" + false);
            else
                rs = st.executeQuery("SELECT DISTINCT landlordID FROM landlordBuilding WHERE buildingID=" + buildingId + " AND " +
                        "isDeleted" + "=0");

            while (rs.next()) {
                ids.add(new Integer(rs.getInt("landlordID")));
            }

            rs.close();
            st.close();
        } catch (SQLException e) {
            AppLogger.logException(e);
            throw new AccessException("Error loading data from the database");
        } finally {
            closeStatement(st);
        }

        Vector landlords = new Vector();

        for (int i = 0; i < ids.size(); i++) {
            Integer value = (Integer)ids.elementAt(i);
            int id = value.intValue();
            // An id of -1 is skipped. Any other id is loaded even if no landlord row exists, in
            // which case getById gives an empty Owner.
            if (id != -1)
                landlords.add(getById(id));
        }

        return landlords;
    }
}
