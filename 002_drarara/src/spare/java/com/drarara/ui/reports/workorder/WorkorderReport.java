/*
 * Lists work orders between a start date and an end date. The constructor builds a form of filter
 * fields: first whatever a subclass adds through addFilters, then the two date fields, whose text
 * edits notify the report document listener. createTableModel queries WorkOrderReports for the
 * entered dates, wraps the result in a sortable model and keeps it. print copies that kept model
 * into the report template named by getReportPath, sets properties through setReportProperties,
 * and opens a preview. Subclasses can change the filters, template, properties, name and data
 * model through the protected and non-final methods.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.sql.reports.tablemodels.workorder.AllWorkorderTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.sortableTableModels.KeyedColumnSortableTableModel;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.utils.IconLoader;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class WorkorderReport extends ReportDefinition {

	/**
	 * A shared empty model with no rows, returned by getDataModel.
	 */
	private static final AllWorkorderTableModel EMPTY_MODEL = new AllWorkorderTableModel(new String[0][0]);
	private TableModel tableModel;
	private DateField startDateField;
	private DateField endDateField;
	private JPanel filterPanel;
	public static final String TITLE = "List all workorders";

	public WorkorderReport(ReportActionListener actionListener,
						   ReportDocumentListener documentListener,
						   ReportPanel reportPanel) {
		super(reportPanel);

		// The filter fields are added in order: subclass filters first, then the dates. The panel
		// is taken from the builder only after all of them are added.
		FormPanel formPanel = new FormPanel(0);

		addFilters(formPanel, actionListener);
		addDateFilters(formPanel, documentListener);

		filterPanel = formPanel.getBuilder().getPanel();
	}

	/**
	 * Subclasses add extra filter fields here. It runs inside this constructor, before a
	 * subclass's own field initializers have run.
	 */
	protected void addFilters(FormPanel formPanel, ReportActionListener actionListener) {}

	protected final void addDateFilters(FormPanel formPanel, ReportDocumentListener documentListener) {
		startDateField = new DateField();
		endDateField = new DateField();

		// Every text change in either date field notifies the shared document listener.
		startDateField.getTextField().addDocumentListener(documentListener);
		endDateField.getTextField().addDocumentListener(documentListener);

		formPanel.addDateField("Start date", startDateField);
		formPanel.addDateField("End date", endDateField);
	}

	public final Date getStartDate() {
		return startDateField.getDate();
	}

	public final Date getEndDate() {
		return endDateField.getDate();
	}

	public final JPanel getPanel() {
		return filterPanel;
	}

	public String getReportName() {
		return TITLE;
	}

	public TableModel getDataModel() {
		return EMPTY_MODEL;
	}

	protected String getReportPath() {
		return "/reports/WorkorderList.xml";
	}

	/**
	 * The dates go into the report as the text strings held by the fields.
	 */
	protected void setReportProperties(final JFreeReport report) {
		report.setProperty("report.startDate", startDateField.getDateString());
		report.setProperty("report.endDate", endDateField.getDateString());
	}

	public boolean isSortable() {
		return true;
	}

	/**
	 * The steps run in this order: load the template, set a copy of the kept model as data, set
	 * properties, add the logo, apply the title, then open the preview. The kept model is null
	 * until createTableModel or setTableModel has run.
	 */
	public final void print() throws ChainedException {
		URL reportLocation = getClass().getResource(getReportPath());

		JFreeReport report = ReportLoader.loadReport(reportLocation);
		report.setData(copyModel(tableModel));

		setReportProperties(report);

		ReportPreviewHelper.addLogoToReport(report);
		applyReportTitle(report);

		try {
			PreviewFrame frame = new PreviewFrame(report);

			frame.setIconImage(IconLoader.loadIcon("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException rpe) {
			MessageDialogs.showError("Error loading print preview", "Error Printing");
		}
	}

	public TableModel createTableModel() throws AccessException {

		// The dates are read from the fields at query time, so the model reflects whatever is
		// entered when the report runs.
		tableModel = new KeyedColumnSortableTableModel(
				WorkOrderReports.workOrderModelByDate(startDateField.getDate(), endDateField.getDate())
		);
		updateEmptyResult(tableModel);

		return tableModel;
	}

	public final TableModel getPrintModel() {
		return tableModel;
	}

	/**
	 * This lets subclasses replace the model that print and getPrintModel use.
	 */
	protected final void setTableModel(TableModel tableModel) {
		this.tableModel = tableModel;
	}

	/**
	 * Only the first four columns get explicit widths.
	 */
	public void configureTable(JTable table) {
		setColumnWidth(table, 0, 25);
		setColumnWidth(table, 1, 50);
		setColumnWidth(table, 2, 300);
		setColumnWidth(table, 3, 75);
 	}
}
