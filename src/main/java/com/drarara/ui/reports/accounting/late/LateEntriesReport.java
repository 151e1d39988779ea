/*
 * Builds the late accounting entries report over all entries and serves as the template that the
 * other reports in this package specialise. createTableModel pulls rows through the fetchEntries
 * hook, attaches the getComparator ordering, wraps the rows with the createSortableModel hook and
 * keeps the result in sortedModel. load, getTotalsModel and the printed report all read that
 * stored model, so load must follow createTableModel. Subclasses change the data by overriding
 * fetchEntries, getReportPath, getComparator and createSortableModel.
 */
package com.drarara.ui.reports.accounting.late;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.AmountDueTotalModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.sortableTableModels.VersionSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.LeadingDateComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.awt.Cursor;
import java.net.URL;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LateEntriesReport extends AbstractReport
{
    public static String title = "Late accounting entries";
    /**
     * Used only to switch between the wait cursor and the default cursor in createTableModel.
     */
    private JPanel panel;
    /**
     * Zero-row model returned as the summary model, since new String[0][] has no rows.
     */
    private final AmountDueTotalModel emptyTableModel = new AmountDueTotalModel(new String[0][]);
    /**
     * Set by each successful createTableModel call; it stays null until then and keeps its old
     * value if fetching fails.
     */
    private SortableTableModel sortedModel;
    private LeadingDateComparator comparator = new LeadingDateComparator();
    private TotalRowRenderer cellRenderer = new TotalRowRenderer(-1, -1, 6, -1, 1);

    /** 001's two-listener form: the list comes from the document listener. */
    public LateEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener)
    {
        // The context is read from the document listener, so documentListener must not be null.
        this(actionListener, documentListener, documentListener.getContext());
    }

    public LateEntriesReport(ReportActionListener reportRunActionListener, ReportDocumentListener reportDocumentListener, ReportContext reportContext)
    {
        // The listeners are accepted but not stored; only the context reaches AbstractReport.
        super(reportContext);
        panel = new JPanel();
    }

    protected ObjectTableModel fetchEntries() throws AccessException
    {
        return (ObjectTableModel) AccountReportBuilder.allTableModel();
    }

    protected String getReportPath()
    {
        return "/reports/LateAccountingEntries.xml";
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public void load() throws ChainedException
    {
        // The path returned by getReportPath starts with a slash, so getResource resolves it from
        // the classpath root, and subclass overrides choose the layout.
        URL base = getClass().getResource(getReportPath());
        JFreeReport _report = ReportParser.parseReport(base);
        // The report is fed sortedModel passed through withoutLastRow, not the on-screen table
        // model itself.
        TableModel model = withoutLastRow(sortedModel);
        _report.setData(model);
        addLogoHeader(_report);
        setReportTitle(_report);
        showPreview(_report);
    }

    @Override
    public boolean showsTotals()
    {
        return true;
    }

    @Override
    public TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }

    @Override
    public TableModel createTableModel() throws AccessException
    {
        // The finally block restores the default cursor even when fetchEntries throws
        // AccessException, and sortedModel is then left unchanged.
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            ObjectTableModel model = fetchEntries();
            updateEmpty(model);
            // The comparator is attached to the raw model before wrapping, and getComparator is
            // overridable so that subclasses choose the ordering.
            model.setComparator(getComparator());
            sortedModel = createSortableModel(model);
            return sortedModel;
        }
        finally
        {
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Hook for the sorting wrapper; the default is VersionSortTableModel, and LateRentsReport
     * swaps in LabelSortTableModel.
     */
    protected SortableTableModel createSortableModel(ObjectTableModel model)
    {
        return new VersionSortTableModel(model);
    }

    protected Comparator getComparator()
    {
        return comparator;
    }

    @Override
    public TableModel getSummaryModel()
    {
        return emptyTableModel;
    }

    @Override
    public void configureTable(final JTable table)
    {
        // Sets widths for the six columns, 0 to 5, of the all-entries layout.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 100);
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 50);
        setColumnWidth(table, 5, 75);
    }

    @Override
    public TableModel getTotalsModel()
    {
        // Returns the same model that load prints from, so totals come from the last
        // createTableModel call.
        return sortedModel;
    }
}
