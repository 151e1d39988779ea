/*
 * Builds the cashflow report grouped by tenant. Its rows come from the summary cash-flow query
 * over the start and end dates held in inherited fields. It supplies the base report with its
 * title, a row comparator, a cell renderer, an empty placeholder model and the path of the XML
 * report template.
 */
package com.drarara.ui.reports.cashflow;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByTenantTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.cashflow.comparator.CashflowRowComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowTableCellRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class CashflowByTenant extends CashflowReport {

	/**
	 * Static and not final, and getTitle reads it on every call, so a reassignment changes the
	 * title of every instance.
	 */
	public static String title = "Cashflow grouped by tenant";
	
	/**
	 * Empty model returned by getSummaryModel, typed as CashFlowByTenantTableModel rather than the base
	 * model.
	 */
	private final CashFlowByTenantTableModel tableModel = new CashFlowByTenantTableModel(new String[][] {});
	
	/**
	 * Arguments are secondary, date and primary column, so rows sort by column 2, then column 0,
	 * then the month name in column 1.
	 */
	private CashflowRowComparator comparator = new CashflowRowComparator(0, 1, 2);
	private CashflowTableCellRenderer renderer = new CashflowTableCellRenderer(3);
	
	public CashflowByTenant(ReportRunActionListener runListener, ReportDocumentListener listener, ReportContext context) {
		super(runListener, listener, context);
	}
	
	@Override 
	public final String getTitle() {
		return title;
	}
	
	public final TableCellRenderer getCellRenderer() {
		return renderer;
	}
	
	protected final Comparator getComparator() {
		return comparator;
	}
	
	/**
	 * Always returns this empty model, never the query result.
	 */
	public final TableModel getSummaryModel() {
		return tableModel;
	}
	
	protected final String getReportPath() {
		return "/reports/CashflowByTenant.xml";
	}
	
	/**
	 * The dates are read when this method is called, not when the report was built, and the cast
	 * requires the query to return an ObjectTableModel.
	 */
	protected final ObjectTableModel createModel() throws AccessException {
		return (ObjectTableModel) CashFlowReports.getSummaryCashFlowReport(startDateField.getDate(), endDateField.getDate());
	}
}
