/*
 * Supplies a cashflow report for one landlord chosen from a combo box, filling in the hooks that
 * CashflowReport calls. getFirstComponent creates the combo box and prepare fills it.
 * createTableModel refuses to run until a landlord is picked and otherwise defers to the
 * superclass. buildModel queries AccountingReports with the landlord id and the inherited start
 * and end dates, and addReportProperties copies the chosen landlord's name and address into the
 * report template's properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByBuildingListTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.EntityComboBox;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.cashflow.comparator.CashflowGroupComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class CashflowByBuildingForLandlordReport extends CashflowReport
{
	public static String landlordBuildingTitle = "Cashflow grouped by building for one landlord";
	/**
	 * Zero-row model that getDataModel returns, including when a run is cancelled because no
	 * landlord is selected.
	 */
	private final CashFlowByBuildingListTableModel emptyTableModel = new CashFlowByBuildingListTableModel(new String[0][]);
	private CashflowGroupComparator comparator = new CashflowGroupComparator(0,1,2);
	private CashflowCellRenderer cellRenderer = new CashflowCellRenderer(3);
	private EntityComboBox landlordComboBox;
	
	public CashflowByBuildingForLandlordReport(final ReportActionListener actionListener, final ReportDocumentListener documentListener, final ReportPanel panel)
	{
		super(actionListener, documentListener, panel);
		// landlordComboBox is assigned only in getFirstComponent, so that method must already have
		// run by the time the superclass constructor returns, or this line throws
		// NullPointerException.
		landlordComboBox.addActionListener(actionListener);
	}
	@Override
	public final TableModel createTableModel() throws AccessException
	{
		// An id of -1 means no landlord is selected, so the run is marked cancelled and the empty
		// model is returned instead of querying.
		if(landlordComboBox.getSelectedEntityId() == -1){
			MessageDialogs.showWarning("A landlord must first be selected");
			setCancelled(true);
			return getDataModel();
		}
		return super.createTableModel();
	}
	@Override
	public final String getTitle()
	{
		return landlordBuildingTitle;
	}
	@Override
	public final String getFirstLabel()
	{
		return "Landlord";
	}
	@Override
	public final JComponent getFirstComponent()
	{
		landlordComboBox = new EntityComboBox();
		return landlordComboBox;
	}
	@Override
	public final void prepare()
	{
		try{
			// On a database error the user is warned, and the combo box keeps whatever items it had.
			landlordComboBox.loadItems();
		}catch(AccessException e){
			MessageDialogs.showWarning("The landlords could not be loaded");
		}
	}
	@Override
	protected final void addReportProperties(JFreeReport report)
	{
		final Owner landlord = landlordComboBox.getSelectedEntity();
		report.setProperty("report.landlord.name", landlord.getDisplayName());
		report.setProperty("report.landlord.address", landlord.getAddress());
		// City and state are joined with a comma and space, so "Springfield" and "IL" become
		// "Springfield, IL".
		report.setProperty("report.landlord.cityAndState", landlord.getCity()+", "+landlord.getState());
		report.setProperty("report.landlord.country", landlord.getCountry());
		report.setProperty("report.landlord.zip", landlord.getZip());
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
		return "/reports/CashflowByBuildingForLandlord.xml";
	}
	@Override
	protected final ObjectTableModel buildModel() throws AccessException
	{
		// The selected landlord id is passed with the startDate and endDate values, and the result
		// is cast to ObjectTableModel.
		return (ObjectTableModel)AccountingReports.buildUnitModel(landlordComboBox.getSelectedEntityId(),startDate.getDate(), endDate.getDate());
	}
}
