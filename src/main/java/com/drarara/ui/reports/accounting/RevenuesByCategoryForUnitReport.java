/*
 * Produces the revenue-by-category report for a single building unit, extending
 * AccountingEntriesByCategoryForOneBuildingUnitReport. It supplies only the title, the template
 * path and the row query. Unlike the expense reports, it declares no cell renderer of its own, so
 * it keeps whatever the parent provides.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

/**
 * Report matching category with its sum of revenue amounts for a single building unit for a time period.
 */
public final class RevenuesByCategoryForUnitReport extends AccountingEntriesByCategoryForOneBuildingUnitReport
{
    /** Report name. */
    public static final String TITLE = "Revenues grouped by category for one building unit";

    /**
     * Constructor.
     */
    public RevenuesByCategoryForUnitReport(final ReportRunActionListener reportListener,
                                           final ReportDocumentListener documentListener,
                                           final ReportContext reportContext)
    {
        super(reportListener, documentListener, reportContext);
    }
    
    @Override
    public final String getTitle()
    {
         return TITLE;
    }

    @Override
    protected final String getReportPath()
    {
        return "/reports/AccountingRevenuesByCategoryForOneBuildingUnit.xml";
    }


    /**
     * Rows are keyed by the unit id rather than a building id, together with the parent's start
     * and end dates, and the summaryByCategory result is cast to ObjectTableModel.
     */
    @Override
    protected final ObjectTableModel queryModel() throws AccessException
    {
        return (ObjectTableModel)ReportTableModels.summaryByCategory(getUnitId(), getStartDate(), getEndDate());
    }
}
