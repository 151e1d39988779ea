/*
 * Builds the accounting report objects and hands them to the reporting UI in two forms: a sorted
 * array of the report objects themselves, and a table from a name string to each report's filter
 * panel. initReports creates all 56 reports, gives every one the same pair of listeners with this
 * catalog as container, and stores each in its own field. getReportNames and getReportPanels only
 * read those fields, so initReports has to run before either of them. Otherwise getReportNames
 * collects nulls and getReportPanels fails with a NullPointerException on the first getFilterPanel
 * call. Each field is assigned once in initReports and read once in each of the other two methods,
 * so a new report needs an entry in all three places.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.late.LateEntriesReport;
import com.drarara.ui.reports.accounting.late.LateCategoryEntriesReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByBuildingForLandlordReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByBuildingReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByCategoryReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByTenantReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByUnitForBuildingReport;
import com.drarara.ui.reports.accounting.late.LateEntriesForLandlordReport;
import com.drarara.ui.reports.accounting.late.LateBuildingEntriesReport;
import com.drarara.ui.reports.accounting.late.LateRentsReport;
import com.drarara.ui.reports.accounting.late.LateTenantEntriesReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Registers report definitions for accounting-related reports and exposes them
 * to the reporting UI.
 */
public final class AccountingReportCatalog extends ReportContext {
  /**
   * One field per report. These fields are assigned only in initReports, so the objects listed by
   * getReportNames are the same objects whose filter panels getReportPanels returns.
   */
  private CategoryListReport categoryList;
  private AccountingEntriesForCategoryReport categoryEntries;
  private ExpensesByCategoryReport expensesByCategory;
  private RevenuesByCategoryReport revenuesByCategory;
  private ExpensesForBuildingReport expensesForBuilding;
  private BuildingRevenuesReport buildingRevenues;
  private BuildingEntriesReport buildingEntries;
  private BuildingUnitExpensesReport unitExpenses;
  private BuildingUnitRevenuesReport unitRevenues;
  private BuildingUnitAccountingEntriesReport unitEntries;
  private ExpensesForTenantReport expensesForTenant;
  private TenantRevenuesReport tenantRevenues;
  private TenantEntriesReport tenantEntries;
  private VendorEntriesReport vendorEntries;
  private AccountingEntriesReport accountingEntries;
  private AllRevenuesReport allRevenues;
  private AllExpenseEntriesReport allExpenseEntries;
  private EntriesByCategoryReport entriesByCategory;
  private ExpensesByUnitForBuildingReport expensesByUnitForBuilding;
  private RevenuesByUnitForOneBuildingReport revenuesByUnitForOneBuilding;
  private AccountingEntriesByUnitForOneBuildingReport accountingEntriesByUnitForOneBuilding;
  private AccountingEntriesByCategoryForOneBuildingReport accountingEntriesByCategoryForOneBuilding;
  private RevenuesByBuildingCategoryReport revenuesByBuildingCategory;
  private ExpensesByCategoryForBuildingReport expensesByCategoryForBuilding;
  private AccountingEntriesByCategoryForOneBuildingUnitReport accountingEntriesByCategoryForOneBuildingUnit;
  private RevenuesByCategoryForUnitReport revenuesByCategoryForUnit;
  private ExpensesByBuildingUnitCategoryReport expensesByBuildingUnitCategory;
  private LandlordEntriesReport landlordEntries;
  private AccountingEntriesByCategoryLandlordReport landlordCategoryEntries;
  private EntriesByBuildingReport landlordBuildingEntries;
  private AccountingEntriesLandlordAdjustedReport landlordAdjustedEntries;
  private AccountingEntriesByCategoryLandlordAdjustedReport landlordCategoryAdjustedEntries;
  private AccountingEntriesByBuildingLandlordAdjustedReport landlordBuildingAdjustedEntries;
  private RevenuesForLandlordReport landlordRevenues;
  private LandlordRevenuesReport landlordAdjustedRevenues;
  private RevenuesByCategoryForOneLandlordReport landlordCategoryRevenues;
  private RevenuesByCategoryPercentOwnedReport landlordCategoryAdjustedRevenues;
  private RevenuesByBuildingLandlordReport landlordBuildingRevenues;
  private LandlordRevenuesByBuildingReport landlordBuildingAdjustedRevenues;
  private ExpensesForLandlordReport landlordExpenses;
  private ExpensesForLandlordPercentOwnedReport landlordAdjustedExpenses;
  private ExpensesByCategoryLandlordReport landlordCategoryExpenses;
  private LandlordExpensesByCategoryReport landlordCategoryAdjustedExpenses;
  private LandlordExpensesByBuildingReport landlordBuildingAdjustedExpenses;
  private ExpensesByBuildingForOneLandlordReport landlordBuildingExpenses;
  private LateEntriesReport lateRents;
  private LateCategoryEntriesReport lateCategoryEntries;
  private LateEntriesReport lateEntries;
  private LateBuildingEntriesReport lateBuildingEntries;
  private LateEntriesByCategoryReport lateEntriesByCategory;
  private LateTenantEntriesReport lateTenantEntries;
  private LateEntriesByTenantReport lateEntriesByTenant;
  private LateEntriesByBuildingReport lateEntriesByBuilding;
  private LateEntriesByUnitForBuildingReport lateEntriesByUnitForBuilding;
  private LateEntriesByBuildingForLandlordReport lateLandlordBuildingEntries;
  private LateEntriesForLandlordReport lateLandlordEntries;

