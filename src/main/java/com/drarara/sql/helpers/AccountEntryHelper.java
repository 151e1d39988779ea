/*
 * Loads account entries whose date column equals DateUtils.getMinDate() and whose payment due date
 * is earlier than the current date, optionally narrowed to one category, landlord, building or
 * tenant. Each query is a SQL string built with StringBuffer, run on a plain Statement from
 * AppDatabase.getConnection(), mapped row by row into Transaction objects and sorted with
 * AccountNumberComparator. The three mappers differ only in which joined columns they read, so
 * each query must select the columns its mapper expects. The getEntriesForAll methods run one
 * query per loaded category, tenant or building and concatenate the results, and the load methods
 * simply delegate.
 */
package com.drarara.sql.helpers;

import com.drarara.sql.data.SqlQueries;
import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.utils.NameUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.comparators.accounting.AccountNumberComparator;
import com.drarara.utils.DateUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class AccountEntryHelper extends AccountEntryDao {

	public static Vector getUnpaidEntriesByCategory(int id) throws AccessException {
		// The id is an int, so it is appended as plain digits. For id 7 the filter reads WHERE
		// categoryID=7 AND accountentry.date='<min date>' AND
		// accountentry.paymentDueDate<'<today>'; the strict less-than leaves out entries due
		// today.
		StringBuffer query = new StringBuffer(
				"SELECT accountEntry.*, category.name, category.type, unit.unitnumber, tenant.firstname, tenant.lastname, building.name AS buildingname, building.address AS buildingAddress FROM accountEntry"
						+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
						+ " LEFT JOIN unit ON accountEntry.unitID=unit.id"
						+ " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
						+ " LEFT JOIN building ON accountEntry.buildingID=building.id" + " WHERE categoryID=")
								.append(id).append(" AND accountentry.date='")
								.append(DateUtils.toSqlDate(DateUtils.getMinDate()))
								.append("' AND accountentry.paymentDueDate<'").append(DateUtils.toSqlDate(DateUtil.now()))
								.append("'");
		// runFullEntryQuery reads the aliases buildingName and buildingAddress, which is why the
		// building columns are renamed in the SELECT above; JDBC matches column labels without
		// regard to case, so buildingname satisfies getString("buildingName").
		Vector v = runFullEntryQuery(query.toString());
		return v;
	}

	/**
	 * Same filter as getUnpaidEntriesByCategory without the category condition, so it spans every
	 * category, and the LEFT JOIN keeps entries whose category id matches no row.
	 */
	public static Vector getUnpaidEntries() throws AccessException {
		StringBuffer query = new StringBuffer(
				"SELECT accountEntry.*, category.name, category.type, unit.unitnumber, tenant.firstname, tenant.lastname, building.name AS buildingname, building.address AS buildingAddress FROM accountEntry"
						+ " LEFT JOIN category ON accountEntry.categoryID=category.id"
						+ " LEFT JOIN unit ON accountEntry.unitID=unit.id"
						+ " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
						+ " LEFT JOIN building ON accountEntry.buildingID=building.id" + " WHERE accountentry.date='")
								.append(DateUtils.toSqlDate(DateUtils.getMinDate()))
								.append("' AND accountentry.paymentDueDate<'").append(DateUtils.toSqlDate(DateUtil.now()))
								.append("'");
		Vector v = runFullEntryQuery(query.toString());
		return v;
	}

	/**
	 * Any query passed here must select every column mapFullEntry reads, including the
	 * buildingName and buildingAddress aliases; a missing column makes getString throw, which
	 * surfaces as AccessException. The returned Vector holds Transaction objects.
	 */
	public static Vector runFullEntryQuery(String query) throws AccessException {
		Connection con = AppDatabase.getConnection();
		Vector categories = new Vector();
		Transaction entry;
		Statement stmt = null;
		ResultSet rs;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				entry = mapFullEntry(rs);
				categories.add(entry);
			}
			rs.close();
			stmt.close();
			// Sorting happens after all rows are read, so the order callers see comes from
			// AccountNumberComparator, not from the database.
			Collections.sort(categories, new AccountNumberComparator());
		} catch (SQLException e) {
			// Only the driver's message is carried into the AccessException.
			throw new AccessException(e.getMessage());
		} finally {
			// Runs on both paths, so the statement is released even when executeQuery or mapping
			// throws; under JDBC, closing a statement also closes its result set.
			SqlQueries.closeStatement(stmt);
		}
		return categories;
	}

	/**
	 * firstname goes to the tenant name and lastname to the tenant details. A LEFT JOIN with no
	 * matching category yields a null name, which is replaced with an empty string; getInt returns
	 * 0 for a NULL type, and the other joined strings may stay null.
	 */
	private static Transaction mapFullEntry(ResultSet rs) throws SQLException {
		Transaction entry = new Transaction();
		AccountEntryDao.populateEntry(entry, rs);
		entry.setBuildingName(rs.getString("buildingName"));
		entry.setCategoryName(rs.getString("name"));
		entry.setCategoryType(rs.getInt("type"));
		entry.setUnitNumber(rs.getString("unitNumber"));
		entry.setTenantName(rs.getString("firstname"));
		entry.setTenantDetails(rs.getString("lastname"));
		entry.setBuildingAddress(rs.getString("buildingAddress"));
		if (entry.getCategoryName() == null)
			entry.setCategoryName("");
		return entry;
	}

	/**
	 * Filtering on landlordbuilding.landlordid drops every row with no link, so that LEFT JOIN
	 * acts as an inner join here. A building linked to the same landlord more than once returns
	 * its entries once per link.
	 */
	public static Vector getEntriesByLandlord(int id) throws AccessException {
		StringBuffer query = new StringBuffer(
				"SELECT accountEntry.*, category.name, category.type, unit.unitnumber, tenant.firstname, tenant.lastname, building.name AS buildingname, building.address AS buildingAddress FROM accountEntry "
						+ "LEFT JOIN category ON accountEntry.categoryID=category.id "
						+ "LEFT JOIN unit ON accountEntry.unitID=unit.id "
						+ "LEFT JOIN tenant ON accountEntry.tenantID=tenant.id "
						+ "LEFT JOIN building ON accountEntry.buildingID=building.id "
						+ "LEFT JOIN landlordbuilding ON landlordbuilding.buildingID=building.id " + "WHERE landlordbuilding.landlordid=")
								.append(id).append(" AND accountentry.date='")
								.append(DateUtils.toSqlDate(DateUtils.getMinDate()))
								.append("' AND accountentry.paymentDueDate<'").append(DateUtils.toSqlDate(DateUtil.now()))
								.append("'");
		Vector v = runFullEntryQuery(query.toString());
		return v;
	}

	/**
	 * No building is joined, so entries come back without a building name or address;
	 * getEntriesForAllBuildings fills the name afterwards. Rows are mapped by mapUnitEntry.
	 */
	public static Vector getUnpaidEntriesByBuilding(int id) throws AccessException {
		Connection con = AppDatabase.getConnection();
		Vector buildings = new Vector();
		Transaction entry;
		Statement stmt = null;
		ResultSet rs;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery(
					new StringBuffer("SELECT accountEntry.*, category.name, category.type, unit.unitnumber, "
							+ "tenant.firstname, tenant.lastname " + "FROM accountEntry "
							+ "LEFT JOIN category ON accountEntry.categoryID=category.id "
							+ "LEFT JOIN unit ON accountEntry.unitID=unit.id "
							+ "LEFT JOIN tenant ON accountEntry.tenantID=tenant.id " + "WHERE buildingID=").append(id)
									.append(" AND accountentry.date='").append(DateUtils.toSqlDate(DateUtils.getMinDate()))
									.append("' AND accountentry.paymentDueDate<'")
									.append(DateUtils.toSqlDate(DateUtil.now())).append("'").toString());
			while (rs.next()) {
				entry = mapUnitEntry(rs);
				buildings.add(entry);
			}
			rs.close();
			stmt.close();
			Collections.sort(buildings, new AccountNumberComparator());
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			SqlQueries.closeStatement(stmt);
		}
		return buildings;
	}

	/**
	 * Tenant columns are not selected, so mapTenantEntry leaves the tenant name unset;
	 * getEntriesForAllTenants copies it in from the Tenant objects.
	 */
	public static Vector getUnpaidEntriesByTenant(int id) throws AccessException {
		Connection con = AppDatabase.getConnection();
		Vector buildings = new Vector();
		Transaction entry;
		Statement stmt = null;
		ResultSet rs;
		try {
			stmt = con.createStatement();
			StringBuffer query = new StringBuffer("SELECT accountEntry.*, category.name, category.type, "
					+ "unit.unitnumber, building.name AS buildingName, building.address AS buildingAddress "
					+ "FROM accountEntry " + "LEFT JOIN category ON accountEntry.categoryID=category.id "
					+ "LEFT JOIN unit ON accountEntry.unitID=unit.id "
					+ "LEFT JOIN building ON accountEntry.buildingID=building.id " + "WHERE tenantID=")
							.append(id).append(" AND accountentry.date='")
							.append(DateUtils.toSqlDate(DateUtils.getMinDate()))
							.append("' AND accountentry.paymentDueDate<'").append(DateUtils.toSqlDate(DateUtil.now()))
							.append("'");
			rs = stmt.executeQuery(query.toString());
			while (rs.next()) {
				entry = mapTenantEntry(rs);
				buildings.add(entry);
			}
			rs.close();
			stmt.close();
			Collections.sort(buildings, new AccountNumberComparator());
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			SqlQueries.closeStatement(stmt);
		}
		return buildings;
	}

	/**
	 * Counterpart of mapUnitEntry for the tenant query: building columns are read, tenant columns
	 * are not.
	 */
	private static Transaction mapTenantEntry(ResultSet rs) throws SQLException {
		Transaction entry = new Transaction();
		AccountEntryDao.populateEntry(entry, rs);
		entry.setCategoryName(rs.getString("name"));
		entry.setCategoryType(rs.getInt("type"));
		entry.setUnitNumber(rs.getString("unitNumber"));
		entry.setBuildingName(rs.getString("buildingName"));
		entry.setBuildingAddress(rs.getString("buildingAddress"));
		if (entry.getCategoryName() == null)
			entry.setCategoryName("");
		return entry;
	}

	/**
	 * Reads the tenant name columns but no building columns, matching the SELECT in
	 * getUnpaidEntriesByBuilding.
	 */
	private static Transaction mapUnitEntry(ResultSet rs) throws SQLException {
		Transaction entry = new Transaction();
		AccountEntryDao.populateEntry(entry, rs);
		entry.setCategoryName(rs.getString("name"));
		entry.setCategoryType(rs.getInt("type"));
		entry.setUnitNumber(rs.getString("unitNumber"));
		entry.setTenantName(rs.getString("firstname"));
		entry.setTenantDetails(rs.getString("lastname"));
		if (entry.getCategoryName() == null)
			entry.setCategoryName("");
		return entry;
	}

	/**
	 * Issues one query per category returned by CategoryDao.loadAllCategories, so three categories
	 * mean three queries. The result is the per-category lists appended in load order; each block
	 * is sorted, but the whole is not re-sorted. Entries whose category is absent from that list
	 * never appear.
	 */
	public static Vector getEntriesForAllCategories() throws AccessException {
		Vector entries = new Vector();
		Vector categories = CategoryDao.loadAllCategories();
		for (int a = 0; a < categories.size(); a++) {
			Category category = (Category) categories.elementAt(a);
			Vector categoryEntries = getUnpaidEntriesByCategory(category.getId());
			for (int b = 0; b < categoryEntries.size(); b++) {
				entries.add(categoryEntries.elementAt(b));
			}
		}
		return entries;
	}

	/**
	 * Entries belonging to a tenant not in TenantDao.loadAllTenants are skipped, and the first and
	 * last names are set from each Tenant object because the tenant query does not join the tenant
	 * table.
	 */
	public static Vector getEntriesForAllTenants() throws AccessException {
		Vector entries = new Vector();
		Vector tenants = TenantDao.loadAllTenants();
		for (int a = 0; a < tenants.size(); a++) {
			Tenant tenant = (Tenant) tenants.elementAt(a);
			Vector tenantEntries = getUnpaidEntriesByTenant(tenant.getId());
			for (int b = 0; b < tenantEntries.size(); b++) {
				Transaction entry = (Transaction) tenantEntries.elementAt(b);
				entry.setTenantName(tenant.getFirstName());
				entry.setTenantDetails(tenant.getLastName());
				entries.add(entry);
			}
		}
		return entries;
	}

	public static Vector getEntriesForAllBuildings() throws AccessException {
		Vector entries = new Vector();
		Vector buildings = BuildingDataAccess.loadBuildings();
		for (int a = 0; a < buildings.size(); a++) {
			Building building = (Building) buildings.elementAt(a);
			Vector buildingEntries = getUnpaidEntriesByBuilding(building.getId());
			for (int b = 0; b < buildingEntries.size(); b++) {
				Transaction entry = (Transaction) buildingEntries.elementAt(b);
				// The building name comes from the loaded Building, since the per-building query
				// joins no building table.
				entry.setBuildingName(NameUtils.firstNonEmpty(building.getName(), building.getAddress()));

				entries.add(entry);
			}
		}
		return entries;
	}

	// The names that 003's report builders use for the queries above.

	public static Vector loadByCategory(int id) throws AccessException {
		return getUnpaidEntriesByCategory(id);
	}

	public static Vector loadAllUnpaid() throws AccessException {
		return getUnpaidEntries();
	}

	public static Vector loadByLandlord(int id) throws AccessException {
		return getEntriesByLandlord(id);
	}

	public static Vector loadByBuilding(int id) throws AccessException {
		return getUnpaidEntriesByBuilding(id);
	}

	public static Vector loadByTenant(int id) throws AccessException {
		return getUnpaidEntriesByTenant(id);
	}

	public static Vector loadAllByCategories() throws AccessException {
		return getEntriesForAllCategories();
	}

	public static Vector loadAllByTenants() throws AccessException {
		return getEntriesForAllTenants();
	}

	public static Vector loadAllByBuildings() throws AccessException {
		return getEntriesForAllBuildings();
	}
}
