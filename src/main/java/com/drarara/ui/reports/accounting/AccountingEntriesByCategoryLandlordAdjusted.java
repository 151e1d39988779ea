/*
 * Configures the landlord report of accounting entries grouped by category, adjusted for the
 * percentage owned. It supplies the XML layout path, a totals-row renderer, a category comparator,
 * column widths and an empty model to show before data arrives. queryModel passes the landlord id
 * and the date range from the LandlordReport base to AccountingReportTables.ledgerListReport to
 * get the rows.
 */
package com.drarara.ui.reports.accounting;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.tablemodels.OwnershipAdjustedTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.comparators.CategoryIndexedValueComparator;
import com.drarara.ui.reports.accounting.renderers.TotalsRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

public class AccountingEntriesByCategoryLandlordAdjusted extends LandlordReport{

	private ObjectTableModel model;
	public static final String TITLE = "Accounting entries grouped by category for one landlord (adjusted for % owned)";
	/**
	 * It has no rows because it is built from an empty string array; getTableModel returns it
	 * before any query has run.
	 */
	private final OwnershipAdjustedTableModel emptyTableModel = new OwnershipAdjustedTableModel(new String[][]{});
	private final TotalsRowRenderer renderer = new TotalsRowRenderer();
	/**
	 * The comparator is built with the arguments 2 and 0; their meaning lies inside
	 * CategoryIndexedValueComparator.
	 */
	private final CategoryIndexedValueComparator comparator = new CategoryIndexedValueComparator(2,0);

	public AccountingEntriesByCategoryLandlordAdjusted(final ReportActionListener l1, final ReportDocumentListener l2) {
		super(l1, l2);	
	}

	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	public Comparator getComparator() {
		return this.comparator;
	}

	public TableModel getTableModel() {
		return this.emptyTableModel;
	}

	public String getName() {
		return TITLE;
	}

	protected String getReportPath() {
		return "/reports/AccountingEntriesByCategoryForOneLandlordWithPercentageOwned.xml";
	}

	/**
	 * Widths go by column index and must follow the column order of the query result. Columns 1
	 * and 3 get 250, column 2 gets 100 and columns 0, 4, 5 and 6 get 75.
	 */
	public void configureTable(final JTable table) {
		this.setColumnWidth(table, 0, 75);
		this.setColumnWidth(table, 1, 250);
		this.setColumnWidth(table, 2, 100);
		this.setColumnWidth(table, 4, 75);
		this.setColumnWidth(table, 3, 250);
		this.setColumnWidth(table, 5, 75);
		this.setColumnWidth(table, 6, 75);
	}

	/**
	 * The cast requires ledgerListReport to return an ObjectTableModel; any other TableModel fails
	 * here with a ClassCastException.
	 */
	protected ObjectTableModel queryModel() throws AccessException {
		return (ObjectTableModel) AccountingReportTables.ledgerListReport(this.getLandlordId(), this.getStartDate(), this.getEndDate());
	}

}
