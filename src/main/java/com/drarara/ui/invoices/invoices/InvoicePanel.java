/*
 * Panel that hosts an InvoiceForm, saves its invoice and previews it as a printed report. The
 * panel and the form hold the same Invoice object: setInvoice hands it to the form, and
 * saveInvoice first has the form copy its fields into it, then stores it through InvoiceDao and
 * reloads it. showReport turns the invoice lines into a three-column table model and its header,
 * tenant and landlord data into named report parameters. Database errors are logged and shown in a
 * message box, except in saveInvoice, which passes them to its caller.
 */
package com.drarara.ui.invoices.invoices;

import com.drarara.data.Invoice;
import com.drarara.data.Owner;
import com.drarara.data.Tenant;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.reports.tablemodels.invoice.payment.PaymentTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.AppLogger;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

public final  class InvoicePanel extends JPanel
{
	/*
	 * Reference to the current invoice used by this
	 * panel for display.
	 */
	private Invoice invoice = new Invoice();
	/*
	 * The form that displays the information of
	 * <code>invoice</code>
	 */
	private InvoiceForm invoiceForm;

	public InvoicePanel(InvoiceWorkArea parent)
	{
		setLayout(new BorderLayout(0,0));
		// createForm also creates invoiceForm, so it has to run before setParentWindow.
		JPanel panel = createForm();
		add(panel);
		invoiceForm.setParentWindow(parent);
		// The invoice is set again once the parent window is attached, which loads the form a
		// second time.
		setInvoice(invoice);
	}

	private JPanel createForm()
	{
		invoice = new Invoice();
		invoiceForm = new InvoiceForm();
		try
		{
			invoiceForm.setInvoice(invoice);
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showDatabaseError("Error connecting to the database");
			AppLogger.log("Does not need to proceed further");
			// On a database error the form is still returned, so the panel can be laid out.
			return(invoiceForm);
		}
		return(invoiceForm);
	}

	private TableModel buildTableModel()
	{
		// Each line becomes one row of formatted date, reference and the amount parsed from the
		// line's details; an invoice with no lines gives an empty table.
		Vector<InvoiceLine> items = invoice.getLineItems();
		final int columnCount = 3;
		Object[][] objects = new Object[items.size()][];
		for(int i = 0;i < items.size();i++)
		{
			InvoiceLine line = items.elementAt(i);
			objects[i] = new Object[columnCount];
			objects[i][0] = line.getFormattedDate();
			objects[i][1] = line.getReference();
			objects[i][2] = new Double(MoneyUtils.parseAmount(line.getDetails()));
		}
		return(new PaymentTableModel(objects));
	}

	public final  void showReport()
	{
		// The report layout is a classpath resource that the table model and parameters fill in.
		URL report = getClass().getResource("/reports/RentalPaymentInvoice.xml");
		TableModel model = buildTableModel();
		try
		{
			ReportPreviewer.showPrintPreview(this,report,model,buildReportParameters());
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showPreviewError("Error retrieving the data from the database");
		}
	}
	/**
	 * @throws AccessException 
	 */
	private Hashtable buildReportParameters() throws AccessException
	{
		Hashtable parameters = new Hashtable();
		//invoice header
		if(invoice.getInvoiceNumber() != -1)
		{
			parameters.put("report.invoice.number","Invoice # "+Integer.toString(invoice.getInvoiceNumber()));
		}
		else
		{
			parameters.put("report.invoice.number","Invoice # ");
		}
		parameters.put("report.invoice.date",invoice.getDueDateText());
		parameters.put("report.invoice.paymentStartDate",invoice.getPaidDateText());
		parameters.put("report.invoice.paymentEndDate",invoice.getIssueDateText());
		//tenant
		Tenant tenant = new Tenant();
		if(invoice.getBatchNumber() != -1)
		{
			tenant = TenantSql.getById(invoice.getBatchNumber());
		}
		parameters.put("report.tenant.name",tenant.getFullName());
		parameters.put("report.tenant.address",tenant.getAddress());
		parameters.put("report.tenant.cityAndState",tenant.getCity()+", "+tenant.getState());
		parameters.put("report.tenant.country",tenant.getCountry());
		parameters.put("report.tenant.zip",tenant.getZip());
		//landlord
		Owner landlord = new Owner();
		if(invoice.getSequence() != -1)
		{
			landlord = CustomerData.getById(invoice.getSequence());
		}
		parameters.put("report.landlord.name",landlord.getDisplayName());
		parameters.put("report.landlord.address",landlord.getEmail());
		parameters.put("report.landlord.cityAndState",landlord.getStreet()+", "+landlord.getCity());
		parameters.put("report.landlord.country",landlord.getState());
		parameters.put("report.landlord.zip",landlord.getCountry());
		return(parameters);
	}

	public final  void saveInvoice() throws AccessException
	{
		// The form and this panel share one Invoice, so initBuilder has to copy the form fields
		// into it first; without this the saved record would miss the latest edits.
		invoiceForm.initBuilder();
		InvoiceDao.save(invoice);
		// refreshInvoice reloads the saved invoice only while the panel is visible.
		refreshInvoice();
	}

	public final  void newInvoice()
	{
		invoice = new Invoice();
		setInvoice(invoice);
	}

	private boolean isReady()
	{
		return(true);
	}

	public final  void refreshInvoice()
	{
		if(isVisible())
		{
			// An unnumbered invoice (-1) has nothing to load, so a blank invoice replaces it.
			if(invoice.getInvoiceNumber() == -1)
			{
				newInvoice();
			}
			else
			{
				try
				{
					// loadDetails fills the same object from the database before it is shown
					// again.
					InvoiceDao.loadDetails(invoice);
					setInvoice(invoice);
				}
				catch(AccessException exception)
				{
					AppLogger.logException(exception);
					MessageBox.showDatabaseError("Error connecting to database to update the invoice information");
				}
			}
		}
	}

	private Invoice getInvoice()
	{
		return(invoice);
	}
	/**
	 * @param invoice
	 */
	public final  void setInvoice(Invoice invoice)
	{
		// The field is updated before the form call, so it holds the new invoice even when
		// displaying it fails.
		this.invoice = invoice;
		try
		{
			invoiceForm.setInvoice(invoice);
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showDatabaseError("Error connecting to the database");
			AppLogger.log("Does not need to proceed further");
		}
	}
}
