/*
 * Lists invoices for one landlord chosen from a combo box, limited to a start/end date range, on
 * screen and as a printed preview from the InvoiceListForOneLandlord template. The landlord list
 * is loaded from the database at construction, again in prepare, and every time getPanel2 hands
 * out the form. loadData refuses to query when no landlord is selected (id -1). Otherwise it
 * stores a second sorted copy of the rows for print, which also reads the selected landlord to
 * fill the template's header properties.
 */
package com.drarara.ui.reports.invoice;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Job;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.invoice.TenantInvoiceTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.comparators.invoice.InvoiceNumberComparator;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.comboBox.LandlordComboBox;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.invoice.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LandlordInvoiceReport extends ReportDefinition {
    private ObjectTableModel tableModel;
    private LandlordComboBox landlordSelector;
    private JPanel panel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    public static final String landlordReportTitle = "List all invoices for one landlord";
    private static final TenantInvoiceTableModel emptyTableModel = new TenantInvoiceTableModel(new String[][]{});
    /**
     * Passes 3 to the renderer, the column InvoiceListReport sets through setAmountColumn.
     */
    private TotalRowRenderer cellRenderer = new TotalRowRenderer(3);
    private InvoiceNumberComparator comparator = new InvoiceNumberComparator();

    public LandlordInvoiceReport(ReportActionListener buttonActionListener,
                                 ReportDocumentListener reportDocumentListener) {
        super(buttonActionListener, reportDocumentListener);
        FormPanel formPanel = new FormPanel(0);

        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        startDateField.getDocument().addDocumentListener(reportDocumentListener);
        endDateField.getDocument().addDocumentListener(reportDocumentListener);

        landlordSelector = new LandlordComboBox();
        // Changing the landlord fires the listener passed in as buttonActionListener.
        landlordSelector.addActionListener(buttonActionListener);

        // Fills the selector before the form is laid out. A load failure is reported, but
        // construction still completes with whatever the selector holds.
        reloadLandlords();

        formPanel.addField("Select Landlord", landlordSelector);
        formPanel.newLine();

        formPanel.addLabeledPair("Start date", startDateField);
        formPanel.addLabeledPair("End date", endDateField);

        panel = formPanel.getBuilder().getPanel();
    }

    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName2() {
        return landlordReportTitle;
    }

    /**
     * Relies on a selected landlord and on a tableModel stored by loadData. The header properties
     * are filled from the selected Job's getters in the pairs shown.
     */
    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(this.getClass().getResource("/reports/InvoiceListForOneLandlord.xml"));
        report.setData(tableModel);
        Job landlord = landlordSelector.getSelectedLandlord();
        report.setProperty("report.landlord.name", landlord.getDisplayText());
        report.setProperty("report.landlord.address", landlord.getTitle());
        // Joins two getters with a comma and a space, so values A and B give "A, B".
        report.setProperty("report.landlord.cityAndState", landlord.getPhone() + ", " + landlord.getEmail());
        report.setProperty("report.landlord.country", landlord.getFax());
        report.setProperty("report.landlord.zip", landlord.getAddress());

        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());

        showPreview(report);
    }

    /**
     * Database errors are logged and shown in a dialog instead of propagating, so an
     * AccessException from the load never reaches the constructor, prepare or getPanel2.
     */
    private void reloadLandlords() {
        try {
            landlordSelector.loadLandlords();
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showErrorDialog("Error loading landlord list from database",
                    "Error setting up report information");
        }
    }

    public TableModel loadData() throws AccessException {
        int landlordId = landlordSelector.getSelectedLandlordId();
        // -1 is the selector's no-selection id. In that case the error is shown and the empty
        // model is returned without running the query.
        if (landlordId == -1) {
            MessageDialogs.showReportError("No landlord has been selected");
            return emptyTableModel;
        }

        // One model is returned for the table, a separate copy backs the printed report
        ObjectTableModel t = (ObjectTableModel) InvoiceReports.invoiceTableForProperty(landlordId,
                startDateField.getDate(),
                endDateField.getDate());
        t.sortRows(comparator);
        // This second query, with the same id and dates as the table query, fills the model print
        // uses.
        tableModel = (ObjectTableModel) InvoiceReports.invoiceTableForProperty(landlordId, startDateField.getDate(), endDateField.getDate());
        tableModel.sortRows(comparator);

        return t;
    }

    public void prepare() {
        reloadLandlords();
    }

    /**
     * Column 2 gets 200, four times the width of columns 0, 1 and 3.
     */
    public void configureTable(JTable table) {
        setColumnWidth(table, 0, 50);
        setColumnWidth(table, 1, 50);
        setColumnWidth(table, 2, 200);
        setColumnWidth(table, 3, 50);
    }

    /**
     * Reloads the landlords each time the panel is fetched, so the list reflects the database at
     * the time of the call.
     */
    public JPanel getPanel2() {
        reloadLandlords();
        return panel;
    }
}
