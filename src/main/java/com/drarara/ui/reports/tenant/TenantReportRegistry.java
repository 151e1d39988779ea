/*
 * Collects the tenant-related report definitions for a report context. initialize must run first:
 * it creates one action listener and one document listener bound to this registry and builds all
 * twelve reports that share them. getComboItems and getReportPanels read those fields and would
 * otherwise see nulls. getComboItems returns the reports sorted by ReportNameComparator for a
 * selection list, and getReportPanels maps each report's name to its panel.
 */
package com.drarara.ui.reports.tenant;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.TenantRevenuesReport;
import com.drarara.ui.reports.accounting.TenantEntriesReport;
import com.drarara.ui.reports.accounting.ExpensesForTenantReport;
import com.drarara.ui.reports.accounting.late.LateTenantReport;
import com.drarara.ui.reports.accounting.late.LateTenantEntriesReport;
import com.drarara.ui.reports.cashflow.CashflowForTenantReport;
import com.drarara.ui.reports.cashflow.TenantCashflowReport;
import com.drarara.ui.reports.invoice.TenantInvoiceReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.WorkorderByTenantReport;
import com.drarara.ui.reports.workorder.WorkorderForTenantReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class TenantReportRegistry extends ReportContext {
	private TenantsForBuildingReport tenantsForBuildingReport;
	private TenantListReport tenantListReport;
	private TenantEntriesReport tenantEntriesReport;
	private ExpensesForTenantReport expensesForTenantReport;
	private TenantRevenuesReport tenantRevenuesReport;
	private WorkorderForTenantReport workorderForTenantReport;
	private WorkorderByTenantReport workorderByTenantReport;
	private TenantInvoiceReport tenantInvoiceReport;
	private LateTenantEntriesReport lateTenantEntriesReport;
	private LateTenantReport lateTenantReport;
	private CashflowForTenantReport cashflowForTenantReport;
	private TenantCashflowReport tenantCashflowReport;

	/**
	 * Calling initialize again replaces every report and both listeners with new instances, so
	 * panels obtained earlier belong to the old reports.
	 */
	public void initialize() {
		// Both listeners are created once per initialize call, built with this registry, and
		// handed to every report below.
		ReportRunActionListener actionListener = new ReportRunActionListener(this);
		ReportDocumentListener documentListener = new ReportDocumentListener(this);

		 tenantsForBuildingReport = new TenantsForBuildingReport(actionListener, documentListener);
		 tenantListReport = new TenantListReport(actionListener, documentListener, this);
		 tenantEntriesReport = new TenantEntriesReport(actionListener, documentListener, this);
		 expensesForTenantReport = new ExpensesForTenantReport(actionListener, documentListener, this);
		 tenantRevenuesReport = new TenantRevenuesReport(actionListener, documentListener, this);
		 workorderForTenantReport = new WorkorderForTenantReport(actionListener, documentListener);
		 workorderByTenantReport = new WorkorderByTenantReport(actionListener, documentListener);
		 tenantInvoiceReport = new TenantInvoiceReport(actionListener, documentListener, this);
		 lateTenantEntriesReport = new LateTenantEntriesReport(actionListener, documentListener, this);
		 lateTenantReport = new LateTenantReport(actionListener, documentListener, this);
		 cashflowForTenantReport = new CashflowForTenantReport(actionListener, documentListener);
		 tenantCashflowReport = new TenantCashflowReport(actionListener, documentListener);
	}


	/**
	 * A fresh Vector is built on each call, so callers may change the returned array without
	 * affecting the registry; the report objects themselves are shared.
	 */
	public Object[] getComboItems() {
		//build array of all reports
		Vector reports = new Vector();

		// Insertion order here does not affect the result, since the list is sorted by name before
		// it is returned.
		reports.add(tenantListReport);
		reports.add(tenantsForBuildingReport);
		reports.add(tenantEntriesReport);
		reports.add(expensesForTenantReport);
		reports.add(tenantRevenuesReport);
		reports.add(workorderForTenantReport);
		reports.add(workorderByTenantReport);
		reports.add(tenantInvoiceReport);
		reports.add(lateTenantEntriesReport);
		reports.add(lateTenantReport);
		reports.add(cashflowForTenantReport);
		reports.add(tenantCashflowReport);


		//now sort vector
		Collections.sort(reports, new ReportNameComparator());

		//now return new array
		return reports.toArray(new Object[reports.size()]);
	}

	/**
	 * Keys must equal each report's getName() value so a chosen report can find its panel. The
	 * two tenant reports use TITLE, which their getName() returns. A duplicate name silently
	 * replaces the earlier panel.
	 */
	public Hashtable getReportPanels() {
		// A Hashtable rejects null keys and values, so a report whose name or panel is null makes
		// put throw NullPointerException.
		Hashtable table = new Hashtable();
		//parameter panels keyed by report name
		table.put(TenantsForBuildingReport.TITLE, tenantsForBuildingReport.getReportPanel());
		table.put(tenantListReport.getName(), tenantListReport.getReportPanel());
		table.put(tenantEntriesReport.getName(), tenantEntriesReport.getReportPanel());
		table.put(expensesForTenantReport.getName(), expensesForTenantReport.getReportPanel());
		table.put(tenantRevenuesReport.getName(), tenantRevenuesReport.getReportPanel());
		table.put(workorderForTenantReport.getName(), workorderForTenantReport.getReportPanel());
		table.put(workorderByTenantReport.getName(), workorderByTenantReport.getReportPanel());
		table.put(tenantInvoiceReport.getName(), tenantInvoiceReport.getReportPanel());
		table.put(lateTenantEntriesReport.getName(), lateTenantEntriesReport.getReportPanel());
		table.put(lateTenantReport.getName(), lateTenantReport.getReportPanel());
		table.put(cashflowForTenantReport.getName(), cashflowForTenantReport.getReportPanel());
		table.put(tenantCashflowReport.getName(), tenantCashflowReport.getReportPanel());

		// A new table is built on each call, and getReportPanel is called again for every report
		// each time.
		return table;
	}


}
