package com.drarara.ui.reports.tenant;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.ExpensesForTenantReport;
import com.drarara.ui.reports.accounting.TenantEntriesReport;
import com.drarara.ui.reports.accounting.TenantRevenuesReport;
import com.drarara.ui.reports.accounting.late.LateTenantEntriesReport;
import com.drarara.ui.reports.accounting.late.LateTenantReport;
import com.drarara.ui.reports.cashflow.CashflowByTenant;
import com.drarara.ui.reports.cashflow.CashflowForOneTenantReport;
import com.drarara.ui.reports.invoice.TenantInvoiceReport;
import com.drarara.ui.reports.landlord.TenantListByBuildingReport;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.workorder.TenantWorkorderReport;
import com.drarara.ui.reports.workorder.OneTenantWorkorderReport;
import com.drarara.utils.comparators.ReportNameComparator;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/** Contains all of the tenant-based reports. */
public final class ReportCatalog extends ReportContext
{
    /** List all tenants grouped by building for one landlord. */
    private TenantListByBuildingReport tenantListByBuildingReport;

    /** List all tenants for one building. */
    private TenantsByBuildingReport buildingTenantsReport;

    /** List all tenants. */
    private TenantListReport allTenantsReport;

    /** Tenant entries report. */
    private TenantEntriesReport tenantEntriesReport;

    /** Expenses for tenant report. */
    private ExpensesForTenantReport expensesReport;

    /** Tenant revenues report. */
    private TenantRevenuesReport revenuesReport;

    /** Work orders for one tenant. */
    private OneTenantWorkorderReport oneTenantWorkorderReport;

    /** Tenant work orders report. */
    private TenantWorkorderReport tenantWorkordersReport;

    /** Tenant invoice report. */
    private TenantInvoiceReport invoiceReport;

    /** Late tenant entries report. */
    private LateTenantEntriesReport lateTenantEntriesReport;

    /** Late tenant report. */
    private LateTenantReport lateTenantReport;

    /** Cash flow for one tenant. */
    private CashflowForOneTenantReport oneTenantCashflowReport;

    /** Cash flow by tenant. */
    private CashflowByTenant cashflowByTenant;

    /**
     * {@inheritDoc}
     */
    @Override
    public void createReports()
    {
        // One pair of listeners, both bound to this catalog, is shared by every report it creates.
        final ReportRunActionListener al =
            new ReportRunActionListener(this);
        final ReportDocumentListener dl =
            new ReportDocumentListener(this);

        tenantListByBuildingReport = new TenantListByBuildingReport(al, dl, this);

        // TenantsByBuildingReport queries the database for buildings inside its constructor, so
        // creating the reports touches the database.
        buildingTenantsReport = new TenantsByBuildingReport(al, dl, this);

        allTenantsReport = new TenantListReport(al, dl, this);

        tenantEntriesReport = new TenantEntriesReport(al, dl, this);

        expensesReport = new ExpensesForTenantReport(al, dl, this);

        revenuesReport = new TenantRevenuesReport(al, dl, this);

        oneTenantWorkorderReport = new OneTenantWorkorderReport(al, dl, this);

        tenantWorkordersReport = new TenantWorkorderReport(al, dl, this);

        invoiceReport = new TenantInvoiceReport(al, dl, this);

        lateTenantEntriesReport = new LateTenantEntriesReport(al, dl, this);

        lateTenantReport = new LateTenantReport(al, dl, this);

        oneTenantCashflowReport = new CashflowForOneTenantReport(al, dl, this);

        cashflowByTenant = new CashflowByTenant(al, dl, this);
    }

    /*================================================================
    begin Accessors (get/set)
    ================================================================*/

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getReportArray()
    {
        // The order of the adds does not matter, because the list is sorted by
        // ReportNameComparator before it is returned.
        Vector v = new Vector();
        v.add(tenantListByBuildingReport);
        v.add(allTenantsReport);
        v.add(buildingTenantsReport);

        // accounting
        v.add(tenantEntriesReport);
        v.add(expensesReport);
        v.add(revenuesReport);

        // work orders
        v.add(oneTenantWorkorderReport);
        v.add(tenantWorkordersReport);

        // invoices
        v.add(invoiceReport);

        // late payments
        v.add(lateTenantEntriesReport);
        v.add(lateTenantReport);

        // cash flow
        v.add(oneTenantCashflowReport);
        v.add(cashflowByTenant);

        Collections.sort(v, new ReportNameComparator());
        // Passing a presized array avoids a second allocation in toArray.
        return v.toArray(new Object[v.size()]);
    }

    /**
     * Returns a {@link java.util.Hashtable} mapping a
     * String describing the report to the JPanel in that
     * {@link com.drarara.ui.reports.AbstractReport}.
     */
    @Override
    public Hashtable getReportsByName()
    {
        // Hashtable rejects null, so every title and every getInputPanel result must be non-null or
        // put throws NullPointerException. If two keys are equal, the later put replaces the
        // earlier entry.
        Hashtable ht = new Hashtable();
        // The first three keys are literal strings rather than getTitle results. They must be
        // changed together with the report titles.
        ht.put("List all tenants grouped by building for one landlord", tenantListByBuildingReport.getInputPanel());
        // getInputPanel on this report reloads the building list from the database each time this map
        // is built.
        ht.put("List all tenants for one building", buildingTenantsReport.getInputPanel());
        ht.put("List all tenants", allTenantsReport.getInputPanel());

        // accounting
        ht.put(tenantEntriesReport.getTitle(), tenantEntriesReport.getInputPanel());
        ht.put(expensesReport.getTitle(), expensesReport.getInputPanel());
        ht.put(revenuesReport.getTitle(), revenuesReport.getInputPanel());

        // work orders
        ht.put(oneTenantWorkorderReport.getTitle(), oneTenantWorkorderReport.getInputPanel());
        ht.put(tenantWorkordersReport.getTitle(), tenantWorkordersReport.getInputPanel());

        // invoices
        ht.put(invoiceReport.getTitle(), invoiceReport.getInputPanel());

        // late payments
        ht.put(lateTenantEntriesReport.getTitle(), lateTenantEntriesReport.getInputPanel());
        ht.put(lateTenantReport.getTitle(), lateTenantReport.getInputPanel());

        // cash flow
        ht.put(oneTenantCashflowReport.getTitle(), oneTenantCashflowReport.getInputPanel());
        ht.put(cashflowByTenant.getTitle(), cashflowByTenant.getInputPanel());
        return ht;
    }
}
