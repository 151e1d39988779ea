/*
 * Builds the landlord report objects once and hands them to the report UI in two forms: an array
 * sorted by ReportNameComparator, and a Hashtable from menu text to each report's input panel.
 * initReports creates every report with one shared ReportRunActionListener, one shared
 * ReportDocumentListener and this context, and stores each report in its own field. getReports and
 * getReportsByName only read those fields. Each call to them builds a fresh container over the
 * same report instances. Adding a report takes a field, a constructor call in initReports, an add
 * in getReports and a put in getReportsByName.
 */
package com.drarara.ui.reports.landlord;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.AccountingEntriesByBuildingForLandlordAdjusted;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForLandlordAdjusted;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryLandlordReport;
import com.drarara.ui.reports.accounting.AccountingEntriesForLandlordAdjusted;
import com.drarara.ui.reports.accounting.LandlordRevenuesByBuildingReport;
import com.drarara.ui.reports.accounting.EntriesByBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesByBuildingForOneLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesByCategoryLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesForLandlordPercentOwnedReport;
import com.drarara.ui.reports.accounting.ExpensesForLandlordReport;
import com.drarara.ui.reports.accounting.LandlordEntriesReport;
import com.drarara.ui.reports.accounting.LandlordExpensesByBuildingReport;
import com.drarara.ui.reports.accounting.LandlordExpensesByCategoryReport;
import com.drarara.ui.reports.accounting.LandlordRevenuesReport;
import com.drarara.ui.reports.accounting.RevenuesByBuildingForLandlord;
import com.drarara.ui.reports.accounting.RevenuesByCategoryForOneLandlordReport;
import com.drarara.ui.reports.accounting.RevenuesByCategoryPercentOwnedReport;
import com.drarara.ui.reports.accounting.RevenuesForLandlordReport;
import com.drarara.ui.reports.accounting.late.LateBuildingsForLandlordReport;
import com.drarara.ui.reports.accounting.late.LateLandlordReport;
import com.drarara.ui.reports.cashflow.CashflowByLandlordBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForLandlord;
import com.drarara.ui.reports.invoice.LandlordInvoiceReport;
import com.drarara.utils.comparators.ReportNameComparator;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Exposes the landlord reports in two forms: a list sorted for display, and a map from menu text
 * to each report's input panel. Each of the 25 report fields must appear in both, or that report
 * is missing from one view.
 */
public final class LandlordReportRegistry extends ReportContext {
	/**
	 * Each field holds one report instance created in initReports and reused by every later call
	 * to getReports and getReportsByName. Some field names differ from their class names, and the
	 * map keys follow the field names rather than the class names.
	 */
	private LandlordInvoiceReport invoicesReport;
	private LandlordEntriesReport landlordEntriesReport;
	private AccountingEntriesByCategoryLandlordReport accountingEntriesByCategoryReport;
	private EntriesByBuildingReport accountingEntriesByBuildingReport;
	private AccountingEntriesForLandlordAdjusted accountingEntriesAdjustedReport;
	private AccountingEntriesByCategoryForLandlordAdjusted accountingEntriesByCategoryAdjustedReport;
	private AccountingEntriesByBuildingForLandlordAdjusted accountingEntriesByBuildingAdjustedReport;
	private RevenuesForLandlordReport revenuesReport;
	/**
	 * Holds a LandlordRevenuesReport, and getReportsByName files its panel under the revenue key
	 * marked adjusted for % owned.
	 */
	private LandlordRevenuesReport revenuesAdjustedReport;
	private RevenuesByCategoryForOneLandlordReport revenuesByCategoryForOneLandlordReport;
	/**
	 * Holds RevenuesByCategoryPercentOwnedReport, the report behind the adjusted by-category
	 * revenue key.
	 */
	private RevenuesByCategoryPercentOwnedReport revenuesByCategoryAdjustedReport;
	private RevenuesByBuildingForLandlord revenuesByBuildingReport;
	private LandlordRevenuesByBuildingReport revenuesByBuildingAdjustedReport;
	private ExpensesForLandlordReport expensesReport;
	private ExpensesForLandlordPercentOwnedReport expensesAdjustedReport;
	private ExpensesByCategoryLandlordReport expensesByCategoryLandlordReport;
	private LandlordExpensesByCategoryReport expensesByCategoryAdjustedReport;
	private LandlordExpensesByBuildingReport expensesByBuildingAdjustedReport;
	private ExpensesByBuildingForOneLandlordReport expensesByBuildingReport;
	private LateBuildingsForLandlordReport lateBuildingsForLandlordReport;
	private LateLandlordReport lateLandlordReport;
	private CashflowForLandlord cashflowForLandlord;
	private CashflowByLandlordBuildingReport cashflowByLandlordBuildingReport;
    /**
     * These two types live in this package, so they need no import, unlike the other 23 reports.
     */
    private BuildingListReport buildingsReport;
    private TenantListByBuildingReport tenantsReport;

