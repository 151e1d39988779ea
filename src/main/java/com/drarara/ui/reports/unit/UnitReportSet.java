/*
 * Groups fifteen unit reports into one report context. initReports builds each report, passing it
 * one shared action listener, one shared document listener and this set as its ReportPanel.
 * getReportNames returns the report objects sorted by ReportNameComparator. getReportPanels maps
 * each report's name to its options panel. Both methods read the fields that initReports sets, so
 * initReports must run first, or they work on null references.
 */
package com.drarara.ui.reports.unit;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.BuildingUnitExpensesReport;
import com.drarara.ui.reports.accounting.AccountingEntriesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.RevenuesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesByUnitForBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesByBuildingUnitCategoryReport;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForOneBuildingUnitReport;
import com.drarara.ui.reports.accounting.BuildingUnitRevenuesReport;
import com.drarara.ui.reports.accounting.BuildingUnitAccountingEntriesReport;
import com.drarara.ui.reports.accounting.RevenuesByCategoryForUnitReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByUnitForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByUnitForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneUnitReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.OneBuildingUnitWorkorderReport;
import com.drarara.ui.reports.workorder.WorkorderListByBuildingUnitReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Set of unit reports.
 * 
 */
public final class UnitReportSet extends ReportContext {
    /**
     * Each report field is built in initReports and read by getReportNames and getReportPanels, so
     * initReports must run before either of them.
     */
    private OneBuildingUnitListReport oneBuildingUnitListReport;

    private BuildingUnitAccountingEntriesReport buildingUnitAccountingEntriesReport;

    private AccountingEntriesByCategoryForOneBuildingUnitReport accountingEntriesByCategoryForOneBuildingUnitReport;

    private AccountingEntriesByUnitForOneBuildingReport accountingEntriesByUnitForOneBuildingReport;

    private BuildingUnitExpensesReport buildingUnitExpensesReport;

    private ExpensesByBuildingUnitCategoryReport expensesByBuildingUnitCategoryReport;

    private ExpensesByUnitForBuildingReport expensesByUnitForBuildingReport;

    private BuildingUnitRevenuesReport buildingUnitRevenuesReport;

    private RevenuesByCategoryForUnitReport revenuesByCategoryForUnitReport;

    private RevenuesByUnitForOneBuildingReport revenuesByUnitForOneBuildingReport;

    private OneBuildingUnitWorkorderReport oneBuildingUnitWorkorderReport;

    private WorkorderListByBuildingUnitReport workorderListByBuildingUnitReport;

    /**
     * The late-entry and cash-flow field names leave out the ForBuilding part of their type names,
     * so search by type when tracing these reports.
     */
    private LateEntriesByUnitForBuildingReport lateEntriesByUnitReport;

    private CashflowByUnitForBuildingReport cashflowByUnitReport;

    private CashflowForOneUnitReport cashflowForOneUnitReport;

    /**
     * Builds no reports, so every report field of a new set stays null until initReports is
     * called.
     */
    public UnitReportSet() {
        super();
    }

    /**
     * A second call replaces every field with a new report and a new pair of listeners. The
     * earlier reports, and any selection they held, can no longer be reached through this set.
     */
    @Override
    public void initReports() {
        // One action listener and one document listener are shared by all fifteen reports, and
        // each is bound to this panel.
        ReportRunActionListener reportActionListener = new ReportRunActionListener(this);
        // OneBuildingUnitListReport receives this listener but never registers it, because its
        // only input is a combo box. The listener is still passed so that every constructor has
        // the same signature.
        ReportDocumentListener reportDocumentListener = new ReportDocumentListener(this);

        // Construction order does not decide display order, because getReportNames sorts the list.
        oneBuildingUnitListReport = new OneBuildingUnitListReport(reportActionListener, reportDocumentListener, this);
        // Each constructor gets this set as its ReportPanel argument. OneBuildingUnitListReport
        // hands that argument to its superclass constructor.
        buildingUnitAccountingEntriesReport = new BuildingUnitAccountingEntriesReport(reportActionListener, reportDocumentListener, this);
        accountingEntriesByCategoryForOneBuildingUnitReport = new AccountingEntriesByCategoryForOneBuildingUnitReport(reportActionListener, reportDocumentListener, this);
        accountingEntriesByUnitForOneBuildingReport = new AccountingEntriesByUnitForOneBuildingReport(reportActionListener, reportDocumentListener, this);
        buildingUnitExpensesReport = new BuildingUnitExpensesReport(reportActionListener, reportDocumentListener, this);
        expensesByBuildingUnitCategoryReport = new ExpensesByBuildingUnitCategoryReport(reportActionListener, reportDocumentListener, this);
        expensesByUnitForBuildingReport = new ExpensesByUnitForBuildingReport(reportActionListener, reportDocumentListener, this);
        buildingUnitRevenuesReport = new BuildingUnitRevenuesReport(reportActionListener, reportDocumentListener, this);
        revenuesByCategoryForUnitReport = new RevenuesByCategoryForUnitReport(reportActionListener, reportDocumentListener, this);
        revenuesByUnitForOneBuildingReport = new RevenuesByUnitForOneBuildingReport(reportActionListener, reportDocumentListener, this);
        oneBuildingUnitWorkorderReport = new OneBuildingUnitWorkorderReport(reportActionListener,
                reportDocumentListener, this);
        workorderListByBuildingUnitReport = new WorkorderListByBuildingUnitReport(reportActionListener,
                reportDocumentListener, this);
        lateEntriesByUnitReport = new LateEntriesByUnitForBuildingReport(reportActionListener, reportDocumentListener,
                this);
        cashflowByUnitReport = new CashflowByUnitForBuildingReport(reportActionListener, reportDocumentListener, this);
        // Adding a report takes four matching edits: a field, a construction line here, an add in
        // getReportNames and a put in getReportPanels. A report left out of getReportPanels has no
        // options panel entry, even if it appears in the name list.
        cashflowForOneUnitReport = new CashflowForOneUnitReport(reportActionListener, reportDocumentListener, this);

    }

