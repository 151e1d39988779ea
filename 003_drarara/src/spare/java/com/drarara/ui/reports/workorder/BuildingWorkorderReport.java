/*
 * Lists work orders for one building, grouped by unit, between the start and end dates kept by
 * WorkorderReport. addFilters adds a building combo box whose selection changes fire the report
 * run listener. createTableModel loads the rows for the selected building and passes them to
 * setModel. configureReport adds the building's name and address to the printed report, and onOpen
 * reloads the building list. These methods all read buildingComboBox, so addFilters must have run
 * before any of them.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.sql.reports.tablemodels.workorder.BuildingWorkorderTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ReportTableModel;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.workorder.comparators.RowComparatorD;
import com.drarara.utils.AppLogger;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public final class BuildingWorkorderReport extends WorkorderReport {
	public static final String TITLE = "List all workorders grouped by building unit for one building";
	/**
	 * A zero-row model shared by every instance, assigned in the static block at the end of the
	 * class.
	 */
	private static final BuildingWorkorderTableModel emptyModel;
	private BuildingComboBox buildingComboBox;
	private RowComparatorD rowComparator;

	public final TableModel getSummaryModel() {
		return emptyModel;
	}

	public final boolean showsTotals() {
		return false;
	}

	public BuildingWorkorderReport(
			ReportRunActionListener reportRunActionListener,
			ReportDocumentListener reportDocumentListener,
			ReportContext reportContext) {
		super(reportRunActionListener, reportDocumentListener, reportContext);
		// Assigned only after the super constructor returns, so it is still null during anything
		// that constructor calls.
		rowComparator = new RowComparatorD();
	}

	public final void onOpen() {
		try {
			buildingComboBox.loadBuildings();
		} catch (AccessException ex) {
			AppLogger.logException(ex);
		}
	}

	public final String getTitle() {
		return "List all workorders grouped by building unit for one building";
	}

	protected final String getReportPath() {
		return "/reports/WorkorderListByBuildingUnit.xml";
	}

	protected final void addFilters(FormPanel formpanel,
			ReportRunActionListener reportrunactionlistener) {
		buildingComboBox = new BuildingComboBox(1);
		formpanel.addWideField("Building", buildingComboBox);
		formpanel.newLine();
		// Every selection change in the combo box fires the run listener.
		buildingComboBox.addActionListener(reportrunactionlistener);
	}

	protected final void configureReport(JFreeReport jfreereport) {
		// Parent properties are set first, then the building fields; city and state are joined as
		// "City, State".
		super.configureReport(jfreereport);
		Building building = buildingComboBox.getSelectedBuilding();
		jfreereport.setProperty("report.building.name", building.getName());
		jfreereport.setProperty("report.building.address", building.getAddress());
		jfreereport.setProperty("report.building.cityAndState", (new StringBuilder()).append(building.getCity()).append(", ").append(building.getState()).toString());
		jfreereport.setProperty("report.building.country", building.getCountry());
		jfreereport.setProperty("report.building.zip", building.getZip());
	}

	public final TableModel createTableModel() throws AccessException {
		ReportTableModel reporttablemodel = (ReportTableModel) WorkOrderReports
				.workOrdersForBuilding(buildingComboBox.getSelectedBuildingId(), getStartDate(), getEndDate());
		updateEmpty(reporttablemodel);
		// Rows are ordered by the RowComparatorD created in the constructor.
		reporttablemodel.setRowComparator(rowComparator);
		setModel(reporttablemodel);
		return reporttablemodel;
	}

	public final void configureTable(JTable jtable) {
		// Widths are set by index for the first five columns.
		setColumnWidth(jtable, 0, 100);
		setColumnWidth(jtable, 1, 75);
		setColumnWidth(jtable, 2, 80);
		setColumnWidth(jtable, 3, 300);
		setColumnWidth(jtable, 4, 90);
	}

	static {
		emptyModel = new BuildingWorkorderTableModel(new String[0][]);
	}
}
