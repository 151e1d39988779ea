/*
 * Turns invoice vectors fetched through InvoiceDao into Swing table models for several invoice
 * reports. The public query methods fetch invoices, call InvoiceDao.loadLines on each one, and
 * pass the vector to one of three row builders. The builders differ in the columns they fill and
 * the table model they return. Every builder reads the amount through getAmount, and two of them
 * look up a related name per row, so those reports make one extra DAO call for each invoice whose
 * id is not -1. An AccessException from any query or lookup propagates to the caller, and no
 * partial table is returned.
 */
package com.drarara.sql.reports;

import com.drarara.data.Invoice;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.LandlordDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.invoice.LandlordInvoiceTotalsTableModel;
import com.drarara.sql.reports.tablemodels.invoice.RentalPeriodInvoiceTotalsTableModel;
import com.drarara.sql.reports.tablemodels.invoice.TenantInvoiceTotalsTableModel;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

public class InvoiceReports {

    /**
     * Builds five columns per invoice: the row id as text, the due, payment and issue date texts,
     * and the amount as a Double. Rows keep the vector's order, and an empty vector yields a model
     * with no rows.
     */
    public static TableModel invoiceTable(Vector invoices) throws AccessException {
        Object[][] joba = new Object[invoices.size()][];
        for (int i = 0; i < invoices.size(); i++) {
            joba[i] = new Object[5];
            Invoice invoice = (Invoice) invoices.elementAt(i);
            joba[i][0] = Integer.toString(invoice.getRowId());
            joba[i][1] = invoice.getDueDateText();
            joba[i][2] = invoice.getPaymentDateText();
            joba[i][3] = invoice.getIssueDateText();
            joba[i][4] = getAmount(invoice);
        }
        return new RentalPeriodInvoiceTotalsTableModel(joba);
    }

    /**
     * Same row shape but with four columns. The third is a landlord display name looked up by the
     * invoice's getTermDays value, and a value of -1 gives an empty name.
     */
    public static TableModel invoiceTableWithVendor(Vector invoices) throws AccessException {
        Object[][] joba = new Object[invoices.size()][];
        for (int i = 0; i < invoices.size(); i++) {
            joba[i] = new Object[4];
            Invoice invoice = (Invoice) invoices.elementAt(i);
            joba[i][0] = Integer.toString(invoice.getRowId());
            joba[i][1] = invoice.getDueDateText();
            joba[i][2] = getVendorName(invoice.getTermDays());
            joba[i][3] = getAmount(invoice);
        }
        return new LandlordInvoiceTotalsTableModel(joba);
    }

    /**
     * Four columns like the vendor variant, but the third is the tenant name looked up by
     * getDiscountPercent, again with -1 meaning an empty name.
     */
    public static TableModel invoiceTableWithTenant(Vector invoices) throws AccessException {
        Object[][] joba = new Object[invoices.size()][];
        for (int i = 0; i < invoices.size(); i++) {
            joba[i] = new Object[4];
            Invoice invoice = (Invoice) invoices.elementAt(i);
            joba[i][0] = Integer.toString(invoice.getRowId());
            joba[i][1] = invoice.getDueDateText();
            joba[i][2] = getTenantName(invoice.getDiscountPercent());
            joba[i][3] = getAmount(invoice);
        }
        return new TenantInvoiceTotalsTableModel(joba);
    }

    /**
     * A blank total text yields 0.0 and is never passed to MoneyUtils.parseAmount; any other text
     * is parsed and boxed as a Double.
     */
    private static Double getAmount(Invoice invoice) {
        if (!StringUtils.isBlank(invoice.getTotalText())) {
            return new Double(MoneyUtils.parseAmount(invoice.getTotalText()));
        } else {
            return new Double(0);
        }
    }

    /**
     * -1 returns an empty string without a database call; any other id is fetched through
     * TenantDao and its full name is returned.
     */
    private static String getTenantName(int zj) throws AccessException {
        if (zj == -1) {
            return "";
        } else {
            Tenant u = TenantDao.getTenantById(zj);
            return u.getFullName();
        }
    }

    private static String getVendorName(int zx) throws AccessException {
        if (zx == -1) {
            return "";
        } else {
            return LandlordDao.findById(zx).getDisplayText();
        }
    }

    public static TableModel unpaidInvoiceTable() throws AccessException {
        return invoiceTable(InvoiceDao.queryAllInvoices());
    }

    /**
     * Lines are loaded for every invoice before the rows are built, and the result is shown with
     * the tenant-name column.
     */
    public static TableModel invoiceTableByDate(Date s, Date e) throws AccessException {
        Vector rc = InvoiceDao.queryInvoicesBetween(s, e);
        for (int i = 0; i < rc.size(); i++) {
            InvoiceDao.loadLines((Invoice) rc.elementAt(i));
        }
        return InvoiceReports.invoiceTableWithTenant(rc);
    }

    public static TableModel currentInvoiceTable() throws AccessException {
        Vector rc = InvoiceDao.queryInvoicesBetween(DateUtils.getMinDate(), DateUtils.getMinDate());
        for (int i = 0; i < rc.size(); i++) {
            InvoiceDao.loadLines((Invoice) rc.elementAt(i));
        }
        return InvoiceReports.invoiceTableWithTenant(rc);
    }

    public static TableModel invoiceTableForProperty(int lan, Date s, Date e) throws AccessException {
        Vector rc = InvoiceDao.queryInvoicesForLandlord(lan, s, e);
        for (int i = 0; i < rc.size(); i++) {
            InvoiceDao.loadLines((Invoice) rc.elementAt(i));
        }
        return InvoiceReports.invoiceTableWithTenant(rc);
    }

    /**
     * Queries by the given id through queryInvoicesForTenant and renders with the vendor-name
     * column rather than the tenant one.
     */
    public static TableModel invoiceTableForVendor(int zchargeid, Date s, Date e) throws AccessException {
        Vector rc = InvoiceDao.queryInvoicesForTenant(zchargeid, s, e);
        for (int i = 0; i < rc.size(); i++) {
            InvoiceDao.loadLines((Invoice) rc.elementAt(i));
        }
        return InvoiceReports.invoiceTableWithVendor(rc);
    }
}
