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
	private OneBuildingTenantListReport tenantReport;
	private BuildingListReport buildingReport;
	private BuildingEntriesReport rentRollReport;
	private AccountingEntriesByCategoryForOneBuildingReport accountsReceivableReport;
	private AccountingEntriesByUnitForOneBuildingReport depositReport;
	private ExpensesForBuildingReport ownerReport;
	private ExpensesByCategoryForBuildingReport invoiceReport;
	private ExpensesByUnitForBuildingReport paymentReport;
	private BuildingRevenuesReport accountsPayableReport;
	private RevenuesByBuildingCategoryReport ledgerReport;
	private RevenuesByUnitForOneBuildingReport expenseReport;
	private OneBuildingWorkorderReport workOrderReport;
	private WorkorderListByBuildingReport workOrderSummaryReport;
	private SecurityDepositListForBuildingReport inspectionReport;
	private SecurityDepositByBuildingReport vendorReport;
	private OneBuildingUnitListReport unitReport;
	private LateBuildingEntriesReport latePaymentReport;
	private LateEntriesByBuildingReport lateNoticeReport;
	private LateEntriesByUnitForBuildingReport lateFeeReport;
	private CashflowForOneBuildingReport cashflowOneBuildingReport;
	private CashflowByBuildingReport cashflowByBuildingReport;
	private CashflowByUnitForBuildingReport cashflowByUnitReport;
	private CashflowForOneUnitReport cashflowOneUnitReport;
	private CashflowByBuildingForLandlordReport cashflowLandlordReport;
	private ExpiringLeasesGroupedByBuildingReport miscReport;
	private ExpiringLeasesForBuildingReport otherReport;
	private com.drarara.ui.reports.landlord.BuildingListReport landlordListReport;
	private TenantListByBuildingReport landlordBuildingReport;
	
	@Override
	public final void initReports()
	{
		// One action listener and one document listener are shared by every report in this group,
		// and both are tied back to this panel.
		final ReportRunActionListener actionListener = new ReportRunActionListener(this);
		final ReportDocumentListener documentListener = new ReportDocumentListener(this);
		
		// Adding a report takes a field, a line here, an add in getReportNames and an entry in
		// getReportPanels. Without the last two it is missing from the list or has no panel.
		landlordBuildingReport = new TenantListByBuildingReport(actionListener, documentListener, this);
		tenantReport = new OneBuildingTenantListReport(actionListener, documentListener, this);
		buildingReport = new BuildingListReport(actionListener, documentListener, this);
		rentRollReport = new BuildingEntriesReport(actionListener, documentListener, this);
		accountsReceivableReport = new AccountingEntriesByCategoryForOneBuildingReport(actionListener,documentListener, this);
		depositReport = new AccountingEntriesByUnitForOneBuildingReport(actionListener, documentListener, this);
		ownerReport = new ExpensesForBuildingReport(actionListener, documentListener, this);
		invoiceReport = new ExpensesByCategoryForBuildingReport(actionListener, documentListener, this);
		paymentReport = new ExpensesByUnitForBuildingReport(actionListener, documentListener, this);
		accountsPayableReport = new BuildingRevenuesReport(actionListener, documentListener, this);
		ledgerReport = new RevenuesByBuildingCategoryReport(actionListener, documentListener, this);
		expenseReport = new RevenuesByUnitForOneBuildingReport(actionListener, documentListener, this);
		workOrderReport = new OneBuildingWorkorderReport(actionListener, documentListener, this);
		workOrderSummaryReport = new WorkorderListByBuildingReport(actionListener,documentListener,this);
		inspectionReport = new SecurityDepositListForBuildingReport(actionListener, documentListener, this);
		vendorReport = new SecurityDepositByBuildingReport(actionListener, documentListener);
		unitReport = new OneBuildingUnitListReport(actionListener, documentListener, this);
		latePaymentReport = new LateBuildingEntriesReport(actionListener, documentListener, this);
		lateNoticeReport = new LateEntriesByBuildingReport(actionListener, documentListener, this);
		lateFeeReport = new LateEntriesByUnitForBuildingReport(actionListener, documentListener, this);
		
		// These cashflow reports are separate instances from the ones CashflowReportGroup builds,
		// so a selection made in one group's report does not carry over to the other's.
		cashflowOneBuildingReport = new CashflowForOneBuildingReport(actionListener, documentListener, this);
		cashflowByBuildingReport = new CashflowByBuildingReport(actionListener, documentListener, this);
		cashflowByUnitReport = new CashflowByUnitForBuildingReport(actionListener, documentListener, this);
		cashflowOneUnitReport = new CashflowForOneUnitReport(actionListener, documentListener, this);
		cashflowLandlordReport = new CashflowByBuildingForLandlordReport(actionListener, documentListener, this);
		
		miscReport = new ExpiringLeasesGroupedByBuildingReport(actionListener, documentListener, this);
		otherReport	= new ExpiringLeasesForBuildingReport(actionListener, documentListener, this);
		landlordListReport = new com.drarara.ui.reports.landlord.BuildingListReport(actionListener, documentListener, this);
	}
	/**
	 * Returns the report objects, not strings. They come back in the order ReportComparator gives,
	 * so the order of the adds below does not decide the order returned.
	 */
	@Override
	public final Object[] getReportNames()
	{
		final Vector v = new Vector();
		v.add(landlordBuildingReport);
		v.add(landlordListReport);
		v.add(tenantReport);
		v.add(buildingReport);
		v.add(rentRollReport);
		v.add(accountsReceivableReport);
		v.add(depositReport);
		v.add(ownerReport);
		v.add(invoiceReport);
		v.add(paymentReport);
		v.add(accountsPayableReport);
		v.add(ledgerReport);
		v.add(expenseReport);
		v.add(workOrderReport);
		v.add(workOrderSummaryReport);
		v.add(inspectionReport);
		v.add(vendorReport);
		v.add(unitReport);
		v.add(latePaymentReport);
		v.add(lateNoticeReport);
		v.add(lateFeeReport);
		v.add(cashflowOneBuildingReport);
		v.add(cashflowByBuildingReport);
		v.add(cashflowByUnitReport);
		v.add(cashflowOneUnitReport);
		v.add(cashflowLandlordReport);
		v.add(miscReport);
		v.add(otherReport);
		Collections.sort(v,new ReportNameComparator());
		return v.toArray(new Object[v.size()]);
	}
	/**
	 * Maps each report name to its panel. Hashtable throws on a null key or value, so every report
	 * needs a non-null name and panel. Two reports with the same name keep only the later panel.
	 */
	@Override
	public final Hashtable getReportPanels()
	{
		final Hashtable h = new Hashtable();
		
		// This key is a fixed string rather than getReportName(), so it does not follow a change
		// to the report's name.
		h.put("List all tenants grouped by building for one landlord", landlordBuildingReport.getReportPanel());
		h.put(landlordListReport.getReportName(), landlordListReport.getReportPanel());
		// This is also a fixed key instead of getReportName(), so it stays the same if the
		// report's name changes.
		h.put("List all tenants for one building", tenantReport.getReportPanel());
		h.put(buildingReport.getReportName(), buildingReport.getReportPanel());
		h.put(rentRollReport.getReportName(), rentRollReport.getReportPanel());
		h.put(accountsReceivableReport.getReportName(), accountsReceivableReport.getReportPanel());
		h.put(depositReport.getReportName(), depositReport.getReportPanel());
		h.put(ownerReport.getReportName(), ownerReport.getReportPanel());
		h.put(invoiceReport.getReportName(), invoiceReport.getReportPanel());
		h.put(paymentReport.getReportName(), paymentReport.getReportPanel());
		h.put(accountsPayableReport.getReportName(), accountsPayableReport.getReportPanel());
		h.put(ledgerReport.getReportName(), ledgerReport.getReportPanel());
		h.put(expenseReport.getReportName(), expenseReport.getReportPanel());
		h.put(workOrderReport.getReportName(), workOrderReport.getReportPanel());
		h.put(workOrderSummaryReport.getReportName(), workOrderSummaryReport.getReportPanel());
		h.put(inspectionReport.getReportName(), inspectionReport.getReportPanel());
		h.put(vendorReport.getReportName(), vendorReport.getReportPanel());
		h.put(unitReport.getReportName(), unitReport.getReportPanel());
		h.put(latePaymentReport.getReportName(), latePaymentReport.getReportPanel());
		h.put(lateNoticeReport.getReportName(), lateNoticeReport.getReportPanel());
		h.put(lateFeeReport.getReportName(), lateFeeReport.getReportPanel());
		h.put(cashflowOneBuildingReport.getReportName(), cashflowOneBuildingReport.getReportPanel());
		h.put(cashflowByBuildingReport.getReportName(), cashflowByBuildingReport.getReportPanel());
		h.put(cashflowByUnitReport.getReportName(), cashflowByUnitReport.getReportPanel());
		h.put(cashflowOneUnitReport.getReportName(), cashflowOneUnitReport.getReportPanel());
		h.put(cashflowLandlordReport.getReportName(), cashflowLandlordReport.getReportPanel());
		h.put(miscReport.getReportName(), miscReport.getReportPanel());
		h.put(otherReport.getReportName(), otherReport.getReportPanel());
		return h;
	}
}
