/*
 * Tests the tenant card and its forms, each test on a new database in a temporary folder. The
 * first test saves tenants through TenantWorkArea.saveTenant after putting them in the card's
 * tenant panel. It checks that a new tenant in an occupied unit takes the unit while the earlier
 * tenant becomes past, with unit -1. The other tests each build one form alone: the employer form
 * on the event thread, the vehicle form's comment area, and the contact form showing two contacts
 * in turn.
 */
package com.drarara.tenants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.buildings.Screens;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantContact;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.data.tenantdata.TenantStatus;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.tenants.TenantTabsPanel;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.employers.EmployerForm;
import com.drarara.ui.tenants.tabbedframework.TenantEditPanel;
import com.drarara.ui.tenants.vehicles.VehicleForm;

/** The tenant card: the entry form saves a tenant into a building and unit, with the unit check. */
public class TenantCardTest {

    private File folder;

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

    /**
     * Builds an unsaved current tenant in the given unit; only the first name varies between
     * calls.
     */
    private static Tenant tenant(String first, BuildingUnit unit) {
        Tenant tenant = new Tenant();
        tenant.setFirstName(first);
        tenant.setLastName("Lee");
        tenant.setPhoneNumber("555-1000");
        tenant.setBuildingId(unit.getBuildingId());
        tenant.setUnitId(unit.getId());
        tenant.setIdentityType(TenantStatus.CURRENT_CODE);
        return tenant;
    }

    @Test
    public void tenantIsSavedInItsUnitAndANewTenantOfTheUnitMovesTheOldOneOut() throws Exception {
        // a second unit in the first building, so that building and unit ids differ
        BuildingUnit other = TenantDataTest.unitOf("1 Elm St", "1");
        BuildingUnit spare = new BuildingUnit("2");
        spare.setBuildingId(other.getBuildingId());
        BuildingUnitDao.saveUnit(spare);
        BuildingUnit unit = TenantDataTest.unitOf("12 Main St", "4");
        TenantWorkArea card = new TenantWorkArea();
        // The panel whose tenant the card's saveTenant is called to write.
        TenantTabsPanel entry = card.getTenantPanel("tenantPanel");

        entry.setTenant(tenant("Ann", unit));
        card.saveTenant();
        Tenant ann = TenantDao.getTenantByUnit(unit.getId());
        assertEquals("Ann", ann.getFirstName());
        assertEquals("555-1000", ann.getPhoneNumber());
        assertEquals(unit.getBuildingId(), ann.getBuildingId());

        // edit: the form shows the saved tenant and writes the changed fields back
        ann.setEmail("ann@example.com");
        entry.setTenant(ann);
        card.saveTenant();
        // The edit writes the changed field back to the same record.
        assertEquals("ann@example.com", TenantDao.getTenantById(ann.getId()).getEmail());

        entry.setTenant(tenant("Bob", unit));
        card.saveTenant();
        assertEquals("Bob", TenantDao.getTenantByUnit(unit.getId()).getFirstName());
        ann = TenantDao.getTenantById(ann.getId());
        // The earlier tenant is moved out with unit -1 and the past code. A total of two tenants
        // shows the edit did not add a copy.
        assertEquals(-1, ann.getUnitId());
        assertEquals(TenantStatus.PAST_CODE, ann.getIdentityType());
        assertEquals(2, TenantDao.getAllTenants().length);
    }

    @Test
    public void theFirstEmployerShownFillsTheWholeForm() throws Exception {
        final EmployerForm form = new EmployerForm(new TenantWorkArea());
        final TenantProfile employer = new TenantProfile();
        employer.setName("Acme");
        employer.setMemo("Clerk");
        // on the event thread, so an error dialog cannot hold up the test
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                form.showEmployer(employer);
            }
        });
        // The empty invokeAndWait returns only after the queued showEmployer has run, since the
        // event queue runs tasks in order, so the assertion sees the filled form.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals("Clerk", form.readEmployer().getMemo());
    }

    @Test
    public void vehicleCommentsAreReadIntoTheVehicleAndFollowTheShownVehicle() throws Exception {
        VehicleForm form = new VehicleForm(new TenantWorkArea());
        form.setVehicle(new TenantKey());
        // The area Screens.show returns for the form is typed into as a user would.
        JTextArea comments = Screens.show(form, JTextArea.class);
        comments.setText("Parks in bay 3");
        // The comment text is read into the vehicle's label.
        assertEquals("Parks in bay 3", form.readVehicle().getLabel());
        form.setVehicle(new TenantKey());
        // Showing a new vehicle empties the same comment area.
        assertEquals("", comments.getText());
    }

    @Test
    public void showingContactsLeavesTheCardAndTheContactsUnedited() throws Exception {
        TenantWorkArea card = new TenantWorkArea();
        TenantEditPanel form = new TenantEditPanel(card);
        TenantContact ann = new TenantContact();
        ann.setName("Ann");
        TenantContact bob = new TenantContact();
        bob.setName("Bob");
        // The thread returned by answerDialogs(1) is interrupted once both contacts have been
        // shown.
        Thread answers = Screens.answerDialogs(1);
        form.setTenant(ann);
        form.setTenant(bob);
        answers.interrupt();
        // Showing two contacts in turn leaves the card's toolbar clean and the first contact's
        // flags and name unchanged.
        assertFalse(card.isToolbarDirty());
        assertEquals(0, ann.getFlags());
        assertEquals("Ann", ann.getName());
    }
}
