// Stand-in for the report engine's old-package image element (com.jrefinery.report is not served): hands on to jfreereport 0.8.6's ImageElement.
package com.jrefinery.report;

public class ImageElement extends Element {

    public ImageElement() {
        super(new org.jfree.report.ImageElement());
    }

    public void setScale(boolean scale) {
        ((org.jfree.report.ImageElement) getElement()).setScale(scale);
    }

    public void setKeepAspectRatio(boolean keepAspectRatio) {
        ((org.jfree.report.ImageElement) getElement()).setKeepAspectRatio(keepAspectRatio);
    }
}
