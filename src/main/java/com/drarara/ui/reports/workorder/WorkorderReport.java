/*
 * Base for the workorder reports, and itself the plain list of all workorders in a date range. Its
 * constructor builds the filter form by calling addFilters, which subclasses override with their
 * own fields, then addDateFilters for the start and end pickers, and keeps the finished panel.
 * loadData fetches rows and stores them. print loads the layout named by getResourcePath, binds
 * the stored rows, lets setReportProperties add header values and opens a preview. Subclasses
 * change the data, layout and headers by overriding these hooks.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.sql.reports.tablemodels.workorder.WorkorderTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class WorkorderReport extends ReportDefinition {
	/**
	 * Rows from the last load, written here by loadData or by subclasses through setTableModel.
	 * print binds this field, so it stays null until a load has happened.
	 */
	private TableModel tableModel;
	private DatePickerField startDateField;
    private DatePickerField endDateField;
	/**
	 * Shared zero-row model returned by getTableModel. Subclasses also return it when their
	 * loadData refuses to run.
	 */
	private static final WorkorderTableModel emptyTableModel =
		new WorkorderTableModel(new String[0][]);
	private JPanel filterPanel;

	public WorkorderReport(
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		super(ral, rdl);
		FormPanel panel = new FormPanel(0);
		// addFilters runs before the date fields are created, so subclass fields sit above the
		// dates. It also runs before any subclass field initializer or constructor body, so
		// subclass fields set there must not be initialized in their declarations.
		addFilters(panel, ral, rdl);
		addDateFilters(panel, rdl);
		filterPanel = panel.getBuilder().getPanel();
	}

	/** 002's reports are made with their panel too (the title is not read from it). */
	public WorkorderReport(ReportActionListener ral, ReportDocumentListener rdl, ReportPanel reportPanel) {
		// The panel argument is not used, so the report is built exactly as in the two-argument
		// form.
		this(ral, rdl);
	}
	
	/**
	 * This method should be overwritten in child classes to add
	 * additional fields to the filter panel for the report
	 */
	protected void addFilters(FormPanel panel, ReportActionListener ral, ReportDocumentListener rdl){
		// The default forwards to the two-argument form, so a subclass may override either one.
		// Overriding this three-argument form skips the forward.
		addFilters(panel, ral);
	}

	/** 002's form of addFilters (its reports override this one). */
	protected void addFilters(FormPanel panel, ReportActionListener ral){
		//here to be overwritten
	}
	
	protected void addDateFilters(FormPanel panel, ReportDocumentListener rdl){
		startDateField = new DatePickerField();
		endDateField = new DatePickerField();
		// Edits in either date field notify the shared document listener.
		startDateField.getDocument().addDocumentListener(rdl);
		endDateField.getDocument().addDocumentListener(rdl);
		panel.addField("Start date", startDateField);
		panel.addField("End date", endDateField);
	}
	
	public Date getStartDate(){
		// Returns whatever the picker holds; loadData and the subclass queries pass it on
		// unchanged.
		return startDateField.getDate();
	}
	
	public Date getEndDate(){
		return endDateField.getDate();
	}

	public JPanel getInputPanel() {
		return filterPanel;
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#getName()
	 */
	public String getName() {
		return "List all workorders";
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#getTableModel()
	 */
	public TableModel getTableModel() {
		return emptyTableModel;
	}
	
	protected String getResourcePath(){
		// Defaults to getReportPath, so overriding either method changes the layout. An override
		// of getResourcePath bypasses getReportPath completely.
		return getReportPath();
	}

	/** 002's name for getResourcePath (its reports override this one). */
	protected String getReportPath(){
		return "/reports/WorkorderList.xml";
	}
	/**
	 * This method should be overwritten in child classes to add
	 * additional properties to the report
	 */
	protected void setReportProperties(JFreeReport report){
		// Subclass overrides call super first, so these two date properties are set before their
		// own.
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#print()
	 */
	public void print() throws ChainedException {
		// The leading slash makes the path absolute, so it resolves the same way from any
		// subclass's class.
		JFreeReport report =
			ReportLoader.loadReport(
				getClass().getResource(getResourcePath()));
		report.setData(tableModel);
		// Properties are set after the data is bound and before the frame is built, so the preview
		// sees both.
		setReportProperties(report);
		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(
				ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog(
				"Error loading print preview",
				"Error Printing");
		}
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#loadData()
	 */
	public TableModel loadData() throws AccessException {
		// Writes the same field as setTableModel, so print binds this result until the next load.
		tableModel =
			ReportQueries.workOrderTableByDate(
				startDateField.getDate(),
				endDateField.getDate());
		return tableModel;
	}

	protected void setTableModel(TableModel model) {
		this.tableModel = model;
	}
/**
    * @see com.drarara.ui.reports.ReportDefinition#configureTable(JTable)
    */
public void configureTable(JTable table){
	// Four columns with widths 25, 50, 300 and 75.
	this.setColumnWidth(table, 0, 25);
	this.setColumnWidth(table,1, 50);
	this.setColumnWidth(table, 2, 300);
	this.setColumnWidth(table, 3, 75);
}

}
