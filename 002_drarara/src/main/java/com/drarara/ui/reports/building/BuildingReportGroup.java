package com.drarara.ui.reports.building;

import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.accounting.AccountsPayableReport;
import com.drarara.ui.reports.accounting.AccountsReceivableReport;
import com.drarara.ui.reports.accounting.DepositReport;
import com.drarara.ui.reports.accounting.ExpenseReport;
import com.drarara.ui.reports.accounting.InvoiceReport;
import com.drarara.ui.reports.accounting.LedgerReport;
import com.drarara.ui.reports.accounting.OwnerStatementReport;
import com.drarara.ui.reports.accounting.PaymentReport;
import com.drarara.ui.reports.accounting.RentRollReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByBuildingReport;
import com.drarara.ui.reports.accounting.late.LateEntriesByUnitForBuildingReport;
import com.drarara.ui.reports.accounting.late.LatePaymentReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingForLandlordReport;
import com.drarara.ui.reports.cashflow.CashflowByBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowByUnitForBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneBuildingReport;
import com.drarara.ui.reports.cashflow.CashflowForOneUnitReport;
import com.drarara.ui.reports.landlord.LandlordBuildingReport;
import com.drarara.ui.reports.landlord.LandlordListReport;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.other.MiscReport;
import com.drarara.ui.reports.other.OtherReport;
import com.drarara.ui.reports.other.PropertyInspectionReport;
import com.drarara.ui.reports.other.VendorReport;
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
public final class BuildingReportGroup extends ReportPanel
{
	private OneBuildingTenantListReport tenantReport;
	private BuildingListReport buildingReport;
	private RentRollReport rentRollReport;
	private AccountsReceivableReport accountsReceivableReport;
	private DepositReport depositReport;
	private OwnerStatementReport ownerReport;
	private InvoiceReport invoiceReport;
	private PaymentReport paymentReport;
	private AccountsPayableReport accountsPayableReport;
	private LedgerReport ledgerReport;
	private ExpenseReport expenseReport;
	private OneBuildingWorkorderReport workOrderReport;
	private WorkorderListByBuildingReport workOrderSummaryReport;
	private PropertyInspectionReport inspectionReport;
	private VendorReport vendorReport;
	private OneBuildingUnitListReport unitReport;
	private LatePaymentReport latePaymentReport;
	private LateEntriesByBuildingReport lateNoticeReport;
	private LateEntriesByUnitForBuildingReport lateFeeReport;
	private CashflowForOneBuildingReport cashflowOneBuildingReport;
	private CashflowByBuildingReport cashflowByBuildingReport;
	private CashflowByUnitForBuildingReport cashflowByUnitReport;
	private CashflowForOneUnitReport cashflowOneUnitReport;
	private CashflowByBuildingForLandlordReport cashflowLandlordReport;
	private MiscReport miscReport;
	private OtherReport otherReport;
	private LandlordListReport landlordListReport;
	private LandlordBuildingReport landlordBuildingReport;
	
