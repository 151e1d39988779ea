/*
 * Loads account entries from the database by building SQL text that joins category, unit, tenant
 * and building columns. It keeps only rows whose entry date equals DateUtils.getMinDate() and
 * whose payment due date is earlier than TimeUtils.now(). Each query runs on the DatabaseAccess
 * connection, and one of three mappers turns its rows into AccountEntry objects; the mapper is
 * chosen to match the columns that query selects. Each result list is sorted with
 * AccountCodeComparator, and an SQLException is rethrown as an AccessException carrying its
 * message. The loadAllBy methods call a single-key loader once per category, tenant or building
 * and concatenate the results.
 */
package com.drarara.sql.helpers;

import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.AccountEntry;
import com.drarara.data.accountdata.Category;
import com.drarara.data.utils.NameUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.data.BuildingDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.data.accounting.AccountEntryQueries;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.comparators.accounting.AccountCodeComparator;
import com.drarara.utils.TimeUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class AccountEntryHelper extends AccountEntryQueries {
    /**
     * Both date bounds are computed at call time and inlined as quoted SQL date literals.
     * categoryId is an int, so it is concatenated as a bare number: 7 gives WHERE categoryID=7.
     */
    public static Vector loadByCategory(int categoryId) throws AccessException {
        String fetchSql = "SELECT accountEntry.*, category.name, category.type, unit.unitnumber, tenant.firstname, tenant.lastname, building.name AS buildingname, building.address AS buildingAddress FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id LEFT JOIN tenant ON accountEntry.tenantID=tenant.id LEFT JOIN building ON accountEntry.buildingID=building.id WHERE categoryID=" + categoryId
                + " AND accountentry.date='" + DateUtils.toSqlDate(DateUtils.getMinDate()) + "'"
                + " AND accountentry.paymentDueDate<'" + DateUtils.toSqlDate(TimeUtils.now()) + "'";
        return runQuery(fetchSql);
    }

    /**
     * Same query as loadByCategory without the category condition, so every entry that meets the
     * two date conditions is returned.
     */
    public static Vector loadAllUnpaid() throws AccessException {
        String fetchSql = "SELECT accountEntry.*, category.name, category.type, unit.unitnumber, tenant.firstname, tenant.lastname, building.name AS buildingname, building.address AS buildingAddress FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id LEFT JOIN tenant ON accountEntry.tenantID=tenant.id LEFT JOIN building ON accountEntry.buildingID=building.id WHERE accountentry.date='" + DateUtils.toSqlDate(DateUtils.getMinDate()) + "'"
                + " AND accountentry.paymentDueDate<'" + DateUtils.toSqlDate(TimeUtils.now()) + "'";
        return runQuery(fetchSql);
    }

    /**
     * Shared executor for queries that select all five joined groups, including the buildingname
     * and buildingAddress aliases that mapFullRow reads. A query lacking any of those columns
     * makes mapFullRow throw SQLException. An empty result gives an empty Vector.
     */
    private static Vector runQuery(String sql) throws AccessException {
        Connection connection = DatabaseAccess.getConnection();
        Vector entryList = new Vector();
        try (Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery(sql)) {
            while (resultSet.next()) {
                AccountEntry entry = mapFullRow(resultSet);
                entryList.add(entry);
            }
            resultSet.close();
            statement.close();
            // Sorting happens after every row is read, so on success the list is in
            // AccountCodeComparator order, not database order.
            Collections.sort(entryList, new AccountCodeComparator());
            return entryList;
        } catch (SQLException sqle) {
            // Only the message text is passed to AccessException, not the SQLException itself.
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * populateEntry, inherited from AccountEntryQueries, runs first, and the joined columns are
     * copied afterwards. JDBC matches column labels without regard to case, so "buildingName"
     * finds the buildingname alias and "unitNumber" finds unit.unitnumber.
     */
    private static AccountEntry mapFullRow(ResultSet resultSet) throws SQLException {
        AccountEntry entry = new AccountEntry();
        populateEntry(entry, resultSet);
        entry.setBuildingName(resultSet.getString("buildingName"));
        entry.setCategoryName(resultSet.getString("name"));
        // getInt returns 0 for SQL NULL, so an entry whose LEFT JOIN found no category gets
        // category type 0.
        entry.setCategoryType(resultSet.getInt("type"));
        entry.setUnitNumber(resultSet.getString("unitNumber"));
        entry.setTenantFirstName(resultSet.getString("firstname"));
        entry.setTenantLastName(resultSet.getString("lastname"));
        entry.setBuildingAddress(resultSet.getString("buildingAddress"));
        // A missing category leaves the name null; it is replaced with an empty string, so entries
        // built here carry "" instead of null.
        if (entry.getCategoryName() == null) {
            entry.setCategoryName("");
        }
        return entry;
    }


    /**
     * The WHERE condition on landlordbuilding.landlordid drops entries that have no matching link
     * row, so the last LEFT JOIN acts like an inner join. An entry appears once for each
     * landlordbuilding row that links its building to this landlord.
     */
    public static Vector loadByLandlord(int landlordId) throws AccessException {
        String fetchSql = "SELECT accountEntry.*, category.name, category.type, unit.unitnumber, tenant.firstname, tenant.lastname, building.name AS buildingname, building.address AS buildingAddress FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id LEFT JOIN tenant ON accountEntry.tenantID=tenant.id LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN landlordbuilding ON landlordbuilding.buildingID=building.id WHERE landlordbuilding.landlordid=" + landlordId
                + " AND accountentry.date='" + DateUtils.toSqlDate(DateUtils.getMinDate()) + "'"
                + " AND accountentry.paymentDueDate<'" + DateUtils.toSqlDate(TimeUtils.now()) + "'";
        return runQuery(fetchSql);
    }

    public static Vector loadByBuilding(int buildingId) throws AccessException {
        // This query selects no building columns, which is why it runs here with mapTenantRow
        // instead of going through runQuery.
        String fetchSql = "SELECT accountEntry.*, category.name, category.type, unit.unitnumber, tenant.firstname, tenant.lastname FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id LEFT JOIN tenant ON accountEntry.tenantID=tenant.id WHERE accountEntry.buildingID=" + buildingId
                + " AND accountentry.date='" + DateUtils.toSqlDate(DateUtils.getMinDate()) + "'"
                + " AND accountentry.paymentDueDate<'" + DateUtils.toSqlDate(TimeUtils.now()) + "'";
        Connection connection = DatabaseAccess.getConnection();
        Vector entryList = new Vector();
        try (Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery(fetchSql)) {
            while (resultSet.next()) {
                AccountEntry entry = mapTenantRow(resultSet);
                entryList.add(entry);
            }
            resultSet.close();
            statement.close();
            Collections.sort(entryList, new AccountCodeComparator());
            return entryList;
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    public static Vector loadByTenant(int tenantId) throws AccessException {
        // This query selects no tenant columns, so mapBuildingRow is used; loadAllByTenants fills
        // in the tenant names afterwards.
        String fetchSql = "SELECT accountEntry.*, category.name, category.type, unit.unitnumber, building.name AS buildingName, building.address AS buildingAddress FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id LEFT JOIN building ON accountEntry.buildingID=building.id WHERE tenantID=" + tenantId
                + " AND accountentry.date='" + DateUtils.toSqlDate(DateUtils.getMinDate()) + "'"
                + " AND accountentry.paymentDueDate<'" + DateUtils.toSqlDate(TimeUtils.now()) + "'";
        Connection connection = DatabaseAccess.getConnection();
        Vector entryList = new Vector();
        try (Statement statement = connection.createStatement();
             ResultSet resultSet = statement.executeQuery(fetchSql)) {
            while (resultSet.next()) {
                AccountEntry entry = mapBuildingRow(resultSet);
                entryList.add(entry);
            }
            resultSet.close();
            statement.close();
            Collections.sort(entryList, new AccountCodeComparator());
            return entryList;
        } catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    /**
     * Mapper for loadByTenant rows: it reads the building name and address but no tenant names.
     */
    private static AccountEntry mapBuildingRow(ResultSet resultSet) throws SQLException {
        AccountEntry entry = new AccountEntry();
        populateEntry(entry, resultSet);
        entry.setCategoryName(resultSet.getString("name"));
        entry.setCategoryType(resultSet.getInt("type"));
        entry.setUnitNumber(resultSet.getString("unitNumber"));
        entry.setBuildingName(resultSet.getString("buildingName"));
        entry.setBuildingAddress(resultSet.getString("buildingAddress"));
        if (entry.getCategoryName() == null) {
            entry.setCategoryName("");
        }
        return entry;
    }

    /**
     * Mapper for loadByBuilding rows: it reads the tenant names but no building columns.
     */
    private static AccountEntry mapTenantRow(ResultSet resultSet) throws SQLException {
        AccountEntry entry = new AccountEntry();
        populateEntry(entry, resultSet);
        entry.setCategoryName(resultSet.getString("name"));
        entry.setCategoryType(resultSet.getInt("type"));
        entry.setUnitNumber(resultSet.getString("unitNumber"));
        entry.setTenantFirstName(resultSet.getString("firstname"));
        entry.setTenantLastName(resultSet.getString("lastname"));
        if (entry.getCategoryName() == null) {
            entry.setCategoryName("");
        }
        return entry;
    }


    /**
     * Runs one query per category, in CategoryDao.getAll order. Each category's list is sorted on
     * its own, so the combined list is grouped by category and sorted only within each group. With
     * no categories the list is empty.
     */
    public static Vector loadAllByCategories() throws AccessException {
        Vector extendedInfoList = new Vector();
        Vector categories = CategoryDao.getAll();
        for (int i = 0; i < categories.size(); i++) {
            Category category = (Category) categories.elementAt(i);
            Vector buildingItems = loadByCategory(category.getId());
            for (int j = 0; j < buildingItems.size(); j++) {
                Object item = buildingItems.elementAt(j);
                extendedInfoList.add(item);
            }
        }
        return extendedInfoList;
    }

    /**
     * Tenant names are copied from the Tenant objects because loadByTenant does not select them.
     */
    public static Vector loadAllByTenants() throws AccessException {
        Vector extendedInfoList = new Vector();
        Vector tenants = TenantSql.listAll();
        for (int i = 0; i < tenants.size(); i++) {
            Tenant tenant = (Tenant) tenants.elementAt(i);
            Vector buildingItems = loadByTenant(tenant.getId());
            for (int j = 0; j < buildingItems.size(); j++) {
                AccountEntry item = (AccountEntry) buildingItems.elementAt(j);
                item.setTenantFirstName(tenant.getFirstName());
                item.setTenantLastName(tenant.getLastName());
                extendedInfoList.add(item);
            }
        }
        return extendedInfoList;
    }

    /**
     * loadByBuilding selects no building columns, so each entry's building name is set here to
     * NameUtils.firstNonBlank of the building's name and address. The building address stays
     * unset.
     */
    public static Vector loadAllByBuildings() throws AccessException {
        Vector extendedInfoList = new Vector();
        Vector buildings = BuildingDao.listAll();
        for (int i = 0; i < buildings.size(); i++) {
            Building building = (Building) buildings.elementAt(i);
            Vector buildingItems = loadByBuilding(building.getId());
            for (int j = 0; j < buildingItems.size(); j++) {
                AccountEntry buildingItem = (AccountEntry) buildingItems.elementAt(j);
                String buildingId = NameUtils.firstNonBlank(building.getName(), building.getAddress());
                buildingItem.setBuildingName(buildingId);
                extendedInfoList.add(buildingItem);
            }
        }
        return extendedInfoList;
    }
}
