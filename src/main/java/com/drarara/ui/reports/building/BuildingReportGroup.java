/*
 * Groups 28 report objects covering tenant and unit lists, accounting entries, expenses, revenues,
 * work orders, security deposits, late entries, cashflow and expiring leases into one report
 * group. initReports builds every report once, wiring each to the same action listener and
 * document listener and, all but one, to this group as its panel. getReportNames hands back those
 * same objects sorted by ReportNameComparator, and getReportPanels builds a name-to-panel table
 * from them. Both therefore read the fields initReports set, and each report appears once in each
 * of the three methods, so they have to be kept in step.
 */
package com.drarara.ui.reports.building;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.BuildingRevenuesReport;
import com.drarara.ui.reports.accounting.AccountingEntriesByCategoryForOneBuildingReport;
import com.drarara.ui.reports.accounting.AccountingEntriesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.RevenuesByUnitForOneBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesByCategoryForBuildingReport;
import com.drarara.ui.reports.accounting.RevenuesByBuildingCategoryReport;
import com.drarara.ui.reports.accounting.ExpensesForBuildingReport;
import com.drarara.ui.reports.accounting.ExpensesByUnitForBuildingReport;
import com.drarara.ui.reports.accounting.BuildingEntriesReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByBuildingReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByUnitForBuildingReport;
import com.drarara.ui.reports.accounting.late.LateBuildingEntriesReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingForLandlordReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByUnitForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneUnitReport;
import com.drarara.ui.reports.landlord.TenantListByBuildingReport;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.other.ExpiringLeasesGroupedByBuildingReport;
import com.drarara.ui.reports.other.ExpiringLeasesForBuildingReport;
import com.drarara.ui.reports.other.SecurityDepositListForBuildingReport;
import com.drarara.ui.reports.other.SecurityDepositByBuildingReport;
import com.drarara.ui.reports.tenant.OneBuildingTenantListReport;
import com.drarara.ui.reports.unit.OneBuildingUnitListReport;
import com.drarara.ui.reports.workorder.OneBuildingWorkorderReport;
import com.drarara.ui.reports.workorder.WorkorderListByBuildingReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every report field is assigned only in initReports. getReportNames lists the fields and
 * getReportPanels calls methods on them, so initReports must run before either.
 */
public final class BuildingReportGroup extends ReportContext
{
	/**
	 * Each field holds the single instance of its report for this group. The object getReportNames
	 * returns is the same one getReportPanels takes the panel from, so a listed report and its
	 * panel come from one instance.
	 */
	private OneBuildingTenantListReport oneBuildingTenantListReport;
	private BuildingListReport buildingListReport;
	private BuildingEntriesReport buildingEntriesReport;
	private AccountingEntriesByCategoryForOneBuildingReport accountingEntriesByCategoryForOneBuildingReport;
	private AccountingEntriesByUnitForOneBuildingReport accountingEntriesByUnitForOneBuildingReport;
	private ExpensesForBuildingReport expensesForBuildingReport;
	private ExpensesByCategoryForBuildingReport expensesByCategoryForBuildingReport;
	private ExpensesByUnitForBuildingReport expensesByUnitForBuildingReport;
	private BuildingRevenuesReport buildingRevenuesReport;
	private RevenuesByBuildingCategoryReport revenuesByBuildingCategoryReport;
	private RevenuesByUnitForOneBuildingReport revenuesByUnitForOneBuildingReport;
	private OneBuildingWorkorderReport oneBuildingWorkorderReport;
	private WorkorderListByBuildingReport workorderListByBuildingReport;
	private SecurityDepositListForBuildingReport securityDepositListForBuildingReport;
	private SecurityDepositByBuildingReport securityDepositByBuildingReport;
	private OneBuildingUnitListReport oneBuildingUnitListReport;
	private LateBuildingEntriesReport lateBuildingEntriesReport;
	private LateEntriesByBuildingReport lateEntriesByBuildingReport;
	private LateEntriesByUnitForBuildingReport lateEntriesByUnitForBuildingReport;
	/**
	 * These five cashflow types are also among the nine in CashflowReportGroup. That group's
	 * summary, tenant and one-landlord cashflow reports are not part of this group.
	 */
	private CashflowForOneBuildingReport cashflowForOneBuildingReport;
	private CashflowByBuildingReport cashflowByBuildingReport;
	private CashflowByUnitForBuildingReport cashflowByUnitForBuildingReport;
	private CashflowForOneUnitReport cashflowForOneUnitReport;
	private CashflowByBuildingForLandlordReport cashflowByBuildingForLandlordReport;
	private ExpiringLeasesGroupedByBuildingReport expiringLeasesGroupedByBuildingReport;
	private ExpiringLeasesForBuildingReport expiringLeasesForBuildingReport;
	/**
	 * Written with its full package path because the simple name BuildingListReport in this file
	 * means the class in this package, already used for buildingListReport.
	 */
	private com.drarara.ui.reports.landlord.BuildingListReport landlordBuildingListReport;
	private TenantListByBuildingReport tenantListByBuildingReport;
	
