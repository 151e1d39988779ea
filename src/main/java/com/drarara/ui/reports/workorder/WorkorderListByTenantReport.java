/*
 * Work-order report across all tenants for a date range, grouped by tenant. createTableModel
 * queries WorkOrderReports by start and end date only, attaches a TenantWorkorderComparator to the
 * model and stores it. getCellRenderer supplies a renderer that shows column 0 as a tenant's full
 * name and other columns as plain text. No filter fields are added here, and column sorting is
 * off.
 */
package com.drarara.ui.reports.workorder;

import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.sql.reports.tablemodels.workorder.TenantWorkorderTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.comparators.TenantWorkorderComparator;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class WorkorderListByTenantReport extends WorkorderReport {

	/**
	 * Zero-row placeholder shared by every instance and returned by getDataModel in place of query
	 * results.
	 */
	private static final TenantWorkorderTableModel EMPTY_MODEL = new TenantWorkorderTableModel(new String[0][0]);
	public static final String TITLE = "List all workorders grouped by tenant";
	private TenantWorkorderComparator tenantComparator;
	private TableCellRenderer tenantRenderer;

	public WorkorderListByTenantReport(ReportActionListener actionListener,
									   ReportDocumentListener documentListener,
									   ReportPanel reportPanel) {
		super(actionListener, documentListener, reportPanel);

		tenantComparator = new TenantWorkorderComparator();
		// Column 0 is expected to hold Tenant objects; the renderer prints the tenant's full name
		// there and leaves the cell blank for null, while other columns show value.toString().
		tenantRenderer = new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table,
														   Object value,
														   boolean isSelected,
														   boolean hasFocus,
														   int row,
														   int column) {
				// A new label is built for every cell, and the selection and focus arguments are
				// not consulted.
				JLabel label = new JLabel();

				if (column == 0) {
					Tenant t;
					if ((t=(Tenant)value) == null) return label;

					label.setText(t.getFullName());
				} else {
					label.setText(value.toString());
				}
				return label;
			}
		};
	}

	public String getName() {
		return TITLE;
	}

	public TableModel getDataModel() {
		return EMPTY_MODEL;
	}

	public boolean isSortable() {
		return false;
	}

	protected String getReportPath() {
		return "/reports/WorkorderListByTenant.xml";
	}

    public TableCellRenderer getCellRenderer() {
    	return tenantRenderer;
	}

	public TableModel createTableModel() throws AccessException {

		// The query is bounded only by the start and end dates; the cast to ObjectTableModel
		// throws ClassCastException for any other model type.
		ObjectTableModel groupedModel =
				(ObjectTableModel) WorkOrderReports.workOrderCodeModelByDate(getStartDate(), getEndDate());
		updateEmptyResult(groupedModel);

		// The comparator is attached after updateEmptyResult and before the model is stored and
		// returned.
		groupedModel.setComparator(tenantComparator);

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
