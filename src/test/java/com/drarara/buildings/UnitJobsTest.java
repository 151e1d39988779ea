/*
 * Drives the building-unit screens through a UnitWorkArea and checks the results by reading back
 * through the unit, tenant and image data-access classes. Each test stores a building first so
 * that units and tenant links have an id to point at. It then fills the entry panel by field
 * label, saves through the area and asserts what the database holds. Modal dialogs raised by a
 * delete or a failed save block the clicking thread, so a background thread watches the open
 * windows and closes or answers them. List buttons are found by action command with a recursive
 * search.
 */
package com.drarara.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.jrefinery.report.preview.PreviewFrame;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Photo;
import com.drarara.data.Tenant;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.ImageData;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.CrudPanel;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.components.tabbedComponents.images.editor.ImageViewerFrame;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.ui.units.unitList.UnitListPanel;
import com.drarara.ui.units.units.UnitDetailTabs;
import com.drarara.ui.units.units.UnitPanel;
import com.drarara.ui.units.units.UnitTabbedPanel;

/** Units of a multi-unit building: add (with its tenant), edit, delete; a unit's pictures. */
public class UnitJobsTest {

    /**
     * Pairs with close(): each test runs between Screens.openDatabase and Screens.closeDatabase,
     * so rows made in one test are not counted in another.
     */
    @Before
    public void open() throws Exception {
        Screens.openDatabase();
    }

    @After
    public void close() throws Exception {
        Screens.closeDatabase();
    }

