/*
 * Stores suggested account entries in the suggestedAccountEntry table as LockedTransaction
 * objects. loadEntries reads every row through readEntry and sorts the result with
 * AccountNumberComparator; saveAll hands each entry to save, which updates entries whose id is
 * above -1 and inserts the rest. An entry whose status is "delete" is removed instead of updated,
 * and skipped instead of inserted, so one saveAll call can add, change and remove rows. Several
 * columns pair with differently named fields, for example categoryID holds the check number and
 * comment holds the category.
 */
package com.drarara.sql.data.accounting;

import com.drarara.sql.data.SqlQueries;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.comparators.accounting.AccountNumberComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class SuggestedAccountEntryDao extends DataAccessBase
{
	/**
	 * Column names of the suggestedAccountEntry table; readEntry shows which entry field each one
	 * fills.
	 */
	public static final String	ID3 = "id";
	public static final String	DATE = "date";
	public static final String	DESCRIPTION = "description";
	public static final String	CATEGORY_ID = "categoryID";
	public static final String	AMOUNT = "amount";
	public static final String	COMMENT = "comment";
	public static final String	TENANT_ID = "tenantID";
	public static final String	BUILDING_ID = "buildingID";
	public static final String	UNIT_ID = "unitID";
	public static final String	VENDOR_ID = "vendorID";
	public static final String	WORKORDER_ID = "workorderID";
	public static final String	SCHEDULED_ENTRY_ID = "scheduledAccountEntryID";

	public SuggestedAccountEntryDao()
	{}

	public static LockedTransaction[] getAllEntries()
		throws AccessException
	{
		Vector entries=loadEntries();

		LockedTransaction[] entryArray = new LockedTransaction[entries.size()];

		entries.toArray(entryArray);

		return entryArray;
	}

	public static Vector loadEntries() throws AccessException
	{
		// queryAll comes from the base class and supplies every row of the table.
		ResultSet rs = queryAll("suggestedAccountEntry");

		Vector entries=new Vector();

		try
		{
			while (rs.next())
			{
				LockedTransaction entry = readEntry(rs);

				entries.add(entry);
			}

			rs.close();

			// Sorting happens in Java after all rows are read, using AccountNumberComparator.
			java.util.Collections.sort(entries, new AccountNumberComparator());

			return entries;
		}
		catch (SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(
					"Error loading to suggested accounting entries from the database");
		}
		finally
		{
			closeResultSet(rs);
		}
	}

	/**
	 * Saves entries in array order and stops at the first AccessException, leaving earlier entries
	 * already written; a null array throws NullPointerException.
	 */
	public static void saveAll(LockedTransaction[] entries) throws AccessException
	{
		for(int i=0;i<entries.length;i++)
		{
			save(entries[i]);
		}
	}

	public static boolean save(LockedTransaction entry)
			throws AccessException
	{
		// a stored entry already has an id above -1
		if(entry.getId()>-1)
		{
			return update(entry);
		}
		else
		{
			return insert(entry);
		}
	}

	private static boolean update(LockedTransaction entry)
			throws AccessException
	{
		// entries marked "delete" are removed instead of updated
		if("delete".equals(entry.getStatus()))
		{
			// The stored row is removed by id, and the delete result becomes the return value.
			return delete(entry.getId());
		}
		else
		{
			Connection con=AppDatabase.getConnection();

			PreparedStatement pstmt=null;

			try
			{
				pstmt=con.prepareStatement("UPDATE suggestedAccountEntry SET "
						+DATE+"=?, "
						+DESCRIPTION+"=?, "
						+CATEGORY_ID+"=?,"
						+AMOUNT+"=?,"
						+TENANT_ID+"=?,"
						+BUILDING_ID+"=?,"
						+UNIT_ID+"=?,"
						+VENDOR_ID+"=?,"
						+COMMENT+"=?,"
						+WORKORDER_ID+"=?,"
						+SCHEDULED_ENTRY_ID+"=?"
						+" WHERE "+ID3+"= ?");

				// The date goes through DateUtils.toSqlDate; the check number is written to
				// categoryID and the category to comment, matching readEntry.
				pstmt.setDate(1,DateUtils.toSqlDate(entry.getDate()));
				pstmt.setString(2, entry.getDescription());
				pstmt.setInt(3, entry.getCheckNumber());
				pstmt.setString(4, entry.getAmount());
				pstmt.setInt(5, entry.getTenantId());
				pstmt.setInt(6, entry.getBuildingId());
				pstmt.setInt(7, entry.getUnitId());
				pstmt.setInt(8, entry.getVendorId());
				pstmt.setString(9, entry.getCategory());
				pstmt.setInt(10, entry.getWorkorderId());
				pstmt.setInt(11, entry.getScheduledEntryId());
				// where id=
				pstmt.setInt(12, entry.getId());

				// The flag is execute's result, true only when the first result is a result set.
				boolean bool = pstmt.execute();

				pstmt.close();

				return bool;
			}
			catch (SQLException e)
			{
				throw new AccessException(e.getMessage());
			}
			finally
			{
				SqlQueries.closeStatement(pstmt);
			}
		}
	}

	private static boolean insert(LockedTransaction entry)
			throws AccessException
	{
		// a new entry already marked "delete" is never stored
		if("delete".equals(entry.getStatus()))
		{
			// Nothing is written and no id is drawn, and true is returned.
			return true;
		}

		Connection con=AppDatabase.getConnection();

		PreparedStatement pstmt=null;

		int id=-1;

		try
		{
			// An id is drawn only for entries that are actually inserted, and it is copied into
			// entry only after the row is written.
			id=TableIds.nextSuggestedAccountEntryId();

			// Twelve positional values: the id first, then the same fields in the same order as
			// update.
			pstmt=con.prepareStatement("INSERT INTO suggestedAccountEntry VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

			pstmt.setInt(1,id);
			pstmt.setDate(2,DateUtils.toSqlDate(entry.getDate()));
			pstmt.setString(3, entry.getDescription());
			pstmt.setInt(4, entry.getCheckNumber());
			pstmt.setString(5, entry.getAmount());
			pstmt.setInt(6, entry.getTenantId());
			pstmt.setInt(7, entry.getBuildingId());
			pstmt.setInt(8, entry.getUnitId());
			pstmt.setInt(9, entry.getVendorId());
			pstmt.setString(10, entry.getCategory());
			pstmt.setInt(11, entry.getWorkorderId());
			pstmt.setInt(12, entry.getScheduledEntryId());

			boolean bool = pstmt.execute();

			pstmt.close();

			entry.setId(id);

			return bool;
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			SqlQueries.closeStatement(pstmt);
		}
	}

	public static boolean delete(int id)
			throws AccessException
	{
		// Uses the base class's deleteByIdChecked, not the plain deleteById used for categories
		// and color codes.
		return deleteByIdChecked(id, "suggestedAccountEntry");
	}

	public static LockedTransaction findEntry(int id)
		throws AccessException
	{
		Connection con=AppDatabase.getConnection();
		Statement stmt=null;

		try
		{
			stmt = con.createStatement();

			ResultSet rs = stmt.executeQuery(
					"SELECT * FROM suggestedAccountEntry WHERE "+ID3+"=" + id);

			// next() is unchecked; an id with no row makes readEntry throw, which becomes an
			// AccessException.
			rs.next();

			LockedTransaction entry = readEntry(rs);

			rs.close();
			stmt.close();

			return entry;
		}
		catch(SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		finally
		{
			// closing the statement also closes its result set
			SqlQueries.closeStatement(stmt);
		}
	}

	private static LockedTransaction readEntry(ResultSet rs)
		   throws SQLException
	{
		LockedTransaction entry=new LockedTransaction();

		entry.setId(rs.getInt(ID3));
		// date and amount are each read twice, filling both the current and the original value, so
		// a freshly loaded entry starts with the two equal.
		entry.setDate(rs.getDate(DATE));
		entry.setOriginalDate(rs.getDate(DATE));
		entry.setDescription(rs.getString(DESCRIPTION));
		// categoryID fills the check number and comment fills the category.
		entry.setCheckNumber(rs.getInt(CATEGORY_ID));
		entry.setAmount(rs.getString(AMOUNT));
		entry.setOriginalAmount(rs.getString(AMOUNT));
		entry.setTenantId(rs.getInt(TENANT_ID));
		entry.setBuildingId(rs.getInt(BUILDING_ID));
		entry.setUnitId(rs.getInt(UNIT_ID));
		entry.setVendorId(rs.getInt(VENDOR_ID));
		entry.setCategory(rs.getString(COMMENT));
		// The workorderID column fills baseValue and scheduledAccountEntryID fills adjustedValue,
		// while update and insert write getWorkorderId and getScheduledEntryId into those same
		// columns.
		entry.setBaseValue(rs.getInt(WORKORDER_ID));
		entry.setAdjustedValue(rs.getInt(SCHEDULED_ENTRY_ID));
		return entry;
	}

}
