/*
 * Defines a cashflow report with three parts: a form with optional selectors and a start/end date
 * pair, a table filled from the cashflow query, and a printed preview built from an XML report
 * template. The constructor calls the create and label hook methods, so subclass overrides of them
 * run before that subclass's own field initializers. loadData fetches and sorts the rows twice. It
 * returns one model for the on-screen table and keeps the other in tableModel for print, so print
 * only has data after loadData has run. customizeReport lets subclasses add template properties
 * just before the preview opens.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowYearlyTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.cashflow.comparator.CashflowTwoKeyComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.awt.Cursor;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CashflowReport extends ReportDefinition {
    public static String reportTitle = "Cashflow";
    private ObjectTableModel tableModel;
    private JPanel panel;
    /**
     * Column layout shown before any data is loaded. getTableModel returns it, while
     * getTableModel2 returns the copy stored by loadData.
     */
    private final CashFlowYearlyTableModel emptyTableModel = new CashFlowYearlyTableModel(new String[][]{});
    private CashflowTwoKeyComparator comparator = new CashflowTwoKeyComparator();
    private CashflowCellRenderer cellRenderer = new CashflowCellRenderer();
    protected DatePickerField startDateField;
    protected DatePickerField endDateField;

    public CashflowReport(ReportActionListener reportActionListener,
                          ReportDocumentListener reportDocumentListener) {
        super(reportActionListener, reportDocumentListener);
        FormPanel formPanel = new FormPanel(0);

        // Subclasses may supply up to two selector components shown before the date range
        JComponent primaryComponent = createPrimaryComponent();
        // With no primary selector the form starts with the dates and the secondary hook is never
        // asked. A primary without a secondary ends its row, so the dates start on a new line.
        if (primaryComponent != null) {
            formPanel.addField(getPrimarySelectorLabel(), primaryComponent);
            JComponent secondaryComponent = createSecondaryComponent();
            if (secondaryComponent != null) {
                formPanel.addField(getSecondarySelectorLabel(), secondaryComponent);
            } else {
                formPanel.newLine();
            }
        }

        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        // Editing either date notifies the shared document listener passed to the constructor.
        startDateField.getDocument().addDocumentListener(reportDocumentListener);
        endDateField.getDocument().addDocumentListener(reportDocumentListener);

        formPanel.addLabeledPair("Start Date", startDateField);
        formPanel.addLabeledPair("End Date", endDateField);
        panel = formPanel.getBuilder().getPanel();
    }

    /**
     * Hook for the primary selector's label, only read when createPrimaryComponent returns
     * non-null.
     */
    public String getPrimarySelectorLabel() {
        return "";
    }

    public String getSecondarySelectorLabel() {
        return "";
    }

    public JComponent createSecondaryComponent() {
        return null;
    }

    /**
     * Hook called from the constructor; returning null leaves out both selectors. Overrides run
     * before the subclass's field initializers, so they cannot rely on initialized subclass
     * fields.
     */
    public JComponent createPrimaryComponent() {
        return null;
    }

    /**
     * Runs the cashflow query over the two picked dates and casts the result to ObjectTableModel.
     */
    protected ObjectTableModel createTableModel() throws AccessException {
        return (ObjectTableModel) CashFlowReports.getCashFlowReport(startDateField.getDate(),
                endDateField.getDate());
    }

    protected String getReportPath() {
        return "/reports/Cashflow.xml";
    }

    public String getName2() {
        return reportTitle;
    }

    protected void customizeReport(JFreeReport jFreeReport) {
    }

    private String formatDate(Date d) {
        SimpleDateFormat formater = new SimpleDateFormat("mm/dd/yyyy");
        return formater.format(d);
    }

    /**
     * Loads the template from the classpath and binds the copy stored by the last loadData, which
     * is null before the first load. It then sets the date range as text properties and calls
     * customizeReport before showing the preview.
     */
    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(this.getClass().getResource(getReportPath()));
        report.setData(tableModel);
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());

        customizeReport(report);
        showPreview(report);
    }

    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    public TableModel loadData() throws AccessException {
        // The wait cursor covers both queries. The finally block restores the default cursor even
        // when a query throws AccessException.
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
        // One model is returned for the table, a separate copy backs the printed report
        ObjectTableModel t = createTableModel();
        t.sortRows(getComparator());
        // This second query fills the model that print uses. If it throws after the first
        // succeeds, tableModel keeps the rows from the previous load.
        tableModel = createTableModel();
        tableModel.sortRows(getComparator());
        return t;
        } finally {
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Subclasses override this to change the sort order of both loaded models.
     */
    protected Comparator getComparator() {
        return comparator;
    }

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    /**
     * Sets columns 0 to 2 to width 75 and leaves any further columns as they are.
     */
    public void configureTable(JTable table) {
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 75);
    }

    public TableModel getTableModel2() {
        return tableModel;
    }

    public JPanel getPanel2() {
        return panel;
    }
}
