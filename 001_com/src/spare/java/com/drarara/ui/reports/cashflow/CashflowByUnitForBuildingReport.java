/*
 * Produces a cashflow report grouped by unit for one building chosen in a combo box. The box is
 * built in createPrimaryComponent, wired to the shared action listener in the constructor and
 * filled in prepare. loadData returns the empty model until a building is chosen. createTableModel
 * queries grouped cashflow for that building's id over the date range, and customizeReport writes
 * the building's name and address fields into report properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByUnitTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.cashflow.comparator.CashflowThreeKeyComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CashflowByUnitForBuildingReport extends CashflowReport {

    public static String TITLE = "Cashflow grouped by unit for one building";

    private final CashFlowByUnitTableModel emptyTableModel = new CashFlowByUnitTableModel(new String[0][]);
    private CashflowThreeKeyComparator comparator = new CashflowThreeKeyComparator(0, 1, 2);
    private CashflowCellRenderer renderer = new CashflowCellRenderer(3);

    /**
     * Set only by createPrimaryComponent and given no initializer. An initializer would run after
     * super(...) returns and would replace the box created during it.
     */
    private BuildingComboBox buildingBox;


    public CashflowByUnitForBuildingReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener) {
        super(reportActionListener, reportDocumentListener);
        // buildingBox must already exist here, which requires createPrimaryComponent to have been
        // called from the superclass constructor.
        buildingBox.addActionListener(reportActionListener);
    }


    public TableModel loadData() throws AccessException {
        // A value of -1 from getSelectedId means no building is chosen: the error is shown, and
        // the per-instance empty model is returned without a query.
        if (buildingBox.getSelectedId() == -1) {
            MessageDialogs.showReportError("A building must first be selected");
            return getTableModel();
        }
        return super.loadData();
    }

    public String getName2() {
        return TITLE;
    }


    public String getPrimarySelectorLabel() {
        return "Building";
    }

    public JComponent createPrimaryComponent() {
        buildingBox = new BuildingComboBox();
        return buildingBox;
    }

    public void prepare() {
        try {
            buildingBox.load();
        } catch (AccessException e) {
            // Only logged, so a failed load gives the user no message.
            DebugLog.logException(e);
        }
    }

    protected void customizeReport(JFreeReport report) {
        // The cast requires the combo's selected item to be a Building.
        final Building selectedBuilding = (Building) buildingBox.getSelectedItem();
        report.setProperty("report.building.name", selectedBuilding.getName());
        report.setProperty("report.building.address", selectedBuilding.getAddress());
        // Joins city and state with a comma and a space, so "Springfield" and "IL" give
        // "Springfield, IL".
        report.setProperty("report.building.cityAndState", new StringBuffer(String.valueOf(selectedBuilding.getCity())).append(", ").append(selectedBuilding.getState()).toString());
        report.setProperty("report.building.country", selectedBuilding.getCountry());
        report.setProperty("report.building.zip", selectedBuilding.getZip());
    }


    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    protected Comparator getComparator() {
        return comparator;
    }

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    protected String getReportPath() {
        return "/reports/CashflowByUnitForBuilding.xml";
    }

    protected ObjectTableModel createTableModel() throws AccessException {
        // The start date is reached through CashflowByBuildingForLandlordReport's class name as a
        // static call; no landlord report instance is involved.
        return (ObjectTableModel)CashFlowReports.getGroupedCashFlowReport(buildingBox.getSelectedId(), CashflowByBuildingForLandlordReport.getStartDate(), getEndDate());
    }
}