	/**
	 * Must run before getReports or getReportsByName, because until then every report field is
	 * null.
	 */
	@Override
	public final void initReports() {
		// One run listener and one document listener are shared by all reports, and each report
		// also receives this context.
		ReportRunActionListener l = new ReportRunActionListener(this);
		// Both listeners are created anew on each call, so calling initReports again replaces
		// every report and both listeners rather than adding to them.
		ReportDocumentListener documentListener = new ReportDocumentListener(
				this);
		// The TenantListByBuildingReport constructor adds l to its landlord combo box and builds
		// its input panel, so getInputPanel returns a ready panel as soon as this line has run.
		this.tenantsReport = new TenantListByBuildingReport(l, documentListener, this);
		this.buildingsReport = new BuildingListReport(l, documentListener, this);
		// The invoice report takes the same two listener objects as every other report, so its
		// events reach the same listeners.
		this.invoicesReport = new LandlordInvoiceReport(l, documentListener,
				this);
		this.landlordEntriesReport = new LandlordEntriesReport(l,
				documentListener, this);
		this.accountingEntriesByCategoryReport = new AccountingEntriesByCategoryLandlordReport(
				l, documentListener, this);
		// EntriesByBuildingReport is the plain by-building entries report, and getReportsByName
		// pairs it with the key for accounting entries grouped by building.
		this.accountingEntriesByBuildingReport = new EntriesByBuildingReport(l,
				documentListener, this);
		this.accountingEntriesAdjustedReport = new AccountingEntriesForLandlordAdjusted(
				l, documentListener, this);
		this.accountingEntriesByCategoryAdjustedReport = new AccountingEntriesByCategoryForLandlordAdjusted(
				l, documentListener, this);
		this.accountingEntriesByBuildingAdjustedReport = new AccountingEntriesByBuildingForLandlordAdjusted(
				l, documentListener, this);
		this.revenuesReport = new RevenuesForLandlordReport(l, documentListener,
				this);
		this.revenuesAdjustedReport = new LandlordRevenuesReport(l,
				documentListener, this);
		this.revenuesByCategoryForOneLandlordReport = new RevenuesByCategoryForOneLandlordReport(
				l, documentListener, this);
		this.revenuesByCategoryAdjustedReport = new RevenuesByCategoryPercentOwnedReport(
				l, documentListener, this);
		this.revenuesByBuildingReport = new RevenuesByBuildingForLandlord(l,
				documentListener, this);
		
		// Pairs with revenuesByBuildingReport above as the adjusted by-building revenue report.
		this.revenuesByBuildingAdjustedReport = new LandlordRevenuesByBuildingReport(l, documentListener, this);
		this.expensesReport = new ExpensesForLandlordReport(l, documentListener,
				this);
		this.expensesAdjustedReport = new ExpensesForLandlordPercentOwnedReport(
				l, documentListener, this);
		this.expensesByCategoryLandlordReport = new ExpensesByCategoryLandlordReport(l,
				documentListener, this);
		this.expensesByCategoryAdjustedReport = new LandlordExpensesByCategoryReport(
				l, documentListener, this);
		this.expensesByBuildingAdjustedReport = new LandlordExpensesByBuildingReport(
				l, documentListener, this);
		this.expensesByBuildingReport = new ExpensesByBuildingForOneLandlordReport(
				l, documentListener, this);
		this.lateBuildingsForLandlordReport = new LateBuildingsForLandlordReport(l,
				documentListener, this);
		this.lateLandlordReport = new LateLandlordReport(l, documentListener,
				this);
		// The two cash flow reports are the only ones whose map keys come from the report classes
		// instead of literals in getReportsByName.
		this.cashflowForLandlord = new CashflowForLandlord(l, documentListener, this);
		this.cashflowByLandlordBuildingReport = new CashflowByLandlordBuildingReport(l,
				documentListener, this);
	}

	/**
	 * Returns the report objects themselves, not their input panels.
	 */
	@Override
	public final Object[] getReports() {
		// The order of these adds has no effect, because the list is sorted below.
		Vector rval = new Vector();

		rval.add(tenantsReport);
		rval.add(buildingsReport);
		rval.add(expensesByCategoryAdjustedReport);
		rval.add(invoicesReport);
		rval.add(landlordEntriesReport);
		rval.add(accountingEntriesByCategoryReport);
		rval.add(accountingEntriesByBuildingReport);
		rval.add(accountingEntriesAdjustedReport);
		rval.add(accountingEntriesByCategoryAdjustedReport);
		rval.add(accountingEntriesByBuildingAdjustedReport);
		rval.add(revenuesReport);
		rval.add(revenuesAdjustedReport);
		rval.add(revenuesByCategoryForOneLandlordReport);
		rval.add(revenuesByCategoryAdjustedReport);
		rval.add(revenuesByBuildingReport);
		rval.add(revenuesByBuildingAdjustedReport);
		rval.add(expensesReport);
		rval.add(expensesAdjustedReport);
		rval.add(expensesByCategoryLandlordReport);
		rval.add(expensesByBuildingAdjustedReport);
		rval.add(expensesByBuildingReport);
		rval.add(lateBuildingsForLandlordReport);
		rval.add(lateLandlordReport);
		rval.add(cashflowForLandlord);
		rval.add(cashflowByLandlordBuildingReport);
		// Display order comes only from ReportNameComparator, so a new report needs no particular
		// position above.
		Collections.sort(rval, new ReportNameComparator());
		// Passing an array sized to the Vector lets toArray fill it in place. With the 25 adds
		// above, the caller gets a new 25-element array on each call, in comparator order.
		return rval.toArray(new Object[rval.size()]);
	}

