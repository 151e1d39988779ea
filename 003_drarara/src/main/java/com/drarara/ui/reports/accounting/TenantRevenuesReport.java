package com.drarara.ui.reports.accounting;

import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

/**
 * Tenant revenues. All fields, selection and querying come from TenantEntriesReport; this class
 * changes only the title and the layout.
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
}
