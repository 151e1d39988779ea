/*
 * Work-order report for one building unit over a date range. addFilters puts a building combo and
 * a unit combo, both taken from one BuildingSelector, on the form. prepare resets the selection,
 * and createTableModel refuses to run until a unit is chosen, otherwise querying WorkOrderReports
 * by unit id. setReportProperties copies the chosen building and unit into the printed header. The
 * selector is created in addFilters, so that method has to run before prepare, createTableModel or
 * setReportProperties.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingSelector;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.sortableTableModels.KeyedColumnSortableTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.ReportPanel;

import javax.swing.table.TableModel;

public final class OneBuildingUnitWorkorderReport extends WorkorderReport {

	public static final String TITLE = "List all workorders for one building unit";
	private BuildingSelector buildingUnitSelector;

	public OneBuildingUnitWorkorderReport(ReportActionListener actionListener,
										  ReportDocumentListener documentListener,
										  ReportPanel reportPanel) {
		super(actionListener, documentListener, reportPanel);
	}

	protected void addFilters(FormPanel formPanel, ReportActionListener actionListener) {
		// Both form fields below come from this one selector, and every other method reads the
		// building and unit from it.
		buildingUnitSelector = new BuildingSelector(1);

		formPanel.addField("Building", buildingUnitSelector.getBuildingCombo());
		formPanel.addField("Unit", buildingUnitSelector.getUnitCombo());
		formPanel.endRow();

		// A change in either the building or the unit combo notifies the shared report action
		// listener.
		buildingUnitSelector.getBuildingCombo().addActionListener(actionListener);
		buildingUnitSelector.getUnitCombo().addActionListener(actionListener);
	}

	public void prepare() {
		try {
			// Called with -1, the same id createTableModel treats as nothing chosen; an
			// AccessException during loading is dropped and leaves the combos as they are.
			buildingUnitSelector.selectBuilding(-1);
		} catch (AccessException de) {
			// load errors are ignored
		}
	}

	public String getName() {
		return TITLE;
	}

	protected String getReportPath() {
		return "/reports/WorkorderListForOneBuildingUnit.xml";
	}

	protected void setReportProperties(JFreeReport report) {
		super.setReportProperties(report);

		Building building = buildingUnitSelector.getSelectedBuilding();

		report.setProperty("report.building.name", building.getName());
		// The unit name is taken from the selector separately from the building fields.
		report.setProperty("report.unit", buildingUnitSelector.getSelectedUnit().getName());
		report.setProperty("report.building.address", building.getAddress());
		// City and state are joined with a comma and a space, for example Austin and TX give
		// "Austin, TX".
		report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
	}

	public TableModel createTableModel() throws AccessException {

		// An id of -1 means no unit is chosen: the user is warned, the run is flagged as
		// cancelled, and the inherited data model is returned without querying.
		if (buildingUnitSelector.getSelectedUnit().getId() == -1) {
			MessageDialogs.showWarning("A building unit must first be selected before the report can be generated");
			setCancelled(true);
			return getDataModel();
		}

		// The query takes the selected unit id plus the inherited start and end dates, and the
		// result is wrapped in a keyed-column sortable model.
		KeyedColumnSortableTableModel model = new KeyedColumnSortableTableModel(
				WorkOrderReports.workOrderMaintModelForTenant(buildingUnitSelector.getSelectedUnit().getId(), getStartDate(), getEndDate())
		);
		updateEmptyResult(model);

		// The model is handed to the base class before being returned.
		setTableModel(model);
		return model;
	}
}
