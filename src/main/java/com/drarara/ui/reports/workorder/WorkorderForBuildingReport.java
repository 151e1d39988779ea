/*
 * Lists workorders for one building chosen in a combo, within the date range. addFilters, which
 * the base constructor calls, places the building combo above the date fields. prepare fills the
 * combo. loadData refuses to run until a building is picked, and otherwise queries
 * ReportQueries.workOrderTableForProperty with that id and the dates. setReportProperties adds the
 * building's name and address to the date properties set by the base class.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.table.TableModel;

public class WorkorderForBuildingReport extends WorkorderReport {
	/**
	 * Assigned in addFilters while the superclass constructor runs. It has no initializer here,
	 * because a field initializer would run after super returns and overwrite the combo.
	 */
	private BuildingComboBox buildingBox;

	public WorkorderForBuildingReport(
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		super(ral, rdl);
	}
	/*
	 * @see com.drarara.ui.reports.workorder.WorkorderReport#addFilters(FormPanel, ReportActionListener, ReportDocumentListener)
	 */
	protected void addFilters(
		FormPanel panel,
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		// The argument 0 is passed to BuildingComboBox as is; UnitListReport passes 1.
		buildingBox = new BuildingComboBox(0);
		panel.addField("Building", buildingBox);
		panel.newLine();
		// Selection changes in the combo go to the shared action listener.
		buildingBox.addActionListener(ral);
	}

	public void prepare() {
		try {
			// A lookup failure is only logged, with no dialog shown.
			buildingBox.populate();
		} catch (AccessException e) {
			DebugLog.logException(e);
		}
	}

	public String getName() {
		return "List all workorders for one building";
	}
	/*
	 * @see com.drarara.ui.reports.workorder.WorkorderReport#getResourcePath()
	 */
	protected String getResourcePath() {
		return "/reports/WorkorderListForOneBuilding.xml";
	}
	/**
	    * @see com.drarara.ui.reports.workorder.WorkorderReport#setReportProperties(JFreeReport)
	    */
	protected void setReportProperties(JFreeReport report) {
		super.setReportProperties(report);
		// The building is read from the combo at print time. The super call has already set the
		// start and end date properties.
		Building b = buildingBox.getSelectedBuilding();
		report.setProperty("report.building.name", b.getName());
		report.setProperty("report.building.address", b.getAddress());
		report.setProperty(
			"report.building.cityAndState",
			b.getCity() + ", " + b.getState());
		report.setProperty("report.building.country", b.getCountry());
		report.setProperty("report.building.zip", b.getZip());
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#loadData()
	 */
	public TableModel loadData() throws AccessException {
		// -1 means nothing is selected. The user gets an error dialog and the shared empty model
		// is returned, while any model stored by an earlier load stays in place for print.
		if (buildingBox.getSelectedBuildingId() == -1) {
			MessageDialogs.showReportError(
			             "A building must first be selected before the report can be generated");
			return getTableModel();
		}
		ObjectTableModel tableModel =
			(ObjectTableModel) ReportQueries.workOrderTableForProperty(
				buildingBox.getSelectedBuildingId(),
				getStartDate(),
				getEndDate());
		this.setTableModel(tableModel);
		return tableModel;
	}
}