	@Override
	public final void initReports()
	{
		// One action listener and one document listener are shared by every report in this group,
		// and both are tied back to this panel.
		final ReportActionListener actionListener = new ReportActionListener(this);
		final ReportDocumentListener documentListener = new ReportDocumentListener(this);
		
		// Adding a report takes a field, a line here, an add in getReportNames and an entry in
		// getReportPanels. Without the last two it is missing from the list or has no panel.
		landlordBuildingReport = new LandlordBuildingReport(actionListener, documentListener, this);
		tenantReport = new OneBuildingTenantListReport(actionListener, documentListener, this);
		buildingReport = new BuildingListReport(actionListener, documentListener, this);
		rentRollReport = new RentRollReport(actionListener, documentListener, this);
		accountsReceivableReport = new AccountsReceivableReport(actionListener,documentListener, this);
		depositReport = new DepositReport(actionListener, documentListener, this);
		ownerReport = new OwnerStatementReport(actionListener, documentListener, this);
		invoiceReport = new InvoiceReport(actionListener, documentListener, this);
		paymentReport = new PaymentReport(actionListener, documentListener, this);
		accountsPayableReport = new AccountsPayableReport(actionListener, documentListener, this);
		ledgerReport = new LedgerReport(actionListener, documentListener, this);
		expenseReport = new ExpenseReport(actionListener, documentListener, this);
		workOrderReport = new OneBuildingWorkorderReport(actionListener, documentListener, this);
		workOrderSummaryReport = new WorkorderListByBuildingReport(actionListener,documentListener,this);
		inspectionReport = new PropertyInspectionReport(actionListener, documentListener, this);
		vendorReport = new VendorReport(actionListener, documentListener, this);
		unitReport = new OneBuildingUnitListReport(actionListener, documentListener, this);
		latePaymentReport = new LatePaymentReport(actionListener, documentListener, this);
		lateNoticeReport = new LateEntriesByBuildingReport(actionListener, documentListener, this);
		lateFeeReport = new LateEntriesByUnitForBuildingReport(actionListener, documentListener, this);
		
		// These cashflow reports are separate instances from the ones CashflowReportGroup builds,
		// so a selection made in one group's report does not carry over to the other's.
		cashflowOneBuildingReport = new CashflowForOneBuildingReport(actionListener, documentListener, this);
		cashflowByBuildingReport = new CashflowByBuildingReport(actionListener, documentListener, this);
		cashflowByUnitReport = new CashflowByUnitForBuildingReport(actionListener, documentListener, this);
		cashflowOneUnitReport = new CashflowForOneUnitReport(actionListener, documentListener, this);
		cashflowLandlordReport = new CashflowByBuildingForLandlordReport(actionListener, documentListener, this);
		
		miscReport = new MiscReport(actionListener, documentListener, this);
		otherReport	= new OtherReport(actionListener, documentListener, this);
		landlordListReport = new LandlordListReport(actionListener, documentListener, this);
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
		h.put("List all tenants grouped by building for one landlord", landlordBuildingReport.getPanel());
		h.put(landlordListReport.getReportName(), landlordListReport.getPanel());
		// This is also a fixed key instead of getReportName(), so it stays the same if the
		// report's name changes.
		h.put("List all tenants for one building", tenantReport.getPanel());
		h.put(buildingReport.getReportName(), buildingReport.getPanel());
		h.put(rentRollReport.getReportName(), rentRollReport.getPanel());
		h.put(accountsReceivableReport.getReportName(), accountsReceivableReport.getPanel());
		h.put(depositReport.getReportName(), depositReport.getPanel());
		h.put(ownerReport.getReportName(), ownerReport.getPanel());
		h.put(invoiceReport.getReportName(), invoiceReport.getPanel());
		h.put(paymentReport.getReportName(), paymentReport.getPanel());
		h.put(accountsPayableReport.getReportName(), accountsPayableReport.getPanel());
		h.put(ledgerReport.getReportName(), ledgerReport.getPanel());
		h.put(expenseReport.getReportName(), expenseReport.getPanel());
		h.put(workOrderReport.getReportName(), workOrderReport.getPanel());
		h.put(workOrderSummaryReport.getReportName(), workOrderSummaryReport.getPanel());
		h.put(inspectionReport.getReportName(), inspectionReport.getPanel());
		h.put(vendorReport.getReportName(), vendorReport.getPanel());
		h.put(unitReport.getReportName(), unitReport.getPanel());
		h.put(latePaymentReport.getReportName(), latePaymentReport.getPanel());
		h.put(lateNoticeReport.getReportName(), lateNoticeReport.getPanel());
		h.put(lateFeeReport.getReportName(), lateFeeReport.getPanel());
		h.put(cashflowOneBuildingReport.getReportName(), cashflowOneBuildingReport.getPanel());
		h.put(cashflowByBuildingReport.getReportName(), cashflowByBuildingReport.getPanel());
		h.put(cashflowByUnitReport.getReportName(), cashflowByUnitReport.getPanel());
		h.put(cashflowOneUnitReport.getReportName(), cashflowOneUnitReport.getPanel());
		h.put(cashflowLandlordReport.getReportName(), cashflowLandlordReport.getPanel());
		h.put(miscReport.getReportName(), miscReport.getPanel());
		h.put(otherReport.getReportName(), otherReport.getPanel());
		return h;
	}
}
