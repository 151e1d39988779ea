package com.drarara.sql.data.accounting;

import com.drarara.data.Record;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.common.comparators.accounting.CategoryComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * Data access object for categories.
 * 
 * @see Category
 */
public final class CategoryData
        extends
            SqlQueries
{

    public static final String idColumn5 = "id";

    public static final String nameColumn = "name";

    public static final String descriptionColumn = "description";

    public static final String typeColumn = "type";

    /**
     * Get a list of all category records.
     * 
     * @return categories
     * @throws AccessException
     */
    public static Category[] listAll()
        throws AccessException
    {
        Vector categories = loadAll();
        Category[] records = (Category[]) categories
                .toArray(new Category[categories.size()]);
        return records;
    }

    /**
     * Query the database for all non-deleted records in a table.
     * 
     * @param table
     * @return non-deleted records
     * @throws AccessException
     */
    protected static ResultSet queryTable(
            String table)
        throws AccessException
    {
        // Filters on isDeleted like SqlQueries.queryTableWhere with no trailing clause. Calls to
        // queryTable from inside this class, such as in loadAll, resolve to this static method.
        Connection con = null;
        con = DatabaseManager.getConnection();
        ResultSet rs = null;
        try
        {
            Statement st = con.createStatement();
            // Database type 0 compares the deleted flag against a boolean literal.
            if (DatabaseManager.getDatabaseType() == DatabaseManager.HSQLDB_TYPE)
            {
                // Concatenation yields the literal text "isDeleted=false".
                rs = st.executeQuery("SELECT * FROM " + table + " WHERE "
                        + deletedColumn + "=" + false);
            }
            else
            {
                rs = st.executeQuery("SELECT * FROM " + table + " WHERE "
                        + deletedColumn + "=0");
            }
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
        return rs;
    }

    /**
     * Get a list of all category records with a TYPE = 1.
     * 
     * @return categories
     * @throws AccessException
     */
    public static Vector listTypeOne()
        throws AccessException
    {
        return loadByType(1);
    }

    /**
     * Get a list of all category records with a TYPE = 0.
     * 
     * @return categories
     * @throws AccessException
     */
    public static Vector listTypeZero()
        throws AccessException
    {
        return loadByType(0);
    }

    /**
     * Load all categories with a given TYPE value.
     * 
     * @param type
     * @return categories
     * @throws AccessException
     */
    private static Vector loadByType(
            int type)
        throws AccessException
    {
        Vector list = new Vector();
        ResultSet rs = null;
        try
        {
            // Unlike loadAll, deleted categories are included and the list is not sorted.
            String query = "SELECT * FROM category" + " WHERE type=" + type;
            rs = runQuery(query);
            while (rs.next())
            {
                list.add(readPlainRecord(rs));
            }
        }
        catch (SQLException _exception)
        {
            throw new AccessException(
                    "Error loading to categories from the database");
        }
        finally
        {
            closeResultSet(rs);
        }
        // Reached only after the finally block has closed the statement.
        return list;
    }

    /**
     * Get all non-deleted account categories from the database, sorted.
     * 
     * @return categories
     * @throws AccessException
     */
    public static Vector loadAll()
        throws AccessException
    {
        // Deleted categories are left out, and the list is then sorted with CategoryComparator.
        ResultSet rs = queryTable("category");
        Vector list = new Vector();
        try
        {
            while (rs.next())
            {
                list.add(readPlainRecord(rs));
            }
            Collections.sort(list, new CategoryComparator());
        }
        catch (SQLException _exception)
        {
            throw new AccessException(
                    "Error loading to categories from the database");
        }
        finally
        {
            closeResultSet(rs);
        }
        return list;
    }

    /**
     * Find the ID of the category with the given name.
     * 
     * @param name
     * @return category id, or -1 if none is found
     * @throws AccessException
     */
    public static int findIdByName(
            String name)
        throws
            AccessException
    {
        Connection con = null;
        con = DatabaseManager.getConnection();
        ResultSet rst = null;

        try
        {
            // An exact match that includes deleted categories. If several rows share the name, the
            // id comes from whichever row the database returns first.
            PreparedStatement stm = con
                    .prepareStatement("SELECT * FROM category WHERE name=?");
            stm.setString(1, name);
            rst = stm.executeQuery();
            if (rst.next() == false)
            {
                return -1;
            }
            else
            {
                return rst.getInt(idColumn);
            }
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
        finally
        {
            closeResultSet(rst);
        }
    }

    /**
     * Determine if a category name already exists.
     * 
     * @param name
     * @return usage status
     * @throws AccessException
     */
    private static boolean nameExists(
            String name)
        throws
            AccessException
    {
        // Deleted categories count, because findIdByName does not filter them.
        if (findIdByName(name) == -1)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Determine if a name is similar to another account code name.
     * 
     * @param name
     * @return similarity status
     * @throws AccessException
     */
    public static boolean existsLikeName(
            String name)
        throws
            AccessException
    {
        boolean like = false;
        Connection con = null;
        con = DatabaseManager.getConnection();
        ResultSet rst = null;
        try
        {
            // The name is used as a LIKE pattern unchanged, so % and _ in it act as wildcards. For
            // example, "Rent%" matches "Rent income", while a name without wildcards matches only
            // itself. Deleted categories also match.
            PreparedStatement stm = con
                    .prepareStatement("SELECT * FROM category WHERE name LIKE ?");
            stm.setString(1, name);
            rst = stm.executeQuery();
            if (rst.next() == true)
            {
                return true;
            }
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
        finally
        {
            closeResultSet(rst);
        }
        return like;
    }

    /**
     * Save category records.
     * 
     * @param vector
     * @return status
     * @throws AccessException
     */
    public static boolean saveAll(
            Vector vector)
        throws AccessException
    {
        // Each element must be a Category. Always returns true; an exception stops the loop after
        // earlier saves have been applied.
        for (int i = 0; i < vector.size(); i++)
        {
            Category record = (Category) vector.elementAt(i);
            CategoryData.save(record);
        }
        return true;
    }

    /**
     * Load a category record given its ID.
     * 
     * @param id
     * @return Category
     * @throws AccessException
     */
    public static Category loadById(
            int id)
        throws
            AccessException
    {
        // An id of -1 marks an unsaved category, so no query is made.
        if (id == -1)
        {
            return new Category();
        }
        Connection con = null;
        con = DatabaseManager.getConnection();
        Statement stm;
        ResultSet rst = null;
        Category category = null;
        try
        {
            stm = con.createStatement();
            String query = "SELECT * FROM category WHERE id=" + id;
            rst = stm.executeQuery(query);
            // For an id with no row, an empty Category is returned instead of throwing.
            category = new Category();
            if (rst.next() == true)
            {
                category = readPlainRecord(rst);
            }
            rst.close();
            stm.close();
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
        return category;
    }

    /**
     * Save or update a category object.
     * 
     * @param record
     * @return save status
     * @throws AccessException
     */
    public static boolean save(
            Category record)
        throws AccessException
    {
        // When Record.useExistingIds is set, every record is inserted under its current id
        // and the update path is never taken.
        if (Record.strictMode)
        {
            return insertWithId(record, record.getId());
        }
        boolean inserted;
        // An id above -1 means the row already exists; -1 means the record is new and gets a
        // generated id.
        if (record.getId() > -1)
        {
            inserted = CategoryData.update(record);
        }
        else
        {
            inserted = CategoryData.insert(record);
        }
        return inserted;
    }

    /**
     * Update a category's information in the database.
     * 
     * @param record
     * @return status
     * @throws AccessException
     */
    private static boolean update(
            Category record)
        throws AccessException
    {
        Connection con = null;
        con = DatabaseManager.getConnection();
        PreparedStatement ps = null;
        try
        {
            // isDeleted is written from the record, so setting the deleted flag and saving hides
            // the category from loadAll without removing the row.
            ps = con.prepareStatement("UPDATE category SET name=?, "
                    + "description=?, type=?, isDeleted=? WHERE id= ?");
            ps.setString(1, record.getName());
            ps.setString(2, record.getDescription());
            ps.setInt(3, record.getType());
            ps.setBoolean(4, record.isDeleted());
            ps.setInt(5, record.getId());
            boolean updated = ps.executeUpdate() > 0;
            ps.close();
            return updated;
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Insert a new category to the database.
     * 
     * @param record
     * @return status
     * @throws AccessException
     */
    private static boolean insert(
            Category record)
        throws AccessException
    {
        int id = IdGenerator.nextCategoryId();
        return insertWithId(record, id);
    }

    /**
     * Insert a new category to the database.
     * 
     * @param record
     * @param id
     * @return status
     * @throws AccessException
     */
    private static boolean insertWithId(
            Category record,
            int id)
        throws AccessException
    {
        PreparedStatement ps = null;
        Connection con = null;
        con = DatabaseManager.getConnection();
        try
        {
            ps = con
                    .prepareStatement("INSERT INTO category VALUES(?,?,?,?,?)");
            ps.setInt(1, id);
            ps.setString(2, record.getName());
            ps.setString(3, record.getDescription());
            ps.setInt(4, record.getType());
            // New rows always start as not deleted, whatever the record's flag. The five values
            // follow the table's order: id, name, description, type, isDeleted.
            ps.setBoolean(5, false);
            boolean inserted = ps.execute();
            ps.close();
            record.setId(id);
            return inserted;
        }
        catch (SQLException e)
        {
            throw new AccessException(e.getMessage());
        }
    }

    /**
     * Delete a category record by its ID. Check if referenced first.
     * 
     * @param categoryId
     * @return delete status
     * @throws AccessException
     */
    public static boolean deleteCategory(
            int categoryId)
        throws AccessException
    {
        // When ReferenceChecker reports the id as referenced, nothing is deleted and false is
        // returned.
        if (ReferenceChecker.isCategoryReferenced(categoryId))
        {
            return false;
        }
        // deleteById always returns true.
        return deleteById(categoryId, "category");
    }

    /**
     * Delete a category record by its ID.
     * 
     * @param categoryId
     * @return delete status
     * @throws AccessException
     */
    public static boolean deleteCategoryById(
            int categoryId)
        throws AccessException
    {
        // Skips the reference check made by deleteCategory.
        return deleteById(categoryId, "category");
    }

    /**
     * Read from the database and return a category record object
     * using unprefixed column names.
     * 
     * @param rs
     * @return a category record object.
     * @throws SQLException
     */
    private static Category readPlainRecord(
            ResultSet rs)
        throws SQLException
    {
        return readRecord(rs, false);
    }

    /**
     * Read from the database and return a category record object
     * which is contained within a record.
     * 
     * @param rs
     * @return a category record object.
     * @throws SQLException
     */
    public static Category readPrefixedRecord(
            ResultSet rs)
        throws SQLException
    {
        return readRecord(rs, true);
    }

    /**
     * Read from the database and return a category record object.
     * <BR><BR>
     * When extended, assume the prefixed select columns from
     * getSelectColumns().
     * 
     * @param rs
     * @return a category record object.
     * @throws SQLException
     */
    private static Category readRecord(
            ResultSet rs,
            boolean isExtended)
        throws SQLException
    {
        // With the prefix, the labels read are "categoryid", "categoryname" and so on, matching
        // the aliases in getSelectColumns; without it they are "id", "name" and so on.
        String side = isExtended ? "category" : "";
        Category category = new Category();
        category.setId(rs.getInt(side + "id"));
        category.setName(rs.getString(side + "name"));
        // wasNull refers to the last column read, so each check must come right after its own
        // getter. A LEFT JOIN row with no category therefore gives an empty name and description
        // and a type of 0.
        if (rs.wasNull())
        {
            category.setName("");
        }
        category.setDescription(rs.getString(side + descriptionColumn));
        if (rs.wasNull())
        {
            category.setDescription("");
        }
        category.setType(rs.getInt(side + typeColumn));
        if (rs.wasNull())
        {
            category.setType(0);
        }
        // A NULL flag reads as false, so unmatched join rows count as not deleted.
        category.setDeleted((rs.getBoolean(side + deletedColumn)));
        return category;
    }

    /**
     * Get the prefixed category columns to select in joined queries.
     * 
     * @return prefixed column names.
     */
    public static String getSelectColumns()
    {
        // Each alias must be "category" followed by the plain column name that readRecord reads.
        // For example, "categoryisDeleted" is "category" + deletedColumn, so renaming one side
        // means renaming the other.
        String sql = ""
                + "category.id AS categoryid"
                + ", category.name AS categoryname"
                + ", category.description AS categorydescription"
                + ", category.type AS categorytype"
                + ", category.isDeleted AS categoryisDeleted"
                + "";
        return sql;
    }

}
