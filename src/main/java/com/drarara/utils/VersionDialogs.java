/*
 * Opens an UpgradeDialog for any non-null version string other than 2.12c; for null or 2.12c it
 * returns without showing anything.
 */
package com.drarara.utils;

public final class VersionDialogs {

    public VersionDialogs() {
    }

    public static void showVersionDialog(final String version) {
        if (version == null) {
            return;
        }
        if ("2.12c".equals(version)) {
            return;
        } else {
            final UpgradeDialog vd = new UpgradeDialog(version);
            vd.setVisible(true);
        }
    }
}
