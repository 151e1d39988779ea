/*
 * Gathers the landlord reports into one report context. initialize creates every report and hands
 * each the same ReportRunActionListener and ReportDocumentListener, both built on this context;
 * all but LandlordCashflowReport also receive the context itself. getComboItems returns the
 * reports sorted by ReportNameComparator, and getReportPanels maps a title to each report's panel.
 * Every report field stays null until initialize runs, so it must be called first: otherwise
 * getComboItems returns nulls and getReportPanels throws NullPointerException at the first
 * getReportPanel call.
 */
package com.drarara.ui.reports.landlord;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.AccountingEntriesByBuildingForLandlordAdjusted;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForLandlordAdjusted;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryLandlordReport;
import com.drarara.ui.reports.accounting.AccountingEntriesForLandlordAdjusted;
import com.drarara.ui.reports.accounting.ExpensesByBuildingForOneLandlordReport;
import com.drarara.ui.reports.accounting.LandlordExpensesByBuildingReport;
import com.drarara.ui.reports.accounting.LandlordExpensesByCategoryReport;
import com.drarara.ui.reports.accounting.ExpensesByCategoryLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesForLandlordReport;
import com.drarara.ui.reports.accounting.EntriesByBuildingReport;
import com.drarara.ui.reports.accounting.LandlordEntriesReport;
import com.drarara.ui.reports.accounting.ExpensesForLandlordPercentOwnedReport;
import com.drarara.ui.reports.accounting.LandlordRevenuesByBuildingReport;
import com.drarara.ui.reports.accounting.RevenuesForLandlordReport;
import com.drarara.ui.reports.accounting.LandlordRevenuesReport;
import com.drarara.ui.reports.accounting.RevenuesByBuildingForLandlord;
import com.drarara.ui.reports.accounting.RevenuesByCategoryForOneLandlordReport;
import com.drarara.ui.reports.accounting.RevenuesByCategoryPercentOwnedReport;
import com.drarara.ui.reports.accounting.late.LateBuildingsForLandlordReport;
import com.drarara.ui.reports.accounting.late.LateLandlordReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingForLandlordReport;
import com.drarara.ui.reports.cashflow.LandlordCashflowReport;
import com.drarara.ui.reports.invoice.LandlordInvoiceReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class LandlordReports extends ReportContext
{
	/**
	 * Each field holds one report instance made by initialize; calling initialize again replaces
	 * them all, so panels taken earlier from getReportPanels belong to the previous instances.
	 */
	private LandlordInvoiceReport invoiceReport;
	private LandlordEntriesReport accountingReport;
	private AccountingEntriesByCategoryLandlordReport accountingByCategoryReport;
	private EntriesByBuildingReport accountingByBuildingReport;

	/**
	 * Counterparts of the three accounting reports above, keyed in getReportPanels under the
	 * titles ending in "(adjusted for % owned)".
	 */
	private AccountingEntriesForLandlordAdjusted accountingAdjustedReport;
	private AccountingEntriesByCategoryForLandlordAdjusted accountingByCategoryAdjustedReport;
	private AccountingEntriesByBuildingForLandlordAdjusted accountingByBuildingAdjustedReport;

	/**
	 * Field names and classes do not always line up: revenueAdjustedReport is a
	 * LandlordRevenuesReport and sits under "Revenues for a landlord (adjusted for % owned)" in
	 * getReportPanels, so check the class before editing a pair.
	 */
	private RevenuesForLandlordReport revenueReport;
	private LandlordRevenuesReport revenueAdjustedReport;
	private RevenuesByCategoryForOneLandlordReport revenueByCategoryReport;
	private RevenuesByCategoryPercentOwnedReport revenueByCategoryAdjustedReport;
	private RevenuesByBuildingForLandlord revenueByBuildingReport;
	private LandlordRevenuesByBuildingReport revenueByBuildingAdjustedReport;

	/**
	 * The by-building expense pair is declared adjusted first, the reverse of the revenue group;
	 * declaration order has no effect on the list or the map.
	 */
	private ExpensesForLandlordReport expenseReport;
	private ExpensesForLandlordPercentOwnedReport expenseAdjustedReport;
	private ExpensesByCategoryLandlordReport expenseByCategoryReport;
	private LandlordExpensesByCategoryReport expenseByCategoryAdjustedReport;
	private LandlordExpensesByBuildingReport expenseByBuildingAdjustedReport;
	private ExpensesByBuildingForOneLandlordReport expenseByBuildingReport;

	private LateBuildingsForLandlordReport lateBuildingsForLandlordReport;
	private LateLandlordReport lateLandlordReport;

	/**
	 * Of this pair only cashflowByBuildingForLandlordReport is built with the context, and both
	 * take their getReportPanels keys from report code rather than literals.
	 */
	private LandlordCashflowReport landlordCashflowReport;
	private CashflowByBuildingForLandlordReport cashflowByBuildingForLandlordReport;

	public void initialize() {
        // One listener pair serves every report, so the document listener resets this one context
        // whichever report's field was edited.
        ReportRunActionListener actionListener = new ReportRunActionListener(this);
        ReportDocumentListener documentListener = new ReportDocumentListener(this);

		invoiceReport = new LandlordInvoiceReport(actionListener, documentListener, this);
		accountingReport = new LandlordEntriesReport(actionListener, documentListener, this);
		accountingByCategoryReport = new AccountingEntriesByCategoryLandlordReport(actionListener, documentListener, this);
		accountingByBuildingReport = new EntriesByBuildingReport(actionListener, documentListener, this);

		accountingAdjustedReport = new AccountingEntriesForLandlordAdjusted(actionListener, documentListener, this);
		accountingByCategoryAdjustedReport = new AccountingEntriesByCategoryForLandlordAdjusted(actionListener, documentListener, this);
		accountingByBuildingAdjustedReport = new AccountingEntriesByBuildingForLandlordAdjusted(actionListener, documentListener, this);

		revenueReport = new RevenuesForLandlordReport(actionListener, documentListener, this);
		revenueAdjustedReport = new LandlordRevenuesReport(actionListener, documentListener, this);
		revenueByCategoryReport = new RevenuesByCategoryForOneLandlordReport(actionListener, documentListener, this);
		revenueByCategoryAdjustedReport = new RevenuesByCategoryPercentOwnedReport(actionListener, documentListener, this);
		revenueByBuildingReport = new RevenuesByBuildingForLandlord(actionListener, documentListener, this);
		revenueByBuildingAdjustedReport = new LandlordRevenuesByBuildingReport(actionListener, documentListener, this);

		expenseReport = new ExpensesForLandlordReport(actionListener, documentListener, this);
		expenseAdjustedReport = new ExpensesForLandlordPercentOwnedReport(actionListener, documentListener, this);
		expenseByCategoryReport = new ExpensesByCategoryLandlordReport(actionListener, documentListener, this);
		expenseByCategoryAdjustedReport = new LandlordExpensesByCategoryReport(actionListener, documentListener, this);
		expenseByBuildingAdjustedReport = new LandlordExpensesByBuildingReport(actionListener, documentListener, this);
		expenseByBuildingReport = new ExpensesByBuildingForOneLandlordReport(actionListener, documentListener, this);

		lateBuildingsForLandlordReport = new LateBuildingsForLandlordReport(actionListener, documentListener, this);
		lateLandlordReport = new LateLandlordReport(actionListener, documentListener, this);

		// Built without the context argument, unlike the other 22 reports.
		landlordCashflowReport = new LandlordCashflowReport(actionListener, documentListener);
		cashflowByBuildingForLandlordReport = new CashflowByBuildingForLandlordReport(actionListener, documentListener, this);
	}

	/**
	 * Return all available combo items in this report
	 */
	public Object[] getComboItems() {
		// Raw Vector that ends up holding all 23 report instances.
		Vector _items = new Vector();

		// Placed ahead of the invoice report rather than with the expense group; the sort below
		// decides the final order, so this position matters only if ReportNameComparator ranks it
		// equal to another report, because Collections.sort is stable.
		_items.add(expenseByCategoryAdjustedReport);
		_items.add(invoiceReport);

		_items.add(accountingReport);
		_items.add(accountingByCategoryReport);
		_items.add(accountingByBuildingReport);

        _items.add(accountingAdjustedReport);
        _items.add(accountingByCategoryAdjustedReport);
        _items.add(accountingByBuildingAdjustedReport);

		_items.add(revenueReport);
		_items.add(revenueAdjustedReport);
		_items.add(revenueByCategoryReport);
		_items.add(revenueByCategoryAdjustedReport);
		_items.add(revenueByBuildingReport);
		_items.add(revenueByBuildingAdjustedReport);

		_items.add(expenseReport);
		_items.add(expenseAdjustedReport);
		_items.add(expenseByCategoryReport);
		_items.add(expenseByBuildingAdjustedReport);
		_items.add(expenseByBuildingReport);

		_items.add(lateBuildingsForLandlordReport);
		_items.add(lateLandlordReport);

		_items.add(landlordCashflowReport);
		_items.add(cashflowByBuildingForLandlordReport);

        // Sorts in place, so the returned array follows the comparator's order, not the order of
        // the adds.
        Collections.sort(_items, new ReportNameComparator());

		// An array sized exactly to the Vector is filled and returned by toArray itself.
		return _items.toArray(new Object[_items.size()]);
	}

	/**
	 * Maps a report title to its input panel. Hashtable rejects null keys and values, so each
	 * getInputPanel here must return a panel. Two reports given the same title would leave only the
	 * later entry.
	 */
	public Hashtable getReportPanels() {
		// Raw Hashtable that holds 23 entries when all keys differ.
		Hashtable panels = new Hashtable();

		// These titles are literal strings rather than getName results, which OtherReports uses.
		// They therefore do not follow a renamed report and have to be changed here by hand.
		panels.put("List all invoices for one landlord", invoiceReport.getReportPanel());
		panels.put("Accounting entries for a landlord", accountingReport.getReportPanel());
		panels.put("Accounting entries grouped by category for one landlord", accountingByCategoryReport.getReportPanel());
		panels.put("Accounting entries grouped by building for one landlord", accountingByBuildingReport.getReportPanel());
		panels.put("Accounting entries for a landlord (adjusted for % owned)", accountingAdjustedReport.getReportPanel());
		panels.put("Accounting entries grouped by category for one landlord (adjusted for % owned)", accountingByCategoryAdjustedReport.getReportPanel());
		panels.put("Accounting entries grouped by building for one landlord (adjusted for % owned)", accountingByBuildingAdjustedReport.getReportPanel());
		panels.put("Revenues for a landlord", revenueReport.getReportPanel());
		panels.put("Revenues for a landlord (adjusted for % owned)", revenueAdjustedReport.getReportPanel());
		panels.put("Revenues grouped by category for one landlord", revenueByCategoryReport.getReportPanel());
		panels.put("Revenues grouped by category for one landlord (adjusted for % owned)", revenueByCategoryAdjustedReport.getReportPanel());
		panels.put("Revenues grouped by building for one landlord", revenueByBuildingReport.getReportPanel());
		panels.put("Revenues grouped by building for one landlord (adjusted for % owned)", revenueByBuildingAdjustedReport.getReportPanel());
		panels.put("Expenses for a landlord", expenseReport.getReportPanel());
		panels.put("Expenses for a landlord (adjusted for % owned)", expenseAdjustedReport.getReportPanel());
		panels.put("Expenses grouped by category for one landlord", expenseByCategoryReport.getReportPanel());
		panels.put("Expenses grouped by category for one landlord (adjusted for % owned)", expenseByCategoryAdjustedReport.getReportPanel());
		// Hashtable keeps no order, so the sequence of these puts is irrelevant.
		panels.put("Expenses grouped by building for one landlord (adjusted for % owned)", expenseByBuildingAdjustedReport.getReportPanel());
		panels.put("Expenses grouped by building for one landlord", expenseByBuildingReport.getReportPanel());
		panels.put("Late accounting entries grouped by buildings for one landlord", lateBuildingsForLandlordReport.getReportPanel());
		panels.put("Late accounting entries for a landlord", lateLandlordReport.getReportPanel());

		// Key is a static title read from the LandlordCashflowReport class rather than from the
		// instance.
		panels.put(LandlordCashflowReport.landlordReportTitle, landlordCashflowReport.getReportPanel());
		// Key comes from the report's own getName, so renaming the report moves this key with it.
		panels.put(cashflowByBuildingForLandlordReport.getName(), cashflowByBuildingForLandlordReport.getReportPanel());

		return panels;
	}
}
