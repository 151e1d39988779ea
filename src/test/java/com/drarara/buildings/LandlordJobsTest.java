/*
 * Exercises the landlord screens and the tables that link landlords to buildings, against a fresh
 * temporary database for each test. Landlords are entered through the entry panel of a
 * LandlordWorkArea and read back through LandlordDao. Shares are attached either from the building
 * side, as an Association on a Building, or from the landlord side, and are then looked up from
 * both sides. One test saves a landlord through CustomerData and checks that its building's stored
 * fields are unchanged; another answers the dialogs raised by confirmLeave and expects it to
 * refuse leaving.
 */
package com.drarara.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.Job;
import com.drarara.data.Owner;
import com.drarara.data.associations.Association;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.data.LandlordDao;
import com.drarara.sql.data.associations.LandlordBuilding;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.landlords.LandlordWorkArea;
import com.drarara.ui.landlords.landlords.LandlordEditorPanel;

/** Landlords: add an individual and a company, edit, delete; a building's share owned by a landlord. */
public class LandlordJobsTest {

    @Before
    public void open() throws Exception {
        Screens.openDatabase();
    }

    @After
    public void close() throws Exception {
        Screens.closeDatabase();
    }

    /**
     * Searches every landlord in order for the first whose display text contains the given text,
     * and returns null when none matches, so a caller that uses the result fails at once on a
     * missing landlord. For example, find("Acme") matches the company saved as "Acme Holdings".
     */
    private static Job find(String text) throws Exception {
        Vector all = LandlordDao.findAll();
        for (int i = 0; i < all.size(); i++) {
            Job j = (Job) all.elementAt(i);
            if (j.getDisplayText().indexOf(text) >= 0) {
                return j;
            }
        }
        return null;
    }

    @Test
    public void landlordsAreAddedEditedAndDeleted() throws Exception {
        LandlordWorkArea area = new LandlordWorkArea();
        // The entry panel is fetched once and reused across the later newLandlord calls, so each
        // Screens.type on it reaches the landlord currently being entered.
        LandlordEditorPanel entry = area.getEntryPanel(LandlordWorkArea.ENTRY_KEY);
        area.navigateTo(LandlordWorkArea.ENTRY_KEY);
        // After newLandlord(false) the card offers First name and Last name; after
        // newLandlord(true) it offers Company and Contact Name, as the typing below needs.
        area.newLandlord(false);
        Screens.type(entry, "First name", "Ann");
        Screens.type(entry, "Last name", "Lee");
        assertTrue(area.save());
        area.newLandlord(true);
        Screens.type(entry, "Company", "Acme Holdings");
        Screens.type(entry, "Contact Name", "Bob Stone");
        assertTrue(area.save());

        assertEquals(2, LandlordDao.findAll().size());
        Job ann = find("Ann");
        assertEquals("Lee", ann.getLastName());
        // The company landlord's getDisplayName gives the company name that was typed.
        assertEquals("Acme Holdings", find("Acme").getDisplayName());

        // The associations are loaded before setLandlordData shows the landlord. Only Last name is
        // then changed, and the row id looked up afterwards stays the same.
        LandlordDao.loadAssociations(ann);
        entry.setLandlordData(ann);
        Screens.type(entry, "Last name", "Long");
        assertTrue(area.save());
        assertEquals("Long", LandlordDao.findById(ann.getRowId()).getLastName());

        // Returns true for Ann, who has no building share in this test, and the count drops from
        // two to one.
        assertTrue(LandlordDao.deleteIfNotReferenced(ann.getRowId()));
        assertEquals(1, LandlordDao.findAll().size());
    }

