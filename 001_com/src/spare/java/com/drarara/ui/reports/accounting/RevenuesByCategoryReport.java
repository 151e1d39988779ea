/*
 * Defines a report of revenues grouped by category over a date range, filtered only by start and
 * end date pickers. Edits to either date go to the shared document listener, and the filter panel
 * holds just those two fields. loadData fetches and sorts the category summary twice: one copy
 * goes to the table and the other is stored in data for print. print fills a JFreeReport template
 * with that copy, a fixed title and the formatted dates, then opens it in a preview frame.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.accounting.comparators.CategoryIndexedValueComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class RevenuesByCategoryReport extends ReportDefinition {

    public RevenuesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);

        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);

        FormPanel panel = new FormPanel(0);
        panel.addField("Start date", startDateField);
        panel.addField("End date", endDateField);
        filterPanel = panel.getBuilder().getPanel();
    }

    /**
     * Placeholder shown before any load, built from an empty String[0][0] array.
     */
    public TableModel getTableModel() {
        return emptyModel;
    }


    public String getName2() {
        return TITLE;
    }

    public static final String TITLE = "Revenues grouped by categories";

    public void print() throws ChainedException {
        JFreeReport report;
        report = ReportLoader.loadReport(this.getClass().getResource("/reports/AccountingRevenuesByCategory.xml"));
        // data comes from the last loadData call; if loadData has not run yet, it is still null
        // here.
        report.setData(data);
        report.setProperty("report.title", "Accounting Revenues by Category");
        // These date property keys carry a category prefix, unlike the keys in the building and
        // vendor entry reports, and must match the names the template reads.
        report.setProperty("report.category.startDate", startDateField.formatDate());
        report.setProperty("report.category.endDate", endDateField.formatDate());

        PreviewFrame frame;
        try {
            frame = new PreviewFrame(report);
            frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            DebugLog.logException(e);
            MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
        }
    }

    public JPanel getPanel2() {
        return filterPanel;
    }


    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    // Queries twice: one model is shown in the table, the other is kept for printing.
    public TableModel loadData() throws AccessException {
        // Both queries use the same two dates, so the displayed and printed models start from the
        // same result, sorted by the same comparator.
        ObjectTableModel model = (ObjectTableModel) AccountingReportTables.categorySummaryByDates(startDateField.getDate(), endDateField.getDate());
        model.sortRows(comparator);
        data = (ObjectTableModel) AccountingReportTables.categorySummaryByDates(startDateField.getDate(), endDateField.getDate());
        data.sortRows(comparator);
        return model;
    }

    public void configureTable(JTable table) {

        // Only columns 1, 2, 3 and 5 get explicit widths; columns 0 and 4 keep the table's default
        // sizing.
        setColumnWidth(table, 1, 10);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 5, 75);
    }

    private ObjectTableModel data;
    private final LedgerTableModel2 emptyModel = new LedgerTableModel2(new String[0][0]);
    private CategoryIndexedValueComparator comparator = new CategoryIndexedValueComparator();

    private JPanel filterPanel;

    private DatePickerField startDateField;
    private DatePickerField endDateField;
    /**
     * Built with no arguments, unlike the building entries report, which passes two integers.
     */
    private AmountRowRenderer renderer = new AmountRowRenderer();

}
