/*
 * Checks that switching cards through the side panel asks the card being left for permission, and
 * stays on it when it refuses. The test builds the real main panel on a temporary database. It
 * then swaps two counting cards in through the private addCard method, so it can read how often
 * each was asked and set each card's answer.
 */
package com.drarara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

import com.drarara.sql.AppDatabase;
import com.drarara.ui.components.SplashWindow;

/** The side panel switches the main panel's cards, asking the current card first (under Xvfb). */
public class CardSwitchTest {

    /**
     * A CardPanel whose confirmLeave counts its calls in asked and answers with mayLeave, letting
     * the test refuse a switch.
     */
    static class Card extends CardPanel {
        boolean mayLeave = true;
        int asked;

        public JPanel createHeader() {
            return new JPanel();
        }

        public void refresh() {
        }

        public boolean confirmLeave() {
            asked++;
            return mayLeave;
        }
    }

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    @Test
    public void sidePanelSwitchesCardsAskingTheCurrentCardsConfirmLeave() throws Exception {
        // the cards in the build load from the database
        AppDatabase.setDatabasePath(new java.io.File(java.nio.file.Files.createTempDirectory("pmdb").toFile(), "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
        MainPanel main = new MainPanel(new SplashWindow(new JFrame()));
        // two test cards stand in the places of the accounting and tenant cards, to answer confirmLeave
        Method addCard = MainPanel.class.getDeclaredMethod("addCard", CardPanel.class, String.class);
        addCard.setAccessible(true);
        Card accounting = new Card();
        Card tenants = new Card();
        addCard.invoke(main, accounting, MainPanel.ACCOUNTING_CARD);
        addCard.invoke(main, tenants, MainPanel.TENANT_CARD);
        SidePanel side = new SidePanel(main);

        side.showAccounting();
        // Taken after the first switch, so the check below counts only the question asked when
        // leaving accounting.
        int askedBefore = accounting.asked;
        side.showTenants();
        assertEquals(askedBefore + 1, accounting.asked);
        assertTrue(tenants.isVisible());
        assertFalse(accounting.isVisible());

        tenants.mayLeave = false;
        side.showAccounting();
        // The refused switch asked the tenant card exactly once and left it showing, with
        // accounting still hidden.
        assertEquals(1, tenants.asked);
        assertTrue(tenants.isVisible());
        assertFalse(accounting.isVisible());
    }
}
