/*
 * Drives the vendor card through its entry form. Text is typed into the form's private fields, the
 * vendor is saved and read back from VendorDao, then the list opens it in the same form object for
 * a contact change and a second save. Only one vendor may exist after that second save.
 */
package com.drarara.workorders;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Vendor;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.vendors.VendorWorkArea;
import com.drarara.ui.vendors.vendorList.VendorListModel;
import com.drarara.ui.vendors.vendorList.VendorListPanel;

/** The vendor card: a vendor typed into its entry form is saved and listed, then edited from the list. */
public class VendorCardTest {

    @Before
    public void openDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmvendorcard").toFile();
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
     * Casts the named form field to JTextField, so the test fails with a ClassCastException if
     * that field is another component type.
     */
    private static void type(Object form, String field, String text) throws Exception {
        ((JTextField) WorkOrderCardTest.field(form, field)).setText(text);
    }

    @Test
    public void vendorTypedIntoTheFormIsSavedListedAndEditedFromTheList() throws Exception {
        VendorWorkArea card = new VendorWorkArea();
        card.newEntry();
        Object form = WorkOrderCardTest.field(card.getEntryPanel(), "form");
        type(form, "nameField", "Ace Plumbing");
        type(form, "contactField", "Al Green");
        type(form, "phoneField", "555-0101");
        type(form, "addressField", "12 Main St");
        type(form, "zipField", "H0H 0H0");
        card.saveVendor();

        Vendor saved = VendorDao.getVendors()[0];
        assertEquals("Ace Plumbing", saved.getName());
        assertEquals("Al Green", saved.getContactName());
        assertEquals("555-0101", saved.getPhoneNumber());
        assertEquals("12 Main St", saved.getAddress());
        assertEquals("H0H 0H0", saved.getZip());

        // the list opens the vendor in the same form
        VendorListPanel list = (VendorListPanel) WorkOrderCardTest.field(card, "vendorTable");
        VendorListModel table = (VendorListModel) WorkOrderCardTest.field(list, "table");
        // refresh loads the saved vendor into the table, so row 0 is selected before viewSelected
        // opens it.
        table.refresh();
        table.getTable().setRowSelectionInterval(0, 0);
        list.viewSelected();
        type(form, "contactField", "Alice Green");
        card.saveVendor();
        // A count of one shows the second save updated the vendor opened from the list instead of
        // adding a new one.
        assertEquals(1, VendorDao.getVendors().length);
        assertEquals("Alice Green", VendorDao.getVendors()[0].getContactName());
    }
}
