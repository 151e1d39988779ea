/*
 * Builds the accounting reports and exposes them in two forms for the ReportContext it extends.
 * createReports makes one run listener and one document listener, each given this list. It then
 * constructs every report with that pair and this list and stores each report in its own field.
 * getReports gathers the same instances into a Vector, sorts them with ReportNameComparator and
 * returns an array. getReportPanels maps display text to each report's input panel in a Hashtable,
 * building a new collection per call from whatever the latest createReports stored. Adding a
 * report takes four edits: a field, a construction, an add and a put.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.ui.reports.ReportContext;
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
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.awt.Component;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Deals with all Accounting Reports
 *
 */
public final class AccountingReportList extends ReportContext {

  /**
   * One field per report. Each is assigned only in createReports and stays null until then, so
   * getReports and getReportPanels must not run before createReports.
   */
  private CategoryListReport listAllCategoriesReport;
  /**
   * Declaration order decides nothing at run time: construction follows the statements in
   * createReports, and listing order follows the sort in getReports.
   */
  private AccountingEntriesForCategoryReport accountingEntriesForCategoryReport;
  private ExpensesByCategoryReport expensesByCategoryReport;
  private RevenuesByCategoryReport revenuesByCategoryReport;
  private ExpensesForBuildingReport expensesForBuildingReport;
  private BuildingRevenuesReport buildingRevenuesReport;
  private BuildingEntriesReport buildingEntriesReport;
  private ExpensesForBuildingUnitReport expensesForBuildingUnitReport;
  private BuildingUnitRevenuesReport buildingUnitRevenuesReport;
  private BuildingUnitAccountingEntriesReport buildingUnitAccountingEntriesReport;
  /**
   * Tenant and vendor reports start here; from expensesForTenantReport through
   * landlordEntriesReport, getReportPanels keys panels by each report's getTitle instead of
   * literals.
   */
  private ExpensesForTenantReport expensesForTenantReport;
  private TenantRevenuesReport tenantRevenuesReport;
  private TenantEntriesReport tenantEntriesReport;
  private VendorEntriesReport vendorEntriesReport;
  private AccountingEntriesReport accountingEntriesReport;
  private AllRevenuesReport allRevenuesReport;
  private AllExpenseEntriesReport allExpenseEntriesReport;
  private EntriesByCategoryReport entriesByCategoryReport;
  private ExpensesByUnitForBuildingReport expensesByUnitForBuildingReport;
  private AccountingEntriesByUnitForOneBuildingReport accountingEntriesByUnitForOneBuildingReport;
  private RevenuesByUnitForOneBuildingReport revenuesByUnitForOneBuildingReport;
  private AccountingEntriesByCategoryForOneBuildingReport accountingEntriesByCategoryForOneBuildingReport;
  private RevenuesByBuildingCategoryReport revenuesByBuildingCategoryReport;
  private ExpensesByCategoryForBuildingReport expensesByCategoryForBuildingReport;
  private AccountingEntriesByCategoryForOneBuildingUnitReport accountingEntriesByCategoryForOneBuildingUnitReport;
  private RevenuesByCategoryForUnitReport revenuesByCategoryForUnitReport;
  private ExpensesByBuildingUnitCategoryReport expensesByBuildingUnitCategoryReport;
  /**
   * Last report whose panel is keyed by getTitle; the landlord reports declared after it are keyed
   * by literal text in getReportPanels.
   */
  private LandlordEntriesReport landlordEntriesReport;
  private AccountingEntriesByCategoryLandlordReport accountingEntriesByCategoryLandlordReport;
  private EntriesByBuildingReport entriesByBuildingReport;
  /**
   * The three adjusted landlord reports defined in this package. Their panel keys in
   * getReportPanels are literals written to equal their TITLE constants, not reads of those
   * constants.
   */
  private AccountingEntriesForLandlordAdjusted accountingEntriesForLandlordAdjusted;
  private AccountingEntriesByCategoryForLandlordAdjusted accountingEntriesByCategoryForLandlordAdjusted;
  private AccountingEntriesByBuildingForLandlordAdjusted accountingEntriesByBuildingForLandlordAdjusted;
  private RevenuesForLandlordReport revenuesForLandlordReport;
  private LandlordRevenuesReport landlordRevenuesReport;
  private RevenuesByCategoryForOneLandlordReport revenuesByCategoryForOneLandlordReport;
  private RevenuesByCategoryPercentOwnedReport revenuesByCategoryPercentOwnedReport;
  /**
   * Its class, shown in this package, loads rows with ReportTableModels.groupedEntryByPeriod and
   * renders with a TotalRowRenderer.
   */
  private RevenuesByBuildingForLandlord revenuesByBuildingForLandlord;
  /**
   * The field name says percent owned while the type is LandlordRevenuesByBuildingReport;
   * getReportPanels keys its panel with the adjusted building revenues text.
   */
  private LandlordRevenuesByBuildingReport revenuesByBuildingPercentOwnedReport;
  private ExpensesForLandlordReport expensesForLandlordReport;
  private ExpensesForLandlordPercentOwnedReport expensesForLandlordPercentOwnedReport;
  private ExpensesByCategoryLandlordReport expensesByCategoryLandlordReport;
  private LandlordExpensesByCategoryReport landlordExpensesByCategoryReport;
  private LandlordExpensesByBuildingReport landlordExpensesByBuildingReport;
  /**
   * Last of the non-late reports; the late reports below all come from the late subpackage
   * imported above.
   */
  private ExpensesByBuildingForOneLandlordReport expensesByBuildingForOneLandlordReport;
  /**
   * Declared as LateEntriesReport but holds the LateRentsReport built in createReports. The
   * assignment compiles only because LateRentsReport is assignable to LateEntriesReport.
   */
  private LateEntriesReport lateRentsReport;
  private LateCategoryEntriesReport lateCategoryEntriesReport;
  /**
   * A separate LateEntriesReport object from the LateRentsReport held in lateRentsReport, even
   * though both fields share this declared type.
   */
  private LateEntriesReport lateEntriesReport;
  private LateBuildingEntriesReport lateBuildingEntriesReport;
  private LateCategoryReport lateCategoryReport;
  private LateTenantEntriesReport lateTenantEntriesReport;
  private LateTenantReport lateTenantReport;
  private LateBuildingReport lateBuildingReport;
  private LateUnitsForBuildingReport lateUnitsForBuildingReport;
  private LateBuildingsForLandlordReport lateBuildingsForLandlordReport;
  /**
   * Declared last but constructed before lateTenantEntriesReport in createReports.
   */
  private LateLandlordReport lateLandlordReport;

