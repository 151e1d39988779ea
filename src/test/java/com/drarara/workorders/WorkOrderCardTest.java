/*
 * Drives the work-order card end to end. It stores a vendor, a building with two units and a
 * tenant of the second unit, fills the card's entry form through its private fields, saves, and
 * checks the stored work order. It then opens that order from the list into the same form, sets
 * its status to completed and saves again, expecting one order with the new status. The static
 * field helper is shared by the other card tests of this package.
 */
package com.drarara.workorders;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.tenantdata.TenantStatus;
import com.drarara.data.workorderdata.WorkOrderStatus;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.WorkOrderData;
import com.drarara.ui.components.common.BuildingSelector;
import com.drarara.ui.workorders.WorkorderArea;
import com.drarara.ui.workorders.workorderList.WorkorderListPanel;
import com.drarara.ui.workorders.workorderList.WorkorderTable;

/** The work-order card: a work order typed into its entry form for a building, unit and tenant with a vendor, then closed from the list. */
public class WorkOrderCardTest {

    @Before
    public void openDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmwocard").toFile();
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
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so an
     * inherited field is not found and NoSuchFieldException is thrown.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void workOrderTypedForAUnitTenantAndVendorIsSavedThenClosedFromTheList() throws Exception {
        Vendor vendor = new Vendor();
        vendor.setName("Ace Plumbing");
        vendor.setFlags(1);
        VendorDao.saveVendor(vendor);
        Building building = new Building(true);
        building.setName("12 Main St");
        building.setAddress("12 Main St");
        BuildingDataAccess.saveBuilding(building);
        // a first unit, so that the work order's unit id differs from its building id (the form's
        // building/unit listener takes records with the same id as the same choice)
        BuildingUnit spare = new BuildingUnit("1");
        spare.setBuildingId(building.getId());
        BuildingUnitDao.saveUnit(spare);
        BuildingUnit unit = new BuildingUnit("4");
        unit.setBuildingId(building.getId());
        BuildingUnitDao.saveUnit(unit);
        Tenant tenant = new Tenant();
        tenant.setFirstName("Ann");
        tenant.setLastName("Lee");
        tenant.setBuildingId(building.getId());
        tenant.setUnitId(unit.getId());
        tenant.setIdentityType(TenantStatus.CURRENT_CODE);
        TenantDao.saveCascade(tenant);

        WorkorderArea card = new WorkorderArea();
        card.newWorkorder();
        Object form = field(card.getEntryPanel(), "form");
        ((JTextField) field(form, "descriptionField")).setText("Leak in kitchen");
        ((JComboBox) field(form, "statusBox")).setSelectedIndex(WorkOrderStatus.STARTED);
        ((JComboBox) field(form, "priorityBox")).setSelectedIndex(WorkOrder.LEVEL_HIGH);
        ((JComboBox) field(form, "vendorBox")).setSelectedIndex(1);
        // the building and unit picked in their boxes (index 0 is the blank choice) fill in the unit's tenant
        BuildingSelector picker = (BuildingSelector) field(form, "buildingPicker");
        picker.getBuildingCombo().setSelectedIndex(1);
        // Unit index 2 counts the blank at 0 and the spare unit at 1, so it picks the second unit
        // saved.
        picker.getUnitCombo().setSelectedIndex(2);
        card.saveEntry();

        WorkOrder saved = WorkOrderData.getAllWorkOrders()[0];
        assertEquals("Leak in kitchen", saved.getDescription());
        assertEquals(vendor.getId(), saved.getVendorId());
        assertEquals(building.getId(), saved.getBuildingId());
        assertEquals(unit.getId(), saved.getUnitId());
        // The tenant id was never set on the form; the one tied to the chosen unit is expected.
        assertEquals(tenant.getId(), saved.getTenantId());
        // Priority was chosen by using WorkOrder.LEVEL_HIGH as the combo index and reads back
        // through getVisitCount; the status index STARTED reads back as the name Started.
        assertEquals(WorkOrder.LEVEL_HIGH, saved.getVisitCount());
        assertEquals("Started", saved.getTypeName());

        // close: the list opens the work order, its status becomes Completed
        WorkorderListPanel list = (WorkorderListPanel) field(card, "listPanel");
        WorkorderTable table = (WorkorderTable) field(list, "table");
        table.refresh();
        // refresh loads the saved order, making row 0 the order to open.
        table.getTable().setRowSelectionInterval(0, 0);
        list.viewSelected();
        ((JComboBox) field(form, "statusBox")).setSelectedIndex(WorkOrderStatus.COMPLETED);
        card.saveEntry();
        assertEquals("Completed", WorkOrderData.getWorkOrder(saved.getId()).getTypeName());
        // One order after the second save shows it updated the opened order rather than adding
        // one.
        assertEquals(1, WorkOrderData.getAllWorkOrders().length);
    }
}
