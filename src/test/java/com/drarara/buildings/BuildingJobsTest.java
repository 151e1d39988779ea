/*
 * Drives the building screens against a fresh temporary database for each test. A private helper
 * fills and saves the entry card of a BuildingWorkArea, and each test then checks what
 * BuildingDataAccess reads back, or what the main panel and a state combo box show. Every test
 * relies on the @Before opening and the @After closing, so each one starts with no stored
 * buildings.
 */
package com.drarara.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.ui.MainPanel;
import com.drarara.ui.SidePanel;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.components.SplashWindow;
import com.drarara.ui.components.simpleComponents.comboBox.StateComboBox;
import com.drarara.ui.units.UnitWorkArea;

/** Buildings: add (both types), edit, delete, and show a building's units. */
public class BuildingJobsTest {

    /**
     * Runs before each test, so counts such as the two stored buildings below start from an empty
     * database.
     */
    @Before
    public void open() throws Exception {
        Screens.openDatabase();
    }

    /**
     * Runs after each test, so the next one can open its own temporary database.
     */
    @After
    public void close() throws Exception {
        Screens.closeDatabase();
    }

    /**
     * Fills the Name, Address and Purchase price fields by their captions and saves, and returns
     * the building whose id the later lookups use. Navigating to the entry card comes first
     * because Screens.type only searches visible components.
     */
    private static Building addBuilding(BuildingWorkArea area, boolean multiUnit, String name) throws Exception {
        area.navigateTo(BuildingWorkArea.ENTRY_KEY);
        area.newBuilding(multiUnit);
        Screens.type(area, "Name", name);
        Screens.type(area, "Address", "12 Maple Street");
        Screens.type(area, "Purchase price", "250000");
        // If the save fails, the test stops here rather than returning a building with no stored
        // row.
        assertTrue(area.save());
        return area.getBuilding();
    }

    @Test
    public void buildingsAreAddedEditedAndDeleted() throws Exception {
        BuildingWorkArea area = new BuildingWorkArea(null);
        Building multi = addBuilding(area, true, "Maple Court");
        Building single = addBuilding(area, false, "Oak House");

        // Two adds in one work area must give two rows, so the second newBuilding starts a
        // separate building instead of saving the first one again.
        Building[] stored = BuildingDataAccess.getBuildings();
        assertEquals(2, stored.length);
        Building read = BuildingDataAccess.getBuilding(multi.getId());
        assertEquals("Maple Court", read.getName());
        assertEquals("12 Maple Street", read.getAddress());
        // The price is compared as the text that was typed, "250000".
        assertEquals("250000", read.getPurchasePrice());
        assertTrue(read.isMultiUnit());
        assertTrue(BuildingDataAccess.getBuilding(single.getId()).isSingleUnit());

        // edit: the stored building is shown, a field changed and saved
        Building loaded = BuildingDataAccess.getBuilding(multi.getId());
        // The building read by id is populated before showBuilding puts it on the card. Only Name
        // is typed next, and the save must keep the same id, as the lookup by multi's id checks.
        BuildingDataAccess.populateBuilding(loaded);
        area.showBuilding(loaded);
        Screens.type(area, "Name", "Maple Court East");
        assertTrue(area.save());
        assertEquals("Maple Court East", BuildingDataAccess.getBuilding(multi.getId()).getName());

        // Deletes the single-unit building by id; a remaining count of one shows the edited
        // multi-unit building is still there.
        assertTrue(BuildingDataAccess.deleteBuilding(single.getId()));
        assertEquals(1, BuildingDataAccess.getBuildings().length);
    }

    @Test
    public void aBuildingsUnitsAreShownOnTheUnitsCard() throws Exception {
        // The building is saved through its own work area first, so the units card has a stored id
        // to select.
        Building b = addBuilding(new BuildingWorkArea(null), true, "Maple Court");
        // A MainPanel is built over a SplashWindow on a JFrame, and a SidePanel is built on it
        // before the units are shown.
        MainPanel main = new MainPanel(new SplashWindow(new JFrame()));
        new SidePanel(main);
        main.showUnitsForBuilding(b);
        // unitsPanel is private in MainPanel, so reflection reads it to check that
        // showUnitsForBuilding made the card visible and selected this building.
        Field units = MainPanel.class.getDeclaredField("unitsPanel");
        units.setAccessible(true);
        UnitWorkArea unitsCard = (UnitWorkArea) units.get(main);
        assertTrue(unitsCard.isVisible());
        assertEquals(b.getId(), unitsCard.getSelectedBuilding().getId());
    }

    @Test
    public void aShorterStatePickedAfterTypingAPrefixIsShown() throws Exception {
        // The editor holds "Nevad" with the caret at its end (position 5), and a KEY_RELEASED for
        // 'd' is passed straight to each of the editor's key listeners, with no real keyboard; the
        // completion must then fill in "Nevada".
        StateComboBox state = new StateComboBox(new Object[] {"", "Nevada", "Iowa"});
        JTextField editor = (JTextField) state.getEditor().getEditorComponent();
        editor.setText("Nevad");
        editor.setCaretPosition(5);
        KeyEvent typed = new KeyEvent(editor, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_D, 'd');
        for (KeyListener l : editor.getKeyListeners()) {
            l.keyReleased(typed);
        }
        assertEquals("Nevada", editor.getText());

        // then "Iowa" is picked from the list
        state.setSelectedIndex(2);
        // Picking index 2, "Iowa", which is shorter than "Nevada", must replace the editor text
        // entirely, and the combo box's getText must report the same value.
        assertEquals("Iowa", editor.getText());
        assertEquals("Iowa", state.getText());
    }
}