    @Test
    public void aBuildingIsOwnedByALandlordWithAPercentage() throws Exception {
        LandlordWorkArea landlords = new LandlordWorkArea();
        landlords.navigateTo(LandlordWorkArea.ENTRY_KEY);
        landlords.newLandlord(false);
        Screens.type(landlords.getEntryPanel(LandlordWorkArea.ENTRY_KEY), "First name", "Ann");
        // The phone is typed under the "Phone Number" caption, and the assertions below read it
        // back through getCompany.
        Screens.type(landlords.getEntryPanel(LandlordWorkArea.ENTRY_KEY), "Phone Number", "555-0100");
        assertTrue(landlords.save());
        Job ann = find("Ann");

        BuildingWorkArea buildings = new BuildingWorkArea(null);
        buildings.navigateTo(BuildingWorkArea.ENTRY_KEY);
        buildings.newBuilding(true);
        Screens.type(buildings, "Name", "Maple Court");
        // The share is built from the landlord with the amount "60" and added to the unsaved
        // building's associations, so the building's save stores both the building and the share.
        Association share = new Association(ann);
        share.setAmount("60");
        buildings.getBuilding().getAssociations().add(share);
        assertTrue(buildings.save());
        Building b = buildings.getBuilding();
        assertEquals("555-0100", LandlordDao.findById(ann.getRowId()).getCompany());
        // saved again, with the owner as read back from the database: the owner keeps the phone
        assertTrue(buildings.save());
        assertEquals("555-0100", LandlordDao.findById(ann.getRowId()).getCompany());

        Vector owners = LandlordBuilding.findByBuilding(b.getId());
        assertEquals(1, owners.size());
        // The amount typed as "60" reads back as the number 60.0, and getStatementId holds the
        // landlord's row id.
        assertEquals(60.0, ((Association) owners.elementAt(0)).getAmount(), 0.001);
        assertEquals(ann.getRowId(), ((Association) owners.elementAt(0)).getStatementId());

        // from the landlord's side the same building is listed
        LandlordDao.loadAssociations(ann);
        // With its associations loaded, the landlord lists the building in getAddresses under the
        // same building id.
        assertEquals(1, ann.getAddresses().size());
        assertEquals(b.getId(), ((Association) ann.getAddresses().elementAt(0)).getBuildingId());
        assertEquals("Maple Court", BuildingDataAccess.getBuilding(b.getId()).getName());
    }

    @Test
    public void savingALandlordLeavesItsBuildingsAsTheyWere() throws Exception {
        // The building is stored through BuildingRepository with a property tax of "2500" before
        // any landlord exists.
        Building b = new Building(false);
        b.setName("Oak Court");
        b.setPropertyTax("2500");
        BuildingRepository.saveBuilding(b);
        // landlordOwning saves an owner with a 100 percent share of the building; the owner is
        // then reloaded with its associations and saved again through CustomerData.
        Owner o = Screens.landlordOwning(b, "Bob", "Hart", "100");
        CustomerData.loadAssociations(o);
        CustomerData.save(o);
        // The tax and the one unit stored for this single-unit building must both survive the
        // landlord's save.
        assertEquals("2500", BuildingRepository.getById(b.getId()).getPropertyTax());
        assertEquals(1, BuildingUnitDao.getByBuildingId(b.getId()).size());
    }

    @Test
    public void aSaveRefusedOnLeavingKeepsTheUserOnTheLandlordCard() throws Exception {
        LandlordWorkArea landlords = new LandlordWorkArea();
        LandlordEditorPanel entry = landlords.getEntryPanel(LandlordWorkArea.ENTRY_KEY);
        landlords.navigateTo(LandlordWorkArea.ENTRY_KEY);
        landlords.newLandlord(false);
        Screens.type(entry, "First name", "Bob");
        assertTrue(landlords.save());
        // Bob's 60 percent share of Maple Court is stored directly through upsertBuilding, not
        // through the building card.
        Building b = new Building(true);
        b.setName("Maple Court");
        Association bobs = new Association(find("Bob"));
        bobs.setAmount("60");
        b.getAssociations().add(bobs);
        BuildingDataAccess.upsertBuilding(b);

        // Ann is given 50% of the building Bob owns 60% of: the save chosen on leaving is refused
        landlords.newLandlord(false);
        Screens.type(entry, "First name", "Ann");
        assertTrue(landlords.save());
        Job ann = find("Ann");
        LandlordDao.loadAssociations(ann);
        // Ann's 50 percent share of the same building is added to her loaded list; together with
        // Bob's 60 it makes 110 percent of one building.
        Association anns = new Association(b);
        anns.setAmount("50");
        ann.getAddresses().add(anns);
        entry.setLandlordData(ann);
        landlords.refresh();
        // The helper thread clicks the first button of the next two modal dialogs. It has to start
        // before confirmLeave, because a modal dialog shown there blocks this thread.
        Thread answers = Screens.answerDialogs(2);
        assertFalse(landlords.confirmLeave());
        // Waits until the helper has answered both dialogs or used up its rounds, so no click
        // reaches the next test.
        answers.join();
    }
}
