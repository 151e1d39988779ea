/*
 * Produces a cashflow report for one tenant picked in a combo box. The box is built in
 * createPrimaryComponent, wired to the shared action listener in the constructor and loaded in
 * prepare, where a failure is both logged and shown to the user. loadData stops with an error
 * until a tenant is chosen. buildModel fetches that tenant's cashflow from CashFlowReports for the
 * range in startDate and endDate, and customizeReport writes the tenant's name and address into
 * report properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public class CashflowForTenantReport extends CashflowReport {

    public static String TITLE = "Cashflow for one tenant";

    private TenantComboBox tenantBox;

    public CashflowForTenantReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener) {
        super(reportActionListener, reportDocumentListener);
        // tenantBox must have been set by createPrimaryComponent during the superclass
        // constructor; otherwise this line throws a NullPointerException.
        tenantBox.addActionListener(reportActionListener);
    }

    public TableModel loadData() throws AccessException {
        // -1 is the no-selection id: instead of querying, the code tells the user to pick a tenant
        // and returns the empty model.
        if (tenantBox.getSelectedId() == -1) {
            MessageDialogs.showReportError("A tenant must first be selected");
            return getTableModel();
        }
        return super.loadData();
    }

    public String getName() {
        return TITLE;
    }

    protected String getReportPath() {
        return "/reports/CashflowForOneTenant.xml";
    }

    public String getPrimarySelectorLabel() {
        return "Tenant";
    }

    public JComponent createPrimaryComponent() {
        tenantBox = new TenantComboBox();
        return tenantBox;
    }

    public void prepare() {
        try {
            tenantBox.load();
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showReportError("The tenant list could not be loaded");
        }
    }


    protected ObjectTableModel buildModel() throws AccessException {
        return (ObjectTableModel) CashFlowReports.getTenantCashFlowReport(tenantBox.getSelectedId(), startDate.getDate(), endDate.getDate());
    }

    protected void customizeReport(JFreeReport report) {
        // The cast requires the combo's selected item to be a Tenant.
        final Tenant selectedItem = (Tenant) tenantBox.getSelectedItem();
        report.setProperty("report.tenant.fullname", selectedItem.getFullName());
        report.setProperty("report.tenant.address", selectedItem.getAddress());
        // City and state are joined with a comma and a space, as in the building reports.
        report.setProperty("report.tenant.cityAndState", new StringBuffer(String.valueOf(selectedItem.getCity())).append(", ").append(selectedItem.getState()).toString());
        report.setProperty("report.tenant.country", selectedItem.getCountry());
        report.setProperty("report.tenant.zip", selectedItem.getZip());
    }
}
