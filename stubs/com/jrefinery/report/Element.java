// Stand-in for the report engine's old-package element (com.jrefinery.report is not served): hands on to a jfreereport 0.8.6 element.
package com.jrefinery.report;

import org.jfree.report.filter.DataSource;
import org.jfree.report.style.ElementStyleSheet;

public class Element {

    private final org.jfree.report.Element element;

    public Element(org.jfree.report.Element element) {
        this.element = element;
    }

    /** The 0.8.6 element this one hands on to. */
    public org.jfree.report.Element getElement() {
        return element;
    }

    public ElementStyleSheet getStyle() {
        return element.getStyle();
    }

    public void setName(String name) {
        element.setName(name);
    }

    public void setDataSource(DataSource dataSource) {
        element.setDataSource(dataSource);
    }
}
