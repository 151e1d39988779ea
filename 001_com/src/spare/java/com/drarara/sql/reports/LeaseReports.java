/*
 * Builds Swing table models for lease and security-deposit reports. The two lease reports call
 * AppDatabase.ensureReady, query TenantLease arrays from LeaseDao and map each lease to a row. The
 * three deposit lists instead load every tenant, call TenantDao.loadDetails on it, and walk its
 * transactions vector as TenantLease entries. Rows are collected in a Vector and flattened by
 * toObjectArray before being passed to a table model, and any DAO failure propagates as
 * AccessException.
 */
package com.drarara.sql.reports;

import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantLease;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.tenant.LeaseDao;
import com.drarara.sql.reports.tablemodels.leases.LeaseByBuildingTableModel;
import com.drarara.sql.reports.tablemodels.leases.LeaseTableModel;
import com.drarara.sql.reports.tablemodels.securityList.SecurityDepositListTableModel;
import com.drarara.sql.reports.tablemodels.securityList.SecurityDepositTableModel;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.ObjectListLoader;
import com.drarara.utils.StringUtils;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

public class LeaseReports {

    /**
     * Six columns per lease: the paid and renewal dates formatted by DateUtils, the tax number and
     * phone joined with a comma, then the fax, address and contact name.
     */
    public static TableModel leaseTableForProperty(int lan, Date s, Date e) throws AccessException {
        AppDatabase.ensureReady();
        TenantLease[] jts = LeaseDao.getLeasesByBuildingBetween(lan, s, e);
        Vector rc = new Vector();
        for (int i = 0; i < jts.length; i++) {
            Object[] rt = new Object[6];
            rt[0] = DateUtils.formatDate(jts[i].getPaidDate());
            rt[1] = DateUtils.formatDate(jts[i].getRenewalDate());
            rt[2] = ObjectListLoader.joinWithComma(jts[i].getTaxNumber(), jts[i].getPhone());
            rt[3] = jts[i].getFax();
            rt[4] = jts[i].getAddress();
            rt[5] = jts[i].getContactName();
            rc.add(rt);
        }
        return new LeaseTableModel(toObjectArray(rc));
    }

    /**
     * Same columns as the per-building report, with the lease display name inserted as the fourth
     * column, giving seven; it covers every lease in the date range.
     */
    public static TableModel leaseTableByDate(Date s, Date e) throws AccessException {
        AppDatabase.ensureReady();
        TenantLease[] jts = LeaseDao.getLeasesBetween(s, e);
        Vector rc = new Vector();
        for (int i = 0; i < jts.length; i++) {
            Object[] rt = new Object[7];
            rt[0] = DateUtils.formatDate(jts[i].getPaidDate());
            rt[1] = DateUtils.formatDate(jts[i].getRenewalDate());
            rt[2] = ObjectListLoader.joinWithComma(jts[i].getTaxNumber(), jts[i].getPhone());
            rt[3] = jts[i].getDisplayName();
            rt[4] = jts[i].getFax();
            rt[5] = jts[i].getAddress();
            rt[6] = jts[i].getContactName();
            rc.add(rt);
        }
        return new LeaseByBuildingTableModel(toObjectArray(rc));
    }

    /**
     * Lists only leases whose rental term equals the given id and whose address text parses to a
     * nonzero amount. With lan of -1 nothing is listed, because the first test rejects any term of
     * -1 before the equality check.
     */
    public static TableModel securityListForProperty(int lan) throws AccessException {
        Tenant[] ts = TenantDao.getAllTenants();
        Vector rc = new Vector();
        for (int i = 0; i < ts.length; i++) {
            // Details are loaded on each tenant before its transactions vector is read, which
            // costs one DAO call per tenant.
            TenantDao.loadDetails(ts[i]);
            Vector sts = ts[i].getTransactions();
            for (int j = 0; j < sts.size(); j++) {
                TenantLease j2 = (TenantLease) sts.elementAt(j);
                // Blank text is checked first, so parseAmount only sees non-blank values; text
                // that parses to 0.0 is also skipped.
                if (j2.getRentalTerm() != -1 && j2.getRentalTerm() == lan && !StringUtils.isBlank(j2.getAddress()) && MoneyUtils.parseAmount(j2.getAddress()) != 0.0) {
                    Object[] rt = new Object[5];
                    rt[0] = ts[i].getFullName();
                    rt[1] = ts[i].getAddress();
                    rt[2] = ts[i].getCity();
                    rt[3] = ts[i].getState();
                    rt[4] = j2.getAddress();
                    rc.add(rt);
                }
            }
        }
        return new SecurityDepositTableModel(toObjectArray(rc));
    }

    /**
     * Covers leases in all buildings and prefixes each row with the Building object looked up from
     * the lease's rental term, using the six-column list model.
     */
    public static TableModel securityList() throws AccessException {
        Tenant[] ts = TenantDao.getAllTenants();
        Vector rc = new Vector();
        for (int i = 0; i < ts.length; i++) {
            TenantDao.loadDetails(ts[i]);
            Vector sts = ts[i].getTransactions();
            for (int j = 0; j < sts.size(); j++) {
                TenantLease j2 = (TenantLease) sts.elementAt(j);
                if (!StringUtils.isBlank(j2.getAddress()) && MoneyUtils.parseAmount(j2.getAddress()) != 0.0) {
                    Object[] rt = new Object[6];
                    rt[0] = BuildingDataAccess.getBuilding(j2.getRentalTerm());
                    rt[1] = ts[i].getFullName();
                    rt[2] = ts[i].getAddress();
                    rt[3] = ts[i].getCity();
                    rt[4] = ts[i].getState();
                    rt[5] = j2.getAddress();
                    rc.add(rt);
                }
            }
        }
        return new SecurityDepositListTableModel(toObjectArray(rc));
    }  
    
    /**
     * Same filter as securityList but without the building column, giving five columns in the same
     * model as the per-building list.
     */
    public static TableModel securityListSimple() throws AccessException {
        Tenant[] ts = TenantDao.getAllTenants();
        Vector rc = new Vector();
        for (int i = 0; i < ts.length; i++) {
            TenantDao.loadDetails(ts[i]);
            Vector sts = ts[i].getTransactions();
            for (int j = 0; j < sts.size(); j++) {
                TenantLease j2 = (TenantLease) sts.elementAt(j);
                if (!StringUtils.isBlank(j2.getAddress()) && MoneyUtils.parseAmount(j2.getAddress()) != 0.0) {
                    Object[] rt = new Object[5];
                    rt[0] = ts[i].getFullName();
                    rt[1] = ts[i].getAddress();
                    rt[2] = ts[i].getCity();
                    rt[3] = ts[i].getState();
                    rt[4] = j2.getAddress();
                    rc.add(rt);
                }
            }
        }
        return new SecurityDepositTableModel(toObjectArray(rc));
    }

    /**
     * Copies each row array reference into a two-dimensional array in vector order. Every element
     * must be an Object[] or the cast fails, and an empty vector yields a zero-length array.
     */
    private static Object[][] toObjectArray(Vector jobs) {
        Object[][] joba = new Object[jobs.size()][];
        for (int i = 0; i < jobs.size(); i++) {
            joba[i] = (Object[]) jobs.elementAt(i);
        }
        return joba;
    }
}
