/*
 * Builds a late-entries report across all buildings, grouped with building subtotals, and asks the
 * user for no input. createTableModel runs AccountReports.allBuildingsReport twice and sorts both
 * results with one comparator. It returns the first result for the on-screen table and stores the
 * second in reportData. load feeds reportData into the report template and hands the report to
 * showPreview. Because load only reads what the last successful createTableModel stored, that
 * method has to run first.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.BuildingSubtotalTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.comparators.ColumnTextValueComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LateAccountingByBuildingReport extends LateEntriesReport {

	public static String description = "Late accounting entries grouped by building";

	/**
	 * Holds the printing copy; it is null until createTableModel first completes both queries.
	 */
	private ObjectTableModel reportData;
	private JPanel panel;

	/**
	 * Created once from an empty row array; getSummaryModel returns this same instance on every
	 * call.
	 */
	private final BuildingSubtotalTableModel emptyTableModel = new BuildingSubtotalTableModel(new String[][]{});
	private ColumnTextValueComparator comparator = new ColumnTextValueComparator();
	private AmountRowRenderer renderer = new AmountRowRenderer(-1, -1, 6, -1);

	public LateAccountingByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
		// An empty panel with no fields; createTableModel uses it only as the component whose
		// cursor shows the wait state.
		panel = new JPanel();
	}

	protected ObjectTableModel createModel() throws AccessException {
		return (ObjectTableModel) AccountReports.allBuildingsReport();
	}

	protected String getReportPath() {
		return "/reports/LateAccountingEntriesByBuilding.xml";
	}

	public String getTitle() {
		return description;
	}

	public void load() throws ChainedException {
		JFreeReport report = ReportLoader.loadReport(getClass().getResource(getReportPath()));
		report.setData(reportData);

		showPreview(report);
	}

	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	/**
	 * If either createModel call throws AccessException, it propagates with reportData keeping its
	 * previous value.
	 */
	public TableModel createTableModel() throws AccessException {
		// The finally block restores the default cursor even when either query throws.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// one sorted copy for the table, another kept for printing
			ObjectTableModel model = createModel();
			model.sortRows(getComparator());
			// The query runs again here rather than reusing model, so every refresh calls
			// allBuildingsReport twice.
			reportData = createModel();
			reportData.sortRows(getComparator());
			return model;
		} finally {
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	protected Comparator getComparator() {
		return comparator;
	}

	public TableModel getSummaryModel() {
		return emptyTableModel;
	}

	/**
	 * Sizes columns 0 to 4 and 6 by index; column 5 keeps its default width.
	 */
	public void configureTable(JTable table) {
		setColumnWidth(table, 3, 100);
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 2, 150);
		setColumnWidth(table, 4, 150);
		setColumnWidth(table, 1, 50);
		setColumnWidth(table, 6, 75);
	}
}
