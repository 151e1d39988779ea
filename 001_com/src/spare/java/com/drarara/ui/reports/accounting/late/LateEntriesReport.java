/*
 * Builds the late-entries report for the "Rent" category. loadData runs the category query twice
 * and orders both models with getComparator. It returns one model for the on-screen table and
 * keeps the other in reportModel. print then hands reportModel to a template loaded from
 * getReportPath and shows a preview. Because only loadData sets reportModel, loadData must run
 * before print, or reportModel is still null. Subclasses change the query, template, sort and name
 * by overriding createModel, getReportPath, getComparator and getName.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.reports.AccountReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.RentDueTotalsTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.accounting.comparators.FirstDateComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LateEntriesReport extends ReportDefinition {
	public static String title = "Late accounting entries";
	
	private JPanel panel;
	/**
	 * Holds no rows; getTableModel returns it so a table has a model before any data is loaded.
	 */
	private final RentDueTotalsTableModel emptyModel = new RentDueTotalsTableModel(new String[][]{});
	private ObjectTableModel reportModel;
	private FirstDateComparator comparator = new FirstDateComparator();
	/**
	 * The arguments are debit -1, category -1, credit 5, balance -1 and row type 1. Only column 5
	 * is drawn as an amount, and no category column is read, so the fixed row type and any leading
	 * minus set its colour. On a CellValue totals row, "-12.00" in column 5 is red, "12.00" is
	 * green, and column 4 reads "Total:".
	 */
	private AmountRowRenderer cellRenderer = 
		new AmountRowRenderer(-1, -1, 5, -1, 1);
	
	public LateEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
		panel = new JPanel();
	}
	protected ObjectTableModel createModel() throws AccessException{
		return (ObjectTableModel)AccountReports.categoryReport(CategoryDao.getIdByName("Rent"));
	}
	protected String getReportPath() {
		return "/reports/LateAccountingEntries.xml";
	}
	public String getName() {
		return title;
	}
	public void print() throws ChainedException{
		final JFreeReport report = ReportLoader.loadReport(getClass().getResource(getReportPath())); 
		report.setData(reportModel);  
		showPreview(report);
	}
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}
	public TableModel loadData() throws AccessException {
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
		try {
			ObjectTableModel theModel = createModel();
			theModel.sortRows(getComparator());
			
			// a separate copy backs the printed report
			reportModel = createModel();
			reportModel.sortRows(getComparator());
			
			return theModel;
		} finally {
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	protected Comparator getComparator() {
		return comparator;
	}
	public TableModel getTableModel() {
		return emptyModel;
	}
	public void configureTable(JTable theTable) {
		setColumnWidth(theTable, 0, 75);
		setColumnWidth(theTable, 1, 100);
		setColumnWidth(theTable, 2, 100);
		setColumnWidth(theTable, 3, 100);
		setColumnWidth(theTable, 4, 50);
		setColumnWidth(theTable, 5, 75);
	}	
	public TableModel getReportModel() {
		return reportModel;
	}
}
