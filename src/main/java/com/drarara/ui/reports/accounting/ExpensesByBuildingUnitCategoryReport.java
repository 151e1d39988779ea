package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import javax.swing.table.TableCellRenderer;

/**
 * Report to summarize expenses for a building unit
 */
public final class ExpensesByBuildingUnitCategoryReport extends AccountingEntriesByCategoryForOneBuildingUnitReport {
	/**
	 * Returned by getCellRenderer in place of the parent report's renderer.
	 */
	private TotalRowRenderer renderer = new TotalRowRenderer(0);
	/** The title of this report */
	public static final String TITLE = "Expenses grouped by category for one building unit";

	/**
	 * Creates a new ExpensesByBuildingUnitCategoryReport
	 * 
	 * @param runListener
	 * @param doclListener
	 * @param context
	 */
	public ExpensesByBuildingUnitCategoryReport(ReportRunActionListener runListener,
			ReportDocumentListener doclListener, ReportContext context) {
		super(runListener, doclListener, context);
	}

	/**
	 * Creates a special cell renderer to render totals differently
	 * 
	 * @return the cell renderer
	 */
	@Override
	public TableCellRenderer getCellRenderer() {
		// Every cell of this report's table is drawn with the renderer above, not the parent's.
		return renderer;
	}

	/**
	 * Gets the report title
	 * 
	 * @return String
	 */
	@Override
	public String getTitle() {
		return TITLE;
	}

	/**
	 * Identifies the report file
	 * 
	 * @return the file name
	 */
	@Override
	protected String getReportPath() {
		// Absolute classpath path of the printed template. The data comes from
		// groupedSummaryByAccount for the selected unit and date range.
		return "/reports/AccountingExpensesByCategoryForOneBuildingUnit.xml";
	}

	/**
	 * Gets the detailed table model for a building unit
	 * 
	 * @return the model
	 * @throws AccessException
	 */
	@Override
	protected ObjectTableModel queryModel() throws AccessException {
		// Gets the grouped entry table model for a building unit account
		return (ObjectTableModel) ReportTableModels.groupedSummaryByAccount(getUnitId(), getStartDate(), getEndDate());
	}
}
