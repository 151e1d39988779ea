/*
 * Registers the four vendor-related reports in one context. initReports builds them all around a
 * single action listener and document listener bound to this context. The two getters then expose
 * them as a name-sorted array of report objects and as a name-to-panel table. Both getters read
 * the fields initReports fills, so it must run first.
 */
package com.drarara.ui.reports.vendor;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.VendorEntriesReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.OneVendorWorkorderReport;
import com.drarara.ui.reports.workorder.WorkorderListByVendorReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public final class VendorReports extends ReportContext {

	private VendorListReport vendorListReport;
	private VendorEntriesReport accountingReport;
	private OneVendorWorkorderReport oneVendorReport;
	private WorkorderListByVendorReport byVendorReport;

	public void initReports() {
		// One listener pair serves all four reports, so events from any of them reach this same
		// context.
		ReportRunActionListener actionListener = new ReportRunActionListener(this);
		ReportDocumentListener documentListener = new ReportDocumentListener(this);

		vendorListReport = new VendorListReport(actionListener, documentListener, this);
		accountingReport = new VendorEntriesReport(actionListener, documentListener, this);
		oneVendorReport = new OneVendorWorkorderReport(actionListener, documentListener, this);
		byVendorReport = new WorkorderListByVendorReport(actionListener, documentListener, this);
	}

	public Object[] getReportNames() {
		Vector v;
		(v = new Vector()).add(vendorListReport);
		v.add(accountingReport);
		v.add(oneVendorReport);
		v.add(byVendorReport);

		// The array holds the report objects themselves, not name strings, ordered by
		// ReportNameComparator; the add order above does not decide the result.
		Collections.sort(v, new ReportNameComparator());

		return v.toArray(new Object[v.size()]);
	}

	public Hashtable getReportPanels() {
		Hashtable h;
		(h = new Hashtable()).put(vendorListReport.getReportName(), vendorListReport.getReportPanel());
		h.put(accountingReport.getReportName(), accountingReport.getReportPanel());
		h.put(oneVendorReport.getReportName(), oneVendorReport.getReportPanel());
		h.put(byVendorReport.getReportName(), byVendorReport.getReportPanel());

		return h;
	}
}
