/*
 * Defines the all-tenants report: loadData runs the tenant detail query and keeps the resulting
 * model, and print loads the TenantList report layout, feeds it that stored model and opens a
 * preview window. Until loadData has run, the table is given an empty contact model, and
 * configureTable sets fixed widths for six columns.
 */
package com.drarara.ui.reports.tenant;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.TenantReports;
import com.drarara.sql.reports.tablemodels.ContactTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TenantListReport extends ReportDefinition {

	private TableModel tableModel;

	public TenantListReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
	}

	/**
	 * Returns the shared empty model rather than the loaded data, so the table starts with no
	 * rows; loaded rows come from the return value of loadData.
	 */
	public TableModel getTableModel() {
		return emptyTableModel;
	}

	public String getName2() {
		return TITLE;
	}

	public void print() throws ChainedException {
		JFreeReport report = ReportLoader.loadReport(getClass().getResource("/reports/TenantList.xml"));

		//set the data
		report.setData(tableModel);

		// A ReportProcessingException while building the preview is logged and shown in an error
		// dialog rather than thrown to the caller.
		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
		}
	}

	public void configureTable(JTable table){
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 100);
		setColumnWidth(table, 2, 50);
		setColumnWidth(table, 3, 50);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 100);
	}

	public TableModel loadData() throws AccessException {
		//execute the query
		tableModel = TenantReports.tenantDetailReport();
		return tableModel;
	}

	/**
	 * Zero-row model shared by all instances and created once when the class loads.
	 */
	private static final ContactTableModel emptyTableModel = new ContactTableModel(new String[0][]);
	public static final String TITLE = "List all tenants";

}
