/*
 * Work-order report for one building, with rows grouped by building unit. addFilters adds a
 * building combo box, and createTableModel queries WorkOrderReports by the selected building id
 * and date range, then attaches a BuildingUnitWorkorderComparator to the resulting model.
 * configureTable sets five column widths, and column sorting is off for this report. Unlike the
 * single-building report, createTableModel has no check for an unselected building; the selected
 * id goes to the query as it is.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.sql.reports.tablemodels.workorder.UnitWorkorderTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.comparators.BuildingUnitWorkorderComparator;
import com.drarara.exception.AccessException;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public final class WorkorderListByBuildingUnitReport extends WorkorderReport {

	/**
	 * Zero-row placeholder shared by every instance and returned by getDataModel in place of query
	 * results.
	 */
	private static final UnitWorkorderTableModel EMPTY_MODEL = new UnitWorkorderTableModel(new String[0][0]);
	public static final String TITLE = "List all workorders grouped by building unit for one building";
	private BuildingUnitWorkorderComparator buildingUnitComparator;
	private BuildingComboBox buildingSelector;

	public WorkorderListByBuildingUnitReport(ReportActionListener actionListener,
											 ReportDocumentListener documentListener,
											 ReportPanel reportPanel) {
		super(actionListener, documentListener, reportPanel);

		// One comparator is made per report here and reused on every model createTableModel
		// builds.
		buildingUnitComparator = new BuildingUnitWorkorderComparator();
	}

	protected void addFilters(FormPanel formPanel, ReportActionListener actionListener) {
		// The combo box is created here, so addFilters must run before prepare, createTableModel
		// or setReportProperties touch it.
		buildingSelector = new BuildingComboBox(1);

		formPanel.addField("Building", buildingSelector);
		formPanel.endRow();

		buildingSelector.addActionListener(actionListener);
	}

	public boolean isSortable() {
		// Column sorting is turned off for this grouped listing.
		return false;
	}

	public void prepare() {
		try {
			// Fills the combo box; an AccessException is dropped, leaving whatever items it
			// already had.
			buildingSelector.loadItems();
		} catch (AccessException de) {
			// load errors are ignored
		}
	}

	public String getName() {
		return TITLE;
	}

	public TableModel getDataModel() {
		return EMPTY_MODEL;
	}

	protected String getReportPath() {
		return "/reports/WorkorderListByBuildingUnit.xml";
	}

	protected void setReportProperties(JFreeReport report) {
		super.setReportProperties(report);

		Building building = buildingSelector.getSelectedBuilding();

		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		// City and state are joined as "city, state", for example Austin and TX give "Austin, TX".
		report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
	}

	public TableModel createTableModel() throws AccessException {
		// The query result is cast to ObjectTableModel, so any other model type would throw
		// ClassCastException here.
		ObjectTableModel groupedModel =
				(ObjectTableModel) WorkOrderReports.workOrderModelForTenant(buildingSelector.getSelectedBuildingId(),
																			 getStartDate(), getEndDate());

		updateEmptyResult(groupedModel);

		// The comparator is attached after updateEmptyResult and before the model is stored and
		// returned.
		groupedModel.setComparator(buildingUnitComparator);

		setTableModel(groupedModel);
		return groupedModel;
	}

	public void configureTable(JTable table) {
		// Columns 0 to 4 get 100, 75, 80, 300 and 90, a total of 745.
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 80);
		setColumnWidth(table, 3, 300);
		setColumnWidth(table, 4, 90);
	}
}
