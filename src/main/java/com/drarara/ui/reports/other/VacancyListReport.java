/*
 * Builds the vacancy list for all buildings. createTableModel runs the query, wraps the rows in a
 * sortable model and keeps it in the model field. load later passes that field through copyModel
 * to a JFreeReport print preview built from a bundled XML layout. The totals view reads the same
 * field, so createTableModel has to run before load or getTotalsModel.
 */
package com.drarara.ui.reports.other;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.LeaseReportTables;
import com.drarara.sql.reports.tablemodels.other.VacantUnitTableModel;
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
 * Vacancies across all buildings, with no options panel. The listeners passed in are not used.
 */
public final class VacancyListReport extends AbstractReport {
    /**
     * Set only by createTableModel. Each run replaces it, so load and getTotalsModel always see
     * the latest result.
     */
    private TableModel model;
    public static final String title = "List of vacancies";
    /**
     * Being static, this row-less model is shared by every instance. getSummaryModel returns it.
     */
    private static final VacantUnitTableModel emptyModel = new VacantUnitTableModel(new String[][]{});

    public VacancyListReport(ReportRunActionListener runListener,
                             ReportDocumentListener documentListener,
                             ReportContext context) {
        super(context);
    }

    @Override
    public TableModel getSummaryModel() {
        return emptyModel;
    }

    @Override
    public boolean showsTotals() {
        // Totals are on, and they are read from the wrapper that getTotalsModel returns.
        return true;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void load() throws ChainedException {
        // getResource returns null when the layout is not on the classpath, and that null goes
        // straight to parseReport.
        URL url = this.getClass().getResource("/reports/VacancyList.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // model is null until createTableModel has run, and the report gets it through copyModel.
        report.setData(this.copyModel(model));

        addLogoHeader(report);
        setReportTitle(report);
        // A preview failure is logged and shown in a dialog, not rethrown, so load still returns
        // normally.
        try {
            PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            AppLogger.logException(e);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }

    }

    @Override
    public void configureTable(JTable table) {
        // The widths cover the seven columns, 0 to 6.
        setColumnWidth(table, 0, 100);
        setColumnWidth(table, 1, 25);
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 3, 50);
        setColumnWidth(table, 4, 50);
        setColumnWidth(table, 5, 50);
        setColumnWidth(table, 6, 25);
    }

    @Override
    public TableModel getTotalsModel() {
        return model;
    }

    @Override
    public TableModel createTableModel() throws AccessException {
        // Each run wraps a new query result in a new SortableTableModel. getTotalsModel returns
        // this same wrapper.
        model = new SortableTableModel(LeaseReportTables.allOtherReport());
        // updateEmpty receives the sorting wrapper, not the raw query result.
        updateEmpty(model);
        return model;
    }
}
