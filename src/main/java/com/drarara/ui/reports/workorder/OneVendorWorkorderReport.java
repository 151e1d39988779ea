/*
 * Work-order report for one vendor over a date range. addFilters puts a vendor combo box on the
 * form and prepare loads its items. createTableModel stops with a warning until a vendor is chosen
 * and otherwise queries WorkOrderReports by vendor id. setReportProperties writes the vendor's
 * name, contact name and address into the printed header. The combo box is created in addFilters,
 * so that must run before the other methods use it.
 */
package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.sortableTableModels.KeyedColumnSortableTableModel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.ReportPanel;

import javax.swing.table.TableModel;

public final class OneVendorWorkorderReport extends WorkorderReport {

	public static final String TITLE = "List all workorders for one vendor";
	private VendorComboBox vendorSelector;

	public OneVendorWorkorderReport(ReportActionListener actionListener,
									ReportDocumentListener documentListener,
									ReportPanel reportPanel) {
		super(actionListener, documentListener, reportPanel);
	}

	protected void addFilters(FormPanel formPanel, ReportActionListener actionListener) {
		// The combo box feeds the vendor id to createTableModel and the vendor details to
		// setReportProperties.
		vendorSelector = new VendorComboBox();

		formPanel.addField("Vendor", vendorSelector);
		formPanel.endRow();

		vendorSelector.addActionListener(actionListener);
	}

	public void prepare() {
		try {
			// Fills the combo box; an AccessException is dropped, leaving whatever items it
			// already had.
			vendorSelector.loadItems();
		} catch (AccessException de) {
			// load errors are ignored
		}
	}

	public String getName() {
		return TITLE;
	}

	protected String getReportPath() {
		return "/reports/WorkorderListForOneVendor.xml";
	}

	protected void setReportProperties(JFreeReport report) {
		super.setReportProperties(report);

		Vendor vendor = vendorSelector.getSelectedVendor();

		report.setProperty("report.vendor.name", vendor.getName());
		report.setProperty("report.vendor.contactName", vendor.getContactName());
		report.setProperty("report.vendor.address", vendor.getAddress());
		// City and state are joined as "city, state", for example Austin and TX give "Austin, TX".
		report.setProperty("report.vendor.cityAndState", vendor.getCity() + ", " + vendor.getState());
		report.setProperty("report.vendor.country", vendor.getCountry());
		report.setProperty("report.vendor.zip", vendor.getZip());
	}

	public TableModel createTableModel() throws AccessException {

		// A vendor id of -1 means nothing is chosen: the user is warned, the run is marked
		// cancelled, and the inherited data model is returned without querying.
		if (vendorSelector.getSelectedVendorId() == -1) {
			MessageDialogs.showWarning("A vendor must first be selected before the report can be generated");
			setCancelled(true);
			return getDataModel();
		}

		// The query uses the selected vendor id and the inherited start and end dates.
		KeyedColumnSortableTableModel model = new KeyedColumnSortableTableModel(
				WorkOrderReports.workOrderTypeModelForTenant(vendorSelector.getSelectedVendorId(), getStartDate(), getEndDate())
		);
		updateEmptyResult(model);

		// The model is handed to the base class before being returned.
		setTableModel(model);
		return model;
	}
}
