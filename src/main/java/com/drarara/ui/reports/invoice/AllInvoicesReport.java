/*
 * Lists every invoice between two dates, both on screen and as a printable report. Edits to the
 * two date fields go to the shared document listener. createTableModel queries invoices for that
 * period, wraps them in a GroupSortTableModel and keeps it in reportModel. getTotalsModel returns
 * that model, and load sends it to the InvoiceList.xml template along with the formatted dates.
 */
package com.drarara.ui.reports.invoice;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.invoice.TenantInvoiceTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.comparators.invoice.InvoiceNumberComparator;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.sortableTableModels.GroupSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.invoice.renderers.TotalRowCellRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Shows all invoices between 2 dates
 */
public final class AllInvoicesReport extends AbstractReport
{
	private JPanel optionsPanel;
	/**
	 * Set only by createTableModel; null until the first run and replaced on each later run.
	 */
	private SortableTableModel reportModel;
	private DateField startDateField, endDateField;
	private InvoiceNumberComparator comparator = new InvoiceNumberComparator();
	public static final String TITLE = "List all invoices";
	/**
	 * Static and zero-row, so every instance shares one empty model as its summary.
	 */
	private static final TenantInvoiceTableModel emptyModel = new TenantInvoiceTableModel(new String[0][]);
	private TotalRowCellRenderer cellRenderer = new TotalRowCellRenderer();

    public AllInvoicesReport(ReportRunActionListener runListener, ReportDocumentListener docListener, ReportContext container) {
        super(container);
        startDateField = new DateField();
        endDateField = new DateField();
        startDateField.getDateDocument().addDocumentListener(docListener);
        endDateField.getDateDocument().addDocumentListener(docListener);
        FormPanel panel = new FormPanel(SwingConstants.HORIZONTAL);
        panel.addLabeled("Start date", startDateField);
        panel.addLabeled("End date", endDateField);
        optionsPanel = panel.getBuilder().getPanel();
        // The renderer gets column 3 through setAmountColumn, the same index the tenant and
        // landlord reports pass to its constructor.
        cellRenderer.setAmountColumn(3);
    }

	@Override
	public void load() throws ChainedException
	{
		java.net.URL url = this.getClass().getResource("/reports/InvoiceList.xml");
		JFreeReport report = ReportParser.parseReport(url);
		// reportModel is still null here if createTableModel has not run since construction, so
		// load depends on a prior run.
		report.setData(withoutLastRow(reportModel));
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		addLogoHeader(report);
		setReportTitle(report);
		showPreview(report);
	}

	@Override
	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}

	@Override
	public String getTitle()
	{
		return TITLE;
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

	@Override
	public TableModel createTableModel() throws AccessException
	{
		// Both dates are read when the report runs, so the query uses whatever the fields hold at
		// that moment.
		ObjectTableModel sourceModel = (ObjectTableModel)InvoiceReports.createInvoiceTableForPeriod(
			startDateField.getDate(), endDateField.getDate());
		updateEmpty(sourceModel);
		// The same comparator instance is reused for the new source model built on each run.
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
	public JPanel getInputPanel()
	{
		return optionsPanel;
	}
}