  /*
   * Creates every accounting report, all sharing the same listeners.
   */
  @Override
  public final void createReports() {
    // The two listeners are built before any report because every report constructor takes them,
    // and input-taking reports register their fields on them there (see
    // ExpensesForBuildingUnitReport). One pair is shared by all 56 reports. Each call replaces
    // every field with a fresh instance, so panels from an earlier call are no longer referenced
    // here.
    ReportRunActionListener runListener = new ReportRunActionListener(this);
    // Both listeners take this list as their only constructor argument and are held only in local
    // variables. After createReports returns, this class keeps no field for them, and they stay
    // reachable only through what the reports registered them on.
    ReportDocumentListener documentListener = new ReportDocumentListener(this);
    // Receives the listeners like the others, but its constructor passes only the context on.
    listAllCategoriesReport = new CategoryListReport(runListener, documentListener, this);
    // Every construction passes the same three arguments in the same order: run listener, document
    // listener, then this list as the ReportContext.
    accountingEntriesForCategoryReport = new AccountingEntriesForCategoryReport(
          runListener, documentListener, this);
    expensesByCategoryReport = new ExpensesByCategoryReport(
          runListener, documentListener, this);
    revenuesByCategoryReport = new RevenuesByCategoryReport(
          runListener, documentListener, this);
    expensesForBuildingReport = new ExpensesForBuildingReport(runListener,
          documentListener, this);
    buildingRevenuesReport = new BuildingRevenuesReport(runListener,
          documentListener, this);
    buildingEntriesReport = new BuildingEntriesReport(runListener,
          documentListener, this);
    // Inside its constructor this report adds documentListener to its start and end date documents
    // and adds runListener to its building and unit boxes. Those components therefore fire on the
    // shared pair rather than on listeners of their own.
    expensesForBuildingUnitReport = new ExpensesForBuildingUnitReport(
          runListener, documentListener, this);
    buildingUnitRevenuesReport = new BuildingUnitRevenuesReport(runListener,
          documentListener, this);
    buildingUnitAccountingEntriesReport = new BuildingUnitAccountingEntriesReport(
          runListener, documentListener, this);
    expensesForTenantReport = new ExpensesForTenantReport(runListener,
          documentListener, this);
    tenantRevenuesReport = new TenantRevenuesReport(runListener,
          documentListener, this);
    tenantEntriesReport = new TenantEntriesReport(runListener,
          documentListener, this);
    vendorEntriesReport = new VendorEntriesReport(runListener,
          documentListener, this);
    accountingEntriesReport = new AccountingEntriesReport(runListener,
          documentListener, this);
    allRevenuesReport = new AllRevenuesReport(runListener,
          documentListener, this);
    allExpenseEntriesReport = new AllExpenseEntriesReport(runListener,
          documentListener, this);
    entriesByCategoryReport = new EntriesByCategoryReport(runListener,
          documentListener, this);
    expensesByUnitForBuildingReport = new ExpensesByUnitForBuildingReport(
          runListener, documentListener, this);
    accountingEntriesByUnitForOneBuildingReport =
          new AccountingEntriesByUnitForOneBuildingReport(
                runListener, documentListener, this);
    revenuesByUnitForOneBuildingReport =
          new RevenuesByUnitForOneBuildingReport(runListener,
                documentListener, this);
    accountingEntriesByCategoryForOneBuildingReport =
          new AccountingEntriesByCategoryForOneBuildingReport(
                runListener, documentListener, this);
    revenuesByBuildingCategoryReport =
          new RevenuesByBuildingCategoryReport(runListener,
                documentListener, this);
    expensesByCategoryForBuildingReport =
          new ExpensesByCategoryForBuildingReport(runListener,
                documentListener, this);
    accountingEntriesByCategoryForOneBuildingUnitReport =
          new AccountingEntriesByCategoryForOneBuildingUnitReport(
                runListener, documentListener, this);
    revenuesByCategoryForUnitReport =
          new RevenuesByCategoryForUnitReport(runListener,
                documentListener, this);
    expensesByBuildingUnitCategoryReport =
          new ExpensesByBuildingUnitCategoryReport(runListener,
                documentListener, this);
    landlordEntriesReport = new LandlordEntriesReport(runListener,
          documentListener, this);
    accountingEntriesByCategoryLandlordReport =
          new AccountingEntriesByCategoryLandlordReport(runListener,
                documentListener, this);
    entriesByBuildingReport = new EntriesByBuildingReport(runListener,
          documentListener, this);
    // The three adjusted reports pass all three arguments through super to AbstractLandlordReport,
    // which also supplies the landlord index and dates their loadReportModel reads.
    accountingEntriesForLandlordAdjusted = new AccountingEntriesForLandlordAdjusted(
          runListener, documentListener, this);
    accountingEntriesByCategoryForLandlordAdjusted =
          new AccountingEntriesByCategoryForLandlordAdjusted(
                runListener, documentListener, this);
    accountingEntriesByBuildingForLandlordAdjusted =
          new AccountingEntriesByBuildingForLandlordAdjusted(
                runListener, documentListener, this);
    // Landlord revenue and expense reports follow, mostly in plain and percent-owned pairs whose
    // panel keys differ only by a suffix.
    revenuesForLandlordReport =
          new RevenuesForLandlordReport(runListener,
                documentListener, this);
    landlordRevenuesReport =
          new LandlordRevenuesReport(runListener,
                documentListener, this);
    revenuesByCategoryForOneLandlordReport =
          new RevenuesByCategoryForOneLandlordReport(
                runListener, documentListener, this);
    revenuesByCategoryPercentOwnedReport =
          new RevenuesByCategoryPercentOwnedReport(runListener,
                documentListener, this);
    // Also an AbstractLandlordReport subclass; its rows come from groupedEntryByPeriod for the
    // landlord index and date range the base class keeps.
    revenuesByBuildingForLandlord =
          new RevenuesByBuildingForLandlord(runListener,
                documentListener, this);
    // Stores a LandlordRevenuesByBuildingReport in the field named
    // revenuesByBuildingPercentOwnedReport, which getReports and getReportPanels read under that
    // name.
    revenuesByBuildingPercentOwnedReport =
          new LandlordRevenuesByBuildingReport(runListener, documentListener, this);
    expensesForLandlordReport =
          new ExpensesForLandlordReport(runListener, documentListener, this);
    expensesForLandlordPercentOwnedReport =
          new ExpensesForLandlordPercentOwnedReport(runListener,
                documentListener, this);
    expensesByCategoryLandlordReport =
          new ExpensesByCategoryLandlordReport(runListener,
                documentListener, this);
    landlordExpensesByCategoryReport =
          new LandlordExpensesByCategoryReport(runListener,
                documentListener, this);
    landlordExpensesByBuildingReport =
          new LandlordExpensesByBuildingReport(runListener,
                documentListener, this);
    expensesByBuildingForOneLandlordReport =
          new ExpensesByBuildingForOneLandlordReport(
                runListener, documentListener, this);
    // The LateRentsReport instance goes into the field typed LateEntriesReport.
    lateRentsReport =
          new LateRentsReport(runListener, documentListener, this);
    lateCategoryEntriesReport =
          new LateCategoryEntriesReport(runListener, documentListener, this);
    // A second LateEntriesReport object, separate from the one in lateRentsReport, so getReports
    // returns both and getReportPanels puts a panel for each.
    lateEntriesReport =
          new LateEntriesReport(runListener, documentListener, this);
    lateBuildingEntriesReport =
          new LateBuildingEntriesReport(runListener, documentListener, this);
    // Built here, before lateTenantEntriesReport, though its field is declared last; construction
    // follows the order of these statements.
    lateLandlordReport =
          new LateLandlordReport(runListener, documentListener, this);
    lateTenantEntriesReport =
          new LateTenantEntriesReport(runListener, documentListener, this);
    lateCategoryReport =
          new LateCategoryReport(runListener, documentListener, this);
    lateTenantReport =
          new LateTenantReport(runListener, documentListener, this);
    lateBuildingReport =
          new LateBuildingReport(runListener, documentListener, this);
    lateUnitsForBuildingReport =
          new LateUnitsForBuildingReport(runListener, documentListener, this);
    // If any constructor above throws, the fields assigned before it already hold new instances.
    // The failing field and the ones after it keep their values from the previous call, or null on
    // the first call.
    lateBuildingsForLandlordReport =
          new LateBuildingsForLandlordReport(
                runListener, documentListener, this);
  }

