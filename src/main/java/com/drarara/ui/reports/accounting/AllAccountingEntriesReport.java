/*
 * Lists every accounting entry between two dates, in a table and in a JFreeReport print preview.
 * The constructor connects the two date fields to the document listener and places them in the
 * input panel. loadData runs queryEntries twice for the chosen dates, sorts both results by date,
 * shows the first and keeps the second in entries for print. print takes its layout from
 * getReportPath, so a subclass can override queryEntries and getReportPath to change both the data
 * and the layout while reusing the rest.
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
import com.drarara.ui.reports.accounting.comparators.SecondColumnDateComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class AllAccountingEntriesReport extends ReportDefinition {

    /**
     * Rows for the printed report, set only in loadData; print needs loadData to have run first,
     * or the report receives null data.
     */
    private ObjectTableModel entries;
    /**
     * Zero-row ledger model, shown by the table until data is loaded.
     */
    private final LedgerTableModel2 emptyTableModel = new LedgerTableModel2(new String[0][0]);
    private SecondColumnDateComparator comparator = new SecondColumnDateComparator();
    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private AmountRowRenderer renderer = new AmountRowRenderer();

    public AllAccountingEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        // Edits to either date are passed to the listener from the caller, so a change in the date
        // range can be acted on outside this class.
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        FormPanel p = new FormPanel(0);
        p.addField("Start date", startDateField);
        p.addField("End date", endDateField);
        optionsPanel = p.getBuilder().getPanel();
    }


    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName() {
        return "All Accounting entries";
    }

    protected String getReportPath() {
        return "/reports/AccountingEntries.xml";
    }

    /**
     * The layout comes from getReportPath and the data from entries. Only the two date strings are
     * set as report properties.
     */
    public void print() throws ChainedException {
        JFreeReport rep = ReportLoader.loadReport(getClass().getResource(getReportPath()));
        rep.setData(entries);
        rep.setProperty("report.startDate", startDateField.formatDate());
        rep.setProperty("report.endDate", endDateField.formatDate());
        // Only ReportProcessingException from the preview is caught: it is logged and an error
        // dialog is shown. ChainedException from loading the layout propagates.
        try {
            PreviewFrame frame=new PreviewFrame(rep);
            frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true); 
        } catch (ReportProcessingException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
        }
    }

    public JPanel getInputPanel() {
        return optionsPanel;
    }


    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    /**
     * Single query hook that loadData calls twice with the same start and end dates.
     */
    protected ObjectTableModel queryEntries(Date start, Date end) throws AccessException {
        return (ObjectTableModel) AccountingReportTables.getAccountingEntries(start, end);
    }

    public TableModel loadData() throws AccessException {
        // No check is made on the dates here; whatever getDate returns goes straight to
        // queryEntries.
        ObjectTableModel tmp = queryEntries(startDateField.getDate(), endDateField.getDate());
        tmp.sortRows(comparator);
        // a separate copy is kept for the printed report
        this.entries = queryEntries(startDateField.getDate(), endDateField.getDate());
        entries.sortRows(comparator);
        return tmp;
    }

    public void configureTable(JTable table) {
        // Seven columns, 0 to 6: column 2 is widest at 250, column 3 is 100 and the others are 75.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }
}
