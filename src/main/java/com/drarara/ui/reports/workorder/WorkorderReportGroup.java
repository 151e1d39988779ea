/*
 * Collects the nine workorder reports into one report context. initialize creates each report with
 * one shared run-action listener and one document listener built for this group. getComboItems
 * returns the reports sorted with ReportNameComparator, and getReportPanels maps each report's
 * getName to its panel. Both methods read the fields set by initialize, so it has to run first. A
 * report added here must go into the fields, initialize, the combo list and the panel table.
 */
package com.drarara.ui.reports.workorder;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class WorkorderReportGroup extends ReportContext {
	/**
	 * The plain WorkorderReport sits beside its subclasses. Each field holds a separate instance
	 * with its own filter panel.
	 */
	private WorkorderReport workorderReport;
	private WorkorderByBuildingReport workorderByBuildingReport;
	private WorkorderByTenantReport workorderByTenantReport;
	private BuildingWorkorderReport buildingWorkorderReport;
	private WorkorderByVendorReport workorderByVendorReport;
	private WorkorderForBuildingReport workorderForBuildingReport;
	private WorkorderForTenantReport workorderForTenantReport;
	private WorkorderForUnitReport workorderForUnitReport;
	private VendorWorkorderReport vendorWorkorderReport;

    /*
     * @see com.drarara.ui.reports.ReportPanel#initialize()
     */
    public void initialize() {
        // The same two listeners are given to all nine reports.
        ReportRunActionListener ral = new ReportRunActionListener(this);
        ReportDocumentListener rdl = new ReportDocumentListener(this);
        // Every report here uses the two-argument constructor, so none of them receives this group
        // as a context.
        this.workorderReport = new WorkorderReport(ral, rdl);
        workorderByBuildingReport = new WorkorderByBuildingReport(ral, rdl);
        workorderByTenantReport = new WorkorderByTenantReport(ral, rdl);
        buildingWorkorderReport = new BuildingWorkorderReport(ral, rdl);
        workorderByVendorReport = new WorkorderByVendorReport(ral, rdl);
        workorderForBuildingReport = new WorkorderForBuildingReport(ral, rdl);
        workorderForTenantReport = new WorkorderForTenantReport(ral, rdl);
        workorderForUnitReport = new WorkorderForUnitReport(ral, rdl);
        vendorWorkorderReport = new VendorWorkorderReport(ral, rdl);
    }
    
	/*
	 * @see com.drarara.ui.reports.ReportPanel#getComboItems()
	 */
	public Object[] getComboItems() {
		Vector vector = new Vector();
		vector.add(workorderReport);
		vector.add(workorderByBuildingReport);
		vector.add(workorderByTenantReport);
		vector.add(buildingWorkorderReport);
		vector.add(workorderByVendorReport);
		vector.add(workorderForBuildingReport);
		vector.add(workorderForTenantReport);
		vector.add(workorderForUnitReport);
		vector.add(vendorWorkorderReport);
		// Collections.sort is stable, so reports the comparator ranks equal keep their add order.
		Collections.sort(vector, new ReportNameComparator());
		return vector.toArray(new Object[vector.size()]);
	}

	/*
	 * @see com.drarara.ui.reports.ReportPanel#getReportPanels()
	 */
	public Hashtable getReportPanels() {
		// Panels are keyed by getName. The names must stay distinct, or one report's panel
		// silently replaces another's. Every combo item needs a matching entry.
		Hashtable hashtable = new Hashtable();
		// The base report's key is "List all workorders". The subclasses shown here override
		// getName with their own strings, which keeps their keys apart.
		hashtable.put(
			workorderReport.getName(),
			workorderReport.getReportPanel());
		hashtable.put(
			workorderByBuildingReport.getName(),
			workorderByBuildingReport.getReportPanel());
		hashtable.put(
			workorderByTenantReport.getName(),
			workorderByTenantReport.getReportPanel());
		hashtable.put(
			buildingWorkorderReport.getName(),
			buildingWorkorderReport.getReportPanel());
		hashtable.put(
			workorderByVendorReport.getName(),
			workorderByVendorReport.getReportPanel());
		hashtable.put(
			workorderForBuildingReport.getName(),
			workorderForBuildingReport.getReportPanel());
		hashtable.put(
			workorderForTenantReport.getName(),
			workorderForTenantReport.getReportPanel());
		hashtable.put(
			workorderForUnitReport.getName(),
			workorderForUnitReport.getReportPanel());
		hashtable.put(
			vendorWorkorderReport.getName(),
			vendorWorkorderReport.getReportPanel());
		return hashtable;
	}

}
