/*
 * Lists expiring leases across all buildings for a date range: two date fields make up the input
 * panel, and every text edit in them calls load on the shared ReportContext. createTableModel
 * fetches the leases for the range, attaches a column comparator and wraps the result in a
 * TitleSortTableModel kept in sortedModel. load passes that model and the formatted dates to an
 * XML report template and opens a print preview.
 */
package com.drarara.ui.reports.other;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.leases.LeaseByBuildingTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.sortableTableModels.TitleSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.all.comparators.VectorColumnComparator;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.renderers.RightAlignedColumnsRenderer;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class ExpiringLeasesReport extends AbstractReport
{

    public static final String title = "List of expiring leases";
    private JPanel optionsPanel;
    private DateField startDateField;
    private DateField endDateField;
    private SortableTableModel sortedModel;
    /**
     * A single zero-row model shared by all instances and returned as the summary model.
     */
    private static final LeaseByBuildingTableModel emptyModel = new LeaseByBuildingTableModel(new String[0][]);
    /**
     * Compares rows on column index 1; attached to each model createTableModel fetches.
     */
    private VectorColumnComparator sortComparator = new VectorColumnComparator(1);
    private RightAlignedColumnsRenderer renderer;

    public ExpiringLeasesReport(ReportRunActionListener reportrunactionlistener, ReportDocumentListener reportdocumentlistener, ReportContext reportcontext)
    {
        super(reportcontext);
        // Built with column indexes 5 and 6, one higher than the per-building expiring-lease
        // report's 4 and 5.
        renderer = new RightAlignedColumnsRenderer(5, 6);
        startDateField = new DateField();
        endDateField = new DateField();
        // Each insertion or removal in either date field calls load on the shared context.
        startDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        endDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        FormPanel formpanel = new FormPanel(0);
        formpanel.addLabeled("Start date", startDateField);
        formpanel.addLabeled("End date", endDateField);
        // Built once; getInputPanel hands back this same panel.
        optionsPanel = formpanel.getBuilder().getPanel();
    }

    @Override
    public final TableCellRenderer getCellRenderer()
    {
        return renderer;
    }

    @Override
    public final String getTitle()
    {
        return "List of expiring leases";
    }

    @Override
    public final TableModel getSummaryModel()
    {
        return emptyModel;
    }

    @Override
    public final JPanel getInputPanel()
    {
        return optionsPanel;
    }

    /**
     * Needs createTableModel first, since sortedModel is only set there. The report gets a copy of
     * the sorted model. Parse failures propagate as ChainedException, while preview failures are
     * logged and shown.
     */
    @Override
    public final void load()
        throws ChainedException
    {
        java.net.URL url = getClass().getResource("/reports/LeaseExpirationList.xml");
        JFreeReport jfreereport = ReportParser.parseReport(url);
        jfreereport.setData(copyModel(sortedModel));
        // Only the two dates are added as properties; unlike the per-building report, no building
        // details are set.
        jfreereport.setProperty("report.startDate", startDateField.formatDate());
        jfreereport.setProperty("report.endDate", endDateField.formatDate());
        addLogoHeader(jfreereport);
        setReportTitle(jfreereport);
        try
        {
            PreviewFrame previewframe = new PreviewFrame(jfreereport);
            // The preview window gets the application icon from IconCache before being packed and
            // shown.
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

    private Date getStartDate()
    {
        return startDateField.getDate();
    }

    private Date getEndDate()
    {
        return endDateField.getDate();
    }

    @Override
    public final TableModel getTotalsModel()
    {
        // Returns the field itself, so it is null before the first createTableModel and afterwards
        // refers to the newest model.
        return sortedModel;
    }

    @Override
    public final boolean showsTotals()
    {
        return true;
    }

    @Override
    public final TableModel createTableModel()
        throws AccessException
    {
        // Fetches leases by date range only, using whatever Date each field currently holds.
        ObjectTableModel reporttablemodel = (ObjectTableModel)com.drarara.sql.reports.LeaseReportTables.leaseReportByDateRange(getStartDate(), getEndDate());
        updateEmpty(reporttablemodel);
        reporttablemodel.setComparator(sortComparator);
        // The TitleSortTableModel wrapper replaces the previous sortedModel on every call and is
        // what load later prints.
        sortedModel = new TitleSortTableModel(reporttablemodel);
        return sortedModel;
    }
}
