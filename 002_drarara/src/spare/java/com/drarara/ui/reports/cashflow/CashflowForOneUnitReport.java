/*
 * Cashflow for one unit of one building, chosen through a linked pair of combos owned by a
 * BuildingSelector. getFirstComponent creates the selector and returns its building combo, and
 * getSecondComponent returns the unit combo of that same selector, so the first must be called
 * before the second. createTableModel refuses to run without a unit. buildModel queries by unit
 * id, and addReportProperties writes both building and unit details into the report.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReports;
import com.drarara.ui.components.common.BuildingSelector;
import com.drarara.ui.components.common.models.GroupedTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public final class CashflowForOneUnitReport extends CashflowReport
{
	public static String oneUnitTitle = "Cashflow for one building unit";
	private BuildingSelector buildingUnitSelector;
	
	public CashflowForOneUnitReport(final ReportActionListener actionListener, final ReportDocumentListener documentListener, final ReportPanel panel)
	{
		super(actionListener, documentListener, panel);
		// Both combos forward their actions to the report listener. This relies on
		// getFirstComponent having created the selector during the superclass constructor, since
		// the field has no initializer and is set nowhere else.
		buildingUnitSelector.getBuildingCombo().addActionListener(actionListener);
		buildingUnitSelector.getUnitCombo().addActionListener(actionListener);
	}
	@Override
	public final String getReportName()
	{
		return oneUnitTitle;
	}
	@Override
	public final TableModel createTableModel() throws AccessException
	{
		// A unit id of -1 means no unit is chosen. The report is cancelled and the empty data
		// model is returned.
		if(buildingUnitSelector.getSelectedUnit().getId() == -1){
			MessageDialogs.showWarning("A building unit must first be selected");
			setCancelled(true);
			return getDataModel();
		}
		return super.createTableModel();
	}
	@Override
	protected final String getTemplatePath()
	{
		return "/reports/CashflowForOneUnit.xml";
	}
	@Override
	public final String getFirstLabel()
	{
		return "Building";
	}
	@Override
	public final String getSecondLabel()
	{
		return "Unit";
	}
	@Override
	public final JComponent getFirstComponent()
	{
		// Each call builds a new selector, replacing the one whose combos were wired in the
		// constructor.
		buildingUnitSelector = new BuildingSelector(1);
		return buildingUnitSelector.getBuildingCombo();
	}
	@Override
	public final JComponent getSecondComponent()
	{
		// This returns the unit combo of the selector created by getFirstComponent.
		return buildingUnitSelector.getUnitCombo();
	}
	@Override
	public final void prepare()
	{
		try{
			// Passes -1, the same value the checks above treat as no selection. A database error
			// is reported.
			buildingUnitSelector.selectBuilding(-1);
		}catch(AccessException e){
			MessageDialogs.showWarning("The building list could not be loaded: " + e.getMessage());
		}
	}
	@Override
	protected final GroupedTableModel buildModel() throws AccessException
	{
		// The ledger is queried by the selected unit's id and the base's start and end dates.
		return (GroupedTableModel)AccountingReports.buildGroupedLedgerModel(buildingUnitSelector.getSelectedUnit().getId(), startDate.getDate(), endDate.getDate());
	}
	@Override
	protected final void addReportProperties(final JFreeReport report)
	{
		// The building and the unit are both read from the selector at print time. City and state
		// are joined with ", ".
		final Building building = buildingUnitSelector.getSelectedBuilding();
		final BuildingUnit unit = buildingUnitSelector.getSelectedUnit();
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		report.setProperty("report.building.cityAndState", building.getCity()+", "+building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
		report.setProperty("report.unit.name", unit.getName());
		report.setProperty("report.unit.description", unit.getDescription());
	}
}