	/**
	 * Each call builds a new Hashtable over the same panel objects. Its iteration order is
	 * unrelated both to the put order below and to the sorted order from getReports, so a caller
	 * that needs the keys in order has to sort them itself.
	 */
	@Override
	public final Hashtable getReportsByName() {
		// Hashtable rejects null values. Calling this before initReports, or with a report whose
		// getInputPanel returns null, throws NullPointerException.
		Hashtable rval = new Hashtable();
		// These two keys repeat the TITLE constants of TenantListByBuildingReport and
		// BuildingListReport, so keep them equal when either title changes.
		rval.put("List all tenants grouped by building for one landlord",tenantsReport.getInputPanel());	
		rval.put("List all buildings for one landlord", buildingsReport.getInputPanel());
		// Keys must be unique: put silently replaces an earlier entry with the same text, and that
		// report's panel then drops out of the map.
		rval.put("List all invoices for one landlord", invoicesReport.getInputPanel());
		// Lookups match the key text exactly, so a caller must use these strings with the same
		// wording, case and spacing. This key says "a landlord" where several others say "one
		// landlord".
		rval.put("Accounting entries for a landlord", landlordEntriesReport
				.getInputPanel());
		rval.put("Accounting entries grouped by category for one landlord",
				accountingEntriesByCategoryReport.getInputPanel());
		rval.put("Accounting entries grouped by building for one landlord",
				accountingEntriesByBuildingReport.getInputPanel());
		// Each "(adjusted for % owned)" key maps to the field whose name contains Adjusted, even
		// where the report class name does not say so.
		rval
				.put(
						"Accounting entries for a landlord (adjusted for % owned)",
						accountingEntriesAdjustedReport.getInputPanel());
		rval
				.put(
						"Accounting entries grouped by category for one landlord (adjusted for % owned)",
						accountingEntriesByCategoryAdjustedReport.getInputPanel());
		rval
				.put(
						"Accounting entries grouped by building for one landlord (adjusted for % owned)",
						accountingEntriesByBuildingAdjustedReport.getInputPanel());
		// Revenue and expense keys come in plain and adjusted pairs, and the two keys of each pair
		// map to two different report fields.
		rval.put("Revenues for a landlord", revenuesReport.getInputPanel());
		rval.put("Revenues for a landlord (adjusted for % owned)",
				revenuesAdjustedReport.getInputPanel());
		rval.put("Revenues grouped by category for one landlord",
				revenuesByCategoryForOneLandlordReport.getInputPanel());
		rval.put("Revenues grouped by category for one landlord (adjusted for % owned)",
				revenuesByCategoryAdjustedReport.getInputPanel());
		rval.put("Revenues grouped by building for one landlord",
				revenuesByBuildingReport.getInputPanel());
		rval
				.put(
						"Revenues grouped by building for one landlord (adjusted for % owned)",
						revenuesByBuildingAdjustedReport.getInputPanel());
		rval.put("Expenses for a landlord", expensesReport.getInputPanel());
		rval.put("Expenses for a landlord (adjusted for % owned)",
				expensesAdjustedReport.getInputPanel());
		rval.put("Expenses grouped by category for one landlord",
				expensesByCategoryLandlordReport.getInputPanel());
		// The put order among these expense keys has no effect on the map, since each key is
		// distinct.
		rval
				.put(
						"Expenses grouped by category for one landlord (adjusted for % owned)",
						expensesByCategoryAdjustedReport.getInputPanel());
		rval
				.put(
						"Expenses grouped by building for one landlord (adjusted for % owned)",
						expensesByBuildingAdjustedReport.getInputPanel());
		rval.put("Expenses grouped by building for one landlord",
				expensesByBuildingReport.getInputPanel());
		// The late-entries reports have no adjusted variant, so each appears under a single key.
		rval.put("Late accounting entries grouped by buildings for one landlord",
				lateBuildingsForLandlordReport.getInputPanel());
		rval.put("Late accounting entries for a landlord", lateLandlordReport
				.getInputPanel());
		// The two cash flow keys come from the report classes' TITLE constants, so renaming either
		// title changes its key here as well.
		rval.put(cashflowForLandlord.getTitle(),
				cashflowForLandlord.getInputPanel());
		// This key reads the static TITLE directly, where the line above calls getTitle on the
		// instance.
		rval.put(CashflowByLandlordBuildingReport.TITLE,
				cashflowByLandlordBuildingReport.getInputPanel());
		// The map holds 25 entries only if the two cash flow titles differ from each other and
		// from every literal key. If one matched, a later put would replace an earlier panel.
		return rval;
	}
}
