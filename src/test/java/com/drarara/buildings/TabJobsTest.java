/*
 * Exercises the building card's tabs for mortgages, insurances, appliances and comments against a
 * fresh temporary database for each test. Each test saves a new building, finds the tab's table
 * with Screens.show, starts a row with onNew, types into the fields shown, saves through the work
 * area and reads the row back through its DAO. Removal marks the row's status "delete" and saves
 * again. The area and panel fields are set by newBuilding and shared by the steps of a single
 * test.
 */
package com.drarara.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Appointment;
import com.drarara.data.Assignment;
import com.drarara.data.Building;
import com.drarara.data.Contact;
import com.drarara.data.datadata.DatedRecord;
import com.drarara.sql.data.Appliance;
import com.drarara.sql.data.CommentDao;
import com.drarara.sql.data.InsuranceDao;
import com.drarara.sql.data.MortgageDao;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.buildings.buildings.AbstractBuildingPanel;
import com.drarara.ui.components.tabbedComponents.appliances.ApplianceTablePanel;
import com.drarara.ui.components.tabbedComponents.buildings.BuildingForm;
import com.drarara.ui.components.tabbedComponents.comments.CommentTableTab;
import com.drarara.ui.components.tabbedComponents.insurances.InsuranceTablePanel;
import com.drarara.ui.components.tabbedComponents.mortgages.MortgageTabbedPanel;
import com.drarara.ui.components.tabbedComponents.mortgages.MortgageTablePanel;

/** The tabs of a building: each adds, edits and removes its rows with the building's save. */
public class TabJobsTest {

    /**
     * The work area of the building made by newBuilding; every save in a test goes through it.
     */
    private BuildingWorkArea area;
    /**
     * The building panel found on the entry card after the first save; each tab search starts from
     * here.
     */
    private AbstractBuildingPanel panel;

    @Before
    public void open() throws Exception {
        Screens.openDatabase();
    }

    @After
    public void close() throws Exception {
        Screens.closeDatabase();
    }

    /**
     * Replaces area and panel for this test, saves a building named Maple Court and returns it;
     * later saves must use the same area so that they write to this building.
     */
    private Building newBuilding(boolean multiUnit) throws Exception {
        area = new BuildingWorkArea(null);
        area.navigateTo(BuildingWorkArea.ENTRY_KEY);
        area.newBuilding(multiUnit);
        Screens.type(area, "Name", "Maple Court");
        assertTrue(area.save());
        // Taken after the save, from the entry card that is then showing.
        panel = Screens.show(area, AbstractBuildingPanel.class);
        return area.getBuilding();
    }

    @Test
    public void mortgagesAreAddedEditedAndRemoved() throws Exception {
        Building b = newBuilding(true);
        MortgageTablePanel table = Screens.show(panel, MortgageTablePanel.class);
        // onNew starts an empty mortgage, so the Bank and Mortgage Amount typed next belong to it.
        table.onNew();
        Screens.type(panel, "Bank", "First Bank");
        Screens.type(panel, "Mortgage Amount", "180000");
        assertTrue(area.save());
        Vector stored = MortgageDao.getAppointmentsByBuilding(b.getId());
        assertEquals(1, stored.size());
        assertEquals("First Bank", ((Appointment) stored.elementAt(0)).getRoom());
        // The bank reads back through getRoom, and the amount typed as "180000" reads back through
        // getLocation with two decimals, "180000.00".
        assertEquals("180000.00", ((Appointment) stored.elementAt(0)).getLocation());

        // showData puts the saved mortgage back on the form, so the new bank replaces the old one
        // on the next save and there is still only one row.
        Screens.show(panel, MortgageTabbedPanel.class).showData(table.getMortgages().elementAt(0));
        Screens.type(panel, "Bank", "Second Bank");
        assertTrue(area.save());
        assertEquals("Second Bank", ((Appointment) MortgageDao.getAppointmentsByBuilding(b.getId()).elementAt(0)).getRoom());

        ((Appointment) b.getAppointments().elementAt(0)).setStatus("delete");
        // The status is set on the building's appointment list, and after the save no mortgage is
        // stored.
        assertTrue(area.save());
        assertEquals(0, MortgageDao.getAppointmentsByBuilding(b.getId()).size());
    }

