/*
 * Converts lists of Invoice records into Swing table models for invoice reports. Each public
 * method either takes a Vector directly or fetches one from InvoiceDao for a date range, then
 * copies each invoice into an Object row whose layout matches the chosen model class. Ids are
 * stored as strings and amounts as Double objects. An empty vector yields a model with no rows.
 */
package com.drarara.sql.reports;

import com.drarara.data.Invoice;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.reports.tablemodels.invoice.InvoiceTotalModel;
import com.drarara.sql.reports.tablemodels.invoice.InvoiceAmountTotalModel;
import com.drarara.sql.reports.tablemodels.invoice.InvoiceExtendedTotalModel;
import com.drarara.exception.AccessException;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * @info This class is designed for encapsulating all the logic associated with the invoice report on the
 *       client-side.
 */

public final class InvoiceReports 
{

    /**
     * Five columns: id, tenant name, unit name, due date and amount, for
     * InvoiceExtendedTotalModel.
     */
    public static TableModel invoiceModel(Vector lm)
    {
        Object[][] rows = new Object[lm.size()][];
        
        for (int i = 0; i < lm.size(); i++) 
        {
            rows[i] = new Object[5];
            
            Invoice l = (Invoice) lm.elementAt(i);
            
            rows[i][0] = Integer.toString(l.getId());
            rows[i][1] = l.getTenantName();
            rows[i][2] = l.getUnitName();
            rows[i][3] = l.getDueDate();
            rows[i][4] = new Double(l.getAmount());
        }
        
        return new InvoiceExtendedTotalModel(rows);
    }

    /**
     * Four columns ending with the amount; the unit name is read through getUnit(), so each
     * invoice must have a unit object.
     */
    private static TableModel invoiceDetailModel(Vector lm) throws AccessException
    {
        Object[][] rows = new Object[lm.size()][];
        
        for (int i = 0; i < lm.size(); i++) 
        {
            rows[i] = new Object[4];
            
            Invoice l = (Invoice) lm.elementAt(i); 
            
            rows[i][0] = Integer.toString(l.getId());
            rows[i][1] = l.getTenantName();
            rows[i][2] = l.getUnit().getName();        
            rows[i][3] = new Double(l.getAmount());
        }
        
        return new InvoiceAmountTotalModel(rows);
    }
    
 
    /**
     * Column 1 comes from getTenantName and column 2 from getTenant().getFullName(), so each
     * invoice needs a tenant object; the rows go to InvoiceTotalModel.
     */
    public static TableModel invoiceTenantModel(Vector lm) throws AccessException
    {
        Object[][] rows = new Object[lm.size()][];
        
        for (int i = 0; i < lm.size(); i++) 
        {
            rows[i] = new Object[4];
            
            Invoice l = (Invoice) lm.elementAt(i);
            
            rows[i][0] = Integer.toString(l.getId());
            rows[i][1] = l.getTenantName();
            rows[i][2] =  l.getTenant().getFullName();
            rows[i][3] = new Double(l.getAmount());
        }
        
        return new InvoiceTotalModel(rows);
    }
    
    private static TableModel loadInvoiceModel() throws AccessException
    {
        Vector lm = InvoiceDao.loadAll();
        
        return invoiceModel(lm);
    }
    
    /**
     * Every invoice in the date range, shown in the tenant layout of invoiceTenantModel.
     */
    public static TableModel invoiceModelByDate(Date start, Date end) throws AccessException
    {
        Vector lm = InvoiceDao.findByDateRange(start, end);
    
        return invoiceTenantModel(lm);
    }
    
    public static TableModel invoiceModelForTenant(int tenantId, Date start, Date end) throws AccessException
    {
        Vector lm = InvoiceDao.findByLandlordAndDateRange(tenantId, start, end);
    
        return invoiceTenantModel(lm);
    }
 
    /**
     * Invoices from findByTenantAndDateRange, shown in the four-column detail layout.
     */
    public static TableModel invoiceDetailModelForTenant(int tenantId, Date start, Date end) throws AccessException
    {
        Vector lm = InvoiceDao.findByTenantAndDateRange(tenantId, start, end);
    
        return invoiceDetailModel(lm);
    }

}
