/*
 * Groups the three invoice reports under one ReportContext. initReports creates them with a single
 * action listener and a single document listener bound to this set. It must run first, since
 * getReportNames and getReportPanels read the fields it fills. getReportNames returns the report
 * objects sorted by ReportNameComparator, and getReportPanels keys each criteria panel by its
 * report class's static title.
 */
package com.drarara.ui.reports.invoice;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The Invoice Report Set, contains all of the reports related to invoices
 * <p/>
 * Invoice Reports:
 * - List all invoices
 * - List all invoices for one tenant
 * - List all invoices for one landlord
 */
public final class InvoiceReportSet extends ReportContext {

  private InvoiceListReport listReport;
  private InvoiceTenantReport tenantReport;
  private InvoiceLandlordReport landlordReport;

  @Override
  public final void initReports() {
    // All three reports share this one listener pair, so events from any of their fields reach
    // this set.
    ReportActionListener actionListener = new ReportActionListener(this);
    ReportDocumentListener documentListener = new ReportDocumentListener(this);
    listReport = new InvoiceListReport(actionListener, documentListener, this);
    tenantReport = new InvoiceTenantReport(actionListener, documentListener, this);
    landlordReport = new InvoiceLandlordReport(actionListener, documentListener, this);
  }

  @Override
  public final Object[] getReportNames() {
    // Holds the report objects themselves, not name strings; ReportNameComparator decides their
    // order.
    Vector list = new Vector();
    list.add(listReport);
    list.add(tenantReport);
    list.add(landlordReport);
    Collections.sort(list, new ReportNameComparator());
    return list.toArray(new Object[list.size()]);
  }

  @Override
  public final Hashtable getReportPanels() {
    // For the landlord and tenant reports these keys match what getReportName returns.
    Hashtable panels = new Hashtable();
    panels.put(InvoiceListReport.title, listReport.getCriteriaPanel());
    panels.put(InvoiceTenantReport.title, tenantReport.getCriteriaPanel());
    panels.put(InvoiceLandlordReport.title, landlordReport.getCriteriaPanel());
    return panels;
  }


}
