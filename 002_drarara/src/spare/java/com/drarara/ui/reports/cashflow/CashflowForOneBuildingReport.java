/*
 * Cashflow for the one building chosen in a combo box. getFirstComponent creates the combo and
 * prepare fills it. createTableModel refuses to run while no building is selected. buildModel and
 * addReportProperties read the selected building for the data query and for the header properties
 * on the printed report.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReports;
import com.drarara.ui.components.common.models.GroupedTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public final class CashflowForOneBuildingReport extends CashflowReport
{
	public static String oneBuildingTitle = "Cashflow for one building";
	private BuildingComboBox buildingComboBox;
	
	public CashflowForOneBuildingReport(final ReportActionListener actionListener, final ReportDocumentListener documentListener, final ReportPanel panel)
	{
		super(actionListener, documentListener, panel);
		// buildingComboBox is assigned only in getFirstComponent, so this line needs that method
		// to have run during the superclass constructor. The field has no initializer, so that
		// assignment is not reset after super returns.
		buildingComboBox.addActionListener(actionListener);
	}
	@Override
	public final String getReportName()
	{
		return oneBuildingTitle;
	}	
	@Override
	public final TableModel createTableModel() throws AccessException
	{
		// An id of -1 means no building is selected. The report is marked cancelled and the empty
		// data model is returned instead of querying.
		if(buildingComboBox.getSelectedBuildingId() == -1){
			MessageDialogs.showWarning("A building must first be selected");
			setCancelled(true);
			return getDataModel();
		}
		return super.createTableModel();
	}
	@Override
	protected final String getTemplatePath()
	{
		return "/reports/CashflowForOneBuilding.xml";
	}
	@Override
	public final String getFirstLabel()
	{
		return "Building";
	}
	@Override
	public final JComponent getFirstComponent()
	{
		// Each call creates a new combo and replaces the field, so listeners and items attached to
		// an earlier combo do not carry over.
		buildingComboBox = new BuildingComboBox();
		return buildingComboBox;
	}
	@Override
	public final void prepare()
	{
		try{
			// A database error is reported, and the combo box keeps its previous items.
			buildingComboBox.loadItems();
		}catch(AccessException e){
			MessageDialogs.showWarning("The building list could not be loaded: " + e.getMessage());
		}
	}
	@Override
	protected final GroupedTableModel buildModel() throws AccessException
	{
		// The query uses the selected building id together with the base's start and end dates.
		return (GroupedTableModel)AccountingReports.buildGroupedBalanceModel(buildingComboBox.getSelectedBuildingId(), startDate.getDate(), endDate.getDate());
	}
	@Override
	protected final void addReportProperties(JFreeReport report)
	{
		// The selected item is cast to Building. City and state are joined with a comma, for
		// example "Springfield, IL".
		final Building building = (Building)buildingComboBox.getSelectedItem();
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		report.setProperty("report.building.cityAndState", building.getCity()+", "+building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
	}
}
