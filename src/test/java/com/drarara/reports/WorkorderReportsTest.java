package com.drarara.reports;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.WorkOrderData;
import com.drarara.ui.reports.workorder.WorkorderReportGroup;

/** The work order reports of the reports card: all work orders, grouped by vendor, for one vendor. */
public class WorkorderReportsTest {

    private WorkorderReportGroup list;
    private int vendor;

    @Before
    public void workOrders() throws Exception {
        ReportKit.open();
        Vendor v = new Vendor();
        v.setName("Ace Plumbing");
        v.setFlags(1);
        VendorDao.saveVendor(v);
        vendor = v.getId();
        WorkOrder w = new WorkOrder();
        w.setDate(new Date());
        w.setDescription("Leak in kitchen");
        w.setVendorId(vendor);
        w.setTenantId(-1);
        w.setBuildingId(-1);
        w.setUnitId(-1);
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
        assertEquals("Leak in kitchen", ReportKit.cell(ReportKit.preview(ReportKit.report(list, "List all workorders grouped by vendor")), 0, 3));
    }

    @Test
    public void workOrdersOfOneVendorAreListed() throws Exception {
        TableModel m = ReportKit.run(ReportKit.report(list, "List all workorders for one vendor"), "Ace Plumbing");
        assertEquals(1, m.getRowCount());
        assertEquals("Leak in kitchen", ReportKit.cell(m, 0, 2));
    }
}