    /**
     * Builds a new Vector on every call, so changes a caller makes to the returned array do not
     * affect the set or later calls.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object[] getReportNames() {
        // Every field must already be set. The list is sorted with ReportComparator, so the add
        // order here does not matter.
        Vector<Object> reportList = new Vector<Object>();

        reportList.add(oneBuildingUnitListReport);
        reportList.add(buildingUnitAccountingEntriesReport);
        reportList.add(accountingEntriesByCategoryForOneBuildingUnitReport);
        reportList.add(accountingEntriesByUnitForOneBuildingReport);
        reportList.add(buildingUnitExpensesReport);
        reportList.add(expensesByBuildingUnitCategoryReport);
        reportList.add(expensesByUnitForBuildingReport);
        reportList.add(buildingUnitRevenuesReport);
        reportList.add(revenuesByCategoryForUnitReport);
        reportList.add(revenuesByUnitForOneBuildingReport);
        reportList.add(oneBuildingUnitWorkorderReport);
        reportList.add(workorderListByBuildingUnitReport);
        reportList.add(lateEntriesByUnitReport);
        reportList.add(cashflowByUnitReport);
        reportList.add(cashflowForOneUnitReport);

        // Collections.sort is stable, so reports that the comparator ranks as equal keep the order
        // in which they were added above.
        Collections.sort(reportList, new ReportNameComparator());

        // The array holds the report objects themselves, not name strings.
        return reportList.toArray(new Object[reportList.size()]);
    }

    /**
     * Builds a new Hashtable on every call. Panels are looked up by report name, not by their
     * position in the array from getReportNames.
     */
    @Override
    public Hashtable<String, JPanel> getReportPanels() {
        // Every key comes from getReportName, so keys follow the reports if they are renamed.
        // Hashtable rejects null keys and values, so each report must return a non-null name and
        // options panel. Two reports with one name keep only the last panel put.
        Hashtable<String, JPanel> reportPanels = new Hashtable<String, JPanel>();
        // OneBuildingUnitListReport returns TITLE, so its key is "List all units for a building",
        // and its value is the panel built around its building combo box.
        reportPanels.put(oneBuildingUnitListReport.getReportName(), oneBuildingUnitListReport.getOptionsPanel());
        reportPanels.put(buildingUnitAccountingEntriesReport.getReportName(), buildingUnitAccountingEntriesReport.getOptionsPanel());
        reportPanels.put(accountingEntriesByCategoryForOneBuildingUnitReport.getReportName(), accountingEntriesByCategoryForOneBuildingUnitReport.getOptionsPanel());
        reportPanels.put(accountingEntriesByUnitForOneBuildingReport.getReportName(), accountingEntriesByUnitForOneBuildingReport.getOptionsPanel());
        reportPanels.put(buildingUnitExpensesReport.getReportName(), buildingUnitExpensesReport.getOptionsPanel());
        reportPanels.put(expensesByBuildingUnitCategoryReport.getReportName(), expensesByBuildingUnitCategoryReport.getOptionsPanel());
        reportPanels.put(expensesByUnitForBuildingReport.getReportName(), expensesByUnitForBuildingReport.getOptionsPanel());
        reportPanels.put(buildingUnitRevenuesReport.getReportName(), buildingUnitRevenuesReport.getOptionsPanel());
        reportPanels.put(revenuesByCategoryForUnitReport.getReportName(), revenuesByCategoryForUnitReport.getOptionsPanel());
        reportPanels.put(revenuesByUnitForOneBuildingReport.getReportName(), revenuesByUnitForOneBuildingReport.getOptionsPanel());
        reportPanels.put(oneBuildingUnitWorkorderReport.getReportName(), oneBuildingUnitWorkorderReport.getOptionsPanel());
        reportPanels.put(workorderListByBuildingUnitReport.getReportName(),
                workorderListByBuildingUnitReport.getOptionsPanel());
        reportPanels.put(lateEntriesByUnitReport.getReportName(), lateEntriesByUnitReport.getOptionsPanel());
        reportPanels.put(cashflowByUnitReport.getReportName(), cashflowByUnitReport.getOptionsPanel());
        reportPanels.put(cashflowForOneUnitReport.getReportName(), cashflowForOneUnitReport.getOptionsPanel());
        // Fifteen puts give a table of fifteen entries only when all fifteen report names differ.
        return reportPanels;
    }
}
