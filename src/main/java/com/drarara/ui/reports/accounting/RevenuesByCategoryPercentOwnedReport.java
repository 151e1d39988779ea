/*
 * Provides one landlord's revenues grouped by category, adjusted for percentage owned, on top of
 * AbstractLandlordReport. It supplies the title, template path, a SummaryRowRenderer, a zero-row
 * summary model, column widths, a comparator and the query. The comparator is exposed through the
 * getComparator override, and the inherited landlord index and dates feed the query.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.PaymentsReportModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.CategoryDateIndexComparator;
import com.drarara.ui.reports.accounting.renderers.SummaryRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Revenues of one landlord grouped by category, adjusted for the percentage owned
 */
public final class RevenuesByCategoryPercentOwnedReport extends AbstractLandlordReport {

	private ObjectTableModel tableModel;

	public static final String TITLE = "Revenues grouped by category for one landlord (adjusted for % owned)";
	
	/**
	 * A zero-row model returned as the summary model.
	 */
	private final PaymentsReportModel reportModel = new PaymentsReportModel(new String[0][]);
	private final SummaryRowRenderer renderer = new SummaryRowRenderer();
	/**
	 * Built with the arguments 2 and 0 and exposed through getComparator.
	 */
	private final CategoryDateIndexComparator comparator = new CategoryDateIndexComparator(
			2, 0);

	/** 001's two-listener form: the list comes from the document listener. */
	public RevenuesByCategoryPercentOwnedReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		// Takes the context from the document listener and passes everything to the three-argument
		// constructor.
		this(actionListener, documentListener, documentListener.getContext());
	}

	public RevenuesByCategoryPercentOwnedReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context) {
		super(runListener, documentListener, context);
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	
	@Override
	public Comparator getComparator() {
		// Returns the same comparator instance on every call.
		return comparator;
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
		return "/reports/AccountingRevenuesByCategoryForOneLandlordWithPercentageOwned.xml";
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
		// Queries listByCategory with the landlord index and dates held by the base class.
		return (ObjectTableModel) ReportTableModels.listByCategory(getLandlordIndex(), getStartDate(), getEndDate());
	}

}
