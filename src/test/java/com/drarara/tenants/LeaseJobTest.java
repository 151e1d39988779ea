/*
 * Tests the lease tab against a real database. A lease is attached to a saved tenant, shown in
 * LeaseModule, passed through activate, and written by TenantDao.saveCascade. Each reload uses
 * getTenantById followed by loadDetails, which fills the tenant's lease list. The same round is
 * repeated to edit the rent through the form, and then to delete the lease by its status.
 */
package com.drarara.tenants;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.awt.Component;
import java.awt.Container;
import java.util.Date;

import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.leases.LeaseModule;

/** A tenant's lease: the lease tab's form fills it, the tenant save writes it (dates, rent, deposit). */
public class LeaseJobTest {

    private File folder;

    /**
     * A new database in a temporary folder for each test, opened in the order start-up needs.
     */
    @Before
    public void freshDatabase() throws Exception {
        folder = Files.createTempDirectory("pmdb").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /** Types into the form's field that shows the given text, as a user would. */
    static void type(Container form, String shown, String text) {
        // Walks the component tree depth first. The return leaves only the current level, so after
        // a nested call the loop goes on, and fields in other containers showing the same text are
        // set too. When no field matches, nothing changes and nothing is thrown.
        for (Component c : form.getComponents()) {
            if (c instanceof JTextComponent && shown.equals(((JTextComponent) c).getText())) {
                ((JTextComponent) c).setText(text);
                return;
            }
            if (c instanceof Container) {
                type((Container) c, shown, text);
            }
        }
    }

    @Test
    public void leaseIsAddedEditedAndRemoved() throws Exception {
        BuildingUnit unit = TenantDataTest.unitOf("12 Main St", "4");
        Tenant tenant = new Tenant();
        tenant.setFirstName("Ann");
        // Saved first so the tenant has the id that the lease's record id needs.
        TenantDao.saveCascade(tenant);
        LeaseModule leases = new LeaseModule(new TenantWorkArea());
        leases.setTenant(tenant);

        // the new-lease button adds a lease to the tenant and shows it in the form
        TenantSchedule lease = new TenantSchedule();
        lease.setRecordId(tenant.getId());
        lease.setLeaseBeginDate(new Date(1262304000000L));
        lease.setLeaseEndDate(new Date(1293753600000L));
        lease.setAmount("950.00");
        lease.setSecurityDeposit("500.00");
        lease.setFrequency("Monthly");
        lease.setBuildingId(unit.getBuildingId());
        lease.setUnitId(unit.getId());
        tenant.getLeases().add(lease);
        leases.showData(lease);
        // Types back the rent the form already shows, just as a user confirming it would.
        type(leases, "950.00", "950.00");
        leases.activate();
        TenantDao.saveCascade(tenant);

        Tenant loaded = TenantDao.getTenantById(tenant.getId());
        // loadDetails fills the leases that are read below.
        TenantDao.loadDetails(loaded);
        TenantSchedule saved = (TenantSchedule) loaded.getLeases().get(0);
        assertEquals("950.00", saved.getAmount());
        assertEquals("500.00", saved.getSecurityDeposit());
        assertEquals(new Date(1293753600000L), saved.getLeaseEndDate());
        assertEquals(unit.getId(), saved.getUnitId());

        // edit the rent through the form, then remove the lease
        leases.setTenant(loaded);
        leases.showData(saved);
        // Finds the rent field by the 950.00 it shows and replaces it, so the saved value must
        // come from the form.
        type(leases, "950.00", "990.00");
        leases.activate();
        TenantDao.saveCascade(loaded);
        loaded = TenantDao.getTenantById(tenant.getId());
        TenantDao.loadDetails(loaded);
        assertEquals("990.00", ((TenantSchedule) loaded.getLeases().get(0)).getAmount());
        ((TenantSchedule) loaded.getLeases().get(0)).setStatus("delete");
        TenantDao.saveCascade(loaded);
        TenantDao.loadDetails(loaded);
        assertEquals(0, loaded.getLeases().size());
    }
}
