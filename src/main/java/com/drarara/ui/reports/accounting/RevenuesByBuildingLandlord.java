/*
 * Configures the landlord report of revenues grouped by building. It supplies the XML layout path,
 * an amount renderer, a text comparator, column widths and an empty building-ledger model to show
 * before data arrives. queryModel passes the landlord id and the date range from the
 * LandlordReport base to AccountingReportTables.detailReportAlt to get the rows.
 */
package com.drarara.ui.reports.accounting;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.tablemodels.BuildingLedgerTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.comparators.PlainTextValueComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

public class RevenuesByBuildingLandlord extends LandlordReport{

	private ObjectTableModel model;
	public static final String TITLE = "Revenues grouped by building for one landlord";
	/**
	 * The model is built from an empty string array and returned by getTableModel, so the table
	 * starts with no rows.
	 */
	private final BuildingLedgerTableModel emptyTableModel = new BuildingLedgerTableModel(new String[][]{});
	private PlainTextValueComparator comparator= new PlainTextValueComparator();
	/**
	 * The renderer is built with the arguments 6 and 4, which AmountRowRenderer interprets; column
	 * 6 is also given a width in configureTable.
	 */
	private AmountRowRenderer renderer = new AmountRowRenderer(6,4);

	public RevenuesByBuildingLandlord(final ReportActionListener l1, final ReportDocumentListener l2) {
		super(l1,l2);
	}

	public Comparator getComparator() {
		return comparator;
	}

	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	public TableModel getTableModel() {
		return emptyTableModel;
	}

	public String getName() {
		return TITLE;
	}

	protected String getReportPath() {
		return "/reports/AccountingRevenuesByBuildingForOneLandlord.xml";
	}

	/**
	 * Columns 1 and 5 get no width here and keep the table's own sizing. Column 3 is widest at
	 * 250, then column 0 at 150 and column 4 at 100.
	 */
	public void configureTable(final JTable table) {
		this.setColumnWidth(table, 0, 150);
		this.setColumnWidth(table, 2, 75);
		this.setColumnWidth(table, 3, 250);
		this.setColumnWidth(table, 4, 100);
		this.setColumnWidth(table, 6, 75);
	}

	/**
	 * The cast requires detailReportAlt to return an ObjectTableModel; any other TableModel fails
	 * here with a ClassCastException.
	 */
	protected ObjectTableModel queryModel() throws AccessException {
		return (ObjectTableModel) AccountingReportTables.detailReportAlt(this.getLandlordId(), this.getStartDate(), this.getEndDate());
	}
}
