/*
 * Builds the building-grouped workorder report. The WorkorderReport constructor runs first, then
 * this class creates its comparator. Each createTableModel call queries workorders between the
 * start and end dates, runs the empty-result check, attaches the comparator, and stores the model
 * with setTableModel. getDataModel does not return that model; it returns a shared model with no
 * rows.
 */
package com.drarara.ui.reports.workorder;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.sql.reports.tablemodels.workorder.BuildingWorkorderTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.comparators.BuildingWorkorderComparator;

import javax.swing.table.TableModel;

/**
 * All workorders in the date range, grouped by building. Column sorting is off.
 */
public final class WorkorderListByBuildingReport extends WorkorderReport {

	/**
	 * A single zero-row model shared by every instance, which getDataModel returns in every case.
	 */
	private static final BuildingWorkorderTableModel EMPTY_MODEL = new BuildingWorkorderTableModel(new String[0][0]);
	public static final String TITLE = "List all workorders grouped by building";
	private BuildingWorkorderComparator buildingComparator;

	public WorkorderListByBuildingReport(ReportActionListener actionListener,
										 ReportDocumentListener documentListener,
										 ReportPanel reportPanel) {
		super(actionListener, documentListener, reportPanel);

		// Assigned only after super returns, so code run from the superclass constructor sees it
		// as null; createTableModel needs it set.
		buildingComparator = new BuildingWorkorderComparator();
	}

	public String getName() {
		return TITLE;
	}

	public TableModel getDataModel() {
		return EMPTY_MODEL;
	}

	public boolean isSortable() {
		return false;
	}

	protected String getReportPath() {
		return "/reports/WorkorderListByBuilding.xml";
	}

	public TableModel createTableModel() throws AccessException {

		// The query must return a GroupedTableModel, or this cast throws ClassCastException.
		ObjectTableModel groupedModel =
				(ObjectTableModel) WorkOrderReports.workOrderDetailModelByDate(getStartDate(), getEndDate());
		updateEmptyResult(groupedModel);

		// Set on each new model, after the empty-result check.
		groupedModel.setComparator(buildingComparator);

		setTableModel(groupedModel);
		return groupedModel;
	}
}
