/*
 * Builds a cashflow report grouped by unit for the single building picked in a combo box. The
 * combo box is made by createFirstComponent and filled in onOpen. createTableModel refuses to run
 * without a selection. createModel queries by building id and date range, and populateReport
 * copies the building's details into the report template's properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByUnitTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.cashflow.comparator.CashflowRowComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowTableCellRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class CashflowByUnitForBuilding extends CashflowReport {

	public static String title = "Cashflow grouped by unit for one building";
	
	private final CashFlowByUnitTableModel tableModel = new CashFlowByUnitTableModel(new String[][] {});
	
	/**
	 * Sorts by column 2, then column 0, then the month name in column 1, the same order as the
	 * tenant report.
	 */
	private CashflowRowComparator comparator = new CashflowRowComparator(0, 1, 2);
	private CashflowTableCellRenderer renderer = new CashflowTableCellRenderer(3);
	private BuildingComboBox buildingComboBox;

	public CashflowByUnitForBuilding(ReportRunActionListener runListener, ReportDocumentListener documentListener, ReportContext context) {
		super(runListener, documentListener, context);
		// The field has no initializer, so it keeps any value assigned while the superclass
		// constructor ran; it must be non-null here or this line throws.
		this.buildingComboBox.addActionListener(runListener);
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final String getFirstLabel() {
		return "Building";
	}
	
	/**
	 * The only place the combo box is assigned; onOpen, populateReport, createModel and
	 * createTableModel all read this same instance.
	 */
	public final JComponent createFirstComponent() {
		this.buildingComboBox = new BuildingComboBox();
		return buildingComboBox;
	}
	
	@Override
    public final void onOpen() {
	    try {
		    // A load failure is logged and reported in a dialog rather than thrown, so the window
		    // still opens with the combo box left as it was.
		    buildingComboBox.loadBuildings();
	    } catch (AccessException e) {
	    	AppLogger.logException(e);
	    	MessageBox.showDatabaseLoadError();
	    }
	}
	
	@Override
    protected final void populateReport(JFreeReport report) {
		// The cast requires the selected item to be a Building, and the city and state are joined
		// into one property, for example "Springfield" and "IL" become "Springfield, IL".
		Building building = (Building)buildingComboBox.getSelectedItem();
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
    }
	
	public final TableCellRenderer getCellRenderer() {
		return renderer;
	}
	
	protected final Comparator getComparator() {
		return comparator;
	}
	
	public final TableModel getSummaryModel() {
		return tableModel;
	}
	
	protected final String getReportPath() {
		return "/reports/CashflowByUnitForBuilding.xml";
	}
	
	protected final ObjectTableModel createModel() throws AccessException {
		// The same building id that createTableModel checks is passed along with the inherited
		// start and end dates.
		return (ObjectTableModel) CashFlowReports.getGroupedCashFlowReport(buildingComboBox.getSelectedBuildingId(), startDateField.getDate(), endDateField.getDate());	
	}
	
	public final TableModel createTableModel() throws AccessException {
		// An id of -1 means no building is chosen; the query is skipped, an error is shown, the
		// report is flagged modified and the empty summary model is returned, while any other id
		// falls through to the base implementation.
		if (buildingComboBox.getSelectedBuildingId() == -1) {
			MessageBox.showError("A building must first be selected");
			setModified(true);
			return getSummaryModel();
		}
		return super.createTableModel();
	}
}
