/*
 * Lists invoices for one tenant between two dates, with the tenant picked from a
 * TenantNameComboBox refreshed on construction, onOpen and getInputPanel. createTableModel queries
 * the tenant's invoice details for the period, wraps them in a MixedSortTableModel and keeps the
 * result in reportModel. getTotalsModel returns that model, and load prints it through the
 * InvoiceListForOneTenant.xml template with the tenant's name, address and the two dates.
 * createTableModel and load each check the selection themselves and stop with an error message
 * when no tenant is chosen.
 */
package com.drarara.ui.reports.invoice;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.invoice.LandlordInvoiceTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.comparators.invoice.InvoiceNumberComparator;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.components.sortableTableModels.MixedSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.invoice.renderers.TotalRowCellRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Lists invoices for one tenant
 */
public final class TenantInvoiceReport extends AbstractReport
{
	private JPanel optionsPanel;
	private SortableTableModel reportModel;
	/**
	 * Read by createTableModel for the query and by load for the printed date range.
	 */
	private DateField startDateField, endDateField;
	private TenantNameComboBox tenantBox;
	public static final String TITLE = "List all invoices for one tenant";
	/**
	 * Zero-row model shared by all instances; returned on an empty selection and as the summary
	 * model.
	 */
	private static final LandlordInvoiceTableModel emptyModel = new LandlordInvoiceTableModel(new String[0][]);
	/**
	 * Built with column index 3, the same index the other invoice reports give their renderer.
	 */
	private TotalRowCellRenderer cellRenderer = new TotalRowCellRenderer(3);
	private InvoiceNumberComparator comparator = new InvoiceNumberComparator();

    public TenantInvoiceReport(ReportRunActionListener runListener, ReportDocumentListener docListener, ReportContext container)
    {
        super(container);
        FormPanel panel = new FormPanel(SwingConstants.HORIZONTAL);
        startDateField = new DateField();
        endDateField = new DateField();
        startDateField.getDateDocument().addDocumentListener(docListener);
        endDateField.getDateDocument().addDocumentListener(docListener);
        tenantBox = new TenantNameComboBox();
        tenantBox.addActionListener(runListener);
        // Also called from onOpen and getInputPanel, so the tenant list is refreshed on each open. A
        // load failure is logged and shown, and the box keeps its current contents.
        loadTenants();
        panel.addWideField("Select Tenant", tenantBox);
        panel.newLine();
        panel.addLabeled("Start date", startDateField);
        panel.addLabeled("End date", endDateField);
        optionsPanel = panel.getBuilder().getPanel();
    }

	@Override
	public void load() throws ChainedException
	{
		java.net.URL url = this.getClass().getResource("/reports/InvoiceListForOneTenant.xml");
		JFreeReport report = ReportParser.parseReport(url);
		// Show the properties of the tenant selected
		Tenant tenant = tenantBox.getSelectedTenant();
		// The id is checked before any tenant field is read, so tenant is used only when a tenant
		// is selected. On -1 the method returns without setting data or showing a preview.
		if (tenantBox.getSelectedTenantId() == -1)
		{
			MessageBox.showError("No tenant has been selected");
			return;
		}
		report.setData(withoutLastRow(reportModel));

		report.setProperty("report.tenant.name", tenant.getFullName());
		report.setProperty("report.tenant.address", tenant.getAddress());
		// City and state are joined with ", ", so "A" and "B" give "A, B".
		report.setProperty("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
		report.setProperty("report.tenant.country", tenant.getCountry());
		report.setProperty("report.tenant.zip", tenant.getZip());
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		addLogoHeader(report);
		setReportTitle(report);
		showPreview(report);
	}

	/**
	 * Only AccessException is caught and logged with a titled message; the method then returns
	 * normally so the constructor, onOpen and getInputPanel carry on.
	 */
	private void loadTenants()
	{
		try
		{
			tenantBox.loadTenants();
		}
		catch (AccessException e)
		{
			AppLogger.logException(e);
			MessageBox.showTitledMessage("Error loading tenant list from database", "Error setting up report information");
		}
	}

	@Override
	public boolean showsTotals()
	{
		return true;
	}

	@Override
	public TableModel createTableModel() throws AccessException
	{
		ObjectTableModel tableModel;
		int tenantId = tenantBox.getSelectedTenantId();
		// -1 means no tenant is selected. The user is told and an empty model is returned;
		// reportModel is reset to an empty model as well.
		if (tenantId == -1)
		{
			MessageBox.showError("No tenant has been selected");
			// Wrapping the empty model keeps reportModel non-null and sortable, so getTotalsModel
			// and load see no rows instead of the previous tenant's.
			reportModel = new SortableTableModel(emptyModel);
			setModified(true);
			return emptyModel;
		}
		// The tenant id and both dates go to createTenantInvoiceDetailTable; the cast to
		// ObjectTableModel gives access to setComparator.
		tableModel = (ObjectTableModel)InvoiceReports.createTenantInvoiceDetailTable(tenantId, startDateField.getDate(), endDateField.getDate());
		updateEmpty(tableModel);
		tableModel.setComparator(comparator);
		reportModel = new MixedSortTableModel(tableModel);
		return reportModel;
	}

	@Override
	public TableModel getTotalsModel()
	{
		return reportModel;
	}

	@Override
	public void onOpen()
	{
		loadTenants();
	}

	@Override
	public void configureTable(final JTable table)
	{
		// Widths for the first four columns; any later columns keep the table's defaults.
		setColumnWidth(table, 0, 50);
		setColumnWidth(table, 1, 50);
		setColumnWidth(table, 2, 200);
		setColumnWidth(table, 3, 50);
	}

	@Override
	public String getTitle()
	{
		return TITLE;
	}

	@Override
	public JPanel getInputPanel()
	{
		loadTenants();
		return optionsPanel;
	}

	@Override
	public TableModel getSummaryModel()
	{
		return emptyModel;
	}

	@Override
	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}
}
