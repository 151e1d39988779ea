package com.drarara.ui.reports.landlord;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.AccountingEntriesByBuildingLandlordAdjusted;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryLandlordAdjusted;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryLandlordReport;
import com.drarara.ui.reports.accounting.AccountingEntriesLandlordAdjusted;
import com.drarara.ui.reports.accounting.ExpensesByBuildingForOneLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesByBuildingForLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesByCategoryForLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesByCategoryLandlordReport;
import com.drarara.ui.reports.accounting.ExpensesForLandlordReport;
import com.drarara.ui.reports.accounting.LandlordEntriesByBuildingReport;
import com.drarara.ui.reports.accounting.LandlordEntriesReport;
import com.drarara.ui.reports.accounting.ExpensesForLandlordPercentOwnedReport;
import com.drarara.ui.reports.accounting.LandlordRevenuesByBuildingReport;
import com.drarara.ui.reports.accounting.LandlordRevenuesReport;
import com.drarara.ui.reports.accounting.LandlordRevenuesReport2;
import com.drarara.ui.reports.accounting.RevenuesByBuildingLandlord;
import com.drarara.ui.reports.accounting.RevenuesByCategoryForOneLandlordReport;
import com.drarara.ui.reports.accounting.RevenuesByCategoryPercentOwnedReport;
import com.drarara.ui.reports.accounting.late.LateAccountingByBuildingForLandlordReport;
import com.drarara.ui.reports.accounting.late.LateAccountingForLandlordReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingForLandlordReport;
import com.drarara.ui.reports.cashflow.LandlordCashflowReport;
import com.drarara.ui.reports.invoice.LandlordInvoiceReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Groups the per-landlord reports. All of them share one action listener and one document listener
 * bound to this panel.
 */
public class LandlordReports extends ReportContext
{
	private LandlordInvoiceReport invoiceReport;
	private LandlordEntriesReport accountingReport;
	private AccountingEntriesByCategoryLandlordReport accountingByCategoryReport;
	private LandlordEntriesByBuildingReport accountingByBuildingReport;

	private AccountingEntriesLandlordAdjusted accountingAdjustedReport;
	private AccountingEntriesByCategoryLandlordAdjusted accountingByCategoryAdjustedReport;
	private AccountingEntriesByBuildingLandlordAdjusted accountingByBuildingAdjustedReport;

	private LandlordRevenuesReport revenueReport;
	private LandlordRevenuesReport2 revenueAdjustedReport;
	private RevenuesByCategoryForOneLandlordReport revenueByCategoryReport;
	private RevenuesByCategoryPercentOwnedReport revenueByCategoryAdjustedReport;
	private RevenuesByBuildingLandlord revenueByBuildingReport;
	private LandlordRevenuesByBuildingReport revenueByBuildingAdjustedReport;

	private ExpensesForLandlordReport expenseReport;
	private ExpensesForLandlordPercentOwnedReport expenseAdjustedReport;
	private ExpensesByCategoryLandlordReport expenseByCategoryReport;
	private ExpensesByCategoryForLandlordReport expenseByCategoryAdjustedReport;
	private ExpensesByBuildingForLandlordReport expenseByBuildingAdjustedReport;
	private ExpensesByBuildingForOneLandlordReport expenseByBuildingReport;

	private LateAccountingByBuildingForLandlordReport lateAccountingByBuildingReport;
	private LateAccountingForLandlordReport lateAccountingReport;

	private LandlordCashflowReport cashFlowReport;
	private CashflowByBuildingForLandlordReport cashFlowAccountingReport;

	/**
	 * Must run before getComboItems or getReportPanels, because every report field is null until
	 * then. Each report gets the same listener pair, so editing any report's inputs resets this
	 * panel's state.
	 */
	public void initialize() {
        ReportRunActionListener actionListener = new ReportRunActionListener(this);
        ReportDocumentListener documentListener = new ReportDocumentListener(this);

		// Each report is built once here and kept for the life of the panel. Both getComboItems
		// and getReportPanels hand out these same instances.
		invoiceReport = new LandlordInvoiceReport(actionListener, documentListener, this);
		accountingReport = new LandlordEntriesReport(actionListener, documentListener, this);
		accountingByCategoryReport = new AccountingEntriesByCategoryLandlordReport(actionListener, documentListener, this);
		accountingByBuildingReport = new LandlordEntriesByBuildingReport(actionListener, documentListener);

		accountingAdjustedReport = new AccountingEntriesLandlordAdjusted(actionListener, documentListener);
		accountingByCategoryAdjustedReport = new AccountingEntriesByCategoryLandlordAdjusted(actionListener, documentListener);
		accountingByBuildingAdjustedReport = new AccountingEntriesByBuildingLandlordAdjusted(actionListener, documentListener);

		revenueReport = new LandlordRevenuesReport(actionListener, documentListener, this);
		revenueAdjustedReport = new LandlordRevenuesReport2(actionListener, documentListener);
		revenueByCategoryReport = new RevenuesByCategoryForOneLandlordReport(actionListener, documentListener, this);
		revenueByCategoryAdjustedReport = new RevenuesByCategoryPercentOwnedReport(actionListener, documentListener, this);
		revenueByBuildingReport = new RevenuesByBuildingLandlord(actionListener, documentListener);
		revenueByBuildingAdjustedReport = new LandlordRevenuesByBuildingReport(actionListener, documentListener, this);

		expenseReport = new ExpensesForLandlordReport(actionListener, documentListener, this);
		expenseAdjustedReport = new ExpensesForLandlordPercentOwnedReport(actionListener, documentListener, this);
		expenseByCategoryReport = new ExpensesByCategoryLandlordReport(actionListener, documentListener, this);
		expenseByCategoryAdjustedReport = new ExpensesByCategoryForLandlordReport(actionListener, documentListener);
		expenseByBuildingAdjustedReport = new ExpensesByBuildingForLandlordReport(actionListener, documentListener);
		expenseByBuildingReport = new ExpensesByBuildingForOneLandlordReport(actionListener, documentListener, this);

		lateAccountingByBuildingReport = new LateAccountingByBuildingForLandlordReport(actionListener, documentListener);
		lateAccountingReport = new LateAccountingForLandlordReport(actionListener, documentListener);

		cashFlowReport = new LandlordCashflowReport(actionListener, documentListener);
		cashFlowAccountingReport = new CashflowByBuildingForLandlordReport(actionListener, documentListener, this);
	}

