/*
 * Concrete landlord report: LandlordReport supplies the landlord and date form, loading, sorting
 * and printing, and this class adds only the title, the template path and the query.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

public class LandlordEntriesReport extends LandlordReport {

    public LandlordEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
    }

	public static final String TITLE = "Accounting entries for a landlord";

	public String getName2() {
        return TITLE;
    }

    protected String getReportPath() {
        return "/reports/AccountingEntriesForOneLandlord.xml";
    }

    /**
     * The landlord id and dates are read from the form at call time, and LandlordReport.loadData
     * calls this twice per load.
     */
    protected ObjectTableModel queryModel() throws AccessException {
        return (ObjectTableModel) AccountingReportTables.summaryByAccountReport(getLandlordId(), getStartDate(), getEndDate());
    }
}
