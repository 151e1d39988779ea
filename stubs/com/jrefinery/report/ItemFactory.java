// Stand-in for the report engine's old-package element factory (com.jrefinery.report is not served): places elements with jfreereport 0.8.6's style keys.
package com.jrefinery.report;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.report.layout.StaticLayoutManager;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.ui.FloatDimension;

public class ItemFactory {

    /** Puts the element at the bounds' top left corner, with the bounds' size as its minimum size. */
    public static void setElementBounds(Element element, Rectangle2D bounds) {
        element.getStyle().setStyleProperty(StaticLayoutManager.ABSOLUTE_POS,
                new Point2D.Float((float) bounds.getX(), (float) bounds.getY()));
        element.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE,
                new FloatDimension((float) bounds.getWidth(), (float) bounds.getHeight()));
    }
}
