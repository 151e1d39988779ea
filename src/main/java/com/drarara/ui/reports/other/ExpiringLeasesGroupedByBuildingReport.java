/*
 * Queries the leases expiring between two entered dates across all buildings, shows them in a
 * table and prints them through a JFreeReport preview. An edit in either date field's document
 * notifies the ReportDocumentListener, which reloads its ReportContext. createTableModel reads
 * both dates, sets the comparator on the raw query result and stores it in reportModel. load hands
 * that same object to the report as data, and getTotalsModel returns it, so createTableModel has
 * to run before either. The summary is always the shared zero-row static model.
 */
package com.drarara.ui.reports.other;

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
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.comparators.StringThenDateComparator;
import com.drarara.ui.reports.other.renderers.RightAlignedColumnsRenderer;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Expiring leases for all buildings within the start and end dates; only the date fields trigger a
 * reload. Unlike ExpiringLeasesReport, which runs the same query, the raw model is kept unwrapped
 * and sorted with StringThenDateComparator.
 */
public final class ExpiringLeasesGroupedByBuildingReport extends AbstractReport
{

    /**
     * getTitle returns its own literal, so changing this constant does not change the displayed
     * title.
     */
    public static final String title = "List of expiring leases grouped by building";
    private JPanel optionsPanel;
    private DateField startDateField;
    private DateField endDateField;
    private ObjectTableModel reportModel;
    /**
     * Shared by all instances: a zero-row model returned as the summary.
     */
    private static final LeaseByBuildingTableModel emptyModel = new LeaseByBuildingTableModel(new String[0][]);
    /**
     * Built once in the constructor and set on each new reportModel that createTableModel
     * produces.
     */
    private StringThenDateComparator sortComparator;
    private RightAlignedColumnsRenderer renderer;

    public ExpiringLeasesGroupedByBuildingReport(ReportRunActionListener reportrunactionlistener, ReportDocumentListener reportdocumentlistener, ReportContext reportcontext)
    {
        super(reportcontext);
        sortComparator = new StringThenDateComparator();
        // Same arguments as ExpiringLeasesReport, which reads the same query;
        // ExpiringLeasesForBuildingReport passes 4 and 5 for its own model.
        renderer = new RightAlignedColumnsRenderer(5, 6);
        startDateField = new DateField();
        endDateField = new DateField();
        // Both documents notify the same listener, so an insertion or removal in either field runs
        // the same reload; only the document listener is attached here.
        startDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        endDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        // The panel is built once here and getInputPanel returns that same instance every time.
        FormPanel formpanel = new FormPanel(0);
        formpanel.addLabeled("Start date", startDateField);
        formpanel.addLabeled("End date", endDateField);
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
        return "List of expiring leases grouped by building";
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
     * Requires createTableModel first, since reportModel is only set there. The model is passed as
     * is, not through copyModel as the other expiring-lease reports do.
     */
    @Override
    public final void load()
        throws ChainedException
    {
        // The leading slash makes getResource resolve the path from the classpath root, not from
        // this class's package.
        java.net.URL url = getClass().getResource("/reports/LeaseExpirationByBuildingList.xml");
        JFreeReport jfreereport = ReportParser.parseReport(url);
        jfreereport.setData(reportModel);
        // The header dates are read from the fields at load time, while the rows come from
        // whenever createTableModel last ran.
        jfreereport.setProperty("report.startDate", startDateField.formatDate());
        jfreereport.setProperty("report.endDate", endDateField.formatDate());
        // Both helpers are inherited from AbstractReport and run after the data and properties are
        // set, before the preview frame is built.
        addLogoHeader(jfreereport);
        setReportTitle(jfreereport);
        // The try covers building and showing the preview; a ReportProcessingException there is
        // logged and shown, and load then returns normally without rethrowing.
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

    /**
     * The two date getters are called only from createTableModel.
     */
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
        // Returns null until createTableModel has run; after that it is the same object that load
        // prints.
        return reportModel;
    }

    /**
     * Each run replaces reportModel, which load and getTotalsModel read. There is no showsTotals
     * override here, so the inherited setting applies.
     */
    @Override
    public final TableModel createTableModel()
        throws AccessException
    {
        // The cast requires leaseReportByDateRange to return an ObjectTableModel; any other type
        // fails here with a ClassCastException.
        reportModel = (ObjectTableModel)com.drarara.sql.reports.LeaseReportTables.leaseReportByDateRange(getStartDate(), getEndDate());
        // updateEmpty gets the raw model before the comparator is set.
        updateEmpty(reportModel);
        reportModel.setComparator(sortComparator);
        // With no sorting wrapper, the table, the totals and the printed report all use this one
        // model.
        return reportModel;
    }
}
