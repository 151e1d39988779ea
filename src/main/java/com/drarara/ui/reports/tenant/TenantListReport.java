package com.drarara.ui.reports.tenant;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.TenantReports;
import com.drarara.sql.reports.tablemodels.ContactTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Lists all of the tenants stored in the application.
 *
 * @see TenantReports
 */
public final class TenantListReport extends AbstractReport //NO_UCD
{
    /**
     * The table data model.
     */
    private TableModel tenantModel;

    /**
     * The report title.
     */
    public static final String title = "List all tenants";

    /**
     * The empty model.
     */
    private static final ContactTableModel emptyModel =
        new ContactTableModel(new String[0][]);

    /**
     * The only constructor.
     *
     * @param al  the {@link ReportRunActionListener}
     * to add to any of the report UI components
     * that could trigger a report reload (i.e. a combo box).
     * @param dl  the {@link ReportDocumentListener}
     * to add to any of the editable report UI components
     * that could trigger a table reload if the string
     * changes (i.e. a text field).
     * @param report the holding context.
     */
    public TenantListReport(ReportRunActionListener al,
        ReportDocumentListener dl, ReportContext report)
    {
        // This report has no form inputs, so neither listener is attached to any component.
        super(report);
    }

    /**
     * Returns an empty model.
     */
    @Override
    public TableModel getSummaryModel() { return emptyModel; }

    /**
     * Returns true for this report.
     */
    @Override
    public boolean showsTotals() { return true; }

    /**
     * Returns the report title.
     */
    @Override
    public String getTitle() { return title; }

    /**
     * Generates the formatted report using the print preview
     * software, which allows the user to print and/or save
     * the report to a PDF file.
     *
     * @throws ChainedException if the XML file loading fails.
     */
    @Override
    public void load() throws ChainedException
    {
        // The leading slash resolves the definition from the classpath root rather than from this
        // package.
        URL url = this.getClass()
        .getResource("/reports/TenantList.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // The report gets the result of copyModel on the model built by the last createTableModel
        // call. load must therefore follow a table build.
        report.setData(this.copyModel(tenantModel));

        // The logo and title are added after the data is set and before the preview frame renders
        // the report.
        this.addLogoHeader(report);
        this.setReportTitle(report);

        // Pops up preview frame
        try
        {
            // A failure to build the preview is logged and shown in a dialog, not rethrown, so
            // load returns normally.
            final PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(
                IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        }
        catch (ReportProcessingException e)
        {
            AppLogger.logException(e);
            MessageBox.showTitledMessage(
                    "Error loading print preview", "Error Printing");
        }
    }

    /*==========================================================
    end Accessors (get/set)
    begin Helpers
    ==========================================================*/

    /**
     * {@inheritDoc}
     */
    @Override
    public void configureTable(JTable jTable)
    {
        // Widths are given for the first six columns, by index.
        setColumnWidth(jTable, 0, 100);
        setColumnWidth(jTable, 1, 100);
        setColumnWidth(jTable, 2, 50);
        setColumnWidth(jTable, 3, 50);
        setColumnWidth(jTable, 4, 75);
        setColumnWidth(jTable, 5, 100);
    }

    /**
     * Returns the generated table data model.
     */
    @Override
    public TableModel getTotalsModel() { return tenantModel; }

    /**
     * Returns the generated table data model.
     *
     * @return the generated list of all tenants
     * stored in the given database.
     * @throws AccessException if an exception is
     * thrown when reading from the database.
     * @see TenantReports
     */
    @Override
    public TableModel createTableModel() throws AccessException
    {
        // The query result is wrapped in SortableTableModel so the table can be sorted. The
        // wrapper, not the raw model, is kept for getTotalsModel and load.
        tenantModel = new SortableTableModel(TenantReports.allTenantsTable());
        // This runs on every rebuild so the empty state follows the latest query.
        updateEmpty(tenantModel);
        return tenantModel;
    }
}
