/*
 * Work-order report across all vendors for a date range, grouped by vendor. createTableModel
 * queries WorkOrderReports by start and end date only, attaches a VendorWorkorderComparator to the
 * model and stores it, and configureTable sets five column widths. No filter fields are added
 * here, and column sorting is off.
 */
package com.drarara.ui.reports.workorder;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.sql.reports.tablemodels.workorder.VendorWorkorderTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.comparators.VendorWorkorderComparator;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public final class WorkorderListByVendorReport extends WorkorderReport {

	/**
	 * Zero-row placeholder shared by every instance and returned by getDataModel in place of query
	 * results.
	 */
	private static final VendorWorkorderTableModel EMPTY_MODEL = new VendorWorkorderTableModel(new String[0][0]);
	public static final String TITLE = "List all workorders grouped by vendor";
	private VendorWorkorderComparator vendorComparator;

	public WorkorderListByVendorReport(ReportActionListener actionListener,
									   ReportDocumentListener documentListener,
									   ReportPanel reportPanel) {
		super(actionListener, documentListener, reportPanel);

		vendorComparator = new VendorWorkorderComparator();
	}

	public String getName() {
		return TITLE;
	}

	public TableModel getDataModel() {
		return EMPTY_MODEL;
	}

	protected String getReportPath() {
		return "/reports/WorkorderListByVendor.xml";
	}

	public boolean isSortable() {
		return false;
	}

	public TableModel createTableModel() throws AccessException {

		// The result is cast to ObjectTableModel, so any other model type would throw
		// ClassCastException here.
		ObjectTableModel groupedModel = (ObjectTableModel)WorkOrderReports.workOrderMaintModelByDate(getStartDate(), getEndDate());

		updateEmptyResult(groupedModel);

		// The comparator is attached after updateEmptyResult and before the model is stored and
		// returned.
		groupedModel.setComparator(vendorComparator);

		setTableModel(groupedModel);
		return groupedModel;
	}

	public void configureTable(JTable table) {
		// Columns 0 to 4 get 200, 75, 80, 300 and 90, a total of 845.
		setColumnWidth(table, 0, 200);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 80);
		setColumnWidth(table, 3, 300);
		setColumnWidth(table, 4, 90);
 	}
}
