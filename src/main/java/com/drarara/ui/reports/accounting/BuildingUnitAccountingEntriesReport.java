/*
 * Shows accounting entries for one building unit over a date range and prints them through a
 * JFreeReport template. A BuildingUnitSelector supplies a building box and a unit box; both fire
 * the run listener, and both date fields notify the document listener. createTableModel refuses to
 * query while the selected unit has id -1. In that case it shows an error, flags the report
 * modified and returns the empty model without touching sortedModel. Otherwise it queries by unit
 * id and the dates, sets the comparator and stores the sortable wrapper that getTotalsModel and
 * load read.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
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

public final class BuildingUnitAccountingEntriesReport extends
		AbstractReport {
	private SortableTableModel sortedModel;
	public static final String title = "Accounting entries for a building unit";
	/**
	 * A zero-row model used as the summary model. It is also returned as the table model when no
	 * unit is selected.
	 */
	private final EntryTableModel emptyModel = new EntryTableModel(
			new String[0][]);
	private SecondDateComparator entryComparator = new SecondDateComparator();
	private JPanel optionsPanel;
	private DateField startDateField;
	private DateField endDateField;
	private BuildingUnitSelector unitSelector;
	private TotalRowRenderer renderer = new TotalRowRenderer();

	public BuildingUnitAccountingEntriesReport(
			ReportRunActionListener runListener,
			ReportDocumentListener documentListener, ReportContext context) {
		super(context);
		this.unitSelector = new BuildingUnitSelector(1);
		this.startDateField = new DateField();
		this.endDateField = new DateField();
		this.startDateField.getDateDocument().addDocumentListener(
				documentListener);
		this.endDateField.getDateDocument().addDocumentListener(
				documentListener);
		this.unitSelector.getBuildingBox().addActionListener(runListener);
		this.unitSelector.getUnitBox().addActionListener(runListener);

		FormPanel form = new FormPanel(0);
		form.addWideField("Building", this.unitSelector.getBuildingBox());
		form.addWideField("Unit", this.unitSelector.getUnitBox());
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
		// This template is resolved from the classpath root. getResource returns null if the file
		// is not packaged.
		URL destination = getClass().getResource(
						"/reports/AccountingEntriesForOneBuildingUnit.xml");
		JFreeReport report = ReportParser.parseReport(destination);
		report.setData(withoutLastRow(this.sortedModel));
		// Building and unit are read from the selector at print time. The printed rows, however,
		// come from the last successful createTableModel, so the header can describe a newer
		// choice than the rows do.
		Building selectedBuilding = unitSelector.getSelectedBuilding();
		BuildingUnit selectedUnit = unitSelector.getSelectedUnit();
		report.setProperty("report.building.name", selectedBuilding
						.getName());
		report.setProperty("report.building.address",
				selectedBuilding.getAddress());
		// The result is "city, state". For example, Springfield and IL give "Springfield, IL", and
		// a null part appears as the text null.
		report.setProperty("report.building.cityAndState",
				new StringBuilder().append(selectedBuilding.getCity()).append(
						", ").append(selectedBuilding.getState()).toString());
		report.setProperty("report.building.country", selectedBuilding
				.getCountry());
		report.setProperty("report.building.zip", selectedBuilding.getZip());
		report.setProperty("report.unit.name", selectedUnit
				.getName());
		// The unit's code, not a separate description field, fills report.unit.description.
		report.setProperty("report.unit.description", selectedUnit
				.getCode());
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
	public final boolean showsTotals() {
		return true;
	}

	/**
	 * getSelectedUnit must return an object even when nothing is chosen, because getId is called
	 * on it before any query. An id of -1 stops the method before the database is touched.
	 */
	@Override
	public final TableModel createTableModel() throws AccessException {
		// an id of -1 means no unit is selected
		if (this.unitSelector.getSelectedUnit().getId() == -1) {
			MessageBox.showError("A building unit must first be selected");
			// The report is flagged modified before the early return. sortedModel is left as it
			// was, so getTotalsModel still returns the previous result, or null if no run has
			// succeeded.
			setModified(true);
			return this.emptyModel;
		}

		// The query uses the unit id, not the building id, along with both dates. A result that is
		// not an ObjectTableModel throws ClassCastException at the cast.
		ObjectTableModel reportModel = (ObjectTableModel) ReportTableModels
				.accountTableByStatus(this.unitSelector.getSelectedUnit()
						.getId(), this.startDateField.getDate(),
						this.endDateField.getDate());
		updateEmpty(reportModel);
		// The comparator is set on the raw model, and only then does AmountSortTableModel wrap it.
		// The wrapper becomes the shared sortedModel.
		reportModel.setComparator(this.entryComparator);
		this.sortedModel = new AmountSortTableModel(reportModel);
		return this.sortedModel;
	}

	@Override
	public final TableModel getTotalsModel() {
		return this.sortedModel;
	}

	@Override
	public final void onOpen() {
		try {
			// Opening the report starts with building -1. A failure is logged and also shown as a
			// database load error.
			unitSelector.selectBuilding(-1);
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
		}
	}

	@Override
	public final void configureTable(JTable table) {
		// Seven fixed widths; column 2 is widest at 250, column 3 gets 100 and the rest 75.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 250);
		setColumnWidth(table, 3, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}
}
