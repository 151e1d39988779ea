/*
 * Produces the late-accounting-entries report grouped by tenant, over all data and with no
 * selection. loadTableModel shows a wait cursor, fetches the table, registers it with the base
 * class, attaches the comparator and stores it in tableModel. printReport fills the template with
 * that stored model and shows it through the base class, so it relies on an earlier successful
 * load.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountEntryReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.DueSubtotalByTenantModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.accounting.comparators.StringAtColumnThreeComparator;
import com.drarara.ui.reports.accounting.renderers.TotalsAmountRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.Cursor;
import java.net.URL;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class LateEntriesByTenantReport extends LateAccountingReport {
    /**
     * Also returned by getTitle as this report's title.
     */
    public static String description = "Late accounting entries grouped by tenant";

    /**
     * Set only by a successful loadTableModel and read by printReport.
     */
    private ObjectTableModel tableModel;
    /**
     * A plain panel that serves only as the target of the wait cursor during loading.
     */
    private JPanel panel;

    /**
     * Zero-row model built once and returned by getEmptyModel on every call.
     */
    private final DueSubtotalByTenantModel emptyModel = new DueSubtotalByTenantModel(new String[][]{});
    /**
     * Comparator and renderer are single instances reused across reloads.
     */
    private StringAtColumnThreeComparator comparator = new StringAtColumnThreeComparator();
    private TotalsAmountRenderer renderer = new TotalsAmountRenderer(-1, -1, 6, -1);

    public LateEntriesByTenantReport(final ReportActionListener actionListener, 
                                   final ReportDocumentListener documentListener,
                                   final ReportPanel reportPanel) {
        super(actionListener, documentListener, reportPanel);
        panel = new JPanel();
    }

    @Override
    public boolean needsSelection() {
        // False because fetchEntries needs no chosen entity.
        return false;
    }

    @Override
    protected ObjectTableModel fetchEntries() throws AccessException {
        // Takes no argument, so every load fetches the same full table.
        return (ObjectTableModel) AccountEntryReports.createBuildingReportTable();
    }

    @Override
    protected String getReportPath() {
        return "/reports/LateAccountingEntriesByTenant.xml";
    }

    @Override
    public String getTitle() {
        return description;
    }

    @Override
    public void printReport() throws ChainedException {
        // The leading slash resolves the template from the classpath root.
        URL reportUrl = this.getClass().getResource(getReportPath());

        JFreeReport report = ReportLoader.loadReport(reportUrl);
        // Prints the model from the last successful load; no new query is run here.
        report.setData(toReportData(tableModel));

        ReportPreviewHelper.addLogoToReport(report);
        prepareReport(report);
        // Display is handed to the base class's showReport.
        showReport(report);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    @Override
    public TableModel loadTableModel() throws AccessException {
        // The wait cursor on this panel covers the database query in fetchEntries.
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            ObjectTableModel tentativeModel = fetchEntries();
            // The comparator is attached only after setTableModel. The field is assigned last, so if
            // fetchEntries throws, printReport keeps the previously loaded model.
            setTableModel(tentativeModel);
            tentativeModel.setComparator(getComparator());
            tableModel = tentativeModel;
            return tentativeModel;
        } finally {
            // Reset in finally so the default cursor comes back even if fetchEntries throws.
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }

    @Override
    public TableModel getEmptyModel() {
        return emptyModel;
    }

    @Override
    public void setColumnWidths(final JTable table) {
        // Sizes all seven columns, 0 through 6; each call targets its own column, so their order
        // does not matter.
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 150);
        setColumnWidth(table, 3, 150);
        setColumnWidth(table, 4, 150);
        setColumnWidth(table, 5, 50);
        setColumnWidth(table, 6, 75);
    }
}
