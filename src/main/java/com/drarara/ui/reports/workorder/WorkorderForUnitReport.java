/*
 * Lists workorders for one building unit within the date range. addFilters, run from the base
 * constructor, places a building combo and a unit combo from a BuildingUnitComboPanel before the
 * date fields and wires both to the action listener. prepare calls selectBuilding(-1) on the
 * panel. loadData requires a unit id other than -1 before it queries by unit id and dates.
 * setReportProperties adds the building's name and address and the unit's name to the header.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.table.TableModel;

public class WorkorderForUnitReport extends WorkorderReport {
	/**
	 * Set through addFilters while the superclass constructor runs, so it must keep having no
	 * initializer.
	 */
	private BuildingUnitComboPanel unitBox;

	public WorkorderForUnitReport(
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
		// Only the two combos are added to the form, not the combo panel itself.
		unitBox = new BuildingUnitComboPanel(1);
		panel.addField("Building", unitBox.getBuildingCombo());
		panel.addField("Unit", unitBox.getUnitCombo());
		panel.newLine();
		unitBox.getBuildingCombo().addActionListener(ral);
		// Both combos report to the shared action listener.
		unitBox.getUnitCombo().addActionListener(ral);
	}

	public void prepare() {
		try {
			// prepare's only step is selectBuilding(-1). A failure is logged without a dialog.
			unitBox.selectBuilding(-1);
		} catch (AccessException e) {
			DebugLog.logException(e);
		}
	}

	public String getName() {
		return "List all workorders for one building unit";
	}
	/**
	    * @see com.drarara.ui.reports.workorder.WorkorderReport#setReportProperties(JFreeReport)
	    */
	protected void setReportProperties(JFreeReport report) {
		super.setReportProperties(report);
		// Building and unit are both read at print time, and the unit's name is stored under
		// report.unit.
		Building b = unitBox.getSelectedBuilding();
		report.setProperty("report.building.name", b.getName());
		report.setProperty(
			"report.unit",
			unitBox.getSelectedUnit().getName());
		report.setProperty("report.building.address", b.getAddress());
		report.setProperty(
			"report.building.cityAndState",
			b.getCity() + ", " + b.getState());
		report.setProperty("report.building.country", b.getCountry());
		report.setProperty("report.building.zip", b.getZip());
	}
	/*
	 * @see com.drarara.ui.reports.workorder.WorkorderReport#getResourcePath()
	 */
	protected String getResourcePath() {
		return "/reports/WorkorderListForOneBuildingUnit.xml";
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#loadData()
	 */
	public TableModel loadData() throws AccessException {
		// The check looks at the unit, not the building. A unit id of -1 shows an error and
		// returns the empty model, leaving the stored model as it was. getSelectedUnit is called
		// up to three times here and must return a unit each time.
		if (unitBox.getSelectedUnit().getId() == -1) {
			MessageDialogs.showReportError(
				"A building unit must first be selected before the report can be generated");
			return getTableModel();
		}
		ObjectTableModel tableModel =
			(ObjectTableModel) ReportQueries.workOrderTableForTenant(
				unitBox.getSelectedUnit().getId(),
				getStartDate(),
				getEndDate());
		this.setTableModel(tableModel);
		return tableModel;
	}

}
