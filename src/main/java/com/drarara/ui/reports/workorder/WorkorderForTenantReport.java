/*
 * Lists workorders for one tenant chosen in a combo, within the date range. addFilters, which the
 * base constructor calls, places the tenant combo above the date fields. prepare fills the combo.
 * loadData needs a selected tenant and then queries with the tenant id and both dates, storing the
 * result for print. setReportProperties adds the tenant's name and address to the inherited date
 * properties.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.table.TableModel;

public class WorkorderForTenantReport extends WorkorderReport {
	/**
	 * Set through addFilters during the superclass constructor, so it must stay without an
	 * initializer, or the combo would be reset after super returns.
	 */
	private TenantComboBox tenantBox;

	public WorkorderForTenantReport(
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		super(ral, rdl);
	}
	/*
	 * @see com.drarara.ui.reports.workorder.WorkorderReport#addFilters(FormPanel, ReportActionListener, ReportDocumentListener)
	 */
	protected void addFilters(
		FormPanel panel,
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		// Built with no arguments. It lands above the date fields because the base constructor
		// calls addFilters before addDateFilters.
		tenantBox = new TenantComboBox();
		panel.addField("Tenant", tenantBox);
		panel.newLine();
		tenantBox.addActionListener(ral);
	}

	public void prepare() {
		try {
			// Failures are only logged; the user sees no dialog.
			tenantBox.populate();
		} catch (AccessException e) {
			DebugLog.logException(e);
		}
	}

	public String getName() {
		return "List all workorders for one tenant";
	}
	/*
	 * @see com.drarara.ui.reports.workorder.WorkorderReport#getResourcePath()
	 */
	protected String getResourcePath() {
		return "/reports/WorkorderListForOneTenant.xml";
	}
	/**
	    * @see com.drarara.ui.reports.workorder.WorkorderReport#setReportProperties(JFreeReport)
	    */
	protected void setReportProperties(JFreeReport report) {
		super.setReportProperties(report);
		// The tenant is read from the combo at print time. City and state are joined as in
		// "Austin, TX".
		Tenant t = tenantBox.getSelectedTenant();
		report.setProperty("report.tenant.name", t.getFullName());
		report.setProperty("report.tenant.address", t.getAddress());
		report.setProperty(
			"report.tenant.cityAndState",
			t.getCity() + ", " + t.getState());
		report.setProperty("report.tenant.country", t.getCountry());
		report.setProperty("report.tenant.zip", t.getZip());
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#loadData()
	 */
	public TableModel loadData() throws AccessException {
		// With no tenant picked (-1) the user sees an error and the base empty model is returned.
		// The stored model is left unchanged.
		if (tenantBox.getSelectedTenantId() == -1) {
			MessageDialogs.showReportError(
				"A tenant must first be selected before the report can be generated");
			return getTableModel();
		}
		// The selected tenant id and both dates are passed to the query, and the result is stored
		// so print binds it.
		ObjectTableModel tableModel =
			(ObjectTableModel) ReportQueries.workOrderTableForBuilding(
				tenantBox.getSelectedTenantId(),
				getStartDate(),
				getEndDate());
		this.setTableModel(tableModel);
		return tableModel;
	}

}
