/*
 * Builds Swing table models for work-order reports. Each public method runs one WorkOrderDao query
 * and passes the vector to a builder. The plain builder fills four text columns, while the unit,
 * building, tenant and vendor builders add a leading column holding an object looked up per row.
 * Those four builders catch an AccessException from a lookup, log it, show a database load error
 * dialog and return an empty model, so one failed lookup drops the whole table. A failure in the
 * initial query still propagates to the caller.
 */
package com.drarara.sql.reports;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.WorkOrderDao;
import com.drarara.sql.reports.tablemodels.workorder.BuildingWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.TenantWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.UnitWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.VendorWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.WorkorderTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

public class ReportQueries {

    /**
     * Reads every work order into an array rather than a vector and fills the id text, scheduled
     * date text, customer name and type name.
     */
    public static TableModel workOrderTable() throws AccessException {
        WorkOrder[] wos = WorkOrderDao.findAll();
        String[][] rows = new String[wos.length][];
        for (int i = 0; i < wos.length; i++) {
            rows[i] = new String[4];
            rows[i][0] = Integer.toString(wos[i].getRowId());
            rows[i][1] = wos[i].getScheduledDateText();
            rows[i][2] = wos[i].getCustomerName();
            rows[i][3] = wos[i].getTypeName();
        }
        return new WorkorderTableModel(rows);
    }

    /**
     * Rows are String[] held in an Object[][], so only String values may be stored in them;
     * storing any other type would throw ArrayStoreException.
     */
    private static TableModel buildWorkOrderRows(Vector wos) {
        Object[][] rows = new Object[wos.size()][];
        for (int i = 0; i < wos.size(); i++) {
            WorkOrder wo = (WorkOrder) wos.elementAt(i);
            rows[i] = new String[4];
            rows[i][0] = Integer.toString(wo.getRowId());
            rows[i][1] = wo.getScheduledDateText();
            rows[i][2] = wo.getCustomerName();
            rows[i][3] = wo.getTypeName();
        }
        return new WorkorderTableModel(rows);
    }

    /**
     * The first column holds a BuildingUnit from getBuildingUnit, followed by the same four
     * columns as the plain table.
     */
    private static TableModel buildUnitTable(Vector wos) {
        Object[][] rows = new Object[wos.size()][];
        try {
            for (int i = 0; i < wos.size(); i++) {
                WorkOrder wo = (WorkOrder) wos.elementAt(i);
                rows[i] = new Object[5];
                rows[i][0] = getBuildingUnit(wo);
                rows[i][1] = Integer.toString(wo.getRowId());
                rows[i][2] = wo.getScheduledDateText();
                rows[i][3] = wo.getCustomerName();
                rows[i][4] = wo.getTypeName();
            }
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new UnitWorkorderTableModel(new Object[0][]);
        }
        return new UnitWorkorderTableModel(rows);
    }

    /**
     * Same as the unit builder, but with a Building from getBuilding in the first column and the
     * building model.
     */
    private static TableModel buildBuildingTable(Vector wos) {
        Object[][] rows = new Object[wos.size()][];
        try {
            for (int i = 0; i < wos.size(); i++) {
                WorkOrder wo = (WorkOrder) wos.elementAt(i);
                rows[i] = new Object[5];
                rows[i][0] = getBuilding(wo);
                rows[i][1] = Integer.toString(wo.getRowId());
                rows[i][2] = wo.getScheduledDateText();
                rows[i][3] = wo.getCustomerName();
                rows[i][4] = wo.getTypeName();
            }
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new BuildingWorkorderTableModel(new Object[0][]);
        }
        return new BuildingWorkorderTableModel(rows);
    }

    /**
     * Same pattern, with a Tenant from getTenant leading each row.
     */
    private static TableModel buildTenantTable(Vector wos) {
        Object[][] rows = new Object[wos.size()][];
        try {
            for (int i = 0; i < wos.size(); i++) {
                WorkOrder wo = (WorkOrder) wos.elementAt(i);
                rows[i] = new Object[5];
                rows[i][0] = getTenant(wo);
                rows[i][1] = Integer.toString(wo.getRowId());
                rows[i][2] = wo.getScheduledDateText();
                rows[i][3] = wo.getCustomerName();
                rows[i][4] = wo.getTypeName();
            }
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new TenantWorkorderTableModel(new Object[0][]);
        }
        return new TenantWorkorderTableModel(rows);
    }

