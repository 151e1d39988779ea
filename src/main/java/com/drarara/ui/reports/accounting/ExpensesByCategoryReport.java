package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.CategoryDateIndexComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A report that displays the expense entries for a period grouped by category
 * 
 */

public final class ExpensesByCategoryReport extends AbstractReport {

	/**
	 * Options panel holding the two date fields; built once in the constructor and returned
	 * unchanged by getOptionsPanel.
	 */
	private JPanel panel;
	private DateField startDateField;
	private DateField endDateField;
	/**
	 * Zero-row model returned as the summary model, so the summary view never reads the query
	 * results.
	 */
	private final EntryTableModel emptyModel = new EntryTableModel(new String[0][]);
	/**
	 * Assigned only by createTableModel. load and getTotalsModel both read it, so they rely on
	 * createTableModel having run first.
	 */
	private ObjectTableModel reportModel;
	private TotalRowRenderer renderer = new TotalRowRenderer(0);
	/** The title of this report */
	public static final String TITLE = "Expenses grouped by categories";
	private CategoryDateIndexComparator comparator = new CategoryDateIndexComparator();

	/** 001's two-listener form: the list comes from the document listener. */
	public ExpensesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		this(actionListener, documentListener, documentListener.getContext());
	}

	/**
	 * Creates a new ExpensesByCategoryReport
	 * 
	 * @param runListener
	 * @param doclListener
	 * @param context
	 */
	public ExpensesByCategoryReport(ReportActionListener runListener, ReportDocumentListener doclListener,
			ReportContext context) {
		super(context);

		startDateField = new DateField();
		endDateField = new DateField();

		// Editing either date notifies the shared document listener; the two dates are the only
		// inputs of this report.
		startDateField.getDateDocument().addDocumentListener(doclListener);
		endDateField.getDateDocument().addDocumentListener(doclListener);

		final FormPanel p = new FormPanel(0);
		p.addLabeled("Start date", startDateField);
		p.addLabeled("End date", endDateField);
		panel = p.getBuilder().getPanel();
	}

	@Override
	public TableModel getSummaryModel() {
		return emptyModel;
	}

	/**
	 * Gets the report title
	 * 
	 * @return String
	 */
	@Override
	public String getTitle() {
		return TITLE;
	}

	/**
	 * Builds the printable report and shows it in a preview window
	 * 
	 * @exception ChainedException
	 */
	@Override
	public void load() throws ChainedException {
		// getResource resolves this absolute classpath path and yields null when the template is
		// not bundled.
		final URL url = getClass().getResource("/reports/AccountingExpensesByCategory.xml");
		final JFreeReport report = ReportParser.parseReport(url);

		// The cast requires the grouped model to also be a DeletableRowsTableModel; any other type
		// throws a ClassCastException here.
		final TableModel Model = withoutLastRow((DeletableRowsTableModel) reportModel);
		report.setData(Model);
		// These property names must match the names referenced by the report definition.
		report.setProperty("report.category.startDate", startDateField.formatDate());
		report.setProperty("report.category.endDate", endDateField.formatDate());

		report.setProperty("report.title", "Accounting Expenses by Category");
		addLogoHeader(report);
		setReportTitle(report);
		// Show the report in a preview window
		try {
			// Only a ReportProcessingException from building the preview is caught. It is logged
			// and shown to the user, and load then returns normally.
			final PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			AppLogger.logException(e);
			MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
		}
	}

	/**
	 * Obtains the panel that extends the standard interface with additional
	 * search options
	 * 
	 * @return the panel
	 */
	@Override
	public JPanel getOptionsPanel() {
		return panel;
	}

	/**
	 * Specifies a custom cell renderer
	 * 
	 * @return the renderer
	 */
	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	/**
	 * Obtains the appropriate model
	 * 
	 * @return TableModel
	 * 
	 */
	@Override
	public TableModel createTableModel() throws AccessException {

		// Each run replaces reportModel, so the table, the totals and the printout all use the
		// latest date range.
		reportModel = (ObjectTableModel) ReportTableModels.groupedSummaryByDates(startDateField.getDate(),
				endDateField.getDate());
		updateEmpty(reportModel);
		// Sort the report model by category
		reportModel.sort(comparator);
		// reportModel itself is returned after sorting, so the table and the printed data share
		// the category order.
		return reportModel;
	}

	/**
	 * Obtains the totals model, which is the same as the Report model
	 * 
	 * @return the reportModel
	 */
	@Override
	public TableModel getTotalsModel() {
		return reportModel;
	}

	/**
	 * Sets the table's column widths to a reasonable default
	 * 
	 * @param table
	 */
	@Override
	public void configureTable(JTable table) {
		// Six columns are sized; any further column keeps its default width.
		setColumnWidth(table, 0, 50);
		setColumnWidth(table, 1, 50);
		setColumnWidth(table, 2, 250);
		setColumnWidth(table, 3, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 75);
	}
}
