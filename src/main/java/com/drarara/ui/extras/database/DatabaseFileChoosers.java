/*
 * Opens modal file dialogs to pick where a database backup is written and which backup is
 * restored, returning the chosen file or null when the dialog is not approved.
 */
package com.drarara.ui.extras.database;

import com.drarara.utils.ExtensionFileFilter;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public final class DatabaseFileChoosers {
	
	public static File chooseBackupFile(String currentDirectory, Component component) {
		
		JFileChooser fc = new JFileChooser(currentDirectory);
		fc.setDialogTitle("Backup Database");
		// No filter is set, so any name is accepted; backupDatabase appends the .ran suffix when
		// it is missing.
		int returnVal = fc.showSaveDialog(component);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return fc.getSelectedFile();
		}
		
		return null;
	}
	
	public static File chooseRestoreFile(String currentDirectory, Component component) {
		
		JFileChooser fc = new JFileChooser(currentDirectory);
		fc.setDialogType(JFileChooser.OPEN_DIALOG);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle("Restore Database");
		// Lists only .ran files, the suffix restoreDatabase requires.
		fc.setFileFilter(new ExtensionFileFilter("ran", "Database Backup File"));
		
		int returnVal = fc.showDialog(component, "Restore");

		if (returnVal == (JFileChooser.APPROVE_OPTION))
			return fc.getSelectedFile();
		
		return null;
	}
}
