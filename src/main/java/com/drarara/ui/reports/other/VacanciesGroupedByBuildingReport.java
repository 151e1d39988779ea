/*
 * Lists vacant units from a query that takes no input and prints them through a JFreeReport
 * preview. createTableModel fetches the rows, passes them to updateEmpty, sets a
 * FirstColumnStringComparator on the model and keeps it in reportModel. load prints that same
 * object and getTotalsModel returns it, so createTableModel has to run before either. The summary
 * is a shared static zero-row model.
 */
package com.drarara.ui.reports.other;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.other.VacantUnitTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.comparators.FirstColumnStringComparator;

import javax.swing.table.TableModel;

/**
 * Does not override getInputPanel or getCellRenderer, and the query takes no arguments. Both listeners
 * are received but never attached, so nothing in this report triggers a reload.
 */
public final class VacanciesGroupedByBuildingReport extends AbstractReport
{

    /**
     * getTitle returns its own literal, so changing this constant does not change the displayed
     * title.
     */
    public static final String title = "List of vacancies grouped by building";
    /**
     * Null until createTableModel runs; it holds the raw query model with no sorting wrapper.
     */
    private ObjectTableModel reportModel;
    private static final VacantUnitTableModel emptyModel = new VacantUnitTableModel(new String[0][]);
    /**
     * Built once in the constructor and set on each new reportModel.
     */
    private FirstColumnStringComparator sortComparator;

    public VacanciesGroupedByBuildingReport(ReportRunActionListener reportrunactionlistener, ReportDocumentListener reportdocumentlistener, ReportContext reportcontext)
    {
        // Only the context is passed on to AbstractReport.
        super(reportcontext);
        sortComparator = new FirstColumnStringComparator();
    }

    @Override
    public final String getTitle()
    {
        return "List of vacancies grouped by building";
    }

    @Override
    public final TableModel getSummaryModel()
    {
        return emptyModel;
    }

    /**
     * Needs createTableModel first, since reportModel is only set there. The model is passed as
     * is, not copied.
     */
    @Override
    public final void load()
        throws ChainedException
    {
        // The leading slash makes getResource resolve the path from the classpath root; this
        // report sets no date or building properties, only the logo header and the title.
        java.net.URL url = getClass().getResource("/reports/VacancyByBuildingList.xml");
        JFreeReport jfreereport = ReportParser.parseReport(url);
        jfreereport.setData(reportModel);
        addLogoHeader(jfreereport);
        setReportTitle(jfreereport);
        // A ReportProcessingException while building or showing the preview is logged and shown,
        // and load returns normally.
        try
        {
            PreviewFrame previewframe = new PreviewFrame(jfreereport);
            previewframe.setIconImage(com.drarara.utils.IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            previewframe.pack();
            previewframe.setVisible(true);
        }
        catch(ReportProcessingException reportprocessingexception)
        {
            com.drarara.utils.AppLogger.logException(reportprocessingexception);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }
    }

    @Override
    public final TableModel getTotalsModel()
    {
        // Returns the same object that load prints, or null before the first createTableModel.
        return reportModel;
    }

    /**
     * Each run replaces reportModel, which load and getTotalsModel read. There is no showsTotals
     * override, so the inherited setting applies.
     */
    @Override
    public final TableModel createTableModel()
        throws AccessException
    {
        // The cast requires allOtherReport to return an ObjectTableModel; any other type fails
        // here with a ClassCastException.
        reportModel = (ObjectTableModel)com.drarara.sql.reports.LeaseReportTables.allOtherReport();
        updateEmpty(reportModel);
        // The comparator goes on the model itself, since no sorting wrapper is built here.
        reportModel.setComparator(sortComparator);
        return reportModel;
    }
}
