/*
 * Narrows the cashflow report to one landlord. The base constructor adds a landlord combo box
 * through createPrimaryComponent, and the constructor here then wires it to the action listener.
 * loadData refuses to run with no landlord selected, customizeReport adds the selected landlord's
 * details to the printed report, and prepare reloads the landlord list.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Job;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.LandlordComboBox;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public class LandlordCashflowReport extends CashflowReport {
    public static String landlordReportTitle = "Cashflow for one landlord";
    // Created by createPrimaryComponent() while the superclass constructor runs
    private LandlordComboBox landlordSelector;

    public LandlordCashflowReport(ReportActionListener reportActionListener,
                                  ReportDocumentListener reportDocumentListener) {
        super(reportActionListener, reportDocumentListener);
        // The selector is non-null here because the superclass constructor has already called
        // createPrimaryComponent.
        landlordSelector.addActionListener(reportActionListener);
    }

    public String getName() {
        return landlordReportTitle;
    }

    public TableModel loadData() throws AccessException {
        // -1 means no landlord is chosen. The error is shown and the base's empty model is
        // returned instead of querying.
        if (landlordSelector.getSelectedLandlordId() == -1) {
            MessageDialogs.showReportError("A landlord must first be selected");
            return getTableModel();
        }
        return super.loadData();
    }

    protected String getReportPath() {
        return "/reports/CashflowForOneLandlord.xml";
    }

    public String getPrimarySelectorLabel() {
        return "Landlord";
    }

    /**
     * Called from the superclass constructor. It stores the selector in the field before returning
     * it, so the form gets a landlord row labelled by getPrimarySelectorLabel.
     */
    public JComponent createPrimaryComponent() {
        landlordSelector = new LandlordComboBox();
        return landlordSelector;
    }

    /**
     * Reloads the landlord list. A database failure is logged and shown, and the selector keeps its
     * previous contents.
     */
    public void prepare() {
        try {
            landlordSelector.loadLandlords();
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showReportError("The landlords could not be loaded");
        }
    }

    /**
     * Queries the building cashflow for the selected landlord id over the two picked dates.
     */
    protected ObjectTableModel buildModel() throws AccessException {
        return (ObjectTableModel) CashFlowReports.getBuildingCashFlowReport(landlordSelector.getSelectedLandlordId(),
                startDateField.getDate(),
                endDateField.getDate());
    }

    /**
     * Called by print before the preview. It fills the landlord header properties from the
     * selected Job's getters in the pairs shown, with two getters joined by a comma and space.
     */
    protected void customizeReport(JFreeReport report) {
        Job landlord = landlordSelector.getSelectedLandlord();
        report.setProperty("report.landlord.name", landlord.getDisplayText());
        report.setProperty("report.landlord.address", landlord.getTitle());
        report.setProperty("report.landlord.cityAndState", landlord.getPhone() + ", " + landlord.getEmail());
        report.setProperty("report.landlord.country", landlord.getFax());
        report.setProperty("report.landlord.zip", landlord.getAddress());
    }
}
