/*
 * Produces the expense-by-unit report for one building, extending
 * AccountingEntriesByUnitForOneBuildingReport. The parent holds the building and date filters,
 * which are read here through getBuildingId, getStartDate and getEndDate. This subclass overrides
 * only the title, the template path and the row query. It also supplies a cell renderer built with
 * column indexes 6, 4, 5, 7 and 0.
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
 * Report of expenses grouped by unit for a single building for a time period.
 */
public final class ExpensesByUnitForBuildingReport extends AccountingEntriesByUnitForOneBuildingReport
{
    /** Report name. */
    public static final String TITLE = "Expenses grouped by unit for one building";
    
    /** Specialized table cell renderer. */
    private TotalRowRenderer cellRenderer = new TotalRowRenderer(6, 4, 5, 7, 0);
    
    /**
     * Constructor.
     */
    public ExpensesByUnitForBuildingReport(final ReportRunActionListener reportListener,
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
        return "/reports/AccountingExpensesByUnitForOneBuilding.xml";
    }
    
    /**
     * Rows come from categoryTableByPeriod, keyed by the selected building and the two dates, and
     * the result must be an ObjectTableModel for the cast to succeed.
     */
    @Override
    protected final ObjectTableModel queryModel() throws AccessException
    {
        return (ObjectTableModel)ReportTableModels.categoryTableByPeriod(getBuildingId(), getStartDate(), getEndDate());
    }
}