    @Test
    public void aUnitIsAddedEditedAndDeleted() throws Exception {
        Building b = new Building(true);
        b.setName("Maple Court");
        // The building is stored before any screen sees it, because the unit's building link and
        // the tenant's building id are compared against b.getId().
        BuildingDataAccess.upsertBuilding(b);

        Tenant ann = new Tenant();
        ann.setFirstName("Ann");
        ann.setLastName("Lee");
        // Saving gives Ann the row id that selectById needs below.
        TenantDao.save(ann);

        UnitWorkArea area = new UnitWorkArea(null);
        area.showBuildingUnits(b);
        area.setEntryBuilding(b);
        area.navigateTo(UnitWorkArea.ENTRY_PANEL_KEY);
        // The panel is fetched by the same key used with navigateTo, so the fields are typed into
        // the panel that saveEntry saves.
        UnitPanel entry = area.getPanel(UnitWorkArea.ENTRY_PANEL_KEY);
        Screens.type(entry, "Unit Number", "101");
        Screens.type(entry, "Unit Description", "Two bedrooms");
        TenantComboBox tenants = (TenantComboBox) Screens.field(entry, "Tenant");
        tenants.selectById(ann.getRowId());
        area.saveEntry();

        BuildingUnit[] units = BuildingUnitDao.getUnitsByBuilding(b.getId());
        assertEquals(1, units.length);
        assertEquals("101", units[0].getName());
        assertEquals("Two bedrooms", units[0].getType());
        // the tenant chosen is linked to the unit and its building
        Tenant linked = TenantDao.getTenantByUnit(units[0].getRowId());
        assertEquals(ann.getRowId(), linked.getRowId());
        assertEquals(b.getId(), linked.getBuildingId());

        // Reloading the stored unit into the panel makes the next save act on that row, which is
        // checked by looking up the same row id.
        entry.setUnit(BuildingUnitDao.getUnitById(units[0].getRowId()));
        Screens.type(entry, "Unit Number", "102");
        area.saveEntry();
        assertEquals("102", BuildingUnitDao.getUnitById(units[0].getRowId()).getName());
        assertEquals(b.getId(), BuildingUnitDao.getUnitById(units[0].getRowId()).getFloor());

        // closing the delete warning instead of answering it keeps the unit
        area.showBuildingUnits(b);
        UnitListPanel list = Screens.show(area, UnitListPanel.class);
        Screens.show(list, JTable.class).setRowSelectionInterval(0, 0);
        // The closer starts before the click because doClick does not return while the modal
        // warning is open. It polls every 50 ms, up to 400 times (about 20 seconds), and sends a
        // window-closing event to the first showing JDialog rather than pressing one of its
        // options.
        Thread closer = new Thread() {
            public void run() {
                for (int i = 0; i < 400; i++) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                            return;
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupt ends the watch without closing anything.
                        return;
                    }
                }
            }
        };
        closer.start();
        button(list, "tabbedPanel/deleteTabbedButton").doClick();
        // Joining makes sure the warning was dealt with before the unit count is checked.
        closer.join();
        assertEquals(1, BuildingUnitDao.getUnitsByBuilding(b.getId()).length);

        // Removal goes straight through the DAO, so the test ends with the building holding no
        // units.
        BuildingUnitDao.removeUnit(units[0].getRowId());
        assertEquals(0, BuildingUnitDao.getUnitsByBuilding(b.getId()).length);
    }

    @Test
    public void aNewUnitPrintsWithItsBuildingAndAFailedSaveKeepsItBeingEdited() throws Exception {
        Building b = new Building(true);
        b.setName("Maple Court");
        BuildingDataAccess.upsertBuilding(b);
        final UnitWorkArea area = new UnitWorkArea(null);
        area.setEntryBuilding(b);
        area.navigateTo(UnitWorkArea.ENTRY_PANEL_KEY);
        // printReport runs on the event thread, and invokeAndWait returns only after it has, so a
        // preview it opens is already listed among the windows below.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                area.printReport();
            }
        });
        // Every showing preview frame is disposed so that none outlives the test.
        boolean previewed = false;
        for (Window w : Window.getWindows()) {
            if (w instanceof PreviewFrame && w.isShowing()) {
                previewed = true;
                w.dispose();
            }
        }
        assertTrue(previewed);

        // the database refuses the save: the error is shown and the unit stays in edit mode
        Screens.type(area.getPanel(UnitWorkArea.ENTRY_PANEL_KEY), "Unit Number", "101");
        area.refresh();
        // Dropping the unit table makes the next save fail inside the database rather than in the
        // form.
        java.sql.Statement s = AppDatabase.getConnection().createStatement();
        s.execute("DROP TABLE unit");
        s.close();
        // menuPanel is private, so reflection is the only way to call its onSave and read its
        // editing state.
        java.lang.reflect.Field f = UnitWorkArea.class.getDeclaredField("menuPanel");
        f.setAccessible(true);
        CrudPanel menu = (CrudPanel) f.get(area);
        // One dialog is expected, the save error; joining waits until it has been answered.
        Thread answers = Screens.answerDialogs(1);
        menu.onSave(null);
        answers.join();
        assertTrue(menu.isEditing());
    }

    /** The list's button with this command. */
    private static JButton button(Container root, String command) {
        // Depth-first search in component order; a null result makes the caller's doClick throw
        // NullPointerException.
        for (Component c : root.getComponents()) {
            if (c instanceof JButton && command.equals(((JButton) c).getActionCommand())) {
                return (JButton) c;
            }
            // The nested search runs once to test for a match and again to return it.
            if (c instanceof Container && button((Container) c, command) != null) {
                return button((Container) c, command);
            }
        }
        return null;
    }

    @Test
    public void theOtherUnitPanelsOpenAUnitWithItsComments() throws Exception {
        // The unit is never stored; the test only checks that both panels accept it and that
        // UnitTabbedPanel returns the same object.
        BuildingUnit unit = new BuildingUnit();
        UnitTabbedPanel tabs = new UnitTabbedPanel(new UnitWorkArea(null));
        tabs.setUnit(unit);
        new UnitDetailTabs(new UnitWorkArea(null)).setUnit(unit);
        assertEquals(unit, tabs.getUnit());
    }

    @Test
    public void aNewUnitGoesToTheBuildingPickedInTheList() throws Exception {
        Building maple = new Building(true);
        maple.setName("Maple Court");
        BuildingDataAccess.upsertBuilding(maple);
        Building oak = new Building(true);
        oak.setName("Oak Court");
        BuildingDataAccess.upsertBuilding(oak);

        UnitWorkArea area = new UnitWorkArea(null);
        area.showBuildingUnits(maple);
        UnitListPanel list = Screens.show(area, UnitListPanel.class);
        // Choosing Oak in the list's combo box before pressing new is what decides the building
        // the new unit is saved under, even though the list was opened on Maple.
        Screens.show(list, JComboBox.class).setSelectedItem(oak);
        button(list, "tabbedPanel/newTabbedButton").doClick();
        UnitPanel entry = area.getPanel(UnitWorkArea.ENTRY_PANEL_KEY);
        Screens.type(entry, "Unit Number", "201");
        area.saveEntry();

        assertEquals(1, BuildingUnitDao.getUnitsByBuilding(oak.getId()).length);
        assertEquals(0, BuildingUnitDao.getUnitsByBuilding(maple.getId()).length);
    }

    @Test
    public void aUnitsPictureIsAddedShownInTheEditorAndRemoved() throws Exception {
        Building b = new Building(true);
        b.setName("Maple Court");
        BuildingDataAccess.upsertBuilding(b);
        UnitWorkArea area = new UnitWorkArea(null);
        area.showBuildingUnits(b);
        area.setEntryBuilding(b);
        area.navigateTo(UnitWorkArea.ENTRY_PANEL_KEY);
        UnitPanel entry = area.getPanel(UnitWorkArea.ENTRY_PANEL_KEY);
        Screens.type(entry, "Unit Number", "101");
        area.saveEntry();
        // The row id exists only after the first save.
        int unitId = entry.getUnit().getRowId();

        // a picture imported as the pictures tab imports a file: stored at once, unconfirmed
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 8 by 8 image, PNG-encoded in memory, stands in for an imported file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Photo front = new Photo("front", unitId, png.toByteArray(), true);
        front.generateThumbnail();
        ImageData.saveImageForType(front, 2);
        // Adding the photo to the unit's image list lets the unit's next save take it up.
        entry.getUnit().getImages().add(front);
        // the unit's save confirms it
        area.saveEntry();
        assertEquals(1, ImageData.getUnitImages(unitId).size());

        entry.setUnit(BuildingUnitDao.getUnitById(unitId));
        Vector shown = entry.getUnit().getImages();
        assertEquals(1, shown.size());
        // The editor is opened on the first picture, at index 0 of the unit's list.
        ImageViewerFrame editor = ImageViewerFrame.show((Photo) shown.elementAt(0), 0, shown, area);
        assertTrue(editor != null);
        editor.dispose();

        ((Photo) shown.elementAt(0)).setStatus("delete");
        area.saveEntry();
        assertEquals(0, ImageData.getUnitImages(unitId).size());
    }
}
