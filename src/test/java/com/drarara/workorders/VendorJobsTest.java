/*
 * Checks vendor records through VendorDao with a new temporary database per test. added fills
 * every contact field, sets flags to 1 and saves. The tests then list the vendors, reload one by
 * id or delete one, and compare the results.
 */
package com.drarara.workorders;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Vendor;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.VendorDao;

/** The vendor jobs: add with contact fields, edit, delete, list. */
public class VendorJobsTest {

    @Before
    public void openDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmvendor").toFile();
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
     * Only name, contact and phone vary; the address fields are fixed, so the listing test can
     * check them against the same values.
     */
    private static Vendor added(String name, String contact, String phone) throws Exception {
        Vendor v = new Vendor();
        v.setName(name);
        v.setContactName(contact);
        v.setPhoneNumber(phone);
        v.setAddress("12 Main St");
        v.setCity("Lyon");
        v.setState("QC");
        v.setZip("H0H 0H0");
        v.setCountry("Canada");
        // Every save in this file, edits included, sets flags to 1 first.
        v.setFlags(1);
        VendorDao.saveVendor(v);
        return v;
    }

    @Test
    public void addedVendorIsListedWithItsContactFields() throws Exception {
        added("Ace Plumbing", "Al", "555-0101");
        Vendor[] list = VendorDao.getVendors();
        assertEquals(1, list.length);
        assertEquals("Ace Plumbing", list[0].getName());
        assertEquals("Al", list[0].getContactName());
        assertEquals("555-0101", list[0].getPhoneNumber());
        assertEquals("12 Main St", list[0].getAddress());
        assertEquals("Lyon", list[0].getCity());
        assertEquals("QC", list[0].getState());
        assertEquals("H0H 0H0", list[0].getZip());
        assertEquals("Canada", list[0].getCountry());
    }

    @Test
    public void editedVendorIsSavedInPlace() throws Exception {
        Vendor v = added("Ace Plumbing", "Al", "555-0101");
        v.setContactName("Alice");
        v.setFlags(1);
        VendorDao.saveVendor(v);
        // Reloading by the object's id after the second save reads the edited contact, and the
        // list count of one confirms the edit did not insert a copy.
        Vendor back = VendorDao.loadVendor(v.getId());
        assertEquals("Alice", back.getContactName());
        assertEquals(1, VendorDao.getVendors().length);
    }

    @Test
    public void deletedVendorLeavesTheList() throws Exception {
        Vendor keep = added("Ace Plumbing", "Al", "555-0101");
        Vendor gone = added("Bob Electric", "Bob", "555-0102");
        VendorDao.deleteVendor(gone.getId());
        Vendor[] list = VendorDao.getVendors();
        assertEquals(1, list.length);
        // Deleting the second vendor by id must leave only the first.
        assertEquals(keep.getId(), list[0].getId());
    }
}
