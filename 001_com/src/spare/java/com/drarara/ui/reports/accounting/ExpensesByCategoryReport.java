/*
 * Builds a report of expenses grouped by category over a date range taken from two date pickers.
 * Both pickers notify the shared document listener and sit in a form panel returned by getPanel2.
 * loadData runs the dashed-category query twice, sorts each result with the category comparator,
 * returns one to the table and keeps the other in reportModel. print loads the template, attaches
 * reportModel, sets the dates and a fixed title, then opens a preview. print therefore needs
 * loadData to have run first.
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

public class ExpensesByCategoryReport extends ReportDefinition {
	/**
	 * Shown through getTableModel until data is loaded, so the table starts with no rows.
	 */
	private final LedgerTableModel2 emptyTableModel = 
		new LedgerTableModel2(new String[][] {});
	
    private CategoryIndexedValueComparator comparator = new CategoryIndexedValueComparator();

    private JPanel panel12;

    private DatePickerField startDateField;

    private DatePickerField endDateField;
	private AmountRowRenderer renderer = new AmountRowRenderer(0);
	
	public static final String TITLE = "Expenses grouped by categories";

	public ExpensesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
	    super(actionListener, documentListener);
	    startDateField = new DatePickerField();
	    endDateField = new DatePickerField();

        startDateField.getDocument().addDocumentListener(documentListener);

	    endDateField.getDocument().addDocumentListener(documentListener);

	    FormPanel panel = new FormPanel(0);
	    panel.addRow("Start date", startDateField);
	    panel.addRow("End date", endDateField);

	    panel12 = panel.getBuilder().getPanel();
	}

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName2() {
        return TITLE;
    }

    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(getClass().getResource("/reports/AccountingExpensesByCategory.xml"));
        report.setData(reportModel);
        // These property keys use the report.category prefix rather than the report.startDate keys
        // used elsewhere, so the template must refer to these exact names.
        report.setProperty("report.category.startDate", startDateField.formatDate());
        report.setProperty("report.category.endDate", endDateField.formatDate());
        // The printed title is fixed here rather than taken from TITLE.
        report.setProperty("report.title", "Accounting Expenses by Category");

        try {
            PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showErrorDialog(
                "Error loading print preview",
            "Error Printing");
        }
    }

    /**
     * Set by loadData and read by print; null before the first load.
     */
    private ObjectTableModel reportModel;
    public JPanel getPanel2() {
        return panel12;
    }

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    /**
     * Two independent queries with the same dates give the table and the printed report separate
     * row objects, each sorted by the same comparator.
     */
    public TableModel loadData() throws AccessException {
        ObjectTableModel model = (ObjectTableModel) AccountingReportTables.dashedCategoryByDates(
                startDateField.getDate(),
                endDateField.getDate());

        model.sortRows(comparator);
        // the printed report gets its own copy of the data
        reportModel = (ObjectTableModel) AccountingReportTables.dashedCategoryByDates(startDateField.getDate(), endDateField.getDate());
        reportModel.sortRows(comparator);
        return model;
    }

    /**
     * Only columns 1, 2, 3 and 5 get explicit widths. Columns 0 and 4 keep whatever width the
     * table assigns.
     */
    public void configureTable(JTable table) {
        setColumnWidth(table, 1, 10);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 5, 75);
    }
}
