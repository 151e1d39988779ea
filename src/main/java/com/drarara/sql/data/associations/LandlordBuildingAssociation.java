/*
 * Reads and writes rows of the landlordBuilding table, which links a landlord to a building with a
 * percentage, as AssociationRecord objects. Finders turn each row into a record through
 * fromResultSet. They then fill the opposite side's display fields from CustomerData or
 * BuildingRepository, chosen by a LOAD_BY constant, and sort with AssociationComparator. Writers
 * route each record by state and id: a "delete" state removes the row, an id above -1 updates it,
 * and otherwise a new IdGenerator id is inserted. All queries use the connection from
 * DatabaseAccess.
 */
package com.drarara.sql.data.associations;

import com.drarara.data.Building;
import com.drarara.data.Owner;
import com.drarara.data.Record;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.data.SqlQueries;
import com.drarara.ui.components.common.comparators.associations.AssociationComparator;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class LandlordBuildingAssociation extends SqlQueries
{
    /**
     * Column names read by fromResultSet; the landlord and building ones are public.
     */
    private static final String ROW_ID_COLUMN = "id";
    public static final String LANDLORD_ID_COLUMN = "landlordID";
    public static final String BUILDING_ID_COLUMN = "buildingID";
    private static final String PERCENTAGE_COLUMN= "percentage";

    /**
     * Chooses which side a finder fills: LOAD_BY_LANDLORD loads building details, LOAD_BY_BUILDING
     * loads landlord details; save uses the same value to choose what it persists.
     */
    public static final int LOAD_BY_LANDLORD =0;
    public static final int LOAD_BY_BUILDING =1;


    /**
     * Creates an association array from a resultSet and loads the related records of each entry
     * @param resultSet the resultSet to read from
     * @param findBy which side of the association the related records are loaded for
     * @throws AccessException if the database object is closed or not accessible
     */
    private static AssociationRecord[] buildArray(ResultSet resultSet, int findBy) throws AccessException
    {
        // Rows are collected and the result set is closed in finally before loadRelated issues its
        // own per-record lookups.
        Vector list = new Vector();
        try
        {
            while (resultSet.next())
            {
                AssociationRecord record = fromResultSet(resultSet);
                list.add(record);
            }
        }
        catch (SQLException e)
        {
            AppLogger.logException(e);
            // The SQL detail goes only to the log; the caller gets a fixed message.
            throw new AccessException ("Error loading buildings from the database");
        }
         finally
        {
            closeResultSet(resultSet);
        }
        loadRelated(list, findBy);
        AssociationComparator comparator = new AssociationComparator();
        Collections.sort(list, comparator);
        // An empty result set gives a zero-length array, not null.
        return (AssociationRecord[]) list.toArray(new AssociationRecord[list.size()]);
    }

    /**
     * Returns the building's other landlord links as a sorted Vector of AssociationRecord, each
     * with landlord details filled.
     */
    public static Vector findCoLandlords(int buildingId, int landlordId) throws AccessException
    {
        ResultSet resultSet = null;
        Connection connection = DatabaseAccess.getConnection();
        {
            try
            {
                Statement statement = connection.createStatement();
                // Returns this building's rows for every landlord except the given one.
                // LOAD_BY_BUILDING fills the landlord side of each row.
                resultSet = statement.executeQuery("SELECT * FROM landlordBuilding WHERE buildingID=" + buildingId + " AND " + LANDLORD_ID_COLUMN + "<>" + landlordId);
                Vector list = new Vector();
                while (resultSet.next())
                {
                    AssociationRecord record = fromResultSet(resultSet);
                    list.add(record);
                }
                loadRelated (list, LOAD_BY_BUILDING);
                 resultSet.close();
                 statement.close();
                 AssociationComparator comparator = new AssociationComparator();
                 Collections.sort(list, comparator);
                 return list;
            }
            catch (SQLException e)
            {
                AppLogger.logException(e);
                // Unlike buildArray, the thrown exception carries the driver's message.
                throw new AccessException (e.getMessage());
            }
            finally
            {
                // Covers the error path, where the close above is not reached.
                closeResultSet(resultSet);
            }
        }
    }

    /**
     * Shared by findByLandlord and findByBuilding. The column name is joined into the SQL text as
     * given, so callers pass one of the column constants.
     */
    private static Vector findWhere(String column, int id, int findBy) throws AccessException
    { ResultSet resultSet = null;
        Connection connection = DatabaseAccess.getConnection();
        {
            try
            {
                Statement statement = connection.createStatement();
                resultSet = statement.executeQuery("SELECT * FROM landlordBuilding WHERE " + column + "=" + id);
                Vector list = new Vector();
                while (resultSet.next())
                {
                    AssociationRecord record = fromResultSet(resultSet);
                    list.add(record);
                }
                loadRelated (list, findBy);
                 resultSet.close();
                 statement.close();
                 AssociationComparator comparator = new AssociationComparator();
                 Collections.sort(list, comparator);
                 return list;
            }
            catch (SQLException e)
            {
                AppLogger.logException(e);
                throw new AccessException (e.getMessage());
            }
            finally
            {
                closeResultSet(resultSet);
            }
        }       
    }

    /**
     * For example, landlordId 7 runs SELECT * FROM landlordBuilding WHERE landlordID=7 and fills
     * each row's building details.
     */
    public static Vector findByLandlord(int landlordId) throws AccessException
    {
        return findWhere(LANDLORD_ID_COLUMN, landlordId, LOAD_BY_LANDLORD);
    }
    
    /**
     * Returns every landlord link of the building, with landlord details filled and sorted.
     */
    public static Vector findByBuilding(int buildingId) throws AccessException
    {
        return findWhere(BUILDING_ID_COLUMN, buildingId, LOAD_BY_BUILDING);
    }

    /**
     * True when at least one row links this landlord to this building; no related data is loaded.
     */
    private static boolean exists(int landlordId, int buildingId) throws AccessException
    {
        Connection connection = DatabaseAccess.getConnection();
            try
            {
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery("SELECT * FROM landlordBuilding WHERE landlordID=" + landlordId +" AND " +
                                                             BUILDING_ID_COLUMN + "=" + buildingId);
                boolean exists = resultSet.next();
                resultSet.close();
                statement.close();
                return exists;
            }
            catch (SQLException e)
            {
                throw new AccessException(e.getMessage());
            }
    }


    /**
     * Same rows as findByLandlord, but returned as a sorted array built by buildArray.
     */
    public static AssociationRecord[] findArrayByLandlord(int landlordId) throws AccessException
    {
        Connection connection = DatabaseAccess.getConnection();
        {
            try
            {
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery("SELECT * FROM landlordBuilding WHERE landlordID=" + landlordId);
                AssociationRecord[] answer = buildArray(resultSet, LOAD_BY_LANDLORD);
                resultSet.close();
                statement.close();
                return answer;
            }
            catch (SQLException e)
            {
                throw new AccessException(e.getMessage());
            }
        } 
    }
    
    /**
     * Returns every row with only the table columns set: no related lookups and no sorting, so the
     * order is whatever the database returns.
     */
    public static Vector findAll() throws AccessException
    {
         ResultSet resultSet = null;
         Vector list = new Vector();
        try
        {
            Connection connection = DatabaseAccess.getConnection();
            Statement statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT * FROM landlordBuilding");
            while (resultSet.next())
            {
                AssociationRecord record = fromResultSet(resultSet);
                list.add(record);
            }
        }
        catch (SQLException e)
        {
            AppLogger.logException(e);
            throw new AccessException ("Error loading buildings from the database");
        }
         finally
        {
            closeResultSet(resultSet);
        }
        return list;
    }

    /**
     * Saves the records one by one through save. An AccessException stops the loop and leaves
     * earlier records already written. Otherwise the result is always true.
     */
    public static boolean saveAllFor(Vector records, int findBy) throws AccessException
    {
        for (int i = 0; i < records.size(); i++)
        {
            AssociationRecord record = (AssociationRecord) records.elementAt(i);
            save(record, findBy);
        }
        return true;
    }

    /**
     * Writes only the association rows, never the related landlord or building.
     */
    public static boolean saveAll(Vector records) throws AccessException
    {
        for (int i = 0; i < records.size(); i++)
        {
           AssociationRecord record = (AssociationRecord) records.elementAt(i);
            // In strict mode each record is inserted under its own current id, whatever that value
            // is; the update path is not taken.
            if (Record.strictMode)
            {
                insert (record, record.getId());
            }
            else
            {
                // An id of -1 or lower means no row exists yet. For example, id -1 goes to
                // insertDefault, which takes the next IdGenerator value, say 42, and stores it
                // back on the record.
                if (record.getId() > -1)
                {
                    update (record);
                }
                else
                {
                    insertDefault(record);
                }
            }
        }
        return  true;
    }

    /**
     * Writes the association row first. Then, unless the record is marked for deletion, it writes
     * the related side chosen by findBy.
     */
    private static boolean save(AssociationRecord record, int findBy) throws AccessException
    {
        if (record.getId() > -1)
        {
            update (record);
        }
        else
        {
            insertDefault(record);
        }
       // The association row was already removed by update or insert, so the related landlord or
       // building is left untouched.
       if (record.getRecordState() == "delete")
       {
           return true;
       }
       else
       {
           // LOAD_BY_BUILDING writes the building row from the record when it was edited; any other
           // value writes the landlord through CustomerData.
           if (findBy == LOAD_BY_BUILDING)
           {
               persistBuilding(record);
           }
           else
           {
               persistLandlord(record);
           }
       }
        return true;
    }

    /**
     * Turns the record back into a landlord record and returns the result of
     * CustomerData.saveChanged.
     */
    private static boolean persistLandlord(AssociationRecord record) throws AccessException
    {
        return CustomerData.saveChanged(record.toRecord());
    }

    /**
     * Rebuilds a Building from the record's fields, carries over the record's flags, and returns
     * BuildingRepository's save result.
     */
    private static boolean persistBuilding(AssociationRecord record) throws AccessException
    {
        Building building = record.toBuilding();
        building.setFlags(record.getFlags());
        return BuildingRepository.save(building);
    }

    /**
     * A record marked "delete" is removed by its row id instead of being updated.
     */
    private static boolean update (AssociationRecord record) throws AccessException
    {
        if (record.getRecordState() == "delete")
        {
            return deleteAssociation(record.getId());
        }

        Connection connection = DatabaseAccess.getConnection();
        {
            PreparedStatement statement = null;
            try
            {
                // Rewrites every column of the row matched by id and sets isDeleted to false, so
                // an updated link is stored as not deleted.
                statement = connection.prepareStatement("UPDATE landlordBuilding SET landlordID=?, " +
                                                        "buildingID=?, percentage=?, isDeleted=?  WHERE id= ?");
                // The landlord id is held in the record's recordId field. Parameters 1 to 5 follow
                // the placeholder order above.
                statement.setInt(1, record.getRecordId());
                statement.setInt(2, record.getBuildingId());
                statement.setString(3, record.getAmountText());
                statement.setBoolean(4, false);
                statement.setInt(5, record.getId());
                // JDBC execute returns false when the statement yields an update count rather than
                // a result set, so this is false for a normal update; failures arrive as
                // SQLException instead.
                boolean result = statement.execute();
                statement.close();
                return result;
            }
            catch (SQLException e)
            {
                throw new AccessException(e.getMessage());
            }
            finally
            {
                // Releases the statement on the error path too, where the close above is skipped.
                closeStatement(statement);
            }
        }
    }

    private static boolean insertDefault (AssociationRecord record) throws AccessException
    {
        return insert(record, IdGenerator.nextId());
    }

    /**
     * For a record marked "delete", the row is removed by the record's current id and the id
     * argument is ignored.
     */
    private static boolean insert (AssociationRecord record, int id) throws AccessException
    {
        if (record.getRecordState() == "delete")
        {
            return deleteAssociation(record.getId());
        }
        Connection connection = DatabaseAccess.getConnection();
        {
            PreparedStatement statement = null;
            try
            {
                // Values are positional, so they follow the table's column order: row id, landlord
                // id, building id, percentage text, deletion flag.
                statement = connection.prepareStatement("INSERT INTO landlordBuilding VALUES(?,?,?,?,?)");
                statement.setInt(1, id);
                statement.setInt(2, record.getRecordId());
                statement.setInt(3, record.getBuildingId());
                statement.setString(4, record.getAmountText());
                statement.setBoolean (5, false);
                boolean result = statement.execute();
                statement.close();
                // The record takes the new id only after execute returns without error, so a later
                // save of it updates instead of inserting again.
                record.setId(id);
                return result;
            }
            catch (SQLException e)
            {
                throw new AccessException(e.getMessage());
            }
            finally
            {
                closeStatement(statement);
            }
        }
    }

    /**
     * Loads one row by id and fills its related side. The result of next is not checked, so a row
     * with this id must exist.
     */
    private static AssociationRecord loadById (int id, int findBy) throws AccessException
        {
        AssociationRecord record = null;
        Connection connection = DatabaseAccess.getConnection();
        {
            try
            {
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery("SELECT * FROM landlordBuilding WHERE id=" + id);
                resultSet.next();
                record = fromResultSet(resultSet);
                resultSet.close();
                statement.close();
            }
            catch (SQLException e)
            {
                AppLogger.logException(e);
                throw new AccessException(e.getMessage());
            }
        }
        loadRelatedOne(record, findBy);
        return record;
    }

    /**
     * Fills each record's opposite side and makes one lookup per record. When loading by building,
     * the landlord details are fetched; for any other value, the building details are.
     */
    private static void loadRelated (Vector records, int findBy) throws AccessException
    {
        for (int i = 0; i < records.size(); i++)
        {
            AssociationRecord record = (AssociationRecord) records.elementAt(i);
            if (findBy == LOAD_BY_BUILDING)
                {
                    fillLandlord(record);
                }
                else
                {
                    fillBuilding(record);
                }
        }
    }

    /**
     * Single-record form of loadRelated, with the same rule.
     */
    private static void loadRelatedOne (AssociationRecord record, int findBy) throws AccessException
    {
            if (findBy == LOAD_BY_BUILDING)
            {
                fillLandlord(record);
            }
            else
            {
                fillBuilding(record);
            }
    }

    /**
     * Looks up the building by the record's building id and copies its display fields. Several
     * land in differently named setters: type into building key, description into contact, legal
     * id into region.
     */
    private static void fillBuilding(AssociationRecord record) throws AccessException
    {
        Building building = BuildingRepository.findById(record.getBuildingId());
        record.setBuildingName(building.getName());
        record.setAddress(building.getAddress());
        record.setCity(building.getCity());
        record.setBuildingKey(building.getType());
        record.setAddressState(building.getState());
        record.setCountry(building.getCountry());
        record.setZip(building.getZip());
        record.setContact(building.getDescription());
        record.setRegion(building.getLegalId());
    }

    /**
     * Fetches the landlord by the record's recordId and copies its fields onto the record.
     */
    private static void fillLandlord(AssociationRecord record) throws AccessException
    {
        Owner landlord = CustomerData.getById(record.getRecordId());
        // Kind 1 fills the company and alternate name fields; any other kind fills the contact
        // first and last names.
        if(landlord.getKind() == 1)
        {
            record.setCompanyName(landlord.getPhone());
            record.setAlternateName(landlord.getFax());
        }
        else
        {
            record.setContactFirst(landlord.getFirstName());
            record.setContactLast(landlord.getLastName());
        }
        // The fields from here on are copied for every kind, in the getter-to-setter pairings
        // shown.
        record.setAddress(landlord.getEmail());
        record.setCity(landlord.getStreet());
        record.setAddressState(landlord.getCity());
        record.setCountry(landlord.getState());
        record.setZip(landlord.getCountry());
        record.setNotes(landlord.getTitle());
        record.setLegalEntity(landlord.getNickname());
        record.setDescription(landlord.getMiddleName());
        // The kind is stored as the record type next to the name fields it selected.
        record.setType(landlord.getKind());
        record.setSourceKey(landlord.getSuffix());
    }
    
    /**
     * Deletes by row id through the inherited deleteByIdChecked on the landlordBuilding table.
     */
    private static boolean deleteAssociation(int id) throws AccessException
    {
            return deleteByIdChecked(id, "landlordBuilding");
    }

    /**
     * Maps the current row only; the caller must already have moved the cursor with next. The
     * landlord id goes into recordId, and the percentage is kept as the stored text without
     * numeric parsing.
     */
    private static AssociationRecord fromResultSet (ResultSet resultSet) throws SQLException
    {
        AssociationRecord record = new AssociationRecord();
        record.setId(resultSet.getInt(ROW_ID_COLUMN));
        record.setRecordId(resultSet.getInt(LANDLORD_ID_COLUMN));
        record.setBuildingId(resultSet.getInt(BUILDING_ID_COLUMN));
        record.setAmountText(resultSet.getString(PERCENTAGE_COLUMN));
        return record;
    }
}
