/*
 * Defines the report that lists every tenant. createTableModel loads all tenants through
 * TenantReports, wraps them in a SortableTableModel and keeps that model. getPrintModel and print
 * both read the kept model. Until createTableModel has run, that field is null, so print depends
 * on that call coming first. getDataModel always hands out a shared model with no rows. print
 * fills the TenantList.xml template with the kept rows, adds the logo and title, and opens a
 * preview window.
 */
package com.drarara.ui.reports.tenant;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.TenantReports;
import com.drarara.sql.reports.tablemodels.ContactTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.IconCache;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A report which lists all tenants.
 * 
 */
public final class AllTenantListReport extends ReportDefinition {
    public static final String TITLE = "List all tenants";

    /**
     * Shared by every instance and built from a zero-row array. getDataModel returns it instead of
     * the loaded data.
     */
    private static final ContactTableModel emptyModel = new ContactTableModel(new String[0][]);

    /**
     * Assigned only by createTableModel. It is read by print and getPrintModel, and it stays null
     * until the first load.
     */
    private TableModel tableModel;

    /**
     * Constructor which sets up all screen components for the report.
     * 
     * @param reportActionListener
     *            {@link ReportActionListener}
     * @param reportDocumentListener
     *            {@link ReportDocumentListener}
     * @param reportPanel
     *            {@link TenantReportSet}
     */
    public AllTenantListReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener,
            ReportPanel reportPanel) {
        super(reportPanel);
    }

    @Override
    public TableModel getDataModel() {
        return emptyModel;
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public String getReportName() {
        return TITLE;
    }

    @Override
    public void print() throws ChainedException {
        URL url = this.getClass().getResource("/reports/TenantList.xml");
        // The layout comes from a classpath resource. If the resource is absent, getResource
        // returns null, which is passed on to ReportLoader.
        JFreeReport report = ReportLoader.loadReport(url);

        TableModel model = copyModel(tableModel);

        // The report takes its rows from the model as it was at the last createTableModel call,
        // not from a fresh query.
        report.setData(model);

        ReportPreviewHelper.addLogoToReport(report);
        applyReportTitle(report);

        // A ReportProcessingException while building the preview is shown in an error dialog
        // instead of being thrown. So a preview failure never leaves print through its
        // ChainedException clause.
        try {
            PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.loadIcon("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            MessageDialogs.showError("Error loading print preview", "Error Printing");
        }
    }

    /**
     * Configures the table to start with.
     * 
     * @param table
     *            table to configure
     */
    @Override
    public void configureTable(JTable table) {
        // Sets starting widths for six columns, indexes 0 to 5. Changes to the ContactTableModel
        // columns need matching changes here.
        setColumnWidth(table, 0, 100);
        setColumnWidth(table, 1, 100);
        setColumnWidth(table, 2, 50);
        setColumnWidth(table, 3, 50);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 100);
    }

    @Override
    public TableModel getPrintModel() {
        return tableModel;
    }

    @Override
    public TableModel createTableModel() throws AccessException {
        // Each call runs a new query and replaces the kept model. Later prints see only the latest
        // result.
        tableModel = new SortableTableModel(TenantReports.createAllTenantsTable());

        // updateEmptyResult is given the model that was just built, before it is returned to the
        // caller.
        updateEmptyResult(tableModel);
        return tableModel;
    }
}
