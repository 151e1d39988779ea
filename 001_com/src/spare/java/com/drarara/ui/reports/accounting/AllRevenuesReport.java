/*
 * Specializes the inherited all-entries report for revenue entries by supplying its own display
 * name, the report template path and the query that fills the table for a start and end date.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Date;

public class AllRevenuesReport extends AllAccountingEntriesReport {
    public AllRevenuesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
    }

    public String getName2() {
        return "All accounting revenue entries";
    }

    /**
     * The dates come from the base class and go straight to the query, and the result is cast, so
     * the query must return an ObjectTableModel.
     */
    protected ObjectTableModel queryEntries(Date start, Date end) throws AccessException {
        return (ObjectTableModel) AccountingReportTables.summaryReportAll(start, end);
    }

    protected String getReportPath() {
        return "/reports/AccountingRevenues.xml";
    }
}
