/*
 * Shows revenue entries for one building, chosen in a combo box, over a date range, and prints
 * them through a JFreeReport template. onOpen fills the combo box from the database. Picking a
 * building fires the run listener, and edits to either date field notify the document listener.
 * createTableModel queries by the selected building id and the two dates, sets the entry
 * comparator and keeps the sortable wrapper in sortedModel, which getTotalsModel and load both
 * read. load copies the selected building's name and address into the report, so it needs a prior
 * run and a selected building.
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
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class BuildingRevenuesReport extends
		AbstractReport {
	private SortableTableModel sortedModel;
	public static final String title = "Revenues for a building";
	/**
	 * A zero-row model that getSummaryModel always returns, so the summary view gets no rows.
	 */
	private final EntryTableModel emptyModel = new EntryTableModel(
			new String[0][]);
	private SecondDateComparator entryComparator = new SecondDateComparator();
	private JPanel optionsPanel;
	private DateField startDateField;
	private DateField endDateField;
	private BuildingComboBox buildingSelector;
	private TotalRowRenderer renderer = new TotalRowRenderer();

	public BuildingRevenuesReport(ReportRunActionListener runListener,
			ReportDocumentListener documentListener, ReportContext context) {
		super(context);
		this.buildingSelector = new BuildingComboBox();
		this.startDateField = new DateField();
		this.endDateField = new DateField();
		this.startDateField.getDateDocument().addDocumentListener(
				documentListener);
		this.endDateField.getDateDocument().addDocumentListener(
				documentListener);
		// Only the building box is tied to the run listener. Date edits reach documentListener
		// instead.
		this.buildingSelector.addActionListener(runListener);

		FormPanel form = new FormPanel(0);
		// newLine moves the two date fields to a row after the building field.
		form.addWideField("Building", this.buildingSelector);
		form.newLine();
		form.addLabeled("Start date", this.startDateField);
		form.addLabeled("End date", this.endDateField);
		this.optionsPanel = form.getBuilder().getPanel();
	}

	@Override
	public final TableModel getSummaryModel() {
		return this.emptyModel;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final void load() throws ChainedException {
		// This path is resolved from the classpath root because of the leading slash. getResource
		// gives null if the template is not packaged.
		URL destination = getClass().getResource(
						"/reports/AccountingRevenuesForOneBuilding.xml");
		JFreeReport report = ReportParser.parseReport(destination);
		report.setData(withoutLastRow(this.sortedModel));
		// The cast assumes the combo box holds Building items. If nothing is selected, building is
		// null and the first getter throws NullPointerException.
		Building building = (Building) this.buildingSelector
				.getSelectedItem();
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		// City and state are joined with a comma and a space. For example, city Springfield and
		// state IL give "Springfield, IL". A null part is appended as the text null.
		report.setProperty("report.building.cityAndState", new StringBuilder()
				.append(building.getCity()).append(", ").append(
						building.getState()).toString());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
		report.setProperty("report.startDate", this.startDateField
				.formatDate());
		report.setProperty("report.endDate", this.endDateField.formatDate());
		addLogoHeader(report);
		setReportTitle(report);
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
		return this.optionsPanel;
	}

	@Override
	public final TableCellRenderer getCellRenderer() {
		return this.renderer;
	}

	@Override
	public final TableModel createTableModel() throws AccessException {
		// The building id and both dates are read when the query runs. The result must be an
		// ObjectTableModel, or the cast throws ClassCastException.
		ObjectTableModel reportModel = (ObjectTableModel) ReportTableModels
				.accountTableByType(this.buildingSelector
						.getSelectedBuildingId(), this.startDateField
						.getDate(), this.endDateField.getDate());
		updateEmpty(reportModel);
		// The comparator is set on the raw model before AmountSortTableModel wraps it. The stored
		// wrapper is what the totals and load later use.
		reportModel.setComparator(this.entryComparator);
		this.sortedModel = new AmountSortTableModel(reportModel);
		return this.sortedModel;
	}

	@Override
	public final boolean showsTotals() {
		return true;
	}

	@Override
	public final TableModel getTotalsModel() {
		return this.sortedModel;
	}

	@Override
	public final void onOpen() {
		try {
			// If loading fails, the failure is reported, and the combo box can stay
			// empty.
			this.buildingSelector.loadBuildings();
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
		}
	}

	@Override
	public final void configureTable(JTable table) {
		// Seven fixed widths: columns 0, 1, 4, 5 and 6 get 75, column 2 gets 250 and column 3 gets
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
