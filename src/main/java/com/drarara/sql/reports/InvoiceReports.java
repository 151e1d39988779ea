/*
 * Builds Swing table models for invoice reports: public entry points fetch invoices through
 * InvoiceDao, load each invoice's details, and pass the Vector to one of three row builders that
 * fill an Object[][] and wrap it in a totals table model. The row builders share private helpers
 * that turn a total into a Double and resolve a tenant or customer name with one lookup per row.
 * Several public methods only forward to another method under a second name.
 */
package com.drarara.sql.reports;

import com.drarara.data.Invoice;
import com.drarara.data.Owner;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.reports.tablemodels.invoice.LandlordInvoiceTotalsModel;
import com.drarara.sql.reports.tablemodels.invoice.RentalInvoiceTotalsModel;
import com.drarara.sql.reports.tablemodels.invoice.TenantInvoiceTotalsModel;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Vector;

import javax.swing.table.TableModel;

public final class InvoiceReports
{
    /**
     * Fills five columns per invoice: id as text, the due, paid and issue date text, and the total
     * as a Double from invoiceAmount; an empty Vector gives a model with no rows.
     */
    public static TableModel createInvoiceTable(Vector invoices)
    {
        int rowcount = invoices.size();
        Object[][] data = new Object[rowcount][];
        
        for (int r=0; r<invoices.size(); r++)
        {
            data[r] = new Object[5];
            Invoice invoice = (Invoice)invoices.elementAt(r);
            data[r][0] = Integer.toString(invoice.getId());
            data[r][1] = invoice.getDueDateText();
            data[r][2] = invoice.getPaidDateText();
            data[r][3] = invoice.getIssueDateText();
            data[r][4] = invoiceAmount(invoice);
        }
        return new RentalInvoiceTotalsModel(data);
    }

    /**
     * Fills four columns per invoice, with the third resolved from the invoice's sequence through
     * customerName, so each row may query CustomerData and an AccessException on any row aborts
     * the whole table.
     */
    private static TableModel createInvoiceDetailTable(Vector invoices)
        throws AccessException
    {
        int rowcount = invoices.size();
        Object[][] data = new Object[rowcount][];
        
        for (int r=0; r<invoices.size(); r++)
        {
            data[r] = new Object[4];
            Invoice invoice = (Invoice)invoices.elementAt(r);
            data[r][0] = Integer.toString(invoice.getId());
            data[r][1] = invoice.getDueDateText();
            data[r][2] = customerName(invoice.getSequence());
            data[r][3] = invoiceAmount(invoice);
        }
        return new LandlordInvoiceTotalsModel(data);
    }

    /**
     * Uses the same four-column shape as the detail table, but the third column is the tenant name
     * looked up from the invoice's batch number via tenantName.
     */
    public static TableModel createInvoiceSummaryTable(Vector invoices)
        throws AccessException
    {
        int rowcount = invoices.size();
        Object[][] data = new Object[rowcount][];
        
        for (int r=0; r<invoices.size(); r++)
        {
            data[r] = new Object[4];
            Invoice invoice = (Invoice)invoices.elementAt(r);
            data[r][0] = Integer.toString(invoice.getId());
            data[r][1] = invoice.getDueDateText();
            data[r][2] = tenantName(invoice.getBatchNumber());
            data[r][3] = invoiceAmount(invoice);
        }
        return new TenantInvoiceTotalsModel(data);
    }


    /**
     * Returns 0.0 when StringUtils.isBlank reports the total text blank, so parseAmount only sees
     * non-blank text; otherwise the parsed amount is boxed for the table cell.
     */
    private static Double invoiceAmount(Invoice invoice)
    {
        double dAmount = 0;
        if (!StringUtils.isBlank(invoice.getTotalAmount()))
        {
            dAmount = MoneyUtils.parseAmount(invoice.getTotalAmount());
        }
        return new Double(dAmount);
    }
    
    private static String tenantName(int tenantID)
        throws AccessException
    {
        // An id of -1 skips the lookup, and the cell gets an empty name instead of a TenantSql
        // call.
        if (tenantID == -1) return "";
        Tenant tenant = TenantSql.getById(tenantID);
        return tenant.getFullName();
    }
    
