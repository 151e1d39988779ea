/*
 * Checks work-order records through WorkOrderData on a new temporary database per test. vendor
 * stores a named vendor and returns its id. added stores an order for the given vendor, tenant,
 * building and unit ids, with fixed priority, status and subject. The tests then list, reload,
 * edit, delete and filter the orders and compare fields.
 */
package com.drarara.workorders;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.workorderdata.WorkOrderStatus;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.WorkOrderData;

/** The work-order jobs: add for a building, unit or tenant with a vendor, edit, close, delete, list and filter. */
public class WorkOrderJobsTest {

    @Before
    public void openDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmwork").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /**
     * Returns the vendor's id after saving; the orders below refer to it.
     */
    private static int vendor(String name) throws Exception {
        Vendor v = new Vendor();
        v.setName(name);
        v.setFlags(1);
        VendorDao.saveVendor(v);
        return v.getId();
    }

    /**
     * Every order gets the current time as its date, high priority, started status and the subject
     * text 120.00; only the description and the four ids vary.
     */
    private static WorkOrder added(String description, int vendorId, int tenantId, int buildingId, int unitId) throws Exception {
        WorkOrder w = new WorkOrder();
        w.setDate(new Date());
        w.setDescription(description);
        w.setVendorId(vendorId);
        w.setTenantId(tenantId);
        w.setBuildingId(buildingId);
        w.setUnitId(unitId);
        w.setVisitCount(WorkOrder.LEVEL_HIGH);
        w.setTypeCode(WorkOrderStatus.STARTED);
        w.setSubject("120.00");
        w.setFlags(1);
        WorkOrderData.saveWorkOrder(w);
        return w;
    }

    @Test
    public void addedWorkOrderIsListedWithVendorPriorityAndStatus() throws Exception {
        int v = vendor("Ace Plumbing");
        // Tenant 3, building 4 and unit 5 have no stored records here; the list is still expected
        // to return these ids as given.
        added("Leak in kitchen", v, 3, 4, 5);
        WorkOrder[] list = WorkOrderData.getAllWorkOrders();
        assertEquals(1, list.length);
        assertEquals("Leak in kitchen", list[0].getDescription());
        assertEquals(v, list[0].getVendorId());
        assertEquals(3, list[0].getTenantId());
        assertEquals(4, list[0].getBuildingId());
        assertEquals(5, list[0].getUnitId());
        assertEquals(WorkOrder.LEVEL_HIGH, list[0].getVisitCount());
        assertEquals("Started", list[0].getTypeName());
        assertEquals("120.00", list[0].getSubject());
    }

    @Test
    public void editedWorkOrderIsSavedInPlace() throws Exception {
        // Passes -1 for the tenant and unit ids and 4 for the building.
        WorkOrder w = added("Leak in kitchen", vendor("Ace Plumbing"), -1, 4, -1);
        w.setDescription("Leak under the sink");
        w.setComment("call first");
        w.setFlags(1);
        WorkOrderData.saveWorkOrder(w);
        // Reading back by id after the second save gives the edited description and comment, and a
        // count of one shows no copy was added.
        WorkOrder back = WorkOrderData.getWorkOrder(w.getId());
        assertEquals("Leak under the sink", back.getDescription());
        assertEquals("call first", back.getComment());
        assertEquals(1, WorkOrderData.getAllWorkOrders().length);
    }

    @Test
    public void closedWorkOrderShowsCompleted() throws Exception {
        WorkOrder w = added("Leak in kitchen", vendor("Ace Plumbing"), -1, 4, -1);
        w.setTypeCode(WorkOrderStatus.COMPLETED);
        w.setFlags(1);
        WorkOrderData.saveWorkOrder(w);
        // Changing the status code to COMPLETED and saving is expected to change the name read
        // back to Completed.
        assertEquals("Completed", WorkOrderData.getWorkOrder(w.getId()).getTypeName());
    }

    @Test
    public void deletedWorkOrderLeavesTheList() throws Exception {
        int v = vendor("Ace Plumbing");
        WorkOrder keep = added("Leak in kitchen", v, -1, 4, -1);
        WorkOrder gone = added("Broken window", v, -1, 4, -1);
        WorkOrderData.deleteWorkOrder(gone.getId());
        WorkOrder[] list = WorkOrderData.getAllWorkOrders();
        assertEquals(1, list.length);
        // Deleting the second order by id must leave the first.
        assertEquals(keep.getId(), list[0].getId());
    }

    @Test
    public void workOrdersAreFilteredByVendorBuildingAndTenant() throws Exception {
        int ace = vendor("Ace Plumbing");
        int bob = vendor("Bob Electric");
        // The first order has the first vendor, tenant 7 and building 4; the second has the second
        // vendor, no tenant and building 8. Each filter below should therefore match exactly one
        // order.
        added("Leak in kitchen", ace, 7, 4, -1);
        added("No power", bob, -1, 8, -1);
        assertEquals("Leak in kitchen", WorkOrderData.getVendorWorkOrders(ace)[0].getDescription());
        assertEquals(1, WorkOrderData.getVendorWorkOrders(bob).length);
        assertEquals("No power", WorkOrderData.getBuildingWorkOrders(8)[0].getDescription());
        // Tenant 7 appears only on the first order, so one result is expected.
        assertEquals(1, WorkOrderData.getTenantWorkOrders(7).length);
    }
}
