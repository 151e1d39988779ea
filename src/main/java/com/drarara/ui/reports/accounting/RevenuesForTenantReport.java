/*
 * Defines the tenant revenue report, supplying only a title, a print layout path and a query that
 * sends the inherited selected tenant id and date range to
 * AccountingReportTables.getRevenuesForTenant.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

public class RevenuesForTenantReport extends TenantEntriesReport {

    public RevenuesForTenantReport(ReportActionListener actionListener,  ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
    }

    public String getTitle() {
        return "Revenues for a tenant";
    }

    protected String getReportPath() {
        return "/reports/AccountingRevenuesForOneTenant.xml";
    }

    /**
     * Casting to ObjectTableModel makes any other returned type fail with a ClassCastException.
     */
    protected ObjectTableModel queryModel() throws AccessException {
        return (ObjectTableModel) AccountingReportTables.getRevenuesForTenant(getSelectedTenantId(), getStartDate(), getEndDate());
    }
}
