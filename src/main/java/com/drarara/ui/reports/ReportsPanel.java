/*
 * Holds one ReportPanel subclass per report category as cards in a CardPanel, keyed by the string
 * constants, and opens on the accounting card. The header from createHeader is a SectionPanel,
 * whose selector calls navigateTo to switch cards. reload refreshes the report on whichever card
 * is current.
 */
package com.drarara.ui.reports;

import com.drarara.ui.CardPanel;
import com.drarara.ui.reports.accounting.AccountingReports;
import com.drarara.ui.reports.building.BuildingReports;
import com.drarara.ui.reports.cashflow.CashflowReports;
import com.drarara.ui.reports.invoice.InvoiceReportRegistry;
import com.drarara.ui.reports.landlord.LandlordReports;
import com.drarara.ui.reports.other.OtherReports;
import com.drarara.ui.reports.tenant.TenantReportRegistry;
import com.drarara.ui.reports.unit.UnitReportGroup;
import com.drarara.ui.reports.vendor.VendorReportGroup;
import com.drarara.ui.reports.workorder.WorkorderReportGroup;

import javax.swing.JPanel;

public class ReportsPanel extends CardPanel
{
	private SectionPanel sectionPanel;

	// ReportPanels
	private TenantReportRegistry tenantReport = new TenantReportRegistry();
	/**
	 * Each group is built here and registered as a card in the constructor.
	 */
	private BuildingReports buildingReport = new BuildingReports();
	private UnitReportGroup unitReport = new UnitReportGroup();
	private AccountingReports accountingReport = new AccountingReports();
	private VendorReportGroup vendorReport = new VendorReportGroup();
	private OtherReports otherReport = new OtherReports();
	private WorkorderReportGroup workorderReport = new WorkorderReportGroup();
	private InvoiceReportRegistry invoiceReport = new InvoiceReportRegistry();
	private LandlordReports landlordReport = new LandlordReports();
	private CashflowReports cashflowReport = new CashflowReports();

	// Keys for ReportPanels
	public static final String TENANT_KEY = "tenant";
	/**
	 * SectionPanel passes these same strings to navigateTo as literals, so a changed key must also
	 * be changed there.
	 */
	public static final String BUILDING_KEY = "building";
	public static final String UNIT_KEY = "unit";
	public static final String ACCOUNTING_KEY = "accounting";
	public static final String VENDOR_KEY = "vendor";
	public static final String OTHER_KEY = "other";
	public static final String WORKORDER_KEY = "workorder";
	public static final String INVOICE_KEY = "invoice";
	public static final String LANDLORD_KEY = "landlord";
	public static final String CASHFLOW_KEY = "cashflow";


	public ReportsPanel()
	{
		// Each card is added before showCard, which needs the key to be registered.
		addCard(tenantReport, TENANT_KEY);
		addCard(buildingReport, BUILDING_KEY);
		addCard(unitReport, UNIT_KEY);
		addCard(accountingReport, ACCOUNTING_KEY);
		addCard(vendorReport, VENDOR_KEY);
		addCard(otherReport, OTHER_KEY);
		addCard(workorderReport, WORKORDER_KEY);
		addCard(invoiceReport, INVOICE_KEY);
		addCard(landlordReport, LANDLORD_KEY);
		addCard(cashflowReport, CASHFLOW_KEY);
		//set initial view
		showCard(ACCOUNTING_KEY);
	}



	/**
	 * Left empty, so CardPanel refresh requests do nothing here; reload is what refreshes a
	 * report.
	 */
	public void refresh(){}



	/**
	 * Refreshes the report shown on the current card.
	 */
	public void reload()
	{
		((ReportPanel) getCurrentPanel()).refreshReport();
	}

	/**
	 * Builds a new SectionPanel on each call and keeps only the latest in sectionPanel.
	 */
	public JPanel createHeader()
	{
		sectionPanel = new SectionPanel(this);
		return sectionPanel;
	}

	/**
	 * The key must be one of the card keys registered in the constructor.
	 */
	public void navigateTo(String key)
	{
		showCard(key);
	}




}
