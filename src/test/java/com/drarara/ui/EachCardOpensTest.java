/*
 * Builds the main panel on a temporary database and reads its private side panel and its table of
 * cards by name. It then presses every side panel action in turn and checks that the card filed
 * under the matching name is visible afterwards.
 */
package com.drarara.ui;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import com.drarara.sql.AppDatabase;
import com.drarara.ui.components.SplashWindow;

/** Each button of the side panel shows its card of the main panel (under Xvfb). */
public class EachCardOpensTest {

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /**
     * A limit of 120000 ms, two minutes, fails the test instead of letting it hang if building or
     * switching the cards stalls.
     */
    @Test(timeout = 120000)
    public void everySidePanelButtonShowsItsCard() throws Exception {
        AppDatabase.setDatabasePath(new java.io.File(java.nio.file.Files.createTempDirectory("pmdb").toFile(), "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
        MainPanel main = new MainPanel(new SplashWindow(new JFrame()));
        Field f = MainPanel.class.getDeclaredField("sideNav");
        f.setAccessible(true);
        SidePanel side = (SidePanel) f.get(main);
        f = MainPanel.class.getDeclaredField("cards");
        f.setAccessible(true);
        // Maps each card name constant to its CardPanel; it is read as a raw Hashtable, so entries
        // are cast when fetched.
        Hashtable cards = (Hashtable) f.get(main);

        // Each action is followed by a check on its own card, so a failure names the first action
        // that showed the wrong card.
        side.showTenants();
        assertShown(cards, MainPanel.TENANT_CARD);
        side.showAnalysis();
        assertShown(cards, MainPanel.ANALYSIS_CARD);
        side.showBuildings();
        assertShown(cards, MainPanel.BUILDING_CARD);
        side.showUnits();
        assertShown(cards, MainPanel.UNIT_CARD);
        side.showLandlords();
        assertShown(cards, MainPanel.LANDLORD_CARD);
        side.showAccounting();
        assertShown(cards, MainPanel.ACCOUNTING_CARD);
        side.showVendors();
        assertShown(cards, MainPanel.VENDOR_CARD);
        side.showWorkorders();
        assertShown(cards, MainPanel.WORKORDER_CARD);
        side.showTodo();
        assertShown(cards, MainPanel.TODO_CARD);
        side.showReports();
        assertShown(cards, MainPanel.REPORT_CARD);
        side.showExtras();
        assertShown(cards, MainPanel.EXTRA_CARD);
        side.showInvoices();
        assertShown(cards, MainPanel.INVOICE_CARD);
        side.showPreferences();
        assertShown(cards, MainPanel.PREFERENCE_CARD);
    }

    private static void assertShown(Hashtable cards, String name) {
        CardPanel card = (CardPanel) cards.get(name);
        // Checking for null first makes a name with no card fail with that name as the message,
        // rather than with a NullPointerException.
        assertTrue(name, card != null && card.isVisible());
    }
}
