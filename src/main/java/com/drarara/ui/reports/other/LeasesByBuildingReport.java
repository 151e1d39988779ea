/*
 * Builds the expiring-leases report grouped by building. The input panel holds two date fields
 * wired to the document listener. loadData runs the same LeaseReports.leaseTableByDate query as
 * LeaseExpirationReport but orders the rows with SecurityDepositDateComparator. print sends the
 * stored model and formatted dates to the LeaseExpirationByBuildingList template in a preview
 * window, and depends on a prior loadData because reportData is null before it.
 */
package com.drarara.ui.reports.other;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.LeaseReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.leases.LeaseByBuildingTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.other.comparators.SecurityDepositDateComparator;
import com.drarara.ui.reports.other.renderers.RightAlignedCellRenderer;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LeasesByBuildingReport extends ReportDefinition
{
    /**
     * Set by loadData and read by print, so both use the same sorted rows.
     */
    private TableModel reportData;

    /**
     * Static zero-row placeholder for getTableModel, shared by all instances.
     */
    private static final LeaseByBuildingTableModel emptyLeaseModel = new LeaseByBuildingTableModel(new String[0][]);
    /**
     * This comparator alone sets the row order that both the table and the printed template
     * receive.
     */
    private SecurityDepositDateComparator comparator = new SecurityDepositDateComparator();
	private RightAlignedCellRenderer renderer = new RightAlignedCellRenderer(5, 6);

	private JPanel panel;

    private DatePickerField startDate = new DatePickerField();
    private DatePickerField endDate = new DatePickerField();

    public LeasesByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);

	    // Edits in either date field call resetState on the document listener's panel.
	    startDate.getDocument().addDocumentListener(documentListener);
	    endDate.getDocument().addDocumentListener(documentListener);

	    FormPanel formPanel = new FormPanel(0);

	    formPanel.addLabeledPair("Start date", startDate);
	    formPanel.addLabeledPair("End date", endDate);

	    panel = formPanel.getBuilder().getPanel();
    }

	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	public String getName() {
		return "List of expiring leases grouped by building";
	}

	public TableModel getTableModel() {
		return emptyLeaseModel;
	}

	public JPanel getInputPanel() {
		return panel;
	}

    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(getClass().getResource(
                "/reports/LeaseExpirationByBuildingList.xml"));

        report.setData(reportData);
        report.setProperty("report.startDate", startDate.formatDate());
        report.setProperty("report.endDate", endDate.formatDate());

        // A ReportProcessingException from building the preview is logged and shown in a dialog;
        // print then returns normally.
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

	protected Date getStartDate() {
		return startDate.getDate();
	}

	protected Date getEndDate() {
		return endDate.getDate();
	}


	public TableModel loadData() throws AccessException {
        // Same query as LeaseExpirationReport.loadData; only the comparator below and the print
        // template differ.
        ObjectTableModel model = (ObjectTableModel)LeaseReports.leaseTableByDate(getStartDate(), getEndDate());
        // Sorts in place before the model is stored, so print sees the sorted order.
        model.sortRows(comparator);
        this.reportData = model;
        return model;
    }
}
