/*
 * Work-order report for one building over a date range. addFilters puts a building combo box on
 * the form and prepare loads its items. createTableModel stops with a warning until a building is
 * chosen and otherwise queries WorkOrderReports by building id. setReportProperties writes the
 * chosen building's name and address into the printed header. The combo box is created in
 * addFilters, so that must run before the other methods use it.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.components.sortableTableModels.KeyedColumnSortableTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.ReportPanel;

import javax.swing.table.TableModel;

public final class OneBuildingWorkorderReport extends WorkorderReport {

	public static final String TITLE = "List all workorders for one building";
	private BuildingComboBox buildingSelector;

	public OneBuildingWorkorderReport(ReportActionListener actionListener,
									  ReportDocumentListener documentListener,
									  ReportPanel reportPanel) {
		super(actionListener, documentListener, reportPanel);
	}

	protected void addFilters(FormPanel formPanel, ReportActionListener actionListener) {
		// The combo box feeds the building id to createTableModel and the building details to
		// setReportProperties.
		buildingSelector = new BuildingComboBox(0);

		formPanel.addField("Building", buildingSelector);
		formPanel.endRow();

		buildingSelector.addActionListener(actionListener);
	}

	public void prepare() {
		try {
			// Fills the combo box; an AccessException is dropped, leaving whatever items it
			// already had.
			buildingSelector.loadItems();
		} catch	(AccessException de) {
			// load errors are ignored
		}
	}

	public String getName() {
		return TITLE;
	}

	protected String getReportPath() {
		return "/reports/WorkorderListForOneBuilding.xml";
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

		// A building id of -1 means nothing is chosen: the user is warned, the run is marked
		// cancelled, and the inherited data model is returned without querying.
		if (buildingSelector.getSelectedBuildingId() == -1) {
			MessageDialogs.showWarning("A building must first be selected before the report can be generated");
			setCancelled(true);
			return getDataModel();
		}

		// The query uses the selected building id and the inherited start and end dates.
		KeyedColumnSortableTableModel model = new KeyedColumnSortableTableModel(
				WorkOrderReports.workOrderDetailModelForTenant(buildingSelector.getSelectedBuildingId(), getStartDate(), getEndDate())
		);
		updateEmptyResult(model);

		// The model is handed to the base class before being returned.
		setTableModel(model);
		return model;
	}
}
