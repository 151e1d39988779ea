/*
 * Builds the cashflow report that totals entries per building over a date range. It overrides the
 * CashflowReport hooks for the title, template path, row comparator, cell renderer, summary model
 * and data query. createModel reads the start and end dates from the inherited date fields and
 * asks CashFlowReports for the totals model.
 */
package com.drarara.ui.reports.cashflow;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByBuildingTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.cashflow.comparator.CashflowRowComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowTableCellRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.util.Comparator;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * This class generates a report on the cashflow entries grouped by building.
 */
public final class CashflowByBuildingReport extends CashflowReport 
{
    public static String TITLE = "Cashflow grouped by building";
    
    /**
     * Per-instance model with no rows, returned as the summary model.
     */
    private final CashFlowByBuildingTableModel emptyModel =
        new CashFlowByBuildingTableModel (new String[0][0]);

    /**
     * Created once and returned on every call to getComparator and getCellRenderer, so all sorts
     * and all rendering share these two instances.
     */
    private CashflowRowComparator comparator = new CashflowRowComparator (0, 1, 2);
    private CashflowTableCellRenderer renderer = new CashflowTableCellRenderer (3);
 
        
    public CashflowByBuildingReport (ReportRunActionListener a_runListener,
                               ReportDocumentListener  a_documentListener,
                               ReportContext a_context)
    {    
    	super (a_runListener, a_documentListener, a_context);
    }

    
    @Override
    public final String getTitle ()
    {
        return TITLE;
    }
    
    
	@Override
	public final TableCellRenderer getCellRenderer ()
	{
        return renderer;
	}    

	
	@Override
	protected final Comparator getComparator ()
	{
        return comparator;
	}    

	
    @Override
    public final TableModel getSummaryModel ()
    {
    	return emptyModel;
    }
    
    
    @Override
    protected final String getReportPath()
    {
        return "/reports/CashflowByBuilding.xml";
    }

    
    
    /**
     * The returned model is cast to ObjectTableModel; a model of any other type raises
     * ClassCastException here.
     */
    @Override
    protected final ObjectTableModel createModel () throws AccessException
    {
    	return (ObjectTableModel)CashFlowReports.getTotalsCashFlowReport (
            this.startDateField.getDate(), 
            this.endDateField.getDate());
    }

}//-------------------- <END> CashflowByBuildingReport ----------------------