    @Test
    public void insurancesAreAddedAndRemoved() throws Exception {
        Building b = newBuilding(true);
        InsuranceTablePanel table = Screens.show(panel, InsuranceTablePanel.class);
        table.onNew();
        Screens.type(panel, "Company", "Safe Insurance");
        Screens.type(panel, "Policy #", "P-77");
        assertTrue(area.save());
        // The policy number reads back through getProjectCode.
        Assignment[] stored = InsuranceDao.getByBuilding(b.getId());
        assertEquals(1, stored.length);
        assertEquals("P-77", stored[0].getProjectCode());

        ((Assignment) b.getAssignments().elementAt(0)).setStatus("delete");
        assertTrue(area.save());
        assertEquals(0, InsuranceDao.getByBuilding(b.getId()).length);
    }

    @Test
    public void insurancePaymentOptionsAreStored() throws Exception {
        Building b = newBuilding(true);
        Screens.show(panel, InsuranceTablePanel.class).onNew();
        Screens.type(panel, "Company", "Safe Insurance");
        Screens.type(panel, "Payment options", "Monthly debit");
        assertTrue(area.save());
        // The payment options read back through getTag on the first stored insurance.
        assertEquals("Monthly debit", InsuranceDao.getByBuilding(b.getId())[0].getTag());
    }

    @Test
    public void appliancesOfASingleUnitBuildingAreAddedAndRemoved() throws Exception {
        // A single-unit building, whose appliances are stored against its first unit's row id
        // rather than the building id.
        Building b = newBuilding(false);
        ApplianceTablePanel table = Screens.show(panel, ApplianceTablePanel.class);
        table.onNew();
        Screens.type(panel, "Make", "Frigo");
        Screens.type(panel, "Model", "F-200");
        assertTrue(area.save());
        Vector stored = Appliance.getAppliancesForUnit(b.getFirstUnit().getRowId());
        assertEquals(1, stored.size());
        // The make reads back through getEmail.
        assertEquals("Frigo", ((Contact) stored.elementAt(0)).getEmail());

        ((Contact) table.getEntries().elementAt(0)).setStatus("delete");
        // This time the row was marked on the table's entry list rather than on the building's
        // list, and the save still removes it.
        assertTrue(area.save());
        assertEquals(0, Appliance.getAppliancesForUnit(b.getFirstUnit().getRowId()).size());
    }

    @Test
    public void theBuildingFormShowsTheBuildingType() throws Exception {
        // A BuildingForm on its own, with no work area or stored building, shows "Multi-unit"
        // under Building Type for a building made with MULTI_UNIT_TYPE.
        BuildingForm form = new BuildingForm(null);
        form.setBuilding(new Building(Building.MULTI_UNIT_TYPE));
        assertEquals("Multi-unit", ((JTextComponent) Screens.field(form, "Building Type")).getText());
    }

    @Test
    public void commentsAreAddedAndRemoved() throws Exception {
        Building b = newBuilding(true);
        CommentTableTab table = Screens.show(panel, CommentTableTab.class);
        table.onNew();
        Screens.type(panel, "Comments", "Roof checked in May");
        assertTrue(area.save());
        // Comments are looked up with the key 4 and the building id, and the text reads back
        // through getText.
        DatedRecord[] stored = CommentDao.getCommentsByData(4, b.getId());
        assertEquals(1, stored.length);
        assertEquals("Roof checked in May", stored[0].getText());

        ((DatedRecord) b.getEntries().elementAt(0)).setStatus("delete");
        assertTrue(area.save());
        // After the save of the row marked "delete", the same lookup finds no comments.
        assertEquals(0, CommentDao.getCommentsByData(4, b.getId()).length);
    }
}
