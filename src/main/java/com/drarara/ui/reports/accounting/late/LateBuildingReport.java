package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.UnitDueTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.TextDateNoNullComparator;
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
 * The late accounting entry building report.
 */
public final class LateBuildingReport extends LateEntriesReport {
    
    /** The report title. **/
    public static String description = "Late accounting entries grouped by building";

    /** The report table model. **/
    private ObjectTableModel model;

    private JPanel cursorPanel;

    /**
     * Zero-row model that getSummaryModel returns. It is built once and shared by every call.
     */
    private final UnitDueTableModel emptyModel = new UnitDueTableModel(new String[0][0]);
    private TextDateNoNullComparator comparator = new TextDateNoNullComparator();

    private TotalRowRenderer renderer = new TotalRowRenderer(-1, -1, 6,-1);

    /**
     * Creates a {@code LateBuildingReport} object.
     *
     * @param runListener the run report listener for running the report
     *
     * @param documentListener the report document listener
     *
     * @param context the report context
     */
    public LateBuildingReport(ReportRunActionListener runListener,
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

        return (ObjectTableModel) AccountReportBuilder.tenantAllTableModel();
    }

    /**
     * Returns the path for the report XML file.
     *
     * @return the path for the report XML file
     */
    protected final String getReportPath() {
        return "/reports/LateAccountingEntriesByBuilding.xml";
    }

    /**
     * Returns the report title.
     *
     * @return the report title.
     */
    public final String getTitle() {
        return LateBuildingReport.description;
    }

    /**
     * Loads the report file and shows the print preview.
     *
     * @throws ChainedException if an error occurs
     */
    public final void load() throws ChainedException {

        // model is set only in createTableModel, so that must run before load or the report
        // receives null data.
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

        // The wait cursor covers both fetches below and is reset once they finish.
        cursorPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {

            // This copy is passed through updateEmpty and returned for the on-screen table. The
            // printed report uses the second fetch instead.
            ObjectTableModel summary = fetchEntries();
            updateEmpty(summary);
            summary.sort(getComparator());

            // A separate fetch rather than reusing summary, so updateEmpty is applied only to the
            // on-screen model. Both are sorted with the same comparator.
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
        // Columns are sized by index, and the order of these calls does not matter. Column 5 is
        // not sized and keeps the table's default width.
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 2, 150);
        setColumnWidth(table, 4, 150);
        setColumnWidth(table, 1, 50);
        setColumnWidth(table, 6, 75);
    }
}
