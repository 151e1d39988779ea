/*
 * Wraps a LicensePanel so it fills this panel through a gapless BorderLayout, and passes refresh
 * calls straight on to it.
 */
package com.drarara.ui.extras.versionAndLicense;

import com.drarara.ui.license.LicensePanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class VersionAndLicensePanel extends JPanel {

    private LicensePanel    licensePanel;


    public VersionAndLicensePanel() {
        licensePanel = new LicensePanel();
        this.setLayout(new BorderLayout(0, 0));
        add(licensePanel);
    }

    public void refresh() {
        licensePanel.refresh();
    }
}