	/**
	 * Calling it again replaces every field with a fresh report wired to a fresh pair of
	 * listeners. Arrays or tables returned earlier still hold the old instances and their panels.
	 */
	@Override
	public final void initReports()
	{
		// One action listener and one document listener are shared by every report in this group,
		// and both are tied back to this panel.
		final ReportRunActionListener actionListener = new ReportRunActionListener(this);
		final ReportDocumentListener documentListener = new ReportDocumentListener(this);
		
		// Adding a report takes a field, a line here, an add in getReportNames and an entry in
		// getReportPanels. Without the last two it is missing from the list or has no panel.
		tenantListByBuildingReport = new TenantListByBuildingReport(actionListener, documentListener, this);
		oneBuildingTenantListReport = new OneBuildingTenantListReport(actionListener, documentListener, this);
		buildingListReport = new BuildingListReport(actionListener, documentListener, this);
		buildingEntriesReport = new BuildingEntriesReport(actionListener, documentListener, this);
		accountingEntriesByCategoryForOneBuildingReport = new AccountingEntriesByCategoryForOneBuildingReport(actionListener,documentListener, this);
		accountingEntriesByUnitForOneBuildingReport = new AccountingEntriesByUnitForOneBuildingReport(actionListener, documentListener, this);
		expensesForBuildingReport = new ExpensesForBuildingReport(actionListener, documentListener, this);
		expensesByCategoryForBuildingReport = new ExpensesByCategoryForBuildingReport(actionListener, documentListener, this);
		expensesByUnitForBuildingReport = new ExpensesByUnitForBuildingReport(actionListener, documentListener, this);
		buildingRevenuesReport = new BuildingRevenuesReport(actionListener, documentListener, this);
		revenuesByBuildingCategoryReport = new RevenuesByBuildingCategoryReport(actionListener, documentListener, this);
		revenuesByUnitForOneBuildingReport = new RevenuesByUnitForOneBuildingReport(actionListener, documentListener, this);
		oneBuildingWorkorderReport = new OneBuildingWorkorderReport(actionListener, documentListener, this);
		workorderListByBuildingReport = new WorkorderListByBuildingReport(actionListener,documentListener,this);
		securityDepositListForBuildingReport = new SecurityDepositListForBuildingReport(actionListener, documentListener, this);
		// This report alone is built from just the two listeners, with no ReportPanel argument,
		// yet it is listed and given a panel entry like the rest.
		securityDepositByBuildingReport = new SecurityDepositByBuildingReport(actionListener, documentListener);
		oneBuildingUnitListReport = new OneBuildingUnitListReport(actionListener, documentListener, this);
		lateBuildingEntriesReport = new LateBuildingEntriesReport(actionListener, documentListener, this);
		lateEntriesByBuildingReport = new LateEntriesByBuildingReport(actionListener, documentListener, this);
		lateEntriesByUnitForBuildingReport = new LateEntriesByUnitForBuildingReport(actionListener, documentListener, this);
		
		// These cashflow reports are separate instances from the ones CashflowReportGroup builds,
		// so a selection made in one group's report does not carry over to the other's.
		cashflowForOneBuildingReport = new CashflowForOneBuildingReport(actionListener, documentListener, this);
		cashflowByBuildingReport = new CashflowByBuildingReport(actionListener, documentListener, this);
		cashflowByUnitForBuildingReport = new CashflowByUnitForBuildingReport(actionListener, documentListener, this);
		cashflowForOneUnitReport = new CashflowForOneUnitReport(actionListener, documentListener, this);
		cashflowByBuildingForLandlordReport = new CashflowByBuildingForLandlordReport(actionListener, documentListener, this);
		
		// Creation order in this method has no effect on display order, which getReportNames sets
		// by sorting. What matters is that every field is assigned before either listing method
		// runs.
		expiringLeasesGroupedByBuildingReport = new ExpiringLeasesGroupedByBuildingReport(actionListener, documentListener, this);
		expiringLeasesForBuildingReport	= new ExpiringLeasesForBuildingReport(actionListener, documentListener, this);
		landlordBuildingListReport = new com.drarara.ui.reports.landlord.BuildingListReport(actionListener, documentListener, this);
	}
	/**
	 * Returns the report objects, not strings. They come back in the order ReportComparator gives,
	 * so the order of the adds below does not decide the order returned.
	 */
	@Override
	public final Object[] getReportNames()
	{
		// Rebuilt on every call, so each call returns a new array of the current instances. The
		// raw Vector holds the report objects themselves, not their names.
		final Vector v = new Vector();
		v.add(tenantListByBuildingReport);
		v.add(landlordBuildingListReport);
		v.add(oneBuildingTenantListReport);
		v.add(buildingListReport);
		v.add(buildingEntriesReport);
		v.add(accountingEntriesByCategoryForOneBuildingReport);
		v.add(accountingEntriesByUnitForOneBuildingReport);
		v.add(expensesForBuildingReport);
		v.add(expensesByCategoryForBuildingReport);
		v.add(expensesByUnitForBuildingReport);
		v.add(buildingRevenuesReport);
		v.add(revenuesByBuildingCategoryReport);
		v.add(revenuesByUnitForOneBuildingReport);
		v.add(oneBuildingWorkorderReport);
		v.add(workorderListByBuildingReport);
		v.add(securityDepositListForBuildingReport);
		v.add(securityDepositByBuildingReport);
		v.add(oneBuildingUnitListReport);
		v.add(lateBuildingEntriesReport);
		v.add(lateEntriesByBuildingReport);
		v.add(lateEntriesByUnitForBuildingReport);
		v.add(cashflowForOneBuildingReport);
		v.add(cashflowByBuildingReport);
		v.add(cashflowByUnitForBuildingReport);
		v.add(cashflowForOneUnitReport);
		v.add(cashflowByBuildingForLandlordReport);
		v.add(expiringLeasesGroupedByBuildingReport);
		v.add(expiringLeasesForBuildingReport);
		// Collections.sort is stable, so reports the comparator treats as equal keep the order of
		// the adds above. For example, tenantListByBuildingReport would stay ahead of
		// landlordBuildingListReport.
		Collections.sort(v,new ReportNameComparator());
		// The array passed in has exactly the right size, so toArray fills that array and returns
		// it: an Object[] of 28 entries.
		return v.toArray(new Object[v.size()]);
	}
	/**
	 * Maps each report name to its panel. Hashtable throws on a null key or value, so every report
	 * needs a non-null name and panel. Two reports with the same name keep only the later panel.
	 */
	@Override
	public final Hashtable getReportPanels()
	{
		// A fresh table on each call. Hashtable keeps no insertion order, so the order of the puts
		// below only matters when two keys collide. Every put calls getReportPanel on a field, so
		// a field still null throws a NullPointerException here.
		final Hashtable h = new Hashtable();
		
		// This key is a fixed string rather than getReportName(), so it does not follow a change
		// to the report's name.
		h.put("List all tenants grouped by building for one landlord", tenantListByBuildingReport.getReportPanel());
		// From here to the end, apart from the fixed key below, each key is the report's own
		// getReportName value, so the key changes together with the report's name.
		h.put(landlordBuildingListReport.getReportName(), landlordBuildingListReport.getReportPanel());
		// This is also a fixed key instead of getReportName(), so it stays the same if the
		// report's name changes.
		h.put("List all tenants for one building", oneBuildingTenantListReport.getReportPanel());
		// buildingListReport and landlordBuildingListReport are different classes. Should their
		// names match, this put replaces the landlord panel put above and the table ends with 27
		// entries.
		h.put(buildingListReport.getReportName(), buildingListReport.getReportPanel());
		h.put(buildingEntriesReport.getReportName(), buildingEntriesReport.getReportPanel());
		h.put(accountingEntriesByCategoryForOneBuildingReport.getReportName(), accountingEntriesByCategoryForOneBuildingReport.getReportPanel());
		h.put(accountingEntriesByUnitForOneBuildingReport.getReportName(), accountingEntriesByUnitForOneBuildingReport.getReportPanel());
		h.put(expensesForBuildingReport.getReportName(), expensesForBuildingReport.getReportPanel());
		h.put(expensesByCategoryForBuildingReport.getReportName(), expensesByCategoryForBuildingReport.getReportPanel());
		h.put(expensesByUnitForBuildingReport.getReportName(), expensesByUnitForBuildingReport.getReportPanel());
		h.put(buildingRevenuesReport.getReportName(), buildingRevenuesReport.getReportPanel());
		h.put(revenuesByBuildingCategoryReport.getReportName(), revenuesByBuildingCategoryReport.getReportPanel());
		h.put(revenuesByUnitForOneBuildingReport.getReportName(), revenuesByUnitForOneBuildingReport.getReportPanel());
		h.put(oneBuildingWorkorderReport.getReportName(), oneBuildingWorkorderReport.getReportPanel());
		h.put(workorderListByBuildingReport.getReportName(), workorderListByBuildingReport.getReportPanel());
		h.put(securityDepositListForBuildingReport.getReportName(), securityDepositListForBuildingReport.getReportPanel());
		h.put(securityDepositByBuildingReport.getReportName(), securityDepositByBuildingReport.getReportPanel());
		h.put(oneBuildingUnitListReport.getReportName(), oneBuildingUnitListReport.getReportPanel());
		h.put(lateBuildingEntriesReport.getReportName(), lateBuildingEntriesReport.getReportPanel());
		h.put(lateEntriesByBuildingReport.getReportName(), lateEntriesByBuildingReport.getReportPanel());
		h.put(lateEntriesByUnitForBuildingReport.getReportName(), lateEntriesByUnitForBuildingReport.getReportPanel());
		h.put(cashflowForOneBuildingReport.getReportName(), cashflowForOneBuildingReport.getReportPanel());
		h.put(cashflowByBuildingReport.getReportName(), cashflowByBuildingReport.getReportPanel());
		h.put(cashflowByUnitForBuildingReport.getReportName(), cashflowByUnitForBuildingReport.getReportPanel());
		h.put(cashflowForOneUnitReport.getReportName(), cashflowForOneUnitReport.getReportPanel());
		h.put(cashflowByBuildingForLandlordReport.getReportName(), cashflowByBuildingForLandlordReport.getReportPanel());
		h.put(expiringLeasesGroupedByBuildingReport.getReportName(), expiringLeasesGroupedByBuildingReport.getReportPanel());
		h.put(expiringLeasesForBuildingReport.getReportName(), expiringLeasesForBuildingReport.getReportPanel());
		// Holds 28 entries when all names, including the two fixed keys, are distinct.
		return h;
	}
}
