package com.drarara.utils;

public final class VersionChecker {

    /**
     * Shows the upgrade dialog unless message is null or equals "2.12b".
     */
    public static void
    showVersionDialog(String message) {
        if(message == null)
            return;
        
        // Nothing to show when the version is the current one
        if("2.12b".equals(message))
            return;
        
        UpgradeDialog dlg = new UpgradeDialog(message);
        dlg.setVisible(true);
    }

}
