/*
 * One landlord's expenses grouped by building, over AbstractLandlordReport. Besides the title,
 * template path and query hooks, it overrides getComparator and getSummaryModel and sets its own
 * column widths. The landlord index and dates come from inherited getters when queryModel runs.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.PaymentsReportModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.IndexedTextDateComparator;
import com.drarara.ui.reports.accounting.renderers.SummaryRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class LandlordExpensesByBuildingReport extends
		AbstractLandlordReport {
	private ObjectTableModel model;
	public static final String title = "Expenses grouped by building for one landlord (adjusted for % owned)";
	/**
	 * A zero-row PaymentsReportModel that getSummaryModel always returns, so the summary view
	 * receives no rows.
	 */
	private final PaymentsReportModel emptyModel = new PaymentsReportModel(
			new String[0][]);
	private final SummaryRowRenderer renderer = new SummaryRowRenderer(0);
	/**
	 * A comparator built with 3 and 0, handed out by getComparator in place of the inherited one.
	 */
	private final IndexedTextDateComparator comparator = new IndexedTextDateComparator(3, 0);

	public LandlordExpensesByBuildingReport(ReportRunActionListener runListener,
			ReportDocumentListener documentListener, ReportContext context) {
		super(runListener, documentListener, context);
	}

	@Override
	public final TableCellRenderer getCellRenderer() {
		return this.renderer;
	}

	@Override
	public final Comparator getComparator() {
		return this.comparator;
	}

	@Override
	public final TableModel getSummaryModel() {
		return this.emptyModel;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	protected final String getReportPath() {
		return "/reports/AccountingExpensesByBuildingForOneLandlordWithPercentageOwned.xml";
	}

	@Override
	public final void configureTable(JTable table) {
		// Columns 1 and 3 are widest at 250, column 2 gets 100 and columns 0, 4, 5 and 6 get 75.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 250);
		setColumnWidth(table, 2, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 3, 250);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}

	@Override
	protected final ObjectTableModel queryModel() throws AccessException {
		// The landlord index and both dates come from inherited getters at call time. The cast
		// throws ClassCastException unless entryModelByGroup returns an ObjectTableModel.
		return (ObjectTableModel) ReportTableModels.entryModelByGroup(getLandlordIndex(),
				getStartDate(), getEndDate());
	}
}
