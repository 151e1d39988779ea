/*
 * Builds the report of accounting entries for one tenant over a date range. The constructor wires
 * the tenant combo box to the action listener and both date fields to the document listener, then
 * lays them out in a form panel. prepare refreshes the tenant list. loadData refuses to run until
 * a tenant is selected; otherwise it queries twice, sorts each result by the second-column date
 * comparator and keeps one copy in reportModel. print fills the template from reportModel, the
 * selected tenant's name and address, and the dates.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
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

public class TenantEntriesReport extends ReportDefinition {
    /**
     * Written by loadData and read by print, so it stays null until a successful load.
     */
    private ObjectTableModel reportModel;
    private final LedgerTableModel2 emptyTableModel = 
		new LedgerTableModel2(new String[][] {});//this is the default table model to show if nothing has been loaded yet
    private SecondColumnDateComparator comparator = new SecondColumnDateComparator();
    private JPanel panel7;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private TenantComboBox tenantComboBox;
	private AmountRowRenderer renderer = new AmountRowRenderer();


    public TenantEntriesReport(ReportActionListener actionListener,
        ReportDocumentListener documentListener) {
    	super(actionListener, documentListener);
    	tenantComboBox = new TenantComboBox();
        startDateField = new DatePickerField();
        endDateField = new DatePickerField();

        startDateField.getDocument().addDocumentListener(documentListener);

        endDateField.getDocument().addDocumentListener(documentListener);

        // Choosing a tenant fires the action listener passed to the constructor.
        tenantComboBox.addActionListener(actionListener);

        final FormPanel panel = new FormPanel(0);
        panel.addRow("Tenant", tenantComboBox);
        // The separator divides the tenant row from the two date rows.
        panel.addSeparator();
        panel.addRow("Start date", startDateField);
        panel.addRow("End date", endDateField);

        panel7 = panel.getBuilder().getPanel();
    }

    public TableModel getTableModel() {
        return emptyTableModel;
    }

    public String getName2() {
        return "Accounting entries for a tenant";
    }

    protected String getReportPath() {
        return "/reports/AccountingEntriesForOneTenant.xml";
    }

    /**
     * Reads the selected item straight away and casts it to Tenant, so a tenant must be selected
     * when this runs.
     */
    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(getClass().getResource(getReportPath()));
        report.setData(reportModel);

        final Tenant tenant = (Tenant) tenantComboBox.getSelectedItem();
        report.setProperty("report.tenant.fullname", tenant.getFullName());
        report.setProperty("report.tenant.address", tenant.getAddress());
        // City and state are joined with a comma and space, e.g. "Austin" and "TX" become "Austin,
        // TX".
        report.setProperty("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
        report.setProperty("report.tenant.country", tenant.getCountry());
        report.setProperty("report.tenant.zip", tenant.getZip());

        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());

        // Preview failures are logged and shown in an error dialog instead of being thrown.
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

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public JPanel getPanel2() {
        return panel7;
    }

    /**
     * The tenant id and dates are read at call time, and loadData calls this twice per load.
     */
    protected ObjectTableModel queryModel() throws AccessException {
    	return (ObjectTableModel) AccountingReportTables.ledgerTotalReport(tenantComboBox.getSelectedId(), startDateField.getDate(), endDateField.getDate());
    }

    protected int getSelectedTenantId() {
    	return tenantComboBox.getSelectedId();
    }

    protected Date getStartDate() {
    	return startDateField.getDate();
    }

    protected Date getEndDate() {
    	return endDateField.getDate();
    }

    /**
     * An id of -1 means no tenant is selected. In that case an error dialog is shown, the empty
     * model is returned and reportModel keeps whatever the previous load stored.
     */
    public TableModel loadData() throws AccessException {
    	if(tenantComboBox.getSelectedId() == -1) {
    		MessageDialogs.showReportError("A tenant must first be selected before generating this report");
    		return emptyTableModel;
    	} else {
	        ObjectTableModel model = queryModel();

	        model.sortRows(comparator);
	        // the printed report gets its own copy of the data
	        reportModel = queryModel();
	        reportModel.sortRows(comparator);
	        return model;
    	}
    }

    /**
     * A failure to refresh the tenant list is only logged, so prepare never throws.
     */
    public void prepare() {
        try {
        	tenantComboBox.refresh();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Widths for columns 0 to 6 are set by position, matching the query's column order.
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
