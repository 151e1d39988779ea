/*
 * Builds the extras area as three cards, database, password and version, keyed by string constants
 * and opened on the database card. It also supplies an ExtrasPanel header whose buttons call
 * navigateTo and reload on this object.
 */
package com.drarara.ui.extras;

import com.drarara.ui.CardPanel;
import com.drarara.ui.extras.database.DatabasePanel;
import com.drarara.ui.extras.usernameAndPassword.ChangePasswordPanel;
import com.drarara.ui.extras.versionAndLicense.VersionAndLicensePanel;

import javax.swing.JPanel;

/**
 * Card panel holding the database, password and version pages of the extras area.
 */
public class ExtrasManager extends CardPanel {
    private ExtrasPanel panel;
    /**
     * Card keys; ExtrasPanel passes these same constants to navigateTo, so each must match a name
     * given to addCard.
     */
    public static final String DB_ACTION = "db";
    public static final String VERSION_ACTION = "versionInfo";
    public static final String PASSWORD_ACTION = "changePassword";
    private ChangePasswordPanel passwordPanel = new ChangePasswordPanel();
    private DatabasePanel databasePanel = new DatabasePanel();
    private VersionAndLicensePanel versionPanel = new VersionAndLicensePanel();

    public ExtrasManager() {
        addCard(databasePanel, DB_ACTION);
        addCard(passwordPanel, PASSWORD_ACTION);
        addCard(versionPanel, VERSION_ACTION);
        showCard(DB_ACTION);
    }

    @Override
    public JPanel createHeader() {
        panel = new ExtrasPanel(this);

        return panel;
    }

    public void reload() {
        // Only the visible card is refreshed, and only when it is the password or version page;
        // the database page is never refreshed here.
        if (getCurrentPanel() instanceof ChangePasswordPanel) {
            passwordPanel.refresh();
        }

        if (getCurrentPanel() instanceof VersionAndLicensePanel) {
            versionPanel.refresh();
        }
    }

    public void refresh() {
    }

    public void navigateTo(String cardName) {
        showCard(cardName);
    }
}
