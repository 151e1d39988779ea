/*
 * Accepts directories, and files whose lowercased names end in one given extension or in any of a
 * list of suffixes, for use with a Swing file chooser.
 */
package com.drarara.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class ExtensionFileFilter extends FileFilter {

    private String description = null;
    private String extension = null;
    private String[] extensions = null;

    public ExtensionFileFilter(final String extension, final String description) {
        this.description = description;
        // Adds the dot and lowercases, so TXT is stored as .txt and a file named Notes.TXT is
        // accepted.
        this.extension = "." + extension.toLowerCase();
    }

    public ExtensionFileFilter(final String[] extensions, final String description) {
        this.description = description;
        // Stored as given, so entries need their own dot and must be lowercase, because they are
        // compared with the lowercased name.
        this.extensions = extensions;
    }

    public String getDescription() {
        return description;
    }

    public boolean accept(final File f) {
        if (f == null) {
            return false;
        }
        if (f.isDirectory()) {
            return true;
        }
        if (extension != null) {
            return f.getName().toLowerCase().endsWith(extension);
        } else {
            for (int i = 0; i < extensions.length; i++) {
                if (f.getName().toLowerCase().endsWith(extensions[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
