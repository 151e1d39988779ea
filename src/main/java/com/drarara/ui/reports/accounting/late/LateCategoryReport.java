package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.DueCategorySubtotalsModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.CategoryDateComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.net.URL;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The late accounting entry category report.
 */
public final class LateCategoryReport extends LateEntriesReport {
    
    /** The report title. **/
    public static String description = "Late accounting entries grouped by category";

    /** The report table model. **/
    private ObjectTableModel model;

    private JPanel optionsPanel;

    /**
     * Zero-row model that getSummaryModel returns. It is created once per report.
     */
    private final DueCategorySubtotalsModel emptyModel = new DueCategorySubtotalsModel(new String[0][0]);
    private CategoryDateComparator comparator = new CategoryDateComparator();

    private TotalRowRenderer renderer = new TotalRowRenderer(-1, 2, 6,-1);

    /**
     * Creates a {@code LateCategoryReport} object.
     *
     * @param runListener the run report listener for running the report
     *
     * @param documentListener the report document listener
     *
     * @param context the report context
     */
    public LateCategoryReport(ReportRunActionListener runListener,
                              ReportDocumentListener documentListener,
                              ReportContext context) {
        super(runListener, documentListener, context);
        new JPanel();
    }

    /**
     * Fetches the table model with the entry details.
     *
     * @return the table model with the entry details
     *
     * @throws AccessException if an error occurs
     */
    protected final ObjectTableModel fetchEntries() throws AccessException {

        return (ObjectTableModel) AccountReportBuilder.tenantEntriesTableModel();
    }

    /**
     * Returns the path for the report XML file.
     *
     * @return the path for the report XML file
     */
    protected final String getReportPath() {
        return "/reports/LateAccountingEntriesByCategory.xml";
    }

    /**
     * Returns the report title.
     *
     * @return the report title.
     */
    public final String getTitle() {
        return LateCategoryReport.description;
    }

    /**
     * Loads the report file and shows the print preview.
     *
     * @throws ChainedException if an error occurs
     */
    public final void load() throws ChainedException {

        URL url = getClass().getResource(getReportPath());
        JFreeReport report = ReportParser.parseReport(url);

        // model is assigned only in createTableModel. Until that has run, the report is given null
        // data.
        report.setData(model);

        addLogoHeader(report);

        setReportTitle(report);
        showPreview(report);
    }

    public final TableCellRenderer getCellRenderer()  {
        return renderer;
    }

    public final TableModel createTableModel()throws AccessException  {

        // The on-screen copy goes through updateEmpty and is returned to the caller. This report
        // sets no wait cursor around the fetches.
        ObjectTableModel summary = fetchEntries();
        updateEmpty(summary);
        summary.sort(getComparator());

        // Fetched again for printing instead of reusing summary, so updateEmpty is applied only to
        // the on-screen model.
        this.model = fetchEntries();
        model.sort(getComparator());

        return summary;
    }

    /**
     * Totals come from the print model, so this returns null until createTableModel has run.
     */
    @Override public final TableModel getTotalsModel() {

        return this.model;
    }

    protected final Comparator getComparator()  {

        return comparator;
    }

    @Override public final TableModel getSummaryModel() {
        return emptyModel;
    }

    public final void configureTable(final JTable table) {
        // Columns 0 to 6 are each given a width by index. If the column layout changes, these must
        // follow it.
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 150);
        setColumnWidth(table, 3, 150);
        setColumnWidth(table, 4, 150);
        setColumnWidth(table, 5, 50);
        setColumnWidth(table, 6, 75);
    }
}
