package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.SubtotalByNameModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.IndexedTextDateComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A report of a landlord's accounting entries grouped by building
 */
public final class EntriesByBuildingReport extends AbstractLandlordReport {
	private ObjectTableModel reportModel;
	/**
	 * Returned by getComparator in place of the base DateFirstComparator, so createTableModel
	 * sorts the rows with this one.
	 */
	private IndexedTextDateComparator comparator = new IndexedTextDateComparator();
	/**
	 * Used for this report's table instead of the base TotalRowRenderer.
	 */
	private TotalRowRenderer renderer = new TotalRowRenderer(6, 4, 5, 7);
	/**
	 * Returned by getSummaryModel, and therefore also by createTableModel while no landlord is
	 * selected.
	 */
	private final SubtotalByNameModel emptyModel = new SubtotalByNameModel(new String[0][]);
	/** The title of this report */
	public static final String TITLE = "Accounting entries grouped by building for one landlord";

	/**
	 * Creates a new EntriesByBuildingReport
	 * 
	 * @param runListener
	 * @param docListener
	 * @param context
	 */
	public EntriesByBuildingReport(ReportRunActionListener runListener, ReportDocumentListener docListener,
			ReportContext context) {
		super(runListener, docListener, context);
	}

	/**
	 * Returns the comparator used to sort the entries
	 * 
	 * @return the comparator
	 */
	@Override
	public Comparator getComparator() {
		return comparator;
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
	 * Gets the report title
	 * 
	 * @return String
	 */
	@Override
	public String getTitle() {
		return TITLE;
	}

	/**
	 * Obtains the empty model used for the detailed or group model
	 * 
	 * @return the model
	 */
	@Override
	public TableModel getSummaryModel() {
		return emptyModel;
	}

	/**
	 * Identifies the report file
	 * 
	 * @return the file name
	 */
	@Override
	protected String getReportPath() {
		return "/reports/AccountingEntriesByBuildingForOneLandlord.xml";
	}

	/**
	 * Sets the table's column widths
	 * 
	 * @param table
	 */
	@Override
	public void configureTable(JTable table) {
		// Only columns 0, 2, 3, 4 and 6 are sized; columns 1 and 5 and any later columns keep
		// their default widths.
		setColumnWidth(table, 0, 150);
		setColumnWidth(table, 2, 75);
		setColumnWidth(table, 3, 250);
		setColumnWidth(table, 4, 100);
		setColumnWidth(table, 6, 75);
	}

	/**
	 * Queries the model
	 * 
	 * @return the model
	 * @throws AccessException
	 */
	@Override
	protected ObjectTableModel queryModel() throws AccessException {
		// Called only after a landlord is selected. The result is sorted with the comparator above
		// and then wrapped by createSortedModel.
		return (ObjectTableModel) ReportTableModels.entryTableByPeriod(getLandlordIndex(), getStartDate(), getEndDate());
	}
}
