/*
 * Holds one instance of every accounting and late-entry report this panel offers and builds the
 * two views the panel reads: a name-sorted array of the report objects and a table from title
 * strings to options panels. Through ReportContext's delegation chains, initReports and
 * createReports end in initialize here, and getReportNames, getReports and getReportArray end in
 * getComboItems. getReportMap and getReportsByName are not overridden, so they still return
 * ReportContext's empty Hashtable; the filled table comes only from getReportPanels. All state
 * lives in the report fields that initialize sets and both getters read.
 */
package com.drarara.ui.reports.accounting;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

/**
 * Aggregates the accounting and late-entry report definitions of one panel. Each report is created
 * in initialize, offered through getComboItems and mapped to its options panel by getReportPanels.
 */
public class AccountingReports extends ReportContext{


	/**
	 * Every report receives the same action listener and the same document listener, both bound to
	 * this panel, so a change in any report's fields reaches this one panel. getComboItems and
	 * getReportPanels read the fields set here, so initialize must run first. Otherwise they see
	 * nulls, and getReportPanels fails on its first getOptionsPanel call.
	 */
	@Override
	public void initialize() {
		// Each initialize call creates a new listener pair and new report objects and overwrites
		// every field, so arrays and tables returned earlier keep referring to the previous
		// reports.
		final ReportActionListener listener = new ReportActionListener(this);
		// listener2 has to exist before the reports are built: wrapper classes such as
		// AccountingEntriesCategoryReport call getContext on it in their constructors, which would
		// throw NullPointerException on null.
		final ReportDocumentListener listener2 = new ReportDocumentListener(this);
		// The order of the constructions below has no effect on the combo order, which
		// getComboItems sets by sorting.
		this.categoryListReport = new CategoryListReport(listener, listener2);
		this.accountingEntriesCategoryReport = new AccountingEntriesCategoryReport(listener, listener2);
		this.expensesByCategoryReport = new ExpensesByCategoryReport(listener, listener2);
		this.revenuesByCategoryReport = new RevenuesByCategoryReport(listener, listener2);
		this.buildingExpensesReport = new BuildingExpensesReport(listener, listener2);
		this.revenuesForBuildingReport = new RevenuesForBuildingReport(listener, listener2);
		this.buildingEntriesReport = new BuildingEntriesReport(listener, listener2);
		this.expensesByBuildingUnitReport = new ExpensesByBuildingUnitReport(listener, listener2);
		this.revenuesForBuildingUnitReport = new RevenuesForBuildingUnitReport(listener, listener2);
		this.accountingEntriesForBuildingUnitReport = new AccountingEntriesForBuildingUnitReport(listener, listener2);
		this.tenantExpensesReport = new TenantExpensesReport(listener, listener2);
		this.revenuesForTenantReport = new RevenuesForTenantReport(listener, listener2);
		this.tenantEntriesReport = new TenantEntriesReport(listener, listener2);
		this.vendorEntriesReport = new VendorEntriesReport(listener, listener2);
		this.allAccountingEntriesReport = new AllAccountingEntriesReport(listener, listener2);
		this.allRevenuesReport = new AllRevenuesReport(listener, listener2);
		this.allAccountingExpenses = new AllAccountingExpenses(listener, listener2);
		this.entriesByCategoryReport = new EntriesByCategoryReport(listener, listener2);
		this.unitExpensesByUnitReport = new UnitExpensesByUnitReport(listener, listener2);
		// Like AccountingEntriesByCategoryForBuilding and
		// AccountingEntriesByCategoryForBuildingUnit further down, this wrapper is built from the
		// same listener pair and asks listener2 for the context its parent report needs.
		this.accountingEntriesByUnitForBuilding = new AccountingEntriesByUnitForBuilding(listener, listener2);
		this.revenuesByUnitForBuilding = new RevenuesByUnitForBuilding(listener, listener2);
		this.accountingEntriesByCategoryForBuilding = new AccountingEntriesByCategoryForBuilding(listener, listener2);
		this.buildingRevenuesByCategoryReport = new BuildingRevenuesByCategoryReport(listener, listener2);
		this.buildingExpensesByCategoryReport = new BuildingExpensesByCategoryReport(listener, listener2);
		this.accountingEntriesByCategoryForBuildingUnit = new AccountingEntriesByCategoryForBuildingUnit(listener, listener2);
		this.unitRevenuesByCategoryReport = new UnitRevenuesByCategoryReport(listener, listener2);
		this.buildingUnitExpensesByCategoryReport = new BuildingUnitExpensesByCategoryReport(listener, listener2);
		this.landlordEntriesReport = new LandlordEntriesReport(listener, listener2);
		this.accountingEntriesByCategoryLandlordReport = new AccountingEntriesByCategoryLandlordReport(listener, listener2);
		this.landlordEntriesByBuildingReport = new LandlordEntriesByBuildingReport(listener, listener2);
		this.accountingEntriesLandlordAdjusted = new AccountingEntriesLandlordAdjusted(listener, listener2);
		this.accountingEntriesByCategoryLandlordAdjusted = new AccountingEntriesByCategoryLandlordAdjusted(listener, listener2);
		this.accountingEntriesByBuildingLandlordAdjusted = new AccountingEntriesByBuildingLandlordAdjusted(listener, listener2);
		this.revenuesForLandlordReport = new RevenuesForLandlordReport(listener, listener2);
		// The field is named landlordRevenuesPercentOwnedReport but holds a
		// RevenuesLandlordAdjusted; getReportPanels files its panel under the literal key for
		// revenues adjusted for % owned.
		this.landlordRevenuesPercentOwnedReport = new RevenuesLandlordAdjusted(listener, listener2);
		this.revenuesByCategoryForLandlord = new RevenuesByCategoryForLandlord(listener, listener2);
		this.revenuesByCategoryPercentOwnedReport = new RevenuesByCategoryPercentOwnedReport(listener, listener2);
		this.revenuesByBuildingLandlord = new RevenuesByBuildingLandlord(listener, listener2);
		this.landlordRevenuesByBuildingReport = new LandlordRevenuesByBuildingReport(listener, listener2);
		this.expensesForLandlordReport = new ExpensesForLandlordReport(listener, listener2);
		this.landlordExpensesPercentOwnedReport = new LandlordExpensesPercentOwnedReport(listener, listener2);
		this.expensesByCategoryLandlordReport = new ExpensesByCategoryLandlordReport(listener, listener2);
		// ExpensesByCategoryLandlordReport and ExpensesByCategoryForLandlordReport are two
		// separate classes with near-identical names; getReportPanels gives the first the plain
		// key and the second the % owned key.
		this.expensesByCategoryForLandlordReport = new ExpensesByCategoryForLandlordReport(listener, listener2);
		this.expensesByBuildingForLandlordReport = new ExpensesByBuildingForLandlordReport(listener, listener2);
		// Likewise ExpensesByBuildingForLandlordReport and ExpensesByBuildingForLandlord are
		// distinct classes; the former is keyed as adjusted for % owned and the latter as the
		// plain building report.
		this.expensesByBuildingForLandlord = new ExpensesByBuildingForLandlord(listener, listener2);
		// The field is declared as LateEntriesReport, so LateRentsReport has to remain a subtype
		// of it for this assignment to hold.
		this.lateRentsReport = new com.drarara.ui.reports.accounting.late.LateRentsReport(listener, listener2);
		// The late reports are named with their full package since this file imports nothing from
		// the late subpackage.
		this.categoryLateEntriesReport = new com.drarara.ui.reports.accounting.late.CategoryLateEntriesReport(listener, listener2);
		// lateEntriesReport is a plain LateEntriesReport, a separate instance from the
		// LateRentsReport above even though both fields share that declared type.
		this.lateEntriesReport = new com.drarara.ui.reports.accounting.late.LateEntriesReport(listener, listener2);
		this.lateAccountingForBuildingReport = new com.drarara.ui.reports.accounting.late.LateAccountingForBuildingReport(listener, listener2);
		this.lateAccountingForLandlordReport = new com.drarara.ui.reports.accounting.late.LateAccountingForLandlordReport(listener, listener2);
		this.tenantLateEntriesReport = new com.drarara.ui.reports.accounting.late.TenantLateEntriesReport(listener, listener2);
		this.lateAccountingByCategoryReport = new com.drarara.ui.reports.accounting.late.LateAccountingByCategoryReport(listener, listener2);
		this.lateAccountingByTenantReport = new com.drarara.ui.reports.accounting.late.LateAccountingByTenantReport(listener, listener2);
		this.lateAccountingByBuildingReport = new com.drarara.ui.reports.accounting.late.LateAccountingByBuildingReport(listener, listener2);
		this.lateAccountingByUnitForBuildingReport = new com.drarara.ui.reports.accounting.late.LateAccountingByUnitForBuildingReport(listener, listener2);
		// If any constructor in this method throws, the fields after it keep their previous
		// values, null on a first run, and both getters then meet those nulls.
		this.lateAccountingByBuildingForLandlordReport = new com.drarara.ui.reports.accounting.late.LateAccountingByBuildingForLandlordReport(listener, listener2);
	}

