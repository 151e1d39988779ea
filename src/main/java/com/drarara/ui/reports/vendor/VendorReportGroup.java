/*
 * Collects the four vendor reports into a report context. initialize builds each report with one
 * shared listener pair tied to this group. getComboItems returns the reports sorted with
 * ReportNameComparator, and getReportPanels maps each report's getName to its panel. initialize
 * must run before the other two methods, since until then the report fields are null.
 */
package com.drarara.ui.reports.vendor;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.VendorEntriesReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.VendorWorkorderReport;
import com.drarara.ui.reports.workorder.WorkorderByVendorReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The Vendor group takes any objects that are vendor specific.
 */
public class VendorReportGroup extends ReportContext {
	private VendorListReport vendorListReport;
	private VendorEntriesReport vendorEntriesReport;
	private VendorWorkorderReport vendorWorkorderReport;
	private WorkorderByVendorReport workorderByVendorReport;

    /*
     * @see com.drarara.ui.reports.ReportPanel#initialize()
     */
    public void initialize() {
        // Both listeners are created once and shared by all four reports, so input changes in any
        // report reach listeners bound to this group.
        ReportRunActionListener ral = new ReportRunActionListener(this);
        ReportDocumentListener rdl = new ReportDocumentListener(this);
        // The list and entries reports receive this group as a context; the two workorder reports
        // are built without one.
        this.vendorListReport = new VendorListReport(ral, rdl, this);
        vendorEntriesReport = new VendorEntriesReport(ral, rdl, this);
        vendorWorkorderReport = new VendorWorkorderReport(ral, rdl);
		workorderByVendorReport = new WorkorderByVendorReport(ral, rdl);
    }
    
	/*
	 * @see com.drarara.ui.reports.ReportPanel#getComboItems()
	 */
	public Object[] getComboItems() {
		Vector vector = new Vector();
		vector.add(this.vendorListReport);
		vector.add(vendorEntriesReport);
		vector.add(vendorWorkorderReport);
		vector.add(workorderByVendorReport);
		// Collections.sort is stable, so reports the comparator ranks equal keep their add order.
		Collections.sort(vector, new ReportNameComparator());
		return vector.toArray(new Object[vector.size()]);
	}

	/*
	 * @see com.drarara.ui.reports.ReportPanel#getReportPanels()
	 */
	public Hashtable getReportPanels() {
		// Keys are report names, so two reports with the same getName would leave only the last
		// one's panel in the table.
		Hashtable hashtable = new Hashtable();
		hashtable.put(vendorListReport.getName(), vendorListReport.getReportPanel());
		hashtable.put(vendorEntriesReport.getName(), vendorEntriesReport.getReportPanel());
		hashtable.put(vendorWorkorderReport.getName(), vendorWorkorderReport.getReportPanel());
		hashtable.put(workorderByVendorReport.getName(), workorderByVendorReport.getReportPanel());
		return hashtable;
	}
}
