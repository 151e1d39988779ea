/*
 * Card panel holding three extras pages (database, change password, version and license), each
 * keyed by one of the page name constants, and it starts on the database page. Its header is an
 * ExtrasPanel whose buttons call navigateTo with those names.
 */
package com.drarara.ui.extras;

import com.drarara.ui.CardPanel;
import com.drarara.ui.extras.database.DatabasePanel;
import com.drarara.ui.extras.usernameAndPassword.ChangePasswordPanel;
import com.drarara.ui.extras.versionAndLicense.VersionAndLicensePanel;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

public final class ExtrasSection extends CardPanel {

    private ExtrasPanel panel;
    private ChangePasswordPanel passwordPage;
    private DatabasePanel databasePage;
    private VersionAndLicensePanel versionPage;

    /**
     * These names must equal the ones given to addCard, since navigateTo passes them straight to
     * showCard.
     */
    public final static String DB_PAGE = "db";
    public final static String VERSION_PAGE = "versionInfo";
    public final static String PASSWORD_PAGE = "changePassword";

    public ExtrasSection() {

	super("extras");

	this.passwordPage = new ChangePasswordPanel();
	this.databasePage = new DatabasePanel();
	this.versionPage = new VersionAndLicensePanel();

	addCard(databasePage, DB_PAGE);
	addCard(passwordPage, PASSWORD_PAGE);
	addCard(versionPage, VERSION_PAGE);

	showCard(DB_PAGE);
    }

    @Override
    public final JPanel createHeader() {

	// Passing this lets the header's buttons switch cards and call onActivate on this section.
	panel = new ExtrasPanel(this);
	return panel;
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void onActivate() {

	// Refreshes only the page currently shown, and only while GlobalFlags.enabled is false; the
	// database page is never refreshed here.
	if (!GlobalFlags.enabled) {
	    if (getCurrentCard() instanceof ChangePasswordPanel)
		passwordPage.refresh();

	    if (getCurrentCard() instanceof VersionAndLicensePanel)
		versionPage.refresh();
	}
    }

    @Override
    public final void navigateTo(String panelName) {

	showCard(panelName);
    }
}
