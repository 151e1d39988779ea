package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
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

/**
 * A report that displays the accounting entries for a tenant
 * 
 */

public class TenantEntriesReport extends AbstractReport {

	private DateField startDateField;
	private DateField endDateField;
	/**
	 * Zero-row model used as the summary model and returned when no tenant is selected.
	 */
	private final EntryTableModel emptyModel = new EntryTableModel(new String[0][]);
	private TenantComboBox tenantComboBox;
	private JPanel panel;
	/**
	 * Set only by a createTableModel call made with a tenant selected; until then load and
	 * getTotalsModel see null.
	 */
	private SortableTableModel sortedModel;
	private TotalRowRenderer renderer = new TotalRowRenderer();
	/** The title of this report */
	public static final String TITLE = "Accounting entries for a tenant";
	/**
	 * Sorts the raw tenant entries before they are wrapped for user sorting.
	 */
	private SecondDateComparator comparator = new SecondDateComparator();

	/** 001's two-listener form: the list comes from the document listener. */
	public TenantEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		this(actionListener, documentListener, documentListener.getContext());
	}

	/**
	 * Creates a new TenantEntriesReport
	 * 
	 * @param runListener
	 * @param doclListener
	 * @param context
	 */
	public TenantEntriesReport(ReportActionListener runListener, ReportDocumentListener doclListener,
			ReportContext context) {
		super(context);

		tenantComboBox = new TenantComboBox();
		startDateField = new DateField();
		endDateField = new DateField();

		startDateField.getDateDocument().addDocumentListener(doclListener);
		endDateField.getDateDocument().addDocumentListener(doclListener);
		// Choosing a tenant fires the run listener, while date edits only notify the document
		// listener.
		tenantComboBox.addActionListener(runListener);

		final FormPanel p = new FormPanel(0);
		p.addWideField("Tenant", tenantComboBox);
		p.newLine();
		p.addLabeled("Start date", startDateField);
		p.addLabeled("End date", endDateField);
		panel = p.getBuilder().getPanel();
	}

	@Override
	public final TableModel getSummaryModel() {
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
	 * Identifies the report file
	 * 
	 * @return the file name
	 */
	protected String getReportPath() {
		// Not final, so a subclass can print the same data with another template. The path is
		// resolved from the classpath root.
		return "/reports/AccountingEntriesForOneTenant.xml";
	}

	/**
	 * Builds the printable report and shows it in a preview window
	 * 
	 * @exception ChainedException
	 */
	@Override
	public final void load() throws ChainedException {
		final URL url = getClass().getResource(getReportPath());

		final JFreeReport report = ReportParser.parseReport(url);

		// The printout uses the same sorted model that backs the on-screen totals.
		final TableModel Model = withoutLastRow(sortedModel);
		report.setData(Model);

		// Assumes a tenant is selected; the cast requires the selected item to be a Tenant.
		final Tenant tenant = (Tenant) tenantComboBox.getSelectedItem();
		report.setProperty("report.tenant.fullname", tenant.getFullName());
		report.setProperty("report.tenant.address", tenant.getAddress());
		// Joined as "city, state", so "Austin" and "TX" give "Austin, TX".
		report.setProperty("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
		report.setProperty("report.tenant.country", tenant.getCountry());
		report.setProperty("report.tenant.zip", tenant.getZip());

		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());

		addLogoHeader(report);
		setReportTitle(report);
		// Show the report in a preview window
		try {
			// Preview failures are logged and reported in a message box instead of propagating,
			// and load then returns normally.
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
	public final JPanel getOptionsPanel() {
		return panel;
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
	 * Obtains the tenant ID of the selected tenant
	 * 
	 * @return the ID
	 */
	final protected int getTenantIndex() {
		return tenantComboBox.getSelectedTenantId();
	}

	/** 001's name for getTenantIndex. */
	final protected int getSelectedTenantId() {
		return getTenantIndex();
	}

	/**
	 * Obtains the starting date for this report
	 * 
	 * @return the date
	 */
	final protected Date getStartDate() {
		return startDateField.getDate();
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
	 * Obtains the totals model, which is the same as the Report model
	 * 
	 * @return the reportModel
	 */
	@Override
	public final TableModel getTotalsModel() {
		return sortedModel;
	}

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
	 * Queries the selected tenant's entries; a subclass queries its own kind of entry.
	 */
	protected ObjectTableModel queryModel() throws AccessException {
		return (ObjectTableModel) ReportTableModels.accountTableByKind(
				tenantComboBox.getSelectedTenantId(), startDateField.getDate(), endDateField.getDate());
	}

	/**
	 * Obtains the appropriate model
	 * 
	 * @return TableModel
	 * 
	 */
	@Override
	public final TableModel createTableModel() throws AccessException {
		// -1 means no tenant is selected. The user is told, the report is marked modified and the
		// empty model is shown, while sortedModel keeps its previous value.
		if (tenantComboBox.getSelectedTenantId() == -1) {
			MessageBox.showError("A tenant must first be selected before generating this report");
			setModified(true);
			return emptyModel;
		} else {
			final ObjectTableModel accountingModel = queryModel();
			updateEmpty(accountingModel);
			// The raw model is sorted before it is wrapped, so the wrapper starts from the
			// comparator's order.
			accountingModel.sort(comparator);
			sortedModel = new AmountSortTableModel(accountingModel);
			return sortedModel;
		}
	}

	/**
	 * Loads the tenant list
	 */
	@Override
	public final void onOpen() {
		try {
			// A failed load is only logged, and the report still opens with whatever the combo box
			// holds.
			tenantComboBox.loadTenants();
		} catch (AccessException e) {
			AppLogger.logException(e);
		}
	}

	/**
	 * Configures any necessary details of the table after it's created
	 * 
	 * @param table
	 */
	@Override
	public final void configureTable(JTable table) {
		// Seven columns are sized, with column 2 the widest.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 250);
		setColumnWidth(table, 3, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}
}
