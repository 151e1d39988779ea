/*
 * Lists all invoices between two picked dates, both as an on-screen table sorted by invoice number
 * and as a printed preview from the InvoiceList template. loadData runs the invoice query twice.
 * It returns one sorted model for the table and stores the other in tableModel, which print binds
 * to the template, so print needs a prior loadData. The empty model gives the table its column
 * layout before anything is loaded.
 */
package com.drarara.ui.reports.invoice;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.invoice.TenantInvoiceTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.comparators.invoice.InvoiceNumberComparator;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.invoice.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class InvoiceListReport extends ReportDefinition {
    private ObjectTableModel tableModel;
    public static final String allInvoicesTitle = "List all invoices";
    /**
     * Static, so every instance of this report shares one empty model.
     */
    private static final TenantInvoiceTableModel emptyTableModel = new TenantInvoiceTableModel(new String[][]{});
    private TotalRowRenderer cellRenderer = new TotalRowRenderer();
    private JPanel panel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private InvoiceNumberComparator comparator = new InvoiceNumberComparator();

    public InvoiceListReport(ReportActionListener buttonActionListener,
                             ReportDocumentListener reportDocumentListener) {
        super(buttonActionListener, reportDocumentListener);

        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        startDateField.getDocument().addDocumentListener(reportDocumentListener);
        endDateField.getDocument().addDocumentListener(reportDocumentListener);

        FormPanel formPanel = new FormPanel(0);
        formPanel.addLabeledPair("Start date", startDateField);
        formPanel.addLabeledPair("End date", endDateField);

        panel = formPanel.getBuilder().getPanel();
        // Points the renderer at column 3, the same column the other invoice reports pass to the
        // TotalRowRenderer constructor.
        cellRenderer.setAmountColumn(3);
    }

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName2() {
        return allInvoicesTitle;
    }

    public JPanel getPanel2() {
        return panel;
    }

    /**
     * Binds the model kept by the last loadData, which is null before the first load, and sets the
     * date range as report properties before the preview opens.
     */
    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(this.getClass().getResource("/reports/InvoiceList.xml"));
        report.setData(tableModel);
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
        showPreview(report);
    }

    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    public TableModel loadData() throws AccessException {
        // One model is returned for the table, a separate copy backs the printed report
        ObjectTableModel t = (ObjectTableModel) InvoiceReports.invoiceTableByDate(startDateField.getDate(),
                endDateField.getDate());
        // Both models are sorted with the same comparator, so the table and the print use the same
        // row order.
        t.sortRows(comparator);
        tableModel = (ObjectTableModel) InvoiceReports.invoiceTableByDate(startDateField.getDate(), endDateField.getDate());
        tableModel.sortRows(comparator);
        return t;
    }
}
