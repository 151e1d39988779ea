/*
 * Builds the three invoice reports with one shared action listener and one shared document
 * listener. It then exposes them as a name-sorted combo list and as a table of panels keyed by
 * name. initialize must run first; before it, the report fields are null.
 */
package com.drarara.ui.reports.invoice;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class InvoiceReportRegistry extends ReportContext {
    private InvoiceListReport listReport;
    private TenantInvoiceReport tenantReport;
    private LandlordInvoiceReport landlordReport;

    public void initialize() {
        // Both listeners receive this registry and are shared by all three reports.
        ReportRunActionListener buttonActionListener = new ReportRunActionListener(this);
        ReportDocumentListener reportDocumentListener = new ReportDocumentListener(this);

        listReport = new InvoiceListReport(buttonActionListener, reportDocumentListener, this);
        tenantReport = new TenantInvoiceReport(buttonActionListener, reportDocumentListener, this);
        landlordReport = new LandlordInvoiceReport(buttonActionListener, reportDocumentListener, this);
    }

    public Object[] getComboItems() {
        Vector items = new Vector();
        items.add(listReport);
        items.add(tenantReport);
        items.add(landlordReport);
        // The combo order follows ReportNameComparator rather than the order the reports were
        // added.
        Collections.sort(items, new ReportNameComparator());
        return items.toArray(new Object[items.size()]);
    }

    public Hashtable getReportPanels() {
        // A Hashtable rejects null keys and values, so every report must return a non-null name
        // and panel.
        Hashtable reportPanels = new Hashtable();
        // Keys are the same title constants each report returns from getName. getInputPanel on the
        // tenant and landlord reports also reloads their lists from the database.
        reportPanels.put(listReport.getName(), listReport.getReportPanel());
        reportPanels.put(tenantReport.getName(), tenantReport.getReportPanel());
        reportPanels.put(landlordReport.getName(), landlordReport.getReportPanel());
        return reportPanels;
    }
}