    private static String customerName(int sequence)
        throws AccessException
    {
        // Follows the same -1 rule as tenantName; other values go to CustomerData, and the row
        // shows the display name.
        if (sequence == -1) return "";
        Owner customer = CustomerData.getById(sequence);
        return customer.getDisplayName();
    }
    
    /* The names 001's invoice list calls. */
    public static TableModel unpaidInvoiceTable() throws AccessException
    {
        return createAllInvoiceTable();
    }

    public static TableModel currentInvoiceTable() throws AccessException
    {
        return createTodayInvoiceTable();
    }

    private static TableModel createAllInvoiceTable()
        throws AccessException
    {
        // Every invoice from InvoiceDao.loadAll goes straight to the five-column table, with no
        // detail-loading step.
        Vector invoices = InvoiceDao.loadAll();
        return createInvoiceTable(invoices);
    }
    
    /** 002's name for createInvoiceTableForPeriod. */
    public static TableModel invoiceModelByDate(java.util.Date beginDate, java.util.Date endDate)
        throws AccessException
    {
        return createInvoiceTableForPeriod(beginDate, endDate);
    }

    public static TableModel createInvoiceTableForPeriod(
        java.util.Date beginDate, java.util.Date endDate)
        throws AccessException
    {
        Vector invoices = InvoiceDao.findByDateRange(beginDate, endDate);

        // Details are loaded into each invoice before the summary rows are built, one DAO call per
        // invoice, so a failure on any invoice stops the report.
        for (int i=0; i<invoices.size(); i++)
        {
            Invoice invoice = (Invoice)invoices.elementAt(i);
            InvoiceDao.loadDetails(invoice);
        }
        return createInvoiceSummaryTable(invoices);
    }

    private static TableModel createTodayInvoiceTable()
        throws AccessException
    {
        // Both bounds are DateUtils.getMinDate(); the result then takes the same
        // load-details-then-summarize path as createInvoiceTableForPeriod.
        Vector invoices = InvoiceDao.findByDateRange(
            DateUtils.getMinDate(), DateUtils.getMinDate());

        for (int i=0; i<invoices.size(); i++)
        {
            Invoice invoice = (Invoice)invoices.elementAt(i);
            InvoiceDao.loadDetails(invoice);
        }
        return createInvoiceSummaryTable(invoices);
    }

    /** 002's name for createTenantInvoiceTable. */
    public static TableModel invoiceModelForLandlord(int tenantID, java.util.Date beginDate, java.util.Date endDate)
        throws AccessException
    {
        return createTenantInvoiceTable(tenantID, beginDate, endDate);
    }

    public static TableModel createTenantInvoiceTable(
        int tenantID, java.util.Date beginDate, java.util.Date endDate)
        throws AccessException
    {
        // Invoices come from the landlord-and-date query keyed by the tenantID argument, then get
        // their details loaded and feed the summary layout with tenant names.
        Vector invoices = InvoiceDao.findByLandlordAndDateRange(
            tenantID, beginDate, endDate);

        for (int i=0; i<invoices.size(); i++)
        {
            Invoice invoice = (Invoice)invoices.elementAt(i);
            InvoiceDao.loadDetails(invoice);
        }
        return createInvoiceSummaryTable(invoices);
    }

    /** 002's name for createTenantInvoiceDetailTable. */
    public static TableModel invoiceDetailModelForTenant(int tenantID, java.util.Date beginDate, java.util.Date endDate)
        throws AccessException
    {
        return createTenantInvoiceDetailTable(tenantID, beginDate, endDate);
    }

    public static TableModel createTenantInvoiceDetailTable(
        int tenantID, java.util.Date beginDate, java.util.Date endDate)
        throws AccessException
    {
        // After details are loaded, rows use the detail layout, whose third column is a customer
        // name rather than a tenant name.
        Vector invoices = InvoiceDao.findByTenantAndDateRange(
            tenantID, beginDate, endDate);

        for (int i=0; i<invoices.size(); i++)
        {
            Invoice invoice = (Invoice)invoices.elementAt(i);
            InvoiceDao.loadDetails(invoice);
        }
        return createInvoiceDetailTable(invoices);
    }

}
