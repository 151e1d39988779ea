// Stand-in for the report engine's old-package report (com.jrefinery.report is not served): hands on to jfreereport 0.8.6's org.jfree.report.JFreeReport.
package com.jrefinery.report;

import javax.swing.table.TableModel;

/**
 * A parsed report definition: the rows it prints and its named properties.
 */
public class JFreeReport {

    private final org.jfree.report.JFreeReport report;

    public JFreeReport(org.jfree.report.JFreeReport report) {
        this.report = report;
    }

    /** The 0.8.6 report this one hands on to. */
    public org.jfree.report.JFreeReport getReport() {
        return report;
    }

    public void setData(TableModel data) {
        report.setData(data);
    }

    public TableModel getData() {
        return report.getData();
    }

    public void setProperty(String key, Object value) {
        report.setProperty(key, value);
    }

    public Object getProperty(String key) {
        return report.getProperty(key);
    }

    public ReportHeader getReportHeader() {
        return new ReportHeader(report.getReportHeader());
    }
}
