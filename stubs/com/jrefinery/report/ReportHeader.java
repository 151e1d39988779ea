// Stand-in for the report engine's old-package report header (com.jrefinery.report is not served): hands on to jfreereport 0.8.6's header band.
package com.jrefinery.report;

public class ReportHeader {

    private final org.jfree.report.ReportHeader header;

    public ReportHeader(org.jfree.report.ReportHeader header) {
        this.header = header;
    }

    /** The elements of the header, in their order. */
    public Element[] getElementArray() {
        org.jfree.report.Element[] elements = header.getElementArray();
        Element[] result = new Element[elements.length];
        for (int i = 0; i < elements.length; i++) {
            result[i] = new Element(elements[i]);
        }
        return result;
    }

    public void addElement(Element element) {
        header.addElement(element.getElement());
    }
}
