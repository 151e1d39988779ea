/*
 * Builds a RevenuesByCategoryForOneLandlordReport from the two listeners alone, filling the
 * superclass's context argument from the document listener.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

/**
 * 001's name for RevenuesByCategoryForOneLandlordReport, in 001's two-listener form.
 */
public class RevenuesByCategoryForLandlord extends RevenuesByCategoryForOneLandlordReport {

    public RevenuesByCategoryForLandlord(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        // The context comes from documentListener.getContext(), evaluated before the superclass
        // constructor, so passing a null document listener throws NullPointerException.
        super(actionListener, documentListener, documentListener.getContext());
    }
}
