/*
 * Builds a late-entries report across all categories, with rows taken from
 * AccountReports.allCategoriesReport and ordered by a CategoryValueComparator. createTableModel
 * runs the query twice and sorts both results the same way. It returns one result to the table and
 * stores the other in reportData. That stored copy is what load passes to the report template and
 * showPreview, and what getReportModel returns. No cursor is changed while the queries run.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.CategoryRentTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.accounting.comparators.CategoryValueComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LateAccountingByCategoryReport extends LateEntriesReport {

	public static String description = "Late accounting entries grouped by category";

	/**
	 * Null until createTableModel first completes both queries.
	 */
	private ObjectTableModel reportData;
	private JPanel panel;

	/**
	 * Created once from an empty row array and returned by getSummaryModel on every call.
	 */
	private final CategoryRentTableModel emptyTableModel = new CategoryRentTableModel(new String[][]{});
	private CategoryValueComparator comparator = new CategoryValueComparator();
	private AmountRowRenderer renderer = new AmountRowRenderer(-1, 2, 6, -1);

	public LateAccountingByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
		panel = new JPanel();
	}

	protected ObjectTableModel createModel() throws AccessException {
		return (ObjectTableModel) AccountReports.allCategoriesReport();
	}

	protected String getReportPath() {
		return "/reports/LateAccountingEntriesByCategory.xml";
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
	 * An AccessException from either query propagates; if the second call throws, reportData keeps
	 * its previous value.
	 */
	public TableModel createTableModel() throws AccessException {
		// one sorted copy for the table, another kept for printing
		ObjectTableModel model = createModel();
		model.sortRows(getComparator());
		reportData = createModel();
		reportData.sortRows(getComparator());
		return model;
	}

	protected Comparator getComparator() {
		return comparator;
	}

	public TableModel getSummaryModel() {
		return emptyTableModel;
	}

	/**
	 * Sizes all seven columns, indices 0 to 6.
	 */
	public void configureTable(JTable table) {
		setColumnWidth(table, 2, 100);
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 150);
		setColumnWidth(table, 3, 150);
		setColumnWidth(table, 4, 150);
		setColumnWidth(table, 5, 50);
		setColumnWidth(table, 6, 75);
	}

	/**
	 * Returns the printing copy kept in reportData, not the model that createTableModel handed to
	 * the table.
	 */
	public TableModel getReportModel() {
		return reportData;
	}
}
