/*
 * Builds SQL for account entries whose date column equals the formatted DateUtils.emptyDate() and
 * whose paymentDueDate is before today, runs it, and returns Vectors of AccountRecord objects.
 * Each public method starts from accountEntry and LEFT JOINs category, unit, tenant and/or
 * building, so an entry with no matching related row still appears. buildDateFilter and
 * queryWithColumns execute a query and read each row through readEntryWithJoins, whose int flags
 * pick which joined parts to read, while getBuildingEntries and getTenantEntries run their own
 * loops. Results from buildDateFilter and the two inline loops are sorted with
 * AccountCodeComparator, but queryWithColumns keeps the database's row order. Every SQLException
 * is rethrown as an AccessException holding only its message.
 */
package com.drarara.sql.helpers;

import com.drarara.data.BuildingUnit;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryData;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.DateUtil;
import com.drarara.ui.components.common.comparators.accounting.AccountCodeComparator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class AccountEntryQueries extends AccountEntryDao
{
	/**
	 * Values passed to readEntryWithJoins to choose which joined parts it reads; they are only
	 * compared for equality, so they must stay distinct.
	 */
	private static final int FLAG_TENANT = 0;
	private static final int FLAG_CATEGORY = 1;
	private static final int FLAG_UNIT = 2;
	private static final int FLAG_BUILDING = 3;

	/**
	 * Lists due entries of one category: the shared date filter plus categoryID equal to the
	 * argument. The due-date test is strict, so an entry due today is left out and one due
	 * yesterday is included.
	 */
	public static Vector getCategoryEntries(int categoryId) throws AccessException
	{
		String childTables = "accountEntry"
			+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
			+ " LEFT JOIN unit ON accountEntry.unitID=unit.id"
			+ " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
			+ " LEFT JOIN building ON accountEntry.buildingID=building.id";

		// The select list must carry category, unit number, tenant name and building columns,
		// because buildDateFilter reads all four from every row; dropping unit.unitnumber, for
		// instance, makes getString("unitNumber") throw an SQLException that surfaces as an
		// AccessException.
		String sqlQuery = "SELECT accountEntry.*, " 
						+ CategoryData.getSelectColumns()
						+ ", unit.unitnumber, " + TenantDao.selectNameColumns()
						+ ", " + BuildingRepository.getShortColumns()
						+ " FROM " + childTables
						+ " WHERE categoryID=" + categoryId
						+ " AND accountentry.date='" + DateUtils.formatSqlDate(DateUtils.emptyDate())
						+ "' AND accountentry.paymentDueDate<'" + DateUtils.formatSqlDate(DateUtil.today()) + "'";

		return buildDateFilter(sqlQuery);
	}

	/**
	 * Same query as getCategoryEntries without the category condition, so it returns due entries
	 * of every category, sorted by AccountCodeComparator.
	 */
	public static Vector getDueEntries() throws AccessException
	{
		String childTables = "accountEntry"
			+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
			+ " LEFT JOIN unit ON accountEntry.unitID=unit.id"
			+ " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
			+ " LEFT JOIN building ON accountEntry.buildingID=building.id";

		String sqlQuery = "SELECT accountEntry.*, " 
						+ CategoryData.getSelectColumns()
						+ ", unit.unitnumber, " + TenantDao.selectNameColumns()
						+ ", " + BuildingRepository.getShortColumns()
						+ " FROM " + childTables
						+ " WHERE accountentry.date='" + DateUtils.formatSqlDate(DateUtils.emptyDate())
						+ "' AND accountentry.paymentDueDate<'" + DateUtils.formatSqlDate(DateUtil.today()) + "'";

		return buildDateFilter(sqlQuery);
	}

	/**
	 * Runs the query, reads category, unit, tenant and building for every row, and sorts with
	 * AccountCodeComparator. The query must select all four joined tables. An empty result gives
	 * an empty Vector, and an SQLException becomes a AccessException carrying only its message.
	 */
	private static Vector buildDateFilter(String sql) throws AccessException
	{
		// The connection comes from DatabaseManager and is not closed here; only the Statement is
		// managed by the try-with-resources block.
		Connection con = DatabaseManager.getConnection();
		Vector entries = new Vector();
		try (Statement stmt = con.createStatement())
		{
			ResultSet rs = stmt.executeQuery(sql);

			while (rs.next())
			{
				// All four flags are set, so each record gets its category, tenant names, a unit
				// and a building summary.
				AccountRecord record = readEntryWithJoins(rs, new int[]
				{
					FLAG_CATEGORY, FLAG_UNIT, FLAG_TENANT, FLAG_BUILDING
				});
				entries.add(record);
			}

			rs.close();
			stmt.close();
			// Sorting is done in memory after all rows are read, so the SQL needs no ORDER BY; an
			// empty or one-element Vector comes back as it is.
			Collections.sort(entries, new AccountCodeComparator());
			return entries;

		}
		catch (SQLException sqle)
		{
			throw new AccessException(sqle.getMessage());
		}
	}

	/**
	 * Retrieves account entries whose payment due date lies before today.
	 */
	public static Vector getDueEntriesOrdered() throws AccessException
	{
		String childTables = "accountEntry"
			+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
			+ " LEFT JOIN unit ON accountEntry.unitID=unit.id"
			+ " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
			+ " LEFT JOIN building ON accountEntry.buildingID=building.id";

		String sqlQuery = "SELECT accountEntry.*, " 
						+ CategoryData.getSelectColumns()
						+ ", unit.unitnumber, " + TenantDao.selectNameColumns()
						+ ", " + BuildingRepository.getShortColumns()
						+ " FROM " + childTables
						+ " WHERE accountentry.date='" + DateUtils.formatSqlDate(DateUtils.emptyDate())
						+ "' AND accountentry.paymentDueDate<'" + DateUtils.formatSqlDate(DateUtil.today()) + "'";

		// queryWithColumns does not sort, so the entries come in whatever order the database
		// returns them.
		return queryWithColumns(sqlQuery, new int[]
		{
			FLAG_TENANT, FLAG_UNIT, FLAG_CATEGORY, FLAG_BUILDING
		});
	}

	/**
	 * Lists due entries with the given buildingID. The building table is not joined and no
	 * building columns are selected, so the flags leave out FLAG_BUILDING and these records carry
	 * no building summary from this query.
	 */
	public static Vector getBuildingEntries(int buildingID)
		throws AccessException
	{
		Connection con = DatabaseManager.getConnection();
		Vector entries = new Vector();

		try (Statement stmt = con.createStatement())
		{

			String childTables = "accountEntry"
				+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
				+ " LEFT JOIN unit ON accountEntry.unitID=unit.id"
				+ " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id";

			String sqlQuery = "SELECT accountEntry.*, " 
							+ CategoryData.getSelectColumns()
							+ ", unit.unitnumber, " + TenantDao.selectNameColumns() 
							+ " FROM " + childTables
							+ " WHERE accountEntry.buildingID=" + buildingID
							+ " AND accountentry.date='" + DateUtils.formatSqlDate(DateUtils.emptyDate())
							+ "' AND accountentry.paymentDueDate<'" + DateUtils.formatSqlDate(DateUtil.today()) + "'";

			ResultSet rs = stmt.executeQuery(sqlQuery);

			while (rs.next())
			{
				// Tenant names can be read because TenantDao.selectNameColumns is in the select
				// list; the records are then sorted as in buildDateFilter.
				AccountRecord record = readEntryWithJoins(rs, new int[]
				{
					FLAG_CATEGORY, FLAG_UNIT, FLAG_TENANT
				});
				entries.add(record);
			}

			rs.close();
			stmt.close();
			Collections.sort(entries, new AccountCodeComparator());
			return entries;
		}
		catch (SQLException sqle)
		{
			throw new AccessException(sqle.getMessage());
		}
	}

	/**
	 * Lists due entries for one tenant, joining category, unit and building but not tenant, so
	 * each row is read with readEntry, which reads no tenant columns.
	 */
	public static Vector getTenantEntries(int tenantID) throws AccessException
	{
		Connection con = DatabaseManager.getConnection();
		Vector entries = new Vector();

		try (Statement stmt = con.createStatement())
		{

			String childTables = "accountEntry"
			+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
			+ " LEFT JOIN unit"
			+ " ON accountEntry.unitID=unit.id"
			+ " LEFT JOIN building ON accountEntry.buildingID=building.id";

			String sqlQuery = "SELECT accountEntry.*, " + CategoryData.getSelectColumns()
							+ ", unit.unitnumber, " + BuildingRepository.getShortColumns()
							+ " FROM " + childTables
							+ " WHERE tenantID=" + tenantID
							+ " AND accountentry.date='" + DateUtils.formatSqlDate(DateUtils.emptyDate())
							+ "' AND accountentry.paymentDueDate<'" + DateUtils.formatSqlDate(DateUtil.today()) + "'";

			ResultSet rs = stmt.executeQuery(sqlQuery);

			while (rs.next())
			{
				AccountRecord entry = readEntry(rs);
				entries.add(entry);
			}

			rs.close();
			stmt.close();
			Collections.sort(entries, new AccountCodeComparator());
			return entries;
		}
		catch (SQLException sqle)
		{
			throw new AccessException(sqle.getMessage());
		}
	}

	/**
	 * Fills the entry's own columns through fillFromResultSet, then stores the unit number as the
	 * entry's extra notes rather than as a BuildingUnit, and adds the building summary and the
	 * category. The query must select unitNumber, the building short columns and the category
	 * columns. A null category name is replaced by an empty one, so callers get text rather than
	 * null.
	 */
	private static AccountRecord readEntry(ResultSet rs) throws SQLException
	{
		AccountRecord entry = new AccountRecord();

		fillFromResultSet(entry, rs);
		entry.setExtraNotes(rs.getString("unitNumber"));
		entry.setBuilding(BuildingRepository.readBuildingSummary(rs));
		entry.setCategory(CategoryData.readPrefixedRecord(rs));
		if (entry.getCategory().getName() == null)
			entry.getCategory().setName("");

		return entry;
	}

	/**
	 * Reads only an entry plus it's category
	 */
	private static AccountRecord readEntryWithCategory(ResultSet rs) throws SQLException
	{
		AccountRecord entry = new AccountRecord();

		fillFromResultSet(entry, rs);
		entry.setCategory(CategoryData.readPrefixedRecord(rs));
		// Same null-name rule as readEntry, so every record built through readEntryWithJoins has a
		// non-null category name.
		if (entry.getCategory().getName() == null)
			entry.getCategory().setName("");

		return entry;
	}

	/**
	 * Runs the same query and flags as getDueEntriesOrdered, getDueEntriesByBuilding and
	 * getDueEntriesByTenant, so all four return the same records in database order; any ordering
	 * or grouping is left to the caller.
	 */
	public static Vector getDueEntriesByUnit() throws AccessException
	{
		String childTables = "accountEntry"
			+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
			+ " LEFT JOIN unit ON accountEntry.unitID=unit.id"
			+ " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
			+ " LEFT JOIN building ON accountEntry.buildingID=building.id";

		String sqlQuery = "SELECT accountEntry.*, " 
						+ CategoryData.getSelectColumns()
						+ ", unit.unitnumber, " + TenantDao.selectNameColumns()
						+ ", " + BuildingRepository.getShortColumns()
						+ " FROM " + childTables
						+ " WHERE accountentry.date='" + DateUtils.formatSqlDate(DateUtils.emptyDate())
						+ "' AND accountentry.paymentDueDate<'" + DateUtils.formatSqlDate(DateUtil.today()) + "'";

		return queryWithColumns(sqlQuery, new int[]
		{
			FLAG_TENANT, FLAG_UNIT, FLAG_CATEGORY, FLAG_BUILDING
		});
	}

	public static Vector getDueEntriesByBuilding() throws AccessException
	{
		String childTables = "accountEntry"
			+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
			+ " LEFT JOIN unit ON accountEntry.unitID=unit.id"
			+ " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
			+ " LEFT JOIN building ON accountEntry.buildingID=building.id";

		String sqlQuery = "SELECT accountEntry.*, " 
						+ CategoryData.getSelectColumns()
						+ ", unit.unitnumber, " + TenantDao.selectNameColumns()
						+ ", " + BuildingRepository.getShortColumns()
						+ " FROM " + childTables
						+ " WHERE accountentry.date='" + DateUtils.formatSqlDate(DateUtils.emptyDate())
						+ "' AND accountentry.paymentDueDate<'" + DateUtils.formatSqlDate(DateUtil.today()) + "'";

		return queryWithColumns(sqlQuery, new int[]
		{
			FLAG_TENANT, FLAG_UNIT, FLAG_CATEGORY, FLAG_BUILDING
		});
	}

	/**
	 * Executes sql and reads each row with readEntryWithJoins using the caller's flags, returning
	 * records in result-set order without sorting. Each flag asks for columns the query has to
	 * contain. An empty result gives an empty Vector, and an SQLException becomes an
	 * AccessException with only its message.
	 */
	private static Vector queryWithColumns(String sql, int[] propertyFlags) 
		throws AccessException
	{
		Connection con = DatabaseManager.getConnection();
		Vector entries = new Vector();

		try (Statement stmt = con.createStatement())
		{

			ResultSet rs = stmt.executeQuery(sql);

			while (rs.next())
			{
				AccountRecord record = readEntryWithJoins(rs, propertyFlags);
				entries.add(record);
			}

			rs.close();
			stmt.close();
			return entries;
		}
		catch (SQLException sqle)
		{
			throw new AccessException(sqle.getMessage());
		}
	}

	/**
	 * Starts from readEntryWithCategory, then adds tenant names, a BuildingUnit built from
	 * unitNumber and the building summary, each only when its flag is present. Example: flags
	 * {FLAG_CATEGORY, FLAG_UNIT, FLAG_TENANT} give category, unit and tenant and leave the
	 * building unset.
	 */
	private static AccountRecord readEntryWithJoins(ResultSet rs, int[] flags) 
		throws SQLException
	{
		// The category is always read; the flags select which other joined parts are read
		AccountRecord record = readEntryWithCategory(rs);

		if (containsValue(flags, FLAG_TENANT))
			record.setTenant(TenantDao.readTenantNames(rs));

		if (containsValue(flags, FLAG_UNIT))
			record.setUnit(new BuildingUnit(rs.getString("unitNumber")));

		if (containsValue(flags, FLAG_BUILDING))
			record.setBuilding(BuildingRepository.readBuildingSummary(rs));

		return record;
	}

	/**
	 * Identical query and flags to getDueEntriesByUnit.
	 */
	public static Vector getDueEntriesByTenant() throws AccessException
	{
		String childTables = "accountEntry"
			+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
			+ " LEFT JOIN unit ON accountEntry.unitID=unit.id"
			+ " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
			+ " LEFT JOIN building ON accountEntry.buildingID=building.id";

		String sqlQuery = "SELECT accountEntry.*, " 
						+ CategoryData.getSelectColumns()
						+ ", unit.unitnumber, " + TenantDao.selectNameColumns()
						+ ", " + BuildingRepository.getShortColumns()
						+ " FROM " + childTables
						+ " WHERE accountentry.date='" + DateUtils.formatSqlDate(DateUtils.emptyDate())
						+ "' AND accountentry.paymentDueDate<'" + DateUtils.formatSqlDate(DateUtil.today()) + "'";

		return queryWithColumns(sqlQuery, new int[]
		{
			FLAG_TENANT, FLAG_UNIT, FLAG_CATEGORY, FLAG_BUILDING
		});
	}

}
