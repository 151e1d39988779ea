// Stand-in for the report engine's old package (com.jrefinery.report is not served): a report
// parsed by jfreereport 0.8.6, to which the data and properties are handed on.
package com.jrefinery.report;

import javax.swing.table.TableModel;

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

	public void setProperty(String key, Object value) {
		report.setProperty(key, value);
	}
}
