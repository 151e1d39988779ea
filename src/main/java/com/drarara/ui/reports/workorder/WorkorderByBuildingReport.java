/*
 * Lists workorders within the date range, grouped by building. It keeps the base class's date
 * filters and preview printing and supplies its own layout path and empty model. loadData queries
 * ReportQueries.buildingTableByDate, sorts the rows with TextThenNumberComparator and stores them
 * for print.
 */
package com.drarara.ui.reports.workorder;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.sql.reports.tablemodels.workorder.BuildingWorkorderTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.comparators.TextThenNumberComparator;

import javax.swing.table.TableModel;

public class WorkorderByBuildingReport extends WorkorderReport {
	private static final BuildingWorkorderTableModel emptyTableModel =
		new BuildingWorkorderTableModel(new String [0][]);
	/**
	 * One comparator instance per report, reused on every load.
	 */
	private TextThenNumberComparator sorter = new TextThenNumberComparator();
	
	public WorkorderByBuildingReport(
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		super(ral, rdl);
	}

	/** 003's lists make it with their report context too. */
	public WorkorderByBuildingReport(ReportActionListener ral, ReportDocumentListener rdl, ReportContext context) {
		// The context is ignored, so construction matches the two-argument form.
		this(ral, rdl);
	}
	public String getName(){
		return "List all workorders grouped by building";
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
		return "/reports/WorkorderListByBuilding.xml";
	}
	
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#loadData()
	 */
	public TableModel loadData() throws AccessException {
		// The cast to ObjectTableModel is what gives access to sortRows. The rows are sorted
		// before setTableModel, so print binds them in that sorted order.
		ObjectTableModel rmodel =
			 (ObjectTableModel)ReportQueries.buildingTableByDate(
				getStartDate(),
				getEndDate());
		rmodel.sortRows(sorter);
		setTableModel(rmodel);
		return rmodel;
	}

}
