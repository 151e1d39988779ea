/*
 * Builds the building report page. initialize creates one report object per field and binds them
 * all to one shared action listener and one shared document listener, each constructed with this
 * panel. getComboItems hands the reports out sorted with NameComparator, and getReportPanels maps
 * each report's name to its panel. Both of those methods read the fields that initialize sets, so
 * initialize has to run first; getReportPanels calls methods on every field and would throw a
 * NullPointerException before then.
 */
package com.drarara.ui.reports.building;

import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForBuilding;
import com.drarara.ui.reports.accounting.AccountingEntriesByUnitForBuilding;
import com.drarara.ui.reports.accounting.BuildingEntriesReport;
import com.drarara.ui.reports.accounting.BuildingExpensesByCategoryReport;
import com.drarara.ui.reports.accounting.BuildingExpensesReport;
import com.drarara.ui.reports.accounting.BuildingRevenuesByCategoryReport;
import com.drarara.ui.reports.accounting.RevenuesByUnitForBuilding;
import com.drarara.ui.reports.accounting.RevenuesForBuildingReport;
import com.drarara.ui.reports.accounting.UnitExpensesByUnitReport;
import com.drarara.ui.reports.accounting.late.LateAccountingByBuildingReport;
import com.drarara.ui.reports.accounting.late.LateAccountingByUnitForBuildingReport;
import com.drarara.ui.reports.accounting.late.LateAccountingForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingForLandlordReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByUnitForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForUnitReport;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.other.BuildingLeaseExpirationReport;
import com.drarara.ui.reports.other.LeasesByBuildingReport;
import com.drarara.ui.reports.other.SecurityDepositByBuildingReport;
import com.drarara.ui.reports.other.SecurityDepositsByBuildingReport;
import com.drarara.ui.reports.tenant.TenantsForBuildingReport;
import com.drarara.ui.reports.unit.UnitListReport;
import com.drarara.ui.reports.workorder.WorkorderByBuildingReport;
import com.drarara.ui.reports.workorder.WorkorderForBuildingReport;
import com.drarara.utils.comparators.NameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Several report classes here also appear in CashflowReports, which creates its own separate
 * instances of them.
 */
public class BuildingReports extends ReportPanel {

    /**
     * Field names and types do not always line up (unitListReport holds a BuildingEntriesReport,
     * ownerReport an AccountingEntriesByCategoryForBuilding), so find a report by its type before
     * editing it.
     */
    private TenantsForBuildingReport tenantReport;
    private BuildingListReport buildingListReport;
    private BuildingEntriesReport unitListReport;
    private AccountingEntriesByCategoryForBuilding ownerReport;
    private AccountingEntriesByUnitForBuilding rentRollReport;
    private BuildingExpensesReport leaseReport;
    private BuildingExpensesByCategoryReport depositReport;
    private UnitExpensesByUnitReport ledgerReport;
    private RevenuesForBuildingReport invoiceReport;
    private BuildingRevenuesByCategoryReport paymentReport;
    private RevenuesByUnitForBuilding arrearsReport;
    private WorkorderForBuildingReport workOrderReport;
    private WorkorderByBuildingReport workOrderHistoryReport;
    private SecurityDepositsByBuildingReport otherReport;
    private SecurityDepositByBuildingReport vendorReport;
    private UnitListReport unitReport;
    private LateAccountingForBuildingReport lateReport;
    private LateAccountingByBuildingReport lateSummaryReport;
    private LateAccountingByUnitForBuildingReport lateDetailReport;

    /**
     * Cashflow reports. CashflowReports creates its own instances of the same classes, so each
     * page has its own combo boxes.
     */
    private CashflowForBuildingReport cashflowBuildingReport;
    private CashflowByBuildingReport cashflowGroupReport;
    private CashflowByUnitForBuildingReport cashflowUnitReport;
    private CashflowForUnitReport cashflowTenantReport;

    private CashflowByBuildingForLandlordReport cashflowLandlordReport;

    private LeasesByBuildingReport otherSummaryReport;
    private BuildingLeaseExpirationReport otherDetailReport;


    public void initialize() {
        // Created once and handed to every report below, so all of this page's reports are bound
        // to this same panel.
        final ReportActionListener reportActionListener = new ReportActionListener(this);
        final ReportDocumentListener reportDocumentListener = new ReportDocumentListener(this);

        // The cashflow reports that have a selector register this shared action listener on their
        // combo boxes in their constructors, so creating them here also wires those selectors to
        // this panel.
        tenantReport = new TenantsForBuildingReport(reportActionListener, reportDocumentListener);
        buildingListReport = new BuildingListReport(reportActionListener, reportDocumentListener);
        unitListReport = new BuildingEntriesReport(reportActionListener, reportDocumentListener);
        ownerReport = new AccountingEntriesByCategoryForBuilding(reportActionListener, reportDocumentListener);
        rentRollReport = new AccountingEntriesByUnitForBuilding(reportActionListener, reportDocumentListener);
        leaseReport = new BuildingExpensesReport(reportActionListener, reportDocumentListener);
        depositReport = new BuildingExpensesByCategoryReport(reportActionListener, reportDocumentListener);
        ledgerReport = new UnitExpensesByUnitReport(reportActionListener, reportDocumentListener);
        invoiceReport = new RevenuesForBuildingReport(reportActionListener, reportDocumentListener);
        paymentReport = new BuildingRevenuesByCategoryReport(reportActionListener, reportDocumentListener);
        arrearsReport = new RevenuesByUnitForBuilding(reportActionListener, reportDocumentListener);
        workOrderReport = new WorkorderForBuildingReport(reportActionListener, reportDocumentListener);
        workOrderHistoryReport = new WorkorderByBuildingReport(reportActionListener, reportDocumentListener);
        otherReport = new SecurityDepositsByBuildingReport(reportActionListener, reportDocumentListener);
        vendorReport = new SecurityDepositByBuildingReport(reportActionListener, reportDocumentListener);
        unitReport = new UnitListReport(reportActionListener, reportDocumentListener);
        lateReport = new LateAccountingForBuildingReport(reportActionListener, reportDocumentListener);
        lateSummaryReport = new LateAccountingByBuildingReport(reportActionListener, reportDocumentListener);
        lateDetailReport = new LateAccountingByUnitForBuildingReport(reportActionListener, reportDocumentListener);

        cashflowBuildingReport = new CashflowForBuildingReport(reportActionListener, reportDocumentListener);
        cashflowGroupReport = new CashflowByBuildingReport(reportActionListener, reportDocumentListener);
        cashflowUnitReport = new CashflowByUnitForBuildingReport(reportActionListener, reportDocumentListener);
        cashflowTenantReport = new CashflowForUnitReport(reportActionListener, reportDocumentListener);
        // The landlord-scoped report refuses to load data until a landlord is picked, and returns
        // its empty model instead.
        cashflowLandlordReport = new CashflowByBuildingForLandlordReport(reportActionListener, reportDocumentListener);

        otherSummaryReport = new LeasesByBuildingReport(reportActionListener, reportDocumentListener);
        otherDetailReport = new BuildingLeaseExpirationReport(reportActionListener, reportDocumentListener);
    }


