/*
 * Groups six lease and security-deposit reports into one report context. initialize builds each
 * report with the same ReportRunActionListener and ReportDocumentListener, both created on this
 * context, so an edit in any report's date field resets this one context. getComboItems returns
 * the six reports sorted by ReportNameComparator, and getReportPanels keys each report's panel by
 * its getName. initialize must run first, since the report fields stay null until then.
 */
package com.drarara.ui.reports.other;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class OtherReports extends ReportContext
{
    /**
     * All six stay null until initialize assigns them.
     */
    private SecurityDepositReport securityDepositReport;
	private SecurityDepositByBuildingReport securityDepositByBuildingReport;
	private SecurityDepositsByBuildingReport securityDepositsByBuildingReport;
    private LeaseExpirationReport leaseExpirationReport;
    private BuildingLeaseExpirationReport leaseBuildingExpirationReport;
    private LeasesByBuildingReport leaseByBuildingReport;

    public void initialize() {
        ReportRunActionListener actionListener = new ReportRunActionListener(this);
        ReportDocumentListener documentListener = new ReportDocumentListener(this);

        // None of these constructors takes the context, unlike 22 of the 23 landlord reports.
        securityDepositReport = new SecurityDepositReport(actionListener, documentListener);
	    securityDepositByBuildingReport = new SecurityDepositByBuildingReport(actionListener, documentListener);
	    securityDepositsByBuildingReport = new SecurityDepositsByBuildingReport(actionListener, documentListener);
	    leaseExpirationReport = new LeaseExpirationReport(actionListener, documentListener);
	    leaseBuildingExpirationReport = new BuildingLeaseExpirationReport(actionListener, documentListener);
	    leaseByBuildingReport = new LeasesByBuildingReport(actionListener, documentListener);
    }

    /**
     * Return all available combo items in this report
     */
    public Object[] getComboItems() {
       // Raw Vector; the sort below overrides insertion order except between reports the
       // comparator ranks equal.
       Vector _items = new Vector();

        _items.add(securityDepositReport);
		_items.add(securityDepositByBuildingReport);
        _items.add(securityDepositsByBuildingReport);
	    _items.add(leaseExpirationReport);
	    _items.add(leaseBuildingExpirationReport);
	    _items.add(leaseByBuildingReport);

        // Sorts in place; the returned array follows this order.
        Collections.sort(_items, new ReportNameComparator());

        return _items.toArray(new Object[_items.size()]);
    }

    /**
     * Each key is the report's own getName, so titles stay in step with the reports. Hashtable
     * rejects a null panel, and two reports with equal names would collapse to one entry.
     */
    public Hashtable getReportPanels() {
        // Holds at most six entries, fewer if two reports return equal names.
        Hashtable panels = new Hashtable();

        panels.put(securityDepositReport.getName(), securityDepositReport.getReportPanel());
        panels.put(securityDepositByBuildingReport.getName(), securityDepositByBuildingReport.getReportPanel());
        panels.put(securityDepositsByBuildingReport.getName(), securityDepositsByBuildingReport.getReportPanel());
        panels.put(leaseExpirationReport.getName(), leaseExpirationReport.getReportPanel());
        panels.put(leaseBuildingExpirationReport.getName(), leaseBuildingExpirationReport.getReportPanel());
        panels.put(leaseByBuildingReport.getName(), leaseByBuildingReport.getReportPanel());

        return panels;
    }
}
