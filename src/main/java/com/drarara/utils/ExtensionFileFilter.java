/*
 * A Swing file-chooser filter that shows directories plus files whose lowercased name ends with
 * one configured suffix, or with any entry of a suffix list. It also supplies the description for
 * the chooser's filter list.
 */
package com.drarara.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class ExtensionFileFilter
    extends FileFilter {


    private String description = null;
    private String extension = null;
    private String[] extensions = null;



    /**
     * Constructor.
     */
    public ExtensionFileFilter(String extension,
                               String description) {
        this.description = description;
        // "PDF" becomes ".pdf", so "Report.PDF" matches.
        this.extension = "." + extension.toLowerCase();
    }



    /**
     * Constructor.
     */
    public ExtensionFileFilter(String[] extensions,
                               String description) {
        this.description = description;
        // extension stays null here, which sends accept to the list branch. The entries are
        // compared as given against the lowercased name, with no dot added.
        this.extensions = extensions;
    }



    /** Returns the description of the filter. */
    @Override
    public final String getDescription() {

        return description;

    }



    /** Accepts directories and files ending with one of the extensions. */
    @Override
    public final boolean accept(File file) {

        if (file == null) {
            return false;
        }

        if (file.isDirectory()) {
            // Directories always pass so the user can navigate into them.
            return true;
        }
        
        if (extension != null) {
            return file.getName().toLowerCase().endsWith(extension);
        }
        
        for (int i = 0; i < extensions.length; i++) {
            if (file.getName().toLowerCase().endsWith(extensions[i])) {
                return true;
            }
        }
        
        return false;
        
    }



}
