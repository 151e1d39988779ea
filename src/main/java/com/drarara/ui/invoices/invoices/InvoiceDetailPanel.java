/*
 * Edits one invoice through an InvoiceEditorPanel and prints it as a rental payment invoice
 * report. The constructor builds the form with a blank invoice, and resetInvoice swaps in a fresh
 * blank one. updateInvoice reloads details from the database when the row id is not -1, or resets
 * otherwise. save applies the form, stores the invoice through InvoiceDao, then reloads it.
 * printReport turns the invoice lines into a three-column table model, and the invoice number,
 * dates, tenant and landlord into named report parameters.
 */
package com.drarara.ui.invoices.invoices;

import com.drarara.data.Invoice;
import com.drarara.data.Owner;
import com.drarara.data.Tenant;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.Landlords;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.invoice.payment.PaymentTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * Holds the invoice being edited and shows it in an InvoiceEditorPanel. Changes go through
 * setInvoice, which keeps the field and the form in step.
 */
public final class InvoiceDetailPanel extends JPanel
{
    /**
     * A row id of -1 is treated here as having no database row: the report prints no invoice
     * number and updateInvoice resets instead of reloading.
     */
    private Invoice invoice = new Invoice();
    private InvoiceEditorPanel invoiceForm;

    public InvoiceDetailPanel(InvoiceWorkArea frame)
    {
        super();
        this.setLayout(new BorderLayout(0, 0));
        // createFormPanel must run before setController, because it is what assigns invoiceForm.
        this.add(createFormPanel());

        invoiceForm.setController(frame);

        // By now the field holds the Invoice created in createFormPanel, so the form receives that
        // same instance a second time.
        setInvoice(invoice);
    }

    private JPanel createFormPanel()
    {
        // This replaces the field initializer's Invoice, so the field and the form share this new
        // instance.
        invoice = new Invoice();
        invoiceForm = new InvoiceEditorPanel();
        try
        {
            invoiceForm.setInvoice(invoice);
        }
        catch (AccessException e)
        {
            // A failure is reported, but the form is still returned and added to the panel.
            MessageDialogs.showError("Error connecting to the database");
        }
        return invoiceForm;
    }

    private TableModel buildPaymentTableModel()
    {
        Vector invoiceVec;
        Object data[][];
        InvoiceLine invoiceItem;
        PaymentTableModel paymentTableModel;

        invoiceVec = invoice.getItems();
        data = new Object[invoiceVec.size()][];

        for (int i = 0; i < invoiceVec.size(); i++)
        {
            invoiceItem = (InvoiceLine) invoiceVec.elementAt(i);
            data[i] = new Object[3];
            data[i][0] = invoiceItem.getDescription();
            data[i][1] = invoiceItem.getDate();
            data[i][2] = new Double(MoneyUtils.toDouble(invoiceItem.getDetails()));
        }

        paymentTableModel = new PaymentTableModel(data);

        return paymentTableModel;
    }

    public final void printReport()
    {
        String reportPath;
        TableModel tableModel;
        Hashtable parameters;

        reportPath = "/reports/RentalPaymentInvoice.xml";
        // The table model is built outside the try, so only the parameter lookups are covered by
        // the AccessException handler.
        tableModel = buildPaymentTableModel();

        try
        {
            parameters = buildReportParameters();
            ReportPreviewHelper.showPrintPreview(this, this.getClass().getResource(reportPath), tableModel, parameters);
        }
        catch (AccessException e)
        {
            MessageDialogs.showErrorMessage("Error retrieving the data from the database");
        }
    }

    private Hashtable buildReportParameters()
            throws AccessException
    {
        Hashtable parameters;
        Tenant tenant;
        Owner landlord;

        parameters = new Hashtable();

        // An invoice with row id -1 prints an empty invoice number instead of "-1".
        if (invoice.getRowId() != -1)
        {
            parameters.put("report.invoice.number", Integer.toString(invoice.getRowId()));
        }
        else
        {
            parameters.put("report.invoice.number", "");
        }

        parameters.put("report.invoice.date", invoice.getDate());
        // The payment start parameter is filled from getPaidDate and the end parameter from
        // getIssueDate.
        parameters.put("report.invoice.paymentStartDate", invoice.getPaidDate());
        parameters.put("report.invoice.paymentEndDate", invoice.getIssueDate());

        // With a tenant id of -1, no lookup is made and the report gets a blank Tenant's fields;
        // the landlord below falls back the same way.
        tenant = new Tenant();
        if (invoice.getTenantId() != -1)
        {
            tenant = TenantDao.findById(invoice.getTenantId());
        }

        parameters.put("report.tenant.name", tenant.getFullName());
        parameters.put("report.tenant.address", tenant.getAddress());
        // City and state are joined with ", " whatever their values.
        parameters.put("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
        parameters.put("report.tenant.country", tenant.getCountry());
        parameters.put("report.tenant.zip", tenant.getZip());

        landlord = new Owner();
        if (invoice.getLandlordId() != -1)
        {
            landlord = Landlords.loadLandlord(invoice.getLandlordId());
        }

        parameters.put("report.landlord.name", landlord.getDisplayName());
        parameters.put("report.landlord.address", landlord.getAddress());
        // For the landlord, cityAndState joins street and city, and the country parameter carries
        // getState.
        parameters.put("report.landlord.cityAndState", landlord.getStreet() + ", " + landlord.getCity());
        parameters.put("report.landlord.country", landlord.getState());
        parameters.put("report.landlord.zip", landlord.getZip());

        return parameters;
    }

    public final void save()
            throws AccessException
    {
        // The form's applyChanges runs first, then the field's invoice is saved, then reloaded; an
        // AccessException from either call reaches the caller and skips updateInvoice.
        invoiceForm.applyChanges();

        InvoiceDao.save(invoice);
        // updateInvoice does nothing while this panel is hidden.
        updateInvoice();
    }

    public final void resetInvoice()
    {
        invoice = new Invoice();
        setInvoice(invoice);
    }

    private static boolean isEditable()
    {
        return true;
    }

    public final void updateInvoice()
    {
        // A hidden panel skips the reload entirely.
        if (this.isVisible())
        {
            if (invoice.getRowId() != -1)
            {
                try
                {
                    // Details are loaded into the current invoice, which is then pushed to the
                    // form again; on failure the form keeps what it showed before.
                    InvoiceDao.loadDetails(invoice);
                    setInvoice(invoice);
                }
                catch (AccessException e3)
                {
                    MessageDialogs.showError("Error connecting to database to update the invoice information");
                }
            }
            else
            {
                // An invoice with row id -1 is replaced by a fresh blank one.
                resetInvoice();
            }
        }
    }

    private Invoice getInvoice()
    {
        return invoice;
    }

    public final void setInvoice(Invoice value)
    {
        // The field is set before the form is called, so even if the form throws, the panel holds
        // the new invoice.
        this.invoice = value;

        try
        {
            invoiceForm.setInvoice(value);
        }
        catch (AccessException e)
        {
            MessageDialogs.showError("Error connecting to the database");
        }
    }
}
