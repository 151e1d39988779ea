/*
 * Gives ExpensesForBuildingReport a constructor that needs only the two listeners, with the report
 * context read from the document listener.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

/**
 * 001's name for ExpensesForBuildingReport, in 001's two-listener form.
 */
public class BuildingExpensesReport extends ExpensesForBuildingReport {

    public BuildingExpensesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        // documentListener must be non-null, because its getContext result is computed as a super
        // argument before any superclass code runs.
        super(actionListener, documentListener, documentListener.getContext());
    }
}
