// Stand-in for the report engine's old-package report (com.jrefinery.report is not served): hands on to jfreereport 0.8.6's org.jfree.report.JFreeReport.
package com.jrefinery.report;

import javax.swing.table.TableModel;

/**
 * A parsed report: the 0.8.6 report it wraps gets the rows and the report properties.
 */
public class JFreeReport {

    private final org.jfree.report.JFreeReport report;

    public JFreeReport(org.jfree.report.JFreeReport report) {
        this.report = report;
    }

    public void setData(TableModel data) {
        report.setData(data);
    }

    public void setProperty(String key, Object value) {
        report.setProperty(key, value);
        // A property that is not marked is not handed to the report's expressions and fields.
        report.setPropertyMarked(key, true);
    }

    public org.jfree.report.JFreeReport getReport() {
        return report;
    }
}
