/*
 * Builds the report of leases across all buildings between two dates. Two date fields wired to the
 * document listener make up the input panel. loadData runs LeaseReports.leaseTableByDate, sorts
 * the rows and keeps the model, and print passes that model and the formatted dates to the
 * LeaseExpirationList template in a preview window. loadData must run before print, since
 * reportData is null until then.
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
import com.drarara.ui.reports.accounting.comparators.IndexedValueComparator;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.other.renderers.RightAlignedCellRenderer;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LeaseExpirationReport extends ReportDefinition
{
    /**
     * Written only by loadData; print hands it to the template as is.
     */
    private TableModel reportData;

    /**
     * Static zero-row placeholder returned by getTableModel; it is the same by-building model type
     * that LeasesByBuildingReport uses.
     */
    private static final LeaseByBuildingTableModel emptyLeaseModel = new LeaseByBuildingTableModel(new String[0][]);
    private IndexedValueComparator comparator = new IndexedValueComparator(1);

    /**
     * Built with 5 and 6, the same arguments LeasesByBuildingReport passes.
     */
    private RightAlignedCellRenderer renderer = new RightAlignedCellRenderer(5, 6);

	private JPanel panel;

    private DatePickerField startDate = new DatePickerField();
    private DatePickerField endDate = new DatePickerField();

    public LeaseExpirationReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);

	    // Each date edit calls resetState on the document listener's panel; with no building
	    // selector, no action listener is attached here.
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
		return "List of expiring leases";
	}

	public TableModel getTableModel() {
		return emptyLeaseModel;
	}

	public JPanel getInputPanel() {
		return panel;
	}

    /**
     * Opens a preview of the last loaded data; failures outside the try block propagate to the
     * caller.
     */
    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(getClass().getResource(
                "/reports/LeaseExpirationList.xml"));

        report.setData(reportData);
        report.setProperty("report.startDate", startDate.formatDate());
        report.setProperty("report.endDate", endDate.formatDate());

        // A ReportProcessingException while building the preview is logged and shown in a dialog
        // rather than rethrown.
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
        // The cast needs leaseTableByDate to return an ObjectTableModel so the rows can be sorted
        // in place.
        ObjectTableModel model = (ObjectTableModel)LeaseReports.leaseTableByDate(getStartDate(), getEndDate());
        // Sorting before storing gives the table and the printout the same order.
        model.sortRows(comparator);
        this.reportData = model;
        return model;
    }
}
