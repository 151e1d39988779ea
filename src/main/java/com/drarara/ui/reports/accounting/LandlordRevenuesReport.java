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
 * A report of a landlord's revenues, adjusted for the percentage owned
 */

public final class LandlordRevenuesReport extends AbstractLandlordReport {
	private ObjectTableModel reportModel;
	/**
	 * Used for this report's table instead of the base TotalRowRenderer.
	 */
	private final SummaryRowRenderer renderer = new SummaryRowRenderer();
	/**
	 * Returned by getSummaryModel, and therefore also by createTableModel while no landlord is
	 * selected.
	 */
	private final PaymentsReportModel emptyModel = new PaymentsReportModel(new String[0][]);
	/** The title of this report */
	public static final String TITLE = "Revenues for a landlord (adjusted for % owned)";

	/** 001's two-listener form: the list comes from the document listener. */
	public LandlordRevenuesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		this(actionListener, documentListener, documentListener.getContext());
	}

	/** Creates a new LandlordRevenuesReport */
	public LandlordRevenuesReport(ReportActionListener runListener, ReportDocumentListener doclListener,
			ReportContext context) {
		super(runListener, doclListener, context);
	}

	/**
	 * Specifies a custom cell renderer
	 * 
	 * @return the renderer
	 */
	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public TableModel getSummaryModel() {
		return emptyModel;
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
		return "/reports/AccountingRevenuesForLandlordWithPercentageOwned.xml";
	}

	/**
	 * Sets the table's column widths
	 * 
	 * @param table
	 */
	@Override
	public void configureTable(JTable table) {
		// Overrides the base widths with the same layout as the by-building variant; columns 1 and
		// 3 are the widest.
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
		// Called only after a landlord is selected. getComparator is not overridden, so the rows
		// are sorted with the base DateFirstComparator before they are wrapped.
		return (ObjectTableModel) ReportTableModels.accountDetailByPeriod(getLandlordIndex(), getStartDate(),
				getEndDate());
	}
}
