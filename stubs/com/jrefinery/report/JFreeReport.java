// Stand-in for the report engine's old-package report (com.jrefinery.report is not served): holds a
// jfreereport 0.8.6 report and hands the calls on to it.
package com.jrefinery.report;

import javax.swing.table.TableModel;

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
    }

    /** The 0.8.6 report this one hands on to. */
    public org.jfree.report.JFreeReport getReport() {
        return report;
    }
}
