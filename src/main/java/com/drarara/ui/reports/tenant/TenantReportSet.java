/*
 * Groups the tenant-related reports into one ReportContext. initReports builds thirteen report
 * definitions and gives each the same pair of listeners, both bound to this set, with this set
 * also acting as their ReportPanel. getReportNames returns those report objects sorted by
 * ReportNameComparator. getReportPanels maps each report's name to its options panel. Every report
 * field is null until initReports runs, so both listing methods depend on it having been called
 * first.
 */
package com.drarara.ui.reports.tenant;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.ExpensesForTenantReport;
import com.drarara.ui.reports.accounting.TenantEntriesReport;
import com.drarara.ui.reports.accounting.TenantRevenuesReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByTenantReport;
import com.drarara.ui.reports.accounting.late.LateTenantEntriesReport;
import com.drarara.ui.reports.cashflow.CashflowByTenantReport;
import com.drarara.ui.reports.cashflow.CashflowForOneTenantReport;
import com.drarara.ui.reports.invoice.InvoiceTenantReport;
import com.drarara.ui.reports.landlord.TenantListByBuildingReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.OneTenantWorkorderReport;
import com.drarara.ui.reports.workorder.WorkorderListByTenantReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Set of tenant reports.
 * 
 */
public final class TenantReportSet extends ReportContext {

    /**
     * This and the twelve report fields below are each assigned once in initReports and read by
     * getReportNames and getReportPanels.
     */
    private OneBuildingTenantListReport oneBuildingTenantListReport;

    private AllTenantListReport allTenantListReport;

    private TenantEntriesReport tenantEntriesReport;

    private ExpensesForTenantReport expensesForTenantReport;

    private TenantRevenuesReport tenantRevenuesReport;

    private OneTenantWorkorderReport oneTenantWorkorderReport;

    private WorkorderListByTenantReport workorderListByTenantReport;

    private InvoiceTenantReport invoiceTenantReport;

    private LateTenantEntriesReport lateTenantEntriesReport;

    private LateEntriesByTenantReport lateEntriesByTenantReport;

    private CashflowForOneTenantReport cashflowForOneTenantReport;

    private CashflowByTenantReport cashflowByTenantReport;

    private TenantListByBuildingReport tenantListByBuildingReport;

    public TenantReportSet() {
        super();
    }

    @Override
    public void initReports() {
        // One action listener and one document listener are shared by all thirteen reports. Each
        // is built with this set, so events from any report's inputs come back to this context.
        ReportRunActionListener reportActionListener = new ReportRunActionListener(this);
        ReportDocumentListener reportDocumentListener = new ReportDocumentListener(this);

        tenantListByBuildingReport = new TenantListByBuildingReport(reportActionListener, reportDocumentListener, this);
        oneBuildingTenantListReport = new OneBuildingTenantListReport(reportActionListener, reportDocumentListener, this);
        allTenantListReport = new AllTenantListReport(reportActionListener, reportDocumentListener, this);
        tenantEntriesReport = new TenantEntriesReport(reportActionListener, reportDocumentListener, this);
        expensesForTenantReport = new ExpensesForTenantReport(reportActionListener, reportDocumentListener, this);
        tenantRevenuesReport = new TenantRevenuesReport(reportActionListener, reportDocumentListener, this);
        oneTenantWorkorderReport = new OneTenantWorkorderReport(reportActionListener, reportDocumentListener, this);
        workorderListByTenantReport = new WorkorderListByTenantReport(reportActionListener, reportDocumentListener,
                this);
        invoiceTenantReport = new InvoiceTenantReport(reportActionListener, reportDocumentListener, this);
        lateTenantEntriesReport = new LateTenantEntriesReport(reportActionListener, reportDocumentListener,
                this);
        lateEntriesByTenantReport = new LateEntriesByTenantReport(reportActionListener, reportDocumentListener, this);
        cashflowForOneTenantReport = new CashflowForOneTenantReport(reportActionListener, reportDocumentListener, this);
        cashflowByTenantReport = new CashflowByTenantReport(reportActionListener, reportDocumentListener, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object[] getReportNames() {
        // The list holds the report objects themselves, not strings. The comparator decides their
        // display order.
        Vector<Object> reportList = new Vector<Object>();

        reportList.add(tenantListByBuildingReport);
        reportList.add(allTenantListReport);
        reportList.add(oneBuildingTenantListReport);
        reportList.add(tenantEntriesReport);
        reportList.add(expensesForTenantReport);
        reportList.add(tenantRevenuesReport);
        reportList.add(oneTenantWorkorderReport);
        reportList.add(workorderListByTenantReport);
        reportList.add(invoiceTenantReport);
        reportList.add(lateTenantEntriesReport);
        reportList.add(lateEntriesByTenantReport);
        reportList.add(cashflowForOneTenantReport);
        reportList.add(cashflowByTenantReport);

        // Collections.sort is stable, so the order of the add calls above matters only for reports
        // the comparator treats as equal.
        Collections.sort(reportList, new ReportNameComparator());

        // The array is sized to the list, so its length always equals the number of reports added.
        return reportList.toArray(new Object[reportList.size()]);
    }

    @Override
    public Hashtable<String, JPanel> getReportPanels() {
        // Keys are report names and values are option panels. Hashtable rejects null values, so a
        // report whose getOptionsPanel returns null makes put throw NullPointerException. Two
        // reports with the same name would keep only the later panel.
        Hashtable<String, JPanel> panels = new Hashtable<String, JPanel>();

        // Unlike the other entries, this key is a literal rather than
        // tenantListByBuildingReport.getReportName(). It must be kept equal to that report's name.
        panels.put("List all tenants grouped by building for one landlord", tenantListByBuildingReport.getOptionsPanel());
        // These two TITLE constants are the same strings those classes return from getReportName,
        // so their keys match the names used elsewhere.
        panels.put(OneBuildingTenantListReport.TITLE, oneBuildingTenantListReport.getOptionsPanel());
        panels.put(AllTenantListReport.TITLE, allTenantListReport.getOptionsPanel());
        panels.put(tenantEntriesReport.getReportName(), tenantEntriesReport.getOptionsPanel());
        panels.put(expensesForTenantReport.getReportName(), expensesForTenantReport.getOptionsPanel());
        panels.put(tenantRevenuesReport.getReportName(), tenantRevenuesReport.getOptionsPanel());
        panels.put(oneTenantWorkorderReport.getReportName(), oneTenantWorkorderReport.getOptionsPanel());
        panels.put(workorderListByTenantReport.getReportName(), workorderListByTenantReport.getOptionsPanel());
        panels.put(invoiceTenantReport.getReportName(), invoiceTenantReport.getOptionsPanel());
        panels.put(lateTenantEntriesReport.getReportName(), lateTenantEntriesReport.getOptionsPanel());
        panels.put(lateEntriesByTenantReport.getReportName(), lateEntriesByTenantReport.getOptionsPanel());
        panels.put(cashflowForOneTenantReport.getReportName(), cashflowForOneTenantReport.getOptionsPanel());
        panels.put(cashflowByTenantReport.getReportName(), cashflowByTenantReport.getOptionsPanel());

        return panels;
    }
}
