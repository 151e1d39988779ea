/*
 * Builds the workorders-by-tenant report. Rows for the context's start and end dates come from
 * WorkOrderReports and get a comparator that orders them by column 0, then numerically by column
 * 1. They are shown in a table whose first column renders each tenant id as that tenant's full
 * name. The report layout is read from /reports/WorkorderListByTenant.xml, and no totals are
 * shown.
 */
package com.drarara.ui.reports.workorder;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.sql.reports.tablemodels.workorder.TenantWorkorderTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.workorder.comparators.RowComparatorB;
import com.drarara.utils.AppLogger;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class TenantWorkorderReport extends WorkorderReport {
	public static final String TITLE = "List all workorders grouped by tenant";
	/**
	 * One zero-row model shared by every instance; getTableModel always hands it back, while
	 * loaded data goes through setTableModel instead.
	 */
	private static final TenantWorkorderTableModel emptyModel;
	private RowComparatorB rowComparator;
	private TableCellRenderer tenantCellRenderer;

	static {
		emptyModel = new TenantWorkorderTableModel(new String[0][]);
	}

	public TenantWorkorderReport(
			ReportRunActionListener reportRunActionListener,
			ReportDocumentListener reportDocumentListener,
			ReportContext reportContext) {
		super(reportRunActionListener, reportDocumentListener, reportContext);
		rowComparator = new RowComparatorB();
		// Column 0 holds the tenant id; it is shown as the tenant's full name
		tenantCellRenderer = new TableCellRenderer() {
			public final Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				int tenantId;
				JLabel label;
				label = new JLabel();
				if (column != 0) {
					label.setText(value.toString());
				} else
					try {
						// The id -1 leaves the label empty, and a failed lookup is only logged,
						// which also leaves it empty.
						if ((tenantId = Integer.parseInt(value.toString())) != -1) {
							// This runs one database lookup each time a column-0 cell is painted.
							label.setText(TenantSql.getById(tenantId).getFullName());
						}
					} catch (AccessException ex) {
						AppLogger.logException(ex);
					}
				return label;
			}
		};
	}

	public final String getName() {
		return "List all workorders grouped by tenant";
	}

	protected final String getReportPath() {
		return "/reports/WorkorderListByTenant.xml";
	}

	public final TableCellRenderer getCellRenderer() {
		return tenantCellRenderer;
	}

	public final TableModel getTableModel() {
		return emptyModel;
	}

	/**
	 * The cast assumes WorkOrderReports returns an ObjectTableModel; the model is checked by
	 * updateEmptyResult, given the comparator and stored before being returned.
	 */
	public final TableModel createTableModel() throws AccessException {
		ObjectTableModel reportTableModel = (ObjectTableModel) WorkOrderReports
				.unitWorkOrdersByDateRange(getStartDate(), getEndDate());
		updateEmptyResult(reportTableModel);
		reportTableModel.setRowComparator(rowComparator);
		setTableModel(reportTableModel);
		return reportTableModel;
	}

	public final boolean showsTotals() {
		return false;
	}

	/**
	 * Gives the five columns fixed widths; the widest are column 0, which holds tenant names, and
	 * column 3.
	 */
	public final void configureTable(JTable table) {
		setColumnWidth(table, 0, 200);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 80);
		setColumnWidth(table, 3, 300);
		setColumnWidth(table, 4, 90);
	}
}
