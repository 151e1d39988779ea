/*
 * Produces a cashflow report grouped by building for the landlord chosen in a combo box.
 * createPrimaryComponent builds the box, the constructor registers the shared action listener on
 * it, and prepare fills it. loadData refuses to continue until a landlord is chosen.
 * createTableModel queries CashFlowReports with the landlord's id and the date range, and
 * customizeReport copies the landlord's details into report properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Job;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByBuildingListTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.LandlordComboBox;
import com.drarara.ui.reports.cashflow.comparator.CashflowThreeKeyComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CashflowByBuildingForLandlordReport extends CashflowReport {

    /**
     * Returned by getName2, so it is also this report's key in the report panel tables.
     */
    public static String TITLE = "Cashflow grouped by building for one landlord";

    /**
     * A per-instance empty model, returned by getTableModel, including when loadData stops because
     * no landlord is chosen.
     */
    private final CashFlowByBuildingListTableModel emptyTableModel = new CashFlowByBuildingListTableModel(new String[0][]);
    private CashflowThreeKeyComparator comparator = new CashflowThreeKeyComparator(0, 1, 2);
    private CashflowCellRenderer renderer = new CashflowCellRenderer(3);

    /**
     * Assigned only in createPrimaryComponent and given no initializer. An initializer would run
     * after super(...) returns and would overwrite a value set during it.
     */
    private LandlordComboBox landlordBox;

    public CashflowByBuildingForLandlordReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener) {
        super(reportActionListener, reportDocumentListener);
        // Needs createPrimaryComponent to have run already, during the superclass constructor;
        // otherwise landlordBox is still null here.
        landlordBox.addActionListener(reportActionListener);
    }


    public TableModel loadData() throws AccessException {
        // An id of -1 is treated as no landlord chosen: the user sees an error, and the empty
        // model comes back without a query.
        if (landlordBox.getSelectedId() == -1) {
            MessageDialogs.showReportError("A landlord must first be selected");
            return getTableModel();
        }

        return super.loadData();
    }

    public String getName2() {
        return TITLE;
    }

    public String getPrimarySelectorLabel() {
        return "Landlord";
    }

    public JComponent createPrimaryComponent() {
        landlordBox = new LandlordComboBox();
        return landlordBox;
    }

    public void prepare() {
        try {
            landlordBox.load();
        } catch (AccessException e) {
            // A load failure is only logged; no dialog is shown.
            DebugLog.logException(e);
        }
    }


    protected void customizeReport(JFreeReport report) {
        final Job landlord = landlordBox.getSelectedLandlord();
        report.setProperty("report.landlord.name", landlord.getDisplayText());
        report.setProperty("report.landlord.address", landlord.getTitle());
        // Joins two landlord values with a comma and a space, so "A" and "B" become "A, B".
        report.setProperty("report.landlord.cityAndState", new StringBuffer(String.valueOf(landlord.getPhone())).append(", ").append(landlord.getEmail()).toString());
        report.setProperty("report.landlord.country", landlord.getFax());
        report.setProperty("report.landlord.zip", landlord.getAddress());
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
        return "/reports/CashflowByBuildingForLandlord.xml";
    }

    protected ObjectTableModel createTableModel() throws AccessException {
        // The query is scoped to the chosen landlord's id. The dates come from the static
        // getStartDate and getEndDate, not from this report's own state.
        return (ObjectTableModel)CashFlowReports.getDetailCashFlowReport(landlordBox.getSelectedId(), getStartDate(), CashflowReport.getEndDate());
    }
}
