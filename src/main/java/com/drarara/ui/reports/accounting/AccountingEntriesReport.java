/*
 * Lists accounting entries between two dates and prints them through a JFreeReport template.
 * createTableModel reads the two date fields, queries the rows, attaches the entry comparator and
 * keeps the sortable wrapper in sortedModel. getTotalsModel and load both read that field, so
 * createTableModel must run before load can print anything. The class is not final: getReportPath
 * and loadModel are the protected points a subclass can override, while the query flow and the
 * printing in load and createTableModel stay final.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.sortableTableModels.AmountSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.SecondDateComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class AccountingEntriesReport extends AbstractReport {
	private SortableTableModel sortedModel;
	/**
	 * A model over zero rows. getSummaryModel always returns it, so the summary view receives no
	 * rows.
	 */
	private final EntryTableModel emptyModel = new EntryTableModel(
			new String[0][]);
	private SecondDateComparator entryComparator = new SecondDateComparator();
	private JPanel panel;
	private DateField startDateField;
	private DateField endDateField;
	private TotalRowRenderer renderer = new TotalRowRenderer();
	public static final String title = "All Accounting entries";

	/**
	 * Edits to either date field's document are reported to documentListener. The form places
	 * start before end, and its built panel is what getInputPanel hands out.
	 */
	public AccountingEntriesReport(ReportActionListener runListener,
			ReportDocumentListener documentListener, ReportContext context) {
		super(context);
		startDateField = new DateField();
		endDateField = new DateField();
		startDateField.getDateDocument().addDocumentListener(documentListener);
		endDateField.getDateDocument().addDocumentListener(documentListener);
		FormPanel form = new FormPanel(0);
		form.addLabeled("Start date", startDateField);
		form.addLabeled("End date", endDateField);
		panel = form.getBuilder().getPanel();
	}

	@Override
	public final TableModel getSummaryModel() {
		return this.emptyModel;
	}

	@Override
	public String getTitle() {
		return title;
	}

	protected String getReportPath() {
		return "/reports/AccountingEntries.xml";
	}

	@Override
	public final void load() throws ChainedException {
		// With a leading slash, Class.getResource resolves from the classpath root and returns
		// null if the template is not packaged. A subclass overriding getReportPath changes the
		// template loaded here.
		URL destination = getClass().getResource(getReportPath());
		JFreeReport report = ReportParser.parseReport(destination);
		// The report prints sortedModel after withoutLastRow, not the table model itself;
		// sortedModel stays null until createTableModel has run once.
		report.setData(withoutLastRow(this.sortedModel));
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		addLogoHeader(report);
		setReportTitle(report);
		// Only preview failures are caught, logged and shown to the user. A ChainedException from
		// the declared signature still reaches the caller.
		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			AppLogger.logException(e);
			MessageBox.showTitledMessage(
					"Error loading print preview",
					"Error Printing");
		}
	}

	@Override
	public final JPanel getInputPanel() {
		return this.panel;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return this.renderer;
	}

	/**
	 * The subclass hook that returns the rows for the date range. The cast requires the
	 * ReportTableModels result to be an ObjectTableModel; any other type throws
	 * ClassCastException.
	 */
	protected ObjectTableModel loadModel(Date startDate,
			Date endDate) throws AccessException {
		return (ObjectTableModel) ReportTableModels.accountTableByDates(startDate, endDate);
	}

	@Override
	public final TableModel getTotalsModel() {
		return this.sortedModel;
	}

	@Override
	public final boolean showsTotals() {
		return true;
	}

	@Override
	public final TableModel createTableModel() throws AccessException {
		// Both dates are read when the query runs, so the rows match whatever the fields hold at
		// that moment.
		ObjectTableModel reportModel = loadModel(startDateField
						.getDate(), endDateField.getDate());
		updateEmpty(reportModel);
		// The comparator goes on the raw model before AmountSortTableModel wraps it. The wrapper
		// is then stored, so the totals and the printout use the rows this call produced.
		reportModel.setComparator(entryComparator);
		this.sortedModel = new AmountSortTableModel(reportModel);
		return this.sortedModel;
	}

	@Override
	public final void configureTable(JTable table) {
		// Fixed widths for columns 0 through 6; column 2 is the widest at 250 and column 3 gets
		// 100.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 250);
		setColumnWidth(table, 3, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}
}
