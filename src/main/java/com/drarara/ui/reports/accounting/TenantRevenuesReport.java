package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

/**
 * Tenant revenues. All fields and selection come from TenantEntriesReport; this class changes the
 * title, the layout and the query (the tenant's income entries).
 */
public final class TenantRevenuesReport extends
		TenantEntriesReport {
	public static final String title = "Revenues for a tenant";

	public TenantRevenuesReport(ReportRunActionListener runListener,
			ReportDocumentListener documentListener, ReportContext context) {
		super(runListener, documentListener, context);
	}

	@Override
	public final String getTitle() {
		return title;
	}

	/**
	 * The parent reads this path when it builds the printed report.
	 */
	@Override
	protected final String getReportPath() {
		return "/reports/AccountingRevenuesForOneTenant.xml";
	}

	/**
	 * The tenant's income entries only, as RevenuesForTenantReport queries them.
	 */
	@Override
	protected ObjectTableModel queryModel() throws AccessException {
		return (ObjectTableModel) AccountingReportTables.getRevenuesForTenant(getTenantIndex(), getStartDate(), getEndDate());
	}
}
