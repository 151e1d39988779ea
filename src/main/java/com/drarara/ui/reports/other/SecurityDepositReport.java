/*
 * Builds the plain security-deposit report, which has no input fields. loadData fetches
 * LeaseReports.securityListSimple, sorts it with FirstColumnComparator and keeps the model. print
 * feeds that model, with no extra properties, to the SecurityDepositList template and opens a
 * preview. print needs a prior loadData, since reportData starts null.
 */
package com.drarara.ui.reports.other;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.LeaseReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.securityList.SecurityDepositTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.other.comparators.FirstColumnComparator;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.table.TableModel;

public class SecurityDepositReport extends ReportDefinition
{
    private TableModel reportData;

    /**
     * Static zero-row placeholder returned by getTableModel, shared by every instance.
     */
    private static final SecurityDepositTableModel emptySecurityModel = new SecurityDepositTableModel(new String[0][]);

    private FirstColumnComparator comparator = new FirstColumnComparator();

    public SecurityDepositReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        // The listeners go only to the base class; no fields here fire them.
        super(actionListener, documentListener);
    }

    public String getName() {
        return "List of security deposits";
    }

    public TableModel getTableModel() {
        return emptySecurityModel;
    }

    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(getClass().getResource(
                "/reports/SecurityDepositList.xml"));

        report.setData(reportData);

        // A ReportProcessingException while building the preview is logged and shown in a dialog,
        // not rethrown.
        try {
            PreviewFrame previewFrame = new PreviewFrame(report);
            previewFrame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
            previewFrame.pack();
            previewFrame.setVisible(true);
        } catch(ReportProcessingException e) {
            DebugLog.logException(e);
            MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
        }
    }

	public TableModel loadData() throws AccessException {
        // The cast must hold because the rows are sorted in place next.
        ObjectTableModel model = (ObjectTableModel)LeaseReports.securityListSimple();
        // Sorting before storing gives the table and print the same row order.
        model.sortRows(comparator);
        this.reportData = model;
        return model;
    }
}
