/*
 * Produces a cashflow report for one building unit, chosen through a paired building and unit
 * selector. createPrimaryComponent creates the BuildingUnitComboPanel and returns its building
 * combo, and createSecondaryComponent returns the unit combo of that same panel. The constructor
 * registers the shared action listener on both combos. loadData stops until a unit is chosen,
 * buildModel queries CashFlowReports by the unit's row id, and customizeReport writes both
 * building and unit details into report properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public class CashflowForUnitReport extends CashflowReport {

    public static String TITLE = "Cashflow for one building unit";

    /**
     * One panel supplies both selector components, so createPrimaryComponent must run before
     * createSecondaryComponent and before the constructor body.
     */
    private BuildingUnitComboPanel unitSelector;

    public CashflowForUnitReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener) {
        super(reportActionListener, reportDocumentListener);
        unitSelector.getBuildingCombo().addActionListener(reportActionListener);
        unitSelector.getUnitCombo().addActionListener(reportActionListener);
    }

    public String getName() {
        return TITLE;
    }

    public TableModel loadData() throws AccessException {
        // Calls getRowId on the result of getSelectedUnit, so that result must not be null. A row
        // id of -1 counts as no unit chosen and returns the empty model.
        if (unitSelector.getSelectedUnit().getRowId() == -1) {
            MessageDialogs.showReportError("A building unit must first be selected");
            return getTableModel();
        }
        return super.loadData();
    }

    protected String getReportPath() {
        return "/reports/CashflowForOneUnit.xml";
    }

    public String getPrimarySelectorLabel() {
        return "Building";
    }

    public String getSecondarySelectorLabel() {
        return "Unit";
    }

    public JComponent createPrimaryComponent() {
        unitSelector = new BuildingUnitComboPanel(1);
        return unitSelector.getBuildingCombo();
    }

    /**
     * Reuses the panel created in createPrimaryComponent; if this were called first, it would fail
     * on a null unitSelector.
     */
    public JComponent createSecondaryComponent() {
        return unitSelector.getUnitCombo();
    }


    public void prepare() {
        try {
            unitSelector.selectBuilding(-1);
        } catch (AccessException e) {
            // A failure is only logged, unlike the building and tenant reports, which also show a
            // message.
            DebugLog.logException(e);
        }
    }


    protected ObjectTableModel buildModel() throws AccessException {
        return (ObjectTableModel) CashFlowReports.getUnitCashFlowReport(unitSelector.getSelectedUnit().getRowId(), startDate.getDate(), endDate.getDate());
    }

    protected void customizeReport(JFreeReport report) {
        final Building selectedBuilding = unitSelector.getSelectedBuilding();
        final BuildingUnit selectedUnit = unitSelector.getSelectedUnit();
        report.setProperty("report.building.name", selectedBuilding.getName());
        report.setProperty("report.building.address", selectedBuilding.getAddress());
        report.setProperty("report.building.cityAndState", new StringBuffer(String.valueOf(selectedBuilding.getCity())).append(", ").append(selectedBuilding.getState()).toString());
        report.setProperty("report.building.country", selectedBuilding.getCountry());
        report.setProperty("report.building.zip", selectedBuilding.getZip());
        report.setProperty("report.unit.name", selectedUnit.getName());
        // The unit's type is written under the description key.
        report.setProperty("report.unit.description", selectedUnit.getType());
    }
}
