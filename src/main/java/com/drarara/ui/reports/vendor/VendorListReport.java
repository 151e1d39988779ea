/*
 * Defines the vendor-list report: createTableModel pulls the vendor rows from VendorReports and
 * wraps them in a sortable model kept in tableModel. print loads a report layout from the
 * classpath, gives it a copy of that same model, adds logo and title, and opens a preview window.
 * The stored model links the two steps, so createTableModel has to run before print or
 * getPrintModel see any data.
 */
package com.drarara.ui.reports.vendor;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.VendorReports;
import com.drarara.sql.reports.tablemodels.VendorListTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.IconCache;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;

import javax.swing.table.TableModel;

public final class VendorListReport extends ReportDefinition {

	/**
	 * Zero-row placeholder shared by every instance and returned by getDataModel in place of query
	 * results.
	 */
	private static final VendorListTableModel EMPTY_MODEL =	new VendorListTableModel(new String[0][0]);
	public static final String TITLE = "List all vendors";
	/**
	 * Set only by createTableModel and null until then; print and getPrintModel both read it.
	 */
	private TableModel tableModel;

	public VendorListReport(ReportActionListener actionListener,
							ReportDocumentListener documentListener,
							ReportPanel reportPanel) {
		// Only the panel goes to the superclass; the two listener arguments are not kept by this
		// class.
		super(reportPanel);
	}

	public String getReportName() {
		return TITLE;
	}

	public TableModel getDataModel() {
		return EMPTY_MODEL;
	}

	public boolean isSortable() {
		return true;
	}

	public void print() throws ChainedException {
		URL reportLocation = getClass().getResource("/reports/VendorList.xml");

		JFreeReport report = ReportLoader.loadReport(reportLocation);
		// The report receives the model produced by copyModel from tableModel, not tableModel
		// itself.
		report.setData(copyModel(tableModel));

		ReportPreviewHelper.addLogoToReport(report);
		applyReportTitle(report);

		try {
			PreviewFrame frame = new PreviewFrame(report);

			frame.setIconImage(IconCache.loadIcon("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException rpe) {
			MessageDialogs.showError("Error loading print preview", "Error Printing");
		}
	}

	public TableModel getPrintModel() {
		return tableModel;
	}

	public TableModel createTableModel() throws AccessException {
		// The result is stored in the field before being returned, so later print calls use this
		// same model.
		tableModel = new SortableTableModel(VendorReports.buildAllVendorsModel());
		updateEmptyResult(tableModel);
		return tableModel;
	}
}
