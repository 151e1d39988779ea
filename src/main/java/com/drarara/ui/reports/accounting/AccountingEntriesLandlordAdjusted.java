/*
 * Configures the landlord report of accounting entries, adjusted for the percentage owned. It
 * supplies the XML layout path, a totals-row renderer, a LeadingValueComparator, column widths and
 * an empty model to show before data arrives. queryModel passes the landlord id and the date range
 * from the LandlordReport base to AccountingReportTables.paymentListReport to get the rows.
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
import com.drarara.ui.reports.accounting.comparators.LeadingValueComparator;
import com.drarara.ui.reports.accounting.renderers.TotalsRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

public class AccountingEntriesLandlordAdjusted extends LandlordReport{

	private ObjectTableModel model;
	public static final String TITLE = "Accounting entries for a landlord (adjusted for % owned)";
	/**
	 * The model is built from an empty string array, so before a query the table has this model's
	 * type but no rows.
	 */
	private final OwnershipAdjustedTableModel emptyTableModel = new OwnershipAdjustedTableModel(new String[][]{});
	private final TotalsRowRenderer renderer = new TotalsRowRenderer();
	private LeadingValueComparator comparator = new LeadingValueComparator();

	public AccountingEntriesLandlordAdjusted(final ReportActionListener l1, final ReportDocumentListener l2) {
		super(l1, l2);
	}

	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	public Comparator getComparator() {
		return comparator;
	}

	public TableModel getTableModel() {
		return emptyTableModel;
	}

	public String getName() {
		return TITLE;
	}

	protected String getReportPath() {
		return "/reports/AccountingEntriesForLandlordWithPercentageOwned.xml";
	}

	/**
	 * Widths are set by index in the query result's column order. Columns 1 and 3 get 250, column
	 * 2 gets 100 and the remaining columns get 75.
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
	 * The cast requires paymentListReport to return an ObjectTableModel; any other TableModel
	 * fails here with a ClassCastException.
	 */
	protected ObjectTableModel queryModel() throws AccessException {
		return (ObjectTableModel) AccountingReportTables.paymentListReport(this.getLandlordId(), this.getStartDate(), this.getEndDate());
	}
}
