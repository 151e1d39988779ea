package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.components.sortableTableModels.AmountSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.DateFirstComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import java.net.URL;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Abstract report that obtains a landlord and a date range
 * 
 */

public abstract class AbstractLandlordReport extends AbstractReport {

	/**
	 * Subclasses supply getReportPath and queryModel. They may also override getComparator,
	 * createSortedModel, getCellRenderer, getSummaryModel and configureTable.
	 */
	private DateField startDateField;
	private DateField endDateField;
	private RecordComboBox landlordComboBox;
	private JPanel panel;

	// The sortable model used for totals
	private SortableTableModel sortedModel;
	/**
	 * Zero-row default summary model; subclasses with a different column layout return their own.
	 */
	private final EntryTableModel emptyModel = new EntryTableModel(new String[0][]);
	private TotalRowRenderer renderer = new TotalRowRenderer(5, 3);
	private DateFirstComparator comparator = new DateFirstComparator();

	/**
	 * Creates a new AbstractLandlordReport
	 * 
	 * @param runListener
	 * @param docListener
	 * @param context
	 */
	public AbstractLandlordReport(ReportActionListener runListener, ReportDocumentListener docListener,
			ReportContext context) {
		super(context);

		// Create objects
		startDateField = new DateField();
		endDateField = new DateField();
		landlordComboBox = new RecordComboBox();

		startDateField.getDateDocument().addDocumentListener(docListener);
		endDateField.getDateDocument().addDocumentListener(docListener);
		// Choosing a landlord fires the run listener, while date edits only notify the document
		// listener.
		landlordComboBox.addActionListener(runListener);

		final FormPanel p = new FormPanel(0);
		p.addWideField("Landlord", landlordComboBox);
		p.newLine();
		p.addLabeled("Start date", startDateField);
		p.addLabeled("End date", endDateField);
		panel = p.getBuilder().getPanel();
	}

	/**
	 * Obtains an empty model for the reports
	 * 
	 * @return the model
	 */
	@Override
	public TableModel getSummaryModel() {
		return emptyModel;
	}

	/**
	 * Obtains the sorted model used for totals
	 * 
	 * @return the model
	 */
	@Override
	final public TableModel getTotalsModel() {
		// Null until createTableModel has run with a landlord selected.
		return sortedModel;
	}

	/**
	 * Builds the printable report and shows it in a preview window
	 * 
	 * @exception ChainedException
	 */
	@Override
	public final void load() throws ChainedException {
		// Resolved against the classpath root; getResource yields null if the subclass's template
		// is not bundled.
		final URL url = getClass().getResource(getReportPath());

		final JFreeReport report = ReportParser.parseReport(url);

		// Relies on createTableModel having run with a landlord selected. It prints the same
		// sorted instance that is shown on screen.
		final TableModel model = withoutLastRow(sortedModel);
		report.setData(model);

		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		// Assumes a landlord is still selected when printing.
		final Owner selected = landlordComboBox.getSelectedRecord();
		report.setProperty("report.landlord.name", selected.getDisplayName());
		report.setProperty("report.landlord.address", selected.getAddress());
		// Joined as "city, state", so "Austin" and "TX" give "Austin, TX".
		report.setProperty("report.landlord.cityAndState", selected.getCity() + ", " + selected.getState());
		report.setProperty("report.landlord.country", selected.getCountry());
		report.setProperty("report.landlord.zip", selected.getZip());

		addLogoHeader(report);
		setReportTitle(report);
		showPreview(report);
	}

	/**
	 * Obtains the panel that extends the standard interface with additional
	 * search options
	 * 
	 * @return the panel
	 */
	@Override
	public final JPanel getOptionsPanel() {
		return panel;
	}

	/** The lists ask for the options panel by this name. */
	public JPanel getInputPanel() {
		return getOptionsPanel();
	}

	/**
	 * Creates a special cell renderer to render totals differently
	 * 
	 * @return the cell renderer
	 */
	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	/**
	 * Obtains the landlord ID of the selected landlord
	 * 
	 * @return the ID
	 */
	final protected int getLandlordIndex() {
		return landlordComboBox.getSelectedRecordId();
	}

	/**
	 * Obtains the starting date for this report
	 * 
	 * @return the date
	 */
	final protected Date getStartDate() {
		return startDateField.getDate();
	};

	/**
	 * This report shows totals
	 * 
	 * @return <code>true</code>
	 */
	@Override
	public final boolean showsTotals() {
		return true;
	}

	/**
	 * Obtains the ending date for this report
	 * 
	 * @return the date
	 */
	final protected Date getEndDate() {
		return endDateField.getDate();
	}

	/**
	 * Obtains the appropriate model
	 * 
	 * @return TableModel
	 * 
	 */
	@Override
	public final TableModel createTableModel() throws AccessException {
		// -1 means no landlord is selected. The user is told, the report is marked modified and
		// the subclass's summary model is shown, while sortedModel keeps its previous value.
		if (landlordComboBox.getSelectedRecordId() == -1) {
			MessageBox.showError("A landlord must first be selected before generating this report");
			setModified(true);
			return getSummaryModel();
		} else {
			// First generate the report
			final ObjectTableModel reportModel = queryModel();
			updateEmpty(reportModel);
			reportModel.sort(getComparator());
			// Stored so that getTotalsModel and load use the same instance that is returned here.
			sortedModel = createSortedModel(reportModel);
			return sortedModel;
		}
	}

	/**
	 * Creates the model that will be used to generate totals
	 * 
	 * @param reportModel
	 *          the raw model with report details
	 * @return a sorted table model
	 */
	protected SortableTableModel createSortedModel(ObjectTableModel reportModel) {
		// Return the sorted model to enable user sorting
		return new AmountSortTableModel(reportModel);
	}

	/**
	 * Obtains the source in the database for this model
	 * 
	 * @return the model
	 * @throws AccessException
	 */
	protected ObjectTableModel queryModel() throws AccessException {
		return loadReportModel();
	}

	/** The name the landlord reports override for queryModel. */
	protected ObjectTableModel loadReportModel() throws AccessException {
		return queryModel();
	}

	/**
	 * Obtains the comparator used to sort the report model
	 * 
	 * @return the comparator
	 */
	public Comparator getComparator() {
		// Not final, so subclasses can return their own comparator to change the sort applied in
		// createTableModel.
		return comparator;
	}

	/**
	 * Identifies the report file
	 * 
	 * @return the file name
	 */
	protected String getReportPath() {
		return getReportTemplate();
	}

	/** The name the landlord reports override for getReportPath. */
	protected String getReportTemplate() {
		return getReportPath();
	}

	/**
	 * Loads the landlord list
	 */
	@Override
	public final void onOpen() {
		try {
			// A failed load is logged and shown to the user, and the report still opens.
			landlordComboBox.loadRecords();
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
		}
	}

	/**
	 * Configures any necessary details of the table after it's created
	 * 
	 * @param table
	 */
	@Override
	public void configureTable(JTable table) {
		setColumnWidths(table);
	}

	/** The name the landlord reports override for configureTable. */
	public void setColumnWidths(JTable table) {
		// Default widths for seven columns; subclasses with other layouts override this method.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 250);
		setColumnWidth(table, 3, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}
}
