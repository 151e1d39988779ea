/*
 * Work-order report for one tenant over a date range. addFilters puts a tenant combo box on the
 * form and prepare loads its items. createTableModel stops with a warning until a tenant is chosen
 * and otherwise queries WorkOrderReports by tenant id. setReportProperties writes the chosen
 * tenant's full name and address into the printed header. The combo box is created in addFilters,
 * so that must run before the other methods use it.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.components.sortableTableModels.KeyedColumnSortableTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.ReportPanel;

import javax.swing.table.TableModel;

public final class OneTenantWorkorderReport extends WorkorderReport {

	public static final String TITLE = "List all workorders for one tenant";
	private TenantComboBox tenantSelector;

	public OneTenantWorkorderReport(ReportActionListener actionListener,
									ReportDocumentListener documentListener,
									ReportPanel reportPanel) {
		super(actionListener, documentListener, reportPanel);
	}

	protected void addFilters(FormPanel formPanel, ReportActionListener actionListener) {
		// The combo box feeds the tenant id to createTableModel and the tenant details to
		// setReportProperties.
		tenantSelector = new TenantComboBox();

		formPanel.addField("Tenant", tenantSelector);
		formPanel.endRow();

		tenantSelector.addActionListener(actionListener);
	}

	public void prepare() {
		try {
			// Fills the combo box; an AccessException is dropped, leaving whatever items it
			// already had.
			tenantSelector.loadItems();
		} catch (AccessException de) {
			// load errors are ignored
		}
	}

	public String getName() {
		return TITLE;
	}

	protected String getReportPath() {
		return "/reports/WorkorderListForOneTenant.xml";
	}

	protected void setReportProperties(JFreeReport report) {
		super.setReportProperties(report);

		Tenant tenant = tenantSelector.getSelectedTenant();

		report.setProperty("report.tenant.name", tenant.getFullName());
		report.setProperty("report.tenant.address", tenant.getAddress());
		// City and state are joined as "city, state", for example Austin and TX give "Austin, TX".
		report.setProperty("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
		report.setProperty("report.tenant.country", tenant.getCountry());
		report.setProperty("report.tenant.zip", tenant.getZip());
	}

	public TableModel createTableModel() throws AccessException {

		// A tenant id of -1 means nothing is chosen: the user is warned, the run is marked
		// cancelled, and the inherited data model is returned without querying.
		if (tenantSelector.getSelectedTenantId() == -1) {
			MessageDialogs.showWarning("A tenant must first be selected before the report can be generated");
			setCancelled(true);
			return getDataModel();
		}

		// The query uses the selected tenant id and the inherited start and end dates.
		KeyedColumnSortableTableModel model = new KeyedColumnSortableTableModel(
				WorkOrderReports.workOrderCodeModelForTenant(tenantSelector.getSelectedTenantId(), getStartDate(), getEndDate())
		);
		updateEmptyResult(model);

		// The model is handed to the base class before being returned.
		setTableModel(model);
		return model;
	}
}
