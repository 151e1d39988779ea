/*
 * Lists the expense entries of one building over a date range, as a table and as a printable
 * preview. The user picks a building, which onOpen loads into the combo box, and enters two dates.
 * createTableModel queries entries for the building and dates, sorts them and wraps them in an
 * AmountSortTableModel kept in sortableModel. getTotalsModel and load then read that wrapper. load
 * also reads the selected building for the report header, so it needs a building selected and a
 * prior createTableModel run.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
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

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Show the expenses of one building
 */
public class ExpensesForBuildingReport extends AbstractReport {

	public static final String TITLE = "Expenses for a building";
	
	/**
	 * Returned by getSummaryModel only; createTableModel always queries and never returns it.
	 */
	private final EntryTableModel emptyModel = new EntryTableModel(new String[0][]);

	/**
	 * Sorts the raw query result before it is wrapped.
	 */
	private SecondDateComparator comparator = new SecondDateComparator();
	
	/**
	 * Null until createTableModel first runs; replaced by a new wrapper on every run.
	 */
	private SortableTableModel sortableModel;
	
	private BuildingComboBox buildingBox;
	private DateField startDateField;
	private DateField endDateField;

	private TotalRowRenderer renderer = new TotalRowRenderer(0);
	
	private JPanel panel;
	
	public ExpensesForBuildingReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context) {
		super(context);
		buildingBox = new BuildingComboBox();
		startDateField = new DateField();
		endDateField = new DateField();
		startDateField.getDateDocument().addDocumentListener(documentListener);
		endDateField.getDateDocument().addDocumentListener(documentListener);
		// Only the building box notifies the run listener; the date documents notify the document
		// listener.
		buildingBox.addActionListener(runListener);
		FormPanel rows = new FormPanel(0);
		rows.addWideField("Building", buildingBox);
		rows.newLine();
		rows.addLabeled("Start date", startDateField);
		rows.addLabeled("End date", endDateField);
		// Built once and returned unchanged by getInputPanel.
		panel = rows.getBuilder().getPanel();
	}

	@Override
	public TableModel getSummaryModel() {
		return emptyModel;
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	@Override
	public void load() throws ChainedException {
		URL reportUrl = getClass().getResource("/reports/AccountingExpensesForOneBuilding.xml");
		JFreeReport report = ReportParser.parseReport(reportUrl);
		// Prints the wrapper from the last createTableModel run, minus its last row.
		report.setData(withoutLastRow(sortableModel));
		// The cast needs a Building selected; with no selection the next line throws.
		Building building = (Building)buildingBox.getSelectedItem();
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		// City and state joined by a comma, for example "Riverton" and "OH" give "Riverton, OH".
		report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		addLogoHeader(report);
		setReportTitle(report);
		// A ReportProcessingException while building the preview frame is logged and shown, not
		// passed out of load.
		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			AppLogger.logException(e);
			MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
		}
	}

	@Override
	public JPanel getInputPanel() {
		return panel;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public boolean showsTotals() {
		// Always true for this report.
		return true;
	}

	@Override
	public TableModel createTableModel() throws AccessException {
		// Queries with the selected building id and the two dates read from the form.
		ObjectTableModel model = (ObjectTableModel) ReportTableModels.categoryDetailByEntry(buildingBox.getSelectedBuildingId(), startDateField.getDate(), endDateField.getDate());
		updateEmpty(model);
		// Sorting happens before wrapping, so the AmountSortTableModel is built over the already
		// sorted rows.
		model.sort(comparator);
		// The same wrapper is stored and returned, so the table, totals and printout share one
		// instance.
		sortableModel = new AmountSortTableModel(model);
		return sortableModel;
	}

	@Override
	public TableModel getTotalsModel() {
		return sortableModel;
	}

	@Override
	public void onOpen() {
		try {
			// A failure to load buildings is reported, and the report still opens.
			buildingBox.loadBuildings();
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
		}
	}

	@Override
	public void configureTable(JTable table) {
		// Seven columns, 0 to 6, with column 2 the widest at 250.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 250);
		setColumnWidth(table, 3, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}
}
