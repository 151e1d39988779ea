package com.drarara.ui.extras.database;

import com.drarara.utils.DebugLog;
import com.drarara.utils.ExtensionFileFilter;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Class for creating a file chooser dialog by displaying choices for
 * selecting database backup files to save and restore.
 */
public class DatabaseFileChooser {
    /**
         * Allows user to select a file for backing up the database.
         *
         * @param      path       - the default path
         * @param      component  - the parent component
         */
    public static File chooseBackupFile(String path, Component component) {
        JFileChooser dialog = new JFileChooser(path);
        dialog.setDialogTitle("Backup Database");

        // Returns null when the dialog is cancelled or closed; callers then do nothing. No
        // extension is added here; createArchive appends ".ran".
        if (dialog.showSaveDialog(component) == JFileChooser.APPROVE_OPTION) {
            return dialog.getSelectedFile();
        }

        return null;
    }

    /**
         * Allows user to select a file for restoring the database.
         *
         * @param      path       - the default path
         * @param      component  - the parent component
         */
    public static File chooseRestoreFile(String path, Component component) {
        // Logs the starting path so it can be traced when the dialog opens somewhere unexpected.
        DebugLog.log2((Object) ("defaultPath : " + path));

        JFileChooser dialog = new JFileChooser(path);
        dialog.setDialogType(JFileChooser.OPEN_DIALOG);
        dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);

        dialog.setDialogTitle("Restore Database");
        // Lists ".ran" files, the only extension restoreArchive accepts.
        dialog.setFileFilter(new ExtensionFileFilter("ran", "Database Backup File"));

        // "Restore" replaces the approve button text. Returns null unless the user approves.
        if (dialog.showDialog(component, "Restore") == JFileChooser.APPROVE_OPTION) {
            return dialog.getSelectedFile();
        }

        return null;
    }
}