	/**
	 * Return all available combo items in this report
	 */
	public Object[] getComboItems() {
		// The order of the adds below does not set the display order. The list is sorted by
		// NameComparator before it is returned, so a new report can be added anywhere.
		Vector _items = new Vector();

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

		_items.add(lateAccountingByBuildingReport);
		_items.add(lateAccountingReport);

		_items.add(cashFlowReport);
		_items.add(cashFlowAccountingReport);

        Collections.sort(_items, new ReportNameComparator());

		return _items.toArray(new Object[_items.size()]);
	}

	/**
	 * Maps a report title to its input panel. Hashtable rejects null keys and values, so each
	 * getPanel2 here must return a panel. Two reports given the same title would leave only the
	 * later entry.
	 */
	public Hashtable getReportPanels() {
		Hashtable panels = new Hashtable();

		// These titles are literal strings rather than getName2 results, which OtherReports uses.
		// They therefore do not follow a renamed report and have to be changed here by hand.
		panels.put("List all invoices for one landlord", invoiceReport.getPanel2());
		panels.put("Accounting entries for a landlord", accountingReport.getPanel2());
		panels.put("Accounting entries grouped by category for one landlord", accountingByCategoryReport.getPanel2());
		panels.put("Accounting entries grouped by building for one landlord", accountingByBuildingReport.getPanel2());
		// The adjusted variants differ from the plain ones only by the "(adjusted for % owned)"
		// suffix. That suffix keeps each pair of keys distinct.
		panels.put("Accounting entries for a landlord (adjusted for % owned)", accountingAdjustedReport.getPanel2());
		panels.put("Accounting entries grouped by category for one landlord (adjusted for % owned)", accountingByCategoryAdjustedReport.getPanel2());
		panels.put("Accounting entries grouped by building for one landlord (adjusted for % owned)", accountingByBuildingAdjustedReport.getPanel2());
		panels.put("Revenues for a landlord", revenueReport.getPanel2());
		panels.put("Revenues for a landlord (adjusted for % owned)", revenueAdjustedReport.getPanel2());
		panels.put("Revenues grouped by category for one landlord", revenueByCategoryReport.getPanel2());
		panels.put("Revenues grouped by category for one landlord (adjusted for % owned)", revenueByCategoryAdjustedReport.getPanel2());
		panels.put("Revenues grouped by building for one landlord", revenueByBuildingReport.getPanel2());
		panels.put("Revenues grouped by building for one landlord (adjusted for % owned)", revenueByBuildingAdjustedReport.getPanel2());
		panels.put("Expenses for a landlord", expenseReport.getPanel2());
		panels.put("Expenses for a landlord (adjusted for % owned)", expenseAdjustedReport.getPanel2());
		panels.put("Expenses grouped by category for one landlord", expenseByCategoryReport.getPanel2());
		panels.put("Expenses grouped by category for one landlord (adjusted for % owned)", expenseByCategoryAdjustedReport.getPanel2());
		panels.put("Expenses grouped by building for one landlord (adjusted for % owned)", expenseByBuildingAdjustedReport.getPanel2());
		panels.put("Expenses grouped by building for one landlord", expenseByBuildingReport.getPanel2());
		panels.put("Late accounting entries grouped by buildings for one landlord", lateAccountingByBuildingReport.getPanel2());
		panels.put("Late accounting entries for a landlord", lateAccountingReport.getPanel2());

		// The two cash flow titles come from constants on their report classes, so they follow any
		// change made there.
		panels.put(LandlordCashflowReport.landlordReportTitle, cashFlowReport.getPanel2());
		panels.put(cashFlowAccountingReport.getName2(), cashFlowAccountingReport.getPanel2());

		return panels;
	}
}
