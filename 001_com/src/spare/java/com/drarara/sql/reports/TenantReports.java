/*
 * Builds two tenant listing tables for a Swing view. Each method fetches Tenant objects through
 * TenantDao, copies chosen fields into a String[][] with one row per tenant in the order the DAO
 * returns them, and hands the array to a table model; the building report uses four columns, the
 * full report six.
 */
package com.drarara.sql.reports;

import com.drarara.data.Tenant;
import com.drarara.data.utils.TenantNames;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.ContactTableModel;
import com.drarara.sql.reports.tablemodels.TenantContactTableModel;
import com.drarara.utils.EntityNameLookup;

import javax.swing.table.TableModel;

public class TenantReports {
    public static TableModel tenantListReport(int buildingID) throws AccessException {
        Tenant[] tenants = TenantDao.getTenantsByBuilding(buildingID);
        // Each row is allocated inside the loop below, and an empty tenant array gives a zero-row
        // model rather than an error.
        String[][] info = new String[tenants.length][];

        for (int a = 0; a < tenants.length; a++) {
            info[a] = new String[4];
            info[a][0] = TenantNames.getTenantName(tenants[a]);
            info[a][1] = EntityNameLookup.unitName(tenants[a].getCreditScore());
            info[a][2] = tenants[a].getEmail();
            info[a][3] = tenants[a].getOccupation();
        }

        return new TenantContactTableModel(info);
    }

    public static TableModel tenantDetailReport() throws AccessException {
        Tenant[] tenants = TenantDao.getAllTenants();
        String[][] info = new String[tenants.length][];

        for (int a = 0; a < tenants.length; a++) {
            // Column order is name, address, city, state, email, occupation.
            info[a] = new String[6];
            info[a][0] = TenantNames.getTenantName(tenants[a]);
            info[a][1] = tenants[a].getAddress();
            info[a][2] = tenants[a].getCity();
            info[a][3] = tenants[a].getState();
            info[a][4] = tenants[a].getEmail();
            info[a][5] = tenants[a].getOccupation();
        }

        return new ContactTableModel(info);
    }
}
