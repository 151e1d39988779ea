/*
 * Runs the preferences screen as a card page with one card, the report-logo panel, stored under
 * reportKey. Its header is a PreferencesPanel whose Logo button switches back to that card, and
 * activating the page reloads the logo preview when that card is showing.
 */
package com.drarara.ui.preferences;

import com.drarara.ui.CardPanel;
import com.drarara.ui.preferences.report.ReportLogoPanel;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

public final class PreferencesPage extends CardPanel
{
    private PreferencesPanel panel;

    private ReportLogoPanel reportLogoPanel = new ReportLogoPanel(this);

    public static final String reportKey = "report";

    public PreferencesPage()
    {
        super("preferences");

        // register report section
        addCard(reportLogoPanel, reportKey);

        showCard(reportKey);
    }

    @Override
    public final JPanel createHeader()
    {
        // create the main panel
        panel = new PreferencesPanel(this);

        return panel;
    }

    @Override
    public final void onActivate()
    {
        if (GlobalFlags.enabled)
            return;

        // refreshLogo reads the stored logo again, and it returns at once when the panel is not
        // visible.
        if (getCurrentCard() instanceof ReportLogoPanel)
            reportLogoPanel.refreshLogo();
    }

    @Override
    public final void refresh()
    {

    }

    /**
     *
     * @param keyName the key of the card to show
     */
    @Override
    public final void navigateTo(String keyName)
    {
        showCard(keyName);
    }
}
