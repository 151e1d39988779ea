/*
 * Lists invoices for one landlord between two dates. The landlord is picked from a RecordComboBox
 * whose list is reloaded on construction, onOpen and each getInputPanel call. The box reports to
 * the shared run listener, and date edits go to the document listener. createTableModel builds the
 * on-screen model for the chosen landlord and stores it in reportModel. getTotalsModel returns it,
 * and load prints it through the InvoiceListForOneLandlord.xml template with the landlord's
 * details and the dates.
 */
package com.drarara.ui.reports.invoice;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.invoice.TenantInvoiceTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.comparators.invoice.InvoiceNumberComparator;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.components.sortableTableModels.GroupSortTableModel;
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

public final class LandlordInvoiceReport extends AbstractReport
{	
	private JPanel optionsPanel;
	private SortableTableModel reportModel;
	private DateField startDateField, endDateField;
	private RecordComboBox landlordBox;
	public static final String TITLE = "List all invoices for one landlord";
	/**
	 * Shared zero-row model, returned when no landlord is selected and as the summary model.
	 */
	private static final TenantInvoiceTableModel emptyModel = new TenantInvoiceTableModel(new String[0][]);
	private TotalRowCellRenderer cellRenderer = new TotalRowCellRenderer(3);
	private InvoiceNumberComparator comparator  = new InvoiceNumberComparator();
	@Override
	public TableModel createTableModel() throws AccessException
	{
		ObjectTableModel sourceModel;
		int selectedId = landlordBox.getSelectedRecordId();
		if (selectedId == -1)
		{
			// On -1 the user is told, the report is marked modified and the empty model is shown.
			// reportModel is left as the previous successful run set it, so getTotalsModel and
			// load still refer to that model.
			MessageBox.showError("No landlord has been selected");
			setModified(true);
			return emptyModel;
		}
		// The landlord's record id and both dates go to createTenantInvoiceTable; the cast to
		// ObjectTableModel gives access to setComparator.
		sourceModel = (ObjectTableModel)InvoiceReports.createTenantInvoiceTable(selectedId, startDateField.getDate(), endDateField.getDate());
		updateEmpty(sourceModel);
		sourceModel.setComparator(comparator);
		reportModel = new GroupSortTableModel(sourceModel);
		return reportModel;
	}

	@Override
	public TableModel getTotalsModel()
	{
		return reportModel;
	}

	@Override
	public TableModel getSummaryModel()
	{
		return emptyModel;
	}

	@Override
	public boolean showsTotals()
	{
		return true;
	}

    public LandlordInvoiceReport(ReportRunActionListener runListener, ReportDocumentListener docListener, ReportContext container)
    {
    	super(container);
        FormPanel panel = new FormPanel(SwingConstants.HORIZONTAL);
        startDateField = new DateField();
        endDateField = new DateField();
        startDateField.getDateDocument().addDocumentListener(docListener);
        endDateField.getDateDocument().addDocumentListener(docListener);
        landlordBox = new RecordComboBox();
        landlordBox.addActionListener(runListener);
        // Also called from onOpen and getInputPanel, so the list is reloaded each time the panel is
        // opened or fetched. A load failure is logged and shown, and the box keeps its current
        // contents.
        loadLandlords();
        panel.addWideField("Select Landlord", landlordBox);
        panel.newLine();
        panel.addLabeled("Start date", startDateField);
        panel.addLabeled("End date", endDateField);
        optionsPanel = panel.getBuilder().getPanel();
    }

	/**
	 * Only AccessException is caught. It is logged and a titled message is shown, and the method
	 * returns normally so the constructor, onOpen and getInputPanel carry on.
	 */
	private void loadLandlords()
	{
		try
		{
			landlordBox.loadRecords();
		}
		catch (AccessException e)
		{
			AppLogger.logException(e);
			MessageBox.showTitledMessage("Error loading landlord list from database", "Error setting up report information");
		}
	}

	@Override
	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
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
	public void load() throws ChainedException
	{
		java.net.URL url = this.getClass().getResource("/reports/InvoiceListForOneLandlord.xml");
		JFreeReport report = ReportParser.parseReport(url);
		report.setData(withoutLastRow(reportModel));

		// Show the properties of the landlord selected
		Owner owner = landlordBox.getSelectedRecord();
		report.setProperty("report.landlord.name", owner.getDisplayName());
		report.setProperty("report.landlord.address", owner.getEmail());
		// Two fields are joined with ", ", so "A" and "B" give "A, B".
		report.setProperty("report.landlord.cityAndState", owner.getStreet() + ", " + owner.getCity());
		report.setProperty("report.landlord.country", owner.getState());
		report.setProperty("report.landlord.zip", owner.getCountry());
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		addLogoHeader(report);
		setReportTitle(report);
		showPreview(report);
	}

	@Override
	public String getTitle()
	{
		return TITLE;
	}

	@Override
	public void onOpen()
	{
		loadLandlords();
	}

	@Override
	public JPanel getInputPanel()
	{
		loadLandlords();
		return optionsPanel;
	}
}
