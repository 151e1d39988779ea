/*
 * Gathers the unit-related reports into one report context. initialize creates every report once,
 * and all of them share one run-action listener and one document listener, both built with this
 * group. getComboItems returns the fifteen reports sorted with ReportNameComparator, and
 * getReportPanels maps each report's getName to its panel. Both methods read the fields set by
 * initialize, and a report must appear in both lists as well as in initialize.
 */
package com.drarara.ui.reports.unit;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForOneBuildingUnitReport;
import com.drarara.ui.reports.accounting.AccountingEntriesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.BuildingUnitAccountingEntriesReport;
import com.drarara.ui.reports.accounting.ExpensesByBuildingUnitCategoryReport;
import com.drarara.ui.reports.accounting.ExpensesForBuildingUnitReport;
import com.drarara.ui.reports.accounting.RevenuesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.BuildingUnitRevenuesReport;
import com.drarara.ui.reports.accounting.ExpensesByUnitForBuildingReport;
import com.drarara.ui.reports.accounting.RevenuesByCategoryForUnitReport;
import com.drarara.ui.reports.accounting.late.LateUnitsForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByUnitForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForUnitReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.BuildingWorkorderReport;
import com.drarara.ui.reports.workorder.WorkorderForUnitReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class UnitReportGroup extends ReportContext {
	/**
	 * One field per report, each assigned once in initialize. The same instance goes into the
	 * combo array and is keyed in the panel table.
	 */
	private UnitListReport						unitListReport;
	private BuildingUnitAccountingEntriesReport	buildingUnitEntriesReport;
	private AccountingEntriesByCategoryForOneBuildingUnitReport		accountingEntriesByCategoryForOneBuildingUnitReport;
	private AccountingEntriesByUnitForOneBuildingReport		entriesByUnitReport;
	private ExpensesForBuildingUnitReport				expensesForBuildingUnitReport;
	private ExpensesByBuildingUnitCategoryReport	expensesByBuildingUnitCategoryReport;
	private ExpensesByUnitForBuildingReport					expensesByUnitForBuildingReport;
	private BuildingUnitRevenuesReport				buildingUnitRevenuesReport;
	private RevenuesByCategoryForUnitReport			revenuesByCategoryForUnitReport;
	private RevenuesByUnitForOneBuildingReport				revenuesByUnitReport;
	private WorkorderForUnitReport					workorderForUnitReport;
	private BuildingWorkorderReport					buildingWorkorderReport;
	private LateUnitsForBuildingReport	lateUnitsForBuildingReport;
    private CashflowByUnitForBuildingReport         cashflowByUnitReport;
    private CashflowForUnitReport                   cashflowForUnitReport;

	/**
	 * Must run before getComboItems or getReportPanels. Until then every report field is null, and
	 * getReportPanels would throw NullPointerException on the first getName call.
	 */
	public void initialize() {
		// One listener pair serves every report in the group, so combo actions and document edits
		// from any report all go to listeners bound to this same context.
		ReportRunActionListener ral = new ReportRunActionListener(this);
		ReportDocumentListener rdl = new ReportDocumentListener(this);
		// The list, workorder and single-unit cashflow reports use two-argument constructors. The
		// other reports also take this group as their context.
		this.unitListReport = new UnitListReport(ral, rdl);
		buildingUnitEntriesReport = new BuildingUnitAccountingEntriesReport(ral, rdl, this);
		accountingEntriesByCategoryForOneBuildingUnitReport = new AccountingEntriesByCategoryForOneBuildingUnitReport(ral, rdl, this);
		entriesByUnitReport = new AccountingEntriesByUnitForOneBuildingReport(ral, rdl, this);
		expensesForBuildingUnitReport = new ExpensesForBuildingUnitReport(ral, rdl, this);
		expensesByBuildingUnitCategoryReport = new ExpensesByBuildingUnitCategoryReport(ral, rdl, this);
		expensesByUnitForBuildingReport = new ExpensesByUnitForBuildingReport(ral, rdl, this);
		buildingUnitRevenuesReport = new BuildingUnitRevenuesReport(ral, rdl, this);
		revenuesByCategoryForUnitReport = new RevenuesByCategoryForUnitReport(ral, rdl, this);
		revenuesByUnitReport = new RevenuesByUnitForOneBuildingReport(ral, rdl, this);
		workorderForUnitReport = new WorkorderForUnitReport(ral, rdl);
		buildingWorkorderReport = new BuildingWorkorderReport(ral, rdl);
		lateUnitsForBuildingReport = new LateUnitsForBuildingReport(ral, rdl, this);
        cashflowByUnitReport = new CashflowByUnitForBuildingReport(ral, rdl, this);
        cashflowForUnitReport = new CashflowForUnitReport(ral, rdl);
	}

	/*
	 * @see com.drarara.ui.reports.ReportPanel#getComboItems()
	 */
	public Object[] getComboItems() {
		Vector vector = new Vector();
		vector.add(this.unitListReport);
		vector.add(buildingUnitEntriesReport);
		vector.add(accountingEntriesByCategoryForOneBuildingUnitReport);
		vector.add(entriesByUnitReport);
		vector.add(expensesForBuildingUnitReport);
		vector.add(expensesByBuildingUnitCategoryReport);
		vector.add(expensesByUnitForBuildingReport);
		vector.add(buildingUnitRevenuesReport);
		vector.add(revenuesByCategoryForUnitReport);
		vector.add(revenuesByUnitReport);
		vector.add(workorderForUnitReport);
		vector.add(buildingWorkorderReport);
		vector.add(lateUnitsForBuildingReport);
		vector.add(cashflowByUnitReport);
		vector.add(cashflowForUnitReport);
		// The vector is sorted with ReportNameComparator, so that order, not the order of the adds
		// above, sets the combo's order. Collections.sort is stable, so items the comparator ranks
		// equal keep their add order.
		Collections.sort(vector, new ReportNameComparator());
		// A new array of the fifteen reports is built on each call. Because it is sized to
		// vector.size(), toArray fills that array and returns it.
		return vector.toArray(new Object[vector.size()]);
	}

	/*
	 * @see com.drarara.ui.reports.ReportPanel#getReportPanels()
	 */
	public Hashtable getReportPanels() {
		// Panels are keyed by getName. Each name must be unique, or a later put replaces an
		// earlier report's panel. Every report added to the combo needs its entry here too.
		Hashtable table = new Hashtable();
		table.put(unitListReport.getName(), unitListReport.getReportPanel());
		table.put(buildingUnitEntriesReport.getName(), buildingUnitEntriesReport.getReportPanel());
		table.put(accountingEntriesByCategoryForOneBuildingUnitReport.getName(), accountingEntriesByCategoryForOneBuildingUnitReport.getReportPanel());
		table.put(entriesByUnitReport.getName(), entriesByUnitReport.getReportPanel());
		table.put(expensesForBuildingUnitReport.getName(), expensesForBuildingUnitReport.getReportPanel());
		table.put(expensesByBuildingUnitCategoryReport.getName(), expensesByBuildingUnitCategoryReport.getReportPanel());
		table.put(expensesByUnitForBuildingReport.getName(), expensesByUnitForBuildingReport.getReportPanel());
		table.put(buildingUnitRevenuesReport.getName(), buildingUnitRevenuesReport.getReportPanel());
		table.put(revenuesByCategoryForUnitReport.getName(), revenuesByCategoryForUnitReport.getReportPanel());
		table.put(revenuesByUnitReport.getName(), revenuesByUnitReport.getReportPanel());
		// workorderForUnitReport and buildingWorkorderReport are also constructed by
		// WorkorderReportGroup, as separate instances with their own panels.
		table.put(workorderForUnitReport.getName(), workorderForUnitReport.getReportPanel());
		table.put(buildingWorkorderReport.getName(), buildingWorkorderReport.getReportPanel());
		table.put(lateUnitsForBuildingReport.getName(), lateUnitsForBuildingReport.getReportPanel());
		table.put(cashflowByUnitReport.getName(), cashflowByUnitReport.getReportPanel());
		table.put(cashflowForUnitReport.getName(), cashflowForUnitReport.getReportPanel());
		return table;
	}

}
