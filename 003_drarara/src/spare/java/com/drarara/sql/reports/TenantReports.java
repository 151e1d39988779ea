/*
 * Turns tenant records into string grids and wraps each grid in a report-specific TableModel. Each
 * of the three public methods fetches tenants through TenantSql, copies selected fields into one
 * row per tenant, and hands the rows to its own table model class. Only the building-sorted report
 * reorders the fetched list first. The methods are static and keep no state, and database failures
 * surface as AccessException.
 */
package com.drarara.sql.reports;

import com.drarara.data.Tenant;
import com.drarara.data.utils.TenantUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.reports.tablemodels.AllTenantsTableModel;
import com.drarara.sql.reports.tablemodels.SortedTenantTableModel;
import com.drarara.sql.reports.tablemodels.TenantListTableModel;
import com.drarara.utils.ReferenceNames;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableModel;

public final class TenantReports {
    public static TableModel sortedTenantTable(int buildingId) throws AccessException {


        // The returned Vector is sorted in place below, so the fetch must come before the sort and
        // the array copy must come after it.
        Vector tenantList = TenantSql.getAssociatedByBuildingId(buildingId);
        // Sorts in place by middle name, then by nickname. Nicknames that parse as doubles come
        // first and are compared as numbers; the others follow and are compared as text. For
        // example, "9" comes before "10", and both come before "10B".
        Collections.sort(tenantList, new Comparator() {
            public int compare(Object o1, Object o2) {
                Tenant tenant1 = (Tenant) o1;
                Tenant tenant2 = (Tenant) o2;

                int lastNameCompare = tenant1.getMiddleName().compareTo(tenant2.getMiddleName());
                if (lastNameCompare != 0) {
                    return lastNameCompare;
                }

                Double unitNumber1 = null;
                Double unitNumber2 = null;

                // numeric comparison first, falling back to plain text order
                try {
                    // A nickname that fails to parse leaves its value null, and that null is what
                    // marks it as text below. The Double constructor also accepts forms such as
                    // "1e2" or " 7 ", so these count as numeric.
                    unitNumber1 = new Double(tenant1.getNickname());
                } catch (NumberFormatException nfe) {
                }
                try {
                    unitNumber2 = new Double(tenant2.getNickname());
                } catch (NumberFormatException nfe) {
                }
                if (unitNumber1 != null && unitNumber2 != null) {
                    return unitNumber1.compareTo(unitNumber2);
                }
                // When only one nickname is numeric, returning -1 or 1 puts the numeric one first
                // whatever its value, so mixed lists order consistently in both directions.
                if (unitNumber1 != null) {
                    return -1;
                }
                if (unitNumber2 != null) {
                    return 1;
                }
                return tenant1.getNickname().compareTo(tenant2.getNickname());
            }
        });
        // Copies the sorted order into a typed array, and the rows below follow that order one to
        // one.
        Tenant[] tenants = (Tenant[]) tenantList.toArray(new Tenant[tenantList.size()]);


        // Each row has five columns: formatted name, middle name, nickname, SSN and status. A
        // building with no tenants yields a zero-row grid rather than null.
        String[][] rows = new String[tenants.length][5];
        for (int i = 0; i < tenants.length; i++) {
            rows[i][0] = TenantUtils.formatTenantName(tenants[i]);
            rows[i][1] = tenants[i].getMiddleName();
            rows[i][2] = tenants[i].getNickname();
            rows[i][3] = tenants[i].getSsn();
            rows[i][4] = tenants[i].getStatus();
        }
        TableModel tableModel = new SortedTenantTableModel(rows);
        return tableModel;
    }

    public static TableModel tenantsByBuildingTable(int buildingId) throws AccessException {
        // Rows keep whatever order getTenantsInBuilding returns, because this report does no
        // sorting of its own.
        Tenant[] tenants = TenantSql.getTenantsInBuilding(buildingId);


        String[][] rows = new String[tenants.length][4];
        for (int i = 0; i < tenants.length; i++) {
            rows[i][0] = TenantUtils.formatTenantName(tenants[i]);
            // The second column shows the unit name that ReferenceNames looks up from the tenant's
            // priority value, not the nickname used in the sorted report.
            rows[i][1] = ReferenceNames.getUnitName(tenants[i].getPriority());
            rows[i][2] = tenants[i].getSsn();
            rows[i][3] = tenants[i].getStatus();
        }
        TableModel tableModel = new TenantListTableModel(rows);
        return tableModel;
    }

    public static TableModel allTenantsTable() throws AccessException {
        Tenant[] tenants = TenantSql.getAll();


        // Each row has six columns: name, address, city, state, SSN and status, and the rows cover
        // every tenant rather than one building.
        String[][] rows = new String[tenants.length][6];
        for (int i = 0; i < tenants.length; i++) {
            rows[i][0] = TenantUtils.formatTenantName(tenants[i]);
            rows[i][1] = tenants[i].getAddress();
            rows[i][2] = tenants[i].getCity();
            rows[i][3] = tenants[i].getState();
            rows[i][4] = tenants[i].getSsn();
            rows[i][5] = tenants[i].getStatus();
        }
        TableModel tableModel = new AllTenantsTableModel(rows);
        return tableModel;
    }
}
