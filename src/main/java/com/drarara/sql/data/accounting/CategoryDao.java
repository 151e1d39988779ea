/*
 * Reads and writes rows of the category table, turning each row into a Category through
 * readCategory. Lookups come in three shapes: every non-deleted row ordered by type and name,
 * every row of one type code (1 for the income list, 0 for the expense list), or a single row by
 * id or name. save picks update or insert from the id, where -1 marks a category not yet stored,
 * and insert takes a fresh id from TableIds and writes it back into the object. deleteIfUnused
 * first asks WorkorderUsage whether the id is still referenced before removing the row.
 */
package com.drarara.sql.data.accounting;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CategoryDao extends DataAccessBase
{
	/**
	 * Column names of the category table, shared by the SQL text and readCategory so both name the
	 * same columns.
	 */
	public static final String	ID4 = "id";
	public static final String	NAME = "name";
	public static final String	DESCRIPTION = "description";
	public static final String	TYPE = "type";

	public CategoryDao()
	{}

	public static Category[] getAllCategories()
		throws AccessException
	{
		Vector categories=loadAllCategories();

		Category[] catArray = new Category[categories.size()];

		categories.toArray(catArray);

		return catArray;
	}

	protected static ResultSet queryTable(String tableName)
				   throws AccessException
	{
		Connection con=AppDatabase.getConnection();

		try
		{
			Statement stmt=con.createStatement();

			// Deleted rows are filtered out and the rest sorted by type code, then by name, so
			// categories of one type stay together; the statement stays open while the caller
			// reads the returned result set.
			return stmt.executeQuery("SELECT * FROM "+tableName+
											 " WHERE isDeleted="+
											 false+ " ORDER BY "+TYPE+" ASC,"
											 +NAME+" ASC");
		}
		catch(SQLException se)
		{
			throw new AccessException(se.getMessage());
		}
	}

	public static Vector getIncomeCategories() throws AccessException
	{
		// Type code 1 selects the income categories.
		return loadCategoriesByType(1);
	}

	public static Vector getExpenseCategories() throws AccessException
	{
		// Type code 0 selects the expense categories.
		return loadCategoriesByType(0);
	}

	private static Vector loadCategoriesByType(int type)
			throws AccessException
	{
		ResultSet rs = null;

		try
		{
			Vector cats=new Vector();

			// Unlike queryTable, this query has no isDeleted filter and no ORDER BY, so rows
			// flagged as deleted come back too, in whatever order the database returns them.
			rs = query("SELECT * FROM category WHERE "+TYPE+"="+type);

			while (rs.next())
			{
				cats.add(readCategory(rs));
			}

			return cats;
		}
		catch (SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(
					"Error loading to categories from the database");
		}
		finally
		{
			closeResultSet(rs);
		}
	}

	public static Vector loadAllCategories() throws AccessException
	{
		// queryTable supplies the non-deleted, sorted rows; if it fails, the AccessException is
		// thrown before the vector is built.
		ResultSet rs = queryTable("category");

		Vector cats=new Vector();

		try
		{
			while (rs.next())
			{
				cats.add(readCategory(rs));
			}

			return cats;
		}
		catch (SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(
					"Error loading to categories from the database");
		}
		finally
		{
			closeResultSet(rs);
		}
	}

	/**
	 * Returns the id of the first row whose name equals the argument exactly, or -1 when none
	 * matches; hasName builds on that -1 result.
	 */
	public static int getIdByName(String name) throws AccessException
	{
		Connection con=AppDatabase.getConnection();
		PreparedStatement stmt;
		ResultSet rs = null;

		try
		{
			stmt=con.prepareStatement("SELECT * FROM category WHERE "+NAME+
								   "=?");
			stmt.setString(1, name);

			rs = stmt.executeQuery();

			if (rs.next())
			{
				return rs.getInt(ID4);
			}

			return -1;
		}
		catch (SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeResultSet(rs);
		}
	}

	public static boolean hasName(String name)
			throws AccessException
	{
		int id=getIdByName(name);

		return id!=-1;
	}

	/** The name DatabaseInitializer uses for hasName. */
	public static boolean nameExists(String name)
			throws AccessException
	{
		return hasName(name);
	}

	/**
	 * Returns true when at least one row matches; because of LIKE, % and _ in the argument act as
	 * wildcards, so "Rent%" matches both "Rent" and "Rental", while a plain name compares the
	 * whole value.
	 */
	public static boolean isNameUnused(String name)
			throws AccessException
	{
		Connection con=AppDatabase.getConnection();
		PreparedStatement stmt;
		ResultSet rs = null;

		try
		{
			stmt=con.prepareStatement("SELECT * FROM category WHERE "
								   +NAME+" LIKE ?");
			stmt.setString(1, name);

			rs = stmt.executeQuery();

			if (rs.next())
			{
				return true;
			}

			return false;
		}
		catch (SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		finally
		{
			closeResultSet(rs);
		}
	}

	public static Category getById(int id) throws AccessException {
		return findCategory(id);
	}

	/**
	 * -1 is the no-category id and yields a blank Category without touching the database.
	 */
	public static Category findCategory(int id)
		throws AccessException
	{
		if(id==-1)
		{
			return new Category();
		}

		Connection con=AppDatabase.getConnection();
		Statement stmt;

		try
		{
			stmt = con.createStatement();

			try
			{
				ResultSet rs = stmt.executeQuery(
						"SELECT * FROM category WHERE "+ID4+"=" + id);

				// The result of next() is not checked; when no row has this id, reading the
				// columns throws and the SQLException comes back as an AccessException.
				rs.next();

				Category category = readCategory(rs);

				rs.close();

				return category;
			}
			finally
			{
				// Closing in finally runs even when reading the row fails.
				stmt.close();
			}
		}
		catch(SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
	}

	public static boolean save(Category category)
			throws AccessException
	{
		// a stored category already has an id above -1
		if(category.getId()>-1)
		{
			return update(category);
		}
		else
		{
			return insert(category);
		}
	}

	private static boolean update(Category category)
			throws AccessException
	{
		Connection con=AppDatabase.getConnection();

		PreparedStatement pstmt;

		try
		{
			pstmt=con.prepareStatement("UPDATE category SET "+NAME+"=?, "
					+DESCRIPTION+"=?, "+TYPE+"=?, isDeleted=?"
					+" WHERE "+ID4+"= ?");

			pstmt.setString(1, category.getName());
			pstmt.setString(2, category.getDescription());
			pstmt.setInt(3, category.getType());
			// isDeleted is written from the object, so saving a Category loaded with its flag set
			// keeps it hidden from queryTable.
			pstmt.setBoolean(4, category.isDeleted());
			pstmt.setInt(5, category.getId());

			// True when at least one row carries this id; an id with no row gives false rather
			// than an exception.
			boolean bool = pstmt.executeUpdate() > 0;

			pstmt.close();

			return bool;
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	private static boolean insert(Category category)
			throws AccessException
	{
		Connection con=AppDatabase.getConnection();

		PreparedStatement pstmt;

		int id=-1;

		try
		{
			// The id is drawn from TableIds before the insert; if the insert fails, category keeps
			// its old id, so a later save tries an insert again.
			id=TableIds.nextCategoryId();

			// Positional values run id, name, description, type, isDeleted, and a new category is
			// always stored with isDeleted false.
			pstmt=con.prepareStatement("INSERT INTO category"
									   +" VALUES(?,?,?,?,?)");

			pstmt.setInt(1,id);
			pstmt.setString(2,category.getName());
			pstmt.setString(3,category.getDescription());
			pstmt.setInt(4, category.getType());
			pstmt.setBoolean(5, false);

			// The returned flag is execute's result, which JDBC sets true only when the first
			// result is a result set.
			boolean bool = pstmt.execute();

			pstmt.close();

			category.setId(id);

			return bool;
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
	}

	public static boolean deleteIfUnused(int id)
			throws AccessException
	{
		// A category still referenced by a work order is kept and false is returned; otherwise the
		// base-class deleteById removes the row.
		if(WorkorderUsage.isCategoryInUse(id))
		{
			return false;
		}
		else
		{
			return deleteById(id, "category");
		}
	}

	public static boolean delete(int id)
			throws AccessException
	{
		// Removes the row without the work order check that deleteIfUnused makes.
		return deleteById(id, "category");
	}

	private static Category readCategory(ResultSet rs)
		   throws SQLException
	{
		Category category=new Category();

		category.setId(rs.getInt(ID4));
		category.setName(rs.getString(NAME));
		category.setDescription(rs.getString(DESCRIPTION));
		category.setType(rs.getInt(TYPE));
		// isDeleted is read by its literal column name, since the class declares no constant for
		// it.
		category.setDeleted(rs.getBoolean("isDeleted"));
		return category;
	}

}
