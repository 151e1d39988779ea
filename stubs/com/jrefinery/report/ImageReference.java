// Stand-in for the report engine's old-package image reference (com.jrefinery.report is not served): jfreereport 0.8.6's DefaultImageReference of an image in memory.
package com.jrefinery.report;

import java.awt.Image;
import java.io.IOException;

import org.jfree.report.DefaultImageReference;

public class ImageReference extends DefaultImageReference {

    public ImageReference(Image image) {
        super(load(image));
    }

    private static DefaultImageReference load(Image image) {
        try {
            return new DefaultImageReference(image);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
