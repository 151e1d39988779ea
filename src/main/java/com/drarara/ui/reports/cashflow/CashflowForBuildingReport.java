/*
 * Produces a cashflow report for one building over the range held in the inherited startDate and
 * endDate fields. The building combo is created in createPrimaryComponent, given the shared action
 * listener in the constructor and filled by prepare. loadData blocks with an error until a
 * building is chosen. buildModel asks CashFlowReports for that building's period cashflow, and
 * customizeReport copies the building's name and address parts into report properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public class CashflowForBuildingReport extends CashflowReport {

    public static String TITLE = "Cashflow for one building";

    private BuildingComboBox buildingBox;

    public CashflowForBuildingReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener) {
        super(reportActionListener, reportDocumentListener);
        // Relies on createPrimaryComponent having been called during the superclass constructor.
        // buildingBox has no initializer, so that assignment survives.
        buildingBox.addActionListener(reportActionListener);
    }

    public String getName() {
        return TITLE;
    }

    public TableModel loadData() throws AccessException {
        // An id of -1 means no building is chosen: the empty model from getTableModel is returned,
        // and no query runs.
        if (buildingBox.getSelectedId() == -1) {
            MessageDialogs.showReportError("A building must first be selected");
            return getTableModel();
        }
        return super.loadData();
    }

    protected String getReportPath() {
        return "/reports/CashflowForOneBuilding.xml";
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
            DebugLog.logException(e);
            // Unlike the grouped reports, a load failure here is reported to the user as well as
            // logged.
            MessageDialogs.showReportError("The buildings could not be loaded");
        }
    }

    protected ObjectTableModel buildModel() throws AccessException {
        // The dates are read from the inherited startDate and endDate objects through getDate(),
        // not from the static getStartDate and getEndDate that the grouped reports use.
        return (ObjectTableModel) CashFlowReports.getPeriodCashFlowReport(buildingBox.getSelectedId(), startDate.getDate(), endDate.getDate());
    }



    protected void customizeReport(JFreeReport report) {
        final Building selectedItem = (Building) buildingBox.getSelectedItem();
        report.setProperty("report.building.name", selectedItem.getName());
        report.setProperty("report.building.address", selectedItem.getAddress());
        // For example, city "Springfield" and state "IL" become "Springfield, IL".
        report.setProperty("report.building.cityAndState", new StringBuffer(String.valueOf(selectedItem.getCity())).append(", ").append(selectedItem.getState()).toString());
        report.setProperty("report.building.country", selectedItem.getCountry());
        report.setProperty("report.building.zip", selectedItem.getZip());
    }

}
