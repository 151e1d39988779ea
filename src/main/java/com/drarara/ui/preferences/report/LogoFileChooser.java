package com.drarara.ui.preferences.report;

import com.drarara.ui.components.simpleComponents.ImageFileChooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Opens a chooser titled "Find Logo File" with a Save button. Only an approved dialog returns a
 * file; cancel, close or error return null. The path is passed straight to ImageFileChooser and
 * may be null.
 */
public final class LogoFileChooser
{
    /**
     * choose a logo file
     *
     * @param path path of the picture file
     * @param component the component owner
     * @return the selected File, or null otherwise
     */
    public static File chooseFile(String path, Component component)
    {
        // create a new file chooser
        ImageFileChooser fileChooser = new ImageFileChooser(path);

        // set the title
        fileChooser.setDialogTitle("Find Logo File");

        // bring up the dialog
        if (fileChooser.showDialog(component, "Save") == JFileChooser.APPROVE_OPTION)
            return fileChooser.getSelectedFile();

        return null;
    }

}
