/*
 * Checks tenant records through the data access calls on a new database, built in a temporary
 * folder before each test and closed after it. Each test saves a tenant, reads it back, changes
 * it, saves again and asserts what comes back. reload fetches a tenant by id and then fills its
 * detail lists. unitOf stores a building and one of its units for a tenant to occupy.
 */
package com.drarara.tenants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;

/** The tenant records as the tenant card saves and loads them (TenantDao.saveCascade, loadDetails). */
public class TenantDataTest {

    private File folder;

    @Before
    public void freshDatabase() throws Exception {
        // A new folder per test means counts such as the single listed tenant below never include
        // records left by another test.
        folder = Files.createTempDirectory("pmdb").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        // JUnit runs this after every test, even a failing one: it closes the database and then
        // resets its path so the next setup can point it at its own folder.
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /**
     * The building is saved before the unit so that building.getId() holds the saved id when it is
     * copied into the unit; the returned unit's id is what tenants reference.
     */
    static BuildingUnit unitOf(String street, String unitName) throws Exception {
        Building building = new Building(true);
        building.setName(street);
        building.setAddress(street);
        BuildingDataAccess.saveBuilding(building);
        BuildingUnit unit = new BuildingUnit(unitName);
        unit.setBuildingId(building.getId());
        BuildingUnitDao.saveUnit(unit);
        return unit;
    }

    /**
     * Loads in two steps, the tenant row by id and then its details into the same object, so the
     * occupant, vehicle, employer and event lists asserted later are filled.
     */
    private static Tenant reload(int id) throws Exception {
        Tenant tenant = TenantDao.loadTenantById(id);
        TenantDao.loadDetails(tenant);
        return tenant;
    }

    @Test
    public void tenantInAUnitIsListedEditedAndDeleted() throws Exception {
        BuildingUnit unit = unitOf("12 Main St", "4");
        Tenant tenant = new Tenant();
        tenant.setFirstName("Ann");
        tenant.setLastName("Lee");
        tenant.setPhoneNumber("555-1000");
        tenant.setEmail("ann@example.com");
        tenant.setUnitId(unit.getId());
        tenant.setIdentityType(0);
        TenantDao.saveCascade(tenant);

        assertEquals(1, TenantDao.getAllTenants().length);
        Tenant loaded = TenantDao.getTenantByUnit(unit.getId());
        assertEquals("Lee", loaded.getLastName());
        // The tenant's building id was never set, yet the unit's building id is expected on the
        // loaded tenant, so it must come from the unit.
        assertEquals(unit.getBuildingId(), loaded.getBuildingId());
        // An identity type of 0 is expected to read back as the text Current.
        assertEquals("Current", loaded.getIdentityNumber());

        loaded.setEmail("lee@example.com");
        loaded.setWorkPhoneNumber("555-2000");
        TenantDao.saveCascade(loaded);
        loaded = reload(tenant.getId());
        assertEquals("lee@example.com", loaded.getEmail());
        assertEquals("555-2000", loaded.getWorkPhoneNumber());
        // The first phone number was not touched by the edit and must survive the second save
        // unchanged.
        assertEquals("555-1000", loaded.getPhoneNumber());

        // a tenant who still occupies a unit is in use and is not deleted
        assertFalse(TenantDao.deleteTenant(tenant.getId()));
        // A unit id of -1 detaches the tenant; once that is saved, the delete succeeds and the
        // unit no longer reports a tenant.
        loaded.setUnitId(-1);
        TenantDao.saveCascade(loaded);
        assertTrue(TenantDao.deleteTenant(tenant.getId()));
        assertEquals(0, TenantDao.getAllTenants().length);
        assertNull(TenantDao.getTenantByUnit(unit.getId()));
    }

    @Test
    public void savingANewTenantReportsSuccess() throws Exception {
        Tenant tenant = new Tenant();
        tenant.setFirstName("Cy");
        tenant.setLastName("Ray");
        // Unlike saveCascade, save returns a flag; true is expected, and the id it leaves on the
        // object then finds the stored row.
        assertTrue(TenantDao.save(tenant));
        assertEquals("Ray", TenantDao.loadTenantById(tenant.getId()).getLastName());
    }

    @Test
    public void occupantsVehiclesEmployersAndEventsAreAddedEditedAndRemoved() throws Exception {
        Tenant tenant = new Tenant();
        tenant.setFirstName("Bo");
        TenantAddress occupant = new TenantAddress();
        occupant.setStreet("Cy");
        occupant.setAge("9");
        TenantKey vehicle = new TenantKey();
        vehicle.setCode("Ford");
        vehicle.setBlock("AB 123");
        TenantProfile employer = new TenantProfile();
        employer.setName("Acme");
        employer.setMemo("Clerk");
        employer.setStartDate(new Date(0));
        TenantDate event = new TenantDate();
        // 86,400,000 ms is 24 × 60 × 60 × 1000, one day after the zero timestamp given to the
        // employer's start date.
        event.setDate(new Date(86400000L));
        event.setReference("Moved in");
        tenant.addOccupant(occupant);
        tenant.addVehicle(vehicle);
        tenant.addEmployer(employer);
        tenant.addEvent(event);
        TenantDao.saveCascade(tenant);

        Tenant loaded = reload(tenant.getId());
        // Each list holds the one record added, so index 0 is that record; the age set on the
        // occupant is read back through getState.
        assertEquals("9", ((TenantAddress) loaded.getOccupants().get(0)).getState());
        assertEquals("AB 123", ((TenantKey) loaded.getVehicles().get(0)).getBlock());
        assertEquals("Clerk", ((TenantProfile) loaded.getEmployers().get(0)).getMemo());
        assertEquals("Moved in", ((TenantDate) loaded.getEvents().get(0)).getReference());

        // edit each one (the employer UPDATE writes the POSITION column)
        ((TenantAddress) loaded.getOccupants().get(0)).setAge("10");
        ((TenantKey) loaded.getVehicles().get(0)).setBlock("CD 456");
        ((TenantProfile) loaded.getEmployers().get(0)).setMemo("Manager");
        ((TenantDate) loaded.getEvents().get(0)).setReference("Renewed");
        TenantDao.saveCascade(loaded);
        loaded = reload(tenant.getId());
        assertEquals("10", ((TenantAddress) loaded.getOccupants().get(0)).getState());
        assertEquals("CD 456", ((TenantKey) loaded.getVehicles().get(0)).getBlock());
        assertEquals("Manager", ((TenantProfile) loaded.getEmployers().get(0)).getMemo());
        assertEquals("Renewed", ((TenantDate) loaded.getEvents().get(0)).getReference());

        // remove: the tabs mark a record deleted, the save removes it
        ((TenantAddress) loaded.getOccupants().get(0)).setStatus("delete");
        ((TenantKey) loaded.getVehicles().get(0)).setStatus("delete");
        ((TenantProfile) loaded.getEmployers().get(0)).setStatus("delete");
        ((TenantDate) loaded.getEvents().get(0)).setStatus("delete");
        TenantDao.saveCascade(loaded);
        loaded = reload(tenant.getId());
        // Summing the four sizes checks in one assertion that every list is empty after the marked
        // records were saved.
        assertEquals(0, loaded.getOccupants().size() + loaded.getVehicles().size()
                + loaded.getEmployers().size() + loaded.getEvents().size());
    }
}
