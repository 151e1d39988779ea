/*
 * Builds the report of security deposits grouped by building, which has no input fields. loadData
 * fetches LeaseReports.securityList, sorts it with BuildingNameComparator and keeps the model.
 * print feeds that model, with no extra properties, to the SecurityDepositListByBuilding template
 * and opens a preview. print needs a prior loadData, since reportData starts null.
 */
package com.drarara.ui.reports.other;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.LeaseReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.securityList.SecurityDepositListTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.other.comparators.BuildingNameComparator;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.table.TableModel;

public class SecurityDepositByBuildingReport extends ReportDefinition
{
    private TableModel reportData;

    /**
     * Static zero-row placeholder that getTableModel returns instead of loaded data.
     */
    private static final SecurityDepositListTableModel emptySecurityModel = new SecurityDepositListTableModel(new String[0][]);
	private BuildingNameComparator comparator = new BuildingNameComparator();

    public SecurityDepositByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        // The listeners go only to the base class; this report attaches them to no fields of its
        // own.
        super(actionListener, documentListener);
    }

	public String getName() {
		return "List of security deposits grouped by building";
	}

	public TableModel getTableModel() {
		return emptySecurityModel;
	}

    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(getClass().getResource(
                "/reports/SecurityDepositListByBuilding.xml"));

        report.setData(reportData);

        // Only preview construction errors are caught, then logged and shown in a dialog.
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
        // Uses securityList, while SecurityDepositReport uses securityListSimple; the cast must
        // hold for the in-place sort.
        ObjectTableModel model = (ObjectTableModel)LeaseReports.securityList();
        // Sorts before storing, so the table and the printout share one order.
        model.sortRows(comparator);
        this.reportData = model;
        return model;
    }
}
