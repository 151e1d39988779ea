/*
 * Lets a RevenuesByUnitForOneBuildingReport be built from the two listeners alone, with the
 * context taken from the document listener.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

/**
 * 001's name for RevenuesByUnitForOneBuildingReport, in 001's two-listener form.
 */
public class RevenuesByUnitForBuilding extends RevenuesByUnitForOneBuildingReport {

    public RevenuesByUnitForBuilding(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        // getContext is evaluated as a super argument, so documentListener must be non-null; the
        // context is fetched once and not again.
        super(actionListener, documentListener, documentListener.getContext());
    }
}
