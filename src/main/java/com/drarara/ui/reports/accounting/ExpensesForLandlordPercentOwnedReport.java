/*
 * Provides one landlord's expenses adjusted for percentage owned, on top of
 * AbstractLandlordReport. It supplies the title, template path, a SummaryRowRenderer, a zero-row
 * summary model, column widths and the query. The inherited landlord index and dates feed the
 * query.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.PaymentsReportModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.renderers.SummaryRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Expenses of one landlord, adjusted for the percentage owned
 */
public class ExpensesForLandlordPercentOwnedReport extends AbstractLandlordReport {

	private ObjectTableModel tableModel;

	public static final String TITLE = "Expenses for a landlord (adjusted for % owned)";
	
	/**
	 * A zero-row model returned as the summary model.
	 */
	private final PaymentsReportModel reportModel = new PaymentsReportModel(new String[0][]);
	/**
	 * Built with the argument 0; the same instance is returned on every call.
	 */
	private final SummaryRowRenderer renderer = new SummaryRowRenderer(0);

	public ExpensesForLandlordPercentOwnedReport(ReportActionListener runListener, ReportDocumentListener documentListener,
			ReportContext context) {
		super(runListener, documentListener, context);
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	
	@Override
	public TableModel getSummaryModel() {
		return reportModel;
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	@Override
	protected String getReportPath() {
		return "/reports/AccountingExpensesForLandlordWithPercentageOwned.xml";
	}

	@Override
	public void configureTable(JTable table) {
		// Seven columns, 0 to 6: columns 1 and 3 are 250 wide, column 2 is 100 and the rest are
		// 75.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 250);
		setColumnWidth(table, 2, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 3, 250);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}

	@Override
	protected ObjectTableModel queryModel() throws AccessException {
		// Queries categoryDetailByPeriod with the landlord index and the dates held by the base
		// class.
		return (ObjectTableModel) ReportTableModels.categoryDetailByPeriod(getLandlordIndex(), getStartDate(), getEndDate());
	}

}
