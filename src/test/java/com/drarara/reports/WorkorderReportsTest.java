/*
 * Checks the work order reports of WorkorderReportGroup against one saved work order, which ties
 * together a vendor, a building, a unit made by ReportKit.tenantInNewUnit, and that unit's tenant.
 * Each test looks a report up by its title and runs it, with option values where the report takes
 * them, then reads cells by row and column. With a single row, every expected value is
 * unambiguous. Ungrouped reports carry the description in column 2, while grouped ones put the
 * group value in column 0 and the description in column 3.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.WorkOrderData;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.workorder.WorkorderReportGroup;

/** The work order reports of the reports card: all work orders, grouped by vendor, for one vendor. */
public class WorkorderReportsTest {

    /**
     * Built after the rows are saved, anew for each test.
     */
    private WorkorderReportGroup list;
    /**
     * Id assigned by saveVendor, read back so the work order can point at this vendor.
     */
    private int vendor;

    @Before
    public void workOrders() throws Exception {
        ReportKit.open();
        Vendor v = new Vendor();
        v.setName("Ace Plumbing");
        v.setFlags(1);
        VendorDao.saveVendor(v);
        vendor = v.getId();
        Building b = new Building(true);
        b.setName("Oak Court");
        b.setAddress("12 Main St");
        BuildingRepository.saveBuilding(b);
        // The tenant comes with its own new unit in this building, and that unit's id is what the
        // work order stores.
        Tenant t = ReportKit.tenantInNewUnit(b);
        WorkOrder w = new WorkOrder();
        w.setDate(new Date());
        w.setDescription("Leak in kitchen");
        w.setVendorId(vendor);
        w.setTenantId(t.getId());
        w.setBuildingId(b.getId());
        w.setUnitId(t.getUnitId());
        w.setFlags(1);
        WorkOrderData.saveWorkOrder(w);
        list = new WorkorderReportGroup();
    }

    @After
    public void close() throws Exception {
        ReportKit.close();
    }

    @Test
    public void allWorkOrdersAreListed() throws Exception {
        TableModel m = ReportKit.run(ReportKit.report(list, "List all workorders"));
        assertEquals(1, m.getRowCount());
        assertEquals("Leak in kitchen", ReportKit.cell(m, 0, 2));
    }

    @Test
    public void workOrdersAreGroupedByVendor() throws Exception {
        TableModel m = ReportKit.run(ReportKit.report(list, "List all workorders grouped by vendor"));
        assertEquals(1, m.getRowCount());
        assertEquals("Ace Plumbing", ReportKit.cell(m, 0, 0));
        assertEquals("Leak in kitchen", ReportKit.cell(m, 0, 3));
        // A freshly looked-up grouped report previews the same description in the same column as
        // the run model.
        assertEquals("Leak in kitchen", ReportKit.cell(ReportKit.preview(ReportKit.report(list, "List all workorders grouped by vendor")), 0, 3));
    }

    @Test
    public void workOrdersOfOneVendorAreListed() throws Exception {
        TableModel m = ReportKit.run(ReportKit.report(list, "List all workorders for one vendor"), "Ace Plumbing");
        assertEquals(1, m.getRowCount());
        assertEquals("Leak in kitchen", ReportKit.cell(m, 0, 2));
    }

    @Test
    public void workOrdersAreGroupedByBuildingUnitAndTenant() throws Exception {
        assertEquals("Oak Court", ReportKit.cell(ReportKit.run(ReportKit.report(list, "List all workorders grouped by building")), 0, 0));
        // Takes the building name as its one option value; column 0 holds the unit label.
        TableModel units = ReportKit.run(ReportKit.report(list, "List all workorders grouped by building unit for one building"), "Oak Court");
        assertEquals("4", ReportKit.cell(units, 0, 0));
        assertEquals("Leak in kitchen", ReportKit.cell(units, 0, 3));
        ReportDefinition byTenant = ReportKit.report(list, "List all workorders grouped by tenant");
        // The tenant grouping is read through ReportKit.shown, given the report definition as well
        // as the model, where the other checks read the model cell directly. The expected value is
        // last name, comma, first name.
        assertEquals("Lee, Ann", ReportKit.shown(byTenant, ReportKit.run(byTenant), 0, 0));
    }

    @Test
    public void workOrdersOfOneBuildingUnitAndTenantAreListed() throws Exception {
        assertEquals("Leak in kitchen", ReportKit.cell(ReportKit.run(ReportKit.report(list, "List all workorders for one building"), "Oak Court"), 0, 2));
        // Two option values, the building name first and then the unit label.
        assertEquals("Leak in kitchen", ReportKit.cell(ReportKit.run(ReportKit.report(list, "List all workorders for one building unit"), "Oak Court", "4"), 0, 2));
        assertEquals("Leak in kitchen", ReportKit.cell(ReportKit.run(ReportKit.report(list, "List all workorders for one tenant"), "Lee, Ann"), 0, 2));
    }
}
