/*
 * Wraps an InvoiceEditorPanel and keeps the Invoice it edits, saving it through InvoiceDao and
 * printing it as a report. setInvoice stores the invoice here and binds the same object into the
 * editor, so save can copy the form into the editor's instance and persist this panel's reference.
 * After a save, refreshIfVisible either resets to a blank invoice or reloads the stored one into
 * the form. showReport turns the invoice lines into a three-column table model and builds a map of
 * report parameters from the invoice, its tenant and its landlord, then hands both to
 * ReportPreviewer. Database errors are logged and shown in dialogs rather than thrown, except from
 * save.
 */
package com.drarara.ui.invoices.invoices;

import com.drarara.data.Invoice;
import com.drarara.data.Job;
import com.drarara.data.Tenant;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.LandlordDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.tablemodels.invoice.payment.PaymentTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.DebugLog;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

public class InvoiceViewPanel extends JPanel {
	/**
	 * The same object the editor is bound to after each setInvoice; save relies on that sharing.
	 */
	private Invoice invoice = new Invoice();
	private InvoiceEditorPanel invoiceForm;
	
	/**
	 * Create the panel.
	 */
	public InvoiceViewPanel(InvoiceWorkArea a_parentFrame) {
		setLayout(new BorderLayout(0, 0));
		// createInvoiceForm assigns invoiceForm, so it must run before setController uses it.
		add(createInvoiceForm());
		invoiceForm.setController(a_parentFrame);
		
		// Binds the invoice created in createInvoiceForm a second time, now with the controller in
		// place.
		setInvoice(invoice);
	}
		
	public JPanel createInvoiceForm() {
       // Replaces the field's invoice; the one created by the field initializer is discarded.
       invoice = new Invoice();
       

       invoiceForm = new InvoiceEditorPanel();
       // A database failure here is logged and shown, and the editor is still returned so the
       // layout can be built.
       try {
		invoiceForm.setInvoice(invoice);
       } catch (final AccessException e) {
		DebugLog.logException(e);            
        MessageDialogs.showDatabaseError("Error connecting to the database");
        DebugLog.log("Does not need to proceed further");
       } 		
       return invoiceForm;
	}

	/**
	 * One row per invoice line holding date text, description and amount; an invoice with no lines
	 * gives a model with zero rows.
	 */
	private TableModel buildPaymentTableModel() {
		Vector payments = invoice.getLines();
		Object[][] tableData = null;
		
		tableData = new Object[payments.size()][];
		for (int i=0; i<payments.size();i++) {
            InvoiceLine line = (InvoiceLine) payments.elementAt(i);
            
            tableData[i] = new Object[3];
			tableData[i][0] = line.getDateText();
			tableData[i][1] = line.getDescription();
			// The amount is parsed back from the line's formatted note by MoneyUtils.parseAmount
			// and boxed as a Double.
			tableData[i][2] = new Double( MoneyUtils.parseAmount(line.getFormattedNote()));
		}		
		return new PaymentTableModel(tableData);
	}
	
    public void showReport() {
    	// Loaded from the classpath, so the report definition has to be packaged with the
    	// application's resources.
    	URL a_report = getClass().getResource("/reports/RentalPaymentInvoice.xml");
        TableModel model = buildPaymentTableModel();
        try {
            // An AccessException from building the parameters or from the preview is logged and
            // shown as a preview error instead of propagating.
            ReportPreviewer.showPrintPreview(this, a_report, model, buildReportParams());
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showPreviewError("Error retrieving the data from the database");

        }
    }	
	
	private Hashtable buildReportParams() throws AccessException {
    	Hashtable map = new Hashtable();
    	
    	// For row id 42 the parameter is "Invoice # 42"; an unsaved invoice with row id -1 gets
    	// only the "Invoice # " prefix.
    	if (invoice.getRowId() != -1)
    		map.put("report.invoice.number", new StringBuffer("Invoice # ").append(Integer.toString(invoice.getRowId())).toString());
    	else
    		map.put("report.invoice.number",	"Invoice # ");
        map.put("report.invoice.date",					invoice.getDueDateText());
        map.put("report.invoice.paymentStartDate",		invoice.getPaymentDateText());
        map.put("report.invoice.paymentEndDate",		invoice.getIssueDateText());

        // A blank Tenant is used when the invoice's tenant id is -1, so the tenant parameters are
        // filled without a database lookup.
        Tenant tenant = new Tenant();
        if (invoice.getDiscountPercent()!= -1) 
            tenant = TenantDao.getTenantById(invoice.getDiscountPercent());
        map.put("report.tenant.name",		    tenant.getFullName());
        map.put("report.tenant.address",	    tenant.getAddress());
        map.put("report.tenant.cityAndState",	new StringBuffer().append(tenant.getCity()).append(", ").append(tenant.getState()).toString());
        map.put("report.tenant.country",		tenant.getCountry());
        map.put("report.tenant.zip",			tenant.getZip());

        // The landlord id kept in termDays is resolved through LandlordDao.findById into a Job;
        // with -1 the blank Job is used.
        Job job = new Job();
        
        if (invoice.getTermDays() != -1)
            job = LandlordDao.findById(invoice.getTermDays());
        
        // Landlord parameters come from Job getters: display text as name, title as address, phone
        // and email joined with ", " as cityAndState, fax as country and address as zip.
        map.put("report.landlord.name",			job.getDisplayText());
        map.put("report.landlord.address",		job.getTitle());
        map.put("report.landlord.cityAndState",	new StringBuffer().append(job.getPhone()).append(", ").append(job.getEmail()).toString());
        map.put("report.landlord.country",		job.getFax());
        map.put("report.landlord.zip",			job.getAddress());

        return map;
    }
    
    public void save() throws AccessException {
        // The editor holds this same Invoice, so copying its fields updates the object passed to
        // saveInvoice.
        invoiceForm.copyFieldsToInvoice();
        InvoiceDao.saveInvoice(invoice);
        // After saving, the form is rebuilt from the stored invoice only when this panel is
        // visible.
        refreshIfVisible();
    }

    public void reset() {
    	// Binds a new blank Invoice to both this panel and the editor.
    	invoice = new Invoice();
        setInvoice(invoice);
    }

    /** The name InvoiceTablePanel calls for reset. */
    public void clearEntry() {
        reset();
    }

    public boolean isEditable() {
        return true;
    }
    
    public void refreshIfVisible() {
        if (isVisible()) {
            // An invoice still at row id -1 has no stored record to reload, so the form is cleared
            // instead.
            if (getInvoice().getRowId() == -1) {
            	reset();
            	return;
            }
                
        	
            try {
                // Writes the invoice through InvoiceDao.updateInvoice, then rebinds it so the
                // editor refreshes; a failure is logged and shown, not thrown.
                InvoiceDao.updateInvoice(getInvoice());
                setInvoice(getInvoice());
            } catch (AccessException e) {
                DebugLog.logException(e);
                MessageDialogs.showDatabaseError("Error connecting to database to update the invoice information");
            }

        }
    }
    
    
    public Invoice getInvoice() {
       return invoice;
	}

    public void loadInvoice(Invoice invoice) {
        setInvoice(invoice);
    }

    /**
     * Stores the invoice here and binds the same object into the editor; an AccessException from
     * the editor's refresh is logged and shown, and both references stay on the new invoice.
     */
    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;

        try {
			invoiceForm.setInvoice(invoice);
        } catch (AccessException e) {
			DebugLog.logException(e);            
	        MessageDialogs.showDatabaseError("Error connecting to the database");
	        DebugLog.log("Does not need to proceed further");
        }
    }
}
