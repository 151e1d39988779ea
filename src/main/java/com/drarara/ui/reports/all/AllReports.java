package com.drarara.ui.reports.all;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.AccountingEntriesByBuildingForLandlordAdjusted;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForLandlordAdjusted;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForOneBuildingReport;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForOneBuildingUnitReport;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryLandlordReport;
import com.drarara.ui.reports.accounting.AccountingEntriesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.AccountingEntriesForCategoryReport;
import com.drarara.ui.reports.accounting.AccountingEntriesForLandlordAdjusted;
import com.drarara.ui.reports.accounting.AccountingEntriesReport;
import com.drarara.ui.reports.accounting.AllExpenseEntriesReport;
import com.drarara.ui.reports.accounting.AllRevenuesReport;
import com.drarara.ui.reports.accounting.BuildingEntriesReport;
import com.drarara.ui.reports.accounting.BuildingRevenuesReport;
import com.drarara.ui.reports.accounting.LandlordRevenuesByBuildingReport;
import com.drarara.ui.reports.accounting.BuildingUnitAccountingEntriesReport;
import com.drarara.ui.reports.accounting.BuildingUnitRevenuesReport;
import com.drarara.ui.reports.accounting.CategoryListReport;
import com.drarara.ui.reports.accounting.EntriesByBuildingReport;
import com.drarara.ui.reports.accounting.EntriesByCategoryReport;
import com.drarara.ui.reports.accounting.ExpensesByBuildingForOneLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesByBuildingUnitCategoryReport;
import com.drarara.ui.reports.accounting.ExpensesByCategoryForBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesByCategoryLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesByUnitForBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesForBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesForBuildingUnitReport;
import com.drarara.ui.reports.accounting.ExpensesForLandlordPercentOwnedReport;
import com.drarara.ui.reports.accounting.ExpensesForLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesForTenantReport;
import com.drarara.ui.reports.accounting.LandlordEntriesReport;
import com.drarara.ui.reports.accounting.ExpensesByCategoryReport;
import com.drarara.ui.reports.accounting.LandlordExpensesByBuildingReport;
import com.drarara.ui.reports.accounting.LandlordExpensesByCategoryReport;
import com.drarara.ui.reports.accounting.LandlordRevenuesReport;
import com.drarara.ui.reports.accounting.RevenuesByBuildingCategoryReport;
import com.drarara.ui.reports.accounting.RevenuesByBuildingForLandlord;
import com.drarara.ui.reports.accounting.RevenuesByCategoryForOneLandlordReport;
import com.drarara.ui.reports.accounting.RevenuesByCategoryForUnitReport;
import com.drarara.ui.reports.accounting.RevenuesByCategoryPercentOwnedReport;
import com.drarara.ui.reports.accounting.RevenuesByCategoryReport;
import com.drarara.ui.reports.accounting.RevenuesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.RevenuesForLandlordReport;
import com.drarara.ui.reports.accounting.TenantEntriesReport;
import com.drarara.ui.reports.accounting.TenantRevenuesReport;
import com.drarara.ui.reports.accounting.VendorEntriesReport;
import com.drarara.ui.reports.accounting.late.LateBuildingEntriesReport;
import com.drarara.ui.reports.accounting.late.LateBuildingReport;
import com.drarara.ui.reports.accounting.late.LateBuildingsForLandlordReport;
import com.drarara.ui.reports.accounting.late.LateCategoryEntriesReport;
import com.drarara.ui.reports.accounting.late.LateCategoryReport;
import com.drarara.ui.reports.accounting.late.LateEntriesReport;
import com.drarara.ui.reports.accounting.late.LateLandlordReport;
import com.drarara.ui.reports.accounting.late.LateRentsReport;
import com.drarara.ui.reports.accounting.late.LateTenantEntriesReport;
import com.drarara.ui.reports.accounting.late.LateTenantReport;
import com.drarara.ui.reports.accounting.late.LateUnitsForBuildingReport;
import com.drarara.ui.reports.building.BuildingListReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByLandlordBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByTenant;
import com.drarara.ui.reports.cashflow.CashflowByUnitForBuilding;
import com.drarara.ui.reports.cashflow.CashflowForLandlord;
import com.drarara.ui.reports.cashflow.CashflowForOneBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneTenantReport;
import com.drarara.ui.reports.cashflow.CashflowForOneUnitReport;
import com.drarara.ui.reports.cashflow.CashflowReport;
import com.drarara.ui.reports.invoice.AllInvoicesReport;
import com.drarara.ui.reports.invoice.LandlordInvoiceReport;
import com.drarara.ui.reports.invoice.TenantInvoiceReport;
import com.drarara.ui.reports.landlord.TenantListByBuildingReport;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.ExpiringLeasesForBuildingReport;
import com.drarara.ui.reports.other.ExpiringLeasesGroupedByBuildingReport;
import com.drarara.ui.reports.other.ExpiringLeasesReport;
import com.drarara.ui.reports.other.RentRollByBuildingReport;
import com.drarara.ui.reports.other.RentRollByBuildingReport2;
import com.drarara.ui.reports.other.RentRollForBuildingReport;
import com.drarara.ui.reports.other.RentRollReport;
import com.drarara.ui.reports.other.SecurityDepositListForBuildingReport;
import com.drarara.ui.reports.other.SecurityDepositListReport;
import com.drarara.ui.reports.other.SecurityDepositsByBuildingReport;
import com.drarara.ui.reports.other.VacanciesGroupedByBuildingReport;
import com.drarara.ui.reports.other.VacancyByBuildingForLandlordReport;
import com.drarara.ui.reports.other.VacancyListForBuildingReport;
import com.drarara.ui.reports.other.VacancyListReport;
import com.drarara.ui.reports.tenant.TenantListReport;
import com.drarara.ui.reports.tenant.TenantsByBuildingReport;
import com.drarara.ui.reports.unit.UnitListReport;
import com.drarara.ui.reports.vendor.VendorListReport;
import com.drarara.ui.reports.workorder.BuildingWorkorderReport;
import com.drarara.ui.reports.workorder.TenantWorkorderReport;
import com.drarara.ui.reports.workorder.VendorWorkorderReport;
import com.drarara.ui.reports.workorder.WorkorderByBuildingReport;
import com.drarara.ui.reports.workorder.WorkorderByVendorReport;
import com.drarara.ui.reports.workorder.OneBuildingWorkorderReport;
import com.drarara.ui.reports.workorder.OneBuildingUnitWorkorderReport;
import com.drarara.ui.reports.workorder.OneTenantWorkorderReport;
import com.drarara.ui.reports.workorder.WorkorderReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds one instance of every report and exposes them two ways: as a sorted array from getReports
 * and as a title-to-panel map from getReportMap. Adding a report takes four edits in step: a
 * field, its construction in initialize, a line in getReports and a line in getReportMap. If one
 * is left out, the report is built but never offered, or it is listed with no panel.
 */
