package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.PaymentsReportModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.IndexedTextDateComparator;
import com.drarara.ui.reports.accounting.renderers.SummaryRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A report of a landlord's revenues grouped by building, adjusted for the
 * percentage owned
 */

public final class LandlordRevenuesByBuildingReport extends AbstractLandlordReport {
	/**
	 * Returned by getComparator in place of the base DateFirstComparator, so createTableModel
	 * sorts the rows with this one.
	 */
	private final IndexedTextDateComparator comparator = new IndexedTextDateComparator(3, 0);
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
	public static final String TITLE = "Revenues grouped by building for one landlord (adjusted for % owned)";

	/** 001's two-listener form: the list comes from the document listener. */
	public LandlordRevenuesByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		this(actionListener, documentListener, documentListener.getContext());
	}

	/** Creates a new LandlordRevenuesByBuildingReport */
	public LandlordRevenuesByBuildingReport(ReportActionListener runListener, ReportDocumentListener doclListener,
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

	/**
	 * Specifies a custom comparator
	 * 
	 * @return the comparator
	 */
	@Override
	public Comparator getComparator() {
		return comparator;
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
		return "/reports/AccountingRevenuesByBuildingForOneLandlordWithPercentageOwned.xml";
	}

	/**
	 * Sets the table's column widths
	 * 
	 * @param table
	 */
	@Override
	public void configureTable(JTable table) {
		// Overrides the base widths for all seven columns, with columns 1 and 3 the widest.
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
		// Called only once a landlord is selected. The result is sorted with the comparator above
		// and then wrapped in an AmountSortTableModel.
		return (ObjectTableModel) ReportTableModels.entryModelByCategory(getLandlordIndex(), getStartDate(),
				getEndDate());
	}
}
