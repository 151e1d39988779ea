/*
 * Builds an ExpensesForLandlordPercentOwnedReport from just the two listeners, supplying the third
 * superclass argument from the document listener's getContext.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

/**
 * 001's name for ExpensesForLandlordPercentOwnedReport, in 001's two-listener form.
 */
public class LandlordExpensesPercentOwnedReport extends ExpensesForLandlordPercentOwnedReport {

    public LandlordExpensesPercentOwnedReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        // documentListener is dereferenced while evaluating the super arguments, so it must not be
        // null; the context is read once, at construction.
        super(actionListener, documentListener, documentListener.getContext());
    }
}
