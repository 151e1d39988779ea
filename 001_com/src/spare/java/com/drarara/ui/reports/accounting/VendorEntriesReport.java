/*
 * Defines a report of accounting entries for one vendor over a date range, filtered by a vendor
 * combo box and start and end date pickers. The constructor connects the combo box to the shared
 * action listener and the date fields to the document listener, then builds the filter panel.
 * loadData refuses to run without a vendor; otherwise it queries through queryTableModel twice,
 * returns one sorted model for the table and keeps the other in data. print loads the template
 * named by getReportPath and fills it with data, the vendor's contact and address fields and the
 * formatted dates. It then opens a preview frame.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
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

public class VendorEntriesReport extends ReportDefinition {

    public VendorEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {

        super(actionListener, documentListener);
        vendorComboBox = new VendorComboBox();
        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);


        vendorComboBox.addActionListener(actionListener);
        FormPanel formPanel = new FormPanel(0);
        formPanel.addField("Vendor", vendorComboBox);
        formPanel.newLine();
        formPanel.addField("Start date", startDateField);
        formPanel.addField("End date", endDateField);
        filterPanel = formPanel.getBuilder().getPanel();


    }


    /**
     * Empty placeholder built from a zero-by-zero array; loadData also returns it when no vendor
     * is chosen.
     */
    public TableModel getTableModel() {
        return emptyModel;
    }


    public String getName2() {
        return "Accounting entries for a vendor";
    }


    /**
     * print reads the template location through this method, so a subclass can override it to
     * print a different template with the same properties.
     */
    protected String getReportPath() {
        return "/reports/AccountingEntriesForOneVendor.xml";
    }


    public void print() throws ChainedException {

        JFreeReport report;
        report = ReportLoader.loadReport(this.getClass().getResource(getReportPath()));
        report.setData(data);
        // The result of getSelectedVendor is read at once, so a vendor must be selected before
        // print runs.
        final Vendor b = vendorComboBox.getSelectedVendor();
        report.setProperty("report.vendor.name", b.getName());
        report.setProperty("report.vendor.contact", b.getContactName());
        report.setProperty("report.vendor.phone", b.getPhone());
        report.setProperty("report.vendor.address", b.getAddress());
        // Joined as city, comma, space, state, for example "Austin" and "TX" give "Austin, TX".
        report.setProperty("report.vendor.cityAndState", b.getCity() + ", " + b.getState());
        report.setProperty("report.vendor.country", b.getCountry());
        report.setProperty("report.vendor.zip", b.getZip());
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());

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

    /**
     * Both loads in loadData go through this hook, so an override changes the displayed rows and
     * the printed rows together.
     */
    protected ObjectTableModel queryTableModel(int vendorId, Date startDate, Date endDate) throws AccessException {
        return (ObjectTableModel) AccountingReportTables.summaryDetailReport(vendorId, startDate, endDate);
    }

    public TableModel loadData() throws AccessException {
        // -1 means no vendor is selected
        if (vendorComboBox.getSelectedId() == -1) {
            // The error dialog replaces the query, and data keeps the rows of any earlier load, so
            // print still uses those rows.
            MessageDialogs.showReportError("A vendor must first be selected before generating this report");
            return emptyModel;
        }
        // The selected id and dates are read again for each query; both calls use the same
        // filters, so they return the same rows unless the stored entries change in between.
        final ObjectTableModel model = queryTableModel(vendorComboBox.getSelectedId(), startDateField.getDate(), endDateField.getDate());
        model.sortRows(comparator);
        data = queryTableModel(vendorComboBox.getSelectedId(), startDateField.getDate(), endDateField.getDate());
        data.sortRows(comparator);
        return model;
    }

    /**
     * Refreshes the vendor list. An AccessException is only logged, which leaves the box with its
     * current entries.
     */
    public void prepare() {
        try {
            vendorComboBox.reload();
        } catch (AccessException e) {
            DebugLog.logException(e);
        }
    }

    public void configureTable(JTable table) {

        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    private ObjectTableModel data;
    private final LedgerTableModel2 emptyModel = new LedgerTableModel2(new String[0][0]);
    private SecondColumnDateComparator comparator = new SecondColumnDateComparator();

    private JPanel filterPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private VendorComboBox vendorComboBox;

    private AmountRowRenderer renderer = new AmountRowRenderer();

}