	/**
	 * There is one field per report. A report added here also needs a line in initialize,
	 * getComboItems and getReportPanels, or it is missing from the combo or has no options panel.
	 */
	private CategoryListReport categoryListReport;
	/**
	 * This field holds the two-listener wrapper, so its parent report receives listener2's context
	 * as the third constructor argument.
	 */
	private AccountingEntriesCategoryReport accountingEntriesCategoryReport;
	private ExpensesByCategoryReport expensesByCategoryReport;
	private RevenuesByCategoryReport revenuesByCategoryReport;
	private BuildingExpensesReport buildingExpensesReport;
	private RevenuesForBuildingReport revenuesForBuildingReport;
	private BuildingEntriesReport buildingEntriesReport;
	private ExpensesByBuildingUnitReport expensesByBuildingUnitReport;
	private RevenuesForBuildingUnitReport revenuesForBuildingUnitReport;
	private AccountingEntriesForBuildingUnitReport accountingEntriesForBuildingUnitReport;
	private TenantExpensesReport tenantExpensesReport;
	private RevenuesForTenantReport revenuesForTenantReport;
	private TenantEntriesReport tenantEntriesReport;
	private VendorEntriesReport vendorEntriesReport;
	private AllAccountingEntriesReport allAccountingEntriesReport;
	private AllRevenuesReport allRevenuesReport;
	private AllAccountingExpenses allAccountingExpenses;
	private EntriesByCategoryReport entriesByCategoryReport;
	private UnitExpensesByUnitReport unitExpensesByUnitReport;
	private AccountingEntriesByUnitForBuilding accountingEntriesByUnitForBuilding;
	private RevenuesByUnitForBuilding revenuesByUnitForBuilding;
	private AccountingEntriesByCategoryForBuilding accountingEntriesByCategoryForBuilding;
	private BuildingRevenuesByCategoryReport buildingRevenuesByCategoryReport;
	private BuildingExpensesByCategoryReport buildingExpensesByCategoryReport;
	private AccountingEntriesByCategoryForBuildingUnit accountingEntriesByCategoryForBuildingUnit;
	private UnitRevenuesByCategoryReport unitRevenuesByCategoryReport;
	private BuildingUnitExpensesByCategoryReport buildingUnitExpensesByCategoryReport;
	private LandlordEntriesReport landlordEntriesReport;
	private AccountingEntriesByCategoryLandlordReport accountingEntriesByCategoryLandlordReport;
	private LandlordEntriesByBuildingReport landlordEntriesByBuildingReport;
	private AccountingEntriesLandlordAdjusted accountingEntriesLandlordAdjusted;
	private AccountingEntriesByCategoryLandlordAdjusted accountingEntriesByCategoryLandlordAdjusted;
	private AccountingEntriesByBuildingLandlordAdjusted accountingEntriesByBuildingLandlordAdjusted;
	private RevenuesForLandlordReport revenuesForLandlordReport;
	/**
	 * Declared as RevenuesLandlordAdjusted, not as a type matching the field's name, so code
	 * reading this field sees only that class's members.
	 */
	private RevenuesLandlordAdjusted landlordRevenuesPercentOwnedReport;
	private RevenuesByCategoryForLandlord revenuesByCategoryForLandlord;
	private RevenuesByCategoryPercentOwnedReport revenuesByCategoryPercentOwnedReport;
	private RevenuesByBuildingLandlord revenuesByBuildingLandlord;
	private LandlordRevenuesByBuildingReport landlordRevenuesByBuildingReport;
	private ExpensesForLandlordReport expensesForLandlordReport;
	private LandlordExpensesPercentOwnedReport landlordExpensesPercentOwnedReport;
	private ExpensesByCategoryLandlordReport expensesByCategoryLandlordReport;
	private ExpensesByCategoryForLandlordReport expensesByCategoryForLandlordReport;
	private ExpensesByBuildingForLandlordReport expensesByBuildingForLandlordReport;
	/**
	 * Differs from the field above only by the Report suffix; each holds its own class.
	 */
	private ExpensesByBuildingForLandlord expensesByBuildingForLandlord;
	/**
	 * Typed as LateEntriesReport although initialize stores a LateRentsReport, so members found
	 * only on LateRentsReport need a cast through this field.
	 */
	private com.drarara.ui.reports.accounting.late.LateEntriesReport lateRentsReport;
	private com.drarara.ui.reports.accounting.late.CategoryLateEntriesReport categoryLateEntriesReport;
	/**
	 * Shares its declared type with lateRentsReport; the two are told apart only by field and by
	 * their keys in getReportPanels.
	 */
	private com.drarara.ui.reports.accounting.late.LateEntriesReport lateEntriesReport;
	private com.drarara.ui.reports.accounting.late.LateAccountingForBuildingReport lateAccountingForBuildingReport;
	private com.drarara.ui.reports.accounting.late.LateAccountingForLandlordReport lateAccountingForLandlordReport;
	private com.drarara.ui.reports.accounting.late.TenantLateEntriesReport tenantLateEntriesReport;
	private com.drarara.ui.reports.accounting.late.LateAccountingByCategoryReport lateAccountingByCategoryReport;
	private com.drarara.ui.reports.accounting.late.LateAccountingByTenantReport lateAccountingByTenantReport;
	private com.drarara.ui.reports.accounting.late.LateAccountingByBuildingReport lateAccountingByBuildingReport;
	private com.drarara.ui.reports.accounting.late.LateAccountingByUnitForBuildingReport lateAccountingByUnitForBuildingReport;
	/**
	 * This is the 56th report field; initialize, getComboItems and getReportPanels each touch all
	 * 56 exactly once.
	 */
	private com.drarara.ui.reports.accounting.late.LateAccountingByBuildingForLandlordReport lateAccountingByBuildingForLandlordReport;