  /**
   * Every call replaces all 56 reports and both listeners with new objects. Panels taken from an
   * earlier getReportPanels call therefore belong to report objects the catalog no longer holds.
   */
  @Override
  public final void initReports() {
    // Both listeners are created once here and shared by every report. Each one is bound to this
    // catalog through its constructor, so events from any report's filter fields reach the same
    // two listener objects.
    ReportRunActionListener actionListener = new ReportRunActionListener(this);
    ReportDocumentListener documentListener = new ReportDocumentListener(this);

    // Every report constructor receives this catalog as its ReportPanel container.
    // BuildingUnitExpensesReport, for example, registers the action listener on its building and
    // unit combos and the document listener on both of its date fields.
    categoryList = new CategoryListReport(actionListener, documentListener, this);
    categoryEntries = new AccountingEntriesForCategoryReport(actionListener, documentListener, this);
    expensesByCategory = new ExpensesByCategoryReport(actionListener, documentListener, this);
    revenuesByCategory = new RevenuesByCategoryReport(actionListener, documentListener, this);

    expensesForBuilding = new ExpensesForBuildingReport(actionListener, documentListener, this);
    buildingRevenues = new BuildingRevenuesReport(actionListener, documentListener, this);
    buildingEntries = new BuildingEntriesReport(actionListener, documentListener, this);

    unitExpenses = new BuildingUnitExpensesReport(actionListener, documentListener, this);
    unitRevenues = new BuildingUnitRevenuesReport(actionListener, documentListener, this);
    unitEntries = new BuildingUnitAccountingEntriesReport(actionListener, documentListener, this);

    expensesForTenant = new ExpensesForTenantReport(actionListener, documentListener, this);
    tenantRevenues = new TenantRevenuesReport(actionListener, documentListener, this);
    tenantEntries = new TenantEntriesReport(actionListener, documentListener, this);

    vendorEntries = new VendorEntriesReport(actionListener, documentListener, this);
    accountingEntries = new AccountingEntriesReport(actionListener, documentListener, this);

    allRevenues = new AllRevenuesReport(actionListener, documentListener, this);
    allExpenseEntries = new AllExpenseEntriesReport(actionListener, documentListener, this);
    entriesByCategory = new EntriesByCategoryReport(actionListener, documentListener, this);

    expensesByUnitForBuilding = new ExpensesByUnitForBuildingReport(actionListener, documentListener, this);
    accountingEntriesByUnitForOneBuilding = new AccountingEntriesByUnitForOneBuildingReport(actionListener, documentListener, this);
    revenuesByUnitForOneBuilding = new RevenuesByUnitForOneBuildingReport(actionListener, documentListener, this);

    accountingEntriesByCategoryForOneBuilding = new AccountingEntriesByCategoryForOneBuildingReport(actionListener, documentListener, this);
    revenuesByBuildingCategory = new RevenuesByBuildingCategoryReport(actionListener, documentListener, this);
    expensesByCategoryForBuilding = new ExpensesByCategoryForBuildingReport(actionListener, documentListener, this);

    accountingEntriesByCategoryForOneBuildingUnit = new AccountingEntriesByCategoryForOneBuildingUnitReport(actionListener, documentListener, this);
    revenuesByCategoryForUnit = new RevenuesByCategoryForUnitReport(actionListener, documentListener, this);
    expensesByBuildingUnitCategory = new ExpensesByBuildingUnitCategoryReport(actionListener, documentListener, this);
    landlordEntries = new LandlordEntriesReport(actionListener, documentListener, this);

    landlordCategoryEntries = new AccountingEntriesByCategoryLandlordReport(actionListener, documentListener, this);
    landlordBuildingEntries = new EntriesByBuildingReport(actionListener, documentListener, this);

    // The three adjusted-entries reports differ in the ReportTableModels builder they call and in
    // their XML layout path. Only landlordAdjustedEntries also overrides toSortableModel.
    landlordAdjustedEntries = new AccountingEntriesLandlordAdjustedReport(actionListener, documentListener, this);
    landlordCategoryAdjustedEntries = new AccountingEntriesByCategoryLandlordAdjustedReport(actionListener, documentListener, this);
    landlordBuildingAdjustedEntries = new AccountingEntriesByBuildingLandlordAdjustedReport(actionListener, documentListener, this);

    landlordRevenues = new RevenuesForLandlordReport(actionListener, documentListener, this);
    landlordAdjustedRevenues = new LandlordRevenuesReport(actionListener, documentListener, this);
    landlordCategoryRevenues = new RevenuesByCategoryForOneLandlordReport(actionListener, documentListener, this);
    landlordCategoryAdjustedRevenues = new RevenuesByCategoryPercentOwnedReport(actionListener, documentListener, this);
    landlordBuildingRevenues = new RevenuesByBuildingLandlordReport(actionListener, documentListener, this);
    landlordBuildingAdjustedRevenues = new LandlordRevenuesByBuildingReport(actionListener, documentListener, this);

    landlordExpenses = new ExpensesForLandlordReport(actionListener, documentListener, this);
    landlordAdjustedExpenses = new ExpensesForLandlordPercentOwnedReport(actionListener, documentListener, this);
    landlordCategoryExpenses = new ExpensesByCategoryLandlordReport(actionListener, documentListener, this);
    landlordCategoryAdjustedExpenses = new LandlordExpensesByCategoryReport(actionListener, documentListener, this);
    landlordBuildingAdjustedExpenses = new LandlordExpensesByBuildingReport(actionListener, documentListener, this);
    landlordBuildingExpenses = new ExpensesByBuildingForOneLandlordReport(actionListener, documentListener, this);

    // The field is declared as LateEntriesReport, so LateRentsReport has to stay assignable to
    // that type. lateEntries holds a plain LateEntriesReport next to it, and the two are
    // listed and keyed as separate reports.
    lateRents = new LateRentsReport(actionListener, documentListener, this);
    lateCategoryEntries = new LateCategoryEntriesReport(actionListener, documentListener, this);
    lateEntries = new LateEntriesReport(actionListener, documentListener, this);
    lateBuildingEntries = new LateBuildingEntriesReport(actionListener, documentListener, this);
    lateLandlordEntries = new LateEntriesForLandlordReport(actionListener, documentListener, this);
    lateTenantEntries = new LateTenantEntriesReport(actionListener, documentListener, this);
    lateEntriesByCategory = new LateEntriesByCategoryReport(actionListener, documentListener, this);
    lateEntriesByTenant = new LateEntriesByTenantReport(actionListener, documentListener, this);
    lateEntriesByBuilding = new LateEntriesByBuildingReport(actionListener, documentListener, this);
    lateEntriesByUnitForBuilding = new LateEntriesByUnitForBuildingReport(actionListener, documentListener, this);
    lateLandlordBuildingEntries = new LateEntriesByBuildingForLandlordReport(actionListener, documentListener, this);
  }

