/*
 * Defines the vendor list report. loadData fetches the vendor table through VendorReportTables and
 * keeps it. getTableModel hands out a shared empty model. print loads the VendorList.xml layout,
 * binds the kept rows and opens a preview window. print reads the model stored by loadData, so
 * loadData has to run first for the preview to show vendor rows.
 */
package com.drarara.ui.reports.vendor;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.VendorReportTables;
import com.drarara.sql.reports.tablemodels.ContactTableModel2;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.table.TableModel;

public class VendorListReport extends ReportDefinition {
	private TableModel tableModel;
	/**
	 * Built once from a zero-length row array and shared by every instance. getTableModel returns
	 * it whatever data has been loaded.
	 */
	private static final ContactTableModel2 emptyModel =
		new ContactTableModel2(new String[0][]);

	public VendorListReport(
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		super(ral, rdl);
	}

	public String getName2() {
		return "List all vendors";
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#getTableModel()
	 */
	public TableModel getTableModel() {
		return emptyModel;
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#print()
	 */
	public void print() throws ChainedException {
		// Only building the preview sits in the try block. Anything loadReport throws leaves print
		// before a frame is made.
		JFreeReport report =
			ReportLoader.loadReport(
				getClass().getResource("/reports/VendorList.xml"));
		report.setData(tableModel);
		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(
				ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog(
				"Error loading print preview",
				"Error Printing");
		}
	}

	/**
	 * @see com.drarara.ui.reports.ReportDefinition#loadData()
	 */
	public TableModel loadData() throws AccessException {
		// Stores the result as well as returning it, because print binds this stored model instead
		// of querying again.
		tableModel = VendorReportTables.vendorTableModel();
		return tableModel;
	}

}