public final class AllReports
    extends ReportContext
{
    /**
     * The declared type of each field, not its name, decides which report it holds. Read the type
     * column and the matching assignment in initialize before relying on a field name.
     */
    private CategoryListReport                                  categoryListReport;
    private AccountingEntriesForCategoryReport                  categoryEntriesReport;
    private ExpensesByCategoryReport                      categoryExpensesReport;
    private RevenuesByCategoryReport                            categoryRevenuesReport;
    private ExpensesForBuildingReport                           buildingExpensesReport;
    private BuildingRevenuesReport                              buildingRevenuesReport;
    private BuildingEntriesReport                               buildingEntriesReport;
    private ExpensesForBuildingUnitReport                       unitExpensesReport;
    private BuildingUnitRevenuesReport                          unitRevenuesReport;
    private BuildingUnitAccountingEntriesReport                 unitEntriesReport;
    private ExpensesForTenantReport                             unitLeaseReport;
    private TenantRevenuesReport                                unitOccupancyReport;
    private TenantEntriesReport                                 tenantBalanceReport;
    private VendorEntriesReport                                 tenantLedgerReport;
    private AccountingEntriesReport                             depositLedgerReport;
    private AllRevenuesReport                                   vendorPaymentReport;
    private AllExpenseEntriesReport                             maintenanceCostReport;
    private EntriesByCategoryReport                             leaseExpiryReport;
    private ExpensesByUnitForBuildingReport                     landlordRevenuesReport;
    private VacancyListForBuildingReport                        vacancyByBuildingReport;
    private RevenuesByUnitForOneBuildingReport                  landlordEntriesReport;
    private AccountingEntriesByUnitForOneBuildingReport         landlordEntriesByCategoryReport;
    private AccountingEntriesByCategoryForOneBuildingReport     landlordEntriesByBuildingReport;
    private RevenuesByBuildingCategoryReport                    landlordAdjustedEntriesReport;
    private ExpensesByCategoryForBuildingReport                 landlordRevenuesByCategoryReport;
    private AccountingEntriesByCategoryForOneBuildingUnitReport landlordRevenuesByBuildingReport;
    private RevenuesByCategoryForUnitReport                     landlordExpensesByCategoryReport;
    private ExpensesByBuildingUnitCategoryReport                landlordExpensesByBuildingReport;
    private LandlordEntriesReport                               landlordEntriesByCategoryAdjustedReport;
    private AccountingEntriesByCategoryLandlordReport           landlordEntriesByBuildingAdjustedReport;
    private EntriesByBuildingReport                             landlordLedgerReport;
    private AccountingEntriesForLandlordAdjusted                landlordEntriesAdjustedReport;
    private AccountingEntriesByCategoryForLandlordAdjusted      landlordEntriesByCategoryPercentOwnedReport;
    private AccountingEntriesByBuildingForLandlordAdjusted      landlordEntriesByBuildingPercentOwnedReport;
    private RevenuesForLandlordReport                           landlordRevenuesTotalReport;
    private LandlordRevenuesReport                              landlordRevenuesAdjustedReport;
    private RevenuesByCategoryForOneLandlordReport              landlordRevenuesByCategoryTotalReport;
    private RevenuesByCategoryPercentOwnedReport                landlordRevenuesByCategoryAdjustedReport;
    private RevenuesByBuildingForLandlord                       landlordRevenuesByBuildingTotalReport;
    private LandlordRevenuesByBuildingReport                             landlordRevenuesByBuildingAdjustedReport;
    private ExpensesForLandlordReport                           landlordExpensesReport;
    private ExpensesForLandlordPercentOwnedReport               landlordExpensesAdjustedReport;
    private ExpensesByCategoryLandlordReport                    landlordExpensesByCategoryTotalReport;
    private LandlordExpensesByCategoryReport                    landlordExpensesByCategoryAdjustedReport;
    private LandlordExpensesByBuildingReport                    landlordExpensesByBuildingAdjustedReport;
    private ExpensesByBuildingForOneLandlordReport              landlordExpensesByBuildingTotalReport;
    /**
     * This field is declared as LateEntriesReport but holds a LateRentsReport. That compiles only
     * while LateRentsReport can be assigned to LateEntriesReport.
     */
    private LateEntriesReport                                   lateRentsReport;
    private LateCategoryEntriesReport                           lateEntriesByCategoryReport;
    /**
     * This field has the same declared type as lateRentsReport but holds a plain
     * LateEntriesReport. It is a separate instance with its own map entry.
     */
    private LateEntriesReport                                   lateEntriesByLandlordReport;
    private LateBuildingEntriesReport                           lateEntriesByBuildingReport;
    private LateLandlordReport                                  lateEntriesByLandlordTotalReport;
    private LateTenantEntriesReport                             lateEntriesByTenantReport;
    private LateCategoryReport                                  lateEntriesByUnitReport;
    private LateTenantReport                                    lateEntriesByCategoryTotalReport;
    private LateBuildingReport                                  lateEntriesByBuildingTotalReport;
    private LateUnitsForBuildingReport                          lateEntriesByUnitsReport;
    private LateBuildingsForLandlordReport                      lateEntriesByBuildingsReport;
    private TenantsByBuildingReport                             tenantSummaryReport;
    private BuildingListReport                                  buildingSummaryReport;
    private OneBuildingWorkorderReport                          workOrderSummaryReport;
    private WorkorderByBuildingReport                           workOrderHistoryReport;
    private SecurityDepositListForBuildingReport                vendorSummaryReport;
    private SecurityDepositsByBuildingReport                    propertySummaryReport;
    private UnitListReport                                      unitSummaryReport;
    private CashflowForOneBuildingReport                        cashflowReport;
    private CashflowByBuildingReport                            cashflowByCategoryReport;
    private CashflowByUnitForBuilding                           cashflowByBuildingReport;
    private CashflowForOneUnitReport                            cashflowByUnitReport;
    private CashflowByLandlordBuildingReport                    cashflowByLandlordReport;
    private ExpiringLeasesGroupedByBuildingReport               otherSummaryReport;
    private ExpiringLeasesForBuildingReport                     otherDetailReport;
    private CashflowReport                                      cashflowTotalReport;
    private CashflowForOneTenantReport                          cashflowDetailReport;
    private CashflowByTenant                                    cashflowLedgerReport;
    private CashflowForLandlord                                 cashflowBalanceReport;
    private AllInvoicesReport                                   invoiceListReport;
    private TenantInvoiceReport                                 tenantInvoicesReport;
    private LandlordInvoiceReport                               landlordInvoicesReport;
    private SecurityDepositListReport                           otherTenantReport;
    private ExpiringLeasesReport                                otherBuildingReport;
    private TenantListReport                                    tenantListReport;
    private OneTenantWorkorderReport                            workOrderListReport;
    private TenantWorkorderReport                               workOrderDetailReport;
    private OneBuildingUnitWorkorderReport                      workOrderStatusReport;
    private BuildingWorkorderReport                             workOrderCostReport;
    private VendorListReport                                    vendorListReport;
    private VendorWorkorderReport                               workOrderVendorReport;
    private WorkorderByVendorReport                             workOrderPriorityReport;
    private WorkorderReport                                     workOrderUnitReport;
    private VacancyListReport                                   vacancyListReport;
    private VacanciesGroupedByBuildingReport                    landlordExpensesLedgerReport;
    private VacancyByBuildingForLandlordReport                  landlordSummaryReport;
    /**
     * This uses the fully qualified name because the simple name BuildingListReport is already
     * imported from the building package for buildingSummaryReport. These are two different
     * classes.
     */
    private com.drarara.ui.reports.landlord.BuildingListReport     landlordBuildingsReport;
    private TenantListByBuildingReport                          landlordTenantsReport;
    private RentRollReport                                      rentRollReport;
    private RentRollForBuildingReport                           rentRollForBuildingReport;
    private RentRollByBuildingReport2                           rentRollByBuildingReport;
    private RentRollByBuildingReport                            landlordRentRollReport;

    /**
     * Every report field stays null until this runs. getReportMap calls getInputPanel on each field,
     * so calling it first throws NullPointerException. getReports would add nulls and pass them to
     * the comparator. Calling initialize again builds a fresh set of listeners and reports and
     * replaces every field.
     */
    @Override
    public final void initialize(){
        // A single pair of listeners is created and shared by every report built below. Each
        // listener is bound to this context, so all 98 reports report back to the same object.
        ReportRunActionListener    listener1 = new ReportRunActionListener(this);
        ReportDocumentListener     listener2 = new ReportDocumentListener(this);
        // Each report gets the same three arguments: the shared run listener, the shared document
        // listener and this context. The order of construction here differs from the order in
        // getReports and getReportMap. No constructor is handed another report.
        landlordRentRollReport = new RentRollByBuildingReport(listener1, listener2, this);
        rentRollByBuildingReport = new RentRollByBuildingReport2(listener1, listener2, this);
        rentRollForBuildingReport = new RentRollForBuildingReport(listener1, listener2, this);
        rentRollReport = new RentRollReport(listener1, listener2, this);
        landlordTenantsReport = new TenantListByBuildingReport(listener1, listener2, this);
        // This is the landlord-package class with the clashing simple name, not the
        // building-package one built further down for buildingSummaryReport.
        landlordBuildingsReport = new com.drarara.ui.reports.landlord.BuildingListReport(listener1, listener2, this);
        landlordSummaryReport = new VacancyByBuildingForLandlordReport(listener1, listener2, this);
        landlordExpensesLedgerReport = new VacanciesGroupedByBuildingReport(listener1, listener2, this);
        vacancyByBuildingReport = new VacancyListForBuildingReport(listener1, listener2, this);
        vacancyListReport = new VacancyListReport(listener1, listener2, this);
        tenantSummaryReport = new TenantsByBuildingReport(listener1, listener2, this);
        tenantListReport = new TenantListReport(listener1, listener2, this);
        workOrderListReport = new OneTenantWorkorderReport(listener1, listener2, this);
        workOrderStatusReport = new OneBuildingUnitWorkorderReport(listener1, listener2, this);
        workOrderUnitReport = new WorkorderReport(listener1, listener2, this);
        workOrderCostReport = new BuildingWorkorderReport(listener1, listener2);
        workOrderDetailReport = new TenantWorkorderReport(listener1, listener2, this);
        otherTenantReport = new SecurityDepositListReport(listener1, listener2, this);
        otherBuildingReport = new ExpiringLeasesReport(listener1, listener2, this);
        categoryListReport = new CategoryListReport(listener1, listener2, this);
        categoryEntriesReport = new AccountingEntriesForCategoryReport(listener1, listener2, this);
        categoryExpensesReport = new ExpensesByCategoryReport(listener1, listener2, this);
        categoryRevenuesReport = new RevenuesByCategoryReport(listener1, listener2, this);
        buildingExpensesReport = new ExpensesForBuildingReport(listener1, listener2, this);
        buildingRevenuesReport = new BuildingRevenuesReport(listener1, listener2, this);
        buildingEntriesReport = new BuildingEntriesReport(listener1, listener2, this);
        unitExpensesReport = new ExpensesForBuildingUnitReport(listener1, listener2, this);
        unitRevenuesReport = new BuildingUnitRevenuesReport(listener1, listener2, this);
        unitEntriesReport = new BuildingUnitAccountingEntriesReport(listener1, listener2, this);
        unitLeaseReport = new ExpensesForTenantReport(listener1, listener2, this);
        unitOccupancyReport = new TenantRevenuesReport(listener1, listener2, this);
        tenantBalanceReport = new TenantEntriesReport(listener1, listener2, this);
        tenantLedgerReport = new VendorEntriesReport(listener1, listener2, this);
        depositLedgerReport = new AccountingEntriesReport(listener1, listener2, this);
        vendorPaymentReport = new AllRevenuesReport(listener1, listener2, this);
        maintenanceCostReport = new AllExpenseEntriesReport(listener1, listener2, this);
        leaseExpiryReport = new EntriesByCategoryReport(listener1, listener2, this);
        landlordRevenuesReport = new ExpensesByUnitForBuildingReport(listener1, listener2, this);
        landlordEntriesByCategoryReport = new AccountingEntriesByUnitForOneBuildingReport(listener1, listener2, this);
        landlordEntriesReport = new RevenuesByUnitForOneBuildingReport(listener1, listener2, this);
        landlordEntriesByBuildingReport = new AccountingEntriesByCategoryForOneBuildingReport(listener1, listener2, this);
        landlordAdjustedEntriesReport = new RevenuesByBuildingCategoryReport(listener1, listener2, this);
        landlordRevenuesByCategoryReport = new ExpensesByCategoryForBuildingReport(listener1, listener2, this);
        landlordRevenuesByBuildingReport = new AccountingEntriesByCategoryForOneBuildingUnitReport(listener1, listener2, this);
        landlordExpensesByCategoryReport = new RevenuesByCategoryForUnitReport(listener1, listener2, this);
        landlordExpensesByBuildingReport = new ExpensesByBuildingUnitCategoryReport(listener1, listener2, this);
        landlordEntriesByCategoryAdjustedReport = new LandlordEntriesReport(listener1, listener2, this);
        landlordEntriesByBuildingAdjustedReport = new AccountingEntriesByCategoryLandlordReport(listener1, listener2, this);
        landlordLedgerReport = new EntriesByBuildingReport(listener1, listener2, this);
        vendorListReport = new VendorListReport(listener1, listener2, this);
        workOrderVendorReport = new VendorWorkorderReport(listener1, listener2);
        workOrderPriorityReport = new WorkorderByVendorReport(listener1, listener2);
        landlordEntriesAdjustedReport = new AccountingEntriesForLandlordAdjusted(listener1, listener2, this);
        landlordEntriesByCategoryPercentOwnedReport = new AccountingEntriesByCategoryForLandlordAdjusted(listener1, listener2, this);
        landlordEntriesByBuildingPercentOwnedReport = new AccountingEntriesByBuildingForLandlordAdjusted(listener1, listener2, this);
        landlordRevenuesTotalReport = new RevenuesForLandlordReport(listener1, listener2, this);
        landlordRevenuesAdjustedReport = new LandlordRevenuesReport(listener1, listener2, this);
        landlordRevenuesByCategoryTotalReport = new RevenuesByCategoryForOneLandlordReport(listener1, listener2, this);
        landlordRevenuesByCategoryAdjustedReport = new RevenuesByCategoryPercentOwnedReport(listener1, listener2, this);
        landlordRevenuesByBuildingTotalReport = new RevenuesByBuildingForLandlord(listener1, listener2, this);
        landlordRevenuesByBuildingAdjustedReport = new LandlordRevenuesByBuildingReport(listener1, listener2, this);
        landlordExpensesReport = new ExpensesForLandlordReport(listener1, listener2, this);
        landlordExpensesAdjustedReport = new ExpensesForLandlordPercentOwnedReport(listener1, listener2, this);
        landlordExpensesByCategoryTotalReport = new ExpensesByCategoryLandlordReport(listener1, listener2, this);
        landlordExpensesByCategoryAdjustedReport = new LandlordExpensesByCategoryReport(listener1, listener2, this);
        landlordExpensesByBuildingAdjustedReport = new LandlordExpensesByBuildingReport(listener1, listener2, this);
        landlordExpensesByBuildingTotalReport = new ExpensesByBuildingForOneLandlordReport(listener1, listener2, this);
        // The object built here is a LateRentsReport, stored through its LateEntriesReport field.
        lateRentsReport = new LateRentsReport(listener1, listener2, this);
        lateEntriesByCategoryReport = new LateCategoryEntriesReport(listener1, listener2, this);
        lateEntriesByLandlordReport = new LateEntriesReport(listener1, listener2, this);
        lateEntriesByBuildingReport = new LateBuildingEntriesReport(listener1, listener2, this);
        lateEntriesByLandlordTotalReport = new LateLandlordReport(listener1, listener2, this);
        lateEntriesByTenantReport = new LateTenantEntriesReport(listener1, listener2, this);
        lateEntriesByUnitReport = new LateCategoryReport(listener1, listener2, this);
        lateEntriesByCategoryTotalReport = new LateTenantReport(listener1, listener2, this);
        lateEntriesByBuildingTotalReport = new LateBuildingReport(listener1, listener2, this);
        lateEntriesByUnitsReport = new LateUnitsForBuildingReport(listener1, listener2, this);
        lateEntriesByBuildingsReport = new LateBuildingsForLandlordReport(listener1, listener2, this);
        buildingSummaryReport = new BuildingListReport(listener1, listener2, this);
        workOrderSummaryReport = new OneBuildingWorkorderReport(listener1, listener2, this);
        workOrderHistoryReport = new WorkorderByBuildingReport(listener1, listener2, this);
        vendorSummaryReport = new SecurityDepositListForBuildingReport(listener1, listener2, this);
        propertySummaryReport = new SecurityDepositsByBuildingReport(listener1, listener2);
        unitSummaryReport = new UnitListReport(listener1, listener2, this);
        cashflowReport = new CashflowForOneBuildingReport(listener1, listener2, this);
        cashflowByCategoryReport = new CashflowByBuildingReport(listener1, listener2, this);
        cashflowByBuildingReport = new CashflowByUnitForBuilding(listener1, listener2, this);
        cashflowByUnitReport = new CashflowForOneUnitReport(listener1, listener2, this);
        cashflowByLandlordReport = new CashflowByLandlordBuildingReport(listener1, listener2, this);
        otherSummaryReport = new ExpiringLeasesGroupedByBuildingReport(listener1, listener2, this);
        otherDetailReport = new ExpiringLeasesForBuildingReport(listener1, listener2, this);
        cashflowTotalReport = new CashflowReport(listener1, listener2, this);
        cashflowDetailReport = new CashflowForOneTenantReport(listener1, listener2, this);
        cashflowLedgerReport = new CashflowByTenant(listener1, listener2, this);
        cashflowBalanceReport = new CashflowForLandlord(listener1, listener2, this);
        invoiceListReport = new AllInvoicesReport(listener1, listener2, this);
        tenantInvoicesReport = new TenantInvoiceReport(listener1, listener2, this);
        landlordInvoicesReport = new LandlordInvoiceReport(listener1, listener2, this);
    }

    /**
     * Returns every report in the order given by ReportNameComparator, so the order of the adds
     * below does not set the displayed order. All 98 fields set in initialize are added, giving an
     * array of length 98. Must run after initialize.
     */
    @Override
    public final Object[] getReports(){
        // A new Vector is built on each call. Changing the returned array does not change what a
        // later call returns, but the elements are the same report instances held in the fields.
        Vector vector = new Vector();
        // The order of these adds matters only for reports the comparator ranks as equal.
        // Collections.sort is stable, so such reports keep the relative order they are added in
        // here.
        vector.add(rentRollByBuildingReport);
        vector.add(rentRollForBuildingReport);
        vector.add(rentRollReport);
        vector.add(landlordTenantsReport);
        vector.add(landlordBuildingsReport);
        vector.add(landlordSummaryReport);
        vector.add(vacancyByBuildingReport);
        vector.add(vacancyListReport);
        vector.add(tenantSummaryReport);
        vector.add(invoiceListReport);
        vector.add(workOrderStatusReport);
        vector.add(workOrderCostReport);
        vector.add(tenantInvoicesReport);
        vector.add(tenantListReport);
        vector.add(workOrderListReport);
        vector.add(workOrderDetailReport);
        vector.add(landlordInvoicesReport);
        vector.add(landlordExpensesByCategoryTotalReport);
        vector.add(otherTenantReport);
        vector.add(otherBuildingReport);
        vector.add(categoryListReport);
        vector.add(categoryEntriesReport);
        vector.add(categoryExpensesReport);
        vector.add(categoryRevenuesReport);
        vector.add(buildingExpensesReport);
        vector.add(landlordRentRollReport);
        vector.add(buildingRevenuesReport);
        vector.add(buildingEntriesReport);
        vector.add(unitExpensesReport);
        vector.add(unitRevenuesReport);
        vector.add(unitEntriesReport);
        vector.add(unitLeaseReport);
        vector.add(unitOccupancyReport);
        vector.add(tenantBalanceReport);
        vector.add(tenantLedgerReport);
        vector.add(depositLedgerReport);
        vector.add(vendorPaymentReport);
        vector.add(maintenanceCostReport);
        vector.add(leaseExpiryReport);
        vector.add(landlordExpensesLedgerReport);
        vector.add(landlordRevenuesReport);
        vector.add(landlordEntriesByCategoryReport);
        vector.add(landlordEntriesReport);
        vector.add(landlordEntriesByBuildingReport);
        vector.add(landlordAdjustedEntriesReport);
        vector.add(vendorListReport);
        vector.add(workOrderVendorReport);
        vector.add(workOrderPriorityReport);
        vector.add(landlordRevenuesByCategoryReport);
        vector.add(landlordRevenuesByBuildingReport);
        vector.add(landlordExpensesByCategoryReport);
        vector.add(workOrderUnitReport);
        vector.add(landlordExpensesByBuildingReport);
        vector.add(landlordEntriesByCategoryAdjustedReport);
        vector.add(landlordEntriesByBuildingAdjustedReport);
        vector.add(landlordLedgerReport);
        vector.add(landlordEntriesAdjustedReport);
        vector.add(landlordEntriesByCategoryPercentOwnedReport);
        vector.add(landlordEntriesByBuildingPercentOwnedReport);
        vector.add(landlordRevenuesTotalReport);
        vector.add(landlordRevenuesAdjustedReport);
        vector.add(landlordRevenuesByCategoryTotalReport);
        vector.add(landlordRevenuesByCategoryAdjustedReport);
        vector.add(landlordRevenuesByBuildingTotalReport);
        vector.add(landlordRevenuesByBuildingAdjustedReport);
        vector.add(landlordExpensesReport);
        vector.add(landlordExpensesAdjustedReport);
        vector.add(landlordExpensesByCategoryAdjustedReport);
        vector.add(landlordExpensesByBuildingAdjustedReport);
        vector.add(landlordExpensesByBuildingTotalReport);
        vector.add(lateRentsReport);
        vector.add(lateEntriesByCategoryReport);
        vector.add(lateEntriesByLandlordReport);
        vector.add(lateEntriesByBuildingReport);
        vector.add(lateEntriesByLandlordTotalReport);
        vector.add(lateEntriesByTenantReport);
        vector.add(lateEntriesByUnitReport);
        vector.add(lateEntriesByCategoryTotalReport);
        vector.add(lateEntriesByBuildingTotalReport);
        vector.add(lateEntriesByUnitsReport);
        vector.add(lateEntriesByBuildingsReport);
        vector.add(buildingSummaryReport);
        vector.add(workOrderSummaryReport);
        vector.add(workOrderHistoryReport);
        vector.add(vendorSummaryReport);
        vector.add(propertySummaryReport);
        vector.add(unitSummaryReport);
        vector.add(cashflowReport);
        vector.add(cashflowByCategoryReport);
        vector.add(cashflowByBuildingReport);
        vector.add(cashflowByUnitReport);
        vector.add(cashflowByLandlordReport);
        vector.add(otherSummaryReport);
        vector.add(otherDetailReport);
        vector.add(cashflowTotalReport);
        vector.add(cashflowDetailReport);
        vector.add(cashflowLedgerReport);
        vector.add(cashflowBalanceReport);
        // Collections.sort is a stable merge sort. Equal names do not swap places, and the sort
        // gives the same result on every call for the same set of reports.
        Collections.sort(vector, new ReportNameComparator());
        // The array is sized to match, so toArray fills it and returns it directly. Its length is
        // always vector.size(): 98 here.
        return vector.toArray(new Object[vector.size()]);
    }

    /**
     * Maps a title string to the panel that getInputPanel returns for each report. A new Hashtable is
     * built on each call and must be requested after initialize. Report instances are reused, but
     * each call invokes getInputPanel again.
     */
    @Override
    public final Hashtable getReportMap(){
        // Hashtable rejects null keys and values with NullPointerException. Every getTitle()
        // result, static title constant and getInputPanel() result used below must therefore be
        // non-null, or the whole map fails to build. If two keys are equal, the later put silently
        // replaces the earlier panel. For example, two reports returning the same title would
        // leave 97 entries instead of 98, and one report would become unreachable through the map.
        Hashtable hashtable = new Hashtable();
        // Keys written as string literals are fixed here and do not follow a change to the
        // report's own title. Keys taken from getTitle() or a static title constant do follow it.
        // A literal and a getTitle() key that happen to be equal collide as described above.
        hashtable.put("Rent roll grouped by building", rentRollByBuildingReport.getInputPanel());
        hashtable.put("Rent roll for a building", rentRollForBuildingReport.getInputPanel());
        hashtable.put("Rent roll", rentRollReport.getInputPanel());
        hashtable.put("List all tenants grouped by building for one landlord", landlordTenantsReport.getInputPanel());
        hashtable.put("List all buildings for one landlord", landlordBuildingsReport.getInputPanel());
        // The key here comes from the report instance itself. Renaming the report's title changes
        // this key with no edit in this file.
        hashtable.put(landlordSummaryReport.getTitle(), landlordSummaryReport.getInputPanel());
        hashtable.put(tenantSummaryReport.getTitle(), tenantSummaryReport.getInputPanel());
        hashtable.put("List all invoices", invoiceListReport.getInputPanel());
        hashtable.put("List all invoices for one tenant", tenantInvoicesReport.getInputPanel());
        hashtable.put("List all tenants", tenantListReport.getInputPanel());
        hashtable.put(workOrderListReport.getTitle(), workOrderListReport.getInputPanel());
        hashtable.put(workOrderDetailReport.getTitle(), workOrderDetailReport.getInputPanel());
        hashtable.put("List all invoices for one landlord", landlordInvoicesReport.getInputPanel());
        hashtable.put(otherTenantReport.getTitle(), otherTenantReport.getInputPanel());
        hashtable.put(otherBuildingReport.getTitle(), otherBuildingReport.getInputPanel());
        hashtable.put("List all categories", categoryListReport.getInputPanel());
        hashtable.put("Accounting entries for a category", categoryEntriesReport.getInputPanel());
        hashtable.put("Expenses grouped by categories", categoryExpensesReport.getInputPanel());
        hashtable.put("Revenues grouped by categories", categoryRevenuesReport.getInputPanel());
        hashtable.put("Expenses for a building", buildingExpensesReport.getInputPanel());
        hashtable.put("Revenues for a building", buildingRevenuesReport.getInputPanel());
        hashtable.put("Accounting entries for a building", buildingEntriesReport.getInputPanel());
        hashtable.put("Expenses for a building unit", unitExpensesReport.getInputPanel());
        hashtable.put("Revenues for a building unit", unitRevenuesReport.getInputPanel());
        hashtable.put("Accounting entries for a building unit", unitEntriesReport.getInputPanel());
        hashtable.put(unitLeaseReport.getTitle(), unitLeaseReport.getInputPanel());
        hashtable.put(unitOccupancyReport.getTitle(), unitOccupancyReport.getInputPanel());
        hashtable.put(tenantBalanceReport.getTitle(), tenantBalanceReport.getInputPanel());
        hashtable.put(tenantLedgerReport.getTitle(), tenantLedgerReport.getInputPanel());
        hashtable.put(depositLedgerReport.getTitle(), depositLedgerReport.getInputPanel());
        hashtable.put(vendorPaymentReport.getTitle(), vendorPaymentReport.getInputPanel());
        hashtable.put(maintenanceCostReport.getTitle(), maintenanceCostReport.getInputPanel());
        hashtable.put(leaseExpiryReport.getTitle(), leaseExpiryReport.getInputPanel());
        hashtable.put(vendorListReport.getTitle(), vendorListReport.getInputPanel());
        hashtable.put("List of vacancies for one building", vacancyByBuildingReport.getInputPanel());
        hashtable.put(workOrderVendorReport.getTitle(), workOrderVendorReport.getInputPanel());
        hashtable.put("List of vacancies", vacancyListReport.getInputPanel());
        hashtable.put(workOrderPriorityReport.getTitle(), workOrderPriorityReport.getInputPanel());
        hashtable.put(workOrderUnitReport.getTitle(), workOrderUnitReport.getInputPanel());
        hashtable.put(landlordRevenuesReport.getTitle(), landlordRevenuesReport.getInputPanel());
        hashtable.put(landlordEntriesByCategoryReport.getTitle(), landlordEntriesByCategoryReport.getInputPanel());
        hashtable.put(landlordEntriesReport.getTitle(), landlordEntriesReport.getInputPanel());
        hashtable.put(landlordEntriesByBuildingReport.getTitle(), landlordEntriesByBuildingReport.getInputPanel());
        hashtable.put(landlordAdjustedEntriesReport.getTitle(), landlordAdjustedEntriesReport.getInputPanel());
        hashtable.put(landlordRevenuesByCategoryReport.getTitle(), landlordRevenuesByCategoryReport.getInputPanel());
        // This literal key differs from the one for rentRollByBuildingReport only by its ending.
        // The two must stay distinct, or one panel replaces the other.
        hashtable.put("Rent roll grouped by building for a landlord", landlordRentRollReport.getInputPanel());
        hashtable.put(landlordRevenuesByBuildingReport.getTitle(), landlordRevenuesByBuildingReport.getInputPanel());
        hashtable.put(landlordExpensesByCategoryReport.getTitle(), landlordExpensesByCategoryReport.getInputPanel());
        hashtable.put(landlordExpensesByBuildingReport.getTitle(), landlordExpensesByBuildingReport.getInputPanel());
        hashtable.put(landlordEntriesByCategoryAdjustedReport.getTitle(), landlordEntriesByCategoryAdjustedReport.getInputPanel());
        // The key is set literally here, not taken from landlordEntriesByBuildingAdjustedReport's
        // own getTitle(). Keep it distinct from the "grouped by building" key on the next line and
        // from the "(adjusted for % owned)" keys below.
        hashtable.put("Accounting entries grouped by category for one landlord", landlordEntriesByBuildingAdjustedReport.getInputPanel());
        hashtable.put("Accounting entries grouped by building for one landlord", landlordLedgerReport.getInputPanel());
        hashtable.put(workOrderStatusReport.getTitle(), workOrderStatusReport.getInputPanel());
        hashtable.put(workOrderCostReport.getTitle(), workOrderCostReport.getInputPanel());
        // Each "(adjusted for % owned)" key differs from its unadjusted partner only by that
        // suffix. Dropping the suffix from either one makes the two collide.
        hashtable.put("Accounting entries for a landlord (adjusted for % owned)", landlordEntriesAdjustedReport.getInputPanel());
        hashtable.put("Accounting entries grouped by category for one landlord (adjusted for % owned)", landlordEntriesByCategoryPercentOwnedReport.getInputPanel());
        hashtable.put("Accounting entries grouped by building for one landlord (adjusted for % owned)", landlordEntriesByBuildingPercentOwnedReport.getInputPanel());
        hashtable.put("Revenues for a landlord", landlordRevenuesTotalReport.getInputPanel());
        hashtable.put("Revenues for a landlord (adjusted for % owned)", landlordRevenuesAdjustedReport.getInputPanel());
        hashtable.put("Revenues grouped by category for one landlord", landlordRevenuesByCategoryTotalReport.getInputPanel());
        hashtable.put("Revenues grouped by category for one landlord (adjusted for % owned)", landlordRevenuesByCategoryAdjustedReport.getInputPanel());
        hashtable.put("Revenues grouped by building for one landlord", landlordRevenuesByBuildingTotalReport.getInputPanel());
        hashtable.put("Revenues grouped by building for one landlord (adjusted for % owned)", landlordRevenuesByBuildingAdjustedReport.getInputPanel());
        hashtable.put("Expenses for a landlord", landlordExpensesReport.getInputPanel());
        hashtable.put("Expenses for a landlord (adjusted for % owned)", landlordExpensesAdjustedReport.getInputPanel());
        hashtable.put("Expenses grouped by category for one landlord", landlordExpensesByCategoryTotalReport.getInputPanel());
        hashtable.put(landlordExpensesLedgerReport.getTitle(), landlordExpensesLedgerReport.getInputPanel());
        hashtable.put("Expenses grouped by category for one landlord (adjusted for % owned)", landlordExpensesByCategoryAdjustedReport.getInputPanel());
        hashtable.put("Expenses grouped by building for one landlord (adjusted for % owned)", landlordExpensesByBuildingAdjustedReport.getInputPanel());
        hashtable.put("Expenses grouped by building for one landlord", landlordExpensesByBuildingTotalReport.getInputPanel());
        hashtable.put("Late rents", lateRentsReport.getInputPanel());
        hashtable.put("Late accounting entries for a category", lateEntriesByCategoryReport.getInputPanel());
        // Static title fields are read from the class, not from the instance. This key stays the
        // same whichever LateEntriesReport instance is passed as the value.
        hashtable.put(LateEntriesReport.title, lateEntriesByLandlordReport.getInputPanel());
        hashtable.put("Late accounting entries for a building", lateEntriesByBuildingReport.getInputPanel());
        hashtable.put("Late accounting entries for a landlord", lateEntriesByLandlordTotalReport.getInputPanel());
        hashtable.put("Late accounting entries for a tenant", lateEntriesByTenantReport.getInputPanel());
        // These keys are static constants declared on the report classes themselves. A duplicate
        // value in any of those constants collides here like any other key.
        hashtable.put(LateCategoryReport.description, lateEntriesByUnitReport.getInputPanel());
        hashtable.put(LateTenantReport.description, lateEntriesByCategoryTotalReport.getInputPanel());
        hashtable.put(LateBuildingReport.description, lateEntriesByBuildingTotalReport.getInputPanel());
        hashtable.put("Late accounting entries grouped by units for one building", lateEntriesByUnitsReport.getInputPanel());
        hashtable.put("Late accounting entries grouped by buildings for one landlord", lateEntriesByBuildingsReport.getInputPanel());
        hashtable.put(buildingSummaryReport.getTitle(), buildingSummaryReport.getInputPanel());
        hashtable.put(workOrderSummaryReport.getTitle(), workOrderSummaryReport.getInputPanel());
        hashtable.put(workOrderHistoryReport.getTitle(), workOrderHistoryReport.getInputPanel());
        hashtable.put(vendorSummaryReport.getTitle(), vendorSummaryReport.getInputPanel());
        hashtable.put(propertySummaryReport.getTitle(), propertySummaryReport.getInputPanel());
        hashtable.put(unitSummaryReport.getTitle(), unitSummaryReport.getInputPanel());
        // The cashflow keys all come from static constants on their classes. Their values must be
        // distinct from each other and from every other key in this map.
        hashtable.put(CashflowForOneBuildingReport.TITLE, cashflowReport.getInputPanel());
        hashtable.put(CashflowByBuildingReport.TITLE, cashflowByCategoryReport.getInputPanel());
        hashtable.put(CashflowByUnitForBuilding.title, cashflowByBuildingReport.getInputPanel());
        hashtable.put(CashflowForOneUnitReport.TITLE, cashflowByUnitReport.getInputPanel());
        hashtable.put(CashflowByLandlordBuildingReport.TITLE, cashflowByLandlordReport.getInputPanel());
        hashtable.put(otherSummaryReport.getTitle(), otherSummaryReport.getInputPanel());
        hashtable.put(otherDetailReport.getTitle(), otherDetailReport.getInputPanel());
        hashtable.put(CashflowReport.reportName, cashflowTotalReport.getInputPanel());
        hashtable.put(CashflowForOneTenantReport.TITLE, cashflowDetailReport.getInputPanel());
        hashtable.put(CashflowByTenant.title, cashflowLedgerReport.getInputPanel());
        hashtable.put(CashflowForLandlord.title, cashflowBalanceReport.getInputPanel());
        return hashtable;
    }
}