    /**
     * Same pattern, with a Vendor from getVendor leading each row.
     */
    private static TableModel buildVendorTable(Vector wos) {
        Object[][] rows = new Object[wos.size()][];
        try {
            for (int i = 0; i < wos.size(); i++) {
                WorkOrder wo = (WorkOrder) wos.elementAt(i);
                rows[i] = new Object[5];
                rows[i][0] = getVendor(wo);
                rows[i][1] = Integer.toString(wo.getRowId());
                rows[i][2] = wo.getScheduledDateText();
                rows[i][3] = wo.getCustomerName();
                rows[i][4] = wo.getTypeName();
            }
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new VendorWorkorderTableModel(new Object[0][]);
        }
        return new VendorWorkorderTableModel(rows);
    }

    /**
     * The getMileage value is passed as the building id; -1 yields a new Building constructed with
     * "Single unit" and makes no database call.
     */
    private static Building getBuilding(WorkOrder wo) throws AccessException {
        if (wo.getMileage() == -1) {
            return new Building("Single unit");
        } else {
            return BuildingDataAccess.getBuilding(wo.getMileage());
        }
    }

    /**
     * getEstimatedHours is used as the tenant id, and -1 gives a default-constructed Tenant.
     */
    private static Tenant getTenant(WorkOrder wo) throws AccessException {
        if (wo.getEstimatedHours() == -1) {
            return new Tenant();
        } else {
            return TenantDao.getTenantById(wo.getEstimatedHours());
        }
    }

    /**
     * getCost is used as the unit id, and -1 gives a default-constructed BuildingUnit.
     */
    private static BuildingUnit getBuildingUnit(WorkOrder wo) throws AccessException {
        if (wo.getCost() == -1) {
            return new BuildingUnit();
        } else {
            return BuildingUnitDao.getUnitById(wo.getCost());
        }
    }

    /**
     * getActualHours is used as the vendor id, and -1 gives a default-constructed Vendor.
     */
    private static Vendor getVendor(WorkOrder wo) throws AccessException {
        if (wo.getActualHours() == -1) {
            return new Vendor();
        } else {
            return VendorDao.getById(wo.getActualHours());
        }
    }

    public static TableModel workOrderTableByDate(Date s, Date e) throws AccessException {
        Vector wos = WorkOrderDao.findAllBetween(s, e);
        return buildWorkOrderRows(wos);
    }

    /**
     * Only the work orders returned by findWithBuilding are shown, each prefixed with its
     * building.
     */
    public static TableModel buildingTableByDate(Date s, Date e) throws AccessException {
        Vector wos = WorkOrderDao.findWithBuilding(s, e);
        return buildBuildingTable(wos);
    }

    public static TableModel tenantTableByDate(Date s, Date e) throws AccessException {
        Vector wos = WorkOrderDao.findByDateRange(s, e);
        return buildTenantTable(wos);
    }

    /**
     * The building id narrows the query, and each row is then prefixed with its unit.
     */
    public static TableModel unitTableByDateRange(int bu, Date s, Date e) throws AccessException {
        Vector wos = WorkOrderDao.findByBuildingWithUnit(bu, s, e);
        return buildUnitTable(wos);
    }

    public static TableModel vendorTableByDate(Date s, Date e) throws AccessException {
        Vector wos = WorkOrderDao.findWithVendor(s, e);
        return buildVendorTable(wos);
    }

    public static TableModel workOrderTableForProperty(int lan, Date s, Date e) throws AccessException {
        Vector wos = WorkOrderDao.findByBuilding(lan, s, e);
        return buildWorkOrderRows(wos);
    }

    /**
     * The given id is passed to WorkOrderDao.findByTenant, and the result uses the plain builder.
     */
    public static TableModel workOrderTableForBuilding(int bu, Date s, Date e) throws AccessException {
        Vector wos = WorkOrderDao.findByTenant(bu, s, e);
        return buildWorkOrderRows(wos);
    }

    /**
     * The given id is passed to WorkOrderDao.findByUnit, and the result uses the plain builder.
     */
    public static TableModel workOrderTableForTenant(int ten, Date s, Date e) throws AccessException {
        Vector wos = WorkOrderDao.findByUnit(ten, s, e);
        return buildWorkOrderRows(wos);
    }

    public static TableModel workOrderTableForVendor(int vendor, Date s, Date e) throws AccessException {
        Vector wos = WorkOrderDao.findByVendor(vendor, s, e);
        return buildWorkOrderRows(wos);
    }
    
}
