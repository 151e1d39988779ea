/*
 * Produces the expense-by-category report for one building on top of
 * AccountingEntriesByCategoryForOneBuildingReport. The parent supplies the building and date
 * filter values through getBuildingId, getStartDate and getEndDate. This subclass chooses only the
 * title, the template path, the row query, and its own TotalRowRenderer built with column index 0.
 * Every other behaviour comes from the parent class.
 */
package com.drarara.ui.reports.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import javax.swing.table.TableCellRenderer;

/**
 * Report matching category with its sum of expense amounts for a single building for a time period.
 */
public final class ExpensesByCategoryForBuildingReport extends AccountingEntriesByCategoryForOneBuildingReport
{
    /** Report name. */
    public static final String TITLE = "Expenses grouped by category for one building";
    
    /** Specialized table cell renderer. */
    private TotalRowRenderer cellRenderer = new TotalRowRenderer(0);
    
    /**
     * Constructor.
     */
    public ExpensesByCategoryForBuildingReport(final ReportRunActionListener reportListener,
                                               final ReportDocumentListener documentListener, final ReportContext reportContext)
    {
        super(reportListener, documentListener, reportContext);
    }
    
    /**
     * Provide shared cell renderer.
     */
    @Override
    public final TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }
    
    @Override
    public final String getTitle()
    {
        return TITLE;
    }
    
    @Override
    protected final String getReportPath()
    {
        return "/reports/AccountingExpensesByCategoryForOneBuilding.xml";
    }
    
    /**
     * Rows come from groupedSummaryByPeriod for the parent's building and date range, and the cast
     * requires that call to return an ObjectTableModel.
     */
    @Override
    protected final ObjectTableModel queryModel() throws AccessException
    {
        return (ObjectTableModel)ReportTableModels.groupedSummaryByPeriod(getBuildingId(), getStartDate(), getEndDate());
    }
}