  /**
   * Returns all 56 reports, one per field, in the order given by ReportNameComparator.
   */
  @Override
  public final Object[] getReports() {
    // A new Vector per call, so each call returns a new array, while the elements are the same
    // report instances held in the fields.
    Vector<Object> reports = new Vector<Object>();
    // Add order only shows when the comparator calls two names equal. Collections.sort is stable,
    // so such reports keep the order they are added in here.
    reports.add(expensesByCategoryLandlordReport);
    // Apart from expensesByCategoryLandlordReport, added just above, the adds follow field
    // declaration order; that report appears only once, at the front.
    reports.add(listAllCategoriesReport);
    reports.add(accountingEntriesForCategoryReport);
    reports.add(expensesByCategoryReport);
    reports.add(revenuesByCategoryReport);
    reports.add(expensesForBuildingReport);
    reports.add(buildingRevenuesReport);
    reports.add(buildingEntriesReport);
    reports.add(expensesForBuildingUnitReport);
    reports.add(buildingUnitRevenuesReport);
    reports.add(buildingUnitAccountingEntriesReport);
    reports.add(expensesForTenantReport);
    reports.add(tenantRevenuesReport);
    reports.add(tenantEntriesReport);
    reports.add(vendorEntriesReport);
    reports.add(accountingEntriesReport);
    reports.add(allRevenuesReport);
    reports.add(allExpenseEntriesReport);
    reports.add(entriesByCategoryReport);
    reports.add(expensesByUnitForBuildingReport);
    reports.add(accountingEntriesByUnitForOneBuildingReport);
    reports.add(revenuesByUnitForOneBuildingReport);
    reports.add(accountingEntriesByCategoryForOneBuildingReport);
    reports.add(revenuesByBuildingCategoryReport);
    reports.add(expensesByCategoryForBuildingReport);
    reports.add(accountingEntriesByCategoryForOneBuildingUnitReport);
    reports.add(revenuesByCategoryForUnitReport);
    reports.add(expensesByBuildingUnitCategoryReport);
    reports.add(landlordEntriesReport);
    reports.add(accountingEntriesByCategoryLandlordReport);
    reports.add(entriesByBuildingReport);
    // The adjusted landlord reports are added like the rest; their place in the returned array is
    // set by ReportNameComparator, not by this position.
    reports.add(accountingEntriesForLandlordAdjusted);
    reports.add(accountingEntriesByCategoryForLandlordAdjusted);
    reports.add(accountingEntriesByBuildingForLandlordAdjusted);
    reports.add(revenuesForLandlordReport);
    reports.add(landlordRevenuesReport);
    reports.add(revenuesByCategoryForOneLandlordReport);
    reports.add(revenuesByCategoryPercentOwnedReport);
    reports.add(revenuesByBuildingForLandlord);
    reports.add(revenuesByBuildingPercentOwnedReport);
    reports.add(expensesForLandlordReport);
    reports.add(expensesForLandlordPercentOwnedReport);
    reports.add(landlordExpensesByCategoryReport);
    reports.add(landlordExpensesByBuildingReport);
    reports.add(expensesByBuildingForOneLandlordReport);
    // lateRentsReport and lateEntriesReport are distinct objects, so both are in the result even
    // though their fields share the declared type LateEntriesReport.
    reports.add(lateRentsReport);
    reports.add(lateCategoryEntriesReport);
    reports.add(lateEntriesReport);
    reports.add(lateBuildingEntriesReport);
    reports.add(lateLandlordReport);
    reports.add(lateTenantEntriesReport);
    reports.add(lateCategoryReport);
    reports.add(lateTenantReport);
    reports.add(lateBuildingReport);
    reports.add(lateUnitsForBuildingReport);
    // Fifty-six adds, one per field. A new field needs an add here as well as its construction in
    // createReports and a put in getReportPanels.
    reports.add(lateBuildingsForLandlordReport);
    // A null entry, left when createReports has not run, would be handed to the comparator here.
    Collections.sort(reports, new ReportNameComparator());
    // toArray fills and returns this exactly sized array, so no second array is allocated.
    return reports.toArray((new Object[reports.size()]));
  }

