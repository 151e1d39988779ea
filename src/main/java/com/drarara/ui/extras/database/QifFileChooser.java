package com.drarara.ui.extras.database;

import com.drarara.utils.ExtensionFileFilter;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Class for creating a file chooser dialog by displaying choices for
 * exporting and importing using the QIF file format.
 *
 */
public class QifFileChooser {
    /**
     * Creates a File Save as dialog to export the database as a QIF
     * file.
     *
     * @param  current  the path that should appear in the dialog as the current
     *        path.
     */
    public static File chooseExportFile(String current, Component component) {
        // Display the File Chooser dialog to get the file path.
        JFileChooser dialog = new JFileChooser(current);
        // No filter is set and no extension is added; the file is written at exactly the chosen
        // path.
        dialog.setDialogTitle("Export To QIF File");

        // Returns null when the dialog is cancelled, and the caller then skips the export.
        if (dialog.showSaveDialog(component) == JFileChooser.APPROVE_OPTION) {
            return dialog.getSelectedFile();
        }

        return null;
    }

    /**
     * Creates a File Open dialog to import a QIF file.
     *
     * @param  current  the path that should appear in the dialog as the current
     *        path.
     */
    public static File chooseImportFile(String current, Component component) {
        // Display the File Chooser dialog to get the file path.
        JFileChooser dialog = new JFileChooser(current);
        dialog.setDialogType(JFileChooser.OPEN_DIALOG);
        dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);

        dialog.setDialogTitle("Import From QIF File");
        // Lists ".qif" files; the filter does not stop another file from being chosen.
        dialog.setFileFilter(new ExtensionFileFilter("qif", "QIF File Format"));

        // "Import" replaces the approve button text. Returns null unless the user approves.
        if (dialog.showDialog(component, "Import") == JFileChooser.APPROVE_OPTION) {
            return dialog.getSelectedFile();
        }

        return null;
    }
}
