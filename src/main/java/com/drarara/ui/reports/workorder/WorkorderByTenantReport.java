/*
 * Lists workorders within the date range, grouped by tenant. loadData queries the tenant table for
 * the two dates, sorts it with TextThenNumberComparatorB and stores it for the base class's print.
 * For display, getCellRenderer supplies a renderer that looks up the tenant in column 0 through
 * TenantDao and shows the full name. configureTable sets widths for five columns.
 */
package com.drarara.ui.reports.workorder;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.sql.reports.tablemodels.workorder.TenantWorkorderTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.comparators.TextThenNumberComparatorB;
import com.drarara.utils.DebugLog;

public class WorkorderByTenantReport extends WorkorderReport {
	private static final TenantWorkorderTableModel emptyTableModel =
		new TenantWorkorderTableModel(new String[0][]);
	private TextThenNumberComparatorB sorter =
		new TextThenNumberComparatorB();
	// First column holds the tenant id, shown as the tenant's full name
	private TableCellRenderer renderer = new TableCellRenderer() {
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
			// A new label is created on each call; isSelected, hasFocus and row are not used.
			JLabel label = new JLabel();
			if (column != 0) {
				// Columns other than 0 show the value's text unchanged.
				label.setText(value.toString());
			} else {
				try {
					int tenantId = Integer.parseInt(value.toString());
					// An id of -1 leaves the label empty without a lookup. For example, a value of
					// "-1" gives a blank cell, while "42" shows the full name of tenant 42.
					if (tenantId != -1) {
						label.setText(
							TenantDao.getTenantById(tenantId).getFullName());
					}
				} catch (AccessException e) {
					// A failed lookup is logged and the cell stays blank instead of failing the
					// paint.
					DebugLog.logException(e);
				}

			}
			return label;
		}
	};

	public WorkorderByTenantReport(
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		super(ral, rdl);
	}
	public String getName() {
		return "List all workorders grouped by tenant";
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#getTableModel()
	 */
	public TableModel getTableModel() {
		return emptyTableModel;
	}
	/*
	 * @see com.drarara.ui.reports.workorder.WorkorderReport#getResourcePath()
	 */
	protected String getResourcePath() {
		return "/reports/WorkorderListByTenant.xml";
	}
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#loadData()
	 */
	public TableModel loadData() throws AccessException {
		ObjectTableModel rtable =
			(ObjectTableModel) ReportQueries.tenantTableByDate(
				getStartDate(),
				getEndDate());
		rtable.sortRows(sorter);
		setTableModel(rtable);
		return rtable;
	}
	/**
	    * @see com.drarara.ui.reports.ReportDefinition#configureTable(JTable)
	    */
	public void configureTable(JTable table) {
		// Widths by column index: 200 for the tenant column, then 75, 80, 300 and 90.
		this.setColumnWidth(table, 0, 200);
		this.setColumnWidth(table, 1, 75);
		this.setColumnWidth(table, 2, 80);
		this.setColumnWidth(table, 3, 300);
		this.setColumnWidth(table, 4, 90);
	}

}