	/**
	 * Returns every report once, sorted with NameComparator, so the order of the add calls below
	 * does not set the displayed order. A new Vector and a new array are built on every call, so a
	 * caller can change the returned array without affecting later calls.
	 */
	public Object[] getComboItems() {
		// The raw Vector holds the report objects themselves, not their titles, so
		// ReportNameComparator receives report instances when the list is sorted.
		final Vector items = new Vector();
		// Adding this report first is harmless, because the sort at the end decides its position.
		items.add(this.expensesByCategoryLandlordReport);
		// Before initialize has run, each add stores null; Vector accepts nulls, so the list still
		// fills, and what happens next rests on how ReportNameComparator treats them.
		items.add(this.categoryListReport);
		items.add(this.accountingEntriesCategoryReport);
		items.add(this.expensesByCategoryReport);
		items.add(this.revenuesByCategoryReport);
		items.add(this.buildingExpensesReport);
		items.add(this.revenuesForBuildingReport);
		items.add(this.buildingEntriesReport);
		items.add(this.expensesByBuildingUnitReport);
		items.add(this.revenuesForBuildingUnitReport);
		items.add(this.accountingEntriesForBuildingUnitReport);
		items.add(this.tenantExpensesReport);
		items.add(this.revenuesForTenantReport);
		items.add(this.tenantEntriesReport);
		items.add(this.vendorEntriesReport);
		items.add(this.allAccountingEntriesReport);
		items.add(this.allRevenuesReport);
		items.add(this.allAccountingExpenses);
		items.add(this.entriesByCategoryReport);
		items.add(this.unitExpensesByUnitReport);
		items.add(this.accountingEntriesByUnitForBuilding);
		items.add(this.revenuesByUnitForBuilding);
		items.add(this.accountingEntriesByCategoryForBuilding);
		items.add(this.buildingRevenuesByCategoryReport);
		items.add(this.buildingExpensesByCategoryReport);
		items.add(this.accountingEntriesByCategoryForBuildingUnit);
		items.add(this.unitRevenuesByCategoryReport);
		items.add(this.buildingUnitExpensesByCategoryReport);
		items.add(this.landlordEntriesReport);
		items.add(this.accountingEntriesByCategoryLandlordReport);
		items.add(this.landlordEntriesByBuildingReport);
		items.add(this.accountingEntriesLandlordAdjusted);
		items.add(this.accountingEntriesByCategoryLandlordAdjusted);
		items.add(this.accountingEntriesByBuildingLandlordAdjusted);
		items.add(this.revenuesForLandlordReport);
		items.add(this.landlordRevenuesPercentOwnedReport);
		items.add(this.revenuesByCategoryForLandlord);
		items.add(this.revenuesByCategoryPercentOwnedReport);
		items.add(this.revenuesByBuildingLandlord);
		items.add(this.landlordRevenuesByBuildingReport);
		items.add(this.expensesForLandlordReport);
		items.add(this.landlordExpensesPercentOwnedReport);
		items.add(this.expensesByCategoryForLandlordReport);
		items.add(this.expensesByBuildingForLandlordReport);
		items.add(this.expensesByBuildingForLandlord);
		// Both lateRentsReport and lateEntriesReport are added; being separate instances they
		// appear as two entries even though their fields share a declared type.
		items.add(this.lateRentsReport);
		items.add(this.categoryLateEntriesReport);
		items.add(this.lateEntriesReport);
		items.add(this.lateAccountingForBuildingReport);
		items.add(this.lateAccountingForLandlordReport);
		items.add(this.tenantLateEntriesReport);
		items.add(this.lateAccountingByCategoryReport);
		items.add(this.lateAccountingByTenantReport);
		items.add(this.lateAccountingByBuildingReport);
		items.add(this.lateAccountingByUnitForBuildingReport);
		// After this add the Vector holds 56 elements, one per report field, before it is sorted.
		items.add(this.lateAccountingByBuildingForLandlordReport);
		// Collections.sort is stable, so reports that NameComparator ranks equal keep the order in
		// which they were added.
		Collections.sort(items, new ReportNameComparator());
		// Passing an array of the exact size lets toArray fill it directly rather than allocate
		// another.
		return items.toArray(new Object[items.size()]);
	}


