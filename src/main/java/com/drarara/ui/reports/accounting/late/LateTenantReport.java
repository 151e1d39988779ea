package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.DueTenantSubtotalsModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.TextDateIndexThreeComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.awt.Cursor;
import java.net.URL;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The late accounting entry tenant report.
 */
public final class LateTenantReport extends LateEntriesReport {
    
    /** The report title. **/
    public static String description = "Late accounting entries grouped by tenant";

    /** The report table model. **/
    private ObjectTableModel model;

    private JPanel cursorPanel;

    /**
     * Zero-row model that getSummaryModel returns. One instance is shared by every call.
     */
    private final DueTenantSubtotalsModel emptyModel = new DueTenantSubtotalsModel(new String[0][0]);
    private TextDateIndexThreeComparator comparator = new TextDateIndexThreeComparator();

    private TotalRowRenderer renderer = new TotalRowRenderer(-1, -1, 6,-1);

    /**
     * Creates a {@code LateTenantReport} object.
     *
     * @param runListener the run report listener for running the report
     *
     * @param documentListener the report document listener
     *
     * @param context the report context
     */
    public LateTenantReport(ReportRunActionListener runListener,
                              ReportDocumentListener documentListener,
                              ReportContext context) {
        super(runListener, documentListener, context);
        this.cursorPanel = new JPanel();
    }

    /**
     * Fetches the table model with the entry details.
     *
     * @return the table model with the entry details
     *
     * @throws AccessException if an error occurs
     */
    protected final ObjectTableModel fetchEntries() throws AccessException {

        return (ObjectTableModel) AccountReportBuilder.buildingEntriesTableModel();
    }

    /**
     * Returns the path for the report XML file.
     *
     * @return the path for the report XML file
     */
    protected final String getReportPath() {
        return "/reports/LateAccountingEntriesByTenant.xml";
    }

    /**
     * Returns the report title.
     *
     * @return the report title.
     */
    public final String getTitle() {
        return LateTenantReport.description;
    }

    /**
     * Loads the report file and shows the print preview.
     *
     * @throws ChainedException if an error occurs
     */
    public final void load() throws ChainedException {

        // Prints from model, which only createTableModel assigns. Calling load first leaves the
        // report without data.
        URL url = getClass().getResource(getReportPath());
        JFreeReport report = ReportParser.parseReport(url);

        report.setData(model);

        addLogoHeader(report);

        setReportTitle(report);
        showPreview(report);
    }

    public final TableCellRenderer getCellRenderer()  {
        return renderer;
    }

    public final TableModel createTableModel()throws AccessException  {

        // The wait cursor is shown on cursorPanel while the entries are fetched twice.
        cursorPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // The model returned here feeds the on-screen table and is the only one passed to
            // updateEmpty.
            ObjectTableModel summary = fetchEntries();
            updateEmpty(summary);
            summary.sort(getComparator());

            // The printed report gets its own fetch, so updateEmpty does not affect it. It is sorted
            // the same way, so screen and print share the same order.
            this.model = fetchEntries();
            model.sort(getComparator());

            return summary;
        } finally {
            cursorPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    protected final Comparator getComparator()  {

        return comparator;
    }

    @Override public final TableModel getSummaryModel() {
        return emptyModel;
    }

    public final void configureTable(final JTable table) {
        // Every column from 0 to 6 gets an explicit width. If columns are added or removed, these
        // indexes must be updated.
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 150);
        setColumnWidth(table, 3, 150);
        setColumnWidth(table, 4, 150);
        setColumnWidth(table, 5, 50);
        setColumnWidth(table, 6, 75);
    }
}
