/*
 * Builds an accounting report that lists entries by category for a date range chosen in two date
 * pickers. The constructor wires both pickers to the shared document listener and lays them out in
 * a form panel, which getPanel2 returns. loadData runs the category query, sorts the rows with the
 * category comparator and keeps a second sorted result in reportModel. print hands reportModel and
 * the formatted dates to the JFreeReport template and opens a preview window. print therefore
 * relies on loadData having run first.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.CategorySubtotalTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.FormPanel;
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

public class EntriesByCategoryReport extends ReportDefinition {
    /**
     * Written only by loadData and read only by print, so it stays null until the first load.
     */
    private ObjectTableModel reportModel;
	/**
	 * Returned by getTableModel, so the table has a model with no rows before any data is loaded.
	 */
	private final CategorySubtotalTableModel emptyTableModel =
		new CategorySubtotalTableModel(new String[][] {});

    private CategoryIndexedValueComparator comparator = new CategoryIndexedValueComparator();

    private JPanel panel14;

    private DatePickerField startDateField;

    private DatePickerField endDateField;
	private AmountRowRenderer renderer = new AmountRowRenderer(5, 3);
	public static final String TITLE = "Accounting entries grouped by categories";

	public EntriesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
	    super(actionListener, documentListener);
	    startDateField = new DatePickerField();
	    endDateField = new DatePickerField();

        // Edits in either date field are reported to the listener passed to the constructor.
        startDateField.getDocument().addDocumentListener(documentListener);

	    endDateField.getDocument().addDocumentListener(documentListener);

	    FormPanel panel = new FormPanel(0);
	    panel.addRow("Start date", startDateField);
	    panel.addRow("End date", endDateField);

	    panel14 = panel.getBuilder().getPanel();
	}

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public String getName2() {
        return TITLE;
    }

    /**
     * A ReportProcessingException while building the preview is logged and shown in an error
     * dialog instead of propagating. A ChainedException declared by this method still goes to the
     * caller.
     */
    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(getClass().getResource("/reports/AccountingEntriesByCategory.xml"));
        report.setData(reportModel);

        // The dates are read from the pickers at print time, so the printed range is the fields'
        // current text, which can differ from the range the last loadData used.
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());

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

    public JPanel getPanel2() {
        return panel14;
    }

    /**
     * The table model and reportModel come from two separate calls with the same dates. This gives
     * the displayed rows and the printed rows distinct objects, each sorted the same way.
     */
    public TableModel loadData() throws AccessException {
        ObjectTableModel model = (ObjectTableModel) AccountingReportTables.categoryReportByDates(
            startDateField.getDate(),
            endDateField.getDate());
        model.sortRows(comparator);
        // the printed report gets its own copy of the data
        reportModel = (ObjectTableModel) AccountingReportTables.categoryReportByDates(startDateField.getDate(), endDateField.getDate());
        reportModel.sortRows(comparator);

        return model;
    }

    /**
     * Widths are tied to column positions 0 through 6, so changing the query's column order
     * changes which column gets which width.
     */
    public void configureTable(JTable table) {
      setColumnWidth(table, 0, 75);
      setColumnWidth(table, 1, 75);
      setColumnWidth(table, 2, 250);
      setColumnWidth(table, 3, 100);
      setColumnWidth(table, 4, 75);
      setColumnWidth(table, 5, 75);
      setColumnWidth(table, 6, 75);
    }
}
