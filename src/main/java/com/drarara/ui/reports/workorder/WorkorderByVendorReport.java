/*
 * Lists workorders within the date range, grouped by vendor. It inherits the date filters and
 * printing from WorkorderReport and overrides the layout path, the empty model and loadData.
 * loadData queries ReportQueries.vendorTableByDate, sorts the rows with TextThenNumberComparatorC
 * and stores them, so print binds the sorted rows.
 */
package com.drarara.ui.reports.workorder;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.sql.reports.tablemodels.workorder.VendorWorkorderTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.comparators.TextThenNumberComparatorC;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class WorkorderByVendorReport extends WorkorderReport {
	private static final VendorWorkorderTableModel emptyTableModel =
		new VendorWorkorderTableModel(new String[0][]);
	private TextThenNumberComparatorC sorter = new TextThenNumberComparatorC();

	public WorkorderByVendorReport(
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		super(ral, rdl);
	}
	public String getName() {
		return "List all workorders grouped by vendor";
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
		return "/reports/WorkorderListByVendor.xml";
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#loadData()
	 */
	public TableModel loadData() throws AccessException {
		// The cast to ObjectTableModel is needed for sortRows. Sorting happens before
		// setTableModel, so print and the returned table share the same order.
		ObjectTableModel rtable =
			(ObjectTableModel) ReportQueries.vendorTableByDate(
				getStartDate(),
				getEndDate());
		rtable.sortRows(sorter);
		this.setTableModel(rtable);
		return rtable;
	}
/**
    * @see com.drarara.ui.reports.ReportDefinition#configureTable(JTable)
    */
public void configureTable(JTable table){
	// Same five widths as the tenant grouping: 200, 75, 80, 300 and 90 for columns 0 to 4.
	this.setColumnWidth(table, 0, 200);
	this.setColumnWidth(table,1, 75);
	this.setColumnWidth(table, 2, 80);
	this.setColumnWidth(table, 3, 300);
	this.setColumnWidth(table, 4, 90);
}

}
