/*
 * Lists invoices for one tenant picked from a combo box within a date range, on screen and as a
 * printed preview from the InvoiceListForOneTenant template. The tenant list is reloaded from the
 * database at construction, in prepare, and on every getPanel2 call. Load errors are logged and
 * shown rather than thrown. loadData and print both check for the -1 no-selection id first.
 * loadData keeps a second sorted copy of the rows in tableModel, which print binds together with
 * the tenant's name and address fields.
 */
package com.drarara.ui.reports.invoice;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.invoice.LandlordInvoiceTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.comparators.invoice.InvoiceNumberComparator;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox2;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.invoice.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class TenantInvoiceReport extends ReportDefinition {
    private ObjectTableModel tableModel;
    private TenantComboBox2 tenantSelector;
    private JPanel panel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    public static final String tenantReportTitle = "List all invoices for one tenant";
    /**
     * Shared statically by all instances; its type sets the columns shown before a tenant is
     * loaded.
     */
    private static final LandlordInvoiceTableModel emptyTableModel = new LandlordInvoiceTableModel(new String[][]{});
    /**
     * Column 3 is passed to the renderer, as in the landlord invoice report.
     */
    private TotalRowRenderer cellRenderer = new TotalRowRenderer(3);
    private InvoiceNumberComparator comparator = new InvoiceNumberComparator();

    public TenantInvoiceReport(ReportActionListener buttonActionListener,
                               ReportDocumentListener reportDocumentListener) {
        super(buttonActionListener, reportDocumentListener);
        FormPanel formPanel = new FormPanel(0);

        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        startDateField.getDocument().addDocumentListener(reportDocumentListener);
        endDateField.getDocument().addDocumentListener(reportDocumentListener);

        tenantSelector = new TenantComboBox2();
        // Changing the tenant fires the listener passed in as buttonActionListener.
        tenantSelector.addActionListener(buttonActionListener);

        reloadTenants();

        formPanel.addField("Select Tenant", tenantSelector);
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
        return tenantReportTitle;
    }

    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(this.getClass().getResource("/reports/InvoiceListForOneTenant.xml"));
        // With no tenant selected (-1), an error is shown and no preview opens.
        if (tenantSelector.getSelectedTenantId() == -1) {
            MessageDialogs.showReportError("No tenant has been selected");
            return;
        }
        // Binds the copy stored by the last loadData; the header fields below come from the tenant
        // selected now.
        report.setData(tableModel);

        // Header properties come from the selected Tenant; city and state are joined as "city,
        // state".
        Tenant tenant = tenantSelector.getSelectedTenant();

        report.setProperty("report.tenant.name", tenant.getFullName());
        report.setProperty("report.tenant.address", tenant.getAddress());
        report.setProperty("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
        report.setProperty("report.tenant.country", tenant.getCountry());
        report.setProperty("report.tenant.zip", tenant.getZip());

        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());

        showPreview(report);
    }

    /**
     * Database errors are logged and shown in a dialog, so an AccessException from the load never
     * reaches the constructor, prepare or getPanel2.
     */
    private void reloadTenants() {
        try {
            tenantSelector.loadTenants();
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showErrorDialog("Error loading tenant list from database",
                    "Error setting up report information");
        }
    }

    public TableModel loadData() throws AccessException {
        int tenantId = tenantSelector.getSelectedTenantId();
        // -1 means nothing is selected. The error is shown and the empty model is returned without
        // a query.
        if (tenantId == -1) {
            MessageDialogs.showReportError("No tenant has been selected");
            return emptyTableModel;
        }

        // One model is returned for the table, a separate copy backs the printed report
        ObjectTableModel t = (ObjectTableModel) InvoiceReports.invoiceTableForVendor(tenantId,
                startDateField.getDate(),
                endDateField.getDate());
        t.sortRows(comparator);
        // This second query, with the same id and dates, fills the model print uses. If it throws,
        // the previous print data stays in place.
        tableModel = (ObjectTableModel) InvoiceReports.invoiceTableForVendor(tenantId, startDateField.getDate(), endDateField.getDate());
        tableModel.sortRows(comparator);
        return t;
    }

    public void prepare() {
        reloadTenants();
    }

    /**
     * Column 2 is the widest at 200; columns 0, 1 and 3 get 50.
     */
    public void configureTable(JTable table) {
        setColumnWidth(table, 0, 50);
        setColumnWidth(table, 1, 50);
        setColumnWidth(table, 2, 200);
        setColumnWidth(table, 3, 50);
    }

    /**
     * Every panel fetch reloads the tenants from the database before returning the form.
     */
    public JPanel getPanel2() {
        reloadTenants();
        return panel;
    }
}
