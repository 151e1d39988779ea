/*
 * Shows one tenant's expenses as a thin TenantEntriesReport subclass. It supplies the title,
 * template path, a TotalRowRenderer and the query, and the base class provides the form and the
 * rest of the flow.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import javax.swing.table.TableCellRenderer;

/**
 * Show the expenses of one tenant
 */
public class ExpensesForTenantReport extends TenantEntriesReport {

	public static final String TITLE = "Expenses for a tenant";
	
	/**
	 * Built with the argument 0; every getCellRenderer call returns this instance.
	 */
	private TotalRowRenderer renderer = new TotalRowRenderer(0);

	public ExpensesForTenantReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context) {
		super(runListener, documentListener, context);
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	@Override
	protected String getReportPath() {
		return "/reports/AccountingExpensesForOneTenant.xml";
	}

	/**
	 * The tenant's expense entries only.
	 */
	@Override
	protected ObjectTableModel queryModel() throws AccessException {
		// Reads the tenant index and both dates from the base class; the cast requires the result
		// to be an ObjectTableModel.
		return (ObjectTableModel) AccountingReportTables.ledgerReportByAccount(getTenantIndex(), getStartDate(), getEndDate());
	}

}
