/*
 * Expense report for one landlord on top of AbstractLandlordReport. This class supplies the
 * renderer, title, template path and query. The landlord index and the date range come from
 * inherited getters.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import javax.swing.table.TableCellRenderer;

public final class ExpensesForLandlordReport extends
		AbstractLandlordReport {
	/**
	 * This renderer is built with 0, unlike the no-argument TotalRowRenderer of the entry reports.
	 */
	private TotalRowRenderer renderer = new TotalRowRenderer(0);
	public static final String title = "Expenses for a landlord";

	/** 001's two-listener form: the list comes from the document listener. */
	public ExpensesForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		// The context comes from the document listener, so both constructors end in the same
		// three-argument super call.
		this(actionListener, documentListener, documentListener.getContext());
	}

	public ExpensesForLandlordReport(ReportActionListener runListener,
			ReportDocumentListener documentListener, ReportContext context) {
		super(runListener, documentListener, context);
	}

	@Override
	public final TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	protected final String getReportPath() {
		return "/reports/AccountingExpensesForOneLandlord.xml";
	}

	@Override
	protected final ObjectTableModel queryModel() throws AccessException {
		return (ObjectTableModel) ReportTableModels.categoryDetailByGroup(getLandlordIndex(),
				getStartDate(), getEndDate());
	}
}
