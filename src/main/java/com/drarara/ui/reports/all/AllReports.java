/*
 * Gathers every report the user interface can run into one ReportContext. initialize builds each
 * report object and stores it in a field, and the two overridden readers turn those fields into
 * views. getReports returns the instances themselves, sorted by ReportNameComparator. getReportMap
 * pairs a title string with each report's input panel. The fields are the only state the three
 * methods share, so initialize must run before either reader, and a later initialize swaps in new
 * instances that arrays and maps returned earlier do not see.
 */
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
import com.drarara.ui.reports.other.RentRollGroupedByBuildingReport;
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
     * Built in initialize and keyed in getReportMap by the literal "List all categories", so a
     * change to this report's own title leaves its map key as it is.
     */
    private CategoryListReport                                  categoryListReport;
    /**
     * The field name and the type differ here: it holds an AccountingEntriesForCategoryReport,
     * which getReportMap files under "Accounting entries for a category".
     */
    private AccountingEntriesForCategoryReport                  categoryEntriesReport;
    /**
     * Holds the plain ExpensesByCategoryReport, not a landlord variant. It is mapped under
     * "Expenses grouped by categories", which must stay distinct from the "grouped by category for
     * one landlord" keys used for the landlord expense fields.
     */
    private ExpensesByCategoryReport                      categoryExpensesReport;
    /**
     * Mapped under the literal "Revenues grouped by categories", the revenue twin of
     * categoryExpensesReport's key.
     */
    private RevenuesByCategoryReport                            categoryRevenuesReport;
    /**
     * Expenses, revenues and entries for one building use the three literals "Expenses for a
     * building", "Revenues for a building" and "Accounting entries for a building" in
     * getReportMap.
     */
    private ExpensesForBuildingReport                           expensesForBuildingReport;
    private BuildingRevenuesReport                              buildingRevenuesReport;
    private BuildingEntriesReport                               buildingEntriesReport;
    /**
     * The three unit fields below hold building-unit versions of the expense, revenue and entry
     * reports. Their map keys are the literals ending in "for a building unit", so a lookup by
     * building-level title never reaches them.
     */
    private ExpensesForBuildingUnitReport                       unitExpensesReport;
    private BuildingUnitRevenuesReport                          unitRevenuesReport;
    private BuildingUnitAccountingEntriesReport                 unitEntriesReport;
    /**
     * From here through entriesByCategoryReport, getReportMap takes each key from the report's own
     * getTitle(). These keys follow the report classes, and a clash between two of those titles
     * cannot be seen in this file.
     */
    private ExpensesForTenantReport                             expensesForTenantReport;
    private TenantRevenuesReport                                tenantRevenuesReport;
    private TenantEntriesReport                                 tenantEntriesReport;
    /**
     * Vendor accounting entries are kept apart from the vendor list and vendor work-order reports
     * further down. All three are keyed by getTitle(), so the three titles have to differ.
     */
    private VendorEntriesReport                                 vendorEntriesReport;
    /**
     * accountingEntriesReport, allRevenuesReport and allExpenseEntriesReport are the unfiltered
     * accounting reports. They are listed in getReports between the tenant and category groups,
     * but the sort sets where they appear.
     */
    private AccountingEntriesReport                             accountingEntriesReport;
    private AllRevenuesReport                                   allRevenuesReport;
    private AllExpenseEntriesReport                             allExpenseEntriesReport;
    private EntriesByCategoryReport                             entriesByCategoryReport;
    /**
     * Per-building breakdowns grouped by unit start here. Each is keyed by getTitle() and has no
     * literal fallback in getReportMap.
     */
    private ExpensesByUnitForBuildingReport                     expensesByUnitForBuildingReport;
    /**
     * Keyed by the literal "List of vacancies for one building", which must stay different from
     * the "List of vacancies" key given to vacancyListReport.
     */
    private VacancyListForBuildingReport                        vacancyListForBuildingReport;
    private RevenuesByUnitForOneBuildingReport                  revenuesByUnitForOneBuildingReport;
    /**
     * The grouped accounting reports for one building and one unit, from here to
     * expensesByBuildingUnitCategoryReport, all take their map keys from getTitle().
     */
    private AccountingEntriesByUnitForOneBuildingReport         accountingEntriesByUnitForOneBuildingReport;
    private AccountingEntriesByCategoryForOneBuildingReport     accountingEntriesByCategoryForOneBuildingReport;
    private RevenuesByBuildingCategoryReport                    revenuesByBuildingCategoryReport;
    private ExpensesByCategoryForBuildingReport                 expensesByCategoryForBuildingReport;
    private AccountingEntriesByCategoryForOneBuildingUnitReport accountingEntriesByCategoryForOneBuildingUnitReport;
    private RevenuesByCategoryForUnitReport                     revenuesByCategoryForUnitReport;
    private ExpensesByBuildingUnitCategoryReport                expensesByBuildingUnitCategoryReport;
    /**
     * Its key comes from getTitle(), while the adjusted landlord entries report below uses a
     * literal. The two can collide only if that title equals "Accounting entries for a landlord
     * (adjusted for % owned)".
     */
    private LandlordEntriesReport                               landlordEntriesReport;
    /**
     * Keyed by the literal "Accounting entries grouped by category for one landlord", not by its
     * own title.
     */
    private AccountingEntriesByCategoryLandlordReport           accountingEntriesByCategoryLandlordReport;
    /**
     * Holds EntriesByBuildingReport and is mapped under "Accounting entries grouped by building
     * for one landlord", so this plainly named class serves the landlord-scoped key.
     */
    private EntriesByBuildingReport                             entriesByBuildingReport;
    /**
     * These three adjusted entry reports are keyed by literals that carry the "(adjusted for %
     * owned)" suffix. Each field name ends in Adjusted or PercentOwned, and that matches its key.
     */
    private AccountingEntriesForLandlordAdjusted                landlordEntriesAdjustedReport;
    private AccountingEntriesByCategoryForLandlordAdjusted      landlordEntriesByCategoryPercentOwnedReport;
    private AccountingEntriesByBuildingForLandlordAdjusted      landlordEntriesByBuildingPercentOwnedReport;
    /**
     * The type name and the role do not line up: RevenuesForLandlordReport fills the unadjusted
     * "Revenues for a landlord" key, and LandlordRevenuesReport on the next field fills the
     * adjusted one.
     */
    private RevenuesForLandlordReport                           landlordRevenuesTotalReport;
    /**
     * Holds LandlordRevenuesReport, which getReportMap files under "Revenues for a landlord
     * (adjusted for % owned)". Go by the key, not the class name, to tell which revenue report is
     * adjusted.
     */
    private LandlordRevenuesReport                              landlordRevenuesAdjustedReport;
    /**
     * RevenuesByCategoryForOneLandlordReport is the unadjusted "grouped by category for one
     * landlord" entry. RevenuesByCategoryPercentOwnedReport on the next field is the adjusted one.
     */
    private RevenuesByCategoryForOneLandlordReport              landlordRevenuesByCategoryTotalReport;
    private RevenuesByCategoryPercentOwnedReport                landlordRevenuesByCategoryAdjustedReport;
    /**
     * RevenuesByBuildingForLandlord gives the total figures. LandlordRevenuesByBuildingReport on
     * the next field is mapped to the "(adjusted for % owned)" building key.
     */
    private RevenuesByBuildingForLandlord                       landlordRevenuesByBuildingTotalReport;
    private LandlordRevenuesByBuildingReport                             landlordRevenuesByBuildingAdjustedReport;
    /**
     * ExpensesForLandlordReport maps to "Expenses for a landlord", and
     * ExpensesForLandlordPercentOwnedReport on the next field maps to the adjusted form of the
     * same text.
     */
    private ExpensesForLandlordReport                           landlordExpensesReport;
    private ExpensesForLandlordPercentOwnedReport               landlordExpensesAdjustedReport;
    /**
     * The unadjusted by-category expense report for one landlord. getReports adds it early, near
     * the invoice reports, and away from its landlord siblings; only the comparator decides where
     * it appears.
     */
    private ExpensesByCategoryLandlordReport                    landlordExpensesByCategoryTotalReport;
    private LandlordExpensesByCategoryReport                    landlordExpensesByCategoryAdjustedReport;
    /**
     * The two by-building landlord expense fields are declared adjusted first, then total.
     * getReportMap puts them in that same order under keys that differ only by the suffix.
     */
    private LandlordExpensesByBuildingReport                    landlordExpensesByBuildingAdjustedReport;
    private ExpensesByBuildingForOneLandlordReport              landlordExpensesByBuildingTotalReport;
    /**
     * This field is declared as LateEntriesReport but holds a LateRentsReport. That compiles only
     * while LateRentsReport can be assigned to LateEntriesReport.
     */
    private LateEntriesReport                                   lateRentsReport;
    /**
     * Keyed by "Late accounting entries for a category", and kept apart from lateCategoryReport,
     * which is keyed by LateCategoryReport.description.
     */
    private LateCategoryEntriesReport                           lateCategoryEntriesReport;
    /**
     * This field has the same declared type as lateRentsReport but holds a plain
     * LateEntriesReport. It is a separate instance with its own map entry.
     */
    private LateEntriesReport                                   lateEntriesReport;
    /**
     * The late building, landlord and tenant entry reports all use literals that start with "Late
     * accounting entries for a", each ending in a different subject.
     */
    private LateBuildingEntriesReport                           lateBuildingEntriesReport;
    private LateLandlordReport                                  lateLandlordReport;
    private LateTenantEntriesReport                             lateTenantEntriesReport;
    /**
     * LateCategoryReport, LateTenantReport and LateBuildingReport are keyed by each class's static
     * description rather than a title, so any change to those constants moves these map entries.
     */
    private LateCategoryReport                                  lateCategoryReport;
    private LateTenantReport                                    lateTenantReport;
    private LateBuildingReport                                  lateBuildingReport;
    /**
     * Both grouped late reports, by units for one building and by buildings for one landlord, are
     * keyed by literals in getReportMap.
     */
    private LateUnitsForBuildingReport                          lateUnitsForBuildingReport;
    private LateBuildingsForLandlordReport                      lateBuildingsForLandlordReport;
    /**
     * Keyed by getTitle(). It is separate from landlordTenantsReport, which groups tenants by
     * building for a single landlord under a literal key.
     */
    private TenantsByBuildingReport                             tenantsByBuildingReport;
    /**
     * The building-package list, keyed by its own getTitle(). Its landlord-package namesake
     * further down is keyed by the literal "List all buildings for one landlord".
     */
    private BuildingListReport                                  buildingListReport;
    /**
     * Building work-order reports: one building, grouped by building, and further down one unit
     * and per building. Each takes its key from getTitle().
     */
    private OneBuildingWorkorderReport                          oneBuildingWorkorderReport;
    private WorkorderByBuildingReport                           workorderByBuildingReport;
    /**
     * The security deposit list for one building and the deposits grouped by building are both
     * keyed by getTitle(). The grouped one is built without a context argument.
     */
    private SecurityDepositListForBuildingReport                securityDepositListForBuildingReport;
    private SecurityDepositsByBuildingReport                    securityDepositsByBuildingReport;
    /**
     * Keyed by getTitle(). It is the only unit list report held here.
     */
    private UnitListReport                                      unitListReport;
    /**
     * Each cashflow report from here to cashflowByLandlordBuildingReport gets its key from a
     * static constant on its own class, not from the instance.
     */
    private CashflowForOneBuildingReport                        cashflowForOneBuildingReport;
    private CashflowByBuildingReport                            cashflowByBuildingReport;
    private CashflowByUnitForBuilding                           cashflowByUnitForBuilding;
    private CashflowForOneUnitReport                            cashflowForOneUnitReport;
    private CashflowByLandlordBuildingReport                    cashflowByLandlordBuildingReport;
    /**
     * Both grouped and one-building expiring lease reports use getTitle(), while the overall
     * expiringLeasesReport also uses getTitle().
     */
    private ExpiringLeasesGroupedByBuildingReport               expiringLeasesGroupedByBuildingReport;
    private ExpiringLeasesForBuildingReport                     expiringLeasesForBuildingReport;
    /**
     * The overall cashflow report's key is CashflowReport.reportName, a constant with a different
     * name from the TITLE and title fields its siblings use.
     */
    private CashflowReport                                      cashflowReport;
    /**
     * Tenant and landlord cashflow reports: the one-tenant class exposes TITLE, while
     * CashflowByTenant and CashflowForLandlord expose lowercase title.
     */
    private CashflowForOneTenantReport                          cashflowForOneTenantReport;
    private CashflowByTenant                                    cashflowByTenant;
    private CashflowForLandlord                                 cashflowForLandlord;
    /**
     * The three invoice reports are keyed by literals that begin "List all invoices". The tenant
     * and landlord ones add "for one tenant" or "for one landlord".
     */
    private AllInvoicesReport                                   allInvoicesReport;
    private TenantInvoiceReport                                 tenantInvoicesReport;
    private LandlordInvoiceReport                               landlordInvoicesReport;
    /**
     * Keyed by getTitle(). It is separate from the one-building deposit list held in
     * securityDepositListForBuildingReport.
     */
    private SecurityDepositListReport                           securityDepositListReport;
    private ExpiringLeasesReport                                expiringLeasesReport;
    /**
     * Keyed by the literal "List all tenants", unlike tenantsByBuildingReport, which uses its own
     * title.
     */
    private TenantListReport                                    tenantListReport;
    /**
     * Tenant work-order reports for one tenant and overall are keyed by getTitle(), so those two
     * titles must differ.
     */
    private OneTenantWorkorderReport                            oneTenantWorkorderReport;
    private TenantWorkorderReport                               tenantWorkorderReport;
    private OneBuildingUnitWorkorderReport                      oneBuildingUnitWorkorderReport;
    private BuildingWorkorderReport                             buildingWorkorderReport;
    /**
     * Vendor list and vendor work-order reports. The two work-order ones are built with the
     * listeners alone, and none of the three is keyed by a literal.
     */
    private VendorListReport                                    vendorListReport;
    private VendorWorkorderReport                               vendorWorkorderReport;
    private WorkorderByVendorReport                             workorderByVendorReport;
    private WorkorderReport                                     workorderReport;
    /**
     * The vacancy reports keyed by getTitle() are this grouped one and the landlord one below.
     * vacancyListReport and vacancyListForBuildingReport use literals.
     */
    private VacancyListReport                                   vacancyListReport;
    private VacanciesGroupedByBuildingReport                    vacanciesGroupedByBuildingReport;
    private VacancyByBuildingForLandlordReport                  vacancyByBuildingForLandlordReport;
    /**
     * This uses the fully qualified name because the simple name BuildingListReport is already
     * imported from the building package for buildingListReport. These are two different
     * classes.
     */
    private com.drarara.ui.reports.landlord.BuildingListReport     landlordBuildingsReport;
    /**
     * TenantListByBuildingReport from the landlord package, mapped to "List all tenants grouped by
     * tenant for one landlord" in wording close to tenantsByBuildingReport's purpose, yet under a
     * literal key.
     */
    private TenantListByBuildingReport                          landlordTenantsReport;
    /**
     * Keyed by the literal "Rent roll". The grouped and per-building rent rolls add words to that
     * same stem.
     */
    private RentRollReport                                      rentRollReport;
    private RentRollForBuildingReport                           rentRollForBuildingReport;
    /**
     * The field name and the type cross over with the next field: this one holds
     * RentRollGroupedByBuildingReport and is mapped to "Rent roll grouped by building".
     */
    private RentRollGroupedByBuildingReport                     rentRollByBuildingReport;
    /**
     * Holds RentRollByBuildingReport despite the landlord field name. Its key is "Rent roll
     * grouped by building for a landlord", so check the type before swapping either field.
     */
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
        // Both listeners must exist before any report is built, since every constructor below
        // reads them. Moving a construction above these two lines would not compile.
        ReportDocumentListener     listener2 = new ReportDocumentListener(this);
        // Each report gets the same three arguments: the shared run listener, the shared document
        // listener and this context. The order of construction here differs from the order in
        // getReports and getReportMap. No constructor is handed another report.
        landlordRentRollReport = new RentRollByBuildingReport(listener1, listener2, this);
        // This field gets RentRollGroupedByBuildingReport, while landlordRentRollReport just above
        // gets RentRollByBuildingReport. The class names and field names swap.
        rentRollByBuildingReport = new RentRollGroupedByBuildingReport(listener1, listener2, this);
        rentRollForBuildingReport = new RentRollForBuildingReport(listener1, listener2, this);
        rentRollReport = new RentRollReport(listener1, listener2, this);
        // TenantListByBuildingReport here is the landlord-package class imported at the top, and
        // it is stored in the landlord tenants field.
        landlordTenantsReport = new TenantListByBuildingReport(listener1, listener2, this);
        // This is the landlord-package class with the clashing simple name, not the
        // building-package one built further down for buildingListReport.
        landlordBuildingsReport = new com.drarara.ui.reports.landlord.BuildingListReport(listener1, listener2, this);
        // The vacancy reports are built together here, but getReports and getReportMap spread them
        // out. Only the field names tie the three places together.
        vacancyByBuildingForLandlordReport = new VacancyByBuildingForLandlordReport(listener1, listener2, this);
        vacanciesGroupedByBuildingReport = new VacanciesGroupedByBuildingReport(listener1, listener2, this);
        vacancyListForBuildingReport = new VacancyListForBuildingReport(listener1, listener2, this);
        vacancyListReport = new VacancyListReport(listener1, listener2, this);
        tenantsByBuildingReport = new TenantsByBuildingReport(listener1, listener2, this);
        tenantListReport = new TenantListReport(listener1, listener2, this);
        // The tenant and unit work-order reports built here each take this context.
        // BuildingWorkorderReport a few lines down does not.
        oneTenantWorkorderReport = new OneTenantWorkorderReport(listener1, listener2, this);
        oneBuildingUnitWorkorderReport = new OneBuildingUnitWorkorderReport(listener1, listener2, this);
        workorderReport = new WorkorderReport(listener1, listener2, this);
        // Built with the two listeners only. Unlike most reports here, this context is not passed
        // to BuildingWorkorderReport.
        buildingWorkorderReport = new BuildingWorkorderReport(listener1, listener2);
        tenantWorkorderReport = new TenantWorkorderReport(listener1, listener2, this);
        // Security deposit and expiring lease lists for all buildings. Their per-building and
        // grouped versions are built much further down.
        securityDepositListReport = new SecurityDepositListReport(listener1, listener2, this);
        expiringLeasesReport = new ExpiringLeasesReport(listener1, listener2, this);
        // The category and building accounting reports from here on follow the same field order as
        // their declarations.
        categoryListReport = new CategoryListReport(listener1, listener2, this);
        categoryEntriesReport = new AccountingEntriesForCategoryReport(listener1, listener2, this);
        categoryExpensesReport = new ExpensesByCategoryReport(listener1, listener2, this);
        categoryRevenuesReport = new RevenuesByCategoryReport(listener1, listener2, this);
        expensesForBuildingReport = new ExpensesForBuildingReport(listener1, listener2, this);
        buildingRevenuesReport = new BuildingRevenuesReport(listener1, listener2, this);
        buildingEntriesReport = new BuildingEntriesReport(listener1, listener2, this);
        // The three unit reports go into fields named unitExpensesReport, unitRevenuesReport and
        // unitEntriesReport, which are shorter than their class names.
        unitExpensesReport = new ExpensesForBuildingUnitReport(listener1, listener2, this);
        unitRevenuesReport = new BuildingUnitRevenuesReport(listener1, listener2, this);
        unitEntriesReport = new BuildingUnitAccountingEntriesReport(listener1, listener2, this);
        expensesForTenantReport = new ExpensesForTenantReport(listener1, listener2, this);
        tenantRevenuesReport = new TenantRevenuesReport(listener1, listener2, this);
        tenantEntriesReport = new TenantEntriesReport(listener1, listener2, this);
        vendorEntriesReport = new VendorEntriesReport(listener1, listener2, this);
        accountingEntriesReport = new AccountingEntriesReport(listener1, listener2, this);
        allRevenuesReport = new AllRevenuesReport(listener1, listener2, this);
        allExpenseEntriesReport = new AllExpenseEntriesReport(listener1, listener2, this);
        entriesByCategoryReport = new EntriesByCategoryReport(listener1, listener2, this);
        // The order here differs from the declarations: the by-unit accounting entries report is
        // built before the by-unit revenues report, but the fields do not depend on each other.
        expensesByUnitForBuildingReport = new ExpensesByUnitForBuildingReport(listener1, listener2, this);
        accountingEntriesByUnitForOneBuildingReport = new AccountingEntriesByUnitForOneBuildingReport(listener1, listener2, this);
        revenuesByUnitForOneBuildingReport = new RevenuesByUnitForOneBuildingReport(listener1, listener2, this);
        accountingEntriesByCategoryForOneBuildingReport = new AccountingEntriesByCategoryForOneBuildingReport(listener1, listener2, this);
        revenuesByBuildingCategoryReport = new RevenuesByBuildingCategoryReport(listener1, listener2, this);
        expensesByCategoryForBuildingReport = new ExpensesByCategoryForBuildingReport(listener1, listener2, this);
        accountingEntriesByCategoryForOneBuildingUnitReport = new AccountingEntriesByCategoryForOneBuildingUnitReport(listener1, listener2, this);
        revenuesByCategoryForUnitReport = new RevenuesByCategoryForUnitReport(listener1, listener2, this);
        expensesByBuildingUnitCategoryReport = new ExpensesByBuildingUnitCategoryReport(listener1, listener2, this);
        // The landlord entry reports start here. entriesByBuildingReport, built two lines down, is
        // one of them despite its plain name.
        landlordEntriesReport = new LandlordEntriesReport(listener1, listener2, this);
        accountingEntriesByCategoryLandlordReport = new AccountingEntriesByCategoryLandlordReport(listener1, listener2, this);
        entriesByBuildingReport = new EntriesByBuildingReport(listener1, listener2, this);
        // The vendor list takes this context.
        vendorListReport = new VendorListReport(listener1, listener2, this);
        // Built with the two listeners only. VendorWorkorderReport is not given this context.
        vendorWorkorderReport = new VendorWorkorderReport(listener1, listener2);
        // Also built with the listeners only, like the vendor work-order report above.
        workorderByVendorReport = new WorkorderByVendorReport(listener1, listener2);
        // The adjusted and total landlord reports are built in pairs. Each field's Adjusted,
        // PercentOwned or Total ending matches the key getReportMap gives it.
        landlordEntriesAdjustedReport = new AccountingEntriesForLandlordAdjusted(listener1, listener2, this);
        landlordEntriesByCategoryPercentOwnedReport = new AccountingEntriesByCategoryForLandlordAdjusted(listener1, listener2, this);
        landlordEntriesByBuildingPercentOwnedReport = new AccountingEntriesByBuildingForLandlordAdjusted(listener1, listener2, this);
        landlordRevenuesTotalReport = new RevenuesForLandlordReport(listener1, listener2, this);
        // The adjusted revenue field gets LandlordRevenuesReport, and the total field above gets
        // RevenuesForLandlordReport.
        landlordRevenuesAdjustedReport = new LandlordRevenuesReport(listener1, listener2, this);
        landlordRevenuesByCategoryTotalReport = new RevenuesByCategoryForOneLandlordReport(listener1, listener2, this);
        landlordRevenuesByCategoryAdjustedReport = new RevenuesByCategoryPercentOwnedReport(listener1, listener2, this);
        landlordRevenuesByBuildingTotalReport = new RevenuesByBuildingForLandlord(listener1, listener2, this);
        landlordRevenuesByBuildingAdjustedReport = new LandlordRevenuesByBuildingReport(listener1, listener2, this);
        landlordExpensesReport = new ExpensesForLandlordReport(listener1, listener2, this);
        landlordExpensesAdjustedReport = new ExpensesForLandlordPercentOwnedReport(listener1, listener2, this);
        landlordExpensesByCategoryTotalReport = new ExpensesByCategoryLandlordReport(listener1, listener2, this);
        landlordExpensesByCategoryAdjustedReport = new LandlordExpensesByCategoryReport(listener1, listener2, this);
        // The by-building expense pair is built adjusted first, then total, matching the order in
        // the field declarations.
        landlordExpensesByBuildingAdjustedReport = new LandlordExpensesByBuildingReport(listener1, listener2, this);
        landlordExpensesByBuildingTotalReport = new ExpensesByBuildingForOneLandlordReport(listener1, listener2, this);
        // The object built here is a LateRentsReport, stored through its LateEntriesReport field.
        lateRentsReport = new LateRentsReport(listener1, listener2, this);
        // The late reports from here to lateBuildingsForLandlordReport take the shared listeners
        // and this context. Each is a distinct instance, even where two fields share a declared
        // type.
        lateCategoryEntriesReport = new LateCategoryEntriesReport(listener1, listener2, this);
        // A second LateEntriesReport-typed field is filled here, this time with the base class.
        // getReportMap keys it by the class constant LateEntriesReport.title.
        lateEntriesReport = new LateEntriesReport(listener1, listener2, this);
        lateBuildingEntriesReport = new LateBuildingEntriesReport(listener1, listener2, this);
        lateLandlordReport = new LateLandlordReport(listener1, listener2, this);
        lateTenantEntriesReport = new LateTenantEntriesReport(listener1, listener2, this);
        lateCategoryReport = new LateCategoryReport(listener1, listener2, this);
        lateTenantReport = new LateTenantReport(listener1, listener2, this);
        lateBuildingReport = new LateBuildingReport(listener1, listener2, this);
        lateUnitsForBuildingReport = new LateUnitsForBuildingReport(listener1, listener2, this);
        lateBuildingsForLandlordReport = new LateBuildingsForLandlordReport(listener1, listener2, this);
        // BuildingListReport here resolves to the building-package import, since the
        // landlord-package class is always written with its full name.
        buildingListReport = new BuildingListReport(listener1, listener2, this);
        oneBuildingWorkorderReport = new OneBuildingWorkorderReport(listener1, listener2, this);
        workorderByBuildingReport = new WorkorderByBuildingReport(listener1, listener2, this);
        securityDepositListForBuildingReport = new SecurityDepositListForBuildingReport(listener1, listener2, this);
        // Built with the two listeners only. SecurityDepositsByBuildingReport does not receive
        // this context.
        securityDepositsByBuildingReport = new SecurityDepositsByBuildingReport(listener1, listener2);
        unitListReport = new UnitListReport(listener1, listener2, this);
        // The cashflow reports are built in the same order in which getReportMap later reads their
        // static key constants.
        cashflowForOneBuildingReport = new CashflowForOneBuildingReport(listener1, listener2, this);
        cashflowByBuildingReport = new CashflowByBuildingReport(listener1, listener2, this);
        cashflowByUnitForBuilding = new CashflowByUnitForBuilding(listener1, listener2, this);
        cashflowForOneUnitReport = new CashflowForOneUnitReport(listener1, listener2, this);
        cashflowByLandlordBuildingReport = new CashflowByLandlordBuildingReport(listener1, listener2, this);
        expiringLeasesGroupedByBuildingReport = new ExpiringLeasesGroupedByBuildingReport(listener1, listener2, this);
        expiringLeasesForBuildingReport = new ExpiringLeasesForBuildingReport(listener1, listener2, this);
        // The overall, one-tenant, by-tenant and landlord cashflow reports come after the lease
        // reports here, while their fields are declared in the same order.
        cashflowReport = new CashflowReport(listener1, listener2, this);
        cashflowForOneTenantReport = new CashflowForOneTenantReport(listener1, listener2, this);
        cashflowByTenant = new CashflowByTenant(listener1, listener2, this);
        cashflowForLandlord = new CashflowForLandlord(listener1, listener2, this);
        // The invoice reports are built last. Nothing earlier depends on them, since no
        // constructor here receives another report.
        allInvoicesReport = new AllInvoicesReport(listener1, listener2, this);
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
        // Each add stores the field's current value. Adding before initialize has run would put a
        // null in the list.
        vector.add(rentRollForBuildingReport);
        vector.add(rentRollReport);
        vector.add(landlordTenantsReport);
        vector.add(landlordBuildingsReport);
        vector.add(vacancyByBuildingForLandlordReport);
        vector.add(vacancyListForBuildingReport);
        vector.add(vacancyListReport);
        vector.add(tenantsByBuildingReport);
        // allInvoicesReport is added among the tenant reports. The sort that follows, not this
        // position, places it.
        vector.add(allInvoicesReport);
        vector.add(oneBuildingUnitWorkorderReport);
        vector.add(buildingWorkorderReport);
        vector.add(tenantInvoicesReport);
        vector.add(tenantListReport);
        vector.add(oneTenantWorkorderReport);
        vector.add(tenantWorkorderReport);
        vector.add(landlordInvoicesReport);
        // The unadjusted by-category landlord expense report is added here, apart from the other
        // landlord expense adds further down.
        vector.add(landlordExpensesByCategoryTotalReport);
        vector.add(securityDepositListReport);
        vector.add(expiringLeasesReport);
        vector.add(categoryListReport);
        vector.add(categoryEntriesReport);
        vector.add(categoryExpensesReport);
        vector.add(categoryRevenuesReport);
        vector.add(expensesForBuildingReport);
        // landlordRentRollReport is added between the building expense and revenue reports, away
        // from the other rent rolls.
        vector.add(landlordRentRollReport);
        vector.add(buildingRevenuesReport);
        vector.add(buildingEntriesReport);
        vector.add(unitExpensesReport);
        vector.add(unitRevenuesReport);
        vector.add(unitEntriesReport);
        vector.add(expensesForTenantReport);
        vector.add(tenantRevenuesReport);
        vector.add(tenantEntriesReport);
        vector.add(vendorEntriesReport);
        vector.add(accountingEntriesReport);
        vector.add(allRevenuesReport);
        vector.add(allExpenseEntriesReport);
        vector.add(entriesByCategoryReport);
        // vacanciesGroupedByBuildingReport is added among the accounting reports. The other
        // vacancy reports were added near the top.
        vector.add(vacanciesGroupedByBuildingReport);
        vector.add(expensesByUnitForBuildingReport);
        vector.add(accountingEntriesByUnitForOneBuildingReport);
        vector.add(revenuesByUnitForOneBuildingReport);
        vector.add(accountingEntriesByCategoryForOneBuildingReport);
        vector.add(revenuesByBuildingCategoryReport);
        // The vendor list and vendor work-order reports are added here between the building
        // category reports, not beside vendorEntriesReport.
        vector.add(vendorListReport);
        vector.add(vendorWorkorderReport);
        vector.add(workorderByVendorReport);
        vector.add(expensesByCategoryForBuildingReport);
        vector.add(accountingEntriesByCategoryForOneBuildingUnitReport);
        vector.add(revenuesByCategoryForUnitReport);
        // workorderReport is added among the unit category reports. Only ties under the comparator
        // keep this position.
        vector.add(workorderReport);
        vector.add(expensesByBuildingUnitCategoryReport);
        vector.add(landlordEntriesReport);
        vector.add(accountingEntriesByCategoryLandlordReport);
        vector.add(entriesByBuildingReport);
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
        // The element added here is the LateRentsReport object, even though the field is declared
        // as LateEntriesReport. The comparator sees that instance.
        vector.add(lateRentsReport);
        vector.add(lateCategoryEntriesReport);
        vector.add(lateEntriesReport);
        vector.add(lateBuildingEntriesReport);
        vector.add(lateLandlordReport);
        vector.add(lateTenantEntriesReport);
        vector.add(lateCategoryReport);
        vector.add(lateTenantReport);
        vector.add(lateBuildingReport);
        vector.add(lateUnitsForBuildingReport);
        vector.add(lateBuildingsForLandlordReport);
        // This is the building-package list. The landlord-package building list was added near the
        // top as landlordBuildingsReport.
        vector.add(buildingListReport);
        vector.add(oneBuildingWorkorderReport);
        vector.add(workorderByBuildingReport);
        vector.add(securityDepositListForBuildingReport);
        // The two-argument deposits report is added like the rest. How it was constructed makes no
        // difference to this list.
        vector.add(securityDepositsByBuildingReport);
        vector.add(unitListReport);
        vector.add(cashflowForOneBuildingReport);
        vector.add(cashflowByBuildingReport);
        vector.add(cashflowByUnitForBuilding);
        vector.add(cashflowForOneUnitReport);
        vector.add(cashflowByLandlordBuildingReport);
        vector.add(expiringLeasesGroupedByBuildingReport);
        vector.add(expiringLeasesForBuildingReport);
        // The overall cashflow report comes after the lease reports here, the same place it has in
        // initialize.
        vector.add(cashflowReport);
        vector.add(cashflowForOneTenantReport);
        vector.add(cashflowByTenant);
        // This is the final add. Any new report field needs its own add somewhere above this sort.
        vector.add(cashflowForLandlord);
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
        // Literal keys such as this one are matched with String.equals, so a lookup must use
        // exactly this text, including case and spacing.
        hashtable.put("Rent roll for a building", rentRollForBuildingReport.getInputPanel());
        hashtable.put("Rent roll", rentRollReport.getInputPanel());
        // Literal key for the landlord-package TenantListByBuildingReport. Looking this panel up
        // by that report's getTitle() works only if its title equals this text.
        hashtable.put("List all tenants grouped by building for one landlord", landlordTenantsReport.getInputPanel());
        // The landlord-package building list gets a literal key. The building-package list is
        // keyed further down by its own getTitle().
        hashtable.put("List all buildings for one landlord", landlordBuildingsReport.getInputPanel());
        // The key here comes from the report instance itself. Renaming the report's title changes
        // this key with no edit in this file.
        hashtable.put(vacancyByBuildingForLandlordReport.getTitle(), vacancyByBuildingForLandlordReport.getInputPanel());
        // Keyed by getTitle(). It must not equal the literal "List all tenants grouped by building
        // for one landlord" put above, or that panel would be replaced.
        hashtable.put(tenantsByBuildingReport.getTitle(), tenantsByBuildingReport.getInputPanel());
        // The invoice keys share the stem "List all invoices". The tenant and landlord forms add a
        // suffix, so all three stay distinct.
        hashtable.put("List all invoices", allInvoicesReport.getInputPanel());
        hashtable.put("List all invoices for one tenant", tenantInvoicesReport.getInputPanel());
        // "List all tenants" is a prefix of the landlord tenant key above, but the keys are
        // whole-string matches, so a prefix does not collide.
        hashtable.put("List all tenants", tenantListReport.getInputPanel());
        hashtable.put(oneTenantWorkorderReport.getTitle(), oneTenantWorkorderReport.getInputPanel());
        hashtable.put(tenantWorkorderReport.getTitle(), tenantWorkorderReport.getInputPanel());
        hashtable.put("List all invoices for one landlord", landlordInvoicesReport.getInputPanel());
        hashtable.put(securityDepositListReport.getTitle(), securityDepositListReport.getInputPanel());
        hashtable.put(expiringLeasesReport.getTitle(), expiringLeasesReport.getInputPanel());
        // The category and building accounting reports below mostly use literal keys, so a change
        // to their titles does not move their map entries.
        hashtable.put("List all categories", categoryListReport.getInputPanel());
        hashtable.put("Accounting entries for a category", categoryEntriesReport.getInputPanel());
        hashtable.put("Expenses grouped by categories", categoryExpensesReport.getInputPanel());
        hashtable.put("Revenues grouped by categories", categoryRevenuesReport.getInputPanel());
        hashtable.put("Expenses for a building", expensesForBuildingReport.getInputPanel());
        hashtable.put("Revenues for a building", buildingRevenuesReport.getInputPanel());
        hashtable.put("Accounting entries for a building", buildingEntriesReport.getInputPanel());
        // The unit keys differ from the building keys on the lines above only by "building unit"
        // in place of "building".
        hashtable.put("Expenses for a building unit", unitExpensesReport.getInputPanel());
        hashtable.put("Revenues for a building unit", unitRevenuesReport.getInputPanel());
        hashtable.put("Accounting entries for a building unit", unitEntriesReport.getInputPanel());
        // From here the keys come from getTitle(). A report whose title equals an earlier literal
        // key would silently replace that entry.
        hashtable.put(expensesForTenantReport.getTitle(), expensesForTenantReport.getInputPanel());
        hashtable.put(tenantRevenuesReport.getTitle(), tenantRevenuesReport.getInputPanel());
        hashtable.put(tenantEntriesReport.getTitle(), tenantEntriesReport.getInputPanel());
        hashtable.put(vendorEntriesReport.getTitle(), vendorEntriesReport.getInputPanel());
        hashtable.put(accountingEntriesReport.getTitle(), accountingEntriesReport.getInputPanel());
        hashtable.put(allRevenuesReport.getTitle(), allRevenuesReport.getInputPanel());
        hashtable.put(allExpenseEntriesReport.getTitle(), allExpenseEntriesReport.getInputPanel());
        hashtable.put(entriesByCategoryReport.getTitle(), entriesByCategoryReport.getInputPanel());
        hashtable.put(vendorListReport.getTitle(), vendorListReport.getInputPanel());
        // The one-building vacancy key is put before the general "List of vacancies" key two lines
        // down. Their order makes no difference, since the two strings differ.
        hashtable.put("List of vacancies for one building", vacancyListForBuildingReport.getInputPanel());
        // Vendor work-order and work-order-by-vendor are keyed by getTitle(). Both reports were
        // built without this context, but their panels are read the same way.
        hashtable.put(vendorWorkorderReport.getTitle(), vendorWorkorderReport.getInputPanel());
        hashtable.put("List of vacancies", vacancyListReport.getInputPanel());
        hashtable.put(workorderByVendorReport.getTitle(), workorderByVendorReport.getInputPanel());
        hashtable.put(workorderReport.getTitle(), workorderReport.getInputPanel());
        // The per-building breakdowns by unit and by category are all keyed by getTitle(), so this
        // block depends on those six titles being distinct.
        hashtable.put(expensesByUnitForBuildingReport.getTitle(), expensesByUnitForBuildingReport.getInputPanel());
        hashtable.put(accountingEntriesByUnitForOneBuildingReport.getTitle(), accountingEntriesByUnitForOneBuildingReport.getInputPanel());
        hashtable.put(revenuesByUnitForOneBuildingReport.getTitle(), revenuesByUnitForOneBuildingReport.getInputPanel());
        hashtable.put(accountingEntriesByCategoryForOneBuildingReport.getTitle(), accountingEntriesByCategoryForOneBuildingReport.getInputPanel());
        hashtable.put(revenuesByBuildingCategoryReport.getTitle(), revenuesByBuildingCategoryReport.getInputPanel());
        hashtable.put(expensesByCategoryForBuildingReport.getTitle(), expensesByCategoryForBuildingReport.getInputPanel());
        // This literal key differs from the one for rentRollByBuildingReport only by its ending.
        // The two must stay distinct, or one panel replaces the other.
        hashtable.put("Rent roll grouped by building for a landlord", landlordRentRollReport.getInputPanel());
        // The unit category reports keyed here by getTitle() must not reuse the wording of the
        // one-building category titles put just above.
        hashtable.put(accountingEntriesByCategoryForOneBuildingUnitReport.getTitle(), accountingEntriesByCategoryForOneBuildingUnitReport.getInputPanel());
        hashtable.put(revenuesByCategoryForUnitReport.getTitle(), revenuesByCategoryForUnitReport.getInputPanel());
        hashtable.put(expensesByBuildingUnitCategoryReport.getTitle(), expensesByBuildingUnitCategoryReport.getInputPanel());
        // getTitle() key for the unadjusted landlord entries. The adjusted form further down uses
        // a literal.
        hashtable.put(landlordEntriesReport.getTitle(), landlordEntriesReport.getInputPanel());
        // The key is set literally here, not taken from accountingEntriesByCategoryLandlordReport's
        // own getTitle(). Keep it distinct from the "grouped by building" key on the next line and
        // from the "(adjusted for % owned)" keys below.
        hashtable.put("Accounting entries grouped by category for one landlord", accountingEntriesByCategoryLandlordReport.getInputPanel());
        // The key for entriesByBuildingReport names one landlord, even though its class name does
        // not.
        hashtable.put("Accounting entries grouped by building for one landlord", entriesByBuildingReport.getInputPanel());
        // The unit and building work-order panels are put here among the landlord accounting keys.
        // A Hashtable does not keep insertion order, so where a put sits changes nothing except
        // which of two equal keys wins.
        hashtable.put(oneBuildingUnitWorkorderReport.getTitle(), oneBuildingUnitWorkorderReport.getInputPanel());
        hashtable.put(buildingWorkorderReport.getTitle(), buildingWorkorderReport.getInputPanel());
        // Each "(adjusted for % owned)" key differs from its unadjusted partner only by that
        // suffix. Dropping the suffix from either one makes the two collide.
        hashtable.put("Accounting entries for a landlord (adjusted for % owned)", landlordEntriesAdjustedReport.getInputPanel());
        hashtable.put("Accounting entries grouped by category for one landlord (adjusted for % owned)", landlordEntriesByCategoryPercentOwnedReport.getInputPanel());
        hashtable.put("Accounting entries grouped by building for one landlord (adjusted for % owned)", landlordEntriesByBuildingPercentOwnedReport.getInputPanel());
        // Revenue keys for a landlord come in total and adjusted pairs. Each total key is a prefix
        // of its adjusted partner, which is harmless for whole-string keys.
        hashtable.put("Revenues for a landlord", landlordRevenuesTotalReport.getInputPanel());
        hashtable.put("Revenues for a landlord (adjusted for % owned)", landlordRevenuesAdjustedReport.getInputPanel());
        hashtable.put("Revenues grouped by category for one landlord", landlordRevenuesByCategoryTotalReport.getInputPanel());
        hashtable.put("Revenues grouped by category for one landlord (adjusted for % owned)", landlordRevenuesByCategoryAdjustedReport.getInputPanel());
        hashtable.put("Revenues grouped by building for one landlord", landlordRevenuesByBuildingTotalReport.getInputPanel());
        hashtable.put("Revenues grouped by building for one landlord (adjusted for % owned)", landlordRevenuesByBuildingAdjustedReport.getInputPanel());
        // The expense keys repeat the revenue pattern, with total and adjusted pairs that differ
        // only by the suffix.
        hashtable.put("Expenses for a landlord", landlordExpensesReport.getInputPanel());
        hashtable.put("Expenses for a landlord (adjusted for % owned)", landlordExpensesAdjustedReport.getInputPanel());
        hashtable.put("Expenses grouped by category for one landlord", landlordExpensesByCategoryTotalReport.getInputPanel());
        // The grouped vacancy report is keyed by getTitle() in the middle of the landlord expense
        // puts. Its position changes nothing unless its title matches a key put later.
        hashtable.put(vacanciesGroupedByBuildingReport.getTitle(), vacanciesGroupedByBuildingReport.getInputPanel());
        hashtable.put("Expenses grouped by category for one landlord (adjusted for % owned)", landlordExpensesByCategoryAdjustedReport.getInputPanel());
        hashtable.put("Expenses grouped by building for one landlord (adjusted for % owned)", landlordExpensesByBuildingAdjustedReport.getInputPanel());
        // The total by-building expense key is put after its adjusted partner. Since the two
        // strings differ, both entries remain.
        hashtable.put("Expenses grouped by building for one landlord", landlordExpensesByBuildingTotalReport.getInputPanel());
        // lateRentsReport gets the literal "Late rents" rather than a class constant, so its key
        // stays the same if the late-entries title constant changes.
        hashtable.put("Late rents", lateRentsReport.getInputPanel());
        // The late entry keys for category, building, landlord and tenant are literals that start
        // with the same "Late accounting entries for a" stem.
        hashtable.put("Late accounting entries for a category", lateCategoryEntriesReport.getInputPanel());
        // Static title fields are read from the class, not from the instance. This key stays the
        // same whichever LateEntriesReport instance is passed as the value.
        hashtable.put(LateEntriesReport.title, lateEntriesReport.getInputPanel());
        // "Late accounting entries for a building" and the grouped form "by units for one
        // building" further down are separate keys.
        hashtable.put("Late accounting entries for a building", lateBuildingEntriesReport.getInputPanel());
        hashtable.put("Late accounting entries for a landlord", lateLandlordReport.getInputPanel());
        hashtable.put("Late accounting entries for a tenant", lateTenantEntriesReport.getInputPanel());
        // These keys are static constants declared on the report classes themselves. A duplicate
        // value in any of those constants collides here like any other key.
        hashtable.put(LateCategoryReport.description, lateCategoryReport.getInputPanel());
        // Each description constant is read from its own class. Copying a line and changing only
        // the value argument would reuse the wrong constant.
        hashtable.put(LateTenantReport.description, lateTenantReport.getInputPanel());
        hashtable.put(LateBuildingReport.description, lateBuildingReport.getInputPanel());
        // The grouped late reports use literals, not description constants, even though their
        // classes sit in the same late package.
        hashtable.put("Late accounting entries grouped by units for one building", lateUnitsForBuildingReport.getInputPanel());
        hashtable.put("Late accounting entries grouped by buildings for one landlord", lateBuildingsForLandlordReport.getInputPanel());
        // The building-package list is keyed by getTitle(). It must differ from "List all
        // buildings for one landlord", the landlord-package list's key.
        hashtable.put(buildingListReport.getTitle(), buildingListReport.getInputPanel());
        hashtable.put(oneBuildingWorkorderReport.getTitle(), oneBuildingWorkorderReport.getInputPanel());
        hashtable.put(workorderByBuildingReport.getTitle(), workorderByBuildingReport.getInputPanel());
        // The deposits report built with two arguments is read here like any other. Its getTitle()
        // and getInputPanel() must still return non-null values for the map to build.
        hashtable.put(securityDepositListForBuildingReport.getTitle(), securityDepositListForBuildingReport.getInputPanel());
        hashtable.put(securityDepositsByBuildingReport.getTitle(), securityDepositsByBuildingReport.getInputPanel());
        // unitListReport is the last getTitle() key before the cashflow constants.
        hashtable.put(unitListReport.getTitle(), unitListReport.getInputPanel());
        // The cashflow keys all come from static constants on their classes. Their values must be
        // distinct from each other and from every other key in this map.
        hashtable.put(CashflowForOneBuildingReport.TITLE, cashflowForOneBuildingReport.getInputPanel());
        // Each cashflow line must read the constant its own class declares.
        // CashflowByUnitForBuilding and CashflowByTenant use lowercase title, and CashflowReport
        // uses reportName.
        hashtable.put(CashflowByBuildingReport.TITLE, cashflowByBuildingReport.getInputPanel());
        // The lowercase title constant is read from CashflowByUnitForBuilding. The field is named
        // without the Report suffix that most of the others carry.
        hashtable.put(CashflowByUnitForBuilding.title, cashflowByUnitForBuilding.getInputPanel());
        hashtable.put(CashflowForOneUnitReport.TITLE, cashflowForOneUnitReport.getInputPanel());
        hashtable.put(CashflowByLandlordBuildingReport.TITLE, cashflowByLandlordBuildingReport.getInputPanel());
        // The two expiring lease keys come from getTitle() and sit among the cashflow constant
        // keys. Their position in this run is not significant.
        hashtable.put(expiringLeasesGroupedByBuildingReport.getTitle(), expiringLeasesGroupedByBuildingReport.getInputPanel());
        hashtable.put(expiringLeasesForBuildingReport.getTitle(), expiringLeasesForBuildingReport.getInputPanel());
        // The overall cashflow report's key is CashflowReport.reportName. Using TITLE here would
        // not match what this class declares.
        hashtable.put(CashflowReport.reportName, cashflowReport.getInputPanel());
        hashtable.put(CashflowForOneTenantReport.TITLE, cashflowForOneTenantReport.getInputPanel());
        // CashflowByTenant and CashflowForLandlord both supply lowercase title constants. If their
        // values were equal, the landlord panel put last would replace the tenant one.
        hashtable.put(CashflowByTenant.title, cashflowByTenant.getInputPanel());
        // This is the final put. The map returned next holds one entry for each distinct key put
        // above.
        hashtable.put(CashflowForLandlord.title, cashflowForLandlord.getInputPanel());
        return hashtable;
    }
}
