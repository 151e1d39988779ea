/*
 * Registers the nine work-order reports in one context. initReports builds them all around a
 * single action listener and document listener bound to this context. getReportNames and
 * getReportPanels expose them as a name-sorted array of report objects and as a name-to-panel
 * table. Both getters read the fields initReports fills, so it must run first or they hit null
 * fields.
 */
package com.drarara.ui.reports.workorder;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public final class WorkorderReports extends ReportContext {

	/**
	 * Held as a plain WorkorderReport instance rather than a subclass; it serves as the unfiltered
	 * all-work-orders report.
	 */
	private WorkorderReport allWorkorderReport;
	private WorkorderListByBuildingReport byBuildingReport;
	private WorkorderListByTenantReport byTenantReport;
	private WorkorderListByBuildingUnitReport byBuildingUnitReport;
	private WorkorderListByVendorReport byVendorReport;
	private OneBuildingWorkorderReport oneBuildingReport;
	private OneTenantWorkorderReport oneTenantReport;
	private OneBuildingUnitWorkorderReport oneBuildingUnitReport;
	private OneVendorWorkorderReport oneVendorReport;

	public void initReports() {
		// This context passes ReportActionListener to its reports, where the vendor context uses
		// ReportRunActionListener; all nine reports share this one pair.
		ReportActionListener actionListener = new ReportActionListener(this);
		ReportDocumentListener documentListener = new ReportDocumentListener(this);

		allWorkorderReport = new WorkorderReport(actionListener, documentListener, this);
		byBuildingReport = new WorkorderListByBuildingReport(actionListener, documentListener, this);
		byTenantReport = new WorkorderListByTenantReport(actionListener, documentListener, this);
		byBuildingUnitReport = new WorkorderListByBuildingUnitReport(actionListener, documentListener, this);
		byVendorReport = new WorkorderListByVendorReport(actionListener, documentListener, this);
		oneBuildingReport = new OneBuildingWorkorderReport(actionListener, documentListener, this);
		oneTenantReport = new OneTenantWorkorderReport(actionListener, documentListener, this);
		oneBuildingUnitReport = new OneBuildingUnitWorkorderReport(actionListener, documentListener, this);
		oneVendorReport = new OneVendorWorkorderReport(actionListener, documentListener, this);
	}

	public Object[] getReportNames() {
		Vector v;
		(v=new Vector()).add(allWorkorderReport);
		v.add(byBuildingReport);
		v.add(byTenantReport);
		v.add(byBuildingUnitReport);
		v.add(byVendorReport);
		v.add(oneBuildingReport);
		v.add(oneTenantReport);
		v.add(oneBuildingUnitReport);
		v.add(oneVendorReport);

		// ReportNameComparator decides the order, so the order of the add calls above does not
		// affect the returned array, which holds report objects rather than names.
		Collections.sort(v, new ReportNameComparator());

		return v.toArray(new Object[v.size()]);
	}

	public Hashtable getReportPanels() {
		Hashtable h;
		(h= new Hashtable()).put(allWorkorderReport.getReportName(), allWorkorderReport.getReportPanel());
		h.put(byBuildingReport.getReportName(), byBuildingReport.getReportPanel());
		h.put(byTenantReport.getReportName(), byTenantReport.getReportPanel());
		h.put(byBuildingUnitReport.getReportName(), byBuildingUnitReport.getReportPanel());
		h.put(byVendorReport.getReportName(), byVendorReport.getReportPanel());
		h.put(oneBuildingReport.getReportName(), oneBuildingReport.getReportPanel());
		h.put(oneTenantReport.getReportName(), oneTenantReport.getReportPanel());
		h.put(oneBuildingUnitReport.getReportName(), oneBuildingUnitReport.getReportPanel());
		h.put(oneVendorReport.getReportName(), oneVendorReport.getReportPanel());

		return h;
	}
}
