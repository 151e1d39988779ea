/*
 * Runs the reports screen as a card page with one card per report section. Each card is registered
 * under a public key constant that ReportSectionPanel uses to navigate. The header is a
 * ReportSectionPanel bound to this page, and activating the page asks the current card to refresh
 * its reports. The page opens on the "all" card.
 */
package com.drarara.ui.reports;

import com.drarara.ui.CardPanel;
import com.drarara.ui.reports.accounting.AccountingReportList;
import com.drarara.ui.reports.all.AllReports;
import com.drarara.ui.reports.building.BuildingReports;
import com.drarara.ui.reports.cashflow.CashflowReports;
import com.drarara.ui.reports.invoice.InvoiceReportGroup;
import com.drarara.ui.reports.landlord.LandlordReportRegistry;
import com.drarara.ui.reports.tenant.ReportCatalog;
import com.drarara.ui.reports.unit.UnitReportGroup;
import com.drarara.ui.reports.vendor.VendorReportGroup;
import com.drarara.ui.reports.workorder.WorkorderReportGroup;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

public final class ReportsPage extends CardPanel
{
    private ReportSectionPanel sectionPanel;

    // reports
    private ReportCatalog tenantReport;
    private BuildingReports buildingReport;
    private UnitReportGroup unitReport;
    private AccountingReportList accountingReport;
    /**
     * This one is created at its declaration, unlike the others, which the constructor builds just
     * before it registers all the cards.
     */
    private AllReports allReport = new AllReports();
    private VendorReportGroup vendorReport;
    /**
     * The name is fully qualified because the tenant ReportCatalog is already imported under the
     * same simple name.
     */
    private com.drarara.ui.reports.other.ReportCatalog otherReport;
    private WorkorderReportGroup workorderReport;
    private InvoiceReportGroup invoiceReport;
    private LandlordReportRegistry landlordReport;
    private CashflowReports cashflowReport;

    // report panel names
    public static final String tenantKey = "tenant", buildingKey = "building", unitKey = "unit", accountingKey = "accounting", allKey = "all",
            vendorKey = "vendor", otherKey = "other", workorderKey = "workorder", invoiceKey = "invoice", landlordKey = "landlord",
            cashflowKey = "cashflow";

    public ReportsPage()
    {
        super("reports");

        // create reports
        tenantReport = new ReportCatalog();
        buildingReport = new BuildingReports();
        unitReport = new UnitReportGroup();
        accountingReport = new AccountingReportList();
        vendorReport = new VendorReportGroup();
        otherReport = new com.drarara.ui.reports.other.ReportCatalog();
        workorderReport = new WorkorderReportGroup();
        invoiceReport = new InvoiceReportGroup();
        landlordReport = new LandlordReportRegistry();
        cashflowReport = new CashflowReports();

        // register report section
        addCard(allReport, allKey);
        addCard(tenantReport, tenantKey);
        addCard(buildingReport, buildingKey);
        addCard(unitReport, unitKey);
        addCard(accountingReport, accountingKey);
        addCard(vendorReport, vendorKey);
        addCard(otherReport, otherKey);
        addCard(workorderReport, workorderKey);
        addCard(invoiceReport, invoiceKey);
        addCard(landlordReport, landlordKey);
        addCard(cashflowReport, cashflowKey);

        // This matches the combo's initial "All" entry, so the header and the content agree when
        // the page is first displayed.
        showCard(allKey);
    }

    @Override
    public final JPanel createHeader()
    {
        JPanel panel;

        // create a label panel
        panel = sectionPanel = new ReportSectionPanel(this);

        return panel;
    }

    /**
     * The current card is cast to ReportContext, so every card added in the constructor must
     * implement it or activation throws ClassCastException. Nothing is refreshed when
     * GlobalFlags.enabled is set.
     */
    @Override
    public final void onActivate()
    {
        if (GlobalFlags.enabled)
            return;

        ((ReportContext)getCurrentCard()).refreshReports();
    }

    @Override
    public final void refresh()
    {

    }

    /**
     * change to the specified card
     */
    @Override
    public final void navigateTo(String keyName)
    {
        // The keys come from ReportSectionPanel's combo. This method calls only showCard and does
        // not run refreshReports itself.
        showCard(keyName);
    }
}