	/**
	 * Maps each report's title to the panel returned by its getOptionsPanel. Hashtable throws
	 * NullPointerException on a null key or value, so every title and every getOptionsPanel result
	 * used here must be non-null at call time.
	 */
	public Hashtable getReportPanels() {
		// A new Hashtable is built on each call and getOptionsPanel is called once on every
		// report, so the cost and any side effects of getOptionsPanel recur per call.
		final Hashtable table = new Hashtable();
		// A put with a key equal to an earlier one replaces that panel, so titles must stay
		// distinct or a report loses its panel. Keys come from TITLE or description constants,
		// from getName calls and from string literals.
		table.put(CategoryListReport.TITLE, categoryListReport.getOptionsPanel());
		// A literal key is not tied to its report class, so changing that report's title text does
		// not change this key.
		table.put("Accounting entries for a category", accountingEntriesCategoryReport.getOptionsPanel());
		table.put("Expenses grouped by categories", expensesByCategoryReport.getOptionsPanel());
		table.put("Revenues grouped by categories", revenuesByCategoryReport.getOptionsPanel());
		table.put("Expenses for a building", buildingExpensesReport.getOptionsPanel());
		table.put("Revenues for a building", revenuesForBuildingReport.getOptionsPanel());
		table.put("Accounting entries for a building", buildingEntriesReport.getOptionsPanel());
		// TITLE is read from the class, so it needs no instance; only the getOptionsPanel call
		// depends on initialize having run.
		table.put(ExpensesByBuildingUnitReport.TITLE,expensesByBuildingUnitReport.getOptionsPanel());
		// The building-unit reports mix a TITLE constant with two literals, so only the first of
		// the three keys is tied to its class.
		table.put("Revenues for a building unit",revenuesForBuildingUnitReport.getOptionsPanel());
		table.put("Accounting entries for a building unit",accountingEntriesForBuildingUnitReport.getOptionsPanel());
		// From here through landlordEntriesReport the key is each instance's getName result, so an
		// override of getName in a report class moves that report to a new key.
		table.put(tenantExpensesReport.getName(),tenantExpensesReport.getOptionsPanel());
		table.put(revenuesForTenantReport.getName(),revenuesForTenantReport.getOptionsPanel());
		table.put(tenantEntriesReport.getName(),tenantEntriesReport.getOptionsPanel());
		table.put(vendorEntriesReport.getName(),vendorEntriesReport.getOptionsPanel());
		table.put(allAccountingEntriesReport.getName(),allAccountingEntriesReport.getOptionsPanel());
		table.put(allRevenuesReport.getName(),allRevenuesReport.getOptionsPanel());
		// allAccountingExpenses lacks the Report suffix in its class name but is keyed the same
		// way, by its instance's getName.
		table.put(allAccountingExpenses.getName(),allAccountingExpenses.getOptionsPanel());
		table.put(entriesByCategoryReport.getName(),entriesByCategoryReport.getOptionsPanel());
		table.put(unitExpensesByUnitReport.getName(),unitExpensesByUnitReport.getOptionsPanel());
		// For this wrapper getName returns the inherited getTitle, so the key is the title of
		// AccountingEntriesByUnitForOneBuildingReport as that class computes it.
		table.put(accountingEntriesByUnitForBuilding.getName(),accountingEntriesByUnitForBuilding.getOptionsPanel());
		table.put(revenuesByUnitForBuilding.getName(),revenuesByUnitForBuilding.getOptionsPanel());
		// Same pattern: the key is AccountingEntriesByCategoryForOneBuildingReport's getTitle,
		// reached through the wrapper's getName.
		table.put(accountingEntriesByCategoryForBuilding.getName(),accountingEntriesByCategoryForBuilding.getOptionsPanel());
		table.put(buildingRevenuesByCategoryReport.getName(),buildingRevenuesByCategoryReport.getOptionsPanel());
		table.put(buildingExpensesByCategoryReport.getName(),buildingExpensesByCategoryReport.getOptionsPanel());
		// Same again: the key is AccountingEntriesByCategoryForOneBuildingUnitReport's getTitle,
		// reached through the wrapper's getName.
		table.put(accountingEntriesByCategoryForBuildingUnit.getName(),accountingEntriesByCategoryForBuildingUnit.getOptionsPanel());
		table.put(unitRevenuesByCategoryReport.getName(),unitRevenuesByCategoryReport.getOptionsPanel());
		table.put(buildingUnitExpensesByCategoryReport.getName(),buildingUnitExpensesByCategoryReport.getOptionsPanel());
		table.put(landlordEntriesReport.getName(),landlordEntriesReport.getOptionsPanel());
		// The landlord reports return to literal keys here, apart from the three TITLE constants
		// and RevenuesByBuildingLandlord.TITLE below.
		table.put("Accounting entries grouped by category for one landlord", accountingEntriesByCategoryLandlordReport.getOptionsPanel());
		table.put("Accounting entries grouped by building for one landlord", landlordEntriesByBuildingReport.getOptionsPanel());
		// The three landlord-adjusted entry reports take their keys from their classes' TITLE
		// constants.
		table.put(AccountingEntriesLandlordAdjusted.TITLE, accountingEntriesLandlordAdjusted.getOptionsPanel());
		table.put(AccountingEntriesByCategoryLandlordAdjusted.TITLE, accountingEntriesByCategoryLandlordAdjusted.getOptionsPanel());
		table.put(AccountingEntriesByBuildingLandlordAdjusted.TITLE, accountingEntriesByBuildingLandlordAdjusted.getOptionsPanel());
		table.put("Revenues for a landlord", revenuesForLandlordReport.getOptionsPanel());
		// This key belongs to the RevenuesLandlordAdjusted instance held in
		// landlordRevenuesPercentOwnedReport.
		table.put("Revenues for a landlord (adjusted for % owned)", landlordRevenuesPercentOwnedReport.getOptionsPanel());
		table.put("Revenues grouped by category for one landlord", revenuesByCategoryForLandlord.getOptionsPanel());
		table.put("Revenues grouped by category for one landlord (adjusted for % owned)", revenuesByCategoryPercentOwnedReport.getOptionsPanel());
		// RevenuesByBuildingLandlord is keyed by its TITLE constant, while the similar
		// landlordRevenuesByBuildingReport on the next line uses a literal marked as adjusted for
		// % owned.
		table.put(RevenuesByBuildingLandlord.TITLE, revenuesByBuildingLandlord.getOptionsPanel());
		table.put("Revenues grouped by building for one landlord (adjusted for % owned)", landlordRevenuesByBuildingReport.getOptionsPanel());
		table.put("Expenses for a landlord", expensesForLandlordReport.getOptionsPanel());
		table.put("Expenses for a landlord (adjusted for % owned)", landlordExpensesPercentOwnedReport.getOptionsPanel());
		// The plain key goes to expensesByCategoryLandlordReport and the adjusted key on the next
		// line to expensesByCategoryForLandlordReport; swapping these two puts would attach each
		// panel to the other title.
		table.put("Expenses grouped by category for one landlord", expensesByCategoryLandlordReport.getOptionsPanel());
		table.put("Expenses grouped by category for one landlord (adjusted for % owned)", expensesByCategoryForLandlordReport.getOptionsPanel());
		// Here the order of the pair is reversed: expensesByBuildingForLandlordReport takes the
		// adjusted key and expensesByBuildingForLandlord, on the next line, the plain one.
		table.put("Expenses grouped by building for one landlord (adjusted for % owned)", expensesByBuildingForLandlordReport.getOptionsPanel());
		table.put("Expenses grouped by building for one landlord", expensesByBuildingForLandlord.getOptionsPanel());
		// The late rents report is stored under its own literal, apart from the
		// LateEntriesReport.title key used below. The two fields share a declared type but not a
		// key.
		table.put("Late rents",lateRentsReport.getOptionsPanel());
		// The late reports mix literals with the static title and description fields of their
		// classes.
		table.put("Late accounting entries for a category",categoryLateEntriesReport.getOptionsPanel());
		// If LateEntriesReport.title ever equalled "Late rents", this put would replace the late
		// rents panel stored just above.
		table.put(com.drarara.ui.reports.accounting.late.LateEntriesReport.title,lateEntriesReport.getOptionsPanel());
		table.put("Late accounting entries for a building",lateAccountingForBuildingReport.getOptionsPanel());
		table.put("Late accounting entries for a landlord",lateAccountingForLandlordReport.getOptionsPanel());
		table.put("Late accounting entries for a tenant",tenantLateEntriesReport.getOptionsPanel());
		// This and the next two late reports are keyed by their classes' description fields rather
		// than by a title.
		table.put(com.drarara.ui.reports.accounting.late.LateAccountingByCategoryReport.description,lateAccountingByCategoryReport.getOptionsPanel());
		table.put(com.drarara.ui.reports.accounting.late.LateAccountingByTenantReport.description,lateAccountingByTenantReport.getOptionsPanel());
		table.put(com.drarara.ui.reports.accounting.late.LateAccountingByBuildingReport.description,lateAccountingByBuildingReport.getOptionsPanel());
		// The last two late reports use literals again, so their keys are not tied to their
		// classes.
		table.put("Late accounting entries grouped by units for one building",lateAccountingByUnitForBuildingReport.getOptionsPanel());
		table.put("Late accounting entries grouped by buildings for one landlord",lateAccountingByBuildingForLandlordReport.getOptionsPanel());
		// The table holds 56 entries only when all 56 keys differ; each repeated key lowers the
		// count by one and leaves the last panel put under it.
		return table;
	}
}