  /**
   * Maps display text to each report's input panel. Hashtable.put throws NullPointerException on a
   * null key or value, so every title used below and every getInputPanel() result must be non-null.
   * Keys must be distinct: an equal key replaces the earlier panel and leaves one report with no
   * entry.
   */
  @Override
  public final Hashtable getReportPanels() {
    // A new Hashtable per call, filled with the panels the reports return. For
    // ExpensesForBuildingUnitReport that is the one panel built in its constructor, so repeated
    // calls map its key to the same component.
    Hashtable<String, Component> reports = new Hashtable<String, Component>();
    // This literal repeats CategoryListReport.TITLE. Editing one does not change the other.
    reports.put("List all categories", listAllCategoriesReport.getInputPanel());
    // Like the first key, the literals in this block are not read from the reports, so a title
    // change in one of these classes leaves its panel under the old text.
    reports
          .put("Accounting entries for a category",
                accountingEntriesForCategoryReport.getInputPanel());
    reports.put("Expenses grouped by categories",
          expensesByCategoryReport.getInputPanel());
    reports.put("Revenues grouped by categories",
          revenuesByCategoryReport.getInputPanel());
    // Hashtable keeps no insertion order, so the sequence of these puts does not decide the order
    // of its keys; only the key and panel pairs matter.
    reports.put("Expenses for a building",
          expensesForBuildingReport.getInputPanel());
    reports.put("Revenues for a building",
          buildingRevenuesReport.getInputPanel());
    reports.put("Accounting entries for a building",
          buildingEntriesReport.getInputPanel());
    // Repeats ExpensesForBuildingUnitReport.TITLE as a literal and must be kept equal by hand.
    reports.put("Expenses for a building unit",
          expensesForBuildingUnitReport.getInputPanel());
    reports.put("Revenues for a building unit",
          buildingUnitRevenuesReport.getInputPanel());
    reports.put("Accounting entries for a building unit",
          buildingUnitAccountingEntriesReport.getInputPanel());
    // From here the key is taken from the report's own getTitle(), so it follows any title change.
    reports.put(expensesForTenantReport.getTitle(),
          expensesForTenantReport.getInputPanel());
    reports.put(tenantRevenuesReport.getTitle(),
          tenantRevenuesReport.getInputPanel());
    reports.put(tenantEntriesReport.getTitle(),
          tenantEntriesReport.getInputPanel());
    reports.put(vendorEntriesReport.getTitle(),
          vendorEntriesReport.getInputPanel());
    reports.put(accountingEntriesReport.getTitle(),
          accountingEntriesReport.getInputPanel());
    reports.put(allRevenuesReport.getTitle(),
          allRevenuesReport.getInputPanel());
    reports.put(allExpenseEntriesReport.getTitle(),
          allExpenseEntriesReport.getInputPanel());
    reports.put(entriesByCategoryReport.getTitle(),
          entriesByCategoryReport.getInputPanel());
    reports.put(expensesByUnitForBuildingReport.getTitle(),
          expensesByUnitForBuildingReport.getInputPanel());
    // With keys from getTitle, a report whose title is null makes put throw NullPointerException.
    // That exception leaves this method, so the panels of every later report are never added.
    reports.put(accountingEntriesByUnitForOneBuildingReport.getTitle(),
          accountingEntriesByUnitForOneBuildingReport.getInputPanel());
    reports.put(revenuesByUnitForOneBuildingReport.getTitle(),
          revenuesByUnitForOneBuildingReport.getInputPanel());
    reports.put(accountingEntriesByCategoryForOneBuildingReport.getTitle(),
          accountingEntriesByCategoryForOneBuildingReport.getInputPanel());
    reports.put(revenuesByBuildingCategoryReport.getTitle(),
          revenuesByBuildingCategoryReport.getInputPanel());
    reports.put(expensesByCategoryForBuildingReport.getTitle(),
          expensesByCategoryForBuildingReport.getInputPanel());
    reports.put(
          accountingEntriesByCategoryForOneBuildingUnitReport.getTitle(),
          accountingEntriesByCategoryForOneBuildingUnitReport.getInputPanel());
    reports.put(revenuesByCategoryForUnitReport.getTitle(),
          revenuesByCategoryForUnitReport.getInputPanel());
    reports.put(expensesByBuildingUnitCategoryReport.getTitle(),
          expensesByBuildingUnitCategoryReport.getInputPanel());
    reports.put(landlordEntriesReport.getTitle(),
          landlordEntriesReport.getInputPanel());
    // Literal keys again. They do not follow changes to the reports' titles.
    reports.put("Accounting entries grouped by category for one landlord",
          accountingEntriesByCategoryLandlordReport.getInputPanel());
    reports.put("Accounting entries grouped by building for one landlord",
          entriesByBuildingReport.getInputPanel());
    // Same text as AccountingEntriesForLandlordAdjusted.TITLE.
    reports.put(
          "Accounting entries for a landlord (adjusted for % owned)",
          accountingEntriesForLandlordAdjusted.getInputPanel());
    // Same text as AccountingEntriesByCategoryForLandlordAdjusted.TITLE.
    reports
          .put(
                "Accounting entries grouped by category for one landlord (adjusted for % owned)",
                accountingEntriesByCategoryForLandlordAdjusted.getInputPanel());
    // Same text as AccountingEntriesByBuildingForLandlordAdjusted.TITLE.
    reports
          .put(
                "Accounting entries grouped by building for one landlord (adjusted for % owned)",
                accountingEntriesByBuildingForLandlordAdjusted.getInputPanel());
    // The key "Revenues for a landlord" and the next key differ only by the suffix " (adjusted for
    // % owned)", so they stay distinct and both panels are kept.
    reports.put("Revenues for a landlord",
          revenuesForLandlordReport.getInputPanel());
    // The adjusted revenues key goes to landlordRevenuesReport, not to revenuesForLandlordReport.
    reports.put("Revenues for a landlord (adjusted for % owned)",
          landlordRevenuesReport.getInputPanel());
    reports.put("Revenues grouped by category for one landlord",
          revenuesByCategoryForOneLandlordReport.getInputPanel());
    reports
          .put(
                "Revenues grouped by category for one landlord (adjusted for % owned)",
                revenuesByCategoryPercentOwnedReport.getInputPanel());
    // Same text as RevenuesByBuildingForLandlord.TITLE.
    reports.put("Revenues grouped by building for one landlord",
          revenuesByBuildingForLandlord.getInputPanel());
    // Pairs such as these two building revenue keys differ only by the suffix. Dropping it from
    // one would make the keys equal, and the later put would replace the earlier panel, leaving 55
    // entries.
    reports
          .put(
                "Revenues grouped by building for one landlord (adjusted for % owned)",
                revenuesByBuildingPercentOwnedReport.getInputPanel());
    // The expense keys mirror the revenue ones: plain and adjusted texts for a landlord, then by
    // category, then by building.
    reports.put("Expenses for a landlord",
          expensesForLandlordReport.getInputPanel());
    reports
          .put(
                "Expenses for a landlord (adjusted for % owned)",
                expensesForLandlordPercentOwnedReport.getInputPanel());
    reports
          .put(
                "Expenses grouped by category for one landlord",
                expensesByCategoryLandlordReport.getInputPanel());
    reports
          .put(
                "Expenses grouped by category for one landlord (adjusted for % owned)",
                landlordExpensesByCategoryReport.getInputPanel());
    // The adjusted building expenses key is put before the plain one, the reverse of the revenue
    // pair above; with distinct keys that order changes nothing.
    reports
          .put(
                "Expenses grouped by building for one landlord (adjusted for % owned)",
                landlordExpensesByBuildingReport.getInputPanel());
    reports
          .put("Expenses grouped by building for one landlord",
                expensesByBuildingForOneLandlordReport.getInputPanel());
    // "Late rents" keys the panel of the LateRentsReport instance stored in lateRentsReport.
    reports.put("Late rents", lateRentsReport.getInputPanel());
    // The late keys come from three sources: literals, LateEntriesReport.title and the description
    // fields further down.
    reports.put("Late accounting entries for a category",
          lateCategoryEntriesReport.getInputPanel());
    // Keyed by a static field read from the class, not from the instance, so it has the same value
    // for every instance.
    reports.put(LateEntriesReport.title, lateEntriesReport
          .getInputPanel());
    reports.put("Late accounting entries for a building",
          lateBuildingEntriesReport.getInputPanel());
    reports.put("Late accounting entries for a landlord",
          lateLandlordReport.getInputPanel());
    reports.put("Late accounting entries for a tenant",
          lateTenantEntriesReport.getInputPanel());
    // These three keys are static fields named description, read from the classes
    // LateCategoryReport, LateTenantReport and LateBuildingReport, so their values do not depend
    // on the instances.
    reports.put(LateCategoryReport.description,
          lateCategoryReport.getInputPanel());
    reports.put(LateTenantReport.description, lateTenantReport
          .getInputPanel());
    reports.put(LateBuildingReport.description,
          lateBuildingReport.getInputPanel());
    // The last two keys are literals again and do not follow any text kept in the report classes.
    reports.put("Late accounting entries grouped by units for one building",
          lateUnitsForBuildingReport.getInputPanel());
    reports
          .put("Late accounting entries grouped by buildings for one landlord",
                lateBuildingsForLandlordReport.getInputPanel());
    // Holds 56 entries when all keys differ, and one fewer for each pair of equal keys.
    return reports;
  }
}
