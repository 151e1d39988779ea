/*
 * Supplies a cashflow report for a single building picked from a BuildingComboBox, implementing
 * the hooks CashflowReport calls. getFirstComponent creates the combo box and prepare loads its
 * items. createTableModel stops with a warning while no building is selected and otherwise defers
 * to the superclass. buildModel queries AccountingReports with the building id and the inherited
 * start and end dates, and addReportProperties fills the template's building name and address
 * properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByUnitTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.cashflow.comparator.CashflowGroupComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class CashflowByUnitForBuildingReport extends CashflowReport
{
	public static String groupedByUnitTitle = "Cashflow grouped by unit for one building";
	/**
	 * Zero-row model that getDataModel returns, including after a cancelled run.
	 */
	private final CashFlowByUnitTableModel emptyTableModel = new CashFlowByUnitTableModel(new String[0][]);
	private CashflowGroupComparator comparator = new CashflowGroupComparator(0,1,2);
	private CashflowCellRenderer cellRenderer = new CashflowCellRenderer(3);
	private BuildingComboBox buildingComboBox;
	
	public CashflowByUnitForBuildingReport(final ReportActionListener actionListener, final ReportDocumentListener documentListener, final ReportPanel panel)
	{
		super(actionListener, documentListener, panel);
		// buildingComboBox is set only in getFirstComponent, which must therefore have run before
		// the superclass constructor returns; otherwise this line throws NullPointerException.
		buildingComboBox.addActionListener(actionListener);
	}
	@Override
	public final TableModel createTableModel() throws AccessException
	{
		// An id of -1 signals no selection: the user is warned, the run is flagged cancelled, and
		// the empty model is returned without touching the database.
		if(buildingComboBox.getSelectedBuildingId() == -1){
			MessageDialogs.showWarning("A building must first be selected");
			setCancelled(true);
			return getDataModel();
		}
		return super.createTableModel();
	}
	@Override
	public final String getTitle()
	{
		return groupedByUnitTitle;
	}
	@Override
	public final String getFirstLabel()
	{
		return "Building";
	}
	@Override
	public final JComponent getFirstComponent()
	{
		buildingComboBox = new BuildingComboBox();
		return buildingComboBox;
	}
	@Override
	public final void prepare()
	{
		try{
			// On a database error the user is warned, and the combo box keeps whatever items it had.
			buildingComboBox.loadItems();
		}catch(AccessException e){
			MessageDialogs.showWarning("The building list could not be loaded");
		}
	}
	@Override
	protected final void addReportProperties(JFreeReport report)
	{
		// The selected item is cast straight to Building, so the combo box must hold Building
		// objects.
		final Building building = (Building)buildingComboBox.getSelectedItem();
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		// City and state are joined with a comma and space, as in "Springfield, IL".
		report.setProperty("report.building.cityAndState", building.getCity()+", "+building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
	}
	@Override
	public final TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}
	@Override
	protected final Comparator getComparator()
	{
		return comparator;
	}
	@Override
	public final TableModel getDataModel()
	{
		return emptyTableModel;
	}
	@Override
	protected final String getTemplatePath()
	{
		return "/reports/CashflowByUnitForBuilding.xml";
	}
	@Override
	protected final ObjectTableModel buildModel() throws AccessException
	{
		// The building id and the start and end dates go to AccountingReports.buildRentModel,
		// whose result is cast to ObjectTableModel.
		return (ObjectTableModel)AccountingReports.buildRentModel(buildingComboBox.getSelectedBuildingId(), startDate.getDate(), endDate.getDate());
	}
}
