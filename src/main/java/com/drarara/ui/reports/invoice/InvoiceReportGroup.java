/*
 * Creates the three invoice reports and offers them to the report UI two ways: as a map from title
 * to input panel, and as an array sorted by ReportNameComparator. initReports must run before
 * either getter, because until then the report fields are null.
 */
package com.drarara.ui.reports.invoice;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holder for {@link com.drarara.ui.reports.AbstractReport} implementations which relate to invoices
 */
public final class InvoiceReportGroup extends ReportContext
{
	private AllInvoicesReport allInvoicesReport;
	private TenantInvoiceReport tenantInvoicesReport;
	private LandlordInvoiceReport landlordInvoicesReport;
	
	@Override
	public Hashtable getReportMap()
	{
		// Keyed by each report's TITLE. Calling getInputPanel on the tenant and landlord reports
		// reloads their selection lists each time this map is built.
		Hashtable listmap = new Hashtable();		
		listmap.put(AllInvoicesReport.TITLE, allInvoicesReport.getInputPanel());
		listmap.put(TenantInvoiceReport.TITLE, tenantInvoicesReport.getInputPanel());
		listmap.put(LandlordInvoiceReport.TITLE, landlordInvoicesReport.getInputPanel());		
		return listmap;
	}

	@Override
	public void initReports()
	{
		// One run listener and one document listener, each bound to this group, are shared by all
		// three reports.
		ReportRunActionListener runListener = new ReportRunActionListener(this);
		ReportDocumentListener docListener = new ReportDocumentListener(this);
		allInvoicesReport = new AllInvoicesReport(runListener, docListener, this);
		tenantInvoicesReport = new TenantInvoiceReport(runListener, docListener, this);
		landlordInvoicesReport = new LandlordInvoiceReport(runListener, docListener, this);
	}

	@Override
	public Object[] getReports()
	{
		Vector v = new Vector();
		v.add(allInvoicesReport);
		v.add(tenantInvoicesReport);
		v.add(landlordInvoicesReport);
		// A new Vector is built and sorted on each call, so callers get a fresh array whose order
		// comes from the comparator, not from the order of the adds.
		Collections.sort(v, new ReportNameComparator());
		return v.toArray(new Object[v.size()]);
	}
}
