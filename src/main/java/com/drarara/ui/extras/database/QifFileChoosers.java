/*
 * Opens modal file dialogs to choose a QIF file to export to or import from, returning the chosen
 * file or null when the dialog is not approved.
 */
package com.drarara.ui.extras.database;

import com.drarara.utils.ExtensionFileFilter;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public final class QifFileChoosers {
	
	public static File chooseExportFile(String currentDirectory,
			Component component) {

		JFileChooser fc = new JFileChooser(currentDirectory);
		fc.setDialogTitle("Export To QIF File");

		// No filter is set, so the export name comes back as typed, with no suffix added.
		int returnVal = fc.showSaveDialog(component);

		if (returnVal == JFileChooser.APPROVE_OPTION)
			return fc.getSelectedFile();
		
		return null;
	}

	public static File chooseImportFile(String currentDirectory,
			Component component) {
		
		JFileChooser fc = new JFileChooser(currentDirectory);
		fc.setDialogType(JFileChooser.OPEN_DIALOG);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle("Import From QIF File");
		// Import lists only .qif files, and the approve button is labelled "Import".
		fc.setFileFilter(new ExtensionFileFilter("qif", "QIF File Format"));
		
		int returnVal = fc.showDialog(component, "Import");

		if (returnVal == (JFileChooser.APPROVE_OPTION))
			return fc.getSelectedFile();

		return null;
	}
}