    /**
     * Gathers every report created by initialize. A report added to initialize must also be added
     * here and in getReportPanels, or it will be missing from the list or have no panel.
     */
    public Object[] getComboItems() {
        // Holds the reports as plain Objects. The order of the adds below does not matter, because
        // the list is sorted before it is returned.
        Vector items = new Vector();
        items.add(tenantReport);
        items.add(buildingListReport);
        items.add(unitListReport);
        items.add(ownerReport);
        items.add(rentRollReport);
        items.add(leaseReport);
        items.add(depositReport);
        items.add(ledgerReport);
        items.add(invoiceReport);
        items.add(paymentReport);
        items.add(arrearsReport);
        items.add(workOrderReport);
        items.add(workOrderHistoryReport);
        items.add(otherReport);
        items.add(vendorReport);
        items.add(unitReport);
        items.add(lateReport);
        items.add(lateSummaryReport);
        items.add(lateDetailReport);

        items.add(cashflowBuildingReport);
        items.add(cashflowGroupReport);
        items.add(cashflowUnitReport);
        items.add(cashflowTenantReport);
        items.add(cashflowLandlordReport);

        items.add(otherSummaryReport);
        items.add(otherDetailReport);

        Collections.sort(items, new NameComparator());

        // Returns a fresh array on each call, so changing the array does not touch the stored
        // fields.
        return items.toArray(new Object[items.size()]);
    }


    /**
     * Keys are the names the reports return from getName2, and values are their panels. Hashtable
     * rejects null keys and values, so a report whose name or panel is null makes this method
     * throw.
     */
    public Hashtable getReportPanels() {
        // A duplicate key replaces the earlier entry, so two reports with the same name would
        // leave only the last one's panel.
        Hashtable panels = new Hashtable();

        // The tenant report is keyed by a literal title, not by its getName2 value, so renaming
        // that report does not change its key here.
        panels.put("List all tenants for one building", tenantReport.getPanel2());
        panels.put(buildingListReport.getName2(), buildingListReport.getPanel2());
        panels.put(unitListReport.getName2(), unitListReport.getPanel2());
        panels.put(ownerReport.getName2(), ownerReport.getPanel2());
        panels.put(rentRollReport.getName2(), rentRollReport.getPanel2());
        panels.put(leaseReport.getName2(), leaseReport.getPanel2());
        panels.put(depositReport.getName2(), depositReport.getPanel2());
        panels.put(ledgerReport.getName2(), ledgerReport.getPanel2());
        panels.put(invoiceReport.getName2(), invoiceReport.getPanel2());
        panels.put(paymentReport.getName2(), paymentReport.getPanel2());
        panels.put(arrearsReport.getName2(), arrearsReport.getPanel2());
        panels.put(workOrderReport.getName2(), workOrderReport.getPanel2());
        panels.put(workOrderHistoryReport.getName2(), workOrderHistoryReport.getPanel2());
        panels.put(otherReport.getName2(), otherReport.getPanel2());
        panels.put(vendorReport.getName2(), vendorReport.getPanel2());
        panels.put(unitReport.getName2(), unitReport.getPanel2());
        panels.put(lateReport.getName2(), lateReport.getPanel2());
        panels.put(lateSummaryReport.getName2(), lateSummaryReport.getPanel2());
        panels.put(lateDetailReport.getName2(), lateDetailReport.getPanel2());

        // CashflowByBuildingReport and CashflowByUnitForBuildingReport return their static TITLE
        // from getName2, so changing a TITLE changes that report's key both here and in
        // CashflowReports.
        panels.put(cashflowBuildingReport.getName2(), cashflowBuildingReport.getPanel2());
        panels.put(cashflowGroupReport.getName2(), cashflowGroupReport.getPanel2());
        panels.put(cashflowUnitReport.getName2(), cashflowUnitReport.getPanel2());
        panels.put(cashflowTenantReport.getName2(), cashflowTenantReport.getPanel2());
        panels.put(cashflowLandlordReport.getName2(), cashflowLandlordReport.getPanel2());

        panels.put(otherSummaryReport.getName2(), otherSummaryReport.getPanel2());
        panels.put(otherDetailReport.getName2(), otherDetailReport.getPanel2());

        // A new Hashtable is built on each call, so getPanel2 is called again for every report
        // each time.
        return panels;
    }
}
