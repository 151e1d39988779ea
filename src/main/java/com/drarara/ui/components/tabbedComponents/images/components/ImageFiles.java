/*
 * Opens an ImageFileChooser titled "Find Image File" with an "Add" button and returns the chosen
 * file or files, or null when the dialog is not approved.
 */
package com.drarara.ui.components.tabbedComponents.images.components;

import com.drarara.ui.components.simpleComponents.ImageFileChooser;

import java.awt.Component;
import java.io.File;

/**
 * File choosers for picking image files
 */

public final class ImageFiles {

	/**
	 * Find a file
	 */

	private static File chooseFile(Component parent) {

		ImageFileChooser chooser = new ImageFileChooser(null);
		chooser.setDialogTitle("Find Image File");
		if (chooser.showDialog(parent, "Add") == ImageFileChooser.APPROVE_OPTION)
			return (chooser.getSelectedFile());
		// Any result other than APPROVE_OPTION, such as cancel, gives null.
		return null;
	}

	public static File[] chooseFiles(Component parent) {

		// A null directory leaves the start folder to ImageFileChooser.
		return chooseFilesIn(null, parent);
	}
 
	private static File[] chooseFilesIn(String dir, Component parent) {

		ImageFileChooser chooser = new ImageFileChooser(dir);
		chooser.setDialogTitle("Find Image File");
		if (chooser.showDialog(parent, "Add") == ImageFileChooser.APPROVE_OPTION)
			return (chooser.getSelectedFiles());
		return null;
	}

	
}