  /**
   * Returns the report objects, not their names, ordered by ReportNameComparator. A new Vector and
   * a new array are built on each call, so a caller can change the returned array without
   * affecting the catalog.
   */
  @Override
  public final Object[] getReportNames() {
    Vector reports;
    // reports and vector refer to the same Vector. reports.size() at the end therefore counts
    // exactly what was added, which is 56 entries after initReports.
    Vector vector = reports = new Vector();

    // landlordCategoryExpenses is added first, apart from the other landlord expense reports.
    // Because the list is sorted before it is returned, the order of these adds affects only
    // reports that the comparator ranks equal.
    vector.add(landlordCategoryExpenses);
    vector.add(categoryList);
    vector.add(categoryEntries);
    vector.add(expensesByCategory);
    vector.add(revenuesByCategory);
    vector.add(expensesForBuilding);
    vector.add(buildingRevenues);
    vector.add(buildingEntries);
    vector.add(unitExpenses);
    vector.add(unitRevenues);
    vector.add(unitEntries);

    vector.add(expensesForTenant);
    vector.add(tenantRevenues);
    vector.add(tenantEntries);
    vector.add(vendorEntries);
    vector.add(accountingEntries);
    vector.add(allRevenues);
    vector.add(allExpenseEntries);
    vector.add(entriesByCategory);

    vector.add(expensesByUnitForBuilding);
    vector.add(accountingEntriesByUnitForOneBuilding);
    vector.add(revenuesByUnitForOneBuilding);
    vector.add(accountingEntriesByCategoryForOneBuilding);
    vector.add(revenuesByBuildingCategory);
    vector.add(expensesByCategoryForBuilding);

    vector.add(accountingEntriesByCategoryForOneBuildingUnit);
    vector.add(revenuesByCategoryForUnit);
    vector.add(expensesByBuildingUnitCategory);
    vector.add(landlordEntries);

    vector.add(landlordCategoryEntries);
    vector.add(landlordBuildingEntries);
    vector.add(landlordAdjustedEntries);
    vector.add(landlordCategoryAdjustedEntries);
    vector.add(landlordBuildingAdjustedEntries);

    vector.add(landlordRevenues);
    vector.add(landlordAdjustedRevenues);
    vector.add(landlordCategoryRevenues);
    vector.add(landlordCategoryAdjustedRevenues);
    vector.add(landlordBuildingRevenues);
    vector.add(landlordBuildingAdjustedRevenues);

    vector.add(landlordExpenses);
    vector.add(landlordAdjustedExpenses);
    vector.add(landlordCategoryAdjustedExpenses);
    vector.add(landlordBuildingAdjustedExpenses);
    vector.add(landlordBuildingExpenses);

    vector.add(lateRents);
    vector.add(lateCategoryEntries);
    vector.add(lateEntries);
    vector.add(lateBuildingEntries);
    vector.add(lateLandlordEntries);
    vector.add(lateTenantEntries);
    vector.add(lateEntriesByCategory);
    vector.add(lateEntriesByTenant);
    vector.add(lateEntriesByBuilding);
    vector.add(lateEntriesByUnitForBuilding);
    vector.add(lateLandlordBuildingEntries);
    // Collections.sort is stable, so reports that ReportNameComparator ranks equal keep the order
    // in which they were added. If initReports has not run, every element is null, and those nulls
    // reach the comparator.
    Collections.sort(vector, new ReportNameComparator());

    // The array passed in has exactly reports.size() slots, so toArray fills that array and
    // returns it, with one slot per report and no trailing null.
    return vector.toArray(new Object[reports.size()]);
  }

  /**
   * Maps a name string to each report's filter panel. Hashtable rejects null keys and null values
   * with a NullPointerException, so one report whose getFilterPanel or getTitle returns null stops
   * the whole build. When two puts use the same key, only the last panel is kept.
   */
  @Override
  public final Hashtable getReportPanels() {
    Hashtable panels;
    // table and panels refer to the same Hashtable. Each of the 56 reports is put exactly once, so
    // the result has 56 entries when no two keys are equal.
    Hashtable table = panels = new Hashtable();

    // Keys come from four sources: string literals, a class's REPORT_NAME constant, a getTitle()
    // call, and the static title and description fields of some late-entry classes. For the
    // REPORT_NAME keys whose classes are shown here, such as CategoryListReport and
    // BuildingUnitExpensesReport, getTitle returns the same constant, so the key follows the
    // title. A literal key has to be kept equal to the title by hand wherever the two are
    // compared.
    table.put(CategoryListReport.REPORT_NAME, categoryList.getFilterPanel());
    table.put("Accounting entries for a category", categoryEntries.getFilterPanel());
    table.put("Expenses grouped by categories", expensesByCategory.getFilterPanel());
    table.put("Revenues grouped by categories", revenuesByCategory.getFilterPanel());
    table.put("Expenses for a building", expensesForBuilding.getFilterPanel());
    table.put("Revenues for a building", buildingRevenues.getFilterPanel());
    table.put("Accounting entries for a building", buildingEntries.getFilterPanel());
    table.put(BuildingUnitExpensesReport.REPORT_NAME, unitExpenses.getFilterPanel());
    table.put("Revenues for a building unit", unitRevenues.getFilterPanel());
    table.put("Accounting entries for a building unit", unitEntries.getFilterPanel());

    // From here on, most keys are read from the report itself through getTitle(). The call is made
    // on the field, so it also depends on initReports having filled that field.
    table.put(expensesForTenant.getTitle(), expensesForTenant.getFilterPanel());
    table.put(tenantRevenues.getTitle(), tenantRevenues.getFilterPanel());
    table.put(tenantEntries.getTitle(), tenantEntries.getFilterPanel());
    table.put(vendorEntries.getTitle(), vendorEntries.getFilterPanel());
    table.put(accountingEntries.getTitle(), accountingEntries.getFilterPanel());
    table.put(allRevenues.getTitle(), allRevenues.getFilterPanel());
    table.put(allExpenseEntries.getTitle(), allExpenseEntries.getFilterPanel());
    table.put(entriesByCategory.getTitle(), entriesByCategory.getFilterPanel());

    table.put(expensesByUnitForBuilding.getTitle(), expensesByUnitForBuilding.getFilterPanel());
    table.put(accountingEntriesByUnitForOneBuilding.getTitle(), accountingEntriesByUnitForOneBuilding.getFilterPanel());
    table.put(revenuesByUnitForOneBuilding.getTitle(), revenuesByUnitForOneBuilding.getFilterPanel());
    table.put(accountingEntriesByCategoryForOneBuilding.getTitle(), accountingEntriesByCategoryForOneBuilding.getFilterPanel());
    table.put(revenuesByBuildingCategory.getTitle(), revenuesByBuildingCategory.getFilterPanel());
    table.put(expensesByCategoryForBuilding.getTitle(), expensesByCategoryForBuilding.getFilterPanel());

    table.put(accountingEntriesByCategoryForOneBuildingUnit.getTitle(), accountingEntriesByCategoryForOneBuildingUnit.getFilterPanel());
    table.put(revenuesByCategoryForUnit.getTitle(), revenuesByCategoryForUnit.getFilterPanel());
    table.put(expensesByBuildingUnitCategory.getTitle(), expensesByBuildingUnitCategory.getFilterPanel());
    table.put(landlordEntries.getTitle(), landlordEntries.getFilterPanel());

    table.put("Accounting entries grouped by category for one landlord", landlordCategoryEntries.getFilterPanel());
    table.put("Accounting entries grouped by building for one landlord", landlordBuildingEntries.getFilterPanel());
    // These three keys are the REPORT_NAME constants that the adjusted-entries reports also return
    // from getTitle. For example, landlordAdjustedEntries is stored under "Accounting entries for
    // a landlord (adjusted for % owned)".
    table.put(AccountingEntriesLandlordAdjustedReport.REPORT_NAME, landlordAdjustedEntries.getFilterPanel());
    table.put(AccountingEntriesByCategoryLandlordAdjustedReport.REPORT_NAME, landlordCategoryAdjustedEntries.getFilterPanel());
    table.put(AccountingEntriesByBuildingLandlordAdjustedReport.REPORT_NAME, landlordBuildingAdjustedEntries.getFilterPanel());

    table.put("Revenues for a landlord", landlordRevenues.getFilterPanel());
    table.put("Revenues for a landlord (adjusted for % owned)", landlordAdjustedRevenues.getFilterPanel());
    table.put("Revenues grouped by category for one landlord", landlordCategoryRevenues.getFilterPanel());
    table.put("Revenues grouped by category for one landlord (adjusted for % owned)", landlordCategoryAdjustedRevenues.getFilterPanel());
    // This key is "Revenues grouped by building for one landlord". It differs from the adjusted
    // variant on the next line only by the "(adjusted for % owned)" suffix, so both entries stay
    // in the table.
    table.put(RevenuesByBuildingLandlordReport.REPORT_NAME, landlordBuildingRevenues.getFilterPanel());
    table.put("Revenues grouped by building for one landlord (adjusted for % owned)", landlordBuildingAdjustedRevenues.getFilterPanel());

    table.put("Expenses for a landlord", landlordExpenses.getFilterPanel());
    table.put("Expenses for a landlord (adjusted for % owned)", landlordAdjustedExpenses.getFilterPanel());
    table.put("Expenses grouped by category for one landlord", landlordCategoryExpenses.getFilterPanel());
    table.put("Expenses grouped by category for one landlord (adjusted for % owned)", landlordCategoryAdjustedExpenses.getFilterPanel());
    table.put("Expenses grouped by building for one landlord (adjusted for % owned)", landlordBuildingAdjustedExpenses.getFilterPanel());
    table.put("Expenses grouped by building for one landlord", landlordBuildingExpenses.getFilterPanel());

    // "Late rents" is a literal key, so it does not follow any change to the title that lateRents
    // reports.
    table.put("Late rents", lateRents.getFilterPanel());
    table.put("Late accounting entries for a category", lateCategoryEntries.getFilterPanel());
    // lateEntries is keyed by LateEntriesReport.title, while lateRents, declared with
    // the same type, is keyed by "Late rents". The two keys must stay different or one panel
    // replaces the other.
    table.put(LateEntriesReport.title, lateEntries.getFilterPanel());
    table.put("Late accounting entries for a building", lateBuildingEntries.getFilterPanel());
    table.put("Late accounting entries for a landlord", lateLandlordEntries.getFilterPanel());
    table.put("Late accounting entries for a tenant", lateTenantEntries.getFilterPanel());

    // These three keys are static description fields of the late-entry classes, not their titles.
    // If two of them hold the same text, the later put replaces the earlier panel.
    table.put(LateEntriesByCategoryReport.description, lateEntriesByCategory.getFilterPanel());
    table.put(LateEntriesByTenantReport.description, lateEntriesByTenant.getFilterPanel());
    table.put(LateEntriesByBuildingReport.description, lateEntriesByBuilding.getFilterPanel());
    table.put("Late accounting entries grouped by units for one building", lateEntriesByUnitForBuilding.getFilterPanel());
    table.put("Late accounting entries grouped by buildings for one landlord", lateLandlordBuildingEntries.getFilterPanel());
    // Returns the Hashtable that the puts above filled; a new one is built on every call.
    return panels;
  }
}
